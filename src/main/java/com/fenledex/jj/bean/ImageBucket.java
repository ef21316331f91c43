/*
 * Groups a named list of ImageItem entries with a count and a selection flag.
 */
package com.fenledex.jj.bean;

import java.util.List;

// 图片分组
public class ImageBucket {

	/**
	 * Starts at 0 and is not set by either constructor, so it does not follow imageList's size on
	 * its own.
	 */
	public int count = 0;

	public String bucketName;

	public List<ImageItem> imageList;

	// 分组下选择某几个 图片
	public boolean selectFlag;

	public ImageBucket() {
	}

	public ImageBucket(String bucketName, List<ImageItem> imageList) {
		this.bucketName = bucketName;
		this.imageList = imageList;

	}

	@Override
	public String toString() {
		return "ImageBucket{" +
				"count=" + count +
				", bucketName='" + bucketName + '\'' +
				", imageList=" + imageList +
				", selectFlag=" + selectFlag +
				'}';
	}
}
