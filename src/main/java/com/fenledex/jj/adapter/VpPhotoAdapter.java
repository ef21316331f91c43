/*
 * Shows one local image per ViewPager page, loading each file path with Glide as a center-cropped
 * bitmap, stretching it to screen width and shifting it down so it sits vertically centered in the
 * given height. Each page view is inflated on demand, added to the container and returned as its
 * own key, which isViewFromObject and destroyItem rely on. getCheckedList filters the same list by
 * each item's check flag.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.ImageItem;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class VpPhotoAdapter extends PagerAdapter {

    private List<ImageItem> mList;
    private Context context;
    private int height;
    private int width;
    private LayoutInflater inflater;

    public VpPhotoAdapter(Context context, List<ImageItem> list, int height) {
        this.mList = list;
        this.context = context;
        this.height = height;
        // Screen width is read once here, and every page is scaled to it.
        width = ScreenUtil.getScreenWidth(context);
        inflater = LayoutInflater.from(context);

    }
    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks instantiateItem for a position.
        return mList == null?0:mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent; the page joins the container only through addView below.
        View view = inflater.inflate(R.layout.vp_image_items, null);
        final ImageView vp_iv = view.findViewById(R.id.vp_iv);
        final ImageItem item = mList.get(position);
        Glide.with(context).asBitmap().load("file://" + item.getImagePath()).centerCrop().into(new SimpleTarget<Bitmap> (){

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                showBitmapAtIv(resource, vp_iv, position);
            }
        });

        container.addView(view);
        return view;
    }

    public List<ImageItem> getmList() {
        return mList;
    }

    /**
     * Keeps the list's order and returns an empty list when nothing is checked.
     */
    public List<ImageItem> getCheckedList() {
        List<ImageItem> result = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ImageItem item = mList.get(i);
            if (item.isCheckFlag()) {
                result.add(item);
            }
        }
        return result;
    }

    private void showBitmapAtIv(Bitmap bitmap, ImageView iv, int position) {
        int bh = bitmap.getHeight();
        int bw = bitmap.getWidth();
        // Height is scaled to screen width keeping aspect, multiplying before the integer
        // division: an 800x600 bitmap at width 1080 gives 600*1080/800 = 810, and with height 1200
        // the offset is (1200-810)/2 = 195.
        int withBh = bh * width;
        int withBigImgHeight = withBh / bw;
        final int y2 = (height - withBigImgHeight) / 2;
        bitmap = zoomImage(bitmap, width, withBigImgHeight);
        int y = y2;
        // A scaled image taller than the area would get a negative offset, so it is pinned to the
        // top and its lower part overflows instead.
        if (withBigImgHeight > height) {
            y = 0;
        }
        iv.setImageBitmap(bitmap);
        Matrix matrix = new Matrix();

        // setImageMatrix is applied only when the ImageView's scale type is MATRIX.
        matrix.postTranslate(0, y);
        iv.setImageMatrix(matrix);
    }


    /**
     * Scales each axis separately to the exact target size and returns a new filtered bitmap;
     * 800x600 to 1080x810 scales both axes by 1.35.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
    }
}
