/*
 * Shows a list of Location results as a bottom sheet with one swipeable page per entry. Each page
 * shows a crop of one shared source image, the recognized text and the right answer. Callers pass
 * the list, the start page and the image before the dialog builds its views, because the pager and
 * indicator adapters read the fields without being told about later changes. onCreateView sets up
 * the window and then calls init. init sets the pager height from a cached measurement, links a
 * row of numbered titles to the pager, and posts a delayed jump to the start page.
 */
package com.fenledex.jj.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.fenledex.jj.R;
import com.fenledex.jj.newutils.glide.CropTransformation;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.test.Location;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.view.CirclePagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class KousuanResultDialogFragment extends DialogFragment {

    private MagicIndicator mIndicator;
    private ViewPager mVpResult;
    /**
     * One entry per page and per indicator title; null gives zero pages, and a null entry gives a
     * blank page.
     */
    private List<Location> mDatas;
    /**
     * Page to open on; any negative value skips the jump, and the default 0 still posts a jump to
     * the first page.
     */
    private int position;
    /**
     * Source image that every page crops from, passed to Glide through GlideUrlTransfer; null or
     * empty loads no picture.
     */
    private String image;

    public void setDatas(List<Location> datas, int position) {
        this.mDatas = datas;
        this.position = position;
    }

    public void setOriginalImage(String image) {
        this.image = image;
    }

    /**
     * Static, so the item height is measured once and reused by every later dialog instance; 0
     * means not yet measured.
     */
    private static int mMeasuredHeight;

    /**
     * Inflates a blank page layout, measures it with at most 1024 px in each direction, and adds
     * ScreenUtil.dp2px(128) to the measured height.
     */
    private int measureHeight() {
        View test = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_fragment_kousuan_result, null);
        int deadHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.AT_MOST);
        test.measure(deadHeightMeasureSpec, deadHeightMeasureSpec);
        return test.getMeasuredHeight() + ScreenUtil.dp2px(128);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog gets its content, so this runs
        // before the view is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Zero decor padding, together with MATCH_PARENT width, lets the sheet span the whole
        // screen width at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowDialogParam = window.getAttributes();
        windowDialogParam.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowDialogParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowDialogParam.gravity = Gravity.BOTTOM;
        window.setAttributes(windowDialogParam);
        // A ColorDrawable with no color set is transparent, so the default window background and
        // frame do not show around the layout.
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.layout_dialog_fragment_kousuan_result, null);
        init(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the postDelay in init, which goes through the same shared HandlerUtils
        // instance.
        HandlerUtils.getInstance().clear();
    }

    private void init(View view) {
        Logger.d("init");
        mIndicator = view.findViewById(R.id.kousuan_result_indicator);
        mVpResult = view.findViewById(R.id.kousuan_result_vp);
        view.findViewById(R.id.kousuan_result_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed avoids an IllegalStateException when the host
                // has already saved its state.
                dismissAllowingStateLoss();
            }
        });
        // A ViewPager does not size itself to its pages, so its height is set to one page's
        // measured height. The page is measured blank, before any text or image is set, so pages
        // with longer content still get this height.
        if (mMeasuredHeight == 0) {
            View test = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_fragment_kousuan_result, null);
            int deadHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.AT_MOST);
            test.measure(deadHeightMeasureSpec, deadHeightMeasureSpec);
            mMeasuredHeight = test.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = mVpResult.getLayoutParams();
        // Without layout params the pager keeps its height from the layout file.
        if (layoutParams != null) {
            layoutParams.height = mMeasuredHeight;
            mVpResult.setLayoutParams(layoutParams);
        }
        mVpResult.setAdapter(new Adapter());
        // Forwards every pager event to the indicator, so the titles track swipes as well as title
        // taps.
        mVpResult.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mIndicator != null) {
                    mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mIndicator != null) {
                    mIndicator.onPageScrollStateChanged(state);
                }
            }
        });
        mIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Places the selected title at about 35% of the navigator's width when the row scrolls,
        // and followTouch makes the row move during a drag.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDatas == null ? 0 : mDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CirclePagerTitleView circlePagerTitleView = new CirclePagerTitleView(context);
                // Titles are 1-based: index 0 shows "1".
                circlePagerTitleView.setText((index + 1) + "");
                // Pads each title so its total width is about 32dp: half of 32dp minus the content
                // width goes on each side. For example, with 32dp at 96 px and text 30 px wide,
                // each side gets 33 px. If the text is wider than 32dp, the negative result is
                // clamped to 0.
                int padding = (ScreenUtil.dp2px(32) - (circlePagerTitleView.getContentRight() - circlePagerTitleView.getContentLeft())) / 2;
                circlePagerTitleView.setPadding(padding < 0 ? 0 : padding, 0, padding < 0 ? 0 : padding, 0);
                circlePagerTitleView.setNormalColor(Color.BLACK);
                circlePagerTitleView.setSelectedColor(Color.WHITE);
                circlePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mVpResult != null) {
                            mVpResult.setCurrentItem(index);
                        }
                    }
                });
                return circlePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator shape is drawn; only the title colors mark the selected page.
                return null;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // The jump runs 100 ms later through HandlerUtils instead of at once.
        if (position >= 0) {
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    mVpResult.setCurrentItem(position);
                }
            }, 100);
        }
    }

    /**
     * Builds a new page view for each position and removes it in destroyItem. The page view is
     * also the key object, so isViewFromObject compares by identity.
     */
    private class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // mDatas is not null here, because getCount returns 0 when it is null and then no page
            // is created.
            Location location = mDatas.get(position);
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_dialog_fragment_kousuan_result, null);
            ImageView mIvQuestionPic = view.findViewById(R.id.kousuan_result_iv_question_pic);
            FlexibleRichTextView mTvRecogResult = view.findViewById(R.id.kousuan_result_tv_recog_result);
            FlexibleRichTextView mTvRightAnswer = view.findViewById(R.id.kousuan_result_tv_right_answer);
            if (location != null) {
                Logger.d("instantiateItem:image=" + image);
                if (!TextUtils.isEmpty(image)) {
                    // CropTransformation cuts the location's x, y, w, h rectangle out of the
                    // loaded bitmap before it is shown.
                    Glide.with(container.getContext()).asBitmap().load(GlideUrlTransfer.transfer(image))
                            .transform(new CropTransformation(
                                    location.x,
                                    location.y,
                                    location.w,
                                    location.h
                            )).into(mIvQuestionPic);
                }
                // An empty word or answer leaves that view with whatever the layout sets.
                if (!TextUtils.isEmpty(location.word)) {
                    Logger.d("mTvRecogResult.height=" + mTvRecogResult.getHeight());
                    Logger.d("mTvRecogResult.measuredHeight=" + mTvRecogResult.getMeasuredHeight());
                    mTvRecogResult.setText(location.word);
                }
                if (!TextUtils.isEmpty(location.answer)) {
                    mTvRightAnswer.setText(location.answer);
                }
            }
            // The view must be added to the container and returned as the key, to match
            // isViewFromObject.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Measures a FlexibleRichTextView with the same 1024 px AT_MOST spec, first with fixed sample
     * text and then with str, and logs both sizes for comparison.
     */
    private void test(String str) {
        FlexibleRichTextView tv = new FlexibleRichTextView(getActivity());
        tv.setText("123456");
        int deadHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.AT_MOST);
        tv.measure(deadHeightMeasureSpec, deadHeightMeasureSpec);
        Logger.d("123456-measuredHeight=" + tv.getMeasuredHeight());
        Logger.d("123456-measuredWidth=" + tv.getMeasuredWidth());
        tv.setText(str);
        tv.measure(deadHeightMeasureSpec, deadHeightMeasureSpec);
        Logger.d("str-measuredHeight=" + tv.getMeasuredHeight());
        Logger.d("str-measuredWidth=" + tv.getMeasuredWidth());
    }

}
