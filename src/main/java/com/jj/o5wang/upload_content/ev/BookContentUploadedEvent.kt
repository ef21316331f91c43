/*
 * Empty event class that carries no data, only its type.
 */
package com.jj.o5wang.upload_content.ev

class BookContentUploadedEvent
