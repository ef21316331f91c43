/*
 * Base for encoders that produce an InputStream, holding the source object that subclasses read
 * from.
 */
package com.draravik.kirino.encoder;

import java.io.InputStream;

public abstract class InputStreamEncoder<R> implements Encoder<R, InputStream> {

    protected R source;

    public InputStreamEncoder(R source) {
        this.source = source;
    }
}
