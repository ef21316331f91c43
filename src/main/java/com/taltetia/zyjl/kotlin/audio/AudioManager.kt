/*
 * Fronts four learning-forest sound effects through SoundPlayer players that are fetched from its
 * cache on every access rather than held here. Only the searching sound is requested with looping;
 * the other three play once. Each player call sits in its own catch-all, so a failure on one sound
 * is swallowed and does not stop the rest from being paused, resumed or stopped. Calling preInit
 * ahead of the play methods gives the samples time to load.
 */
package com.taltetia.zyjl.kotlin.audio

import com.fenledex.jj.R
import com.fenledex.jj.app.MyApp

/**
 * 音频管理器，用于管理学习森林相关音效的播放、暂停、恢复与停止
 */
object AudioManager {

    /**
     * Read from SoundPlayer's cache on each access, which gives one instance per resource and loop
     * flag; the player is created and its sample starts loading on first access, and again after
     * releaseAll has emptied the cache.
     */
    private val audioSearing
        get() = SoundPlayer.getInstance(MyApp.appContext, R.raw.learning_forest_search, true)

    private val audioAddQuestion
        get() = SoundPlayer.getInstance(MyApp.appContext, R.raw.learning_forest_add_question, false)

    private val audioNoWrongQuestion
        get() = SoundPlayer.getInstance(MyApp.appContext, R.raw.learning_forest_pigai_finish_with_no_wrong_question, false)

    private val audioHasWrongQuestion
        get() = SoundPlayer.getInstance(MyApp.appContext, R.raw.learning_forest_pigai_finish_with_wrong_question, false)

    /**
     * 播放添加题目音频
     */
    fun playAddQuestionAudio() {
        try {
            // play first stops this player's earlier stream, so repeated calls restart the sound
            // rather than layer it.
            audioAddQuestion.play()
        } catch (_: Throwable) {

        }
    }

    /**
     * 播放搜索中音频
     */
    fun playSearchingAudio() {
        try {
            // Requested with loop true, this keeps repeating until stopPlaying or pause reaches
            // it.
            audioSearing.play()
        } catch (_: Throwable) {

        }
    }

    fun playNoWrongQuestionAudio() {
        try {
            audioNoWrongQuestion.play()
        } catch (_: Throwable) {
        }
    }


    fun playHasWrongQuestionAudio() {
        try {
            audioHasWrongQuestion.play()
        } catch (_: Throwable) {

        }
    }

    /**
     * 初始化音频播放器，预热播放器
     */
    fun preInit() {
        // Reading isPlaying brings each player into existence. That starts loading its sample, so
        // a later play can find it in the pool.
        audioSearing.isPlaying
        audioAddQuestion.isPlaying
        audioNoWrongQuestion.isPlaying
        audioHasWrongQuestion.isPlaying
    }

    /**
     * 暂停播放
     */
    fun pause() {
        try {
            // isPlaying is true while the player holds a non-zero stream id, so sounds that were
            // never played are skipped.
            if (audioAddQuestion.isPlaying) {
                audioAddQuestion.pause()
            }
        } catch (_: Throwable) {
        }
        try {
            if (audioSearing.isPlaying) {
                audioSearing.pause()
            }
        } catch (_: Throwable) {
        }
        try {
            if (audioNoWrongQuestion.isPlaying) {
                audioNoWrongQuestion.pause()
            }
        } catch (_: Throwable) {
        }
        try {
            if (audioHasWrongQuestion.isPlaying) {
                audioHasWrongQuestion.pause()
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * 继续播放
     */
    fun resume() {
        try {
            // No guard is needed here because SoundPlayer.resume does nothing while the player
            // holds no stream id.
            audioAddQuestion.resume()
        } catch (_: Throwable) {

        }
        try {
            audioSearing.resume()
        } catch (_: Throwable) {

        }
        try {
            audioNoWrongQuestion.resume()
        } catch (_: Throwable) {

        }
        try {
            audioHasWrongQuestion.resume()
        } catch (_: Throwable) {

        }
    }

    /**
     * 全部停止播放
     */
    fun stopPlaying() {
        try {
            if (audioAddQuestion.isPlaying) {
                // stop zeroes the stream id, so a later resume leaves this sound silent until it
                // is played again.
                audioAddQuestion.stop()
            }
        } catch (_: Throwable) {
        }
        try {
            if (audioSearing.isPlaying) {
                audioSearing.stop()
            }
        } catch (_: Throwable) {
        }
        try {
            if (audioNoWrongQuestion.isPlaying) {
                audioNoWrongQuestion.stop()
            }
        } catch (_: Throwable) {
        }
        try {
            if (audioHasWrongQuestion.isPlaying) {
                audioHasWrongQuestion.stop()
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * 释放全部
     */
    fun releaseAll() {
        // Empties the player cache, so the next getter access builds a new player and pool and
        // loads the sample again.
        SoundPlayer.releaseAll()
    }
}
