/*
 * Plays one audio URL through a single MediaPlayer that this class rebuilds on each play() and
 * registers itself on as the listener. CURRENT tracks the player's state with the companion
 * constants: play() moves it through INITIALZED and PREPARING, onPrepared sets STARTED, and
 * onCompletion, onError and release() end it. Callbacks are stored and read only when their event
 * fires, and onStart fires inside play(), so it must be set before play() is called. A lifecycle
 * observer releases the player on the owner's onStop. After a completion or an error, play() on
 * the same instance returns false.
 */
package net.pellazo.base.utils

import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.media.MediaPlayer.OnSeekCompleteListener
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import java.io.IOException

class AudioPlayer : OnCompletionListener, OnErrorListener,
        OnPreparedListener, OnSeekCompleteListener {
    companion object {
        //播放器当前状态标志
        private const val IDLE = 0
        private const val INITIALZED = 1
        private const val PREPARED = 2
        private const val STARTED = 3
        private const val COMPLETED = 4
        private const val PREPARING = 5
        private const val STOP = 6
        private const val PAUSE = 7
        private const val ERROR = 8
        private const val RELEASE = 9
    }

    /**
     * -1 matches no constant, so a fresh instance passes play()'s STARTED check.
     */
    private var CURRENT = -1

    private var onStart: (()->Unit)? = null
    private var onRelease: (()->Unit)? = null
    private var onPrepared: (() -> Unit)? = null
    private var onError: (() -> Unit)? = null
    private var onCompletion: (() -> Unit)? = null

    private var mMediaPlayer: MediaPlayer? = null
    private var url: String? = null
    private var lifecycle: Lifecycle? = null

    constructor(url: String, lifecycle: Lifecycle) {
        this.url = url
        this.lifecycle = lifecycle
        Logger.d("AudioPlayer init")
        // The observer removes itself before releasing, so a later onStop of the same owner does
        // nothing more.
        this.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                Logger.d("AudioPlayer lifecycle.onStop")
                lifecycle.removeObserver(this)
                release()
            }
        })
        CURRENT = -1
    }

    /**
     * 释放播放器资源
     */
    fun release() {
        // With no player, operation(RELEASE) returns at its null check and CURRENT is left
        // unchanged.
        Logger.d("AudioPlayer release")
        operation(RELEASE)
        mMediaPlayer = null
    }

    /**
     * 初始化MediaPlayer对象
     */
    private fun preInit() {
        Logger.d("AudioPlayer preInit")
        // Overwrites mMediaPlayer, so any previous player must already be released; the new player
        // starts in Idle.
        mMediaPlayer = MediaPlayer()
        CURRENT = IDLE
        mMediaPlayer!!.setOnCompletionListener(this)
        mMediaPlayer!!.setOnErrorListener(this)
        mMediaPlayer!!.setOnPreparedListener(this)
        mMediaPlayer!!.setOnSeekCompleteListener(this)
    }

    /**
     * 播放音频文件
     */
    fun play(): Boolean {
        Logger.d("AudioPlayer play")
        if (TextUtils.isEmpty(url)) {
            changeState(IDLE)
            toastCError("音频文件不存在")
            return false
        }
        //正在播放则不继续
        if (CURRENT == STARTED) {
            // Only STARTED blocks a replay; while PREPARING, a second play() releases the pending
            // player and prepares a new one.
            toastCError("正在播放中,请勿重复播放!")
            return false
        }
        //播放器不为空则重置播放器
        if (mMediaPlayer != null) {
            // operation(RELEASE) sets mMediaPlayer to null, so preInit below always starts from a
            // new player.
            operation(RELEASE)
        }
        preInit()
        mMediaPlayer!!.isLooping = false
        try {
            // Only IOException is caught here; it releases the new player and returns false
            // without calling onStart.
            CURRENT = INITIALZED
            mMediaPlayer!!.setDataSource(url)
        } catch (e: IOException) {
            e.printStackTrace()
            operation(RELEASE)
            return false
        }
        //准备好播放器到可播放状态
        CURRENT = PREPARING
        // prepareAsync returns at once and playback begins later in onPrepared, so true and
        // onStart mean that preparation began, not that audio is playing.
        mMediaPlayer!!.prepareAsync()
        onStart?.invoke()
        return true
    }

    fun onStart(cb:()->Unit){
        onStart = cb
    }

    fun onRelease(cb:()->Unit){
        onRelease = cb
    }

    /**
     * 初始化成功后要做的事情
     */
    fun onPrepared(cb: () -> Unit) {
        onPrepared = cb
    }

    /**
     * 出错后要做的事情
     *
     */
    fun onError(cb: () -> Unit) {
        onError = cb
    }

    /**
     * 播放完成要做的事情
     */
    fun onCompletion(cb: () -> Unit) {
        onCompletion = cb
    }

    /**
     * 对MediaPlayer的操作
     * @param action
     */
    private fun operation(action: Int) {
        // Each request takes effect only from the states listed in its branch; in any other state
        // CURRENT and the player are left as they are.
        when (action) {
            IDLE -> CURRENT = IDLE
            PAUSE -> {
                //如果是其它状态一律不理会
                if (CURRENT == PAUSE) return
                val mediaPlayer = mMediaPlayer ?: return
                // Pauses while playing, or after completion when looping; any other state ignores
                // the request.
                if (CURRENT == STARTED || mediaPlayer.isLooping &&
                        CURRENT == COMPLETED) {
                    mediaPlayer.pause()
                    CURRENT = PAUSE
                }
            }
            // From PAUSE it resumes directly; from STOP the player must be prepared again, and
            // onPrepared then starts it.
            STARTED -> if (CURRENT == PAUSE) {
                mMediaPlayer!!.start()
                CURRENT = STARTED
            } else if (CURRENT == STOP) {
                CURRENT = PREPARING
                mMediaPlayer!!.prepareAsync()
            }
            STOP -> {
                //已经停止了不理会
                if (CURRENT == STOP) return
                val mediaPlayer = mMediaPlayer ?: return
                //只有一下状态才可以执行STOP状态
                if (CURRENT == STARTED || CURRENT == PAUSE
                        || CURRENT == PREPARED || CURRENT == COMPLETED) {
                    mediaPlayer.stop()
                    CURRENT = STOP
                }
            }
            COMPLETED -> {
            }
            ERROR -> {
                // Rebuilds the player for the same url: reset and release the old one, create a
                // new one through preInit, and prepare it asynchronously so that onPrepared
                // restarts playback.
                if (mMediaPlayer != null) {
                    mMediaPlayer!!.reset()
                    operation(IDLE)
                    mMediaPlayer!!.release()
                    preInit()
                    mMediaPlayer!!.isLooping = false
                    try {
                        CURRENT = INITIALZED
                        mMediaPlayer!!.setDataSource(url)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    CURRENT = PREPARING
                    mMediaPlayer!!.prepareAsync()
                }
            }
            RELEASE -> {
                //播放器不为空则重置播放器
                val mediaPlayer = mMediaPlayer ?: return
                CURRENT = RELEASE
                // reset before release puts the player back in Idle; nulling the field makes later
                // operations return at their null checks.
                mediaPlayer.reset()
                mediaPlayer.release()
                mMediaPlayer = null
            }
            else -> {
            }
        }
    }

    /**
     * 清空音频地址
     * @param state
     */
    private fun changeState(state: Int) {
        // Blanks url, so a later play() on this instance stops at the empty check, shows the toast
        // and returns false.
        url = ""
    }

    /**
     * 播放完毕监听事件
     *
     * @param mediaPlayer
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        Logger.d("AudioPlayer onCompletion")
        // The player is kept after completion, not released; it is freed by release() or by the
        // lifecycle observer.
        CURRENT = COMPLETED
        operation(COMPLETED)
        changeState(IDLE)
        onCompletion?.invoke()
    }

    /**
     * 播放错误监听事件
     *
     * @param mediaPlayer
     * @param what
     * @param extra
     */
    override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.d("AudioPlayer onError")
        // The player is released before the callback runs; returning false reports the error as
        // not handled.
        operation(RELEASE)
        changeState(1)
        onError?.invoke()
        return false
    }

    /**
     * 当调用prepareAsync()后且已经成功调用后触发这里
     */
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        Logger.d("AudioPlayer onPrepared")
        CURRENT = PREPARED
        // Playback starts as soon as preparation ends, so PREPARED holds only for a moment, and
        // the onPrepared callback runs after start().
        mediaPlayer?.start()
        CURRENT = STARTED
        onPrepared?.invoke()
    }

    /**
     * seek完成时触发这里
     */
    override fun onSeekComplete(mediaPlayer: MediaPlayer?) {
        Logger.d("AudioPlayer onSeekComplete")
    }
}
