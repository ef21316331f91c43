/*
 * Shows a book's homework pages in a swipeable pager, one item per pager index, and drives the
 * photo-upload flow for a page. When an item is instantiated it asks the server for that page's
 * AreaInfo. initItem then sets the item's visible state from its img and status, loads the image
 * with Glide and lays the analysis overlay over it. A camera tap goes through onUploadBtnClicked,
 * which may first show a page chooser and then fills the shared UploadTask in mTask;
 * onActivityResult later hands an image URI to uploadImageAndAssociate2, whose success path marks
 * the page uploaded, recreates that pager item and posts EventBus events. Pager indexes become
 * book page numbers through mPageAndIndex, uploaded pages are kept as strings in mUploadedPages,
 * and setBookIdAndPageIndex must run before the view is created for init to build the pager there.
 */
package com.fenledex.jj.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.draravik.kirino.Kirino;
import com.fenledex.jj.R;
import com.fenledex.jj.act.BookAnalysisActivity;
import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.act.PaymentActivity;
import com.fenledex.jj.adapter.PageStateAdapter2;
import com.fenledex.jj.adapter.ShowUploadedPageAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Position;
import com.fenledex.jj.bean.WeixinInfo;
import com.fenledex.jj.bean.analysis.Area;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.bean.analysis.PageAndIndex;
import com.fenledex.jj.bean.analysis.PageStateInfo;
import com.fenledex.jj.bean.analysis.PigaiPrice;
import com.fenledex.jj.bean.uploadanswer.UploadAnswerOrContent;
import com.fenledex.jj.event.ChangeViewPagerIndexEvent;
import com.fenledex.jj.event.HomeworkHasUploadedEvent;
import com.fenledex.jj.event.PageScrollStateChangedEvent;
import com.fenledex.jj.event.PageScrolledEvent;
import com.fenledex.jj.event.ShowTargetHomeworkFragmentEvent;
import com.fenledex.jj.event.UploadedEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.glide.CustomGlideUrl;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.test.TestData;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.AnalysisView;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.FunctionAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as a java.util.Observer so it can be registered on an observable, but update only logs; the
 * fragment's own page changes go out through mObservable, the adapter and EventBus from the
 * listener set in init.
 */
public class MyHomeworkFragment extends Fragment implements Observer {
    
    /**
     * Public no-argument constructor, which fragments need for re-creation; the book setup arrives
     * later through the setters.
     */
    public MyHomeworkFragment() {
        Logger.d("1.MyHomeworkFragment:MyHomeworkFragment()");
    }
    
    /**
     * Called by initItem and by the upload success path with a pager index. Only an uploaded page
     * is recorded: the index is turned into its book page number and added as a string, so index 2
     * mapped to page 15 adds "15". A page reported without an upload is never removed from the
     * list here. The UploadedEvent carries the pager index, not the book page.
     */
    private void onPageStatusChanged(int page,boolean hasUpload){
        if(hasUpload) {
            onPageStatusChanged(Integer.toString(getCurrentPageByIndex(page)));
        }
        
        EventBus.getDefault().post(new UploadedEvent(page, hasUpload));
        // The current item's continue button depends on whether the next page is uploaded, so it
        // is re-evaluated after every status change, whichever item changed.
        changeUploadedPageStatus(mViewPager.getCurrentItem());
    }
    
    /**
     * Saves the book setup and the current pager item so onViewStateRestored can rebuild the
     * pager. pageIndex and mPeddingPageIndex are both set to the current item first, so after
     * re-creation init jumps back to the page that was showing.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        outState.putInt("book_id",mBookId);
        outState.putInt("max_page",maxPage);
        pageIndex = mViewPager.getCurrentItem();
        mPeddingPageIndex = pageIndex;
        outState.putInt("page_index",pageIndex);
        outState.putInt("pending_page_index",mPeddingPageIndex);
        // putParcelableArrayList needs an ArrayList, so the list is copied; a null or empty
        // mapping is not saved, and mPageAndIndex then comes back as null on restore.
        if(mPageAndIndex !=null && mPageAndIndex.size() > 0) {
            try {
                outState.putParcelableArrayList("page_and_index", new ArrayList<>(mPageAndIndex));
            }catch (Throwable throwable){
            
            }
        }
        
        Logger.d("5.MyHomeworkFragment:onSaveInstanceState()");
    }
    
    /**
     * Runs after onViewCreated. With saved state the fields come back, and init builds a fresh
     * adapter from them when a non-zero book id was saved; a zero book id leaves the pager without
     * an adapter.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState != null){
            mBookId = savedInstanceState.getInt("book_id");
            maxPage = savedInstanceState.getInt("max_page");
            pageIndex = savedInstanceState.getInt("page_index");
            mPeddingPageIndex = savedInstanceState.getInt("pending_page_index");
            try {
                mPageAndIndex = savedInstanceState.getParcelableArrayList("page_and_index");
            }catch (Throwable throwable){
                
            }
            
            Logger.d("3.MyHomeworkFragment:onViewStateRestored(),bookid="+mBookId);
            if(mBookId != 0) {
                init();
            }
        }else{
            Logger.d("3.MyHomeworkFragment:onViewStateRestored(),savedInstanceState == null");
        }
    }
    
    /**
     * One dialog fragment kept for the fragment's life and shown again with a new question id on
     * each tap.
     */
    private HomeworkAnalysisDialogFragment mHomeworkAnalysisDialogFragment;
    
    /**
     * Shown through the child fragment manager, so it belongs to this fragment; the timuid comes
     * from the area tapped on the analysis overlay.
     */
    private void showHomeworkAnalysisDialogFragment(String timuid){
        if(mHomeworkAnalysisDialogFragment == null){
            mHomeworkAnalysisDialogFragment = new HomeworkAnalysisDialogFragment();
        }
        mHomeworkAnalysisDialogFragment.setTimuid(timuid);
        mHomeworkAnalysisDialogFragment.show(getChildFragmentManager(),"homework_analysis_dialog");
    }
    
    private void initHomeworkAnalysisDialog(ViewGroup rootView, String timuid){
        RadioGroup radioGroup = rootView.findViewById(R.id.homework_analysis_popup_rg_question);
        for(int index = 0;index < 5;index++){
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            RadioButton rb = new RadioButton(getActivity());
            rb.setBackgroundResource(R.drawable.selector_book_detail_tab_year);
            if(rb.isChecked()){
                rb.setTextColor(Color.WHITE);
            }else{
                rb.setTextColor(Color.LTGRAY);
            }
            int margin = ScreenUtil.dp2px(8);
            layoutParams.setMargins(margin,0,0,0);
            rb.setPadding(margin,margin / 2,margin,margin / 2);
            rb.setButtonDrawable(new BitmapDrawable((Bitmap)null));
            rb.setText("第"+(index + 1)+"题");
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            radioGroup.addView(rb,layoutParams);
            
            if(index == 0){
                rb.setChecked(true);
            }
        }
    }
    
    /**
     * Returns the pager index, not the book page number, and 0 while the view has not been
     * created.
     */
    public int getCurrentPageIndex() {
        if(mViewPager == null) return 0;
        return mViewPager.getCurrentItem();
    }
    
    /**
     * Records a book page number given as a string; markTargetPageUpload ignores duplicates.
     */
    private void onPageStatusChanged(String page){
        markTargetPageUpload(page);
    }
    
    /**
     * The adapter keeps holders only for instantiated items, so nothing changes for an index the
     * pager has already destroyed.
     */
    private void changeUploadedPageStatus(int page) {
        PagerViewHolder pagerViewHolder = mPagerAdapter.getViewHolderForPosition(page);
        Logger.d("changeUploadedPageStatus:page="+page+",PagerViewHolder=null?"+(pagerViewHolder == null));
        if(pagerViewHolder == null) return;
        
        mPagerAdapter.showOrHideContinueBtn(pagerViewHolder);
    }
    
    /**
     * Assigned by ButterKnife and again by initViewBinder in onViewCreated; both look up the same
     * id.
     */
    @BindView(R.id.my_homework_vp)
    MyViewPager mViewPager;
    /**
     * Zero means no book has been set, and then init is not run.
     */
    private int mBookId;
    private int pageIndex;
    /**
     * Item count of the pager adapter, handed to it at construction.
     */
    private int maxPage;
    /**
     * Maps each pager index to a book page number and is read through the static helpers of
     * BookAnalysisActivity; setPageAndIndexMaps stores the caller's list itself.
     */
    private List<PageAndIndex> mPageAndIndex;
    private PagerAdapter mPagerAdapter;
    private int mTempIndex = -1;
    /**
     * Book page numbers that have an upload, held as decimal strings such as "15" and compared
     * with equals.
     */
    private ArrayList<String> mUploadedPages;
    /**
     * Cached result of fetchUploadStatus, fetched the first time the grid chooser needs it and
     * reused after that.
     */
    private PageStateInfo mPageStateInfo;
    private PageStateAdapter2 mPageStateAdapter;
    private TextView mTvCurrentPage;
    private RecyclerView mRvPages;
    /**
     * The grid chooser's dialog and content view are built on first use and reused;
     * mChoosePageDialog2Listener is replaced on every show, so the reused OK button calls the
     * latest listener.
     */
    private AlertDialog mChoosePageDialog2Dialog;
    private String mSearchKey;
    private View mChoosePageDialog2ContentView;
    private OnRequestListener<Integer> mChoosePageDialog2Listener;
    /**
     * Set to 1 by the camera button and to 4 by the upload-next button, then copied into
     * UploadTask.uploadType and ShowTargetHomeworkFragmentEvent.btnType; the upload sends a UI
     * type to the server only for upload types 1 and 3.
     */
    public int mUploadBtnType = 0;
    
