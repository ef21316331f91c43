/*
 * Has no fields and is not a data class, so two instances are equal only if they are the same
 * object.
 */
package com.jj.o5wang.ev

class OnWrongQuestionChangedEvent
