/*
 * Identity decoder that returns the compressed bytes unchanged; the builder uses it by default.
 */
package com.draravik.kirino.decoder;

import java.io.IOException;

public class ByteArray2ByteArrayDecoder extends ByteArrayDecoder<byte[]> {


    @Override
    public byte[] decode(byte[] bytes) throws IOException {
        return bytes;
    }
}
