/*
 * Shows one student's daily homework report: arrival and leave times, a row of statistics per
 * subject, the overall remark with its audio clips, a horizontal subject list and a photo strip
 * for the selected subject. The report comes from a companion-object field shared by every
 * instance, not from the intent; the intent supplies only the day string. init builds the report
 * sections only when that field is non-null. Audio playback keeps at most one AudioPlayer, tracked
 * by the current URL and position. Tapping a photo opens BrowserImagesActivity with every
 * subject's images in one list.
 */
package com.jj.o5wang.clazz.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.gone
import com.jj.common.utils.hms
import com.jj.common.utils.marginTop
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.visible
import com.jj.common.utils.ymdFriendly
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.clazz.adapter.Audio
import com.jj.o5wang.clazz.adapter.AudioRecordListAdapter
import com.jj.o5wang.clazz.adapter.DailyReportPreviewPhotoAdapter
import com.jj.o5wang.clazz.adapter.DailyReportPreviewSubjectAdapter
import com.jj.o5wang.http.DailyReport
import com.jj.o5wang.http.DailyReportSubjectInfo
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangDailyReportPreviewBinding
import net.pellazo.base.utils.AudioPlayer

class DailyReportPreviewActivity :
    BaseActivity<ActivityO5wangDailyReportPreviewBinding>() {


    companion object {
        /**
         * Shared by all instances and it outlives the activity. init checks it once, but
         * initSignIn, initSubjectList and browserHomeworkPhotos use non-null assertions, so it
         * must stay set while this screen uses it.
         */
        var dailyReport: DailyReport? = null
    }

    private var day = ""
    private var audioAdapter: AudioRecordListAdapter? = null
    private var audioPlayer: AudioPlayer? = null
    /**
     * -1 together with an empty currentPlayingUrl means nothing is playing. playAudio decides
     * between stop and start by comparing URLs, not positions.
     */
    private var currentPlayingPosition = -1
    private var currentPlayingUrl = ""
    private var subjectAdapter: DailyReportPreviewSubjectAdapter? = null
    private var photoAdapter: DailyReportPreviewPhotoAdapter? = null

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangDailyReportPreviewBinding {
        return ActivityO5wangDailyReportPreviewBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.home_bg)
            .fitsSystemWindows(true)
            .init()
    }

    override fun init() {
        binding.dailyReportPreviewToolbarIvBack.onClick {
            finish()
        }
        // A missing "day" extra becomes an empty string rather than null before it is formatted.
        day = intent.getStringExtra("day") ?: ""
        initDay()
        // If the report is absent, only the date, the back button and the title are filled in, and
        // the audio list and subject lists are never created.
        if (dailyReport != null) {
            initSignIn()
            initHomeworkInfo()
            initHomeworkDetail()
            initHomeworkRemark()
        }
        // The title changes only for a non-empty student name; otherwise the layout's own title
        // stays.
        GlobalWebJsDatas.currentStudent?.let { student ->
            student.name?.let {
                if (it.isNotEmpty()) {
                    binding.dailyReportPreviewToolbarTvTitle.text = "${it}的作业日报"
                }
            }
        }
    }

    private fun initDay() {
        binding.dailyReportPreviewTvDate.text = day.ymdFriendly()
    }

    private fun initSignIn() {
        dailyReport!!.let {
            // The stored time is multiplied by 1000 before hms(), so it is treated as seconds,
            // e.g. 30600 becomes 30600000 ms. Zero or negative shows N/A.
            binding.dailyReportPreviewTvArriveAt.text = if (it.sign_log.arrived_time > 0) {
                (1000 * it.sign_log.arrived_time).hms()
            } else {
                "N/A"
            }
            binding.dailyReportPreviewTvLeaveAt.text = if (it.sign_log.away_time > 0) {
                (1000 * it.sign_log.away_time).hms()
            } else {
                "N/A"
            }
        }
    }

    private fun initHomeworkInfo() {
        dailyReport?.let {
            // One inflated row per subject is appended to the container. The container is not
            // cleared first, so a second call would add a second set of rows.
            it.subs?.forEachIndexed { index, info ->
                val subInfoItemView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_o5wang_daily_report_homework_info_item, null)
                val vRoot =
                    subInfoItemView.findViewById<View>(R.id.layout_daily_report_homework_info_item_v_root)
                // Only the first row gets the 14px top margin, which separates the block from the
                // content above it.
                if (index == 0) {
                    vRoot.marginTop(14.px())
                }
                subInfoItemView.findViewById<TextView>(R.id.layout_daily_report_homework_info_item_tv_subject)?.text =
                    info.subject_name
                subInfoItemView.findViewById<TextView>(R.id.layout_daily_report_homework_info_item_tv_page_count)?.text =
                    info.page_count.toString()
                subInfoItemView.findViewById<TextView>(R.id.layout_daily_report_homework_info_item_tv_timu_count)?.text =
                    info.answer_all_count.toString()
                // Shows correct over wrong, e.g. 20 answered with 3 wrong gives "17/3".
                subInfoItemView.findViewById<TextView>(R.id.layout_daily_report_homework_info_item_tv_timu_state)?.text =
                    (info.answer_all_count - info.answer_wrong_count).toString() + "/" + info.answer_wrong_count.toString()
                subInfoItemView.findViewById<TextView>(R.id.layout_daily_report_homework_info_item_tv_timu_right_per)?.text =
                    "${info.acc}%"
                binding.dailyReportPreviewVSubjectInfoContainer.addView(subInfoItemView)
            }
        }
    }

    private fun initHomeworkRemark() {
        dailyReport?.let {
            // If overall is null, neither the remark text nor the audio list is touched.
            it.overall?.let { dailyReportHomeworkOverallRemark ->
                val comment = dailyReportHomeworkOverallRemark.content
                if (!comment.isNullOrEmpty()) {
                    binding.dailyReportPreviewTvMark.text = comment
                } else {
                    binding.dailyReportPreviewTvMark.text = "暂无评价"
                }
                val audioUrls = dailyReportHomeworkOverallRemark.audio
                if (!audioUrls.isNullOrEmpty()) {
                    initAudio(audioUrls)
                } else {
                    // An empty string still goes through initAudio. It yields no clips, so the
                    // list is hidden, but the adapter and its listeners are still set up.
                    initAudio("")
                }
            }
        }
    }

    private fun initAudio(_audios: String) {
        // Clips are joined by "|". For "a.mp3||b.mp3" the split gives three parts, and the empty
        // middle one is skipped, leaving two Audio entries. An empty input splits to a single
        // empty part and produces no clips.
        val audios = _audios.split("|")
        val localAudios = ArrayList<Audio>()
        if (!audios.isNullOrEmpty()) {
            audios.forEach {
                if (it.isNotEmpty()) {
                    localAudios.add(Audio().apply {
                        audio_url = it
                    })
                }
            }
        }
        if (localAudios.isEmpty()) {
            binding.dailyReportPreviewRvAudio.gone()
        } else {
            binding.dailyReportPreviewRvAudio.visible()
        }
        // Reuses the existing adapter when there is one, so listeners and the layout manager are
        // attached only on the first call.
        this@DailyReportPreviewActivity.let { activity ->
            activity.audioAdapter?.let {
                it.setData(localAudios)
                it.notifyDataSetChanged()
            } ?: let {
                activity.audioAdapter = AudioRecordListAdapter(false).apply {
                    activity.audioAdapter = this
                    setData(localAudios)
                    addOnSubViewClickListener(
                        R.id.item_rv_daily_report_audio_iv_play,
                        object : GenericAdapter.OnItemClickListener<Audio> {
                            // The click path is chosen the same way for play and delete, so both
                            // handlers pass playAudio and releaseAudio the same string for the
                            // same clip.
                            override fun onItemClick(data: Audio, pos: Int) {
                                // Prefer the local recording path, fall back to the remote url
                                val adapterAudioPath =
                                    data.audio_path.takeIf { it.isNotEmpty() } ?: data.audio_url
                                activity.playAudio(adapterAudioPath, pos)
                            }
                        })
                    addOnSubViewClickListener(
                        R.id.item_rv_daily_report_audio_iv_delete,
                        object : GenericAdapter.OnItemClickListener<Audio> {
                            override fun onItemClick(data: Audio, pos: Int) {
                                val adapterAudioPath =
                                    data.audio_path.takeIf { it.isNotEmpty() } ?: data.audio_url
                                // The player is stopped only if this clip is the one playing, and
                                // then the row is removed from the adapter.
                                activity.releaseAudio(adapterAudioPath, pos)
                                audioAdapter?.deleteAndNotify(pos)
                            }
                        })
                }
                activity.binding.dailyReportPreviewRvAudio.layoutManager =
                    LinearLayoutManager(activity)
                activity.binding.dailyReportPreviewRvAudio.adapter = activity.audioAdapter
            }
        }
    }

    private fun playAudio(audioUrl: String, position: Int) {
        // Works as a toggle. Tapping the playing clip again stops it. Tapping another clip
        // releases the old player and starts the new one, e.g. clip 0 playing, tap clip 1:
        // release, record position 1 and its URL, then play.
        if (audioUrl == currentPlayingUrl) {
            this@DailyReportPreviewActivity.let { activity ->
                activity.audioPlayer?.let {
                    it.release()
                    activity.audioPlayer = null
                }
                activity.audioAdapter?.stopPlaying()
                activity.currentPlayingPosition = -1
                activity.currentPlayingUrl = ""
            }
        } else {
            this@DailyReportPreviewActivity.let { activity ->
                activity.audioPlayer?.let {
                    it.release()
                    activity.audioPlayer = null
                }
                // The URL is recorded before the player is built, so a second tap during playback
                // takes the stop branch above.
                activity.currentPlayingPosition = position
                activity.currentPlayingUrl = audioUrl
                activity.audioAdapter?.play(position)
                activity.audioPlayer = AudioPlayer(audioUrl, activity.lifecycle).apply {
                    // All three callbacks clear the same state, so after a clip ends, fails or is
                    // released, tapping it again starts it instead of stopping it.
                    onCompletion {
                        activity.audioAdapter?.stopPlaying()
                        activity.currentPlayingPosition = -1
                        activity.currentPlayingUrl = ""
                    }
                    onError {
                        activity.audioAdapter?.stopPlaying()
                        activity.currentPlayingPosition = -1
                        activity.currentPlayingUrl = ""
                    }
                    onRelease {
                        activity.audioAdapter?.stopPlaying()
                        activity.currentPlayingPosition = -1
                        activity.currentPlayingUrl = ""
                    }
                    play()
                }
            }
        }
    }

    private fun releaseAudio(audioUrl: String, position: Int) {
        // Deleting a clip that is not the current one leaves the ongoing playback alone.
        if (currentPlayingUrl != audioUrl) {
            return
        }
        this@DailyReportPreviewActivity.let { activity ->
            activity.audioPlayer?.let {
                it.release()
                activity.audioPlayer = null
            }
            activity.currentPlayingPosition = -1
            activity.currentPlayingUrl = ""
        }
    }

    private fun initHomeworkDetail() {
        initSubjectList()
    }

    private fun initSubjectList() {
        // The adapter is reused on later calls, and only its data is refreshed.
        subjectAdapter?.let {
            it.setData(dailyReport!!.subs)
            it.notifyDataSetChanged()
        } ?: let {
            subjectAdapter = DailyReportPreviewSubjectAdapter().apply {
                setData(dailyReport!!.subs)
                setOnItemClickListener(object : GenericAdapter.OnItemClickListener<DailyReportSubjectInfo> {
                    override fun onItemClick(data: DailyReportSubjectInfo, pos: Int) {
                        // The photo strip is reloaded only when select() returns true for the
                        // tapped subject.
                        if (subjectAdapter!!.select(pos)) {
                            initPhotos(data.images())
                        }
                    }
                })
            }
            binding.dailyReportPreviewRvSubject.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
            binding.dailyReportPreviewRvSubject.adapter = subjectAdapter
        }
        // The photo strip is filled at the start from the adapter's getPhotos() rather than from a
        // click.
        initPhotos(subjectAdapter!!.getPhotos().toMutableList())
    }

    private fun initPhotos(photos: List<String>) {
        // A fresh ArrayList is handed to the adapter, so it holds its own list and not the
        // caller's.
        val tmp = ArrayList<String>()
        tmp.addAll(photos)
        photoAdapter?.let {
            it.setData(tmp)
            it.notifyDataSetChanged()
        } ?: let {
            photoAdapter = DailyReportPreviewPhotoAdapter().apply {
                setData(tmp)
                setOnItemClickListener(object : GenericAdapter.OnItemClickListener<String> {
                    override fun onItemClick(data: String, pos: Int) {
                        browserHomeworkPhotos(data)
                    }
                })
            }
            binding.dailyReportPreviewRvSubjectPhoto.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
            binding.dailyReportPreviewRvSubjectPhoto.adapter = photoAdapter
        }
    }

    private fun browserHomeworkPhotos(targetUrl:String){
        val pictures = ArrayList<String>()
        // All subjects' images are flattened in subject order, e.g. subject A with 2 images and
        // subject B with 3: tapping B's second image gives index 3.
        dailyReport!!.subs.forEach {
            pictures.addAll(it.images())
        }
        var index = 0
        // There is no break, so the last match wins when a URL appears twice. If there is no
        // match, the index stays at 0.
        pictures.forEachIndexed { i, s ->
            if(targetUrl == s){
                index = i
            }
        }
        // BrowserImagesActivity receives the start position under "image_index" and the full
        // flattened list under "image_urls".
        Intent(this, BrowserImagesActivity::class.java).apply {
            putExtra("image_index", index)
            putStringArrayListExtra("image_urls", ArrayList(pictures))
            startActivity(this)
        }
    }
}
