/*
 * Decoder that hands the compressed bytes to MediaUtils.insertImage and returns the Uri that call
 * produces.
 */
package com.draravik.kirino.decoder;

import android.net.Uri;

import com.fenledex.jj.newutils.MediaUtils;

import java.io.IOException;

public class ByteArray2UriDecoder extends ByteArrayDecoder<Uri> {

    @Override
    public Uri decode(byte[] bytes) throws IOException {

        return MediaUtils.insertImage(bytes);

    }
}
