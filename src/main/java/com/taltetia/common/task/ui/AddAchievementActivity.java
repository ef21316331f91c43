/*
 * A form screen for adding an achievement for a child: a name, a chosen child, a start time capped
 * at the current clock time, focus minutes, a qingdou reward, a comment and up to eight camera
 * photos. Pressing commit runs comment(), which validates the form and fills mCommentParams.
 * uploadImages() then uploads the photos one at a time through chained callbacks, and
 * commitFinal() adds the image URLs and posts everything to addAchievement. The photo grid keeps
 * an empty placeholder item at index 0 while fewer than eight photos are present, and the upload
 * and commit checks depend on that. On success, events are posted only when the selected child
 * equals the child active when the screen opened.
 */
package com.taltetia.common.task.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.FileUtils;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.task.adapter.UploadImageAdapter;
import com.taltetia.common.task.bean.UploadImage;
import com.taltetia.common.task.ev.AchievementChangedEvent;
import com.taltetia.common.task.ev.ChildQingdouAddedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.braberia.camera.ext.KousuanCameraActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 添加成就
 */
public class AddAchievementActivity extends BaseActivityAdapter {
    @BindView(R.id.add_achievement_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.add_achievement_v_contentview)
    View mVContentView;

    @BindView(R.id.add_achievement_et_name)
    EditText mEtAchievementName;

    @BindView(R.id.add_achievement_ll_choose_child)
    View mVChooseChild;

    @BindView(R.id.add_achievement_tv_chose_child)
    TextView mTvChoseChild;

    @BindView(R.id.add_achievement_ll_start_time)
    View mVStartTime;

    @BindView(R.id.add_achievement_tv_start_time)
    TextView mTvStartTime;

    @BindView(R.id.add_achievement_et_focus_time)
    EditText mEtFocusTime;

    @BindView(R.id.add_achievement_et_reward_qingdou)
    EditText mEtReward;

    @BindView(R.id.add_achievement_et_comment)
    EditText mEtComment;

    @BindView(R.id.add_achievement_ll_upload_pictures)
    View mVUploadPictures;

    @BindView(R.id.add_achievement_rv_upload_pictures)
    RecyclerView mRvUploadPictures;

    //提交成就按钮
    @BindView(R.id.add_achievement_tv_commit)
    View mVCommit;

    AlertDialog mLoading;

    private InputMethodManager imm;
    /**
     * Child chosen in the picker; its bid is what gets submitted.
     */
    private Child mSelectedChild;
    /**
     * Set once at start and never reassigned, so it records the child active when the screen
     * opened.
     */
    private Child mCurrentChild;

    //底部日期对话框
    private SettingTaskTimeDialog mSettingTaskTimeDialog;
    /**
     * Reused each time the time dialog opens to read the current hour and minute.
     */
    private Calendar mCalendar;
    /**
     * Only used for display; comment() rebuilds the start time from hour and minute.
     */
    private String mStartTime;
    private UploadImageAdapter mUploadImageAdapter;

    //提交成就需要的参数
    private Map<String, String> mCommentParams = new HashMap<>();
    private ChooseChildFragmentDialog mChooseChildFragmentDialog;

    /**
     * -1 means no start time has been picked yet, and comment() refuses to submit in that case.
     */
    private int hour = -1;
    private int minute = -1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_achievement;
    }

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.add_achievement_toolbar_iv_back);
        mVContentView = findViewById(R.id.add_achievement_v_contentview);
        mEtAchievementName = findViewById(R.id.add_achievement_et_name);
        mVChooseChild = findViewById(R.id.add_achievement_ll_choose_child);
        mTvChoseChild = findViewById(R.id.add_achievement_tv_chose_child);
        mVStartTime = findViewById(R.id.add_achievement_ll_start_time);
        mTvStartTime = findViewById(R.id.add_achievement_tv_start_time);
        mEtFocusTime = findViewById(R.id.add_achievement_et_focus_time);
        mEtReward = findViewById(R.id.add_achievement_et_reward_qingdou);
        mEtComment = findViewById(R.id.add_achievement_et_comment);
        mVUploadPictures = findViewById(R.id.add_achievement_ll_upload_pictures);
        mRvUploadPictures = findViewById(R.id.add_achievement_rv_upload_pictures);
        mVCommit = findViewById(R.id.add_achievement_tv_commit);
    }

    @Override
    protected void initView() {
        // initDatas must run before initViews, because initViews reads mSelectedChild to show the
        // initial child name.
        initImmersionBar();
        initDatas();
        initViews();
        initImageList();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initDatas() {
        // Both fields start as the same child; only mSelectedChild changes when the user picks
        // another one.
        mSelectedChild = UserManager.getInstance().getChild();
        mCurrentChild = UserManager.getInstance().getChild();
        mCalendar = Calendar.getInstance();
    }

    private void initViews() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //提交成就
        mVCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from the checker drops this click, so a quick double tap cannot
                // submit twice.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                comment();
            }
        });
