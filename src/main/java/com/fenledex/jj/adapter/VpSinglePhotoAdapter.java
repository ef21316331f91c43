/*
 * Shows remote images from URL strings in a ViewPager, each fitted inside the screen minus the
 * status bar and centered with a translation matrix. Strings not starting with "http" get a fixed
 * host prefix before Glide loads them asynchronously. Every finished load overwrites
 * currentBitmap, and when the page at toShowPosition finishes, the listener's finishInvoke fires,
 * so the listener and target position must be set before that load completes.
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
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

public class VpSinglePhotoAdapter extends PagerAdapter {

    private FinishTargetImageInvokeListener mFinishTargetImageInvokeListener;
    private List<String> urls;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Page whose finished load triggers finishInvoke; it is read at callback time, so the setter
     * can change it while loads are pending.
     */
    private int toShowPosition;
    private final int height;
    private final int width;
    /**
     * Holds whichever page finished loading last, which may be a preloaded neighbour rather than
     * the page on screen.
     */
    public Bitmap currentBitmap;

    public void setToShowPosition(int toShowPosition) {
        this.toShowPosition = toShowPosition;
    }

    public VpSinglePhotoAdapter(List<String> urls, Context context, int toShowPosition) {
        Logger.d("SinglePhoto","VpSinglePhotoAdapter");
        this.urls = urls;
        this.context=context;
        this.toShowPosition=toShowPosition;
        this.mInflater = LayoutInflater.from(context);
        width = ScreenUtil.getScreenWidth(context);
        // Images are fitted into this area, the screen height below the status bar.
        height = ScreenUtil.getScreenHeight(context) - ScreenUtil.getStatusHeight(context);
    }

    @Override
    public int getCount() {
        Logger.d("SinglePhoto","getCount="+(urls == null ? 0: urls.size()));
        return urls == null ? 0: urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Logger.d("SinglePhoto","instantiateItem");
        View view = mInflater.inflate(R.layout.item_single_photo, null);
        final ImageView iv = view.findViewById(R.id.iv);
        String url = urls.get(position);
        Logger.d("SinglePhoto","instantiateItem-url="+url);
        // indexOf returning 0 means the string starts with "http", which also covers https;
        // anything else is treated as a relative path.
        if(url.indexOf("http")!=0){
            url = "http://thumbs.example/"+url;
        }
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Logger.d("SinglePhoto","instantiateItem-Glide-onResourceReady");
                Bitmap bitmap = null;
                int y=0,x = 0;
                int bh = resource.getHeight();
                int bw = resource.getWidth();
                // Scaled height at screen width, e.g. 1000x500 at width 1080 gives 540, which is
                // under a height of 1800, so the width branch centers it with y = (1800-540)/2 =
                // 630.
                int withBh = bh * ScreenUtil.getScreenWidth(context);
                int withBigImgHeight = withBh / bw;
                if(withBigImgHeight<height){//适应宽度
                    y = (height - withBigImgHeight) / 2;
                    bitmap = zoomImage(resource, width, withBigImgHeight);
                }else{//适应高度
                    // Here the image is too tall: 1000x2000 gives 2160 at width 1080, so height
                    // 1800 is kept instead, width becomes 1800*1000/2000 = 900 and x =
                    // (1080-900)/2 = 90.
                    int withBigImgWidth = height*bw/bh;
                    x = (width - withBigImgWidth) / 2;
                    bitmap = zoomImage(resource, withBigImgWidth, height);
                }
                currentBitmap = bitmap;
                iv.setImageBitmap(bitmap);
                Matrix matrix = new Matrix();
                matrix.postTranslate(x, y);
                iv.setImageMatrix(matrix);
                // position is the one captured when the page was instantiated, compared against
                // the target current when the bitmap arrives.
                if(position == toShowPosition && mFinishTargetImageInvokeListener!=null){
                    mFinishTargetImageInvokeListener.finishInvoke();
                }
            }
        });

        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setmFinishTargetImageInvokeListener(
            FinishTargetImageInvokeListener mFinishTargetImageInvokeListener) {
        this.mFinishTargetImageInvokeListener = mFinishTargetImageInvokeListener;
    }

    /**
     * postScale on a fresh identity matrix gives the same scale as setScale; createBitmap returns
     * a new bitmap of roughly the target size.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
    }

    /**
     * This adapter calls only finishInvoke, after the target page's bitmap is shown.
     */
    public interface FinishTargetImageInvokeListener{
        void finishInvoke();

        void onViewTap(int a, int b, int c, final int[] coords);
    }

}
