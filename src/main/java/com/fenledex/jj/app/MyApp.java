package com.fenledex.jj.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.util.SparseIntArray;

import androidx.core.util.Pair;

import com.fenledex.jj.bean.answer.FeedbackItem;
import com.fenledex.jj.base.LifeCycleCallbackAdapter;
import com.fenledex.jj.helper.httphelper.Subject.ShuBenInfo;
import com.fenledex.jj.helper.httphelper.Subject.VersionNew;
import com.fenledex.jj.helper.httphelper.Subject.VersionSubject;
import com.fenledex.jj.model.VersionActModel;
import com.jj.common.utils.AppInfoProvider;
import com.jj.common.utils.ExitProcessReceiver;
import com.jj.common.utils.GlobalContext;
import com.jj.o5wang.app.App;
import com.jj.o5wang.app.ConfigKt;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.kt.CrashHandler;
import com.taltetia.kt.NativeCrashLogger;
import com.taltetia.security.SecurityHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.tauth.Tencent;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Set;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The application. Holds the app-wide context and the state that screens hand to each other
 * through static fields, and sets up the shared helpers and the WeChat/QQ SDKs.
 */
@HiltAndroidApp(Application.class)
public class MyApp extends Hilt_MyApp {

    /** QQ open platform app id (placeholder, like the WeChat id in com.jj.o5wang.app.Config). */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static MyApp appContext;

    public static boolean hasLogin;
    public static String UID;

    public static Thread mainThread;
    public static int mainThreadId;
    public static long mLaunchingTime;
    public static boolean isInDebug;

    /** Values of the book-upload steps; -1 or empty means not chosen. */
    public static String isbn = "";
    public static String sort_name = "";
    public static int sort_id = -1;
    public static int subject_id = -1;
    public static int grade_id = -1;
    public static int column_id = -1;
    public static int version_id = -1;
    /** Cover and CIP page of the book being uploaded: a Uri or a file path. */
    public static Object sSourceImage;
    public static Object sCIPSourceImage;
    /** Where the cover and CIP images came from: a UploadCoverS1Activity.CoverSource. */
    public static Enum<?> sSourceFrom;
    public static Enum<?> sCIPSourceFrom;

    public static String EXPIRED_URL = "";
    public static String ANALYSIS_QQ = "";
    public static String sUploadNotice;
    public static List<String> sMenu;
    public static byte[] mTemp;
    public static byte[] mGenduPicTemp;
    public static int sContentHeight;
    public static Pair<Double, Double> mLocation;
    public static boolean mSkipCollection;
    public static List<Object> mUpdatedCollectionBooks;
    public static boolean sHasPermissionsForTencentAD;
    public static Map<String, String> cacheString = new HashMap<>();
    /** Answer-feedback choices, fetched once and kept for the run. */
    public static List<FeedbackItem> mFeedbackItems2;

    public boolean mThirdLibsInited;
    public Bitmap mTempBitmap;

    private IWXAPI mWXApi;
    private Tencent mTencent;
    private Typeface mSiyuan;
    private WeakReference<Activity> mCurrentActivity;
    private final SparseIntArray mUiTypes = new SparseIntArray();
    private final Set<String> mConcernedUids = new HashSet<>();
    private Map<Integer, String> mGradeMap;
    private Map<Integer, String> mSubjectMap;
    private final List<ShuBenInfo> mVersions = new ArrayList<>();
    private int mVersionsGrade;

