/*
 * Converts between dp and pixel values using the screen density, and reads the default display's
 * pixel width and height.
 */
package com.taltetia.common.onekeylogin;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {

	/**
	 * Multiplies by density and adds 0.5 before truncating, which rounds; 11dp at density 1.5
	 * gives 16.5+0.5=17px. If the density can't be read, the dp value is returned truncated and
	 * unscaled.
	 */
	public static int dp2px(Context context, float dipValue) {
		float scale;
		try {
			scale = context.getResources().getDisplayMetrics().density;
		} catch (Exception e) {
			return (int) dipValue;
		}
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * Divides by density and rounds the same way; 17px at density 1.5 gives 11.33+0.5, which
	 * truncates to 11dp.
	 */
	public static int px2dp(Context context, float pxValue) {
		float scale;
		try {
			scale = context.getResources().getDisplayMetrics().density;
		} catch (Exception e) {
			return (int) pxValue;
		}
		return (int) (pxValue / scale + 0.5f);
	}

	public static int getPhoneWidthPixels(Context activity) {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		// Without a WindowManager the metrics are never filled, so the freshly constructed
		// object's width is returned.
		if (wm != null) {
			wm.getDefaultDisplay().getMetrics(metrics);
		}
		return metrics.widthPixels;
	}

	public static int getPhoneHeightPixels(Context activity) {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		if (wm != null) {
			wm.getDefaultDisplay().getMetrics(metrics);
		}
		return metrics.heightPixels;
	}
}
