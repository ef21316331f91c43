/*
 * Renders search results as cards in a refresh/load-more RecyclerView. It adds a native ad slot at
 * position 2 and a show-more card that appends a second batch of results. The base adapter owns
 * the main list (getDataList) and calls initItemView for each row. setMoreDatas stores the extra
 * batch, which the show-more click moves into the main list. initAD loads one ad into the
 * position-2 row and sets mAdLoading; onViewRecycled destroys that ad when the row is recycled, so
 * the next bind can load again.
 */
package com.fenledex.jj.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.ad.inner.AdListenerAdapter;
import com.fenledex.jj.bean.search.SearchResultItem;
import com.fenledex.jj.helper.httphelper.Subject.SearchNewNewBook;
import com.fenledex.jj.helper.httphelper.Subject.SearchNewNewSubject;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.AlxRefreshLoadMoreRecyclerView;

import java.util.List;

public class SearchNewNewAdapter extends AlxRefreshLoadMoreRecyclerView.AlxDragRecyclerViewAdapter<SearchResultItem> {

    /**
     * Extra results held back until the show-more card is tapped. They are cleared once appended,
     * so the card stays hidden afterwards.
     */
    private List<SearchResultItem> dataList2;

    private int width;
    private int height;
    private ItemClickListener mItemClickListener;
    private OnItemClickListener mListener;
    /**
     * The one ad view currently held. initAD and onViewRecycled destroy it and set it to null
     * before a new one replaces it.
     */
    private AbstractADView mADView;
    /**
     * 广告是否在加载
     */
    private boolean mAdLoading = false;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setMoreDatas(List<SearchResultItem> moreDatas) {
        this.dataList2 = moreDatas;
    }

    public SearchNewNewAdapter(Context context, List<SearchResultItem> dataList) {
        super(dataList, R.layout.item_search_result_newnew2, true);

        this.context = context;
        // Usable width is the screen width minus 90 dp, split into five parts. For example, 810 px
        // of usable width gives width 162 and height 405 (2.5 times the width).
        int screenWidth2 = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(90);
        width = screenWidth2 / 5;
        height = (int) (width * 2.5);
    }

    private Context context;

    @Override
    public RecyclerView.ViewHolder setItemViewHolder(View itemView) {
        return new AlxRecyclerViewHolder(itemView);
    }

