/*
 * Shows search results as list rows (cover image, book name, subject, version, grade and an
 * optional city) and hosts one ad in the row at mAdPosition. A full bind fills the row and starts
 * the ad through initAD when the row is the ad row. A bind with a non-empty payload, sent by
 * removeAD, only tears the ad down. initAD, the payload bind and onViewRecycled share mAdLoading
 * and mADView, so a load is skipped while one is pending and the old ad view is destroyed before a
 * new one replaces it. Results passed to setMoreDatas stay hidden until the "more" view on the
 * last row is tapped, which appends them to the list.
 */
package com.taltetia.common.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.ad.inner.AdListenerAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.remedial.bean.SearchResult;
import com.fenledex.jj.util.Logger;

import java.util.List;

public class SearchResult2Adapter extends GenericAdapter<SearchResult> {
    /**
     * Adapter position of the row that carries the ad container, fixed at 1 (the second row). A
     * list with fewer than two rows shows no ad.
     */
    private int mAdPosition = 1;
    /**
     * Set when a load starts. Only the close and failure callbacks, or recycling the ad row, clear
     * it again. While it is set, initAD returns at once, so rebinding the ad row does not start a
     * second load.
     */
    private boolean mAdLoading = false;
    private AbstractADView mADView;
    /**
     * Held-back results appended on the "more" tap. That tap clears this same list object
     * afterwards, so the list the caller passed in ends up empty.
     */
    private List<SearchResult> mMoreDatas;

    public SearchResult2Adapter() {
        super(R.layout.item_rv_search2_result);
    }

    public void setMoreDatas(List<SearchResult> datas) {
        mMoreDatas = datas;
    }

    public void removeAD() {
        // Passes a non-null payload so the payload overload of bind runs for the ad row and
        // removes only the ad, without rebinding the rest of the row.
        notifyItemChanged(mAdPosition, "close_ad");
    }

    @Override
    protected void bind(GenericViewHolder holder, SearchResult searchResult, int position) {
        ImageView mIvCover = (ImageView) holder.get(R.id.item_rv_remedial_search_homework_result_iv_bookcover);
        TextView mTvBookname = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_bookname);
        TextView mTvSubject = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_subject);
        TextView mTvGrade = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_grade);
        TextView mTvVersion = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_version);
        TextView mTvCity = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_city);

        // Glide is skipped when there is no cover URL.
        if (!TextUtils.isEmpty(searchResult.bookcover)) {
            Glide.with(holder.itemView.getContext()).load(searchResult.bookcover).into(mIvCover);
        }
        mTvBookname.setText(searchResult.bookname);
        mTvSubject.setText(searchResult.subject_name);
        mTvVersion.setText(searchResult.version_name);
        mTvGrade.setText(searchResult.grade_name);

        // INVISIBLE rather than GONE keeps the city view's space, so the row layout is the same
        // with or without a city.
        if (TextUtils.isEmpty(searchResult.city_name)) {
            mTvCity.setVisibility(View.INVISIBLE);
        } else {
            mTvCity.setVisibility(View.VISIBLE);
            mTvCity.setText(searchResult.city_name);
        }

        View mVMore = holder.get(R.id.item_rv_remedial_search_homework_result_tv_more);
        // On a tap the handler hides the view, takes the current count as the insert start,
        // appends the held-back list and notifies that range. For example, with 10 rows and 5
        // more, positions 10 to 14 are inserted. It then empties the held-back list, so the check
        // below hides the view on the new last row.
        mVMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVMore.setVisibility(View.GONE);
                int start = getItemCount();
                getDatas().addAll(mMoreDatas);
                notifyItemRangeInserted(start, mMoreDatas.size());
                mMoreDatas.clear();
            }
        });


        FrameLayout mAdContainer = (FrameLayout) holder.get(R.id.item_rv_remedial_search_homework_result_fl_adContainer);

        // Only the row at mAdPosition asks for an ad. Every other row hides its container.
        if (position == mAdPosition) {
            initAD(holder.itemView.getContext(), mAdContainer);
        } else {
            mAdContainer.setVisibility(View.GONE);
        }
        // The "more" view shows only on the last row, and only while held-back results remain.
        // With 10 rows, that is position 9.
        mVMore.setVisibility(position == getItemCount() - 1 && !ListUtils.isEmpty(mMoreDatas) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bind(GenericViewHolder holder, SearchResult searchResult, int position, List<Object> payload) {
        // Any non-empty payload is treated as the close-ad signal from removeAD. A null or empty
        // payload falls back to a full bind through the superclass.
        if (payload != null && payload.size() > 0) {
            ViewGroup mAdContainer = (ViewGroup) holder.get(R.id.item_rv_remedial_search_homework_result_fl_adContainer);
            // Acts only if the container is showing. It destroys the ad view and clears the
            // reference before emptying and hiding the container.
            if (mAdContainer.getVisibility() == View.VISIBLE) {
                if (mADView != null) {
                    mADView.destroy();
                    mADView = null;
                }
                mAdContainer.removeAllViews();
                mAdContainer.setVisibility(View.GONE);
            }
        } else {
            super.bind(holder, searchResult, position, payload);
        }
    }

    private void initAD(Context context, final FrameLayout mAdContainer) {
        // Loads only when the item view's context is an Activity. Otherwise nothing happens and
        // the container keeps its current visibility.
        if (context instanceof Activity) {
            if (mAdLoading) {
                return;
            } else {
                mAdLoading = true;
            }
            // Destroys any earlier ad view first, so a new load never leaves a second live ad.
            if (mADView != null) {
                mADView.destroy();
                mADView = null;
            }
            Logger.d("开始加载搜索结果列表中的广告!");
            Activity activity = (Activity) context;
            // The listener clears mAdLoading on close or failure, letting a later bind load again.
            // After a successful load the flag stays set until close or recycle.
            mADView = AdFactoryManager.getInstance().loadSearchAd(activity, mAdContainer, new AdListenerAdapter() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mAdLoading = false;
                }

                @Override
                public void onAdLoadFailed(String errorMsg) {
                    super.onAdLoadFailed(errorMsg);
                    mAdLoading = false;
                }
            });
            mAdContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // consumes clicks on the ad container
                }
            });
        }
    }

    @Override
    public void onViewRecycled(GenericViewHolder holder) {
        super.onViewRecycled(holder);
        int adPosition = mAdPosition;
        // When the recycled holder sits at the ad row, this clears the loading flag and destroys
        // the ad view. The next bind of that row then loads a fresh ad.
        if (holder.getLayoutPosition() == adPosition) {
            Logger.d("开始销毁搜索结果列表中的NativeAd广告!");
            mAdLoading = false;
            if (mADView != null) {
                mADView.destroy();
                mADView = null;
            }
        }
    }
}
