/*
 * Plays raw-resource sounds through one SoundPool shared by every SoundPlayer, built lazily and
 * dropped by releaseAll. getInstance caches players by key and queues the resource's sample for
 * loading on first creation; soundMap records one sample id per resource, so players for the same
 * resource share it. Each player tracks at most one stream id: play stops the old stream before
 * starting another, and pause, resume, setVolume and setRate act only while that id is non-zero.
 */
package com.taltetia.zyjl.kotlin.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.fenledex.jj.util.Logger
import java.lang.ref.WeakReference

/**
 * 音效播放
 * 示例：
 * 1. 简单播放：soundPlayer.play()
 * 2. 播放音频并调整音量：soundPlayer.play(0.8f, 1.0f)
 * 3. 暂停和恢复播放音频：soundPlayer.pause() 和 soundPlayer.resume()
 * 4. 停止播放和释放资源：soundPlayer.stop() 和 SoundPlayer.releaseAll()
 * 注意事项：
 * 1. 音频资源文件需要放置在raw目录下
 * 2. 音频资源文件需要在使用前加载
 * 3. 音频资源文件使用WeakReference持有Context，避免内存泄漏
 * 4. 音频资源文件使用SoundPool播放，避免重复加载
 * 5. 音频资源文件使用instanceMap缓存已创建的实例，避免重复创建
 * 6. 音频资源文件使用releaseAll()方法释放资源
 */
class SoundPlayer private constructor(
    context: Context,
    private val soundResId: Int,
    private val loop: Boolean = false
) {

    companion object {
        /**
         * Applies to the whole shared pool, so it caps simultaneous streams across all players
         * together.
         */
        private const val MAX_STREAMS = 5 // 最大并发同音频播放量
        private var soundPool: SoundPool? = null
        /**
         * Written as soon as loading is queued, before the sample finishes decoding.
         */
        private val soundMap = mutableMapOf<Int, Int>()
        private val instanceMap = mutableMapOf<String, SoundPlayer>()

        /**
         * 获取音频池，必要时创建
         */
        private fun getSoundPool(): SoundPool {
            return soundPool ?: createSoundPool().also { soundPool = it }
        }

        /**
         * 创建音频池
         */
        private fun createSoundPool(): SoundPool {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            return SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(MAX_STREAMS)
                .build()
        }

        /**
         * 获取单例 SoundPlayer 实例
         * @param context 上下文
         * @param soundResId 音频资源ID
         * @param loop 是否循环播放
         * @param key 实例唯一标识，默认为 soundResId_loop
         * @return 单例 SoundPlayer 实例
         */
        fun getInstance(
            context: Context,
            soundResId: Int,
            loop: Boolean = false,
            key: String = "${soundResId}_${loop}"
        ): SoundPlayer {
            // getOrPut builds a player only for an unseen key, so for an existing key the passed
            // context and loop are ignored. Default key example: resource id 7 with loop true
            // gives 7_true, a separate player from 7_false, though both share one sample.
            return instanceMap.getOrPut(key) {
                SoundPlayer(context, soundResId, loop).also {
                    preloadSound(context, soundResId)
                }
            }
        }

        /**
         * 预加载音频资源
         */
        private fun preloadSound(context: Context, soundResId: Int) {
            val pool = getSoundPool()
            // Checked by resource id rather than key, so a second player for the same resource
            // reuses the existing sample id.
            if (!soundMap.containsKey(soundResId)) {
                val soundId = pool.load(context, soundResId, 1)
                soundMap[soundResId] = soundId

                // Each new load replaces the pool's listener with an identical one, so one
                // listener logs every later completion.
                pool.setOnLoadCompleteListener { _, sampleId, status ->
                    Logger.d("SoundPlayer: Sound loaded sampleId=$sampleId, status=$status")
                    if (status == 0) {
                        Logger.d("SoundPlayer: Sound loaded successfully")
                    } else {
                        Logger.e("SoundPlayer: Sound loading failed with status=$status")
                    }
                }
            } else {
                Logger.d("SoundPlayer: Sound already loaded for resId=$soundResId")
            }
        }

        fun releaseAll() {
            instanceMap.clear()
            soundMap.clear()
            soundPool?.release()
            soundPool = null
        }
    }

    private val contextRef = WeakReference(context)
    private var currentStreamId: Int = 0

    /**
     * 播放音频
     * @param volume 音量 (0.0-1.0)
     * @param rate 播放速率 (0.5-2.0)
     * @return 播放流ID，失败返回0
     */
    fun play(volume: Float = 1.0f, rate: Float = 1.0f): Int {
        // Keeps one stream per player; if the sample is missing below, currentStreamId stays 0
        // from this call.
        stopCurrent() // 停止当前播放

        Logger.d("SoundPlayer: Trying to play sound resId=$soundResId, loop=$loop")
        val soundId = soundMap[soundResId]
        if (soundId != null) {
            Logger.d("SoundPlayer: soundId=$soundId, volume=$volume, rate=$rate")
            // Equal left and right volume, priority 1, loop -1 to repeat until stopped or 0 to
            // play once. SoundPool returns 0 when it cannot start a stream, such as before the
            // sample has loaded, and storing that 0 makes isPlaying false.
            currentStreamId = getSoundPool().play(
                soundId,
                volume,
                volume,
                1,
                if (loop) -1 else 0,
                rate
            )
            Logger.d("SoundPlayer: play() returned streamId=$currentStreamId")
            if (currentStreamId == 0) {
                Logger.e("SoundPlayer: Failed to play sound, streamId is 0")
            }
            return currentStreamId
        } else {
            Logger.e("SoundPlayer: Sound not loaded for resId=$soundResId")
        }
        return 0
    }

    /**
     * 停止播放
     */
    fun stop() {
        stopCurrent()
    }

    /**
     * 暂停播放
     */
    fun pause() {
        if (currentStreamId != 0) {
            getSoundPool().pause(currentStreamId)
        }
    }

    /**
     * 恢复播放
     */
    fun resume() {
        if (currentStreamId != 0) {
            getSoundPool().resume(currentStreamId)
        }
    }

    /**
     * 设置音量
     * @param volume 音量值 (0.0-1.0)
     */
    fun setVolume(volume: Float) {
        if (currentStreamId != 0) {
            getSoundPool().setVolume(currentStreamId, volume, volume)
        }
    }

    /**
     * 设置播放速率
     * @param rate 播放速率 (0.5-2.0)
     */
    fun setRate(rate: Float) {
        if (currentStreamId != 0) {
            getSoundPool().setRate(currentStreamId, rate)
        }
    }

    /**
     * 是否正在播放
     */
    val isPlaying: Boolean
        get() = currentStreamId != 0

    private fun stopCurrent() {
        if (currentStreamId != 0) {
            // Zeroing after the stop means a repeated stop, pause or resume makes no further pool
            // call.
            getSoundPool().stop(currentStreamId)
            currentStreamId = 0
        }
    }

    /**
     * 释放当前播放器资源
     */
    fun release() {
        stopCurrent()
        // Removes every key mapped to this instance, custom keys included; its sample stays in
        // soundMap, so a new player for that resource plays it without loading it again.
        instanceMap.entries.removeAll { (_, value) -> value == this }
    }

}
