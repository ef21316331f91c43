package com.jj.o5wang.classroom.ui

/**
 * Always starts the temporary-homework upload, whatever next is.
 */
private fun MarkWrongQuestionActivity.commitNext(next: Boolean) {
    uploadTempHomeworks()
}
