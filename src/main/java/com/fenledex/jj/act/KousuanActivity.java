/*
 * Drives a screen that switches between a photo-taking panel and a list of kousuan check records
 * fetched from the server. Either camera button shows a permission notice, requests the camera
 * permission and then starts KousuanCameraActivity. A picture URI delivered to onActivityResult
 * under REQUEST_CODE_PICTURE_TAKE is compressed off the main thread and uploaded as a multipart
 * JPEG; on success the screen opens KousuanDetailActivity and reloads the list. mDataFetchingState
 * keeps the list from reloading once it has loaded, until a fetch failure, an upload or a
 * KousuanListChangedEvent sets it back to 0. The activity registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;
import com.draravik.kirino.Kirino;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.KousuanInfoAdatepr;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.kousuan.KousuanInfo;
import com.fenledex.jj.bean.kousuan.KousuanResult;
import com.fenledex.jj.event.KousuanListChangedEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.braberia.camera.ext.KousuanCameraActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KousuanActivity extends BaseActivityAdapter {
    /**
     * Request code that onActivityResult compares against to decide whether the returned Intent
     * carries a picture to upload.
     */
    private static final int REQUEST_CODE_PICTURE_TAKE = 10002;

    @BindView(R.id.kousuan_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.kousuan_toolbar_tv_title)
    TextView mTvTitle;

    @BindView(R.id.kousuan_toolbar_tv_action)
    TextView mTvAction;

    @BindView(R.id.kousuan_rl_record)
    RelativeLayout mRlRecordRoot;

    @BindView(R.id.kousuan_rv)
    RecyclerView mRvKousuanInfos;

    @BindView(R.id.kousuan_fab_add)
    FloatingActionButton mFabAdd;

    @BindView(R.id.kousuan_tv_nodata)
    View mVNodata;
    @BindView(R.id.kousuan_rl_loading)
    View mRlLoading;

    @BindView(R.id.kousuan_rl_kousuan_take)
    RelativeLayout mRlKousuanTake;
    @BindView(R.id.kousuan_civ_kousuan_take)
    View mCivKousuanTake;

    private KousuanInfoAdatepr mKousuanInfoAdapter;

    /**
     * fetchDatas returns early only when this is 2, so the values 0 and 1 both let a new request
     * start.
     */
    private int mDataFetchingState = 0; // 0: 未初始化 ; 1: 初始化中; 2: 初始化成功

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.kousuan_toolbar_iv_back);
        mTvTitle = findViewById(R.id.kousuan_toolbar_tv_title);
        mTvAction = findViewById(R.id.kousuan_toolbar_tv_action);
        mRlRecordRoot = findViewById(R.id.kousuan_rl_record);
        mRvKousuanInfos = findViewById(R.id.kousuan_rv);
        mFabAdd = findViewById(R.id.kousuan_fab_add);
        mVNodata = findViewById(R.id.kousuan_tv_nodata);
        mRlLoading = findViewById(R.id.kousuan_rl_loading);
        mRlKousuanTake = findViewById(R.id.kousuan_rl_kousuan_take);
        mCivKousuanTake = findViewById(R.id.kousuan_civ_kousuan_take);
    }

    @Override
    protected void initView() {
        // EventBus registration comes first, then view setup (which ends on the photo-taking
        // panel), then the title text.
        initDatas();
        initViews();
        initChild();
    }

    private void initChild() {
        // The title uses the nickname looked up by the child's head_id; with no child it falls
        // back to a generic "the child's" title.
        Child child = UserManager.getInstance().getChild();
        if (null != child) {
            String nickName = UserManager.getInstance().getNickname(child.head_id);
            mTvTitle.setText(nickName + "的口算批改");
        } else {
            mTvTitle.setText("孩子的口算批改");
        }
    }

    private void fetchDatas() {
        // A loaded list is not requested again; callers that need fresh data reset the state to 0
        // first.
        if (mDataFetchingState > 1) {
            return;
        }
        mDataFetchingState = 1;
        mRlLoading.setVisibility(View.VISIBLE);
        // The request runs on the IO scheduler and delivers results on the main thread, because
        // both callbacks change views.
        HttpManagerNew.getInstance().getHttpService()
            .fetchKousuanInfoList()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CommonSubscriber<List<KousuanInfo>>() {
                @Override
                protected void error(Throwable e) {
                    // Resetting to 0 lets the next showKousuanRecordsLayout call retry the
                    // request.
                    mDataFetchingState = 0;
                    mRlLoading.setVisibility(View.GONE);
                    ToastUtil.toast("获取数据失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                }

                @Override
                protected void success(List<KousuanInfo> r) {
                    mRlLoading.setVisibility(View.GONE);
                    initRecyclerView(r);
                    // The state becomes 2 only after the adapter holds the new data, so a failure
                    // inside initRecyclerView leaves it at 1.
                    mDataFetchingState = 2;
                }
            });
    }

    private void initDatas() {
        // The check matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(KousuanListChangedEvent ev) {
        if (!MyApp.hasLogin) {
            showTakingKousuanLayout();
        } else {
            mDataFetchingState = 0;
            showKousuanRecordsLayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity and its views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showTakingKousuanLayout() {
        mRlKousuanTake.setVisibility(View.VISIBLE);
        mRlRecordRoot.setVisibility(View.GONE);
        // The action label offers the opposite panel: here "show check records", and in
        // showKousuanRecordsLayout "hide check records".
        mTvAction.setText("展示检查记录");
    }

    private void showKousuanRecordsLayout() {
        mRlKousuanTake.setVisibility(View.GONE);
        mRlRecordRoot.setVisibility(View.VISIBLE);
        mTvAction.setText("隐藏检查记录");
        // Called every time the records panel is shown, but fetchDatas does nothing if the list is
        // already loaded.
        fetchDatas();
    }

    private void initViews() {
        initImmersionBar();
        initToolbar();
        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo-taking panel's visibility is the only toggle state: when it is visible
                // the records panel is shown, otherwise the photo-taking panel is.
                if (mRlKousuanTake.getVisibility() == View.VISIBLE) {
                    showKousuanRecordsLayout();
                } else {
                    showTakingKousuanLayout();
                }
            }
        });
        mFabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // When FastClickCheckerProxy.check returns true the tap ends here with no notice
                // or permission request.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                // 拍照上传
                PermissionUtils.showPermissionNotice("即将拍摄口算题目，识别答案并自动判断对错，需要开启<font color = '#FF0000'>相机权限</font>。", KousuanActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        requestPermissionsBeforeTakingPicture();
                    }
                }, Manifest.permission.CAMERA);
            }
        });

        // Same notice-then-permission flow as the floating button, started from the photo-taking
        // panel's button.
        mCivKousuanTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                // 拍照上传
                PermissionUtils.showPermissionNotice("即将拍摄口算题目，识别答案并自动判断对错，需要开启<font color = '#FF0000'>相机权限</font>。", KousuanActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        requestPermissionsBeforeTakingPicture();
                    }
                }, Manifest.permission.CAMERA);
            }
        });

        // The screen always starts on the photo-taking panel, whether or not the user is logged
        // in.
        showTakingKousuanLayout();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initToolbar() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                finish();
            }
        });
        // The toggle is hidden for guests, so they can only reach the records panel through a
        // list-change event handler path that requires login.
        mTvAction.setVisibility(MyApp.hasLogin ? View.VISIBLE : View.GONE);
    }

    private void requestPermissionsBeforeTakingPicture() {
        // On grant the camera screen opens. On denial a disable dialog appears only when
        // hasShowTips is true; otherwise nothing is shown.
        PermissionManager.requestPermission(this, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                openCamera2();
            }

            @Override
            public void onDenied(boolean hasShowTips) {
                if (hasShowTips) {
                    PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", KousuanActivity.this);
                }
            }
        }, Manifest.permission.CAMERA);
    }

    private void openCamera() {
    }

    private void openCamera2() {
        // Passes the extra key "FROM_PGAE" spelled as it stands with the value "kousuan", and
        // starts the camera with startActivity rather than a request code.
        Intent intent = new Intent(this, KousuanCameraActivity.class);
        intent.putExtra("FROM_PGAE", "kousuan");
        startActivity(intent);
    }

    private void postKousuanPic(Uri imageUri) {
        // The loading dialog is shown before the pipeline starts and dismissed in both the error
        // and success callbacks.
        final AlertDialog kousuanLoadingDialog = DialogFactory.loading2().message("压缩上传中").show(this);
        // observeOn(Schedulers.io()) moves compression off the main thread even though just()
        // emits on the caller's thread.
        Observable.just(imageUri)
            .observeOn(Schedulers.io())
            .map(new Func1<Uri, byte[]>() {
                @Override
                public byte[] call(Uri uri) {
                    byte[] bytes;
                    try {
                        // Compression runs at quality 90. A null result or any exception becomes
                        // an empty array, because an RxJava map must not emit null.
                        bytes = (byte[]) Kirino.with(KousuanActivity.this).load(uri).quality(90).focusAlpha(false).build().startSync();
                        if (null == bytes) {
                            bytes = new byte[0];
                        }
                        Logger.d("压缩成功:" + bytes.length);
                    } catch (Exception e) {
                        bytes = new byte[0];
                        Logger.d("压缩失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                    }
                    return bytes;
                }
            })
            .flatMap(new Func1<byte[], Observable<NewApiBaseEntity<KousuanResult>>>() {
                @Override
                public Observable<NewApiBaseEntity<KousuanResult>> call(byte[] bytes) {
                    // An empty or null byte array becomes an error with the message "提交失败!", so
                    // compression failures reach the error callback.
                    if (null != bytes && bytes.length != 0) {
                        // The image is sent as form field "file" with file name "img.jpg" and
                        // media type image/jpeg.
                        MultipartBody.Part upload_file =
                                MultipartBody.Part.createFormData("file", "img.jpg",
                                        RequestBody.create(MediaType.parse("image/jpeg"), bytes));
                        return HttpManagerNew.getInstance().getHttpService().postKousuanpic(upload_file);
                    } else {
                        return Observable.error(new Throwable("提交失败!"));
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CommonSubscriber<KousuanResult>() {
                @Override
                protected void error(Throwable e) {
                    DialogFactory.dismiss(kousuanLoadingDialog);
                    // Shows the throwable's own message, so the compression failure case displays
                    // "提交失败!".
                    ToastUtil.toast("上传失败:" + e.getMessage());
                }

                @Override
                protected void success(KousuanResult id) {
                    DialogFactory.dismiss(kousuanLoadingDialog);
                    // The result's pid is passed as the "id" extra; unlike a list click, no
                    // image_url extra is added.
                    if (null != id) {
                        Intent intent = new Intent(KousuanActivity.this, KousuanDetailActivity.class);
                        intent.putExtra("id", id.pid);
                        startActivity(intent);
                        // The state is reset so fetchDatas actually reloads and the new record
                        // appears in the list.
                        mDataFetchingState = 0;
                        fetchDatas();
                    } else {
                        ToastUtil.toast("数据获取失败!");
                    }
                }
            });
    }

    private void initRecyclerView(List<KousuanInfo> datas) {
        // The "no data" view shows for both a null list and an empty one, while the adapter still
        // receives that list.
        mVNodata.setVisibility(null == datas || datas.size() == 0 ? View.VISIBLE : View.GONE);
        // The adapter, click listener and layout manager are created once. Later loads only swap
        // the data and call notifyDataSetChanged.
        if (null == mKousuanInfoAdapter) {
            mKousuanInfoAdapter = new KousuanInfoAdatepr();
            mKousuanInfoAdapter.setDatas(datas);
            mKousuanInfoAdapter.setOnItemClickListener(new OnItemClickListener<KousuanInfo>() {
                @Override
                public void onItemClick(KousuanInfo kousuanInfo, int position) {
                    if (FastClickCheckerProxy.check(position + 7000)) {
                        return;
                    }
                    Intent intent = new Intent(KousuanActivity.this, KousuanDetailActivity.class);
                    // The detail screen gets the record id and its image URL from the clicked
                    // item.
                    intent.putExtra("id", kousuanInfo.id);
                    intent.putExtra("image_url", kousuanInfo.image);
                    startActivity(intent);
                }
            });
            mRvKousuanInfos.setLayoutManager(new LinearLayoutManager(this));
            mRvKousuanInfos.setAdapter(mKousuanInfoAdapter);
        } else {
            mKousuanInfoAdapter.setDatas(datas);
            mKousuanInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other request codes go to the superclass unchanged.
        if (requestCode == REQUEST_CODE_PICTURE_TAKE) {
            if (resultCode == RESULT_OK) {
                // A cancelled result or null Intent is ignored silently; only an Intent without an
                // "IMAGE" URI shows a toast.
                if (data != null) {
                    Uri imageUri = data.getParcelableExtra("IMAGE");
                    if (imageUri != null) {
                        postKousuanPic(imageUri);
                    } else {
                        ToastUtil.toast("图片获取失败!");
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutRes() {
        // Layout inflated by the base activity; it must contain every id that initViewBinder looks
        // up.
        return R.layout.activity_kousuan;
    }
}
