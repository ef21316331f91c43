/*
 * One-method source of a Z value, such as the input stream an image is read from.
 */
package com.draravik.kirino.encoder;

import java.io.IOException;

public interface Encoder<T, Z> {

    Z encode() throws IOException;
}