//      让它只要收到了点击事件，都会隐藏
        mVContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputLayout();
            }
        });
        //显示时间选择对话框
        mVStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showSettingTimeDialog();
            }
        });
        //显示选择孩子对话框
        mVChooseChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showChooseChildDialog();
            }
        });

        // Fills the child label up front when a child is already active, so the user need not pick
        // one.
        Child selectedChild = mSelectedChild;
        if (selectedChild != null) {
            onChildChanged(selectedChild);
        }
    }

    private void showChooseChildDialog() {
        // The dialog and its listener are built once and reused on later openings.
        if (mChooseChildFragmentDialog == null) {
            mChooseChildFragmentDialog = new ChooseChildFragmentDialog();
            mChooseChildFragmentDialog.setOnItemClickListener(new OnItemClickListener<Child>() {
                public void onItemClick(Child item, int position) {
                    onChildChanged(item);
                }
            });
        }

        // Passes the current selection in so the dialog can mark it.
        mChooseChildFragmentDialog.setChoosedChil(mSelectedChild);
        mChooseChildFragmentDialog.show(getSupportFragmentManager(), "choose_child_dialog");
    }

    private void onChildChanged(Child child) {
        mSelectedChild = child;
        // The label shows the nickname from UserManager rather than a field read straight from the
        // child.
        String childNickname = UserManager.getInstance().getChildNickname(child);
        mTvChoseChild.setText(childNickname);
    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        Intent intent = new Intent(this, KousuanCameraActivity.class);
        intent.putExtra("just_save_bitmap", true);
        // Request code 10086 is matched in onActivityResult to pick up the saved photo path.
        startActivityForResult(intent, 10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera result with a non-empty image_file_path adds a photo; a
        // cancelled capture leaves the grid unchanged.
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                String imagePath = data.getStringExtra("image_file_path");
                if (!TextUtils.isEmpty(imagePath)) {
                    onImageAdded(imagePath);
                }
            }
        }
        // The base class still receives every result, including ones this screen does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkPermission(Runnable runnable) {
        // Shows an explanatory notice first, and only after the user accepts it asks the system
        // for the camera permission.
        PermissionUtils.showPermissionNotice("添加图片需要您授予<font color = '#FF0000'>相机权限</font>,是否允许?", this, new Runnable() {
            @Override
            public void run() {
                PermissionManager.requestPermission(AddAchievementActivity.this, new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted() {
                        // The runnable only runs after permission is granted; a denial shows the
                        // disabled-permission dialog instead.
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onDenied(boolean alwaysDenied) {
                        PermissionUtils.showPermissionDisableDialog("需要相机权限!", AddAchievementActivity.this);
                    }
                }, Manifest.permission.CAMERA);
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * 显示设置开始时间的对话框，结束限制为当前时间
     */
    private void showSettingTimeDialog() {
        // Created lazily once; the success listener forwards the picked hour and minute to
        // onSettingTimeFinished.
        if (mSettingTaskTimeDialog == null) {
            mSettingTaskTimeDialog = new SettingTaskTimeDialog();
            mSettingTaskTimeDialog.setOnListener(new OnRequestListener<Pair<Integer, Integer>>() {
                @Override
                public void onSuccess(Pair<Integer, Integer> result) {
                    //这里接收了返回的参数
                    if (result != null) {
                        onSettingTimeFinished(result.first, result.second);
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });


        }
        // Prefills the dialog with the last picked time, or -1 values before any pick.
        mSettingTaskTimeDialog.setHourAndMinutes(hour, minute);//初始化

        // The end limit is recomputed on every opening, so it follows the clock; opened at 14:37,
        // the latest selectable start is 14:37.
        Date now = new Date();
        mCalendar.setTime(now);
        int endHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int endMinute = mCalendar.get(Calendar.MINUTE);
        mSettingTaskTimeDialog.setEndLimitHourAndMinutes(endHour, endMinute);//限制结束时间

        mSettingTaskTimeDialog.setTitle("设置成就开始时间");
        mSettingTaskTimeDialog.show(getSupportFragmentManager(), "achievement_time_dialog");


    }

    //开始时间设置完成
    private void onSettingTimeFinished(Integer hour, Integer minute) {
        // Zero-pads both parts, so 9 and 5 become "09:05" while 12 and 30 stay "12:30".
        if (hour != null && minute != null) {
            //两个都设置成功
            StringBuilder sb = new StringBuilder();
            if (hour < 10) {
                sb.append(0);
            }
            sb.append(hour).append(":");
            if (minute < 10) {
                sb.append(0);
            }
            sb.append(minute);
            mStartTime = sb.toString();

            // Stores the raw values that comment() validates and formats for submission.
            this.hour = hour;
            this.minute = minute;
            mTvStartTime.setText(mStartTime);
        }
    }

    private void initImageList() {
        // The list starts with one empty UploadImage that acts as the "add photo" tile.
        mUploadImageAdapter = new UploadImageAdapter();
        List<UploadImage> list = new ArrayList<>();
        list.add(new UploadImage());
        mUploadImageAdapter.setDatas(list);

        mUploadImageAdapter.addOnSubViewClickListener(R.id.item_rv_add_achievement_upload_images_iv_delete, new OnItemClickListener<UploadImage>() {
            @Override
            public void onItemClick(UploadImage item, int position) {
                // Adding 20000 here, and 10000 for item taps, gives each action and position its
                // own debounce key: position 2 yields 20002 for delete and 10002 for tap.
                if (FastClickCheckerProxy.check(position + 20000)) {
                    return;
                }
                onImageDeleted(position);
            }
        });

        mUploadImageAdapter.setOnItemClickListener(new OnItemClickListener<UploadImage>() {
            @Override
            public void onItemClick(UploadImage item, int pos) {
                // Only the empty placeholder opens the camera; tapping an existing photo does
                // nothing.
                if (!item.isEmpty()) {
                    return;
                }
                if (FastClickCheckerProxy.check(pos + 10000)) {
                    return;
                }
                // The grid is full when it is empty or its first item is a real photo, because the
                // placeholder only sits at index 0 while there is room.
                boolean fullOfPictures = mUploadImageAdapter.getItemCount() <= 0 || !mUploadImageAdapter.getItem(0).isEmpty();
                if (fullOfPictures) {
                    ToastUtil.toastCS("最多只能上传8张图片", false);
                    return;
                }

                // The camera opens only after the permission flow grants access.
                checkPermission(new Runnable() {
                    @Override
                    public void run() {
                        openCamera();
                    }
                });
            }
        });

        //四列的网格布局管理器
        mRvUploadPictures.setLayoutManager(new GridLayoutManager(this, 4));
        mRvUploadPictures.setAdapter(mUploadImageAdapter);
    }

    private void onImageAdded(String imagePath) {
        File file = new File(imagePath);
        if (mUploadImageAdapter != null) {
            UploadImage image = new UploadImage();
            image.imageFile = file;
            // With the placeholder plus 7 photos, the count is 8, so the placeholder at index 0 is
            // removed before appending. The result is 8 photos and no add tile.
            if (mUploadImageAdapter.getItemCount() == 8) {
                mUploadImageAdapter.deleteAndNotify(0);
            }
            mUploadImageAdapter.appendAndNotify(image);
        }
    }

    private void onImageDeleted(int position) {
        if (mUploadImageAdapter == null) {
            return;
        }
        mUploadImageAdapter.deleteAndNotify(position);
        //首位不是空的添加项时，补回添加项
        boolean fullOfPictures = mUploadImageAdapter.getItemCount() <= 0 || !mUploadImageAdapter.getItem(0).isEmpty();
        if (fullOfPictures) {
            UploadImage image = new UploadImage();
            mUploadImageAdapter.insertAndNotify(0, image);
        }
    }

    //隐藏软键盘
    private void hideInputLayout() {
        // The service is fetched lazily on the first tap outside the inputs and then kept.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (imm.isActive() == false) {
            Logger.d("InputMethodManager is not Active,return");
            return;
        }
        Logger.d("InputMethodManager,hide input layout");
        // The name field's window token stands for the whole window, so this hides the keyboard
        // whichever field had focus.
        imm.hideSoftInputFromWindow(mEtAchievementName.getWindowToken(), 0); //隐藏键盘
    }


    //添加成就

    private void comment() {
        // Clears values from an earlier attempt so that a removed optional field, such as
        // done_minutes, is not sent again.
        mCommentParams.clear();
        // Trimming makes a whitespace-only name count as empty and fail this check.
        String name = text2String(mEtAchievementName);
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toastCS("未填写成就名称!", false);
            return;
        }

        // A missing child maps to bid 0, which fails the bid <= 0 check below.
        int bid = mSelectedChild != null ? mSelectedChild.bid : 0;
        if (bid <= 0) {
            ToastUtil.toastCS("请选择孩子!", false);
            return;
        }

        // Checks run in order (name, child, start time), and only the first failure is shown.
        if (hour < 0 || minute < 0) {
            ToastUtil.toastCS("请选择开始时间!", false);
            return;
        }
        String reward = text2String(mEtReward);
        String comment = text2String(mEtComment);
        // Rebuilt from the stored numbers, so 8 and 0 are sent as "08:00".
        String startTime = standardizeTime(hour) + ":" + standardizeTime(minute);
        String doneMinutes = text2String(mEtFocusTime);
        mCommentParams.put("bid", Integer.toString(bid));//孩子id
        // Reward and comment are put even when empty; only done_minutes is left out when blank.
        mCommentParams.put("qingdou", reward);//奖励晴豆

        mCommentParams.put("name", name);

        mCommentParams.put("text", comment);

        mCommentParams.put("start_time", startTime);

        if (!TextUtils.isEmpty(doneMinutes)) {//专注时间
            mCommentParams.put("done_minutes", doneMinutes);
        }
        // Submission continues through uploadImages, which decides whether photos must be sent
        // first.
        uploadImages();
    }

    private void showLoading() {
        // The dialog is built once and shown again if a previous hideLoading dismissed it.
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("请稍候").show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    //图片上传后提交成就,成功后若是当前孩子则通知成就和晴豆变化
    private void commitFinal() {
        // Drops any earlier imgs value, so the key is sent only when at least one URL is joined
        // below.
        mCommentParams.remove("imgs");//保险起见,要移除一次
        // Because of the placeholder rule, a count above 1 means at least one real photo is
        // present.
        if (mUploadImageAdapter != null && mUploadImageAdapter.getItemCount() > 1) {
            StringBuilder sb = new StringBuilder();
            for (UploadImage image : mUploadImageAdapter.getDatas()) {
                if (!TextUtils.isEmpty(image.imageUrl)) {
                    sb.append(image.imageUrl).append("|");
                }
            }
            if (sb.length() > 0) {
                // Removes the trailing separator, so URLs a and b give "a|b" instead of "a|b|".
                sb.setLength(sb.length() - 1);
                mCommentParams.put("imgs", sb.toString());//填充图片地址
            }
        }

        showLoading();
        HttpManagerNew.getInstance().getHttpService().addAchievement(mCommentParams).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        hideLoading();
                        ToastUtil.toastCS("成就添加失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                    }

                    @Override
                    protected void success(Object o) {
                        hideLoading();
                        ToastUtil.toastCS("成就添加成功!", true);
                        //孩子相同,可以认为当前孩子提交了成就
                        if (mCurrentChild != null && mSelectedChild != null && mSelectedChild.equals(mCurrentChild)) {
                            // Only when the selected child equals the child active at open do
                            // listeners learn that achievements changed.
                            EventBusHelper.post(new AchievementChangedEvent());
                            // Reads the reward back from the submitted parameters rather than from
                            // the field.
                            String qingdou = mCommentParams.get("qingdou");
                            // The added event is posted only for a non-empty, digits-only reward
                            // such as "15"; a blank or signed value posts none.
                            if (!TextUtils.isEmpty(qingdou) && TextUtils.isDigitsOnly(qingdou)) {
                                //发出加豆的事件
                                ChildQingdouAddedEvent addedQingdouEvent = new ChildQingdouAddedEvent();
                                addedQingdouEvent.add = Integer.parseInt(qingdou);
                                EventBusHelper.post(addedQingdouEvent);
                            }
                        }

                        // The screen closes only on success; on error it stays open so the user
                        // can submit again.
                        finish();
                    }
                });
    }

    private void uploadImages() {
        // With no photos, the form is committed directly without showing the loading dialog here.
        if (mUploadImageAdapter != null && mUploadImageAdapter.getItemCount() > 1) {
            //需要上传图片
            showLoading();
            // Starts the chain at index 0; each upload callback triggers the next index, so
            // uploads run one at a time in grid order.
            uploadImage(0);
        } else {
            //无需上传图片 直接提交
            commitFinal();
        }
    }

    /**
     * Walks the grid from index onward, and each step returns after starting the next. Past the
     * last item, uploadImageFinished decides whether to commit.
     */
    private void uploadImage(int index) {

        if (index >= mUploadImageAdapter.getItemCount()) {
            uploadImageFinished();
            return;
        }
        UploadImage item = mUploadImageAdapter.getItem(index);
        // The placeholder has no file and is skipped.
        if (item.isEmpty()) {
            uploadImage(index + 1);
            return;
        }
        //已经上传完成
        if (!TextUtils.isEmpty(item.imageUrl)) {
            uploadImage(index + 1);
            return;
        }
        // Items that already have a URL were skipped just above, so a retry only resends photos
        // that failed before.
        byte[] bytes = FileUtils.read(item.imageFile);
        // Each photo is sent as the "fileList" form part named img.jpg with type image/jpeg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));//准备好数据
        HttpManagerNew.getInstance().getHttpService().upload2(part, "add_achievement").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<String>() {

                    @Override
                    protected void error(Throwable e) {
                        // A failed photo keeps its empty URL and the chain moves on, so one
                        // failure does not stop the others.
                        uploadImage(index + 1);//上传失败,继续上传下一张
                        Logger.d("uploadImage(" + index + ") 图片上传失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(String s) {
                        //上传成功
                        item.imageUrl = s;
                        // The returned string is stored as the photo's URL, which marks the photo
                        // as done for retries and for commitFinal.
                        uploadImage(index + 1);
                    }
                });

    }

    /**
     * Runs after the chain passes the last index and checks whether every real photo now has a
     * URL.
     */
    private void uploadImageFinished() {
        boolean allSuccess = true;
        // The placeholder is ignored; the first photo without a URL marks the batch as failed.
        for (UploadImage item : mUploadImageAdapter.getDatas()) {
            if (item.isEmpty()) {
                continue;
            }
            if (TextUtils.isEmpty(item.imageUrl)) {
                allSuccess = false;
                break;
            }
        }
        if (allSuccess) {
            //全部上传成功了，就可以执行后面的操作了。
            commitFinal();
        } else {
            hideLoading();
            showUploadFailedDialog();
        }

    }

    //显示上传失败的对话框
    private void showUploadFailedDialog() {

        // Asks whether to retry after some photos failed to upload.
        DialogFactory.notice().message("部分图片上传失败，是否重试?")
                .leftButton("取消", new Runnable() {
                    @Override
                    public void run() {
                        // Cancel still submits the achievement, but only with the URLs of the
                        // photos that succeeded.
                        commitFinal();
                    }
                })
                .leftButtonColor(Color.parseColor("#ff6666"))
                .rightButton("确定", new Runnable() {
                    @Override
                    public void run() {
                        // Confirm reruns the upload chain, and photos with a URL are skipped.
                        uploadImages();
                    }
                }).rightButtonColor(Color.parseColor("#FF6666"))

                .show(this);
    }


    /**
     * Returns the field's text with surrounding whitespace trimmed, so "  abc " becomes "abc".
     */
    private String text2String(EditText et) {
        return et.getText().toString().trim();
    }


    private class UploadImageTask implements Runnable {

        private UploadImage image;

        public UploadImageTask(UploadImage image) {
            this.image = image;
        }

        @Override
        public void run() {

        }
    }

    //将时间改成两位
    private String standardizeTime(int _time) {
        // Pads a single digit with a leading zero: 7 gives "07" and 12 gives "12".
        if (_time < 10) {
            return "0" + _time;
        }
        return Integer.toString(_time);
    }
}
