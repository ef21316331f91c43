/*
 * One image to post, which may be held as a Uri, a File or a String.
 */
package com.fenledex.jj.remedial.bean;

import android.net.Uri;

import java.io.File;

public class PostHomeworkImg {
    public int id;
    public Uri pic2;
    public File pic3;
    public String pic;
    public int hid;
    public int page;
}
