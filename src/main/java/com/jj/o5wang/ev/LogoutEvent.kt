/*
 * A field-less class; every instance is interchangeable and carries only its type.
 */
package com.jj.o5wang.ev

class LogoutEvent