    /**
     * Must be called before onViewCreated for the pager to be built there. The start index also
     * becomes the pending index, which init and show move the pager to; init skips it when it is
     * 0, because the pager already starts there.
     */
    public void setBookIdAndPageIndex(int bookId,int pageIndex,int maxPage) {
        mBookId = bookId;
        this.pageIndex = pageIndex;
        mPeddingPageIndex = pageIndex;
        mTempIndex = pageIndex;
        this.maxPage = maxPage;
    }
    
    public void setSearchKey(String key){
        mSearchKey = key;
    }
    
    /**
     * The list is stored, not copied, so later changes by the caller show up here and in the
     * chooser adapters.
     */
    public void setPageAndIndexMaps(List<PageAndIndex> pageAndIndexMaps) {
        mPageAndIndex = pageAndIndexMaps;
    }
    
    /**
     * Book type sent with fetchUploadStatus, fetchUserAnalysisInfo and the upload request, and
     * handed to the chooser adapter and to each holder.
     */
    private int mType;
    
    public void setType(int type){
        mType = type;
    }
    
    /**
     * Static, so every instance shares the last value fetched. It stays null until the first fetch
     * succeeds, and each caller checks it before use.
     */
    private static WeixinInfo mWeixinInfo;
    
    /**
     * Fetched again on every onViewCreated; a failure keeps whatever value an earlier fetch
     * stored.
     */
    private static void initWeixinInfo(){
        HttpManagerNew.getInstance().getHttpService().fetchPigaiWeixinInfo()
                      .subscribeOn(Schedulers.io())
                      .unsubscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new CommonSubscriber<WeixinInfo>() {
                          @Override
                          protected void success(final WeixinInfo weixinInfo) {
                              mWeixinInfo = weixinInfo;
                          }
                          
                          @Override
                          protected void error(Throwable e) {
                          }
                      });
    }
    
    /**
     * Stores the caller's list itself, so pages later added by markTargetPageUpload also appear in
     * it; null becomes an empty list.
     */
    public void setUploadedPages(ArrayList<String> uploadedPages) {
        mUploadedPages = uploadedPages;
        if(mUploadedPages == null){
            mUploadedPages = new ArrayList<>();
        }
    }
    
    /**
     * The string must match Integer.toString of the page number exactly, because contains compares
     * with equals.
     */
    private boolean checkTargetPageUploaded(String page){
        if(mUploadedPages == null){
            mUploadedPages = new ArrayList<>();
        }
        return mUploadedPages.contains(page);
    }
    
    /**
     * Adds a page only once; the list only grows here.
     */
    private void markTargetPageUpload(String page){
        if(mUploadedPages == null){
            mUploadedPages = new ArrayList<>();
        }
        if(mUploadedPages.contains(page)) return;
        mUploadedPages.add(page);
    }
    
    /**
     * Runs the request on an IO thread and calls the listener on the main thread, always with
     * isRefresh false. A null listener drops the result, and errors reach it only as a message
     * string.
     */
    private void fetchBookStateInfos(final OnRequestListener<PageStateInfo> listener, int bookType) {
        HttpManagerNew.getInstance()
                      .getHttpService()
                      .fetchUploadStatus(mBookId,bookType)
                      .subscribeOn(Schedulers.io())
                      .unsubscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new CommonSubscriber<PageStateInfo>() {
                          @Override
                          protected void error(Throwable e) {
                              if(listener != null){
                                  listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e),false);
                              }
                          }
                          
                          @Override
                          protected void success(PageStateInfo pageStateInfo) {
                              if(listener != null){
                                  listener.onSuccess(pageStateInfo,false);
                              }
                          }
                      });
    }
    
    /**
     * Uses the cached page states when present. Otherwise it shows a loading dialog, fetches the
     * states with mType, caches them and opens the chooser. On failure only a toast appears, so
     * the listener is never called and nothing is uploaded.
     */
    private void preparePageStatusAndShowChoosePageDialog(final OnRequestListener<Integer> listener) {
        if (mPageStateInfo == null || mPageStateInfo.page_status == null) {
            final AlertDialog mLoadingDialog = DialogFactory.loading2()
                                            .message("数据加载中")
                                            .show(getActivity());
            fetchBookStateInfos(new OnRequestListener<PageStateInfo>() {
                @Override
                public void onSuccess(PageStateInfo result,boolean isRefresh) {
                    DialogFactory.dismiss(mLoadingDialog);
                    
                    mPageStateInfo = result;
                    showChoosePageDialog2(result, listener);
                }
                
                @Override
                public void onFailure(String errMsg,boolean isRefresh) {
                    DialogFactory.dismiss(mLoadingDialog);
                    ToastUtil.toast("获取数据失败:" + errMsg);
                }
            },mType);
        } else {
            showChoosePageDialog2(mPageStateInfo, listener);
        }
    }
    
    /**
     * The content view, adapter and click handlers are created on the first call only; the data
     * list and page states given to the adapter then are kept for later shows. Every call updates
     * the page label, scrolls to and selects the current pager item, and shows the dialog.
     */
    private void showChoosePageDialog2(PageStateInfo pageStateInfo, final OnRequestListener<Integer> listener) {
        mChoosePageDialog2Listener = listener;
        if (mChoosePageDialog2ContentView == null) {
            mChoosePageDialog2ContentView = LayoutInflater.from(getActivity())
                                                          .inflate(R.layout.dialog_book_analysis_choose_page2, null);
            mTvCurrentPage = mChoosePageDialog2ContentView.findViewById(R.id.dialog_book_analysis_choose_page2_tv_currentPage);
            
            TextView tvNotice = mChoosePageDialog2ContentView.findViewById(R.id.dialog_book_analysis_choose_page2_tv_notice);
            mRvPages = mChoosePageDialog2ContentView.findViewById(R.id.dialog_book_analysis_choose2_page_rv);
            TextView tvCancel = mChoosePageDialog2ContentView.findViewById(R.id.dialog_book_analysis_choose_page2_tv_cancel);
            TextView tvOk = mChoosePageDialog2ContentView.findViewById(R.id.dialog_book_analysis_choose_page2_tv_ok);
            
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFactory.dismiss(mChoosePageDialog2Dialog);
                }
            });
            
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected value is a pager index, which onUploadBtnClicked compares with
                    // the item's own position.
                    if (mChoosePageDialog2Listener != null && mPageStateAdapter != null) {
                        mChoosePageDialog2Listener.onSuccess(mPageStateAdapter.getSelectedIndex(),false);
                    }
                    DialogFactory.dismiss(mChoosePageDialog2Dialog);
                }
            });
            
            mPageStateAdapter = new PageStateAdapter2();
            mPageStateAdapter.setDatas(mPageAndIndex);
            mPageStateAdapter.setPageStates(pageStateInfo.page_status);
            // A tap only moves the selection and updates the label; the choice is made with the OK
            // button.
            mPageStateAdapter.setOnItemClickListener(new OnItemClickListener<PageAndIndex>() {
                @Override
                public void onItemClick(PageAndIndex pageAndIndex, int pos) {
                    mPageStateAdapter.onSelected(pos);
                    int currentPageByIndex = pageAndIndex.page;
                    mTvCurrentPage.setText
                            (
                                    Html.fromHtml
                                            (
                                                    "请核对要上传的页码:<font color=\"red\">" + currentPageByIndex + "</font>"));
                }
            });
            
            mPageStateAdapter.setType(mType);
            mRvPages.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mRvPages.setAdapter(mPageStateAdapter);
        }
        // The label starts on the book page of the current pager item, so index 4 mapped to page
        // 12 shows 12.
        int currentPageByIndex = getCurrentPageByIndex(mViewPager.getCurrentItem());
        
        mTvCurrentPage.setText(Html.fromHtml("请核对要上传的页码:<font color=\"red\">" + currentPageByIndex + "</font>"));
        mRvPages.scrollToPosition(mViewPager.getCurrentItem());
        // Both run later through the handler helper: the selection of the current item at 100 ms,
        // then handleItemChanges at 200 ms, after the scroll and show requested in this call. Each
        // checks that the adapter exists.
        HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
                if (mPageStateAdapter != null) {
                    mPageStateAdapter.handleItemChanges();
                }
            }
        },200);
        HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
                if (mPageStateAdapter != null) {
                    mPageStateAdapter.onSelected(mViewPager.getCurrentItem());
                }
            }
        },100);
        // Sized to four fifths of the screen in each direction and not cancelable, so only Cancel
        // or OK closes it.
        if (mChoosePageDialog2Dialog == null) {
            mChoosePageDialog2Dialog = DialogFactory.custom().
                    layout(mChoosePageDialog2ContentView).height(ScreenUtil.getScreenHeight() * 4 / 5).width(ScreenUtil.getScreenWidth() * 4 / 5).cancelable(false).roundedRadius(6).show(getActivity());
        } else {
            mChoosePageDialog2Dialog.show();
        }
    }
    
    /**
     * Lets the grid chooser show the new state the next time it opens; does nothing if it was
     * never built.
     */
    private void refreshChoosePageDialog2DialogWhenUploadingSuccess(int pagerPosition,int page){
        if(mPageStateAdapter != null){
            mPageStateAdapter.uploadCompleted(pagerPosition, page);
        }
    }
    
    /**
     * Number-picker chooser, built anew on every call. It lists each mapped book page as a string,
     * starts on the current pager index and reports the index of the picked string. With pages 3,
     * 4 and 7 and item 1 showing, the label reads 4, and picking 7 gives indexOf 2. If a page
     * number appears twice, indexOf returns its first index.
     */
    private void showChoosePageDialog(final OnRequestListener<Integer> listener) {
        final List<PageAndIndex> pageAndIndex = mPageAndIndex;
        final List<String> pages = new ArrayList<>(pageAndIndex == null ? 0 : pageAndIndex.size());
        if (pageAndIndex != null) {
            for (PageAndIndex andIndex : pageAndIndex) {
                pages.add(Integer.toString(andIndex.page));
            }
        }
        final int pagerIndex = mViewPager.getCurrentItem();
        // An index beyond the mapping shows an empty label instead of throwing.
        String currentPage = pagerIndex < pages.size() ? pages.get(pagerIndex) : "";
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_book_analysis_choose_page, null);
        ((TextView) contentView.findViewById(R.id.dialog_book_analysis_choose_page_tv_currentPage)).setText(Html.fromHtml("请核对要上传的页码:<font color=\"red\">" + currentPage + "</font>"));
        final AlertDialog mChoosePageDialog = DialogFactory.custom().layout(contentView).cancelable(false).show(getActivity());
        final NumberPickerView numberPicker = contentView.findViewById(R.id.dialog_book_analysis_choose_page_picker);
        numberPicker.refreshByNewDisplayedValues(pages.toArray(new String[0]));
        numberPicker.setValue(pagerIndex);
        contentView.findViewById(R.id.dialog_book_analysis_choose_page_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.dismiss(mChoosePageDialog);
                if (listener != null) {
                    String currValue = numberPicker.getContentByCurrValue();
                    listener.onSuccess(pages.indexOf(currValue),false);
                }
            }
        });
        contentView.findViewById(R.id.dialog_book_analysis_choose_page_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                DialogFactory.dismiss(mChoosePageDialog);
            }
        });
    }
    
    /**
     * True while a re-upload notice is on screen. onItemChanged and initItem check it so a second
     * notice is not stacked, and the notice's dismiss callback clears it.
     */
    private boolean isDialogShowing = false;
    
    /**
     * Starts the upload flow for a pager index and moves the pager there. Nothing happens before
     * init has built the adapter, and the flow runs only when that item's holder is cached, i.e.
     * instantiated. The page switch waits 300 ms and is dropped if the activity is destroyed by
     * then.
     */
    public void uploadHomework(final int pager,boolean showChoosePageDialog){
        if(mPagerAdapter != null){
            if(mPagerAdapter.getViewHolderForPosition(pager) != null){
                if(mPagerAdapter != null){
                    mPagerAdapter.onUploadBtnClicked(pager,showChoosePageDialog);
                }
            }
            if(mViewPager.getCurrentItem() != pager){
                HandlerUtils.getInstance().postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if(Checker.assertActivityDestroyed(getActivity())) return;
                        mViewPager.setCurrentItem(pager);
                    }
                },300);
            }
        }
    }
    
    /**
     * Acts only when the host is a BookAnalysisActivity; the host's continue prompt is shown only
     * when the uploaded item's continue button was visible.
     */
    private void notifyHomeworkStatusChanged(boolean showContinueUploadButton){
        FragmentActivity activity = getActivity();
        if(activity==null || !(activity instanceof BookAnalysisActivity)) return;
        BookAnalysisActivity mActivity = (BookAnalysisActivity) activity;
        mActivity.notifyHomeworkStatusChanged();
        if(showContinueUploadButton)
            mActivity.showContinueUploadHomework();
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_homework, container, false);
    }
    
    private void initViewBinder(View rootView) {
        mViewPager = rootView.findViewById(R.id.my_homework_vp);
    }
    
    /**
     * Binds the pager and starts the contact info fetch. It builds the pager only when a book was
     * set beforehand; otherwise onViewStateRestored may build it from saved state.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewBinder(view);
        initWeixinInfo();
        Logger.d("2.MyHomeworkFragment.onViewCreated() bookid="+mBookId+",time="+System.currentTimeMillis());
        if (mBookId != 0) {
            init();
        }
    }
    
    /**
     * On each page selection it is marked changed and notifies observers with the new pager index
     * as an Integer; onDestroy drops the observers.
     */
    public BookAnalysisActivity.DataChangedObservable mObservable = new BookAnalysisActivity.DataChangedObservable();
    
    public void registerObserver(Observer observer) {
        mObservable.addObserver(observer);
        Logger.d("MyHomeworkFragment.registerObserver:" + observer);
    }
    
    /**
     * Drops the observers and calls clear on the handler helper used for the delayed chooser
     * updates and page switch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mObservable != null) {
            mObservable.deleteObservers();
        }
        
        HandlerUtils.getInstance().clear();
    }
    
    /**
     * Creates a new adapter for mBookId and maxPage and attaches it. Each page selection goes out
     * three ways: the observable gets the index, the adapter shows a re-upload notice if one is
     * needed, and EventBus gets the bare Integer. Scroll offsets and scroll states are posted as
     * events too. The pending index is applied last, and only when it is above 0.
     */
    private void init() {
        Logger.d("4.MyHomeworkFragment.init() time="+System.currentTimeMillis());
        
        mPagerAdapter = new PagerAdapter(mBookId, maxPage);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                EventBus.getDefault().post(PageScrolledEvent.newInstance(position, positionOffset, positionOffsetPixels));
            }
            
            @Override
            public void onPageSelected(int position) {
                if (mObservable != null) {
                    mObservable.setChanged();
                    mObservable.notifyObservers(Integer.valueOf(position));
                }
                
                if(mPagerAdapter != null){
                    mPagerAdapter.onItemChanged(position);
                }
                
                EventBus.getDefault().post(Integer.valueOf(position));
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                EventBus.getDefault().post(PageScrollStateChangedEvent.newInstance(state));
            }
        });
        if (mPeddingPageIndex > 0) {
            mViewPager.setCurrentItem(mPeddingPageIndex);
        }
        Logger.d("4.1.MyHomeworkFragment ="+this);
    }
    
    private boolean mCurrentShowing = false;
    
    public void onShow(boolean show) {
        mCurrentShowing = show;
    }
    
    /**
     * One progress dialog, reused for every message.
     */
    private ProgressDialog mLoadingDialog;
    
    public void showLoading(String description) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
        }
        // The dialog is dismissed and shown again, so a message change while it is up still ends
        // with it visible.
        mLoadingDialog.setMessage(description);
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog.show();
    }
    
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
    
    private int mPeddingPageIndex;
    
    /**
     * Ignores calls before init and indexes outside 0 to count-1. A valid index is also kept as
     * pending, so show can return to it.
     */
    public void changePage(int indexPage) {
        if(mPagerAdapter == null) return;
        if (indexPage >= 0 && indexPage < mPagerAdapter.getCount()) {
            mPeddingPageIndex = indexPage;
            mViewPager.setCurrentItem(indexPage);
        }
    }
    
    /**
     * Only records the index; show applies it later.
     */
    public void changePendingPage(int indexPage){
        mPeddingPageIndex = indexPage;
    }
    
    /**
     * Scrolls with animation to the pending index when it differs from the current item; does
     * nothing before the view exists.
     */
    public void show(){
        Logger.d("999.MyHomeworkFragment.show:() mPagerAdapter==null?"+(mPagerAdapter==null));
        if(mViewPager != null && mPeddingPageIndex != mViewPager.getCurrentItem()) {
            mViewPager.setCurrentItem(mPeddingPageIndex, true);
        }
        Logger.d("999.MyHomeworkFragment ="+this);
    }
    
    public void hide(){
    }
    
    @Override
    public void update(Observable o, Object arg) {
        Logger.d("MyHomeworkFragment.update:arg=" + arg);
        Logger.d("MyHomeworkFragment.mPeddingPageIndex=" + mPeddingPageIndex);
    }
    
    /**
     * Fetched the first time the copy button is used.
     */
    private ClipboardManager mCm;
    
    /**
     * Opens a chat with the number in mWeixinInfo.qq; the click handler that calls it checks
     * mWeixinInfo first. A toast appears instead when the package is not installed or no activity
     * resolves the view intent.
     */
    private void openQQ(){
        if(Checker.checkApkExist(MyApp.getAppContext(),"com.tencent.mobileqq")){
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + mWeixinInfo.qq;
            Intent intent = new Intent("android.intent.action.VIEW",Uri.parse(qqUrl));
            if(intent.resolveActivity(MyApp.getAppContext().getPackageManager())!=null) {
                startActivity(intent);
            }else{
                ToastUtil.toast("打开QQ出现错误，请检查是否已经安装QQ");
            }
        }else{
            ToastUtil.toast("请先安装QQ!");
        }
    }
    
    /**
     * Shows the note and id from mWeixinInfo with a button that puts the id on the clipboard.
     * showCopy sets whether the dialog can be cancelled: true when it opens from an item's icon,
     * false when it opens after a homework post.
     */
    private void showWeixinDialog(boolean showCopy){
        DialogFactory.message().button("复制此微信号", new Runnable() {
            @Override
            public void run() {
                if (mCm == null) {
                    mCm = (ClipboardManager) MyApp.getAppContext()
                                                                  .getSystemService(Context.CLIPBOARD_SERVICE);
                }
                mCm.setPrimaryClip(ClipData.newPlainText(null, mWeixinInfo.weixin));
                ToastUtil.toast("复制成功!请黏贴到微信搜索框中搜索并关注。");
            }
        }).message(mWeixinInfo.note+":"+mWeixinInfo.weixin)
                .cancelable(showCopy)
                .buttonColor(Color.parseColor("#FF6666"))
                .show(getActivity());
    }
    
    /**
     * The one task in flight. onUploadBtnClicked fills it, onActivityResult gives it an image URI,
     * the upload pipeline reads it, and uploadCompleted resets it.
     */
    private UploadTask mTask;
    
    private void openCamera(UploadTask task){
        mTask = task;
        ToastUtil.toastCS("其他异常", false);
    }
    
    private void openCamera2(UploadTask task){
        ToastUtil.toastCS("未知错误!", false);
    }
    
    private Uri mCroppedImageUri;
    
    /**
     * Request 10000 carries the image under IMAGE. Request 4397 carries it under ImageUri, with an
     * optional page. Both hand mTask to uploadImageAndAssociate2, and nothing uploads when mTask
     * is null. Request 10000 also reaches the final else, so super receives it too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra("IMAGE");
            if (uri != null) {
                if(mTask != null) {
                    mTask.uri = uri;
                    uploadImageAndAssociate2(mTask);
                }
            }
        }
        
        if(requestCode == 10002){
            if (resultCode == Activity.RESULT_OK && data!=null) {
                Uri uri = data.getParcelableExtra("IMAGE");
                Logger.d("拍照完成!");
                if (uri != null) {
                    ToastUtil.toastCS("其他异常", false);
                }
            }
        }else if(requestCode == 123){
            if (resultCode == Activity.RESULT_OK) {
                Logger.d("拍照完成!");
                if (mCroppedImageUri != null) {
                    Logger.d("开始裁剪!");
                    ToastUtil.toastCS("其他异常", false);
                }
            }
        } else if(requestCode == 4397){
            Logger.d("裁剪完成!");
            if(resultCode == Activity.RESULT_OK && data!=null){
                // When the result names a book page, it is mapped to a pager index. If that index
                // differs from the task's position, the pager moves there and changedPosition
                // redirects the upload; for example, position 2 with page 20 at index 5 moves to
                // item 5 and uploads for page 20. A page of -1 keeps the original target.
                Uri croppedUri = data.getParcelableExtra("ImageUri");
                int page = data.getIntExtra("page",-1);
                if(croppedUri != null && mTask != null){
                    Logger.d("开始上传!");
                    mTask.uri = croppedUri;
                    if(page != -1){
                        int index = BookAnalysisActivity.getIndexByPageStatic(mPageAndIndex, page);
                        if(mTask.position != index) {
                            mViewPager.setCurrentItem(index);
                            mTask.changedPosition = index;
                        }
                    }
                    uploadImageAndAssociate2(mTask);
                }
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * Compresses the image to JPEG at quality 90 on an IO thread, then uploads it as multipart
     * field file with the book, page, type and UI type; the result is handled on the main thread.
     * A null result or an exception from compression becomes an empty array, which the next step
     * turns into an error, so the error toast appears instead of an empty upload.
     */
    private void uploadImageAndAssociate2(final UploadTask task){
        showLoading("上传中...");
        io.reactivex.Observable.just(task.uri)
                               .observeOn(Schedulers.io())
                               .map(new FunctionAdapter<Uri, byte[]>() {
                                   @Override
                                   public byte[] call(Uri uri) {
                                       byte[] img;
                                       try {
                                           img = (byte[]) Kirino.with(getActivity())
                                                       .load(uri)
                                                       .quality(90)
                                                       .focusAlpha(false)
                                                       .build()
                                                       .startSync();
                                           if (img == null) {
                                               img = new byte[0];
                                           }
                                           Logger.d("压缩成功:" + img.length);
                                       } catch (Exception e) {
                                           img = new byte[0];
                                           Logger.d("压缩失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                                       }
                                       return img;
                                   }
                               })
                               .flatMap(new FunctionAdapter<byte[], io.reactivex.Observable<NewApiBaseEntity<TestData>>>() {
                                   @Override
                                   public io.reactivex.Observable<NewApiBaseEntity<TestData>> call(byte[] bytes) {
                                       if (bytes == null || bytes.length == 0)
                                           return io.reactivex.Observable.error(new Throwable("提交失败!"));
                                       // The page comes from changedPosition when onActivityResult
                                       // redirected the task, and otherwise from the original
                                       // position.
                                       int currentPage;
                                       if(mTask.changedPosition != -1){
                                           currentPage = getCurrentPageByIndex(mTask.changedPosition);
                                       }else {
                                           currentPage = getCurrentPageByIndex(mTask.position);
                                       }
                                       int type = mTask.uploadType;
                                       // The UI type is sent only for upload types 1 and 3; other
                                       // types send 0.
                                       int i = 0;
                                       if(type == 1 || type == 3)
                                           i = MyApp.getAppContext().getUiType(mBookId);
                                       
                                       okhttp3.MultipartBody.Part img = MultipartBody.Part.createFormData("file", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));
                                       return HttpManagerNew.getInstance().getHttpService().uploadHomework(img,mBookId,currentPage,mType, i);
                                   }
                               })
                               .subscribeOn(Schedulers.io())
                               .unsubscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new CommonSubscriber<TestData>() {
                                   @Override
                                   protected void error(Throwable e) {
                                       dismissLoading();
                                       ToastUtil.toast("上传失败:" + e.getMessage());
                                   }
                                   
                                   @Override
                                   protected void success(TestData result) {
                                       Logger.d("uploadHomework:"+result);
                                       dismissLoading();
                                       // A null result counts as no reward and no image URL.
                                       int qingdou = 0;
                                       if (result != null) {
                                           qingdou = result.qingdou;
                                       }
                                       if (qingdou == 0) {
                                           ToastUtil.toastL("上传成功!");
                                       } else {
                                           ToastUtil.toastL("上传成功,奖励" + qingdou + "青豆!");
                                       }
                                       task.url = result != null ? result.img : null;
                                       task.testData = result;
                                       // Read before uploadCompleted, because that resets the task
                                       // and sets changedPosition back to -1.
                                       int pagerPosition;
                                       if(mTask.changedPosition != -1){
                                           pagerPosition = mTask.changedPosition;
                                       }else {
                                           pagerPosition = mTask.position;
                                       }
                                       int page = getCurrentPageByIndex(pagerPosition);
                                       // Recorded before the item is recreated, so the rebuilt
                                       // item and the continue button already see the page as
                                       // uploaded.
                                       onPageStatusChanged(pagerPosition, true);
                                       // Kept here because uploadCompleted releases the task,
                                       // which sets its viewHolder to null.
                                       final PagerViewHolder uploadedHolder = task.viewHolder;
                                       
                                       if (mPagerAdapter != null) {
                                           mPagerAdapter.uploadCompleted(task);
                                       }
                                       
                                       refreshChoosePageDialog2DialogWhenUploadingSuccess(pagerPosition,page);
                                       
                                       UploadAnswerOrContent answerOrContent = new UploadAnswerOrContent();
                                       answerOrContent.bookid = task.bookid;
                                       answerOrContent.status = 1;
                                       answerOrContent.note = "待解析";
                                       answerOrContent.page = task.position + 1;
                                       if (!TextUtils.isEmpty(task.url)) {
                                           if (task.url.startsWith("http")) {
                                               answerOrContent.img = task.url;
                                           } else {
                                               answerOrContent.img = "http://uploads.example/" + task.url;
                                           }
                                       }
                                       EventBus.getDefault().post(new ChangeViewPagerIndexEvent(0));
                                       try {
                                           // The holder captured before the release decides
                                           // whether the activity also shows its continue prompt;
                                           // an exception here is caught and ignored.
                                           notifyHomeworkStatusChanged(uploadedHolder.mRlContinueUpload.getVisibility() == View.VISIBLE);
                                       }catch (Exception e){
                                       
                                       }
                                   }
                               });
    }
    
    private void uploadImageAndAssociate(final UploadTask task) {
        showLoading("上传中...");
        io.reactivex.Observable.just(task.uri)
                               .observeOn(Schedulers.io())
                               .map(new FunctionAdapter<Uri, byte[]>() {
                                   @Override
                                   public byte[] call(Uri uri) {
                                       byte[] img;
                                       try {
                                           img = (byte[]) Kirino.with(getActivity())
                                                       .load(uri)
                                                       .quality(90)
                                                       .focusAlpha(false)
                                                       .build()
                                                       .startSync();
                                           if (img == null) {
                                               img = new byte[0];
                                           }
                                           Logger.d("压缩成功:" + img.length);
                                       } catch (Exception e) {
                                           img = new byte[0];
                                           Logger.d("压缩失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                                       }
                                       return img;
                                   }
                               })
                               .flatMap(new Func1<byte[], io.reactivex.Observable<StringEntity>>() {
                                   @Override
                                   public io.reactivex.Observable<StringEntity> call(byte[] image) {
                                       okhttp3.MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), image));
                                       return HttpManagerNew
                                               .getInstance()
                                               .getHttpService()
                                               .upload(part, "homework");
                                   }
                               })
                               .flatMap(new Func1<StringEntity, io.reactivex.Observable<NewApiBaseEntity<HashMap<String,String>>>>() {
                                   @Override
                                   public io.reactivex.Observable<NewApiBaseEntity<HashMap<String,String>>> call(StringEntity stringEntity) {
                                       if (stringEntity != null && stringEntity.getCode() == 0) {
                                           String img = stringEntity.getResult();
                                           mTask.url = img;
                                           
                                           int currentPage;
                                           if(mTask.changedPosition != -1){
                                               currentPage = getCurrentPageByIndex(mTask.changedPosition);
                                           }else {
                                               currentPage = getCurrentPageByIndex(mTask.position);
                                           }
                                           
                                           int type = mTask.uploadType;
                                           int zxType = 0;
                                           if(type == 1 || type == 3){
                                               zxType = MyApp.getAppContext().getUiType(mBookId);
                                           }
    
    
                                           Logger.d("按钮类型:"+type+",弹窗类型:"+MyApp.getAppContext().getUiType(mBookId)+",最终提交的参数为:"+zxType);
    
                                           return HttpManagerNew.getInstance()
                                                                          .getHttpService()
                                                                          .associateImageWithBookPage(mTask.bookid, currentPage,mType, mTask.url,zxType);
                                       } else {
                                           return io.reactivex.Observable.error(new Throwable("提交失败!"));
                                       }
                                   }
                               })
                               .subscribeOn(Schedulers.io())
                               .unsubscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new CommonSubscriber<HashMap<String,String>>() {
                                   @Override
                                   protected void error(Throwable e) {
                                       dismissLoading();
                                       ToastUtil.toast("上传失败:" + e.getMessage());
                                   }
                                   
                                   @Override
                                   protected void success(HashMap<String,String> result) {
                                       dismissLoading();
                                       String qingdou = null;
                                       if(result != null){
                                           qingdou = result.get("qingdou");
                                       }
                                       if (TextUtils.isEmpty(qingdou) || TextUtils.equals("0", qingdou)) {
                                           ToastUtil.toastL("上传成功!");
                                       } else {
                                           ToastUtil.toastL("上传成功,奖励" + qingdou + "青豆!");
                                       }
                                       
                                       int pagerPosition;
                                       if(mTask.changedPosition != -1){
                                           pagerPosition = mTask.changedPosition;
                                       }else {
                                           pagerPosition = mTask.position;
                                       }
                                       int page = getCurrentPageByIndex(pagerPosition);
                                       onPageStatusChanged(pagerPosition, true);
                                       
                                       if (mPagerAdapter != null) {
                                           mPagerAdapter.uploadCompleted(task);
                                       }
                                       
                                       refreshChoosePageDialog2DialogWhenUploadingSuccess(pagerPosition,page);
                                       
                                       UploadAnswerOrContent answerOrContent = new UploadAnswerOrContent();
                                       answerOrContent.bookid = task.bookid;
                                       answerOrContent.status = 1;
                                       answerOrContent.note = "待解析";
                                       answerOrContent.page = task.position + 1;
                                       if (!TextUtils.isEmpty(task.url)) {
                                           if (task.url.startsWith("http")) {
                                               answerOrContent.img = task.url;
                                           } else {
                                               answerOrContent.img = "http://uploads.example/" + task.url;
                                           }
                                       }
                                       try {
                                           notifyHomeworkStatusChanged(task.viewHolder.mRlContinueUpload.getVisibility() == View.VISIBLE);
                                       }catch (Exception e){
                                       
                                       }
                                   }
                               });
    }
    
    /**
     * Turns a pager index into a book page number through the static helper and the current
     * mapping.
     */
    private int getCurrentPageByIndex(int index){
        return BookAnalysisActivity.getPageByIndexStatic(mPageAndIndex, index);
    }
    
    /**
     * Returns mTask, creating it on first use, after resetting it, so the previous task's fields
     * are gone; callers fill it after this call.
     */
    public UploadTask getUploadTask(){
        if (mTask == null) {
            mTask = new UploadTask();
        }
        mTask.release();
        return mTask;
    }
    
    /**
     * Fields hold -1 or null after release; a changedPosition of -1 means the upload targets
     * position.
     */
    static class UploadTask {
        private int changedPosition;
        private int position;
        private Uri uri;
        private String url;
        private int bookid;
        private int status;
        private int uploadType;
        private TestData testData;
        private PagerViewHolder viewHolder;
        
        public void release() {
            viewHolder = null;
            position = -1;
            bookid = -1;
            status = -1;
            url = null;
            changedPosition = -1;
            uri = null;
            uploadType = -1;
            testData = null;
        }
    }
    
    /**
     * Holds the views of one pager item together with the page's AreaInfo, book id and pager
     * position; created in instantiateItem and cached by position in the adapter.
     */
    public class PagerViewHolder {
        public void setmBookid(int mBookid) {
            this.mBookid = mBookid;
        }
        
        public int getmBookid() {
            return mBookid;
        }
        
        public PagerViewHolder(View rootView) {
            this.rootView = rootView;
            mLlUploaded = rootView.findViewById(R.id.item_my_homework_vp_ll_uploaded);
            mIvWeixinInfo = rootView.findViewById(R.id.iv_weixin_info);
            mIvQQInfo = rootView.findViewById(R.id.iv_qq_info);
            mScaleImageView = rootView.findViewById(R.id.item_my_homework_vp_iv_homework);
            mAnalysisView = rootView.findViewById(R.id.item_my_homework_vp_analysisview);
            mRlContinueUpload = rootView.findViewById(R.id.item_my_homework_vp_rl_continue_upload);
            mTvUploadNext = rootView.findViewById(R.id.item_my_homework_vp_tv_upload_next);
            mLlPostHomework = rootView.findViewById(R.id.item_my_homework_vp_ll_postHomework);
            mTvHomeworkStatus = rootView.findViewById(R.id.item_my_homework_vp_tv_homework_status);
            mRlUnupload = rootView.findViewById(R.id.item_my_homework_vp_rl_unupload);
            mTvCurrentPage = rootView.findViewById(R.id.item_my_homework_vp_tv_currentPage);
            mIvCamera = rootView.findViewById(R.id.item_my_homework_vp_iv_upload_homeowrk);
            mTvPageIndicator = rootView.findViewById(R.id.item_my_homework_vp_tv_pageIndicator);
            mRlLoading = rootView.findViewById(R.id.item_my_homework_rl_loading);
            mIvClose = rootView.findViewById(R.id.item_my_homework_vp_iv_close);
            mTvRetakePhoto = rootView.findViewById(R.id.item_my_homework_vp_tv_homework_retakePhoto);
        }
        
        private View rootView;
        private PhotoView mScaleImageView;
        private LinearLayout mLlUploaded;
        private AnalysisView mAnalysisView;
        private RelativeLayout mRlContinueUpload;
        private TextView mTvUploadNext;
        private LinearLayout mLlPostHomework;
        private TextView mTvHomeworkStatus;
        private RelativeLayout mRlUnupload;
        private ImageView mIvClose;
        private TextView mTvRetakePhoto;
        private TextView mTvCurrentPage;
        private ImageView mIvCamera;
        private TextView mTvPageIndicator;
        private RelativeLayout mRlLoading;
        private ImageView mIvWeixinInfo;
        private ImageView mIvQQInfo;
        /**
         * Set when the page's data arrives and null until then; initItem reads img, status, pos
         * and point from it.
         */
        public AreaInfo mAreaInfo;
        public int mBookid;
        public int mPosition;
        public int type;
        
        public int getType() {
            return type;
        }
        
        public void setType(int type) {
            this.type = type;
        }
        
        public void setmAreaInfo(AreaInfo mAreaInfo) {
            this.mAreaInfo = mAreaInfo;
        }
        
        public AreaInfo getmAreaInfo() {
            return mAreaInfo;
        }
        
        public void setmPosition(int position) {
            this.mPosition = position;
        }
        
        public int getmPosition() {
            return mPosition;
        }
    }
    
    /**
     * Pager with a fixed count of maxPage items. Each item is inflated on demand, cached by
     * position while attached, and fills itself once its server data arrives. A finished upload
     * recreates only that item, through mRefreshPage and getItemPosition.
     */
    public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private int mBookid;
        /**
         * Holders of the items now instantiated, keyed by pager position; destroyItem removes
         * them, so lookups for far pages return null.
         */
        private Map<Integer, PagerViewHolder> mCacheRootViews;
        /**
         * AreaInfo for each instantiated position, kept alongside the holders.
         */
        private Map<Integer, AreaInfo> mCacheAreaInfos;
        private int mPageSize;
        /**
         * Limits the load-error toast to one per adapter, even when several items fail.
         */
        public boolean mErroHasShown = false;
        
        public PagerAdapter(int bookid, int maxPage) {
            this.mBookid = bookid;
            mCacheRootViews = new HashMap<>();
            mCacheAreaInfos = new HashMap<>();
            mPageSize = maxPage;
        }
        
        /**
         * Position to recreate on the next notifyDataSetChanged; -1 means none.
         */
        private int mRefreshPage = -1;
        
        public void changeRefreshPage(int pos) {
            mRefreshPage = pos;
        }
        
        /**
         * Null when the item at that position is not instantiated.
         */
        public View getRootViewForPosition(int position) {
            PagerViewHolder holder = mCacheRootViews.get(position);
            return holder == null ? null : holder.rootView;
        }
        
        public PagerViewHolder getViewHolderForPosition(int position) {
            return mCacheRootViews.get(position);
        }
        
        @Override
        public int getItemPosition(Object object) {
            // Only the page marked for refresh is recreated
            Object viewTag = ((View)object).getTag();
            // The tag is the position set in instantiateItem. The mark is cleared on its first
            // match, so a later notify leaves the page alone. With mark 3, item 3 returns
            // POSITION_NONE and is destroyed and instantiated again, which refetches its data; the
            // other items return POSITION_UNCHANGED.
            if(viewTag!=null && viewTag instanceof Integer){
                Integer pos = (Integer) viewTag;
                if(mRefreshPage == pos.intValue()){
                    mRefreshPage = -1;
                    return POSITION_NONE;
                }
                return POSITION_UNCHANGED;
            }else{
                return super.getItemPosition(object);
            }
        }
        
        /**
         * Called on each page selection. Shows a re-upload notice for a page whose status is 5,
         * unless a notice is already up or the item or its data is missing; confirming clicks the
         * item's camera button, which starts the upload flow.
         */
        public void onItemChanged(int position){
            if(isDialogShowing) return;
            final PagerViewHolder pagerViewHolder = getViewHolderForPosition(position);
            if(pagerViewHolder == null) return;
            AreaInfo areaInfo = pagerViewHolder.getmAreaInfo();
            if(areaInfo != null && areaInfo.status == 5){
                DialogFactory.notice()
                             .message("该页面需要重新上传!")
                             .leftButton("取消", null)
                             .rightButton("确定", new Runnable() {
                                 @Override
                                 public void run() {
                                     pagerViewHolder.mIvCamera.performClick();
                                 }
                             }).rightButtonColor(Color.parseColor("#FF6666"))
                             .dismiss(new Runnable() {
                                 @Override
                                 public void run() {
                                    isDialogShowing = false;
                                 }
                             })
                             .show(getActivity());
                isDialogShowing = true;
            }
        }
        
        @Override
        public int getCount() {
            return mPageSize;
        }
        
        /**
         * Finds the uploaded item's position the same way the pipeline did, marks it for refresh
         * and notifies, so getItemPosition recreates only that item. It then resets the task and
         * posts the book page in a HomeworkHasUploadedEvent. If the item is not cached, the method
         * stops first, so no refresh, reset or event happens.
         */
        public void uploadCompleted(final UploadTask task) {
            int pagerPosition;
            if(mTask.changedPosition != -1){
                pagerPosition = mTask.changedPosition;
            }else {
                pagerPosition = mTask.position;
            }
    
            final PagerViewHolder viewHolderForPosition = mPagerAdapter.getViewHolderForPosition(pagerPosition);
            if(viewHolderForPosition == null) return;
            
            // Read before release clears the positions.
            int page = getCurrentPageByIndex(pagerPosition);
            
            
            if(mPagerAdapter != null){
                mPagerAdapter.changeRefreshPage(pagerPosition);
                mPagerAdapter.notifyDataSetChanged();
            }
            
            task.release();
            
            HomeworkHasUploadedEvent homeworkHasUploadedEvent = new HomeworkHasUploadedEvent();
            homeworkHasUploadedEvent.page = page;
            EventBus.getDefault().post(homeworkHasUploadedEvent);
        }
        
        /**
         * Each value minus one is used as a pager position, so value 3 updates the item at
         * position 2; items that are not instantiated are skipped. The status label stops taking
         * clicks and focus. The contact icons, and a contact dialog that cannot be cancelled,
         * appear only when contact info with an id has loaded.
         */
        public void postHomeworkFinished(int[] page){
            for (int pg : page) {
                
                PagerViewHolder pagerViewHolder = mCacheRootViews.get(pg - 1);
                if(pagerViewHolder == null) continue;
                pagerViewHolder.mTvHomeworkStatus.setText("批改中...");
                pagerViewHolder.mTvHomeworkStatus.setBackgroundResource(R.drawable.shape_homework_review_tv_rate_bg_gray);
                pagerViewHolder.mTvHomeworkStatus.setClickable(false);
                pagerViewHolder.mTvHomeworkStatus.setLongClickable(false);
                pagerViewHolder.mTvHomeworkStatus.setFocusable(false);
                pagerViewHolder.mTvHomeworkStatus.setFocusableInTouchMode(false);
    
                if (mWeixinInfo != null && !TextUtils.isEmpty(mWeixinInfo.weixin)) {
                    pagerViewHolder.mIvWeixinInfo.setVisibility(View.VISIBLE);
                    pagerViewHolder.mIvQQInfo.setVisibility(View.VISIBLE);
                }
            }
            for (int pg : page) {
            }
            if(mWeixinInfo != null && !TextUtils.isEmpty(mWeixinInfo.weixin)){
                showWeixinDialog(false);
            }
        }
        
        /**
         * Reads the UI type for the book. When a chooser is requested and the UI type is 1 or 3,
         * the user first picks a page: type 1 uses the number picker, type 3 the grid with upload
         * states. Picking this item's own index calls this method again without a chooser; another
         * index is posted as a ShowTargetHomeworkFragmentEvent with upload set. Without a chooser,
         * the shared task is filled from the holder and a camera permission request follows the
         * notice.
         */
        private void onUploadBtnClicked(final int position,boolean showChoosePageDialog) {
            int type = MyApp.getAppContext().getUiType(mBookId);
            if (showChoosePageDialog && (type == 1 || type == 3)) {
                OnRequestListener<Integer> listener = new OnRequestListener<Integer>() {
                    @Override
                    public void onSuccess(Integer result,boolean isRefresh) {
                        if(position == result){
                            onUploadBtnClicked(position,false);
                        }else{
                            ShowTargetHomeworkFragmentEvent event = new ShowTargetHomeworkFragmentEvent(0, result, false);
                            event.upload = true;
                            event.pos = -1;
                            event.btnType = mUploadBtnType;
                            event.page = result;
                            event.showNotice = false;
                            EventBus.getDefault().post(event);
                        }
                    }
                    
                    @Override
                    public void onFailure(String errMsg,boolean isRefresh) {
                    
                    }
                };
                
                if (type == 1) {
                    showChoosePageDialog(listener);
                } else {
                    preparePageStatusAndShowChoosePageDialog(listener);
                }
            } else {
                UploadTask task = getUploadTask();
                
                final PagerViewHolder pagerViewHolder = getViewHolderForPosition(position);
                // getUploadTask has already reset the task at this point, and it stays empty when
                // the item is not cached.
                if (pagerViewHolder == null)
                    return;
                
                task.viewHolder = pagerViewHolder;
                task.bookid = pagerViewHolder.getmBookid();
                task.uploadType = mUploadBtnType;
                // Status is 0 when the item's data has not arrived.
                task.status = pagerViewHolder.getmAreaInfo() != null ? pagerViewHolder.getmAreaInfo().status : 0;
                task.position = pagerViewHolder.getmPosition();
                mTask = task;
                
                PermissionUtils.showPermissionNotice("拍作业图片需要授予<font color = '#FF0000'>相机权限</font>,是否允许?", getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        XXPermissions.with(getActivity())
                                     .permission(Manifest.permission.CAMERA)
                                     .request(new OnPermissionCallback() {
                                         @Override
                                         public void onGranted(List<String> permissions, boolean all) {
                                             // Goes ahead only when every requested permission was
                                             // granted.
                                             if (all) {
                                                 openCamera2(mTask);
                                             }
                                         }
                                         
                                         @Override
                                         public void onDenied(List<String> permissions, boolean never) {
                                             // A permanent denial shows the dialog from
                                             // PermissionUtils; a plain denial does nothing.
                                             if (never) {
                                                 PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", getActivity());
                                             }
                                         }
                                     });
                    }
                }, Manifest.permission.CAMERA);
            }
        }
        
        /**
         * Sets up one item once its AreaInfo has arrived. A non-empty img means the page has an
         * upload: it is recorded as uploaded, the layout is chosen by status, and the image is
         * loaded with the analysis overlay on top. An empty img or a null AreaInfo shows the
         * not-uploaded layout and reports the page as not uploaded.
         */
        private void initItem(final PagerViewHolder viewHolder) {
            viewHolder.mIvCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when this check returns true.
                    if(Checker.checkHostActivityForFragment(MyHomeworkFragment.this)){
                        return;
                    }
                    // Marks the upload as started from the camera button, with the chooser
                    // offered.
                    mUploadBtnType = 1;
                    onUploadBtnClicked(viewHolder.getmPosition(), true);
                }
            });
            if (viewHolder.getmAreaInfo() != null && !TextUtils.isEmpty(viewHolder.getmAreaInfo().img)) {
                Logger.d("initItem,has data:pos=" + viewHolder.mPosition);
                onPageStatusChanged(viewHolder.mPosition, true);
                viewHolder.mRlLoading.setVisibility(View.GONE);
                // Status 0 shows the uploaded layout; 1 and 2 the gray status label; 3 and 4 the
                // analysis overlay and contact icons; 5 and 6 the not-uploaded layout, with 5 also
                // prompting a re-upload. Any other value only hides the loader above.
                switch (viewHolder.getmAreaInfo().status) {
                    case 0:
                        viewHolder.mLlUploaded.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 2:
                        viewHolder.mTvHomeworkStatus.setText("批改中...");
                        viewHolder.mTvHomeworkStatus.setBackgroundResource(R.drawable.shape_homework_review_tv_rate_bg_gray);
                        if (mWeixinInfo != null && !TextUtils.isEmpty(mWeixinInfo.weixin)) {
                            viewHolder.mIvWeixinInfo.setVisibility(View.VISIBLE);
                            viewHolder.mIvQQInfo.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                    case 4:
                        viewHolder.mLlUploaded.setVisibility(View.VISIBLE);
                        viewHolder.mLlPostHomework.setVisibility(View.GONE);
                        viewHolder.mAnalysisView.setVisibility(View.VISIBLE);
                        if (mWeixinInfo != null && !TextUtils.isEmpty(mWeixinInfo.weixin)) {
                            viewHolder.mIvWeixinInfo.setVisibility(View.VISIBLE);
                            viewHolder.mIvQQInfo.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:
                        viewHolder.mRlUnupload.setVisibility(View.VISIBLE);
                        viewHolder.mLlUploaded.setVisibility(View.GONE);
                        // If a notice is already showing, initItem returns here, so the gesture,
                        // click and image setup below are skipped for this item.
                        if(isDialogShowing) return;
                        // Only the item on screen prompts at once; other items prompt through
                        // onItemChanged when they are selected.
                        if(mViewPager != null && mViewPager.getCurrentItem() == viewHolder.getmPosition()) {
                            DialogFactory.notice()
                                         .message("该页面需要重新上传!")
                                         .leftButton("取消", null)
                                         .rightButton("确定", new Runnable() {
                                             @Override
                                             public void run() {
                                                 viewHolder.mIvCamera.performClick();
                                             }
                                         }).rightButtonColor(Color.parseColor("#FF6666"))
                                         .dismiss(new Runnable() {
                                             @Override
                                             public void run() {
                                                 isDialogShowing = false;
                                             }
                                         })
                                         .show(getActivity());
                            isDialogShowing = true;
                        }
                        break;
                    case 6:
                        viewHolder.mRlUnupload.setVisibility(View.VISIBLE);
                        viewHolder.mLlUploaded.setVisibility(View.GONE);
                        break;
                }
                // Every zoom or pan changes the matrix, and the overlay is redrawn against the new
                // display rect so its areas stay on the image.
                viewHolder.mScaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                viewHolder.mScaleImageView.getAttacher()
                                          .setOnMatrixChangeListener(new OnMatrixChangedListener() {
                                              @Override
                                              public void onMatrixChanged(RectF rect) {
                                                  displayAnalysisView(viewHolder.mAnalysisView, viewHolder.getmAreaInfo(), rect);
                                              }
                                          });
                viewHolder.mScaleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FastClickChecker drops quick repeat taps.
                        if (FastClickChecker.check()) return;
                        
                        // The overlay records where the tap fell; without a recorded tap there is
                        // nothing to look up.
                        float[] clickedPosition = viewHolder.mAnalysisView.getClickedPosition();
                        if (clickedPosition == null) {
                            return;
                        }
                        
                        // A logged-in user gets the analysis dialog for the tapped question id,
                        // and an empty id means no area was hit. Anyone else is sent to the login
                        // screen.
                        if(MyApp.hasLogin) {
                            String timuid = viewHolder.mAnalysisView.getCurrentClickId(clickedPosition[0],clickedPosition[1]);
                            if(!TextUtils.isEmpty(timuid)) {
                                MyHomeworkFragment.this.showHomeworkAnalysisDialogFragment(timuid);
                            }
                        }else{
                            Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                            MyHomeworkFragment.this.startActivity(intent);
                        }
                    }
                });
                viewHolder.mAnalysisView.showJiexiBitmap(true);
                viewHolder.mAnalysisView.setOnItemClickListener(new OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item, int pos) {
                        if (FastClickChecker.check()) return;
                    }
                });
                // The overlay stays hidden without position data, and displayAnalysisView then
                // skips it.
                AreaInfo areaInfo = viewHolder.getmAreaInfo();
                if (areaInfo != null && areaInfo.pos != null && areaInfo.pos.size() > 0) {
                    viewHolder.mAnalysisView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mAnalysisView.setVisibility(View.GONE);
                }
                
                // The display rect is known only after the drawable is set, so the overlay is
                // first placed in onResourceReady. A failed load only hides the loader.
                Glide.with(getActivity())
                     .load(new CustomGlideUrl(viewHolder.getmAreaInfo().img))
                     .into(new SimpleTarget<Drawable>() {
                         @Override
                         public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                             viewHolder.mScaleImageView.setImageDrawable(resource);
                             viewHolder.mRlLoading.setVisibility(View.GONE);
                             RectF displayRect = viewHolder.mScaleImageView.getDisplayRect();
                             if (displayRect != null) {
                                 displayAnalysisView(viewHolder.mAnalysisView, viewHolder.getmAreaInfo(), displayRect);
                             }
                         }
                         
                         @Override
                         public void onLoadFailed(Drawable errorDrawable) {
                             super.onLoadFailed(errorDrawable);
                             viewHolder.mRlLoading.setVisibility(View.GONE);
                         }
                     });
            } else {
                // No uploaded image, so the not-uploaded layout is shown.
                viewHolder.mRlUnupload.setVisibility(View.VISIBLE);
                viewHolder.mLlUploaded.setVisibility(View.GONE);
                viewHolder.mRlLoading.setVisibility(View.GONE);
                Logger.d("initItem,no data:pos=" + viewHolder.mPosition);
                onPageStatusChanged(viewHolder.mPosition, false);
            }
        }
        
        /**
         * Shows the continue button when a next item exists and its page is not uploaded. The
         * check gets position + 1, the next pager index: with 10 items and this item at 3, index 4
         * is tested, and the last item never shows the button.
         */
        public void showOrHideContinueBtn(PagerViewHolder viewHolder){
            Logger.d("showOrHideContinueBtn:mPosition="+viewHolder.mPosition);
            if(checkIfNeedShowContinueUplaodBtn(mBookid,viewHolder.mPosition + 1,getCount())){
                viewHolder.mRlContinueUpload.setVisibility(View.VISIBLE);
                Logger.d("showOrHideContinueBtn:show");
            }else{
                viewHolder.mRlContinueUpload.setVisibility(View.GONE);
                Logger.d("showOrHideContinueBtn:hide");
            }
        }
        
        /**
         * Inflates and caches the holder, wires its buttons and starts the data request; the item
         * fills itself in initItem when the data arrives. The position tag lets getItemPosition
         * find the item, and the root view itself is the key that isViewFromObject compares.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Logger.d("instantiateItem,pos=" + position);
            View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_my_homework_vp, null);
            final PagerViewHolder viewHolder = new PagerViewHolder(rootView);
            viewHolder.setmBookid(mBookid);
            viewHolder.setmPosition(position);
            mCacheRootViews.put(position, viewHolder);
            
            viewHolder.mIvWeixinInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mWeixinInfo !=null && !TextUtils.isEmpty(mWeixinInfo.weixin))
                        showWeixinDialog(true);
                }
            });
            
            viewHolder.mIvQQInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mWeixinInfo !=null && !TextUtils.isEmpty(mWeixinInfo.weixin))
                        openQQ();
                }
            });
            
            viewHolder.mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.mRlContinueUpload.setVisibility(View.GONE);
                }
            });
    
            // Hidden until showOrHideContinueBtn decides, after an upload status change.
            viewHolder.mRlContinueUpload.setVisibility(View.GONE);
            
            viewHolder.mTvUploadNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uploads the next item directly, without the page chooser.
                    mUploadBtnType = 4;
                    uploadHomework(position + 1, false);
                }
            });
            viewHolder.setType(mType);
            // The label shows the book page number, not the pager index.
            int realPage = getCurrentPageByIndex(position);
            viewHolder.mTvCurrentPage.setText("本页页码:" + realPage);
            HttpManagerNew.getInstance()
                          .getHttpService()
                          .fetchUserAnalysisInfo(mBookid, mType,realPage)
                          .subscribeOn(Schedulers.io())
                          .unsubscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new CommonSubscriber<AreaInfo>() {
                              @Override
                              protected void error(Throwable e) {
                                  viewHolder.mRlLoading.setVisibility(View.GONE);
                                  // Every failure hides its own loader, but only the first failure
                                  // in an adapter is toasted.
                                  if (mPagerAdapter.mErroHasShown) return;
                                  ToastUtil.toast("获取数据失败:" + e.getMessage());
                                  mPagerAdapter.mErroHasShown = true;
                              }
                              
                              @Override
                              protected void success(AreaInfo areaInfo) {
                                  // Cached by position and given to the holder before initItem,
                                  // which reads it from the holder.
                                  mCacheAreaInfos.put(position, areaInfo);
                                  viewHolder.setmAreaInfo(areaInfo);
                                  initItem(viewHolder);
                              }
                          });
            
            container.addView(rootView);
            rootView.setTag(position);
            return rootView;
        }
    
        /**
         * position here is the next pager index. The result is true when that index is inside the
         * count and its page is not yet in mUploadedPages.
         */
        public boolean checkIfNeedShowContinueUplaodBtn(int bookid,int position,int pageCount){
            boolean isUploaded;
            isUploaded = position<pageCount&&((!MyHomeworkFragment.this.checkTargetPageUploaded(Integer.toString(MyHomeworkFragment.this.getCurrentPageByIndex(position)))));
            return isUploaded;
        }
        
        /**
         * With the caches removed, holder lookups for this position return null until the item is
         * instantiated again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mCacheRootViews.remove(position);
            mCacheAreaInfos.remove(position);
            container.removeView((View) object);
        }
        
        private void showChargeDialog(final PagerViewHolder viewHolder, final String pages,final int[] pageInt) {
            MyHomeworkFragment.this.showLoading("加载中...");
            HttpManagerNew.getInstance().getHttpService().fetchPigaiPriceWithPages(viewHolder.getmBookid(), pages).subscribeOn(Schedulers.io())
                          .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<PigaiPrice>() {
                @Override
                protected void error(Throwable e) {
                    ToastUtil.toast("请求错误:" + e.getMessage());
                    MyHomeworkFragment.this.dismissLoading();
                }
                
                @Override
                protected void success(final PigaiPrice price) {
                    MyHomeworkFragment.this.dismissLoading();
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyHomeworkFragment.this.getActivity());
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    if (price.getJindou_need_pay() > price.getJindou_user()) {//不足
                        builder.setMessage(price.getDes() + "\n您的金豆余额不足，请先充值后再提交!");
                        builder.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(MyHomeworkFragment.this.getActivity(), PaymentActivity.class);
                                intent.putExtra("JIN_DOU", price.getJindou_user());
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        builder.setMessage(price.getDes());
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MyHomeworkFragment.this.showLoading("提交中...");
                                HttpManagerNew.getInstance().getHttpService()
                                              .postHomeworkForPigai(viewHolder.getmBookid(), pages, price.getUse_ticket() + "", price.getJindou_need_pay()).subscribeOn(Schedulers.io())
                                              .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<Object>() {
                                    @Override
                                    protected void error(Throwable e) {
                                        ToastUtil.toast("提交批改失败:" + e.getMessage());
                                        MyHomeworkFragment.this.dismissLoading();
                                    }
                                    
                                    @Override
                                    protected void success(Object o) {
                                        MyHomeworkFragment.this.dismissLoading();
                                        ToastUtil.toast("提交批改成功");

                                        if(mPagerAdapter != null){
                                            mPagerAdapter.postHomeworkFinished(pageInt);
                                        }
                                    }
                                });
                            }
                        });
                    }
                    
                    builder.show();
                }
            });
        }
        
        private void showSelectionDialig(final PagerViewHolder viewHolder, final String pagesStr,final int[] pages){
            View rootView = LayoutInflater.from(MyHomeworkFragment.this.getActivity()).inflate(R.layout.dialog_show_selection, null);
            RecyclerView rv = rootView.findViewById(R.id.dialog_show_selection_rv);
            TextView tv = rootView.findViewById(R.id.dialog_show_selection_tv);
            TextView tvCount = rootView.findViewById(R.id.dialog_show_selection_tv_count);
            tvCount.setText("共"+pages.length+"张");
            AlertDialog.Builder builder = new AlertDialog.Builder(MyHomeworkFragment.this.getActivity());
            builder.setView(rootView);
            final AlertDialog dialog = builder.create();
            final ShowUploadedPageAdapter mPageAdapter = new ShowUploadedPageAdapter(R.layout.item_dialog_show_selection_rv);
            List<Integer> data = new ArrayList<>();
            for (int p : pages) {
                data.add(p);
            }
            mPageAdapter.setDatas(data);
            rv.setLayoutManager(new GridLayoutManager(MyHomeworkFragment.this.getActivity(),5));
            rv.setAdapter(mPageAdapter);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final List<Integer> selectionPages = mPageAdapter.getSelectionPages();
                    if(selectionPages.size() <= 0){
                        ToastUtil.toast("请至少选择一项!");
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    int[] intPages = new int[selectionPages.size()];
                    for (int i = 0; i < selectionPages.size(); i++) {
                        Integer pageInt = selectionPages.get(i);
                        sb.append(pageInt);
                        if(i < selectionPages.size() - 1)
                            sb.append(",");
                        intPages[i] = pageInt;
                    }
                    showChargeDialog(viewHolder,sb.toString(),intPages);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        
        private int findOutCuotiPos(ArrayList<Position> filePositions, String timuid) {
            for (int i = 0; i < filePositions.size(); i++) {
                Position position = filePositions.get(i);
                if (TextUtils.equals(position.id, timuid))
                    return i;
            }
            return 0;
        }
        
        private ArrayList<Position> filter(List<Area> areas) {
            ArrayList<Position> positions = new ArrayList<>();
            for (Area area : areas) {
                if (isCuoti(area)) {
                    Position position = new Position();
                    position.setId(area.getTimuid());
                    position.setWidth(Float.toString(area.getWidth()));
                    position.setHeight(Float.toString(area.getHeight()));
                    position.setX(Float.toString(area.getX()));
                    position.setY(Float.toString(area.getY()));
                    positions.add(position);
                }
            }
            return positions;
        }
        
        private boolean isCuoti(Area area) {
            return area.w != 0 || area.h != 0;
        }
        
        /**
         * Does nothing while the overlay is hidden. Points and areas are mapped by converters
         * built from the image's current display rect, so the overlay follows the image's scale
         * and offset.
         */
        private void displayAnalysisView(AnalysisView view, AreaInfo areaInfo, final RectF rectF) {
            if (view.getVisibility() != View.VISIBLE) return;
            view.setPoints(areaInfo.point, new AnalysisView.PointConverter((rectF)));
            view.setDatas(areaInfo.pos, new AnalysisView.BuildInDataConverter(rectF));
        }
        
        /**
         * instantiateItem returns the root view as the key, so the view and the key are the same
         * object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    
}
