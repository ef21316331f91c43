/*
 * Pages through a book's homework, with one DifferentPageHomeworkFragment per ViewPager position.
 * The host passes in the book id, max page, ids, search key, type and a page-to-index mapping
 * through setters, and the pager is built only when the book id is non-zero. Page changes go to
 * observers registered on mObservable and, as scroll, selection and scroll-state events, to the
 * default EventBus. Values written in onSaveInstanceState are read back in onViewStateRestored,
 * which can rebuild the pager. A pending page index lets callers ask for a page that show() or
 * pager setup later moves to.
 */
package com.fenledex.jj.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.act.BookAnalysisActivity;
import com.fenledex.jj.bean.analysis.PageAndIndex;
import com.fenledex.jj.event.PageScrollStateChangedEvent;
import com.fenledex.jj.event.PageScrolledEvent;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有格式的作业均可浏览
 */
public class AllHomeworkFragment extends Fragment implements Observer {
    @BindView(R.id.all_homework_vp)
    MyViewPager mViewPager;
    @BindView(R.id.all_homework_page_indictor)
    MagicIndicator mPageIndictor;
    private PagerAdapter mPagerAdapter;
    /**
     * A non-zero value gates pager creation; children receive it as a string.
     */
    private int mBookId;
    private String mOnlyId;
    private String mSearchKey;
    /**
     * Maps a pager position to a book page through BookAnalysisActivity.getPageByIndexStatic.
     */
    private List<PageAndIndex> mPageAndIndex;
    /**
     * Passed to every child fragment as its request type.
     */
    private int mType;
    private int mPeddingPageIndex;//待加载的页数
    /**
     * The pager's page count; 0 yields an empty pager.
     */
    private int mMaxPage;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * A one-shot start position. initViewPager applies it when it is greater than 0 and then
     * resets it to 0.
     */
    private int pageIndex;

    public void setMaxPage(int maxPage) {
        this.mMaxPage = maxPage;
    }

    public void setBookId(int bookId) {
        this.mBookId = bookId;
    }

    public void setOnlyId(String onlyId) {
        this.mOnlyId = onlyId;
    }

    public void setSearchKey(String searchKey) {
        this.mSearchKey = searchKey;
    }

    public void setPageAndIndexMaps(List<PageAndIndex> pageAndIndex) {
        this.mPageAndIndex = pageAndIndex;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. Because
     * settings arrive through setters rather than arguments, a recreated instance depends on the
     * saved-state values.
     */
    public AllHomeworkFragment() {

        Logger.d("AllHomeworkFragment:AllHomeworkFragment()");
    }

    /**
     * Each registered observer receives the newly selected position as an Integer on every page
     * selection. onDestroy removes them all.
     */
    public void registerObserver(Observer observer) {
        mObservable.addObserver(observer);
        Logger.d("AllHomeworkFragment.registerObserver:" + observer);
    }

    private void initViewBinder(View rootView) {
        mViewPager = rootView.findViewById(R.id.all_homework_vp);
        mPageIndictor = rootView.findViewById(R.id.all_homework_page_indictor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mObservable) {
            mObservable.deleteObservers();
        }
        HandlerUtils.getInstance().clear();
    }

    /**
     * The search key is written only when it is non-empty, so a restored empty key comes back as
     * null. The current pager item is saved as both the page index and the pending index. Writing
     * the mapping list is wrapped in a catch-all, so any failure there silently drops the mapping
     * from the saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("only_id", mOnlyId);
        if (!TextUtils.isEmpty(mSearchKey)) {
            outState.putString("search_key", mSearchKey);
        }
        outState.putInt("book_id", mBookId);
        outState.putInt("type_id", mType);
        outState.putInt("max_page", mMaxPage);
        pageIndex = mViewPager.getCurrentItem();
        mPeddingPageIndex = pageIndex;
        outState.putInt("page_index", pageIndex);
        outState.putInt("pending_page_index", mPeddingPageIndex);

        if (null != mPageAndIndex && mPageAndIndex.size() > 0) {
            try {
                outState.putParcelableArrayList("page_and_index", new ArrayList<>(mPageAndIndex));
            } catch (Throwable e) {
            }
        }
        Logger.d("AllHomeworkFragment:onSaveInstanceState()");
    }

    /**
     * Runs after onViewCreated. On a recreated instance whose setters were not called again,
     * onViewCreated saw mBookId as 0, so the pager gets built here from the restored values
     * instead.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (null == savedInstanceState) {
            return;
        }
        Logger.d("AllHomeworkFragment:onViewStateRestored()");
        mOnlyId = savedInstanceState.getString("only_id");
        mSearchKey = savedInstanceState.getString("search_key");

        try {
            mPageAndIndex = savedInstanceState.getParcelableArrayList("page_and_index");
        } catch (Throwable e) {
        }
        mBookId = savedInstanceState.getInt("book_id");
        mType = savedInstanceState.getInt("type_id");
        mMaxPage = savedInstanceState.getInt("max_page");

        pageIndex = savedInstanceState.getInt("page_index");
        mPeddingPageIndex = savedInstanceState.getInt("pending_page_index");

        if (mBookId != 0) {
            init();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_homework, container, false);
    }

    private void initPageIndicator() {
        mPageIndictor.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mMaxPage;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView ctpv = new CirclePagerTitleView(context);
                ctpv.setText("" + (index + 1));
                //获取文字的宽高,来设定padding
                int padding = ScreenUtil.dp2px(36) - (ctpv.getContentRight() - ctpv.getContentLeft());
                padding = padding / 2;
                ctpv.setPadding(padding, 0, padding, 0);
                ctpv.setNormalColor(Color.BLACK);
                ctpv.setSelectedColor(Color.WHITE);
                ctpv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return ctpv;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        mPageIndictor.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mPageIndictor, mViewPager);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        initViewBinder(view);
        if (mBookId != 0) {
            init();
        }
    }

    private void init() {
        initViewPager();
    }

    /**
     * The adapter uses the child fragment manager, so the page fragments belong to this fragment
     * rather than to the activity.
     */
    private void initViewPager() {
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                EventBus.getDefault().post(PageScrolledEvent.newInstance(position, positionOffset, positionOffsetPixels));
            }

            @Override
            public void onPageSelected(int position) {
                // java.util.Observable ignores notifyObservers unless setChanged() was called
                // first, so both calls are needed for observers to hear anything.
                if (null != mObservable) {
                    mObservable.setChanged();
                    mObservable.notifyObservers(position);
                }

                // The position is posted as a plain Integer, so EventBus subscribers must accept
                // Integer to receive it.
                EventBus.getDefault().post(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                EventBus.getDefault().post(PageScrollStateChangedEvent.newInstance(state));
            }
        });

