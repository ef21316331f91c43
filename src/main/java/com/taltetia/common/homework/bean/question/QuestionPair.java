/*
 * Pairs a question with a bitmap held in memory.
 */
package com.taltetia.common.homework.bean.question;

import android.graphics.Bitmap;

public class QuestionPair {
    public Question question;
    public Bitmap bitmap;
}
