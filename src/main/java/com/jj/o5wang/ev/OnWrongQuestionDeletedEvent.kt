/*
 * Holds an id string and an integer subjectId, which defaults to -1 when omitted.
 */
package com.jj.o5wang.ev

data class OnWrongQuestionDeletedEvent(val id: String = "", val subjectId: Int = -1)
