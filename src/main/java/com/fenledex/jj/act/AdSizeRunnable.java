/*
 * Sizes an ad image once it has been measured. Its width becomes its measured height, and its
 * height follows the drawable's intrinsic aspect ratio. The image is then shown, and the measured
 * height is saved to preferences.
 */
package com.fenledex.jj.act;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;

class AdSizeRunnable implements Runnable {
final ImageView imageView;
final int intrinsicHeight;
final int intrinsicWidth;
final Drawable source;
final String imageUrl;
final BookDetailNewNewActivity outer;

AdSizeRunnable(final BookDetailNewNewActivity outer, 
        final ImageView imageView, 
        final int intrinsicHeight, 
        final int intrinsicWidth, 
        final Drawable source, 
        final String imageUrl) {
this.outer = outer;
this.imageView = imageView;

this.intrinsicHeight = intrinsicHeight;
this.intrinsicWidth = intrinsicWidth;
this.source = source;

this.imageUrl = imageUrl;
}

@Override
public void run() {
int h = imageView.getMeasuredHeight();
Logger.d("3.1.此时mIvOurselfAd已经绘制完毕了:" + h);
// A height of zero means the view has not been measured, so nothing is resized, shown or saved.
if (h > 0) {
    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
    if (lp != null) {
        lp.width = h;
        // For example, h=200 with a drawable 600 wide and 300 high gives width 200 and height 100.
        lp.height = (int) (intrinsicHeight * 1.0 / intrinsicWidth * h);
        imageView.setLayoutParams(lp);

        // A GIF is loaded again from imageUrl through Glide instead of setting the given drawable.
        if (source instanceof GifDrawable) {
            Glide.with(outer).load(imageUrl).into(imageView);
        } else {
            imageView.setImageDrawable(source);
        }

        SpUtil.put(MyApp.getAppContext(), "BOOK_DETAIL_OURSELF_AD_WIDTH",
                h, "file_simple_data");
    }
}
}
}
