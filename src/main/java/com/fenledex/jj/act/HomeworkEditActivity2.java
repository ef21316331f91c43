/*
 * Runs a screen where the user gathers homework pictures, picks a subject and an exercise book,
 * may ask for paid marking, uploads the pictures and posts the homework. initView first reads the
 * intent, then builds the views, fills the picture grid from the source named by DATA_FROM, and
 * starts the price and posting-status requests. On post, uploadImages copies the adapter's list
 * into mCopyAdapterDatas and uploads one pending picture at a time. Each upload callback writes
 * the server result back into the copy and starts the next one; when none are left,
 * postHomeworkInfosToServer builds the form from the copy. The STATUS field gates marked posts
 * until a price has arrived. EventBus is registered in initDatas and unregistered in onDestroy.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.adapter.HomeworkPicAdapter;
import com.fenledex.jj.adapter.MarginDecoration;
import com.fenledex.jj.adapter.ShowBookItemAdapter;
import com.fenledex.jj.adapter.ShowSubjectAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.HomeworkBean;
import com.fenledex.jj.bean.HomeworkPostingStatus;
import com.fenledex.jj.bean.PiGaiPriceBean;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.ChargeSuccessEvent;
import com.fenledex.jj.event.ConcernListChangedEvent;
import com.fenledex.jj.event.PageNeedRefreshEvent;
import com.fenledex.jj.event.PicDeleteEvent;
import com.fenledex.jj.helper.httphelper.Subject.CollectSubject;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.HomeworkModel;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.actionsheet.AndroidActionSheetFragment;
import com.taltetia.common.base.camera.CameraUtils;
import com.taltetia.common.base.utils.PermissionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.braberia.compat.ImagePicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HomeworkEditActivity2 extends BaseActivityAdapter {
    @BindView(R.id.homework_edit_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.homework_edit_tv_post)
    TextView mTvPost;
    @BindView(R.id.homework_edit_et_desc)
    EditText mEtDesc;
    @BindView(R.id.homework_edit_rv_display_pic)
    RecyclerView mRvDisplayPic;
    @BindView(R.id.homework_edit_ll_display_subject)
    LinearLayout mLlDisplaySubject;
    @BindView(R.id.divider_above_of_subject)
    View mDivider;
    @BindView(R.id.homework_edit_rv_display_subject)
    RecyclerView mRvDisplaySubject;
    @BindView(R.id.homework_edit_tv_consume)
    TextView mTvConsume;
    @BindView(R.id.homework_edit_ll_choosed_book)
    LinearLayout mLlChoosedBook;
    @BindView(R.id.homework_edit_tv_choosed_book)
    TextView mTvChoosedBook;
    @BindView(R.id.homework_edit_tv_reset)
    TextView mTvReset;
    @BindView(R.id.homework_edit_ll_choose_service_root)
    LinearLayout mLlNeedTeacher;
    @BindView(R.id.homework_edit_ll_consume)
    LinearLayout mLlConsume;
    @BindView(R.id.cb_need_check)
    CheckBox mCbNeedCheck;
    @BindView(R.id.cb_need_check_advanced)
    CheckBox mCbNeedCheckAdvance;
    /**
     * Fetched lazily on the first showCopingWeixinDialog call and reused by later calls.
     */
    private ClipboardManager mCm;
    /**
     * 发布成功后是否不再跳转到作业首页
     */
    private boolean mSkipToHome = false;
    /**
     * 是否开启教师状态
     */
    private boolean mNeedTeacher = false;
    private View mChooseBookContentView;
    private ShowSubjectAdapter mAdapter;
    private String mFlagFrom;

    /**
     * 是否来至答案界面
     */
    private boolean mOnlyIdFromAnswer = false;
    /**
     * Index of the chosen book, or -1 for none. initDisplaySubjectRecyclerView hides the
     * chosen-book row when this is below 0 or above mCollects.size().
     */
    private int mChooseBookPos = -1;
    private ProgressDialog mProgress;
    private String mPhotoFromCamera;
    /**
     * STATUS has two states. It moves to STATUS_FETCHED_PRICE only when a price fetch with a
     * picture count other than 128 succeeds. The post button, a successful charge, a marking
     * change and the notice dialog's cancel button all set it back to waiting.
     */
    private static int STATUS_WAITING_PRICE = 1;
    private static int STATUS_FETCHED_PRICE = 2;
    private int STATUS = STATUS_WAITING_PRICE;
    private AlertDialog mChooseBookDialog;
    private RecyclerView mChooseBookRecyclerView;
    private AlertDialog mNoticeDialog;
    /**
     * Latest price reply from fetchUserCreditAndNeedPay. It stays null until the first fetch
     * succeeds, so every reader checks it first.
     */
    private PiGaiPriceBean mPrice;
    private ShowBookItemAdapter mShowBookAdapter;
    private String mOnlyId;
    /**
     * Book index and subject of the last book pick. initRecyclerView clears both when the book
     * dialog opens for a different subject, so an old highlight is not shown on another subject's
     * list.
     */
    private int mLastSelectedIndex = -1;
    private int mLastSelectedSubject = -1;
    /**
     * Source of the screen, read from the DATA_FROM extra; code below branches on "ALBUM",
     * "CAMERA", "DISCUSS", "EDIT" and "PUSH". fetchDatas switches on it directly, so the extra has
     * to be present.
     */
    private String mDataFrom;
    private List<Uri> mAlbumPics;
    private HomeworkBean mHomework;
    /**
     * Index in mCopyAdapterDatas of the picture being uploaded now; getNextUploadPos starts its
     * scan just after it and moves it forward.
     */
    private int mLastUploadIndex;
    /**
     * Maps a picture index to the byte length of its compressed upload; upload(byte[], int) writes
     * it.
     */
    private HashMap<Integer, Integer> mRecord;
    private HomeworkPicAdapter mPicAdapter;
    private Handler mHandler = new Handler();
    private ProgressDialog progressDialog;
    private String mBookName_DA;
    private int mBookId_DA;
    private int mGradeId_DA;
    private int mSubjectId_DA;
    /**
     * When true, handleParamMap replaces "jindou" with the picture count, that is, the adapter
     * size minus its one extra entry.
     */
    private boolean mHomeworkNeedCheck = false;
    AndroidActionSheetFragment.Builder mSheetFragment;
    private static final int REQUEST_CODE_CHOOSE = 0x800;
    private static final int REQUEST_CODE_CAMERA = 0x801;
    private List<Uri> mSelected;
    private int checkType = -1;
    private boolean cb1Checked = false;
    private boolean cb2Checked = false;
    private String mBookId;
    /**
     * Subject id of the current choice, or -1 for none. Ids are 1-based positions in mSubjects, so
     * a subject grid position p maps to p + 1.
     */
    private int mChooseBookSubject = -1;
    private CollectSubject mChoosedBook;
    private String mCapturePath;

    /**
     * Working copy of the picture list for one post. Uploaded entries are replaced in place by the
     * server's result string, while the adapter keeps the original Uris and paths.
     */
    List<Object> mCopyAdapterDatas;
    private AlertDialog mDeleteDialog;
    private int mSubjectId;
    private AlertDialog mChargeDialog;


    /**
     * Looks up each bound view with findViewById, so the fields are set by this method whatever
     * else binds them.
     */
    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.homework_edit_toolbar);
        mTvPost = findViewById(R.id.homework_edit_tv_post);
        mEtDesc = findViewById(R.id.homework_edit_et_desc);
        mRvDisplayPic = findViewById(R.id.homework_edit_rv_display_pic);
        mLlDisplaySubject = findViewById(R.id.homework_edit_ll_display_subject);
        mDivider = findViewById(R.id.divider_above_of_subject);
        mRvDisplaySubject = findViewById(R.id.homework_edit_rv_display_subject);
        mTvConsume = findViewById(R.id.homework_edit_tv_consume);
        mLlChoosedBook = findViewById(R.id.homework_edit_ll_choosed_book);
        mTvChoosedBook = findViewById(R.id.homework_edit_tv_choosed_book);
        mTvReset = findViewById(R.id.homework_edit_tv_reset);
        mLlNeedTeacher = findViewById(R.id.homework_edit_ll_choose_service_root);
        mLlConsume = findViewById(R.id.homework_edit_ll_consume);
        mCbNeedCheck = findViewById(R.id.cb_need_check);
        mCbNeedCheckAdvance = findViewById(R.id.cb_need_check_advanced);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework_edit2;
    }

    /**
     * Order matters. initDatas must run first because the view setup reads mDataFrom, mHomework
     * and mChooseBookSubject. fetchDatas needs the mPicAdapter created in initViews. The count of
     * 128 marks the first price fetch, so it leaves STATUS waiting.
     */
    @Override
    protected void initView() {
        initDatas();
        initViews();
        fetchDatas();
        fetchUserCreditAndNeedPay(128, 2);
        fetchPostStatus();

    }

    /**
     * 获取作业发布状态,是否开通了什么操作
     */
    private void fetchPostStatus() {
        // The request runs on the io scheduler and delivers on the main thread, so
        // handlePostingStatus can show a dialog; errors are ignored and the screen stays usable.
        HttpManagerNew.getInstance().getHttpService().fetchHomeworkPostingStatus().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<HomeworkPostingStatus>() {
                    @Override
                    protected void success(HomeworkPostingStatus o) {
                        handlePostingStatus(o);
                    }

                    @Override
                    protected void error(Throwable e) {

                    }
                });
    }

    private void handlePostingStatus(HomeworkPostingStatus o) {
        // Only a popstatus above 0 leads to a notice, and only while
        // Checker.assertActivityDestroyed returns false for this activity.
        if (o != null && o.popstatus > 0) {
            if (!Checker.assertActivityDestroyed(this)) {
                // 显示一个提示框就行了
                showNotice(o);
            }

        }
    }

    /**
     * 根据发布状态显示提示,状态为2时点击确定关闭页面
     */
    private void showNotice(final HomeworkPostingStatus obj) {
        // The dialog can't be cancelled, so its single button decides: with status 2 it closes
        // this screen, and with status 1 the button does nothing more.
        final int status = obj.popstatus;
        DialogFactory.message().button("确定", new Runnable() {
            @Override
            public void run() {
                if (status == 1) {
                } else if (status == 2) {
                    finish();
                }
            }
        }).message(obj.text).cancelable(false).buttonColor(Color.parseColor("#FF6666")).show(this);

    }

    /**
     *
     * @param imgNumber 图片数量
     * @param pigai_type 普通还是精品
     */
    private void fetchUserCreditAndNeedPay(final int imgNumber, int pigai_type) {
        // Every success stores the reply in mPrice and updates the cost label and the allowed
        // subjects, whatever count was asked for.
        HomeworkModel.getInstance().fetchUserCreditAndNeedPay(imgNumber,pigai_type, new OnRequestListener<PiGaiPriceBean>() {
            @Override
            public void onSuccess(PiGaiPriceBean o, boolean isLoadMore) {
                mPrice = o;
                // 128 marks the fetch made from initView. Only another count, such as the picture
                // count sent by showNoticeDialog, marks the price as fetched and rewrites the
                // notice dialog. Example: three pictures give an adapter size of 4, so
                // showNoticeDialog asks for 3, and on success STATUS becomes STATUS_FETCHED_PRICE.
                if (imgNumber != 128)
                    STATUS = STATUS_FETCHED_PRICE;
                // 说明是来至初始化dialog的时候的
                if (mNoticeDialog != null && imgNumber != 128){
                    mNoticeDialog.setTitle("作业收费提示:");
                    StringBuilder sb = new StringBuilder();
                    // A homework with pigai_status 5 gets a no-extra-charge message instead of the
                    // price lines. The notice dialog's OK button also lets that case post without
                    // checking the balance.
                    if (mHomework != null && mHomework.getPigai_status() == 5){
                        sb.append("此次作业为不合格重新上传,不另收费,望悉知!");
                    }else {
                        sb.append("此次作业将收费" + o.jindou_need_pay + "金豆");
                        sb.append("\r\n您剩余金豆数为:" + o.jindou_user);
                        // Example: need_pay 20 with a balance of 15 adds the insufficient-balance
                        // line. The OK button then puts STATUS back to waiting instead of posting.
                        if (o.jindou_need_pay > o.jindou_user){
                            sb.append("\r\n您当前金豆余额不足，请进入充值重新充值后再发布作业!");
                        }
                    }
                    mNoticeDialog.setMessage(sb.toString());
                }

                if (mPrice != null)
                    mTvConsume.setText(Integer.toString(mPrice.jindou_need_pay) + " 金豆");

                if (mAdapter != null) {
                    mAdapter.setAllowSubjects(mPrice.allow_subjects);
                }

                if (mPrice != null && mPrice.allow_subjects != null) {
                    // Only hides the marking row when the chosen subject is not allowed; showing
                    // it again happens on a subject click.
                    if (mChooseBookSubject != -1 && !mPrice.allow_subjects.contains(mChooseBookSubject)) {
                        mLlNeedTeacher.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isLoadMore) {

            }
        });
    }

    /**
     * 从外界获得数据,填充图片选择框
     */
    private void fetchDatas() {
        // Fills the picture grid from the data that initDatas read for the current source. EDIT
        // and PUSH use the server image list of the passed homework, and a null homework or image
        // list leaves the grid empty.
        if (mPicAdapter != null) {
            switch (mDataFrom) {
                case "ALBUM":
                    mPicAdapter.insertItems(mAlbumPics);
                    break;
                case "CAMERA":
                case "DISCUSS":
                    mPicAdapter.insertItem(mPhotoFromCamera);
                    break;
                case "EDIT":
                case "PUSH":
                    if (mHomework != null && mHomework.imgs != null) {
                        mPicAdapter.insertItemUrl(mHomework.getImgs());
                    }
                    break;
            }
        }
    }

    /**
     * 处理发布作业按钮
     */
    private void uploadImages() {
        // The copy is rebuilt from the adapter on every press, so a chain that failed earlier
        // restarts from the original entries.
        if (mCopyAdapterDatas == null)
            mCopyAdapterDatas = new ArrayList<>();
        mCopyAdapterDatas.clear();
        if (mPicAdapter == null || mPicAdapter.getDatas() == null || mPicAdapter.getDatas().size() <= 0) {
            return;
        }
        List<Object> datas = mPicAdapter.getDatas();
        // Besides the pictures, the adapter list holds one extra entry: handleParamMap drops an
        // "add" element, and counts elsewhere subtract 1. With MAX_LENGTH at 999, a size of 1
        // therefore means no picture has been chosen.
        if (datas.size() == 1 && HomeworkPicAdapter.MAX_LENGTH > datas.size()) {
            ToastUtil.toast("请选择图片!");
            return;
        }

        /**
         * 校验是否选择了科目
         */
        if (mChooseBookSubject < 0) {
            ToastUtil.toast("请选择科目");
            return;
        }

        // Posting stops when this returns false; it returns true for every source, DISCUSS
        // included.
        if (!checkSpinner())
            return;

        // With marking requested and no price yet, the notice dialog opens and starts a fetch; its
        // OK button calls this method again once STATUS has moved to fetched. The post button
        // resets STATUS before calling here, so every marked post passes through that dialog
        // first.
        if (mCbNeedCheck.isChecked() || mCbNeedCheckAdvance.isChecked()) {
            // 如果没有获取到消费金豆，提示用户
            if (STATUS == STATUS_WAITING_PRICE) {
                showNoticeDialog();
                return;
            } else if (mHomework != null) {
                mHomework.getPigai_status();
            }
        }

        // The dialog stays up across the whole upload chain. It is dismissed only by a failure or
        // by the post result.
        showProgress("上传中");// 现在可以开始上传了
        mCopyAdapterDatas.addAll(datas);
        // Starts only the first pending upload and returns. The rest are chained from the
        // callbacks of upload(byte[], int), which use mLastUploadIndex to find the next one.
        if (!checkIfAllPicHasUploaded(mCopyAdapterDatas)) {
            for (int i = 0; i < mCopyAdapterDatas.size(); i++) {
                Object o = mCopyAdapterDatas.get(i);
                if (o instanceof Uri) {
                    final Uri uri = (Uri) o;
                    mLastUploadIndex = i;
                    upload(i, uri);
                    return;
                } else if (o instanceof String) {
                    // 需要上传
                    String s = (String) o;
                    if (s.contains("jj")) {
                        mLastUploadIndex = i;
                        upload(i, s);
                        return;
                    }
                }
            }
        } else {
            // Every entry already holds a server result, so the form is posted directly.
            postHomeworkInfosToServer();
            return;
        }
    }

    /**
     * An entry counts as pending when it is a Uri or a String containing "jj". Any other entry,
     * such as the "add" element, is treated as done.
     */
    private boolean checkIfAllPicHasUploaded(List<Object> mCopyAdapterDatas) {
        for (int i = 0; i < mCopyAdapterDatas.size(); i++) {
            Object o = mCopyAdapterDatas.get(i);
            if (o instanceof Uri) {
                return false;
            } else if (o instanceof String) {
                if (((String) o).contains("jj"))
                    return false;
            }
        }
        return true;
    }

    /**
     * Only resets the state; the price is fetched again through the notice dialog the next time a
     * marked homework is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeSuccess(ChargeSuccessEvent event) {
        ToastUtil.toast("充值成功!正在刷新数据...");
        STATUS = STATUS_WAITING_PRICE;
        mTvConsume.setText("收费金额获取中...");
    }

    private boolean checkSpinner() {
        if (TextUtils.equals(mDataFrom, "DISCUSS")) {
        }
        return true;
    }

    /**
     * 获取下一个上传阶段,如果失败或者其他原因导致上传最终没完成, 那么以lastuploadIndex 来查找下一上传点
     */
    private int getNextUploadPos() {
        int ret = mLastUploadIndex + 1;
        while (ret < mCopyAdapterDatas.size()) {
            int next = ret + 1;
            Object o = mCopyAdapterDatas.get(ret);
            if (o instanceof Uri) {
                mLastUploadIndex = ret;
                return ret;
            } else if (o instanceof String) {
                String s = (String) o;
                if (s.contains("jj")) {
                    mLastUploadIndex = ret;
                    return ret;
                }
            }
            // 没找到就继续往下找
            ret = next;
        }

        return -1;
    }

    /**
     * 上传单张图片
     */
    private void upload(final int position, Object url) {
        // A Uri must resolve to an existing file, or the chain stops with a toast and the progress
        // dialog closes.
        if (url instanceof Uri) {
            Uri uri = (Uri) url;
            final Uri image = uri;
            File file = BitmapUtils.getFileFromUri(MyApp.getAppContext(), image);
            if (file == null || !file.exists()) {
                dismissProgress();
                ToastUtil.toast("图片损坏请重试");
                return;
            }

            // Luban compresses in the background. Success hands the bytes to the byte overload at
            // the same position, and a compression error ends the chain.
            Luban.with(HomeworkEditActivity2.this).load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            Logger.d("正在压缩图片：" + image.toString());
                        }

                        @Override
                        public void onSuccess(File file) {
                            Logger.d("图片压缩成功：" + image.toString());
                            byte[] byteFileByte = BitmapUtils.file2byte(file);
                            if (byteFileByte != null) {
                                upload(byteFileByte, position);
                            } else {
                                dismissProgress();
                                ToastUtil.toast("图片损坏请重试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.d("图片压缩失败：" + e.getMessage() + " " + image.toString());
                            dismissProgress();
                            ToastUtil.toast(e.getMessage());
                        }
                    }).launch();
        } else if (url instanceof String) {
            final String path = (String) url;
            // Callers pass only entries that checkIfAllPicHasUploaded's rule calls pending, so
            // string entries reaching here contain "jj".
            if (path.contains("jj")) {

                Luban.with(HomeworkEditActivity2.this).load(path)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                Logger.d("正在压缩图片：" + path);
                            }

                            @Override
                            public void onSuccess(File file) {
                                Logger.d("图片压缩成功：" + path);
                                byte[] byteFileByte = BitmapUtils.file2byte(file);
                                if (byteFileByte != null) {
                                    upload(byteFileByte, position);
                                } else {
                                    dismissProgress();
                                    ToastUtil.toast("图片损坏请重试");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.d("图片压缩失败：" + e.getMessage() + " " + path);
                                dismissProgress();
                                ToastUtil.toast(e.getMessage());
                            }
                        }).launch();
            }
        }
    }

    /**
     * The dialog can't be cancelled. Its button copies msgWx to the clipboard, opens
     * HomewrokActivity unless mSkipToHome is set, and always finishes this screen.
     */
    private void showCopingWeixinDialog(String s, final String msgWx) {
        if (mCm == null) {
            mCm = (ClipboardManager) MyApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        DialogFactory.message().button("复制微信", new Runnable() {
            @Override
            public void run() {
                mCm.setPrimaryClip(ClipData.newPlainText(null, msgWx));
                ToastUtil.toast("复制成功!");
                if (!mSkipToHome) {
                    Intent intent = new Intent(HomeworkEditActivity2.this, HomewrokActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        }).message(s).cancelable(false).buttonColor(Color.parseColor("#FF6666")).show(this);
    }

    /**
     * Sends the homework id only when editing, so other sources post without an id.
     */
    private void postHomeworkInfosToServer() {
        showProgress("上传中");
        HashMap<String, String> paramsMap = new HashMap<>();
        if (TextUtils.equals(mDataFrom, "EDIT")) {
            if (mHomework != null) {
                paramsMap.put("id", mHomework.getId());
            }
        }


        handleParamMap(paramsMap);
        // handleParamMap leaves out "imgs" when no uploaded string is present, after showing its
        // own toast. Nothing is posted in that case.
        if (TextUtils.isEmpty(paramsMap.get("imgs"))) {
            dismissProgress();
            return;
        }
        HomeworkModel.getInstance().postHomework(paramsMap,new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object o, boolean isLoadMore) {
                ToastUtil.toast("作业添加成功!");
                dismissProgress();
                // ConcernListChangedEvent is sent only for marked homework; PageNeedRefreshEvent
                // is sent after every successful post.
                if (mCbNeedCheck.isChecked() || mCbNeedCheckAdvance.isChecked()) {
                    EventBus.getDefault().post(new ConcernListChangedEvent());
                }
                EventBus.getDefault().post(new PageNeedRefreshEvent());
                String msg = null;
                String msgWx = null;
                if (mPrice != null && mPrice.contact != null) {
                    Map<String, String> contact = mPrice.contact;
                    msg = contact.get("note");
                    msgWx = contact.get("weixin");
                }
                // The contact dialog needs both the note and the weixin value from the price
                // reply. If either is empty, the screen finishes at once, opening HomewrokActivity
                // first unless mSkipToHome is set.
                if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msgWx)) {
                    if (mSkipToHome) {
                        finish();
                        return;
                    } else {
                        Intent intent = new Intent(HomeworkEditActivity2.this, HomewrokActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                }
                // 如果要显示微信群信息
                showCopingWeixinDialog(msg, msgWx);
            }

            @Override
            public void onFailure(String errMsg, boolean isLoadMore) {
                dismissProgress();
                ToastUtil.toast("作业添加失败:" + errMsg);
            }
        });
    }

    /**
     * subject_id can be written more than once, and the last write wins. DISCUSS takes both
     * subject_id and grade_id from the intent. Other sources replace the chosen subject with the
     * chosen book's subject, either when mBookId is set or when the book's id is not 0.
     */
    private void handleParamMap(Map<String, String> paramsMap) {
        if (mChooseBookSubject != -1)
            paramsMap.put("subject_id", "" + mChooseBookSubject);
        if (TextUtils.equals(mDataFrom, "DISCUSS")) {
            paramsMap.put("subject_id", "" + mSubjectId_DA);
            paramsMap.put("grade_id", "" + mGradeId_DA);
        } else {
            if (!TextUtils.isEmpty(mBookId)) {
                if (mChoosedBook != null) {
                    paramsMap.put("subject_id", "" + mChoosedBook.getSubject_id());
                }
            } else {
                if (mChoosedBook != null && mChoosedBook.getId() != 0) {
                    paramsMap.put("subject_id", "" + mChoosedBook.getSubject_id());
                }
            }
        }
        // The marking fields are sent only once a price exists. pigai_type comes from getPigaiType
        // and jindou from the fetched need_pay.
        if (mCbNeedCheck.isChecked() || mCbNeedCheckAdvance.isChecked()) {
            if (mPrice != null) {
                paramsMap.put("pigai_status", "1");
                paramsMap.put("pigai_type", Integer.toString(getPigaiType()));
                paramsMap.put("jindou", "" + mPrice.jindou_need_pay);
            }
        }
        if (mEtDesc != null) {
            String string = mEtDesc.getText().toString().trim();
            if (!TextUtils.isEmpty(string)) {
                paramsMap.put("desc", string);
            }
        }
        // Joins the String entries of the copy with "|". When an "add" entry is present, the last
        // slot is left out of the count. Example: [r1, r2, "add"] gives a count of 2 and "r1|r2".
        final StringBuilder sb = new StringBuilder();
        if (mCopyAdapterDatas != null) {
            int count = mCopyAdapterDatas.size();
            if (mCopyAdapterDatas.contains("add")){
                count = mCopyAdapterDatas.size() - 1;
            }

            for (int i = 0; i < count; i++) {
                Object o = mCopyAdapterDatas.get(i);
                if (o instanceof String){
                    if (i != count - 1)
                        sb.append(o).append("|");
                    else
                        sb.append(o);
                }

            }
        }
        // 处理作业的金豆
        if (mHomeworkNeedCheck) {
            // Replaces any fetched price with one per picture; the adapter size minus 1 leaves out
            // the extra entry.
            paramsMap.put("jindou", Integer.toString((mPicAdapter.getDatas().size() - 1) * 1));
        }

        String s = sb.toString();
        if (!TextUtils.isEmpty(s)) {
            paramsMap.put("imgs", s);
        } else {
            ToastUtil.toast("作业图片有问题,请检查!");
        }
    }

    /**
     * Builds an action sheet with a camera item at position 0 and an album item at position 1.
     */
    private void initChooseDialog() {
        mSheetFragment = AndroidActionSheetFragment.build(getSupportFragmentManager()).setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setTitleVisible(false);
        mSheetFragment.setItems(new String[]{"拍照", "从相册中选择"});
        mSheetFragment.setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A click that FastClickChecker.check reports as too soon is ignored.
                if (FastClickChecker.check()) {
                    return;
                }

                // The grid is full once its list holds MAX_LENGTH pictures plus the extra entry.
                // initDatas sets MAX_LENGTH.
                if (mPicAdapter.getDatas() != null && mPicAdapter.getDatas().size() >= HomeworkPicAdapter.MAX_LENGTH + 1) {
                    ToastUtil.toast("最多只能选择9张");
                    return;
                }

                switch (position) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openAlbum();
                        break;
                }
            }
        });
    }

    /**
     * 打开第二版相册
     */
    private void openAlbum2() {
        // Free slots equal MAX_LENGTH minus the pictures already chosen. Example: with 3 pictures
        // the adapter size is 4, so MAX_LENGTH 999 leaves 996 free slots. When editing a marked
        // homework of 3 images, MAX_LENGTH is 3, so 0 slots are left and the picker does not open.
        int size = HomeworkPicAdapter.MAX_LENGTH - mPicAdapter.getDatas().size() + 1;
        if (size < 1){
            ToastUtil.toast("最多只能上传9张图片!");
            return;
        }
        ImagePicker.INSTANCE.openAlbumV3(HomeworkEditActivity2.this, size, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> strings) {
                // Picked strings become Uris, and null or empty strings are skipped. An exception
                // thrown while parsing is swallowed, so any Uris parsed before it are still added.
                if (ListUtils.isNotEmpty(strings)) {
                    try {
                        if (mSelected == null)
                            mSelected = new ArrayList<>();
                        else
                            mSelected.clear();

                        for (String s : strings){
                            if (s != null && !s.isEmpty()){
                                mSelected.add(Uri.parse(s));
                            }
                        }

                    } catch (Throwable t) {

                    }
                    if (mSelected != null && mSelected.size() > 0) {
                        List<Uri> newSelected = new ArrayList<>();
                        if (mPicAdapter != null) {
                            boolean isChanged = false;
                            // Drops picks the adapter already holds, compared by Uri equality, and
                            // reports how many were dropped. Example: 5 picks with 2 already
                            // present gives the toast for 2 and inserts 3.
                            for (Uri o : mSelected) {
                                if (!mPicAdapter.getDatas().contains(o)) {
                                    newSelected.add(o);
                                } else {
                                    isChanged = true;
                                }
                            }
                            if (isChanged) {
                                ToastUtil.toast("已为您过滤掉" + (mSelected.size() - newSelected.size()) + "张重复的图片");
                            }
                            mSelected.clear();
                            mSelected.addAll(newSelected);
                            mPicAdapter.insertItems(mSelected);
                            picNumberChanged(10086);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                return Unit.INSTANCE;
            }
        });
    }

    private void openAlbum() {
        openAlbum2();
    }

    /**
     * 拍照入口,目前只提示异常
     */
    private void openCamera() {
        ToastUtil.toastCS("其他异常!", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void picNumberChanged(Integer integer) {
    }

    /**
     * Returns 0 for no marking, 1 for the basic box and 2 for the advanced one; if both boxes were
     * checked, 2 would win. handleCheckStatusChanged keeps at most one box checked.
     */
    private int getPigaiType() {
        int pigaiType = 0;
        if (mCbNeedCheck.isChecked())
            pigaiType = 1;
        if (mCbNeedCheckAdvance.isChecked())
            pigaiType = 2;
        return pigaiType;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncDeletePic(PicDeleteEvent event) {
        // A delete position at or past the end of the list is ignored.
        if (mPicAdapter != null && mPicAdapter.getDatas() != null && event.pos < mPicAdapter.getDatas().size()) {
            mPicAdapter.deleteItem(event.pos);
            picNumberChanged(10086);
        }
    }


    /**
     * The list order defines subject ids: index i is subject i + 1. Example: the first entry is
     * subject 1, and initDatas turns a homework's subject_id into position subject_id - 1.
     */
    private void initSubjectDatas() {
        if (mSubjects == null) {
            mSubjects = new ArrayList<>();
        }
        mSubjects.clear();
        mSubjects.add("语文");
        mSubjects.add("数学");
        mSubjects.add("英语");
        mSubjects.add("物理");
        mSubjects.add("化学");
        mSubjects.add("地理");
        mSubjects.add("历史");
        mSubjects.add("政治");
        mSubjects.add("生物");
    }

    private void initDatas() {
        // Checks before registering because this method may run again on the same instance, and
        // EventBus rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mRecord = new HashMap<>();
        Intent intent = getIntent();
        mFlagFrom = intent.getStringExtra("FLAG_FROM");
        mOnlyId = intent.getStringExtra("only_id");
        mOnlyIdFromAnswer = intent.getBooleanExtra("FROM_ANSWER", false);

        initExerciseBookDatas();


        mBookName_DA = intent.getStringExtra("bookname");
        // mBookId_DA is always 0 here and is not read from the intent.
        mBookId_DA = 0;
        mGradeId_DA = intent.getIntExtra("GRADE_ID", -1);
        mSubjectId_DA = intent.getIntExtra("SUBJECT_ID", -1);

        mDataFrom = intent.getStringExtra("DATA_FROM");
        if (TextUtils.equals(mDataFrom, "ALBUM")) {
            mAlbumPics = intent.getParcelableArrayListExtra("DATA");
        } else if (TextUtils.equals(mDataFrom, "CAMERA")) {
            mPhotoFromCamera = intent.getStringExtra("photo_urls");
            if (TextUtils.isEmpty(mPhotoFromCamera)) {
                mSkipToHome = true;
            }
        } else if (TextUtils.equals(mDataFrom, "DISCUSS")) {
            mPhotoFromCamera = intent.getStringExtra("photo_urls");
            if (TextUtils.isEmpty(mPhotoFromCamera)) {
                mSkipToHome = true;
            }
            // DISCUSS takes its subject and grade from the intent extras, so the subject picker
            // and its divider are hidden.
            mLlDisplaySubject.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }


        mHomework = intent.getParcelableExtra("HOME_WORK_BEAN");
        mNeedTeacher = intent.getBooleanExtra("NEED_TEACHER", false);

        if (mHomework != null) {
            if (mHomework.getPigai_status() != 0) {
                // MAX_LENGTH is static and shared by every HomeworkPicAdapter, so it is set on
                // each path. Editing a homework with pigai_status other than 0 caps the grid at
                // its current image count; every other case allows 999.
                HomeworkPicAdapter.MAX_LENGTH = mHomework.getImgs().size();
            } else {
                HomeworkPicAdapter.MAX_LENGTH = 999;
            }
            mBookId = "";
            // An existing homework preselects its subject, and its book position becomes the
            // 0-based subject index.
            mLastSelectedSubject = mChooseBookSubject = mHomework.getSubject_id();
            mChooseBookPos = mHomework.getSubject_id() - 1;
        } else {
            HomeworkPicAdapter.MAX_LENGTH = 999;
        }

        initSubjectDatas();
        // A numeric mBookId picks that book from mCollects, then finds its index in the subject's
        // filtered list. When the book is not in that list, the last entry is used, which is
        // always the "其他" placeholder.
        if (!TextUtils.isEmpty(mBookId) && TextUtils.isDigitsOnly(mBookId)) {
            long bookId = Long.parseLong(mBookId);
            for (CollectSubject bean : mCollects){
                if (bean.getId() == bookId){
                    mLastSelectedSubject = mChooseBookSubject = bean.getSubject_id();
                    mChoosedBook = bean;
                    break;
                }
            }
            if (mChooseBookSubject > 0) {
                List<CollectSubject> filterBooks = filterExerciseBooksBySubject(mChooseBookSubject);
                for (int i = 0; i < filterBooks.size();i++) {
                    CollectSubject o = filterBooks.get(i);
                    if (o.getId() == bookId) {
                        mLastSelectedIndex = i;
                        mChooseBookPos = i;
                        break;
                    }
                }

                if (mChooseBookPos == -1) {
                    mLastSelectedIndex = filterBooks.size() - 1;
                    mChooseBookPos = filterBooks.size() - 1;
                }
            }
        }
    }

    /**
     * initCheck runs last because its setChecked calls fire listeners that call mAdapter, which
     * initDisplaySubjectRecyclerView creates.
     */
    private void initViews() {
        initToolbar();
        initDisplayPicRecyclerView();
        initDisplaySubjectRecyclerView();
        initBtns();
        initChooseDialog();
        initProgressDialog();
        initCheck();
    }

    private void initBtns() {
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the book dialog for the current subject and shows it; a subject click
                // prepares the same dialog without showing it.
                showChooseBookDialog(mChooseBookSubject, true);
            }
        });
    }


    /**
     * Keeps the two boxes exclusive. Checking one while the other is checked unchecks the other,
     * and that fires the other box's listener. Example: basic is checked while advanced is
     * checked; type 1 unchecks advanced, its type-2 call sees basic checked and calls
     * changeSubjectStatus(true).
     */
    private void handleCheckStatusChanged(int type) {
        final CheckBox one = mCbNeedCheck;
        final CheckBox two = mCbNeedCheckAdvance;
        if (type == 1) {
            if (!one.isChecked()) {
                if (!two.isChecked()) {
                    changeSubjectStatus(false);
                } else {
                    changeSubjectStatus(true);
                }
            } else {
                if (two.isChecked()) {
                    two.setChecked(false);
                } else {
                    changeSubjectStatus(true);
                }
            }
        } else {
            if (!two.isChecked()) {
                if (!one.isChecked()) {
                    changeSubjectStatus(false);
                } else {
                    changeSubjectStatus(true);
                }
            } else {
                if (one.isChecked()) {
                    one.setChecked(false);
                } else {
                    changeSubjectStatus(true);
                }
            }
        }
    }

    /**
     * Enabling marking sets STATUS back to waiting, so the next marked post fetches the price for
     * the current box.
     */
    private void changeSubjectStatus(boolean allow) {
        if (allow) {
            mAdapter.setNeedTeacher(true);
            if (mPicAdapter != null && mPicAdapter.getDatas() != null) {
                STATUS = STATUS_WAITING_PRICE;
                mTvConsume.setText("收费金额获取中...");
            }

        } else {
            mAdapter.setNeedTeacher(false);
        }
    }

    /**
     * The listeners are set before the defaults below, so the default setChecked calls already
     * pass through handleCheckStatusChanged.
     */
    private void initCheck() {
        mCbNeedCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                handleCheckStatusChanged(1);
            }
        });

        mCbNeedCheckAdvance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                handleCheckStatusChanged(2);
            }
        });

        // Editing a homework that needs a teacher shows the marking row and checks the advanced
        // box. pigai_status 5 then locks both boxes against touch and focus.
        if (TextUtils.equals(mDataFrom, "EDIT") && mNeedTeacher) {
            if (mLlNeedTeacher.getVisibility() != View.VISIBLE)
                mLlNeedTeacher.setVisibility(View.VISIBLE);
            mCbNeedCheckAdvance.setChecked(true);

            if (mHomework != null && mHomework.getPigai_status() == 5) {
                // 这种状态不能点击
                mCbNeedCheck.setClickable(false);
                mCbNeedCheck.setLongClickable(false);
                mCbNeedCheck.setFocusable(false);
                mCbNeedCheck.setFocusableInTouchMode(false);
                mCbNeedCheckAdvance.setClickable(false);
                mCbNeedCheckAdvance.setLongClickable(false);
                mCbNeedCheckAdvance.setFocusable(false);
                mCbNeedCheckAdvance.setFocusableInTouchMode(false);
            }
        } else if (TextUtils.equals(mDataFrom, "PUSH") && mNeedTeacher) {
            mCbNeedCheck.setChecked(true);
        } else {
            mCbNeedCheckAdvance.setChecked(true);
        }

        // Records which boxes were checked once the defaults are applied.
        cb1Checked = mCbNeedCheck.isChecked();
        cb2Checked = mCbNeedCheckAdvance.isChecked();
    }

    private void initProgressDialog() {
        mProgress = new ProgressDialog(this);
        mProgress.setIndeterminate(true);
        // Not cancelable, so the user can't close it while the upload chain is still running.
        mProgress.setCancelable(false);
        mProgress.setMessage("");
    }

    private void showProgress(String s) {
        // When the dialog is already up it is dismissed and shown again with the new text; a post
        // calls this twice, once in uploadImages and once in postHomeworkInfosToServer.
        if (!mProgress.isShowing()) {
            mProgress.setMessage(s);
            mProgress.show();
        } else {
            mProgress.dismiss();
            mProgress.setMessage(s);
            mProgress.show();
        }
    }

    private void dismissProgress() {
        if (mProgress != null) {
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }

        }
    }

    /**
     * 初始化要显示的图片选择界面
     */
    private void initDisplayPicRecyclerView() {
        // Starts with an empty list, so each source fills the grid afterwards through fetchDatas
        // or onActivityResult.
        mPicAdapter = new HomeworkPicAdapter();
        mPicAdapter.setDatas(new ArrayList<>());
        mPicAdapter.setOnItemClickListener(new HomeworkPicAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(Object url, int position) {

            }

            @Override
            public void onDeleteClick(Object urls, final int position) {
            }

            @Override
            public void onItemAdd() {
                // The CAMERA permission is asked for before the action sheet opens, even when the
                // user then picks the album.
                PermissionManager.requestPermission(HomeworkEditActivity2.this, new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted() {
                        mSheetFragment.show();
                    }

                    @Override
                    public void onDenied(boolean showPermissionSettingDialog) {
                        if (showPermissionSettingDialog) {
                            PermissionUtils.showPermissionDisableDialog("操作失败!" + "\n请检查是否已授与拍照权限!", HomeworkEditActivity2.this);
                        }
                    }
                }, Manifest.permission.CAMERA);
            }
        });
        mRvDisplayPic.setLayoutManager(new GridLayoutManager(HomeworkEditActivity2.this, 4));
        MarginDecoration decoration = new MarginDecoration(HomeworkEditActivity2.this);
        mRvDisplayPic.addItemDecoration(decoration);
        mRvDisplayPic.setAdapter(mPicAdapter);
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackNoticeDialog();
            }
        });
        mTvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every press sets STATUS back to waiting, so a marked post always fetches a fresh
                // price in the notice dialog, whose text is reset to the loading message first.
                STATUS = STATUS_WAITING_PRICE;
                if (mNoticeDialog != null) {
                    mNoticeDialog.setMessage("请耐心等待数据获取。");
                    mNoticeDialog.setTitle("获取消费金额中...");
                }

                uploadImages();
            }
        });
        // Editing prefills the description with the homework's text.
        if (mHomework != null && !TextUtils.isEmpty(mHomework.getDesc())) {
            mEtDesc.setText(mHomework.getDesc());
        }
    }

    private void showNoticeDialog() {
        // Built once and reused; fetchUserCreditAndNeedPay rewrites its title and message when the
        // price arrives.
        if (mNoticeDialog == null) {
            mNoticeDialog = new AlertDialog.Builder(this).setMessage("请耐心等待数据获取。").setTitle("获取消费金额中...").setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // While the price is still loading, the click does nothing more.
                            if (STATUS == STATUS_WAITING_PRICE) {
                                return;
                            }
                            mNoticeDialog.dismiss();
                            // pigai_status 5 posts whatever the balance. Otherwise a need_pay
                            // above the balance sets STATUS back to waiting and nothing is posted,
                            // and enough balance calls uploadImages again, which now finds STATUS
                            // fetched.
                            if (mHomework != null && mHomework.getPigai_status() == 5){
                                uploadImages();
                            }else if (mPrice.jindou_need_pay > mPrice.jindou_user){
                                STATUS = STATUS_WAITING_PRICE;
                            }else{
                                uploadImages();
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            STATUS = STATUS_WAITING_PRICE;
                            mNoticeDialog.dismiss();
                        }
                    }).create();
        }

        mNoticeDialog.show();
        // Sends the picture count without the extra entry together with the current marking type.
        // The dialog is shown first so the reply can update its text in place.
        fetchUserCreditAndNeedPay(mPicAdapter.getDatas().size() - 1, getPigaiType());
    }

    private void showBackNoticeDialog() {
        DialogFactory.notice().message("确认退出编辑吗?").leftButton("再想想", null).rightButton("确定", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }).leftButtonColor(Color.parseColor("#FF6666")).show(this);
    }

    private List<String> mSubjects;

    /**
     * 初始化科目的显示列表
     */
    private void initDisplaySubjectRecyclerView() {
        // mPrice is usually still null here because the price request started in initView has not
        // returned yet; fetchUserCreditAndNeedPay updates the adapter later.
        mAdapter = new ShowSubjectAdapter(mSubjects);
        if (mPrice != null) {
            mAdapter.setAllowSubjects(mPrice.allow_subjects);
        }
        // 如果是来至答案界面的处理 需要根据onlyID的值来选中对应的科目
        if (mOnlyIdFromAnswer) {
            try {
                // Takes the two characters at indexes 7 and 8 of mOnlyId, drops a leading "0" and
                // parses the rest as the subject id. Example: "05" becomes 5. A short, null or
                // non-numeric id throws, gets logged, and leaves the subject as it was.
                String substring = mOnlyId.substring(7, 9);
                if (substring.startsWith("0")) {
                    substring = substring.substring(1);
                }

                mChooseBookSubject = Integer.parseInt(substring);
            } catch (Exception e) {
                Logger.d("从OnlyId里面解析出科目id出错:" + e.getMessage());
            }
        }
        if (mChooseBookSubject > 0) {
            // Selection index is subject id minus 1.
            mAdapter.setDefaultSelection(mChooseBookSubject - 1);
            if (mPrice != null && mPrice.allow_subjects != null && !mPrice.allow_subjects.contains(mChooseBookSubject)) {
                mLlNeedTeacher.setVisibility(View.GONE);
            }
        }

        /**
         * 如果是来至答案界面的,这里不允许修改科目了
         */
        if (mOnlyIdFromAnswer) {
            mAdapter.setAllowChange(false);
        } else {
            mAdapter.setAllowChange(true);
        }
        mAdapter.setOnItemClickListener(new ShowSubjectAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(String id, int position) {
                // Choosing a different subject clears the last book index so no stale highlight is
                // carried over.
                if (mChooseBookSubject != position + 1) {
                    mLastSelectedIndex = -1;
                }
                mChooseBookSubject = position + 1;

                // Prepares the book dialog without showing it, then chooses the last book. The
                // filtered list always ends with the "其他" placeholder, so the list is never empty
                // and the placeholder is the default book.
                showChooseBookDialog(mChooseBookSubject, false);

                List<CollectSubject> books = filterExerciseBooksBySubject(mChooseBookSubject);
                handleChooseBookClick(books.get(books.size() - 1), books.size() - 1);


                // With no price or no allowed list, the marking row stays visible; otherwise it
                // follows whether the subject is allowed.
                if (mPrice != null && mPrice.allow_subjects != null) {
                    if (!mPrice.allow_subjects.contains(mChooseBookSubject)) {
                        mLlNeedTeacher.setVisibility(View.GONE);
                    } else {
                        mLlNeedTeacher.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLlNeedTeacher.setVisibility(View.VISIBLE);
                }
            }
        });

        mRvDisplaySubject.setLayoutManager(new GridLayoutManager(HomeworkEditActivity2.this, 3));
        mRvDisplaySubject.setAdapter(mAdapter);

        // The chosen-book row is hidden when mChooseBookPos is out of range, which includes -1.
        if (mChooseBookPos < 0 || mChooseBookPos > mCollects.size()) {
            mLlChoosedBook.setVisibility(View.GONE);
        }

        if (mChoosedBook != null) {
            mTvChoosedBook.setText(mChoosedBook.getBookname());
        }
    }

    /**
     * 显示选择对应习题册的dialog
     */
    private void showChooseBookDialog(int subjectId, boolean show) {
        // The content view is inflated once. The book list is rebuilt for the given subject on
        // every call, and the subject is stored even when the dialog is not shown.
        if (mChooseBookContentView == null) {
            mChooseBookContentView = getLayoutInflater().inflate(R.layout.dialog_homework_edit_choose_book, null);
            mChooseBookRecyclerView = mChooseBookContentView.findViewById(R.id.dialog_homework_edit_choose_book_rv);
        }
        initRecyclerView(subjectId);
        if (mChooseBookDialog == null) {
            mChooseBookDialog = new AlertDialog.Builder(HomeworkEditActivity2.this).setView(mChooseBookContentView).setCancelable(false).create();
        }
        mChooseBookSubject = subjectId;
        if (show)
            mChooseBookDialog.show();
    }

    /**
     * The first call creates the adapter and its click handler. Later calls swap in the new books
     * and clear the stored selection when the subject differs from the last pick.
     */
    private void initRecyclerView(int subjectId) {
        List<CollectSubject> books = filterExerciseBooksBySubject(subjectId);
        if (mShowBookAdapter == null) {
            mShowBookAdapter = new ShowBookItemAdapter();
            mShowBookAdapter.setBooks(books);
            mShowBookAdapter.setOnItemClickListener(new OnItemClickListener<CollectSubject>() {
                @Override
                public void onItemClick(CollectSubject o, int pos) {
                    handleChooseBookClick(o, pos);
                }
            });

            mShowBookAdapter.setLastSelectedIndex(mLastSelectedIndex);
            mChooseBookRecyclerView.setLayoutManager(new LinearLayoutManager(HomeworkEditActivity2.this));
            mChooseBookRecyclerView.setAdapter(mShowBookAdapter);
        } else {
            mShowBookAdapter.setBooks(books);
            if (mLastSelectedSubject != subjectId) {
                mLastSelectedIndex = -1;
                mLastSelectedSubject = -1;
            }
            mShowBookAdapter.setLastSelectedIndex(mLastSelectedIndex);
            mShowBookAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理当点击选择书本的时候的处理
     */
    private void handleChooseBookClick(CollectSubject o, int pos) {
        // Any click closes the dialog and stores the choice. The subject is taken from the book,
        // so choosing a book also sets mChooseBookSubject.
        if (mChooseBookDialog != null && mChooseBookDialog.isShowing()) {
            mChooseBookDialog.dismiss();
        }
        mLastSelectedIndex = pos;
        mLastSelectedSubject = o.getSubject_id();
        mChoosedBook = o;
        mChooseBookSubject = mChoosedBook.getSubject_id();
        mChooseBookPos = pos;
        mTvChoosedBook.setText(mChoosedBook.getBookname());
    }

    /**
     * 根据科目id筛选出当前科目id下的课本
     */
    private List<CollectSubject> filterExerciseBooksBySubject(int subjectId) {
        // A negative subject id gives only the placeholder. Books with a sort_id of 0 are left
        // out.
        List<CollectSubject> ret = new ArrayList<>();
        if (subjectId >= 0) {
            for (CollectSubject bean : mCollects) {
                if (bean.getSubject_id() == subjectId) {
                    if (bean.getSort_id() != 0)
                        ret.add(bean);
                }
            }
        }

        // 末尾手动添加一个id为0的"其他"
        CollectSubject l = new CollectSubject();
        l.bookname = "其他";
        l.id = 0L;
        l.setSubject_id(subjectId);
        ret.add(l);
        return ret;
    }

    private List<String> mExerciseBooks;
    private List<CollectSubject> mCollects;

    /**
     * Resets both lists; mExerciseBooks always starts with the "其他" entry and mCollects is left
     * empty here.
     */
    private void initExerciseBookDatas() {
        if (mExerciseBooks == null)
            mExerciseBooks = new ArrayList<>();
        if (mCollects == null)
            mCollects = new ArrayList<>();
        mExerciseBooks.clear();
        mCollects.clear();
        mExerciseBooks.add("其他");
        if (TextUtils.equals(mDataFrom, "DISCUSS")) {
        }
    }

    /**
     * 过滤掉id不小于10000000的书本,其余加入books
     */
    private void filterBook(List<CollectSubject> books, List<CollectSubject> newBooks) {
        // A null or empty input adds nothing. Otherwise only books with an id below 10000000 are
        // appended, and the order is kept.
        if (newBooks == null || newBooks.size() == 0) {
            return;
        }
        for (CollectSubject bean : newBooks) {
            if (bean.getId() < 10000000) {
                books.add(bean);
            }
        }
    }

    private void handleAppearOrDisAppearShowSubjectRecyclerView(int position) {
        // With one book or none, the subject row and divider are hidden. Otherwise they show only
        // when the position is the last book, and hide for any other position.
        if (mExerciseBooks != null && mExerciseBooks.size() <= 1) {
            if (mLlDisplaySubject.getVisibility() != View.GONE) {
                mLlDisplaySubject.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);
            }
            return;
        }
        if (position == mExerciseBooks.size() - 1) {
            if (mLlDisplaySubject.getVisibility() != View.VISIBLE) {
                mDivider.setVisibility(View.VISIBLE);
                mLlDisplaySubject.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLlDisplaySubject.getVisibility() != View.GONE) {
                mLlDisplaySubject.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 选取图片时,选中了图片之后触发的代码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each block checks its own request and result codes, so one result can reach several
        // branches. CameraUtils.exec receives every result.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mSelected = ImagePicker.INSTANCE.commonGetSelectedImages(data);
            // 过滤掉已经添加过的图片
            if (mSelected != null && mSelected.size() > 0) {
                List<Uri> newSelected = new ArrayList<>();
                if (mPicAdapter != null) {
                    boolean isChanged = false;
                    for (Uri o : mSelected) {
                        if (!mPicAdapter.getDatas().contains(o)) {
                            newSelected.add(o);
                        } else {
                            isChanged = true;
                        }
                    }
                    if (isChanged) {
                        ToastUtil.toast("已为您过滤掉" + (mSelected.size() - newSelected.size()) + "张重复的图片");
                    }
                    mSelected.clear();
                    mSelected.addAll(newSelected);
                    mPicAdapter.insertItems(mSelected);
                    picNumberChanged(10086);
                }
            }
        }
        // The camera screen reports success with result code 10086 and a path in the "IMAGE"
        // extra, not with RESULT_OK.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == 10086) {
            if (data != null) {
                String image = data.getStringExtra("IMAGE");
                if (!TextUtils.isEmpty(image)) {
                    if (mPicAdapter != null) {
                        mPicAdapter.insertItem(image);
                        picNumberChanged(10086);
                    }
                }
            }
        }

        if (requestCode == 123 && resultCode == RESULT_OK) {
            if (mPicAdapter != null) {
                // Request 123 inserts the path kept in mCapturePath.
                mPicAdapter.insertItem(mCapturePath);
                picNumberChanged(10086);
            }
        }


        CameraUtils.exec(requestCode, resultCode, data, new CameraUtils.RunnableExt<String>() {
            @Override
            public void run(String s) {
                if (mPicAdapter != null) {
                    mPicAdapter.insertItem(s);
                    picNumberChanged(10086);
                }
            }
        });

        // Request 10000 carries a Uri, not a path, in its "IMAGE" extra.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getParcelableExtra("IMAGE");
                if (mPicAdapter != null && uri != null) {
                    mPicAdapter.insertItem(uri);
                    picNumberChanged(10086);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the check in initDatas.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Pending callbacks are cleared before the handler is dropped.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    private void uploadFinal(){
    }


    private void upload(final byte[] aLong, final int index) {
        // An empty compressed picture is skipped with a toast, and the chain moves on to the next
        // picture or to posting instead of stopping.
        if (aLong == null || aLong.length == 0) {
            ToastUtil.toast("第" + (index + 1) + "张图片不合法");
            int next = getNextUploadPos();
            if (next > -1) {
                upload(next, mCopyAdapterDatas.get(next));
            } else {
                postHomeworkInfosToServer();
            }
            return;
        }
        mRecord.put(index, aLong.length);
        // The bytes are sent as image/jpeg in a multipart field named "fileList" with the file
        // name "img.jpg".
        final RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), aLong);
        HttpCallBack<StringEntity> callBack = new HttpCallBack<>(new HttpLisenter<StringEntity>() {

            @Override
            public void beforeRequest() {
                // Closes only the separate progressDialog field; mProgress stays up for the rest
                // of the chain.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            @Override
            public void onNext(StringEntity head) {
                if (head.getCode() == 0 && head.getResult() != null) {
                    // The entry is replaced by the server result only when the code is 0 and the
                    // result is non-null. Otherwise the chain stops here, as for a network error.
                    mCopyAdapterDatas.set(index, head.getResult());
                } else {
                    ToastUtil.toast("第" + (index + 1) + "张图片上传失败");
                    dismissProgress();
                    return;
                }
                // Carries on the chain started by uploadImages: the next pending index is
                // uploaded, or the form is posted when none is left.
                int next = getNextUploadPos();
                if (next > -1) {
                    upload(next, mCopyAdapterDatas.get(next));
                } else {
                    postHomeworkInfosToServer();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // A network error stops the chain and closes the progress dialog; the next press
                // of the post button rebuilds the copy from the adapter and starts again.
                ToastUtil.toast("第" + (index + 1) + "张图片上传失败");
                dismissProgress();
            }

            @Override
            public void onComplete() {

            }
        });
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", "img.jpg", body);

        // The upload is tagged "homework_pigai2", runs on the io scheduler and reports back on the
        // main thread, so the callbacks can update the UI.
        HttpManagerNew.getInstance().getHttpService().upload(part, "homework_pigai2").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);

    }
}
