/*
 * Reports and clears three local caches: per-day submission records kept in six SharedPreferences
 * files, HTTP cache entries from HttpCacheManagerProxy, and Glide's image files. initView wires
 * the buttons and then runs the three loaders. Each clean action first hides its own button and
 * then clears its store. For the record and HTTP caches it then reruns the matching loader, which
 * sets the label and decides again whether the button is shown. The record loader and the record
 * cleaner both key SharedPreferences by today's date formatted as MM:dd, so only today's entries
 * are counted or removed.
 */
package com.taltetia.common.setting;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.httpcache2.CacheEntry;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.TaskManager;
import com.fenledex.jj.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CleanCacheActivity extends BaseActivityAdapter {

    @BindView(R.id.clean_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.clean_mtj_tv_answer)
    TextView mTvMtjAnswer;
    @BindView(R.id.clean_mtj_tv_read)
    TextView mTvMtjRead;
    @BindView(R.id.clean_mtj_tv_jiexi)
    TextView mTvMtjJiexi;
    @BindView(R.id.clean_http_cache_tv_read)
    TextView mTvHttpCache;
    @BindView(R.id.clean_glide_cache_tv_image)
    TextView mTvGlideCache;

    @BindView(R.id.clean_mtj_tv_clean)
    TextView mTvCleanMtj;
    @BindView(R.id.clean_http_cache_tv_clean)
    TextView mTvCleanHttpCache;
    @BindView(R.id.clean_glide_cache_tv_clean)
    TextView mTvCleanGlideCache;

    /**
     * Assigns all view fields by lookup; the loaders and click handlers use them without null
     * checks.
     */
    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.clean_toolbar_iv_back);
        mTvMtjAnswer = (TextView) findViewById(R.id.clean_mtj_tv_answer);
        mTvMtjRead = (TextView) findViewById(R.id.clean_mtj_tv_read);
        mTvMtjJiexi = (TextView) findViewById(R.id.clean_mtj_tv_jiexi);
        mTvHttpCache = (TextView) findViewById(R.id.clean_http_cache_tv_read);
        mTvGlideCache = (TextView) findViewById(R.id.clean_glide_cache_tv_image);
        mTvCleanMtj = (TextView) findViewById(R.id.clean_mtj_tv_clean);
        mTvCleanHttpCache = (TextView) findViewById(R.id.clean_http_cache_tv_clean);
        mTvCleanGlideCache = (TextView) findViewById(R.id.clean_glide_cache_tv_clean);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_clean_cache;
    }

    @Override
    protected void initView() {
        initImmersionBar();
        initBtns();
        loadCacheInfos();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.background_global)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.background_global)
                .fitsSystemWindows(true)
                .init();
    }

    private void initBtns() {
        mVBack.setOnClickListener(v -> finish());
        mTvCleanMtj.setOnClickListener(v -> cleanMtjCache());
        mTvCleanHttpCache.setOnClickListener(v -> cleanHttpCache());
        mTvCleanGlideCache.setOnClickListener(v -> cleanGlideCache());
    }

    /**
     * Removes today's key, for example "03:05" on 5 March, from all six record files, so entries
     * stored under other dates stay. loadMtjData then recounts; with the count now zero, its
     * visibility rule keeps the button hidden.
     */
    private void cleanMtjCache() {
        mTvCleanMtj.setVisibility(View.INVISIBLE);
        String date = new SimpleDateFormat("MM:dd").format(new Date());
        for (String name : new String[]{"record_book_list", "record_book_list2",
                "file_record_diandu_booklist", "file_record_diandu_booklist2",
                "file_record_jiexi_answer_list", "file2_record_jiexi_answer_list"}) {
            getSharedPreferences(name, MODE_PRIVATE).edit().remove(date).apply();
        }
        loadMtjData();
    }

    /**
     * The button is hidden first, and loadHttpCache recounts after clearCache and shows it again
     * only if entries remain.
     */
    private void cleanHttpCache() {
        mTvCleanHttpCache.setVisibility(View.INVISIBLE);
        HttpCacheManagerProxy.clearCache();
        loadHttpCache();
    }

    private void cleanGlideCache() {
        mTvCleanGlideCache.setVisibility(View.INVISIBLE);
        // Glide's clearDiskCache must not run on the main thread, so it is handed to TaskManager,
        // while clearMemory must run on the main thread and is called directly. The label is set
        // to zero here instead of rerunning loadGlideCache.
        try {
            TaskManager.getInstance().addTask(() -> Glide.get(MyApp.getAppContext()).clearDiskCache());
            Glide.get(MyApp.getAppContext()).clearMemory();
            ToastUtil.toast("缓存清空!");
            mTvGlideCache.setText("图片缓存:0张图片,共计0.0MB");
        } catch (Exception e) {
            ToastUtil.toast("清空失败:" + e.getMessage());
        }
    }

    /**
     * All three loaders share one try block, so an exception in one skips the loaders after it,
     * and the error is only logged.
     */
    private void loadCacheInfos() {
        try {
            loadMtjData();
            loadHttpCache();
            loadGlideCache();
        } catch (Throwable e) {
            Logger.d("loadCacheInfos error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
        }
    }

    /**
     * A null list counts as zero entries, and the clean button is shown only when at least one
     * entry exists.
     */
    private void loadHttpCache() {
        List<CacheEntry> caches = HttpCacheManagerProxy.getCaches();
        int size = 0;
        if (caches != null) {
            size = caches.size();
        }
        mTvHttpCache.setText("接口缓存:" + size + "条");
        mTvHttpCache.setText("接口缓存:" + size + "条");

        mTvCleanHttpCache.setVisibility((size == 0) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Sizes the Glide photo cache directory on a TaskManager task, counting only its direct
     * children. The result is posted through runOnUiThread because the TextView must be updated on
     * the UI thread.
     */
    private void loadGlideCache() {
        mTvGlideCache.setText("图片缓存:获取中...");
        File photoCacheDir = Glide.getPhotoCacheDir(this);
        TaskManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                int fileCount = 0;
                File[] files;
                long fileSize = 0;
                if ((files = photoCacheDir.listFiles()) != null) {
                    for (File child : files) {
                        fileSize += child.length();
                        fileCount++;
                    }
                }
                // Converts bytes to MB; for example, 3,670,016 bytes gives 3.5.
                final float finalFileSize = fileSize * 1.0F / 1024 / 1024;
                final int finalCount = fileCount;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Truncates to two decimals: 1.23456 MB becomes the int 123 and then 1.23.
                        mTvGlideCache.setText("图片缓存:" + finalCount + "张图片,共计" +
                                ((int)(100 * finalFileSize)) / 100.0F + "MB");
                    }
                });
            }
        });

        // Decided on the calling thread by listing the directory again, separately from the
        // background count.
        mTvCleanGlideCache.setVisibility((photoCacheDir == null ||
                photoCacheDir.listFiles().length <= 0) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Reads today's string sets from three pairs of record files and logs the ids of each set
     * under its own heading. It sets one count label per pair and shows the clean button only when
     * the six sets together hold any entry. All lookups share one empty default set, so a missing
     * key counts as zero.
     */
    private void loadMtjData() {
        String date = new SimpleDateFormat("MM:dd").format(new Date());
        Set<String> defaultVal = new HashSet<>();
        SharedPreferences recordBookList = getSharedPreferences("record_book_list", MODE_PRIVATE);
        SharedPreferences recordBookList2 = getSharedPreferences("record_book_list2", MODE_PRIVATE);
        Set<String> referSet1 = recordBookList.getStringSet(date, defaultVal);
        // 低于10秒
        Set<String> referSet2 = recordBookList2.getStringSet(date, defaultVal);
        // The builder only feeds the debug log; the labels are built from set sizes.
        StringBuilder sb = new StringBuilder();
        sb.append("已提交的参考答案(超过10秒):");
        for (String id : referSet1) {
            sb.append(id).append(",");
        }
        sb.append("\r\n").append("已提交的参考答案(低于10秒):");
        // 低于10秒
        for (String id : referSet2) {
            sb.append(id).append(",");
        }
        sb.append("\r\n");
        sb.append("已提交的点读(超过10秒):");
        // The count is the sum of both files in the pair; for example, 2 + 3 gives 参考答案:5条记录.
        mTvMtjAnswer.setText("参考答案:" + (referSet1.size() + referSet2.size()) +"条记录");

        SharedPreferences spFileNameDiandu1 = getSharedPreferences("file_record_diandu_booklist", MODE_PRIVATE);
        SharedPreferences spFileNameDiandu2 = getSharedPreferences("file_record_diandu_booklist2", MODE_PRIVATE);
        Set<String> dianduSet = spFileNameDiandu1.getStringSet(date, defaultVal);
        Set<String> dianduSet2 = spFileNameDiandu2.getStringSet(date, defaultVal);
        for (String dianduId : dianduSet) {
            sb.append(dianduId).append(",");
        }
        sb.append("\r\n").append("已提交的点读(低于10秒):");
        for (String dianduId2 : dianduSet2) {
            sb.append(dianduId2).append(",");
        }

        sb.append("\r\n");
        sb.append("已提交的批改(超过10秒):");
        mTvMtjRead.setText("点读:" + (dianduSet.size() + dianduSet2.size()) +"条记录");

        SharedPreferences spFileNameJiexi1 = getSharedPreferences("file_record_jiexi_answer_list", MODE_PRIVATE);
        SharedPreferences spFileNameJiexi2 = getSharedPreferences("file2_record_jiexi_answer_list", MODE_PRIVATE);
        Set<String> jiexiSet = spFileNameJiexi1.getStringSet(date, defaultVal);
        Set<String> jiexiSet2 = spFileNameJiexi2.getStringSet(date, defaultVal);
        for (String jiexiId : jiexiSet) {
            sb.append(jiexiId).append(",");
        }
        sb.append("\r\n").append("已提交的批改(低于10秒):");
        for (String jiexiId2 : jiexiSet2) {
            sb.append(jiexiId2).append(",");
        }
        mTvMtjJiexi.setText("解析:" + (jiexiSet.size() + jiexiSet2.size()) +"条记录");
        Logger.d("loadMtjData:" + sb.toString());

        // Adds the sizes of the same six sets that feed the three labels above.
        int needUploadCachedCount = dianduSet.size() + dianduSet2.size() +
                referSet1.size() + referSet2.size() +
                jiexiSet.size() + jiexiSet2.size();
        // count > 0 --> 显示
        mTvCleanMtj.setVisibility(needUploadCachedCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

}
