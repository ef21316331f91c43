/*
 * Pairs a picture held as any Object with a checked flag.
 */
package com.fenledex.jj.bean;

public class PictureBean {
	public Object mPic;
	public boolean mHasChecked;

	public Object getPic() {
		return mPic;
	}

	public void setPic(Object pic) {
		mPic = pic;
	}

	public boolean isHasChecked() {
		return mHasChecked;
	}

	public void setHasChecked(boolean isHasChecked) {
		mHasChecked = isHasChecked;
	}

}
