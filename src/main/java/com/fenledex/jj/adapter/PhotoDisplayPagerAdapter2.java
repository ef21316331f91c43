/*
 * Pages a ViewPager through question-check images, each page a zoomable PhotoView with a
 * QuestionView overlay of marks drawn over it. instantiateItem builds a page, rewrites relative
 * image paths to full URLs in the shared entity list, loads the image with Glide and, once it is
 * drawn, lines the overlay up with the image's display rectangle. Zooming past a small threshold
 * hides the overlay, and tapping a mark opens the question detail screen with the sized marks
 * gathered from every page. The live pages' PhotoViews and overlays are kept in two lists that
 * destroyItem trims, so callers can reach the views now on screen.
 */
package com.fenledex.jj.adapter;

import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.act.HomeworkQuestionDetailActivity;
import com.fenledex.jj.act.HomeworkReviewDetailActivity;
import com.fenledex.jj.bean.Position;
import com.fenledex.jj.bean.QuestionCheckEntity;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.widget.QuestionView;
import com.jj.common.utils.RequestListenerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoDisplayPagerAdapter2 extends PagerAdapter {
    /**
     * -1 means no draw strategy; any other value is passed to showStrategy on each page created
     * after setFlags.
     */
    private int mDrawFlag = -1;
    private int mCurrentPageIndex = -1;
    /**
     * Filled in the order pages are created and trimmed as they are destroyed, so an index here is
     * not a page position; mMarkViews is kept in step with it.
     */
    private List<PhotoView> mPhotoViews;
    private List<QuestionView> mMarkViews;
    /**
     * Read when a mark is tapped, so setPigaiStatus reaches pages already built without rebuilding
     * them; it is sent on as PI_GAI_STATUS.
     */
    private int pigaiStatus;
    public List<QuestionCheckEntity> getDatas() {
        return mImages;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    private List<QuestionCheckEntity> mImages;
    /**
     * Held weakly so the adapter does not keep the activity alive; once the activity has been
     * collected, a mark tap does nothing.
     */
    private WeakReference<HomeworkReviewDetailActivity> mActivityRefs;


    public PhotoDisplayPagerAdapter2(List<QuestionCheckEntity> images, HomeworkReviewDetailActivity context, int pigaiStatus) {
        mImages = images;
        mPhotoViews = new ArrayList<>();
        mMarkViews = new ArrayList<>();
        this.pigaiStatus = pigaiStatus;
        mActivityRefs = new WeakReference<HomeworkReviewDetailActivity>(context);
    }

    public void setCurrentPageIndex(int position) {
        mCurrentPageIndex = position;
    }

    public void setPigaiStatus(int pigaiStatus) {
        this.pigaiStatus = pigaiStatus;
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setFlags(int flags) {
        mDrawFlag = flags;
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.size();
    }

    public List<PhotoView> getPhotoViews() {
        return mPhotoViews;
    }

    public List<QuestionView> getMarks() {
        return mMarkViews;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // position must lie within mImages, which getCount bounds.
        QuestionCheckEntity checkEntity = mImages.get(position);
        View resultView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_display_pager2, null);
        final PhotoView view = resultView.findViewById(R.id.photo);
        final QuestionView mQuestionView = resultView.findViewById(R.id.mark);
        mQuestionView.setDatas(checkEntity.pos);
        if (mDrawFlag != -1) {
            mQuestionView.showStrategy(mDrawFlag);
        }

        final ProgressBar progress = resultView.findViewById(R.id.progress);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Relative image paths get the image host prepended
        if (mImages.get(position).img instanceof String) {
            // The full URL is stored back into the entity, so getDatas() and any later rebuild of
            // this page see the rewritten value; empty paths, paths containing "jj" and paths
            // starting with "http" are left as they are.
            String url = mImages.get(position).img;
            if (!TextUtils.isEmpty(url) && !url.contains("jj") && !url.startsWith("http")) {
                String result = Util.getImageHost() + url;
                mImages.get(position).img = result;
            }
        }
        // Keeps the overlay pivoted on the centre of the image's display rectangle and moved with
        // it; above a scale of 1.05 the marks are hidden, so a scale of 1.5 hides them and zooming
        // back to 1.0 shows them again.
        view.setOnScaleChangeListener(new OnScaleChangedListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                Logger.d("onScaleChange:currentScale=" + view.getScale());
                RectF rect = view.getDisplayRect();
                mQuestionView.setPivotX((rect.left + rect.right) / 2);
                mQuestionView.setPivotY((rect.bottom + rect.top) / 2);
                mQuestionView.setLocation(rect);
                if (view.getScale() > 1.05f) {
                    mQuestionView.setVisibility(View.INVISIBLE);
                } else {
                    mQuestionView.setVisibility(View.VISIBLE);
                }
            }
        });
        mQuestionView.setOnQuestionClickListener(new QuestionView.OnQuestionClickListener() {
            @Override
            public void onErrorClick(String path, Object extras) {

            }

            @Override
            public void onMarkClick(String path, Object extras) {
                // A true result from FastClickChecker drops the tap, so a quick second tap does
                // not open a second screen.
                if (FastClickChecker.check()) {
                    return;
                }
                if (mActivityRefs != null && mActivityRefs.get() != null) {
                    Intent intent = new Intent(mActivityRefs.get(), HomeworkQuestionDetailActivity.class);
                    intent.putExtra("CUOTIID", path);
                    // Marks are gathered from every entity, not only this page, and the tapped
                    // mark's index among them is looked up by its id.
                    ArrayList<Position> listValue = filter(mImages);
                    int cuoTiPos = findOutCuotiPos(listValue, path);

                    // POSITIONS and POSITION are sent only when at least one sized mark exists,
                    // while CUOTIID and PI_GAI_STATUS are always sent.
                    if (listValue.size() > 0) {
                        intent.putParcelableArrayListExtra("POSITIONS", listValue);
                        intent.putExtra("POSITION", cuoTiPos);
                    }
                    intent.putExtra("PI_GAI_STATUS",pigaiStatus);
                    mActivityRefs.get().startActivity(intent);
                }
            }
        });
        progress.setVisibility(View.VISIBLE);
        String previousImg = mImages.get(position).img;
        Glide.with(container.getContext()).load(previousImg)
                .listener(new RequestListenerAdapter<Object, Drawable>() {
                    // Both callbacks hide the spinner, so it goes away whether the load fails or
                    // succeeds.
                    @Override
                    public boolean onException(Exception e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, boolean isFromMemory, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> Transition) {
                view.setImageDrawable(resource);
                progress.setVisibility(View.GONE);
                // The overlay is placed against the display rectangle only after the drawable is
                // set; a null rectangle leaves the overlay where it was.
                RectF rect = view.getDisplayRect();
                if (rect != null) {
                    mQuestionView.setLocation(rect);
                }
            }
        });

        // Added on each creation; destroyItem removes these same instances.
        mPhotoViews.add(view);
        mMarkViews.add(mQuestionView);


        container.addView(resultView);
        // The tag records the page index this view was built for.
        resultView.setTag(position);
        return resultView;
    }

    /**
     * Returns the index of the first mark whose id equals path, or 0 when none matches or the list
     * is empty; ids [a, b, c] with path b give 1, and path z gives 0.
     */
    private int findOutCuotiPos(ArrayList<Position> listValue, String path) {
        int cuoTiPos = 0;
        for (int i = 0; i < listValue.size(); i++) {
            if (TextUtils.equals(listValue.get(i).getId(), path)) {
                cuoTiPos = i;
                break;
            }
        }
        return cuoTiPos;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page's own photo and overlay are removed by identity, so the other pages keep their pairs.
        View page = (View) object;
        mPhotoViews.remove(page.findViewById(R.id.photo));
        mMarkViews.remove(page.findViewById(R.id.mark));
        container.removeView(page);
    }

    // Collects all marks that have a non-zero size
    private ArrayList<Position> filter(List<QuestionCheckEntity> checkEntities) {
        ArrayList<Position> list = new ArrayList<>();
        for (QuestionCheckEntity entity : checkEntities) {
            if (entity.pos != null && entity.pos.size() > 0) {
                for (Position pos : entity.pos) {
                    // A mark is kept when either side is positive, so 0 by 10 is kept and 0 by 0
                    // is dropped; the order follows the entities, then the marks within each.
                    if (pos.getHeight() > 0 || pos.getWidth() > 0) {
                        list.add(pos);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so new data and
        // a new draw flag reach pages already shown.
        return POSITION_NONE;
    }


}
