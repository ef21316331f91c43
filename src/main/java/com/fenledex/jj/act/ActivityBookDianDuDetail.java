/*
 * Shows a book's read-aloud pages in a ViewPager. loadData fetches the page list and handleResult
 * wraps it in the inner Adapter, which lays tappable areas over each page image from fractional
 * track coordinates. Tapping an area downloads its MP3 into a local cache, named by the URL's MD5,
 * and play seeks to the track's start; a 100 ms Timer task then stops at the track's end or, in
 * continuous mode (isLd), walks through the tracks and onto the next page when that page reuses
 * the same file. Pages without an image offer the camera, and the returned photo is uploaded and
 * linked to the page. Each page selection is persisted and starts a 10-second dwell check that
 * reports a view statistic, and onDestroy reports shorter stays through EventBus.
 */
package com.fenledex.jj.act;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.draravik.camera.CameraActivity;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.answer.AnswerMtjInfo;
import com.fenledex.jj.ebook.ui.GenduDetailActivity;
import com.fenledex.jj.event.DianduListChangedEvent;
import com.fenledex.jj.helper.httphelper.Subject.diandu.DianDuDetail;
import com.fenledex.jj.helper.httphelper.Subject.diandu.DianDuDtaileResult;
import com.fenledex.jj.helper.httphelper.Subject.diandu.LessonSizeInfo;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.BookPageManager;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.newutils.glide.CustomGlideUrl;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.DownLoadFileUtil;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.widget.MyViewPager;
import com.fenledex.jj.widget.rance.ButtonData;
import com.fenledex.jj.widget.rance.ButtonEventListener;
import com.fenledex.jj.widget.rance.SectorMenuButton;
import com.taltetia.common.base.utils.Func1;
import com.jj.common.utils.RequestListenerAdapter;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import net.braberia.compat.FileManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click, MediaPlayer completion/error and page-change listener. Its
 * playback fields (mediaPlayer, startIndex, pageIndex, mTimerTask) are read both on the UI thread
 * and on the Timer thread started in play.
 */
