/*
 * Base type that fixes decoder input to byte arrays while subclasses choose the output type.
 */
package com.draravik.kirino.decoder;

public abstract class ByteArrayDecoder<R> implements Decoder<byte[], R> {
}
