/*
 * Holds one album's name, photo count, images and a selected flag.
 */
package com.fenledex.jj.helper;

import java.util.List;

public class ImageBucket  {

	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;//当前bucket下的照片
    public boolean selectFlag;  //用于判断相册是否被选中

}