        // The one-shot index is applied first and the pending index second, so the pending one
        // wins when both are set. For example, with pageIndex 2 and pending 5, the pager ends on
        // 5. Position 0 needs no call because the pager starts there.
        if (pageIndex > 0) {
            mViewPager.setCurrentItem(pageIndex);
            pageIndex = 0;
        }

        if (mPeddingPageIndex > 0) {
            mViewPager.setCurrentItem(mPeddingPageIndex);
        }
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    /**
     * FragmentPagerAdapter calls getItem only when it has no fragment for that position yet. The
     * count follows mMaxPage.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            DifferentPageHomeworkFragment fragment = new DifferentPageHomeworkFragment();
            // Converts the pager position into a book page through the mapping list, and that page
            // is passed to the child.
            int index = getCurrentPageByIndex(position);
            fragment.setInfos(Integer.toString(mBookId), index, mMaxPage, mOnlyId);
            fragment.setSearchKey(mSearchKey);
            fragment.setPageAndIndexMaps(mPageAndIndex);
            fragment.setRequestType(mType);
            return fragment;
        }

        @Override
        public int getCount() {
            return mMaxPage;
        }
    }

    /**
     * Does nothing before the pager exists or when the page is outside 0 to count-1. With a count
     * of 10, page 10 is ignored. A valid page is also recorded as pending, so a later show() stays
     * on it.
     */
    public void changePage(int page) {
        if (null == mPagerAdapter) {
            return;
        }

        if (page < 0 || page >= mPagerAdapter.getCount()) {
            return;
        }

        mPeddingPageIndex = page;

        mViewPager.setCurrentItem(page);
    }

    /**
     * Only records the page without scrolling. show() or the next pager setup applies it.
     */
    public void changePendingPage(int page) {
        mPeddingPageIndex = page;
    }

    public void hide() {

    }

    /**
     * Scrolls smoothly to the pending page when it differs from the current one. Before the view
     * exists, it does nothing.
     */
    public void show() {
        if (null != mViewPager && mPeddingPageIndex != mViewPager.getCurrentItem()) {
            mViewPager.setCurrentItem(mPeddingPageIndex, true);
        }
    }

    //根据index获取PageAndIndex， 然后从PageAndIndex中找到page
    private int getCurrentPageByIndex(int index) {
        return BookAnalysisActivity.getPageByIndexStatic(mPageAndIndex, index);
    }

    /**
     * Returns 0 until the view has been bound.
     */
    public int getCurrentPageIndex() {
        return null == mViewPager ? 0 : mViewPager.getCurrentItem();
    }

    /**
     * Created with the fragment rather than with its view, so registerObserver works before the
     * view exists.
     */
    public BookAnalysisActivity.DataChangedObservable mObservable = new BookAnalysisActivity.DataChangedObservable();
}
