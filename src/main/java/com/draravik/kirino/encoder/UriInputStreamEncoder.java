/*
 * Opens the content behind a Uri through the stored Context's ContentResolver, so Uri sources feed
 * the same compression path as files and bitmaps.
 */
package com.draravik.kirino.encoder;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class UriInputStreamEncoder extends InputStreamEncoder<Uri> {

    private Context ctx;

    public UriInputStreamEncoder(Uri source, Context ctx) {
        super(source);
        this.ctx = ctx;
    }

    @Override
    public InputStream encode() throws IOException {

        ContentResolver contentResolver = ctx.getContentResolver();

        // openInputStream throws FileNotFoundException, an IOException, when the Uri cannot be
        // opened.
        return contentResolver.openInputStream(source);

    }
}