    public static MyApp getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        mLaunchingTime = System.currentTimeMillis();
        mainThread = Looper.getMainLooper().getThread();
        mainThreadId = Process.myTid();
        isInDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        GlobalContext.INSTANCE.init(this);
        MMKV.initialize(this);
        SecurityHelper.getInstance().init(this);
        CrashHandler.Companion.getInstance().init(this,
                AppInfoProvider.Companion.getInstance().versionName(), getAppVersion());
        new NativeCrashLogger(this).checkAndReportNativeCrash();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        ExitProcessReceiver.register(this);
        // The SDKs start only once the current version's agreement has been accepted.
        initThirdLibs(!App.Companion.getInstance().checkForFirstOrUpdatedStart2());
    }

    /**
     * Registers the WeChat and QQ SDKs once the user has accepted the agreement.
     */
    public void initThirdLibs(boolean agreed) {
        if (!agreed) {
            return;
        }
        initWeixinSDK();
        initQQSdk();
        mThirdLibsInited = true;
    }

    public IWXAPI initWeixinSDK() {
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(this, ConfigKt.WXAPPID, true);
            mWXApi.registerApp(ConfigKt.WXAPPID);
        }
        return mWXApi;
    }

    public Tencent initQQSdk() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(QQ_APP_ID, this);
        }
        return mTencent;
    }

    /**
     * The speech SDK needs no registration here: its callers create their recognizer and
     * evaluator right after this call.
     */
    public void initXunfeiSDK() {
    }

    /**
     * Push needs a vendor channel; this build carries none (MessageTransfer, the only
     * PushManager in com.fenledex.jj.push, registers with nothing), so there is nothing to start.
     */
    public void startPushService() {
    }

    /** Version code of the installed app. */
    public int getAppVersion() {
        return AppInfoProvider.Companion.getInstance().versionCode();
    }

    /** Channel from the manifest's BaiduMobAd_CHANNEL meta-data. */
    public String getAppChannel() {
        return AppInfoProvider.Companion.getInstance().appChannel();
    }

    public X509HostnameVerifier getHostnameVerifier() {
        return new BrowserCompatHostnameVerifier();
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    /** Source Han Sans: Android's sans-serif font for Chinese text. */
    public Typeface getSiyuan() {
        if (mSiyuan == null) {
            mSiyuan = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        return mSiyuan;
    }

    /** UI type of a book's answer pages as last reported by the server; 0 when unknown. */
    public int getUiType(int bookId) {
        return mUiTypes.get(bookId, 0);
    }

    public void saveUiType(int bookId, int uiType) {
        mUiTypes.put(bookId, uiType);
    }

    /** Users followed during this run, so that lists loaded earlier show them as followed. */
    public boolean concerned(String uid) {
        return mConcernedUids.contains(uid);
    }

    public void addConcern(String uid) {
        mConcernedUids.add(uid);
    }

    /** Grade ids as the server numbers them: 1-9 for the school years, 10-12 for senior high. */
    public Map<Integer, String> getGrade_map() {
        if (mGradeMap == null) {
            String[] names = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级",
                    "七年级", "八年级", "九年级", "高一", "高二", "高三"};
            mGradeMap = numbered(names);
        }
        return mGradeMap;
    }

    /** Subject ids as the server numbers them, from 1. */
    public Map<Integer, String> getSubject_map() {
        if (mSubjectMap == null) {
            String[] names = {"语文", "数学", "英语", "物理", "化学", "地理", "历史", "政治", "生物"};
            mSubjectMap = numbered(names);
        }
        return mSubjectMap;
    }

    public List<ShuBenInfo> getGrade() {
        return toInfos(getGrade_map());
    }

    public List<ShuBenInfo> getSubject() {
        return toInfos(getSubject_map());
    }

    /** Volumes as the server numbers them (HttpService.setBook: 1 上册, 2 下册). */
    public List<ShuBenInfo> getVolume() {
        return toInfos(numbered(new String[]{"上册", "下册"}));
    }

    /**
     * Textbook versions of the chosen grade (grade_id), as the server's getVersion(sid) lists
     * them: one per key of its books map, named by the group's version_info. Empty until the
     * server has answered; the same list is refilled then, so lists built from it see them.
     */
    public List<ShuBenInfo> getVersion() {
        if (grade_id > 0 && grade_id != mVersionsGrade) {
            mVersionsGrade = grade_id;
            final int requested = grade_id;
            new VersionActModel().getVersion(Integer.toString(grade_id), new Subscriber<VersionSubject>() {
                @Override
                public void onNext(VersionSubject subject) {
                    if (mVersionsGrade != requested) {
                        return;
                    }
                    mVersions.clear();
                    if (subject.books == null) {
                        return;
                    }
                    for (Map.Entry<String, VersionNew> entry : subject.books.entrySet()) {
                        VersionNew group = entry.getValue();
                        String name = group.version_info == null || group.version_info.isEmpty()
                                ? "" : group.version_info.get(0).name;
                        mVersions.add(new ShuBenInfo(Integer.parseInt(entry.getKey()), name));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // asked again on the next call
                    if (mVersionsGrade == requested) {
                        mVersionsGrade = 0;
                    }
                }
            });
        }
        return mVersions;
    }

    /** Titles of the book filter bar, in the order of its tag lists. */
    public String[] getInitTexts() {
        return new String[]{"年级", "科目", "册次", "版本"};
    }

    private static Map<Integer, String> numbered(String[] names) {
        Map<Integer, String> map = new TreeMap<>();
        for (int i = 0; i < names.length; i++) {
            map.put(i + 1, names[i]);
        }
        return map;
    }

    private static List<ShuBenInfo> toInfos(Map<Integer, String> map) {
        List<ShuBenInfo> infos = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            infos.add(new ShuBenInfo(entry.getKey(), entry.getValue()));
        }
        return infos;
    }

    private class ActivityTracker extends LifeCycleCallbackAdapter {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mCurrentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mCurrentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (getCurrentActivity() == activity) {
                mCurrentActivity = null;
            }
        }
    }
}
