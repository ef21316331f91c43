package com.taltetia.zyjl.kotlin.learning_forest

import net.braberia.compat.Function0Adapter

/**
 * "Continue" of the learning-forest camera's photo notice dialog: runs the step the photo was
 * waiting for.
 */
class ShowPhotoNoticeDialogContinue(private val next: Runnable) : Function0Adapter() {
    override fun run() {
        next.run()
    }
}
