package com.jj.o5wang.bookinfo

import android.graphics.Bitmap

/**
 * A question picked in ChooseQuestionFragmentDialog with the image of it; either may be null.
 */
class QuestionPair(@JvmField var question: Question? = null, @JvmField var bitmap: Bitmap? = null)
