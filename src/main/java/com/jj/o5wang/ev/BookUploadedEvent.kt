/*
 * A field-less class, so its type alone carries meaning; there is no payload.
 */
package com.jj.o5wang.ev

class BookUploadedEvent
