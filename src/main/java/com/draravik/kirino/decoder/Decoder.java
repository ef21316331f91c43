/*
 * Generic one-method conversion of a T value into R, which may fail with IOException.
 */
package com.draravik.kirino.decoder;

import java.io.IOException;

public interface Decoder<T, R> {

    R decode(T data) throws IOException;

}
