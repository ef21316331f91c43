/*
 * Finishing a commit here means uploading the temporary homeworks through uploadTempHomeworks.
 */
package com.jj.o5wang.classroom.ui

fun MarkWrongQuestionActivity.commitFinish(next: Boolean) {
    uploadTempHomeworks()
}
