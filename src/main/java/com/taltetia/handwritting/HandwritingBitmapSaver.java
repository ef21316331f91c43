/*
 * Packages encoded image bytes into an OkHttp multipart file part inside a runnable, and offers a
 * static post entry that the drawing view calls with each detection bitmap.
 */
package com.taltetia.handwritting;

import android.graphics.Bitmap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HandwritingBitmapSaver {

    public static class PostTask implements Runnable {
        private byte[] bitmap;
        private int rectRight;
        private String timuId;

        /**
         * The byte array is kept by reference, not copied.
         */
        PostTask(byte[] bitmap, int rectRight, String timuId) {
            this.bitmap = bitmap;
            this.rectRight = rectRight;
            this.timuId = timuId;
        }

        @Override
        public void run() {

            MultipartBody.Part body;
            byte[] byteArray = bitmap;
            // The bytes are labelled image/jpeg, and the form file name embeds rectRight and the
            // current time in milliseconds.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpeg"), byteArray);

            // 构建MultiPart表单的文件部分
            body = MultipartBody.Part.createFormData("file",
                    "image_" + rectRight + "_" + System.currentTimeMillis() + ".jpg"
                    , requestFile);
        }
    }

    public static void post(Bitmap bitmap, int rectRight, String timuId) {
    }
}