public class ActivityBookDianDuDetail extends BaseActivity implements View.OnClickListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.diandu_detail_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.diandu_detail_iv_edit)
    View mIvEdit;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.bottom_sector_menu)
    SectorMenuButton bottom_sector_menu;
    @BindView(R.id.playStop)
    View playStop;
    @BindView(R.id.playPause)
    ImageView playPause;
    @BindView(R.id.diandu_detail_ll_chooseLayout)
    View mVChooseLayout;
    @BindView(R.id.diandu_detail_tv_chooseBook)
    View mVChooseBook;
    @BindView(R.id.diandu_detail_tv_choosemulu)
    View mVChooseMulu;

    private ProgressDialog progressDialog;

    /**
     * Page list from the latest load; handleResult replaces it, and the timer in play reads it to
     * find the next page during continuous reading.
     */
    private List<DianDuDtaileResult> dianDuDtaileResult;
    /**
     * Current page position: taken from the intent, reset to 0 when another book is chosen,
     * updated on each page selection and advanced by play's timer during continuous reading;
     * persisted under home_diandu_bookindex and saved to BookPageManager in onDestroy.
     */
    private int pageIndex;
    private String uploadedImage;
    /**
     * Player for the tapped area; play releases the previous instance before creating a new one.
     */
    private MediaPlayer mediaPlayer;
    // 是否连续播放，连续播放就是整页播放
    private boolean isLd = false;
    private int bookId;
    private int mChapterId;
    private ArrayList<LessonSizeInfo> lessonSizeInfos;
    private int pageSize;
    private int nextIndex;
    private Adapter mPagerAdapter;
    /**
     * Position of the playing track within the current page's track list, set from the tapped
     * area's tag; the timer reads it for the end time and for the area to highlight.
     */
    private int startIndex;
    private int nextSize;
    private List<RelativeLayout> relativeLayouts;
    private int mFlagFrom;
    private AlertDialog mLoadingDialog;
    private HashMap<String, String> mAssoParams;
    /**
     * Page number sent with an uploaded photo, refreshed by Adapter.setPrimaryItem from the page
     * data.
     */
    private int mRealPage;
    private int mTypeid;
    private String mSearchKey;
    private String mBookName;
    private String mBookCover;
    /**
     * Content-area height copied from MyApp.sContentHeight in initView, either directly or after a
     * deferred measurement.
     */
    private int mContentHeight;
    /**
     * 上次进入该页面的时间
     */
    private long mEnterTime;
    /**
     * Channel label set by a share button just before postShareInfo reports it.
     */
    private String mShareBookType;
    private AlertDialog mShareBookDialog;
    private View mShareDialogContentView;
    private Drawable mShareDialogBackground;
    /**
     * Empty means not built yet; getShareUrl fills it, and onChooseBookResult empties it so the
     * next share uses the new book id.
     */
    private String mShareUrl = "";

    PowerManager pManager;
    /**
     * Acquired in onResume and released in onPause, so the screen stays bright only while this
     * page is in front.
     */
    PowerManager.WakeLock mWakeLock;
    /**
     * Moment the last selected page was chosen; startTiming's delayed check compares it against 10
     * seconds.
     */
    private long mStartTimeForLookingPage;
    private int mLookingPage = -1;
    /**
     * Becomes true once a page other than 0 has been reported or found already recorded today;
     * from then on startTiming returns at once.
     */
    private boolean mHasPosted = false;
    /**
     * Detail query as a URL, built the same way as the cache keys markAnswerExpired invalidates.
     */
    private String mRequestUrl;
    /**
     * 屏幕高度 ,单位像素
     */
    private int mScreenHeight = ScreenUtil.getScreenHeight();
    private int mScreenW = ScreenUtil.getScreenHeight();

    @Override
    protected void initViewBinder() {
        // Looks each view up by id directly, filling the same fields the @BindView annotations
        // name.
        mVBack = findViewById(R.id.diandu_detail_toolbar_iv_back);
        mIvEdit = findViewById(R.id.diandu_detail_iv_edit);
        viewPager = (MyViewPager) findViewById(R.id.viewPager);
        bottom_sector_menu = (SectorMenuButton) findViewById(R.id.bottom_sector_menu);
        playStop = findViewById(R.id.playStop);
        playPause = (ImageView) findViewById(R.id.playPause);
        mVChooseLayout = findViewById(R.id.diandu_detail_ll_chooseLayout);
        mVChooseBook = findViewById(R.id.diandu_detail_tv_chooseBook);
        mVChooseMulu = findViewById(R.id.diandu_detail_tv_choosemulu);
    }

    /**
     * Reports the share with the channel stored in mShareBookType, the module name diandu and the
     * current book id.
     */
    private void postShareInfo() {
        String bookid = Integer.toString(bookId);
        String module = "diandu";
        ShareUtils.postShareInfo(mShareBookType, module, bookid);
    }

    /**
     * Falls back to a fixed logo image when neither the intent nor a chosen book supplied a cover,
     * and keeps that fallback in the field.
     */
    private String getBookCover() {
        if (TextUtils.isEmpty(mBookCover)) {
            mBookCover = "http://www.readbook.example/html5new/2.0/images/logo.png";
        }
        return mBookCover;
    }

    /**
     * Falls back to a fixed title when no name is known; the fallback stays until a chosen book
     * replaces mBookName.
     */
    private String getBookName() {
        if (TextUtils.isEmpty(mBookName)) {
            mBookName = "作业精灵书籍";
        }
        return mBookName;
    }

    /**
     * Builds the share link once from the book id and the current user's uid, then reuses it until
     * the field is emptied.
     */
    private String getShareUrl() {
        if (TextUtils.isEmpty(mShareUrl)) {
            mShareUrl = "http://m.readbook.example/diandu/book/" + bookId + ".html?from=zyjl&uid=" + UserManager.getInstance().getUid();
        }
        return mShareUrl;
    }

    /**
     * The content view with its click handlers, the dialog and its rounded white background are
     * each created once on first use and reused for later shares.
     */
    private void showShareDialog() {
        if (mShareDialogContentView == null) {
            mShareDialogContentView = LayoutInflater.from(this).inflate(R.layout.dialog_answer_share, null);
            View ivClose = mShareDialogContentView.findViewById(R.id.dialog_answer_share_iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFactory.dismiss(mShareBookDialog);
                }
            });
            View llQQ = mShareDialogContentView.findViewById(R.id.dialog_answer_share_ll_qq);
            View llShareForAnswer = mShareDialogContentView.findViewById(R.id.dialog_answer_share_ll_shareForAnswer);
            View llDesc = mShareDialogContentView.findViewById(R.id.dialog_answer_share_tv_desc);
            ((TextView) llDesc).setText("分享点读给好友");
            // Hides the share-for-answer entry so only the close button and the four channel
            // buttons remain active.
            llShareForAnswer.setVisibility(View.GONE);
            View llQZone = mShareDialogContentView.findViewById(R.id.dialog_answer_share_ll_qzone);
            View llWX = mShareDialogContentView.findViewById(R.id.dialog_answer_share_ll_wx);
            View llWXPZQ = mShareDialogContentView.findViewById(R.id.dialog_answer_share_ll_wx_moment);

            // Each channel handler records its label, hands the link, cover, title and slogan to
            // ShareUtils, reports the share and closes the dialog.
            llQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShareBookType = "QQ";
                    ShareUtils.shareBook2QQ(ActivityBookDianDuDetail.this, mIUiListener, getShareUrl(), getBookCover(), "作业精灵，作业答案，一网打尽", getBookName());
                    postShareInfo();
                    DialogFactory.dismiss(mShareBookDialog);
                }
            });
            llQZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShareBookType = "QZone";
                    ShareUtils.shareBook2QQzone(ActivityBookDianDuDetail.this, mIUiListener, getBookCover(), getShareUrl(), getBookName(), "作业精灵，作业答案，一网打尽");
                    postShareInfo();
                    DialogFactory.dismiss(mShareBookDialog);
                }
            });
            llWX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShareBookType = "Weixin";
                    // Only this channel is wrapped: a failing share is logged and not reported,
                    // and the finally block closes the dialog either way.
                    try {
                        ShareUtils.shareWithWx(ActivityBookDianDuDetail.this, 0, getShareUrl(), getBookName(), "作业精灵，作业答案，一网打尽", getBookCover());
                        postShareInfo();
                    } catch (Exception e) {
                        Logger.d("点读页面分享微信出现问题:" + e.getMessage());
                    } finally {
                        DialogFactory.dismiss(mShareBookDialog);
                    }
                }
            });
            llWXPZQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShareBookType = "WeixinPyq";
                    ShareUtils.shareBook2Wxpyq(ActivityBookDianDuDetail.this, 1, getShareUrl(), getBookName(), "作业精灵，作业答案，一网打尽", getBookCover());
                    postShareInfo();
                    DialogFactory.dismiss(mShareBookDialog);
                }
            });
        }
        if (mShareBookDialog == null) {
            // Not cancelable, so the back key leaves it open; the close button or a channel button
            // dismisses it.
            mShareBookDialog = new AlertDialog.Builder(this).setView(mShareDialogContentView).setCancelable(false).create();
        }
        if (!mShareBookDialog.isShowing()) {
            mShareBookDialog.show();
        }
        // Width and background are applied once, on the first show; e.g. a 1080 px wide screen
        // gives 1080 * 4 / 5 = 864 px.
        if (mShareDialogBackground == null) {
            Window window = mShareBookDialog.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = ScreenUtil.getScreenWidth() * 4 / 5;
            window.setAttributes(attrs);
            mShareDialogBackground = DrawableFactory.rectangle().corner(12).solid(Color.WHITE).build();
            window.setBackgroundDrawable(mShareDialogBackground);
        }
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.pure_white)
                .init();
        // Missing extras default to 0, so a launch without bookid requests book 0 and starts on
        // the first page.
        bookId = getIntent().getIntExtra("bookid", 0);
        pageIndex = getIntent().getIntExtra("pageIndex", 0);
        mTypeid = getIntent().getIntExtra("type_id", 0);
        mSearchKey = getIntent().getStringExtra("SEARCH_KEY");
        mChapterId = getIntent().getIntExtra("chapter_id", 0);

        // FLAG_FROM selects the request in loadData: 2 and 3 use the newer API with different
        // parameters, any other value (default 1) the older endpoint keyed by book id.
        mFlagFrom = getIntent().getIntExtra("FLAG_FROM", 1);

        nextIndex = pageIndex;
        // pageSize defaults to 1 when the caller passes none.
        pageSize = getIntent().getIntExtra("pageSize", 1);
        ArrayList<LessonSizeInfo> may_like = getIntent().getParcelableArrayListExtra("lessonInfo");
        lessonSizeInfos = may_like;
        mBookName = getIntent().getStringExtra("bookname");
        mBookCover = getIntent().getStringExtra("book_cover");
        relativeLayouts = new LinkedList<>();
        ButtonData buttonData9 = ButtonData.buildTextButton("连读");
        ButtonData buttonData10 = ButtonData.buildTextButton("点读");
        ButtonData buttonData11 = ButtonData.buildTextButton("分享");
        List<ButtonData> buttonDatas = new LinkedList<>();
        // The icon button heads the list; onExpand and onCollapse swap its icon between add and
        // plus.
        ButtonData buttonData = ButtonData.buildIconButton(this, R.mipmap.rance_plus, 5);
        buttonDatas.add(buttonData);
        buttonDatas.add(buttonData9);
        buttonDatas.add(buttonData11);
        buttonDatas.add(buttonData10);
        bottom_sector_menu.setButtonDatas(buttonDatas);

        // Every menu press first stops playing audio. Index 1 starts continuous reading, index 2
        // opens the share dialog, and any index other than 1 turns continuous mode off.
        bottom_sector_menu.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {

                Logger.d("bottom_sector_menu:index=" + index);
                if (mediaPlayer != null) {
                    // isPlaying throws IllegalStateException on a released player, for example
                    // after the stop button; the empty catch ignores that.
                    try {
                        if (mediaPlayer.isPlaying())
                            mediaPlayer.stop();
                    } catch (Exception e) {
                    }
                }
                if (index == 2) {
                    showShareDialog();
                }
                if (index == 1) {
                    checkPermissionBeforePlay(new Runnable() {
                        @Override
                        public void run() {
                            isLd = true;
                            int currentItem = viewPager.getCurrentItem();

                            // Adapter.instantiateItem tags each page's area container position +
                            // 100; the lookup returns nothing when the current page has no such
                            // container, and then nothing plays.
                            View contentView = viewPager.findViewWithTag(currentItem + 100);

                            if (null == contentView || !(contentView instanceof ViewGroup)) {
                                return;
                            }

                            ViewGroup contentViewgroup = (ViewGroup) contentView;

                            if (contentViewgroup.getChildCount() > 0) {
                                // Clicking the first area plays track 0 with isLd already true, so
                                // the timer carries on through the rest of the page.
                                contentViewgroup.getChildAt(0).performClick();
                                playStop.setVisibility(View.VISIBLE);
                                playPause.setVisibility(View.VISIBLE);
                                // the bar with the two controls' words shows and hides with them
                                ((View) playStop.getParent()).setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    isLd = false;
                }
            }

            @Override
            public void onExpand() {
                // Shows the add icon while the menu is open; onCollapse restores the plus icon,
                // and onAnimationUpdate(null) is called after each swap.
                buttonData.setIcon(getResources().getDrawable(R.mipmap.add));
                bottom_sector_menu.onAnimationUpdate(null);
            }

            @Override
            public void onCollapse() {

                buttonData.setIcon(getResources().getDrawable(R.mipmap.rance_plus));
                bottom_sector_menu.onAnimationUpdate(null);
            }
        });
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated fast tap is ignored so the camera is not launched twice.
                if (FastClickChecker.check()) {
                    return;
                }
                if (null != mPagerAdapter) {
                    mPagerAdapter.onEditBtnClicked();
                }
            }
        });
        // initChooseLayout runs before loadData and also stores the launched book under the
        // home_diandu keys.
        initChooseLayout();
        loadData();
        viewPager.addOnPageChangeListener(this);
        playPause.setOnClickListener(this);
        playStop.setOnClickListener(this);
        try {
            // When no screen has stored the height yet, it is measured once after layout and kept
            // in MyApp.sContentHeight for later screens; any exception here is ignored.
            if (MyApp.sContentHeight == 0) {
                Logger.d("ActivityBookDianDuDetail sContentHeight==0");
                View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                if (null != contentView) {
                    // Deferred with post so the height is read after the view has been laid out
                    // rather than during initView.
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            MyApp.sContentHeight = contentView.getMeasuredHeight();
                            mContentHeight = MyApp.sContentHeight;
                            Logger.d("ActivityBookDianDuDetail sContentHeight:" + MyApp.sContentHeight);
                        }
                    });
                }
            } else {
                mContentHeight = MyApp.sContentHeight;
                Logger.d("ActivityBookDianDuDetail sContentHeight!=0 : " + MyApp.sContentHeight);
            }
        } catch (Exception e) {
        }


    }

    /**
     * Switches to a book picked in ChooseBookActivity: clears the cached share link, starts at
     * page 0, stores the book under the home_diandu keys and reloads the page list.
     */
    private void onChooseBookResult(int mBookId, String mBookName, String mBookCoverUrl) {
        bookId = mBookId;
        this.mBookName = mBookName;
        mBookCover = mBookCoverUrl;
        mShareUrl = "";
        pageIndex = 0;
        SpUtil.put(MyApp.getAppContext(), "home_diandu_bookid", bookId, "file_simple_data");
        SpUtil.put(MyApp.getAppContext(), "home_diandu_bookname", mBookName, "file_simple_data");
        SpUtil.put(MyApp.getAppContext(), "home_diandu_bookcover", mBookCover, "file_simple_data");
        SpUtil.put(MyApp.getAppContext(), "home_diandu_bookindex", pageIndex, "file_simple_data");
        loadData();
    }

    /**
     * The catalog returns a page position; when it differs from the current one, the pager fires
     * onPageSelected, which persists and times it.
     */
    private void onChooseMuluResult(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Both choose buttons start activities for result: 1024 for ChooseBookActivity with type 2,
     * and 1023 for the catalog ActivityBookDianDu, which gets the current book and returns an
     * index.
     */
    private void initChooseLayout() {
        mVChooseBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityBookDianDuDetail.this, ChooseBookActivity.class);
                intent.putExtra("finish_after_choosed", true);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1024);
            }
        });
        mVChooseMulu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityBookDianDuDetail.this, ActivityBookDianDu.class);
                intent.putExtra("finish_after_choosed", true);
                intent.putExtra("bookid", bookId);
                intent.putExtra("FLAG_FROM", mFlagFrom);
                intent.putExtra("bookname", mBookName);
                intent.putExtra("book_cover", mBookCover);
                startActivityForResult(intent, 1023);
            }
        });
        // Stores the launched book under the same home_diandu keys that onChooseBookResult writes.
        SpUtil.put(MyApp.getAppContext(), "home_diandu_bookid", bookId, "file_simple_data");
        SpUtil.put(MyApp.getAppContext(), "home_diandu_bookname", mBookName, "file_simple_data");
        SpUtil.put(MyApp.getAppContext(), "home_diandu_bookcover", mBookCover, "file_simple_data");
    }

    /**
     * description : 获取内容区域的高度
     *
     * @param listener : 回调监听
     */
    private void getContentHeight(final OnRequestListener<Integer> listener) {


        // Posting to the decor view defers the read until after layout; the listener then gets the
        // content height, or a failure when android.R.id.content is missing.
        final View decorView = getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                final View contentView = decorView.findViewById(android.R.id.content);
                Logger.d("decorView.height=" + decorView.getMeasuredHeight());
                Logger.d("decorView.width=" + decorView.getMeasuredWidth());
                if (null != contentView) {
                    Logger.d("contentView.height=" + contentView.getMeasuredHeight());
                    Logger.d("contentView.width=" + contentView.getMeasuredWidth());
                    final OnRequestListener<Integer> safeListener = listener;
                    if (null != listener) {
                        safeListener.onSuccess(contentView.getMeasuredHeight(), false);
                    }
                } else {
                    final OnRequestListener<Integer> safeListener = listener;
                    if (null != safeListener) {
                        safeListener.onFailure("contentView = null", false);
                    }
                }
            }
        });
    }

    /**
     * Shows a cancelable progress dialog and fetches the page list. Success paths go through
     * handleResult, which dismisses the dialog, and error paths dismiss it directly.
     */
    private void loadData() {
        progressDialog = ProgressDialog.show(this, null, "数据获取中...", false, true);
        HttpCallBack<NewApiBaseEntity<List<DianDuDtaileResult>>> mHttpCallBack = new
                HttpCallBack<>(new HttpLisenter<NewApiBaseEntity<List<DianDuDtaileResult>>>() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<DianDuDtaileResult>> model) {
                        // The response passes through CommonResponseHandler.handleTask before its
                        // result list is shown.
                        CommonResponseHandler.getInstance().handleTask(model);
                        handleResult(model.getResult());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        dismissDialogSafety(progressDialog);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        final Map<String, String> params = new HashMap<>();
        if (mFlagFrom != 2 && mFlagFrom != 3) {
            HttpManager.getInstance().getHttpService()
                    .getDianduDetail(bookId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<DianDuDtaileResult>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissDialogSafety(progressDialog);
                        }

                        @Override
                        public void onNext(List<DianDuDtaileResult> dianDuDtaileResults) {
                            handleResult(dianDuDtaileResults);

                        }
                    });
        } else {

            // Flag 2 queries by id alone, flag 3 by typeid and bookid; mRequestUrl records the
            // same query as a URL string.
            if (mFlagFrom == 2) {
                params.put("id", Integer.toString(bookId));
                mRequestUrl = HttpManagerNew.BASE_URL + "book_diandu/get_detail?id=" + bookId;
            }
            if (mFlagFrom == 3) {
                params.put("typeid", Integer.toString(mTypeid));
                params.put("bookid", Integer.toString(bookId));
                mRequestUrl = HttpManagerNew.BASE_URL + "book_diandu/get_detail?typeid=" + mTypeid + "&bookid=" + bookId;
            }
            // Both flags use the same newer endpoint; the params map carries whichever keys were
            // set above.
            HttpManagerNew.getInstance().getHttpService().getDianduDetail(params)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mHttpCallBack);
        }

    }

    /**
     * Starts a 10-second dwell check for the newly selected page. Clearing HandlerUtils drops the
     * previous page's pending check, so only a page kept in view for the full delay can be
     * reported.
     */
    private void startTiming(final int position) {

        // After a non-zero page has been reported, no more timing is done on this screen.
        if (mHasPosted) {
            return;
        }

        mLookingPage = position;
        mStartTimeForLookingPage = System.currentTimeMillis();

        Logger.d("startTiming:清空任务!");
        HandlerUtils.getInstance().clear();
        Logger.d("startTiming:开启任务!");
        HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {

                // The delayed task can outlive the activity, so it stops when the activity is
                // already destroyed.
                if (Checker.assertActivityDestroyed(ActivityBookDianDuDetail.this)) {
                    return;
                }

                if (mStartTimeForLookingPage != 0) {
                    // Requires more than 10000 ms since the page was selected; a start time of 0
                    // means no page has been timed yet.
                    if (Math.abs(System.currentTimeMillis() - mStartTimeForLookingPage) > 10000) {
                        Logger.d("超过10秒!判断是否需要提交数据。当前page=" + mLookingPage);
                        if (!checkBookInfoHasPost(bookId, mLookingPage)) {
                            Logger.d("未提交过,准备提交!");
                            postAnswerMtjAbove10s(mLookingPage);
                        } else {
                            Logger.d("提交过了,忽略");
                            // A record for page 0 alone does not end timing, so a later page can
                            // still be reported under the plain book id.
                            if (mLookingPage != 0) {
                                mHasPosted = true;
                            }
                        }
                    }
                }
            }
        }, 10000);

    }

    /**
     * Posts a page-view statistic with answer_type 4 for the book and page, plus the last known
     * location (or empty coordinates) and the search key when present; on code 0 the report is
     * recorded for today.
     */
    private void postAnswerMtjAbove10s(final int mLookingPage) {
        final Map<String, String> params = new HashMap<>();
        params.put("bookid", Integer.toString(bookId));
        params.put("page", Integer.toString(mLookingPage));
        if (null != MyApp.mLocation) {
            // MyApp.mLocation holds the latitude in first and the longitude in second.
            params.put("longitude", Double.toString(MyApp.mLocation.second));
            params.put("latitude", Double.toString(MyApp.mLocation.first));
        } else {
            params.put("longitude", "");
            params.put("latitude", "");
        }
        params.put("typeid", Integer.toString(mTypeid));
        params.put("answer_type", "4");
        if (!TextUtils.isEmpty(mSearchKey)) {
            params.put("fromword", mSearchKey);
        }
        HttpManagerNew.getInstance().getHttpService()
                .postAnswerStatistics(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("数据提交失败：" + params.toString());
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> userLalBikeCodeK) {
                        // Only code 0 counts; other codes and errors leave no record, so the next
                        // dwell check may post again.
                        if (userLalBikeCodeK.getCode() == 0) {
                            Logger.d("数据提交成功：" + params.toString());
                            savePostInfo(bookId, mLookingPage);
                        }
                    }
                });
    }

    /**
     * Records a reported book in today's set, keyed by month and day. Page 0 is stored as the id
     * plus an underscore and any other page as the plain id; e.g. book 42 gives 42_ or 42.
     */
    private void savePostInfo(int bookId, int page) {
        String ymd = new SimpleDateFormat("MM:dd").format(new Date());
        SharedPreferences prefs = getSharedPreferences("file_record_diandu_booklist", MODE_PRIVATE);

        Set<String> booksSet = prefs.getStringSet(ymd, null);

        // The whole file is cleared before writing, so after this commit it holds only today's
        // key.
        prefs.edit().clear().commit();
        if (null == booksSet) {
            booksSet = new HashSet<>();
        }
        // Only a non-zero page sets mHasPosted; a page-0 report leaves timing active.
        if (page == 0) {
            booksSet.add(bookId + "_");
        } else {
            booksSet.add(Integer.toString(bookId));
            mHasPosted = true;
        }
        prefs.edit().putStringSet(ymd, booksSet).commit();
        Logger.d("提交成功后，书籍保存到本地");
    }

    /**
     * Checks today's set for the book. Page 0 accepts either stored form, other pages only the
     * plain id; e.g. with just 42_ stored, page 0 is skipped but page 5 is still reported.
     */
    private boolean checkBookInfoHasPost(int bookId, int page) {
        String ymd = new SimpleDateFormat("MM:dd").format(new Date());
        SharedPreferences prefs = getSharedPreferences("file_record_diandu_booklist", MODE_PRIVATE);

        Set<String> booksSet = prefs.getStringSet(ymd, null);

        if (null == booksSet || booksSet.size() == 0) {
            return false;
        } else {
            if (page == 0) {
                return booksSet.contains(Integer.toString(bookId)) || booksSet.contains(bookId + "_");
            } else {
                return booksSet.contains(Integer.toString(bookId));
            }

        }
    }

    /**
     * Installs a new Adapter over the loaded pages, jumps to pageIndex and, for each selected
     * page, shows the sector menu only when it has an image URL and the edit button only when it
     * is marked editable.
     */
    private void handleResult(List<DianDuDtaileResult> result) {
        this.dianDuDtaileResult = result;

        mPagerAdapter = new Adapter(dianDuDtaileResult);

        viewPager.setAdapter(mPagerAdapter);
        mEnterTime = System.currentTimeMillis();
        // The visibility listener is added after this jump, so the block at the end of the method
        // sets the controls for the starting page.
        viewPager.setCurrentItem(pageIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                boolean showEdit;
                boolean showMenu;
                // A position past the end of the list or a null entry hides both controls.
                if (null != dianDuDtaileResult && dianDuDtaileResult.size() > i) {
                    DianDuDtaileResult dianDuDtaileResult_ = dianDuDtaileResult.get(i);
                    showMenu = (null != dianDuDtaileResult_ && !TextUtils.isEmpty(dianDuDtaileResult_.getPage_url()));
                    showEdit = (null != dianDuDtaileResult_ && dianDuDtaileResult_.editable > 0);
                } else {
                    showEdit = false;
                    showMenu = false;
                }
                bottom_sector_menu.setVisibility(showMenu ? View.VISIBLE : View.GONE);
                mIvEdit.setVisibility(showEdit ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        dismissDialogSafety(progressDialog);
        boolean showEdit;
        boolean showMenu;
        // Same rule as the listener, applied once to the starting page; e.g. pageIndex 3 with only
        // 2 loaded pages hides both.
        if (result != null && result.size() > pageIndex) {
            DianDuDtaileResult dianDuDtaileResult = result.get(pageIndex);
            showMenu = (null != dianDuDtaileResult && !TextUtils.isEmpty(dianDuDtaileResult.getPage_url()));
            showEdit = (null != dianDuDtaileResult && dianDuDtaileResult.editable > 0);
        } else {
            showEdit = false;
            showMenu = false;
        }
        bottom_sector_menu.setVisibility(showMenu ? View.VISIBLE : View.GONE);
        mIvEdit.setVisibility(showEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs when the clip reaches the end of its file, and also after onError returns false: hides
     * the playback bar, cancels the tracking task, resets startIndex and lets the pager swipe
     * again.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playPause.setVisibility(View.GONE);
        playStop.setVisibility(View.GONE);
        ((View) playStop.getParent()).setVisibility(View.GONE);
        try {
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
                startIndex = 0;
            }
            viewPager.setScanScroll(true);
        } catch (Exception e) {
        }
    }

    /**
     * Stops the player and names the error in a toast. Returning false makes MediaPlayer also call
     * onCompletion, which resets the controls.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        mediaPlayer.stop();
        switch (i) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                ToastUtil.showToast(this, "MEDIA_ERROR_SERVER_DIED");
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                ToastUtil.showToast(this, "MEDIA_ERROR_UNKNOWN");
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                ToastUtil.showToast(this, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Persists each selected page under home_diandu_bookindex, then restarts the dwell timer for
     * it.
     */
    @Override
    public void onPageSelected(int i) {


        pageIndex = i;
        SpUtil.put(MyApp.getAppContext(), "home_diandu_bookindex", i, "file_simple_data");

        startTiming(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Handles the two playback controls; their player calls are wrapped because mediaPlayer may be
     * null or already released.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playStop:
                // Stop hides both controls and their bar, cancels the tracking task, releases the
                // player, resets startIndex and re-enables swiping.
                playPause.setVisibility(View.GONE);
                playStop.setVisibility(View.GONE);
                ((View) playStop.getParent()).setVisibility(View.GONE);
                try {
                    if (mTimerTask != null) {
                        mTimerTask.cancel();
                        mTimerTask = null;

                    }
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    startIndex = 0;
                    viewPager.setScanScroll(true);
                } catch (Exception e) {
                }
                break;
            case R.id.playPause:
                try {
                    // The icon shows the current state: the play icon while paused and the stop
                    // icon while playing; a failure leaves the play icon.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playPause.setImageResource(R.mipmap.play);
                    } else {
                        mediaPlayer.start();
                        playPause.setImageResource(R.mipmap.stop);
                    }
                } catch (Exception e) {
                    playPause.setImageResource(R.mipmap.play);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Task polling the playback position, created by play and cancelled on completion, by the stop
     * button and by the next play.
     */
    TimerTask mTimerTask;

    /**
     * Root folder from FileManager; audio files are cached in its jj subfolder.
     */
    private String getBasePath() {
        return FileManager.INSTANCE.getJJPath();
    }

    /**
     * 根据点读区域信息在页面上添加可点击的区域
     *
     * @param root               区域所在的容器
     * @param width              页面宽度
     * @param height             页面高度
     * @param dianDuDtaileResult 该页的点读数据
     */
    private void initDianduArea(final RelativeLayout root, int width, int height, final DianDuDtaileResult dianDuDtaileResult) {

        // Adds one bordered View per track, placed from the track's fractional edges times the
        // page size. createItemView2 empties the container first, so child i is track i, which the
        // playback timer relies on when it highlights an area.
        for (final DianDuDetail possition : dianDuDtaileResult.getTrack_info()) {
            final View view = new View(this);
            view.setBackgroundResource(R.drawable.book_answer_jiexi_bg2);
            // Edges are rounded half up; e.g. width 1080 and track_left 0.0125 give 13.5, which
            // becomes 14.
            int top = new BigDecimal((height * possition.getTrack_top())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            int left = new BigDecimal((width * possition.getTrack_left())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            int right = new BigDecimal((width * possition.getTrack_right())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            int bottom = new BigDecimal((height * possition.getTrack_bottom())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

            // The area size is the difference of the rounded edges; e.g. left 108 and right 648
            // give a 540 px wide area.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(right - left, bottom - top);
            lp.leftMargin = left;
            lp.topMargin = top;
            view.setLayoutParams(lp);
            root.addView(view);
            // The tag is the track's position in the page's list and later becomes the first
            // startIndex.
            view.setTag(dianDuDtaileResult.getTrack_info().indexOf(possition));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Resets every area to the normal border and highlights only the tapped one.
                    for (int i = 0; i < root.getChildCount(); i++) {
                        root.getChildAt(i).setBackgroundResource(R.drawable.book_answer_jiexi_bg2);
                    }
                    v.setBackgroundResource(R.drawable.book_answer_jiexi_selected);
                    checkPermissionBeforePlay(new Runnable() {
                        @Override
                        public void run() {
                            // The cache name is the MD5 of the MP3 URL, the same name download
                            // writes, so areas sharing a file reuse one cached copy.
                            String outputFile = getBasePath() + "/jj/" + Util.getMD5(possition.getMp3_file()) + ".mp3";
                            File file = new File(outputFile);
                            // A negative tag, which indexOf gives when the track is not found,
                            // falls back to the first track.
                            startIndex = (int) v.getTag();
                            if (startIndex < 0) {
                                startIndex = 0;
                            }
                            // Track times are seconds and are turned into milliseconds; e.g.
                            // austart 2.5 becomes 2500.
                            if (!file.isFile()) {
                                download(possition.getMp3_file(), (int) (possition.getTrack_austart() * 1000), (int) (possition.getTrack_auend() * 1000), root, dianDuDtaileResult);
                            } else {
                                play(outputFile, (int) (possition.getTrack_austart() * 1000), (int) (possition.getTrack_auend() * 1000), root, dianDuDtaileResult);
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * 新的点读页：加载页面图片并添加点读区域
     *
     * @param root               页面的根布局
     * @param point              页面宽度
     * @param dianDuDtaileResult 该页的点读数据
     */
    private void createItemView2(View root, int point, final DianDuDtaileResult dianDuDtaileResult) {
        // Lays out a page that has an image: sizes the container and image from the page's aspect
        // ratio, loads the image with Glide and adds the tappable areas.
        final View progressBar = root.findViewById(R.id.progressBar);
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }
        RelativeLayout imageRela = (RelativeLayout) root.findViewById(R.id.image_container);
        // Emptying the container lets this run again on the same view after an upload without
        // leaving old areas behind.
        if (imageRela.getChildCount() > 0) {
            imageRela.removeAllViews();
        }
        ImageView imageView = (ImageView) root.findViewById(R.id.image_diandu);
        float ratio = dianDuDtaileResult.ratio;
        // A missing or non-positive ratio falls back to 7/5; e.g. a 1080 px wide screen gives a
        // 1512 px tall container.
        ratio = ratio <= 0 ? 7 / 5.0f : ratio;
        ViewGroup.LayoutParams lp = imageRela.getLayoutParams();
        int height = (int) (ratio * (point));
        if (null != lp) {
            lp.width = point;
            lp.height = height;
            imageRela.setLayoutParams(lp);
        }
        // When the page reports pixel dimensions the image height uses their ratio instead; e.g.
        // 800 by 1000 gives 1.25 and 1350 px, while the container keeps the height computed above.
        if (dianDuDtaileResult.width > 0 && dianDuDtaileResult.height > 0) {
            ratio = dianDuDtaileResult.height * 1.0f / dianDuDtaileResult.width;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.width = point;
            layoutParams.height = (int) (ratio * (point));
            imageView.setLayoutParams(layoutParams);
        }
        // The listener only hides the progress bar on success or failure; returning false lets
        // Glide still set the image or its error drawable.
        Glide.with(this).load(GlideUrlTransfer.transfer(dianDuDtaileResult.getPage_url()))
                .listener(new RequestListenerAdapter<CustomGlideUrl, Drawable>() {
                    @Override
                    public boolean onException(Exception e, CustomGlideUrl model, Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                        if (Checker.assertActivityDestroyed(ActivityBookDianDuDetail.this)) {
                            return false;
                        }
                        if (null != progressBar) {
                            progressBar.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, CustomGlideUrl model, Target<android.graphics.drawable.Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (Checker.assertActivityDestroyed(ActivityBookDianDuDetail.this)) {
                            return false;
                        }
                        if (null != progressBar) {
                            progressBar.setVisibility(View.GONE);
                        }
                        return false;
                    }
                })
                .into(imageView);
        // Areas are placed using the container height from the first ratio, not the image height
        // from width and height.
        initDianduArea(imageRela, point, height, dianDuDtaileResult);
    }

    /**
     * 旧的点读页：页面图片作为背景，并添加点读区域
     */
    private void createItemView(final RelativeLayout root, int width, int height, final DianDuDtaileResult dianDuDtaileResult) {
        // Page layout with the image as the root's background: once Glide delivers the bitmap,
        // bypassing the memory cache, the progress bar is removed and the image set as background.
        final View progressBar = root.findViewById(R.id.progressBar);
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }
        Glide.with(this).asBitmap().load(dianDuDtaileResult.getPage_url())
                .skipMemoryCache(true)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        root.removeView(progressBar);
                        root.setBackground(new BitmapDrawable(resource));
                    }
                });
        // Same area layout and tap handling as initDianduArea, with the book_answer_jiexi_bg
        // border and the given width and height.
        for (final DianDuDetail possition : dianDuDtaileResult.getTrack_info()) {
            final View view = new View(this);
            view.setBackgroundResource(R.drawable.book_answer_jiexi_bg);
            int top = new BigDecimal((height * possition.getTrack_top())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            int left = new BigDecimal((width * possition.getTrack_left())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            int right = new BigDecimal((width * possition.getTrack_right())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            int bottom = new BigDecimal((height * possition.getTrack_bottom())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(right - left, bottom - top);
            lp.leftMargin = left;
            lp.topMargin = top;
            view.setLayoutParams(lp);
            root.addView(view);
            view.setTag(dianDuDtaileResult.getTrack_info().indexOf(possition));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    for (int i = 0; i < root.getChildCount(); i++) {
                        root.getChildAt(i).setBackgroundResource(R.drawable.book_answer_jiexi_bg);
                    }
                    v.setBackgroundResource(R.drawable.book_answer_jiexi_selected);
                    checkPermissionBeforePlay(new Runnable() {
                        @Override
                        public void run() {
                            String outputFile = getBasePath() + "/jj/" + Util.getMD5(possition.getMp3_file()) + ".mp3";
                            File file = new File(outputFile);
                            startIndex = (int) v.getTag();
                            if (startIndex < 0) {
                                startIndex = 0;
                            }
                            if (!file.isFile()) {
                                download(possition.getMp3_file(), (int) (possition.getTrack_austart() * 1000), (int) (possition.getTrack_auend() * 1000), root, dianDuDtaileResult);
                            } else {
                                play(outputFile, (int) (possition.getTrack_austart() * 1000), (int) (possition.getTrack_auend() * 1000), root, dianDuDtaileResult);
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * description :
     * 在播放音频前调用，目前直接执行回调
     *
     * @param onPermissionGranted : 可以播放时执行的回调
     */
    private void checkPermissionBeforePlay(final Runnable onPermissionGranted) {
        // Runs the callback at once on the calling thread; area taps and the continuous-reading
        // menu both start playback through it.
        if (null != onPermissionGranted) {
            onPermissionGranted.run();
        }
    }

    /**
     * Stops audio when the screen leaves the foreground; the player itself is released by the next
     * play or in onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new wake lock is made on each resume; ON_AFTER_RELEASE resets the screen timeout when
        // it is released.
        pManager = ((PowerManager) getSystemService(POWER_SERVICE));
        mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, "myapp:mytag");

        mWakeLock.acquire();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the lock acquired by the latest onResume.
        if (null != mWakeLock) {
            mWakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, drops pending dwell checks, saves book, type, chapter and page to
        // BookPageManager and announces the last page with DianduListChangedEvent.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        HandlerUtils.getInstance().clear();
        BookPageManager.getInstance().saveDiandu(bookId
                , mTypeid
                , mChapterId
                , pageIndex);
        // 通知点读列表变化
        EventBus.getDefault().post(new DianduListChangedEvent(pageIndex));
        // A stay under 10 seconds never reaches startTiming's check, so this path posts an
        // AnswerMtjInfo event instead, unless today's set in file_record_diandu_booklist2 already
        // holds the book.
        if (System.currentTimeMillis() - mEnterTime < 10 * 1000) {
            try {
                if (!checkBookInfoHasPost2(bookId)) {
                    //尚未对该书进行过统计
                    int realPage;
                    // realPage is the pager's current position, or -1 without a pager.
                    if (null == viewPager || viewPager == null) {
                        realPage = -1;
                    } else {
                        int currentItem = (viewPager != null) ? viewPager.getCurrentItem() : -1;
                        realPage = currentItem;
                    }

                    Logger.d("提交统计信息(停留时间小于10秒)");
                    Logger.d("ActivityBookDianduDetail.AnswerMtjInfo:" + mSearchKey);
                    final AnswerMtjInfo abi = new AnswerMtjInfo(bookId, realPage, mSearchKey, mTypeid);
                    //标注为点读部分
                    abi.isDiandu = true;
                    // answer_type 4 is the same value postAnswerMtjAbove10s sends.
                    abi.answer_type = 4;
                    EventBus.getDefault().post(abi);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Like checkBookInfoHasPost, but against a separate file and only the plain book id.
     */
    private boolean checkBookInfoHasPost2(int bookId) {
        String ymd = new SimpleDateFormat("MM:dd").format(new Date());
        SharedPreferences prefs = getSharedPreferences("file_record_diandu_booklist2", MODE_PRIVATE);

        final Set<String> booksSet = prefs.getStringSet(ymd, null);
        if (null == booksSet || booksSet.size() == 0) {
            return false;
        } else {
            boolean isNumberExisted = booksSet.contains(Integer.toString(bookId));
            return isNumberExisted;
        }
    }

    /**
     * Downloads an area's MP3 into the jj cache folder behind a horizontal progress dialog, then
     * plays the segment from start to end; a null URL only shows a toast.
     */
    private void download(String url, final int start, final int end, final RelativeLayout linearLayout_ver_2_bottom, final DianDuDtaileResult dianDuDtaileResult) {
        if (url == null) {
            ToastUtil.showToast(this, "没有音频文件");
            return;
        }
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在加载音频文件");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.show();
        // Creates the cache folder on first use; the file name matches the one the area click
        // checks for.
        final String outputFile = getBasePath() + "/jj/";
        File file = new File(outputFile);
        if (!file.exists()) {//判断文件目录是否存在
            file.mkdirs();
        }
        final String file_name = Util.getMD5(url) + ".mp3";
        DownLoadFileUtil.get().download(url, outputFile, file_name, new DownLoadFileUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // 下载完成进行相关逻辑操作
                dismissDialogSafety(mProgressDialog);
                // The dialog is dismissed first; playback is then skipped if the screen has been
                // destroyed.
                if (Checker.assertActivityDestroyed(ActivityBookDianDuDetail.this)) {
                    return;
                }
                play(outputFile + file_name, start, end, linearLayout_ver_2_bottom, dianDuDtaileResult);
            }

            @Override
            public void onDownloading(int progress) {
                // 更新进度
                if (Checker.assertActivityDestroyed(ActivityBookDianDuDetail.this)) {
                    return;
                }
                mProgressDialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                // 下载异常进行相关提示操作
                ToastUtil.toast("下载失败,请检查是否授予SD读写权限!");
                // A failure only shows a toast and closes the dialog; nothing plays and no file
                // name is recorded.
                dismissDialogSafety(mProgressDialog);
            }
        });
    }

    /**
     * Dismisses only a showing dialog and does nothing once the activity is destroyed, so late
     * network callbacks do not touch a destroyed screen's dialogs.
     */
    private void dismissDialogSafety(Dialog dialog) {
        if (Checker.assertActivityDestroyed(ActivityBookDianDuDetail.this)) {
            return;
        }
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Plays a file from start ms and polls the position every 100 ms on a Timer thread. In single
     * mode it stops after track startIndex ends; in continuous mode it moves the highlight track
     * by track and, after the last track, turns to the next page when that page's first track uses
     * the same file.
     */
    private void play(final String outputFile, int start, final int end, final RelativeLayout linearLayout_layer_3, final DianDuDtaileResult dianDuDtaileResult) {
        // The previous player and tracking task are stopped first, so only the new clip is
        // tracked.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        // Continuous reading locks swiping while playback turns the pages; the stop button,
        // onCompletion and the timer's end paths unlock it.
        if (isLd) {
            viewPager.setScanScroll(false);
        }
        mediaPlayer = null;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            File audioFile = new File(outputFile);
            // The file is opened through the app's FileProvider authority and read by MediaPlayer
            // as a content URI.
            Uri audiouri = FileProvider
                    .getUriForFile(this, "com.fenledex.jj.fileprovider", audioFile);
            mediaPlayer.setDataSource(this, audiouri);
            // prepare is synchronous, so seekTo and start can follow directly; a failure lands in
            // the catch blocks and nothing plays.
            mediaPlayer.prepare();
            mediaPlayer.seekTo(start);
            // A private copy, because the page turn below refills it in place and must not alter
            // the loaded page data.
            final List<DianDuDetail> tracks = new ArrayList<>(dianDuDtaileResult.getTrack_info());
            Timer mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (mediaPlayer != null) {
                            // End time in ms of the playing track; e.g. auend 4.2 triggers once
                            // the position reaches 4200.
                            if (mediaPlayer.getCurrentPosition() >= (int) (tracks.get(startIndex).getTrack_auend() * 1000)) {
                                if (isLd) {
                                    // After the page's last track the rest runs on the UI thread,
                                    // because it moves the pager and reads the page list.
                                    if (startIndex >= tracks.size() - 1) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Re-checks on the UI thread that the position
                                                // passed the last track's end and the player is
                                                // still running; otherwise continuous reading ends.
                                                if (mediaPlayer.getCurrentPosition() > (int) (tracks.get(tracks.size() - 1).getTrack_auend() * 1000)) {
                                                    if (mediaPlayer.isPlaying()) {
                                                        // startIndex returns to 0 before the page check, so
                                                        // a continued run starts with the next page's first
                                                        // track.
                                                        startIndex = 0;
                                                        // With 5 pages, playback stops here at the end of
                                                        // index 4, the final page.
                                                        if (pageIndex + 1 >= ActivityBookDianDuDetail.this.dianDuDtaileResult.size()) {
                                                            viewPager.setScanScroll(true);
                                                            cancel();
                                                            mTimer.cancel();
                                                            return;
                                                        }
                                                        pageIndex++;
                                                        // A next page without tracks ends continuous reading
                                                        // there.
                                                        if (ActivityBookDianDuDetail.this.dianDuDtaileResult.get(pageIndex).getTrack_info().size() == 0) {
                                                            viewPager.setScanScroll(true);
                                                            cancel();
                                                            mTimer.cancel();
                                                            return;
                                                        }
                                                        // The run continues only if the next page's first
                                                        // track uses the file already playing; the player
                                                        // keeps going through that file without a new seek.
                                                        String nextOutFileName = getBasePath() + "/jj/" + Util.getMD5(ActivityBookDianDuDetail.this.dianDuDtaileResult.get(pageIndex).getTrack_info().get(0).getMp3_file()) + ".mp3";
                                                        if (outputFile.equals(nextOutFileName)) {
                                                            viewPager.setCurrentItem(pageIndex);
                                                            // This replaces the playback's copy of the track
                                                            // list with the next page's tracks.
                                                            // startIndex 0 then refers to the new page's first
                                                            // track, and later end times come from that page.
                                                            tracks.clear();
                                                            tracks.addAll(ActivityBookDianDuDetail.this.dianDuDtaileResult.get(pageIndex).getTrack_info());
                                                        } else {
                                                            // A different file ends the polling and re-enables
                                                            // swiping; the player itself keeps running until the
                                                            // file ends and onCompletion fires.
                                                            viewPager.setScanScroll(true);
                                                            cancel();
                                                            mTimer.cancel();
                                                        }
                                                    } else {
                                                        viewPager.setScanScroll(true);
                                                        cancel();
                                                        mTimer.cancel();
                                                    }
                                                } else {
                                                    viewPager.setScanScroll(true);
                                                    cancel();
                                                    mTimer.cancel();
                                                }
                                            }
                                        });
                                    } else {
                                        // Within a page, moves to the next track without seeking,
                                        // so it plays from wherever the file continues.
                                        startIndex++;
                                    }
                                    // Moves the highlight to area startIndex in the container of
                                    // page pageIndex, found by its pageIndex + 100 tag, after
                                    // resetting the others to the normal border.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            View view = viewPager.findViewWithTag(pageIndex + 100);
                                            if (view instanceof RelativeLayout) {
                                                RelativeLayout linearLayout_layer_3 = (RelativeLayout) view;
                                                if (linearLayout_layer_3 == null) {
                                                    return;
                                                }
                                                for (int i = 0; i < linearLayout_layer_3.getChildCount(); i++) {
                                                    View view1 = linearLayout_layer_3.getChildAt(i);
                                                    if (view1 != null) {
                                                        view1.setBackgroundResource(R.drawable.book_answer_jiexi_bg);
                                                    } else {
                                                        Log.d("", "---" + i);
                                                    }
                                                }
                                                View view1 = linearLayout_layer_3.getChildAt(startIndex);
                                                if (view1 != null)
                                                    view1.setBackgroundResource(R.drawable.book_answer_jiexi_selected);

                                            }
                                        }
                                    });
                                } else {
                                    // Single mode stops the player at the end of the tapped track
                                    // and resets startIndex to 0.
                                    viewPager.setScanScroll(true);
                                    cancel();
                                    mediaPlayer.stop();
                                    mTimer.cancel();
                                    startIndex = 0;
                                }


                            }
                        } else {
                            // A null player ends the polling and re-enables swiping.
                            viewPager.setScanScroll(true);
                            cancel();
                            mTimer.cancel();
                        }
                    } catch (Exception e) {
                        // Any exception, for example from a released player, stops the timer
                        // thread.
                        mTimer.cancel();
                    }
                }
            };
            // The first check runs at once and then every 100 ms, so a track end is noticed within
            // about 100 ms.
            mTimer.schedule(mTimerTask, 0, 100);
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_answer_very_detail;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void checkedConnStatesFail() {

    }

    /**
     * Routes three request codes: 10086 (camera) uploads the new photo, 1024 applies a chosen book
     * when its id is non-zero, and 1023 jumps to a catalog index of 0 or more; the last two need
     * RESULT_OK and data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10086 && resultCode == RESULT_OK && null != data) {
            // ratio defaults to 7/5 when the camera returns none, the same fallback the page
            // layout uses.
            float ratio = data.getFloatExtra("ratio", 7 / 5.0f);
            savePicAndAssociation(ratio);
        } else if (requestCode == 1023 || requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    if (requestCode == 1024) {
                        int book_id = data.getIntExtra("bookid", 0);
                        String book_cover = data.getStringExtra("book_cover");
                        String bookName = data.getStringExtra("bookname");
                        if (book_id != 0) {
                            onChooseBookResult(book_id, bookName, book_cover);
                        }
                    } else {
                        int index = data.getIntExtra("index", -1);
                        if (index >= 0) {
                            onChooseMuluResult(index);
                        }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * description : 显示Loading
     */
    private void showLoading() {
        // Builds the upload dialog once and reshows it on later uploads.
        if (null == mLoadingDialog) {
            mLoadingDialog = DialogFactory.loading2().message("上传中").show(this);
        }
        if (null != mLoadingDialog) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    /**
     * description : 关闭Loading
     */
    private void hideLoading() {
        DialogFactory.dismiss(mLoadingDialog);
    }

    /**
     * Uploads the photo left in MyApp.mGenduPicTemp, then links it to the page in view with
     * saveDianduInfo. Success updates that page in place and expires the cached detail response;
     * failure shows a toast with the error message.
     */
    private void savePicAndAssociation(final float ratio) {
        final byte[] piczhao = MyApp.mGenduPicTemp;
        // The shared buffer is cleared at once so a later result cannot upload the same bytes
        // again.
        MyApp.mGenduPicTemp = null;
        if (null == piczhao || piczhao.length == 0) {
            ToastUtil.toast("图片因未知原因损坏,无法上传。请重新尝试拍照！");
            return;
        }
        showLoading();
        // One params map is reused across uploads and cleared each time; identifiers go in here,
        // and page_url, width and height are added after the upload.
        if (mAssoParams == null) {
            mAssoParams = new HashMap<>();
        } else {
            mAssoParams.clear();
        }

        if (mFlagFrom == 2) {
            mAssoParams.put("id", Integer.toString(bookId));

        }

        if (mFlagFrom == 3) {
            mAssoParams.put("typeid", Integer.toString(mTypeid));
            mAssoParams.put("bookid", Integer.toString(bookId));
        }
        uploadedImage = null;
        // mRealPage is the page number of the page in view, set in Adapter.setPrimaryItem.
        mAssoParams.put("page", Integer.toString(mRealPage));
        // Sent as the multipart field fileList, file name img.jpg, type image/jpeg.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("fileList", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), piczhao));
        HttpManagerNew.getInstance()
                .getHttpService().uploadWithFullUrl(filePart, "paizhao_gendu")
                .flatMap(new Func1<StringEntity, Observable<NewApiBaseEntity<Object>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<Object>> call(StringEntity stringEntity) {
                        // Code 0 carries the uploaded image URL; any other code, or no entity,
                        // becomes an error that skips saveDianduInfo and reaches error() with the
                        // server message.
                        if (null != stringEntity && stringEntity.getCode() == 0) {
                            String url = stringEntity.getResult().toString();
                            uploadedImage = url;
                            int width = ScreenUtil.getScreenWidth();
                            // The saved height follows the screen width; e.g. 1080 px and ratio
                            // 1.4 give 1512.
                            int height = (int) (width * ratio);
                            mAssoParams.put("page_url", url);
                            mAssoParams.put("width", Integer.toString(width));
                            mAssoParams.put("height", Integer.toString(height));
                            return HttpManagerNew.getInstance()
                                    .getHttpService()
                                    .saveDianduInfo(mAssoParams);
                        } else {
                            return Observable.error(new Exception(stringEntity != null ? stringEntity.getMsg() : "其他错误"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable t) {
                        ToastUtil.toast("上传失败:" + ExceptionUtil.getMessageFromExceptionSafely(t));
                        hideLoading();
                    }

                    @Override
                    protected void success(Object model) {
                        // uploadedImage was set inside flatMap before this callback runs, so the
                        // Adapter receives the new URL.
                        if (null != mPagerAdapter) {
                            mPagerAdapter.onPictureUploaded(uploadedImage, ratio);
                        }
                        markAnswerExpired();
                        hideLoading();
                    }
                });
    }

    /**
     * Marks the cached detail responses stale so the next loadData fetches the new image; flag 3
     * marks both parameter orders of the query.
     */
    private void markAnswerExpired() {
        if (mFlagFrom == 2) {
            String addr = HttpManagerNew.BASE_URL + "book_diandu/get_detail?id=" + bookId;
            HttpCacheManagerProxy.markExpired(addr);
        }

        if (mFlagFrom == 3) {
            String addr = HttpManagerNew.BASE_URL + "book_diandu/get_detail?typeid=" + mTypeid + "&bookid=" + bookId;
            String addr2 = HttpManagerNew.BASE_URL + "book_diandu/get_detail?bookid=" + bookId + "&typeid=" + mTypeid;
            HttpCacheManagerProxy.markExpired(addr);
            HttpCacheManagerProxy.markExpired(addr2);
        }
    }

    private void openCamera(DianDuDtaileResult result, int imageHeight) {
    }


    /**
     * Pager adapter over the page list. Each page is inflated from layout_relative and shows
     * either its image with tappable areas or a camera prompt, and setPrimaryItem records the page
     * in view for editing and uploads.
     */
    class Adapter extends PagerAdapter {

        private List<DianDuDtaileResult> dianDuDtaileResult;

        /**
         * View and position of the page in view, set by setPrimaryItem and used by the edit and
         * upload handlers.
         */
        private View mCurrentView;
        private int mCurrentPos;

        public Adapter(List<DianDuDtaileResult> dianDuDtaileResult) {
            this.dianDuDtaileResult = dianDuDtaileResult;
        }

        @Override
        public int getCount() {
            return null == dianDuDtaileResult ? 0 : dianDuDtaileResult.size();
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
        public Object instantiateItem(ViewGroup container, int position) {
            // The label uses the data's page number, or position + 1 when it is 0 or less; e.g.
            // position 3 with page 0 shows page 4.
            RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_relative, container, false);
            DianDuDtaileResult dianDuDtaileResult_ = dianDuDtaileResult.get(position);
            int realPage;
            int page = dianDuDtaileResult_.page;
            if (page <= 0) {
                realPage = position + 1;
            } else {
                realPage = page;
            }
            ((TextView) view.findViewById(R.id.tv_page)).setText("第" + (realPage) + "页");
            RelativeLayout item_root_layer = (RelativeLayout) view.findViewById(R.id.image_container);
            // The +100 tag lets the menu and the playback timer find this page's area container.
            item_root_layer.setTag(position + 100);
            View tvGendu = view.findViewById(R.id.tv_gendu);
            // The follow-reading link shows only when gendu_bookid is above 0 and opens
            // GenduDetailActivity with the page number as sectionid.
            tvGendu.setVisibility(dianDuDtaileResult_.gendu_bookid > 0 ? View.VISIBLE : View.GONE);
            tvGendu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityBookDianDuDetail.this, GenduDetailActivity.class);
                    intent.putExtra("sectionid", dianDuDtaileResult_.page);
                    intent.putExtra("bookid", dianDuDtaileResult_.gendu_bookid);
                    startActivity(intent);
                }
            });
            int screenWidth = ScreenUtil.getScreenWidth();

            View itemRoot = view.findViewById(R.id.rl_open_camera);  //相机部分
            if (TextUtils.isEmpty(dianDuDtaileResult_.getPage_url())) {
                //没有图片URL，显示相机部分
                itemRoot.setVisibility(View.VISIBLE);
                createCameraLayoutForDiandu(view, dianDuDtaileResult_);

            } else {
                createItemView2(view, screenWidth, dianDuDtaileResult_);
                itemRoot.setVisibility(View.GONE);
            }
            Logger.d("Adapter.instantiateItem position=" + position + ",showing position=" + viewPager.getCurrentItem());
            container.addView(view);
            return view;
        }

        /**
         * Applies an upload to the page in view: stores the URL, derives the pixel size from the
         * screen width, marks the page editable, rebuilds its image and areas, hides the camera
         * and shows the edit button and menu.
         */
        private void onPictureUploaded(String url, float ratio) {
            if (null != mCurrentView) {
                if (null != url) {

                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    int currentPos = mCurrentPos;
                    if (currentPos < 0) {
                        return;
                    }
                    DianDuDtaileResult result = dianDuDtaileResult.get(currentPos);
                    int screenWidth = ScreenUtil.getScreenWidth();

                    result.setPage_url(url);
                    // A non-positive ratio leaves width and height unchanged, so the layout uses
                    // the page's ratio field or 7/5.
                    if (ratio > 0) {
                        result.width = screenWidth;
                        result.height = (int) (screenWidth * ratio);
                    }
                    result.editable = 1;

                    createItemView2(mCurrentView, screenWidth, result);
                    //隐藏相机部分
                    View requiredView = mCurrentView.findViewById(R.id.rl_open_camera);
                    requiredView.setVisibility(View.GONE);
                    mIvEdit.setVisibility(View.VISIBLE);
                    bottom_sector_menu.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * 点击当前页的编辑按钮
         */
        private void onEditBtnClicked() {
            // Relaunches the camera for the page in view with its data as JSON; the photo returns
            // to onActivityResult with code 10086.
            if (null != mCurrentView) {
                int currentPos = mCurrentPos;
                int count = getCount();
                if (currentPos < 0 || currentPos >= count) {
                    return;
                }
                final DianDuDtaileResult result = dianDuDtaileResult.get(currentPos);
                Intent intent = new Intent(ActivityBookDianDuDetail.this, CameraActivity.class);
                intent.putExtra("FROM_PGAE", "diandu");
                intent.putExtra("DATA_EXTRA", HttpManagerNew.getInstance().getGson().toJson(result));
                startActivityForResult(intent, 10086);
            }
        }

        /**
         * 演示板中的相机部分
         *
         * @param root 页面的根布局
         * @param info 后台返回的结构体
         */
        private void createCameraLayoutForDiandu(final RelativeLayout root, final DianDuDtaileResult info) {
            // Same camera launch as the edit button, for a page without an image; repeated fast
            // taps are ignored.
            root.findViewById(R.id.iv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickChecker.check()) {
                        return;
                    }

                    Intent intent = new Intent(ActivityBookDianDuDetail.this, CameraActivity.class);
                    intent.putExtra("FROM_PGAE", "diandu");
                    intent.putExtra("DATA_EXTRA", HttpManagerNew.getInstance().getGson().toJson(info));
                    startActivityForResult(intent, 10086);
                }
            });
        }

        /**
         * ViewPager calls this for the page in view. It records the page and derives mRealPage,
         * replacing 0 with position + 1 (e.g. position 2 gives 3); unlike the page label, a
         * negative page number is kept.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mCurrentView = (View) object;
            mCurrentPos = position;
            boolean guard = (null != dianDuDtaileResult & dianDuDtaileResult.size() > position);
            if (guard) {
                mRealPage = dianDuDtaileResult.get(position).page;
                if (mRealPage == 0) {
                    mRealPage = position + 1;
                }
            }
            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * Writes a bitmap to the first file argument on AsyncTask's background thread.
     */
    class SaveBitmapTask extends AsyncTask<File, Void, Void> {

        private Bitmap bitmap;

        public SaveBitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected Void doInBackground(File... files) {
            BitmapUtils.saveBitmap(files[0], bitmap);
            return null;
        }
    }


}
