/*
 * Upload slot holding a local file or a remote URL; empty when neither is set.
 */
package com.taltetia.common.task.bean;

import android.text.TextUtils;

import java.io.File;

public class UploadImage {
    public File imageFile;
    public String imageUrl;
    public boolean isEmpty(){
        return imageFile == null && TextUtils.isEmpty(imageUrl);
    }
}
