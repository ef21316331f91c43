/*
 * Binds Audio items to rows that show a play or pause icon and a delete control. The adapter
 * tracks at most one active row in currentIsPlayingPos together with playingState. play() and
 * stopPlaying() change only those two fields and then notify the affected rows, so bind redraws
 * the icons from them. deleteEnable is fixed at construction and hides or shows the delete
 * control's container on every row.
 */
package com.jj.o5wang.clazz.adapter

import android.view.View
import android.widget.ImageView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.invisible
import com.jj.common.utils.visible
import com.fenledex.jj.R

/**
 *
 * desc   : 录音列表
 */
class AudioRecordListAdapter(private val deleteEnable: Boolean = true) : GenericAdapter<Audio>() {

    private val layoutRes = R.layout.item_o5wang_rv_daily_report_audio

    /**
     * -1 means no row is active; any other value is the adapter position whose icon follows
     * playingState.
     */
    private var currentIsPlayingPos = -1
    private var playingState = -1  // 0:stop 1:playing

    override fun getLayoutRes(): Int {
        return layoutRes
    }


    override fun bind(holder: GenericViewHolder, data: Audio, position: Int) {
        val deleteView = holder.get<ImageView>(R.id.item_rv_daily_report_audio_iv_delete)

        // 删除 shows and hides with its picture.
        if (!deleteEnable) {
            (deleteView.parent as View).invisible()
        } else {
            (deleteView.parent as View).visible()
        }

        val playView = holder.get<ImageView>(R.id.item_rv_daily_report_audio_iv_play)

        // Only the active row can show pause, and only while playingState is not 0. Every other
        // row always shows play.
        if (currentIsPlayingPos == position) {
            if (playingState == 0) {
                playView?.setImageResource(R.drawable.o5wang_icon_play_blue_24)
            } else {
                playView?.setImageResource(R.drawable.o5wang_icon_pause_blue_24)
            }
        } else {
            playView?.setImageResource(R.drawable.o5wang_icon_play_blue_24)
        }
    }


    /**
     * Calling again with the active position toggles between state 0 and state 1.
     */
    fun play(pos: Int) {
        val oldPlayingPos = currentIsPlayingPos
        // Calling play again on the active row toggles the state. For example, if row 3 is
        // playing, play(3) sets the state to 0 and row 3 shows play; a second play(3) shows pause
        // again.
        if (oldPlayingPos == pos) {
            playingState = if (playingState == 1) 0 else 1
            notifyItemChanged(pos)
        } else {
            // Switching rows: with row 2 active, play(5) queues a redraw of row 2, which shows
            // play because it is no longer the active position, then marks row 5 active in state 1
            // so it shows pause.
            if (oldPlayingPos >= 0) {
                currentIsPlayingPos = pos
                playingState = 0
                notifyItemChanged(oldPlayingPos)
            }

            currentIsPlayingPos = pos
            playingState = 1
            notifyItemChanged(pos)
        }
    }


    fun stopPlaying() {
        val oldPlayingPos = currentIsPlayingPos
        currentIsPlayingPos = -1
        playingState = -1
        // Resets to the no-active-row state and redraws the old row only if one was active.
        if (oldPlayingPos >= 0) {
            notifyItemChanged(oldPlayingPos)
        }
    }

}
