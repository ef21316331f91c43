/*
 * Has no fields, so equality and hashing fall back to object identity.
 */
package com.jj.o5wang.ev

class OnWrongQuestionMarkedEvent
