/*
 * Plays a wrong-answer sound. First access registers the raw clip under id 1 with SoundPoolUtils,
 * and runCatching swallows playback failures.
 */
package com.taltetia.kt.utils

import com.fenledex.jj.R
import com.fenledex.jj.app.MyApp

object AudioManager {

    private const val AUDIO_ARITHMETIC_WRONG = 1

    init {
        SoundPoolUtils.getInstance().initHintSing(MyApp.getAppContext(),AUDIO_ARITHMETIC_WRONG,R.raw.arithmetic_wrong2)
    }
    fun wrong() {
        runCatching {
            SoundPoolUtils.getInstance().play(AUDIO_ARITHMETIC_WRONG)
        }
    }
}