    @Override
    protected void doOnBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

    }

    @Override
    public void initItemView(final RecyclerView.ViewHolder itemHolder, int posion, final SearchResultItem item) {
        Logger.d("initItemView-pos=" + posion);
        final AlxRecyclerViewHolder holder = (AlxRecyclerViewHolder) itemHolder;
        // getLayoutPosition is read at tap time, so the reported index matches the row's current
        // place even after inserts above it.
        holder.mCvRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item, itemHolder.getLayoutPosition());
                }
            }
        });
        final List<SearchResultItem> dataList = getDataList();
        // The show-more card appears only on the row whose position equals the main list's size,
        // and only while a non-empty extra batch is waiting. Every other case hides it, which also
        // resets state left by recycling.
        if (dataList != null && posion == dataList.size()) {
            if (dataList2 != null && dataList2.size() > 0) {
                holder.mCvShowMore.setVisibility(View.VISIBLE);
            } else {
                holder.mCvShowMore.setVisibility(View.GONE);
            }
        } else {
            holder.mCvShowMore.setVisibility(View.GONE);
        }
        holder.mCvShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mCvShowMore.setVisibility(View.GONE);
                if (dataList != null) {
                    int size = dataList.size();
                    int selectIndex = size + 1;
                    // The count passed to notifyItemRangeInserted is read from dataList2, so
                    // dataList2 is cleared only afterwards. Clearing first would report zero
                    // inserted items.
                    dataList.addAll(dataList2);
                    SearchNewNewAdapter.this.notifyItemRangeInserted(selectIndex, dataList2.size());
                    dataList2.clear();
                }

            }
        });

        // Only the row at position 2 hosts the ad. Every other row hides the ad container and
        // close label, so a recycled holder that showed the ad does not show it elsewhere.
        if (posion == 2) {
            initAD(holder.itemView.getContext(), holder.mCvAdContainer, holder.mTvCloseAd);
        } else {
            holder.mCvAdContainer.setVisibility(View.GONE);
            holder.mTvCloseAd.setVisibility(View.GONE);
        }

        // An item with no onlyid shows the extra layout and leaves the book fields unfilled.
        // Otherwise the extra layout is hidden and the book fields are filled.
        if (TextUtils.isEmpty(item.onlyid)) {
            holder.mRlExtraItem.setVisibility(View.VISIBLE);
        } else {
            holder.mRlExtraItem.setVisibility(View.GONE);
            holder.sortname.setText(item.getBookname());
            holder.subject.setText(item.getSubject_name());
            String city_name = item.getCity_name();
            // A city name of up to four characters goes in volume. A longer one, such as five
            // characters, goes in volume2, while volume turns INVISIBLE and keeps its space. An
            // empty name leaves neither shown.
            if (TextUtils.isEmpty(city_name)) {
                holder.volume.setVisibility(View.INVISIBLE);
                holder.volume2.setVisibility(View.GONE);
            } else if (city_name.length() <= 4) {
                holder.volume.setVisibility(View.VISIBLE);
                holder.volume.setText(city_name);
                holder.volume2.setVisibility(View.GONE);
            } else {
                holder.volume.setVisibility(View.INVISIBLE);
                holder.volume2.setText(city_name);
                holder.volume2.setVisibility(View.VISIBLE);
            }
            holder.grade.setText(item.getGrade_name());
            holder.version.setText(item.getVersion_name());
            Glide.with(context).load(item.getCover()).into(holder.cover);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Matches the ad row by layout position 2. It resets mAdLoading and destroys the ad, so
        // the next bind of position 2 loads a fresh one through initAD.
        if (holder.getLayoutPosition() == 2) {
            Logger.d("开始销毁搜索结果列表中的NativeAd广告!");
            if (holder instanceof AlxRecyclerViewHolder) {
                AlxRecyclerViewHolder holder1 = (AlxRecyclerViewHolder) holder;
                holder1.mCvAdContainer.setVisibility(View.GONE);
            }
            mAdLoading = false;
            if (mADView != null) {
                mADView.destroy();
                mADView = null;
            }
        }
    }

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    class AlxRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.sortname)
        TextView sortname;
        @BindView(R.id.subject)
        TextView subject;
        @BindView(R.id.grade)
        TextView grade;
        @BindView(R.id.volume)
        TextView volume;
        @BindView(R.id.volume2)
        TextView volume2;
        @BindView(R.id.version)
        TextView version;
        @BindView(R.id.books)
        RecyclerView books;
        @BindView(R.id.item_search_result_root)
        CardView mCvRoot;
        @BindView(R.id.item_search_result_adContainer)
        CardView mCvAdContainer;
        @BindView(R.id.item_search_result_tv_closeAd)
        TextView mTvCloseAd;
        @BindView(R.id.item_search_result_extra_item)
        RelativeLayout mRlExtraItem;
        @BindView(R.id.item_search_result_showMore)
        CardView mCvShowMore;
        @BindView(R.id.item_search_result_showMore_tv)
        TextView mTvShowMore;

        private void initViewBinder(View itemView) {
            cover = itemView.findViewById(R.id.cover);
            sortname = itemView.findViewById(R.id.sortname);
            subject = itemView.findViewById(R.id.subject);
            grade = itemView.findViewById(R.id.grade);
            volume = itemView.findViewById(R.id.volume);
            volume2 = itemView.findViewById(R.id.volume2);
            version = itemView.findViewById(R.id.version);
            books = itemView.findViewById(R.id.books);
            mCvRoot = itemView.findViewById(R.id.item_search_result_root);
            mCvAdContainer = itemView.findViewById(R.id.item_search_result_adContainer);
            mTvCloseAd = itemView.findViewById(R.id.item_search_result_tv_closeAd);
            mRlExtraItem = itemView.findViewById(R.id.item_search_result_extra_item);
            mCvShowMore = itemView.findViewById(R.id.item_search_result_showMore);
            mTvShowMore = itemView.findViewById(R.id.item_search_result_showMore_tv);
        }

        public AlxRecyclerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields, then initViewBinder assigns each of them
            // again by id lookup.
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }
    }

    private void initAD(Context context, final CardView container, final TextView tvClose) {
        // Ad loading needs an Activity. Any other context returns before mAdLoading is set,
        // leaving the container as it was.
        if (!(context instanceof Activity)) {
            return;
        }
        // Stops repeated binds of position 2 from starting a second load while one is active. It
        // is cleared on ad close, load failure, recycle and close-label tap.
        if (mAdLoading) {
            return;
        }
        mAdLoading = true;
        // Any earlier ad is destroyed before the new load, so at most one ad view is held at a
        // time.
        if (mADView != null) {
            mADView.destroy();
            mADView = null;
        }
        Logger.d("开始加载搜索结果列表中的广告!");
        final Activity activity = (Activity) context;
        final AdListenerAdapter adListener = new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                tvClose.setVisibility(View.GONE);
                mAdLoading = false;
            }

            @Override
            public void onAdLoadFailed(String errorInfo) {
                super.onAdLoadFailed(errorInfo);
                tvClose.setVisibility(View.GONE);
                mAdLoading = false;
            }
        };
        // The listener's close and failure callbacks hide the close label and allow a new load.
        final AbstractADView adView = AdFactoryManager.getInstance().loadSearchAd(activity, container, adListener);
        mADView = adView;
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvClose.setVisibility(View.GONE);
        // Tapping the close label hides and destroys the ad view from this load and clears
        // mAdLoading.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvClose.setVisibility(View.GONE);
                if (adView != null) {
                    adView.hideAD();
                    adView.destroy();
                }
                mAdLoading = false;
            }
        });
    }

    public interface ItemClickListener {
        void itemClick(SearchNewNewSubject item);

        void cItemClick(SearchNewNewBook item);
    }

    /**
     * Receives the tapped SearchResultItem and its layout position at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(SearchResultItem item, int pos);
    }
}
