/*
 * Hides loading, copies OCR text into the task boxes, then reinitializes the OCR layout, which
 * also happens when ocr is null.
 */
package com.jj.o5wang.student_task

/**
 * 应用ocr
 */
fun AddHomeworkTaskActivity.applyPictureOcr(ocr: HomeworkTask.BoxesOcr?) {
    hideLoading()
    ocr?.toBoxOcrList()?.forEach { os ->
        subTaskBoxes.firstOrNull { it.rect.contains(os.x, os.y, os.x + os.w, os.y + os.h) }?.apply {
            content = os.content
        }
    }
    initPictureOcrLayout()
}
