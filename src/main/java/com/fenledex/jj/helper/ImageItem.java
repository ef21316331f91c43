package com.fenledex.jj.helper;

import android.os.Parcel;

/**
 * A gallery picture of the photo picker's albums ({@link ImageBucket}); the same as
 * {@link com.fenledex.jj.bean.ImageItem}.
 */
public class ImageItem extends com.fenledex.jj.bean.ImageItem {

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        super(in);
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
