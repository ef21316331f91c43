/*
 * Runs a chat-style question-and-answer thread for the item whose id is held in mTimuId, showing
 * server messages in a multi-type RecyclerView with date separators from parse(). The first page
 * loads through fetchQaList(0), and pulling the list down loads older messages from mMinId. After
 * the first load, fetchNewestMsgRunable polls every mInterval seconds for messages after mMaxId;
 * onPause stops it and onResume restarts it. Text goes straight to sendQA, while a camera or album
 * image is compressed, uploaded as bytes, and then sent through sendQA as an "img" message whose
 * content is the upload result. Each successful send appends its row locally and restarts polling.
 */
package com.fenledex.jj.remedial.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.draravik.camera.CameraActivity;
import com.draravik.kirino.Kirino;
import com.draravik.kirino.OnCompressListener;
import com.fenledex.jj.R;
import com.fenledex.jj.act.BrowerImageActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.remedial.adapter.qa2.DateMsgItemBinder;
import com.fenledex.jj.remedial.adapter.qa2.TeacherH5MsgItemBinder;
import com.fenledex.jj.remedial.adapter.qa2.TeacherImageMsgItemBinder;
import com.fenledex.jj.remedial.adapter.qa2.TeacherTextMsgItemBinder;
import com.fenledex.jj.remedial.adapter.qa2.UserImageMsgItemBinder;
import com.fenledex.jj.remedial.adapter.qa2.UserTextMsgItemBinder;
import com.fenledex.jj.remedial.bean.MsgId;
import com.fenledex.jj.remedial.bean.qa2.DateMsg;
import com.fenledex.jj.remedial.bean.qa2.Message;
import com.fenledex.jj.remedial.bean.qa2.MessageResp;
import com.fenledex.jj.remedial.bean.qa2.TeacherH5Msg;
import com.fenledex.jj.remedial.bean.qa2.TeacherImageMsg;
import com.fenledex.jj.remedial.bean.qa2.TeacherTextMsg;
import com.fenledex.jj.remedial.bean.qa2.UserImageMsg;
import com.fenledex.jj.remedial.bean.qa2.UserTextMsg;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.base.utils.Subscriber;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.drakeet.multitype.MultiTypeAdapter;

import net.braberia.compat.ImagePicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The screen's layout comes from getLayoutRes, and setup starts in initView, which the base class
 * is expected to call after initViewBinder.
 */
public class QAActivity extends BaseActivityAdapter {

    @BindView(R.id.qa_toolbar_iv_back)
    View mVBack;//返回
    @BindView(R.id.qa_toolbar_tv_title)
    TextView mTvTitle;//标题,name
    @BindView(R.id.qa_srl_msgs)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.qa_rv_msgs)
    RecyclerView mRvMsgs;//消息列表
    @BindView(R.id.qa_et_input)
    EditText mEtInput;//输入编辑框
    @BindView(R.id.qa_tv_send)
    View mVSend;//发送
    @BindView(R.id.qa_iv_take_photo)
    View mVOpenCamera;
    @BindView(R.id.qa_iv_album)
    View mVOpenAlbum;


    /**
     * Replaced in initDatas by the "timuid" intent extra when that extra is non-empty. Every list,
     * poll and send request carries this value.
     */
    private String mTimuId = "395006_2204_3_5.00";
    private InputMethodManager mImm;
    private MultiTypeAdapter mQAAdapter;
    private boolean mIsActive = false;
    /**
     * Reused by every fetchQaList call. It always holds "timuid" and holds "id" only while an
     * older page is being requested.
     */
    private Map<String, String> mParams;
    /**
     * Created on first use by sendQA and cleared at the start of each later call, so no keys carry
     * over from one send to the next.
     */
    private Map<String, String> mParamsMap;
    /**
     * Highest message id seen so far and the cursor passed to fetchNewestQa. It rises through
     * findingMaxId and is also set directly from each successful send's returned id.
     */
    private int mMaxId;
    /**
     * Smallest id in the most recent fetchQaList response, passed back as the paging cursor when
     * the user pulls down for older messages.
     */
    private int mMinId;
    /**
     * Dimensions of the image being sent. They are set from the camera result or the compressed
     * bitmap, read by sendQA for "img" messages, and reset to 0 when compression fails.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Polling period in seconds. It stays 0 until the first successful list fetch, then holds the
     * server value raised to at least 10.
     */
    private int mInterval;
    /**
     * Set in onPause. While true, fetchNewestMsgRunable returns without fetching or rescheduling
     * itself.
     */
    private boolean mStopped = false;
    private List<Uri> mAlbumImage;

    /**
     * Only ever lowered, by hasMoreMessage. Once it reaches 0, pull-to-refresh stays disabled for
     * the rest of this activity's life.
     */
    private int mMinSortNum = 999;


    /**
     * Self-rescheduling poll. Each run fetches newer messages and posts itself again, so one chain
     * keeps going until mStopped is set. With mInterval 10, the next run is posted 10 * 1000 =
     * 10000 ms later.
     */
    private Runnable fetchNewestMsgRunable = new Runnable() {

        @Override
        public void run() {
            if (mStopped) {
                return;
            }
            ToastUtil.toastD("自动拉取最新消息!");
            fetchNewestQa();
            HandlerUtils.getInstance().postDelay(fetchNewestMsgRunable, mInterval * 1000);

        }
    };

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.qa_toolbar_iv_back);
        mTvTitle = findViewById(R.id.qa_toolbar_tv_title);
        mRefreshLayout = findViewById(R.id.qa_srl_msgs);
        mRvMsgs = findViewById(R.id.qa_rv_msgs);
        mEtInput = findViewById(R.id.qa_et_input);
        mVSend = findViewById(R.id.qa_tv_send);
        mVOpenCamera = findViewById(R.id.qa_iv_take_photo);
        mVOpenAlbum = findViewById(R.id.qa_iv_album);
    }


    /**
     * initDatas must run first because fetchQaList writes into mParams and the touch handler uses
     * mImm. The first page is then requested with cursor 0.
     */
    @Override
    protected void initView() {
        initDatas();
        initViews();
        fetchQaList(0);

    }


    private void initViews() {
        initBtns();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Only pull-down refresh is used here, and it means "load older messages", not "reload".
        mRefreshLayout.setEnableLoadmore(false);
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setShowBezierWave(false);
        materialHeader.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mRefreshLayout.setRefreshHeader(materialHeader);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Logger.d("onRefresh,mMinId=" + mMinId);

                // A non-zero cursor makes fetchQaList add it as "id", and initRecyclerView then
                // prepends the returned page.
                fetchQaList(mMinId);
            }
        });
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAActivity.this.finish();
            }
        });

        mVSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputContent = getInputContent();
                // Input is trimmed first, so whitespace-only text such as "   " becomes empty and
                // is rejected here.
                if (TextUtils.isEmpty(inputContent)) {
                    ToastUtil.toast("待发送的内容不能为空!");
                    return;
                }

                sendTextMsg(inputContent);
            }
        });

        // Touching the list hides the keyboard. Returning false leaves the event unconsumed, so
        // the list still scrolls.
        mRvMsgs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInputMethod();
                return false;
            }
        });

        mVOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With camera permission already granted, the camera opens at once. Otherwise an
                // explanation dialog runs first and the request follows from its positive button.
                if (PermissionManager.hasPermissions(QAActivity.this, Manifest.permission.CAMERA)) {
                    openCamera();
                } else {
                    noticeForRequestPermissions(true);
                }
            }
        });
        // The album path opens the picker without checking any permission.
        mVOpenAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
    }

    /**
     * The dialog cannot be cancelled, and only its positive action continues to
     * requestPermissions. Its text depends on isCamera.
     */
    private void noticeForRequestPermissions(final boolean isCamera) {
        String msg = isCamera ? "使用相机需要拍照权限,是否授予?" : "使用相册需要存储权限,是否授予?";
        DialogFactory.remedialSpecil().title("权限申请").message(msg).positive(new Runnable() {
            @Override
            public void run() {
                requestPermissions(isCamera);
            }
        }).cancelable(false).show(this);
    }

    /**
     * 使用相机时,动态申请拍照权限;否则直接打开相册
     */
    private void requestPermissions(final boolean isCamera) {
        String[] perms = isCamera ? new String[]{Manifest.permission.CAMERA} : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // Only the camera branch asks the system for permission. With isCamera false the album
        // opens directly.
        if (isCamera) {
            PermissionManager.requestPermission(this, new PermissionManager.PermissionListener() {
                @Override
                public void onGranted() {
                    openCamera();
                }

                @Override
                public void onDenied(boolean never) {
                    // A denial without "never ask again" is ignored. Only a permanent denial shows
                    // the settings dialog.
                    if (never) {
                        PermissionUtils.showPermissionDisableDialog("请检查是否已授予拍照权限和存储权限!", QAActivity.this);
                    }
                }
            }, perms);
        } else {
            openAlbum();
        }

    }

    /**
     * The result comes back in onActivityResult under request code 10086. The captured image is
     * read from MyApp.mGenduPicTemp, not from the returned intent.
     */
    private void openCamera() {
        final Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("FROM_PGAE", "normal");
        startActivityForResult(intent, 10086);
    }


    private void openAlbum2() {
        // The picker is limited to one image. An empty list or a null or empty first path is
        // ignored, and any other path is parsed into a Uri and sent through sendImageMsg(Uri). The
        // second callback returns without doing anything.
        ImagePicker.INSTANCE.openAlbumV3(this, 1, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> strings) {
                if (ListUtils.isNotEmpty(strings)) {
                    String path = strings.get(0);
                    if (path == null || path.isEmpty()) {
                        return Unit.INSTANCE;
                    }
                    Logger.d("openPhotoAlbumV2 path:" + path);


                    Uri file = Uri.parse(path);
                    sendImageMsg(file);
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
     * Code 10086 is the camera request started in openCamera. Code 10087 reads the selected images
     * through ImagePicker and sends only the first one. Any other code goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                // A camera result is sent only when it is RESULT_OK, MyApp.mGenduPicTemp is set
                // and data is non-null. The "width" and "height" extras default to 0 and are later
                // overwritten by the compressed bitmap's size.
                if (MyApp.mGenduPicTemp != null) {
                    if (data != null) {
                        mWidth = data.getIntExtra("width", 0);
                        mHeight = data.getIntExtra("height", 0);
                        sendImageMsg(MyApp.mGenduPicTemp);
                    }
                }
            }
        } else if (requestCode == 10087) {
            if (resultCode == Activity.RESULT_OK) {
                mAlbumImage = ImagePicker.INSTANCE.commonGetSelectedImages(data);
                if (ListUtils.isEmpty(mAlbumImage)) {
                    return;
                }
                sendImageMsg(mAlbumImage.get(0));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Also clears focus, so the field does not keep the cursor after the keyboard closes.
     */
    private void hideInputMethod() {
        mImm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        mEtInput.clearFocus();
        mIsActive = false;
    }


    /**
     * Surrounding whitespace is removed, so "  hi " is sent as "hi".
     */
    private String getInputContent() {
        return mEtInput.getText().toString().trim();
    }


    private void initDatas() {
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Falls back to the built-in default id when the extra is missing or empty.
        mTimuId = getIntent().getStringExtra("timuid");
        if (TextUtils.isEmpty(mTimuId)) {
            mTimuId = "395006_2204_3_5.00";
        }
        ImmersionBar.with(this)
                .keyboardEnable(true)
                //解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor(),不然状态栏为透明色。
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();

        // Holds the fixed "timuid" key. fetchQaList later adds or removes "id" per request.
        mParams = new HashMap<>();
        mParams.put("timuid", mTimuId);
    }


    /**
     * Setting mStopped ensures that any fetchNewestMsgRunable still posted returns without
     * fetching or rescheduling, whatever the clear() call leaves pending.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mStopped = true;
        HandlerUtils.getInstance().clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling restarts only after a pause and only once the first list load has set mInterval
        // and mMaxId. The first onResume at startup sees mStopped false and starts nothing,
        // because the first chain is posted from fetchQaList's success.
        if (mStopped && mInterval > 0 && !TextUtils.isEmpty(mTimuId) && mMaxId > 0) {
            mStopped = false;
            HandlerUtils.getInstance().clear();
            HandlerUtils.getInstance().post(fetchNewestMsgRunable);
        }
    }


    /**
     * 获取全部消息
     *
     * @param from 临时id,=0表示从头获取,
     */
    private void fetchQaList(final int from) {
        // Removing "id" for cursor 0 keeps a paging cursor left from an earlier pull-down out of a
        // full reload.
        if (from == 0) {
            mParams.remove("id");
        } else {
            mParams.put("id", Integer.toString(from));
        }

        HttpManagerNew.getInstance().getHttpService().fetchQAList(mParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<MessageResp>() {

                    @Override
                    protected void success(MessageResp messageResp) {
                        // The list is updated before polling is set up, so mMaxId already holds
                        // this response's highest id when the first poll runs.
                        initRecyclerView(messageResp, from);
                        // Runs only on the first successful load, because mInterval is non-zero
                        // afterwards. A server interval of 3 becomes 10, and 30 stays 30.
                        if (mInterval == 0) {
                            mInterval = messageResp.interval;
                            if (mInterval < 10) {
                                mInterval = 10;
                            }
                            HandlerUtils.getInstance().postDelay(fetchNewestMsgRunable, mInterval * 1000);
                        }

                    }

                    @Override
                    protected void error(Throwable e) {
                        // Without this, a failed older-page request would leave the refresh header
                        // spinning.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        ToastUtil.toast("拉取消息失败!请重试");
                    }
                });
    }

    /**
     * Turns raw messages into adapter items. It sorts the passed list in place by ascending id,
     * then emits items in that order.
     */
    private List<Object> parse(List<Message> talks) {
        Collections.sort(talks, new Comparator<Message>() {
            @Override
            public int compare(Message o1, Message o2) {
                return o1.id - o2.id;
            }
        });
        List<Object> list = new ArrayList<>();

        long addTime = 0;
        for (Message talk : talks) {
            //处理日期
            if (talk.addtime > 0) {
                if (Math.abs(talk.addtime - addTime) > 0) {
                    addTime = talk.addtime;
                    DateMsg dateMsg = new DateMsg();
                    dateMsg.content = talk.addtime;
                    list.add(dateMsg);
                }
            }

            // A positive teacher_uid marks a teacher message and anything else a user message.
            // Teacher messages map text, img and htm; user messages map only text and img. Any
            // other type, including audio, produces no item.
            if (talk.teacher_uid > 0) {
                //老师消息
                switch (talk.type) {
                    case "text":
                        TeacherTextMsg teacherTextMsg = new TeacherTextMsg();
                        teacherTextMsg.content = talk.content;
                        teacherTextMsg.message = talk;

                        // At most two buttons are used: the first becomes act1 and the second
                        // act2, and any further buttons are dropped.
                        if (!ListUtils.isEmpty(talk.buttons)) {
                            teacherTextMsg.act1 = talk.buttons.get(0);
                            if (talk.buttons.size() >= 2) {
                                teacherTextMsg.act2 = talk.buttons.get(1);
                            }
                        }

                        list.add(teacherTextMsg);
                        break;
                    case "img":
                        TeacherImageMsg teacherImageMsg = new TeacherImageMsg();
                        teacherImageMsg.content = talk.content;
                        teacherImageMsg.message = talk;
                        // Image rows copy the server's width and height so their binders receive
                        // the stored size.
                        teacherImageMsg.width = talk.width;
                        teacherImageMsg.height = talk.height;

                        list.add(teacherImageMsg);
                        break;
                    case "htm":
                        TeacherH5Msg teacherH5Msg = new TeacherH5Msg();
                        teacherH5Msg.content = talk.content;
                        teacherH5Msg.message = talk;

                        if (!ListUtils.isEmpty(talk.buttons)) {
                            teacherH5Msg.act1 = talk.buttons.get(0);
                            if (talk.buttons.size() >= 2) {
                                teacherH5Msg.act2 = talk.buttons.get(1);
                            }
                        }

                        list.add(teacherH5Msg);
                        break;
                    case "audio":
                        break;
                }

            } else {
                //用户消息
                switch (talk.type) {
                    case "text":
                        UserTextMsg userMsg = new UserTextMsg();
                        userMsg.content = talk.content;
                        userMsg.message = talk;
                        list.add(userMsg);
                        break;
                    case "img":
                        UserImageMsg teacherImageMsg = new UserImageMsg();
                        teacherImageMsg.content = talk.content;
                        teacherImageMsg.message = talk;
                        teacherImageMsg.width = talk.width;
                        teacherImageMsg.height = talk.height;

                        list.add(teacherImageMsg);
                        break;
                    case "htm":
                        break;
                    case "audio":
                        break;
                }
            }

        }

        return list;

    }


    /**
     * Opens the image viewer with the clicked string in the "image_url" extra.
     */
    private void browerImage(String url) {
        Intent intent = new Intent(this, BrowerImageActivity.class);
        intent.putExtra("image_url", url);
        startActivity(intent);

    }

    private void initTitle(MessageResp messageResp) {
        mTvTitle.setText(messageResp.title);
    }

    /**
     * 判断是否还有更多消息
     */
    private boolean hasMoreMessage(List<Message> messageResp) {
        if (!ListUtils.isEmpty(messageResp)) {
            for (Message message : messageResp) {
                if (message.sortnum < mMinSortNum) {
                    mMinSortNum = message.sortnum;
                }
            }
        }

        return mMinSortNum == 0;
    }


    /**
     * Order matters: the cursors and sortnum minimum are updated from the raw list first, then the
     * refresh header is closed and enabled or disabled, and only then is the list converted and
     * shown.
     */
    private void initRecyclerView(final MessageResp messageResp, final int from) {
        initTitle(messageResp);
        //1.获取最小id
        findingMinId(messageResp.talks);
        //2.寻找最大id;
        findingMaxId(messageResp.talks);
        //3.是否有历史消息
        hasMoreMessage(messageResp.talks);


        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

        // Because mMinSortNum never rises, one message with sortnum 0 keeps pull-to-refresh off
        // for the rest of this screen's life.
        if (mMinSortNum == 0) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }

        //4.转化为adapter中所需要的数据结构
        final List<Object> data = parse(messageResp.talks);
        //5.判断是否存在adapter,如果不存在,则新建,
        if (mQAAdapter == null) {
            // The adapter and its binders are built once, on the first response. Later loads only
            // change its items.
            mQAAdapter = new MultiTypeAdapter();


            TeacherTextMsgItemBinder textMsgItemBinder = new TeacherTextMsgItemBinder();
            // Strings delivered by teacher text and H5 rows are sent back as new text messages,
            // while strings from image rows open the viewer.
            textMsgItemBinder.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String s, int action) {
                    sendTextMsg(s);
                }
            });
            mQAAdapter.register(TeacherTextMsg.class, textMsgItemBinder);

            TeacherImageMsgItemBinder teacherImageMsgItemBinder = new TeacherImageMsgItemBinder();
            teacherImageMsgItemBinder.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String s, int action) {
                    browerImage(s);
                }
            });
            mQAAdapter.register(TeacherImageMsg.class, teacherImageMsgItemBinder);

            TeacherH5MsgItemBinder teacherH5MsgItemBinder = new TeacherH5MsgItemBinder();
            teacherH5MsgItemBinder.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String s, int action) {
                    sendTextMsg(s);
                }
            });
            mQAAdapter.register(TeacherH5Msg.class, teacherH5MsgItemBinder);

            UserTextMsgItemBinder userTextMsgItemBinder = new UserTextMsgItemBinder();
            mQAAdapter.register(UserTextMsg.class, userTextMsgItemBinder);

            UserImageMsgItemBinder userImageMsgItemBinder = new UserImageMsgItemBinder();
            userImageMsgItemBinder.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String s, int action) {
                    browerImage(s);
                }
            });
            mQAAdapter.register(UserImageMsg.class, userImageMsgItemBinder);

            DateMsgItemBinder dateMsgItemBinder = new DateMsgItemBinder();
            mQAAdapter.register(DateMsg.class, dateMsgItemBinder);

            mQAAdapter.setItems(data);


            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Stacking from the end makes the first page open at the bottom, with the highest ids
            // in view.
            layoutManager.setStackFromEnd(true);

            mRvMsgs.setLayoutManager(layoutManager);
            mRvMsgs.setAdapter(mQAAdapter);

        } else {
            // Cursor 0 replaces every item. An older page is inserted at index 0: with 20 rows
            // present and 5 new items, the new ones take positions 0 to 4 and the old rows move to
            // 5 to 24.
            if (from == 0) {
                mQAAdapter.setItems(data);
                mQAAdapter.notifyDataSetChanged();
            } else {
                //历史消息插入列表头部
                List items = mQAAdapter.getItems();
                int addIndex = 0;
                int count = data.size();
                if (count > 0) {
                    items.addAll(addIndex, data);
                    mQAAdapter.notifyItemRangeInserted(addIndex, count);
                }
            }
        }
    }


    /**
     * 发送文本消息
     */
    private void sendTextMsg(final String msg) {
        // If no adapter exists yet, the whole thread is reloaded instead of appending locally.
        // Otherwise a successful send with a positive id moves mMaxId to that id and appends a
        // DateMsg plus a UserTextMsg built from the sent text and the current time in seconds.
        sendQA(msg, "text", new OnRequestListener<MsgId>() {
            @Override
            public void onSuccess(MsgId msgId, boolean isStop) {
                if (mQAAdapter == null) {
                    mEtInput.setText("");
                    hideLoading();
                    fetchQaList(0);
                    return;
                }
                if (msgId != null && msgId.id > 0) {
                    mMaxId = msgId.id;

                    List items = mQAAdapter.getItems();
                    int count = items.size();

                    UserTextMsg userTextMsg = new UserTextMsg();
                    userTextMsg.content = msg;
                    Message message = new Message();
                    message.teacher_uid = 0;
                    message.id = msgId.id;
                    message.addtime = System.currentTimeMillis() / 1000;
                    message.type = "text";

                    userTextMsg.message = message;

                    DateMsg dateMsg = new DateMsg();
                    dateMsg.content = message.addtime;
                    items.add(dateMsg);

                    items.add(userTextMsg);
                    // The two appended rows sit at count and count + 1. With 12 rows present they
                    // become positions 12 and 13, and the list scrolls to 13.
                    mQAAdapter.notifyItemRangeInserted(count, 2);

                    mRvMsgs.scrollToPosition(count + 1);
                }

                mEtInput.setText("");
                hideLoading();
                // Removing the pending poll before posting again keeps a single polling chain
                // running, and the immediate fetch asks the server for anything after the new
                // mMaxId.
                HandlerUtils.getInstance().clear(fetchNewestMsgRunable);
                fetchNewestQa();
                HandlerUtils.getInstance().postDelay(fetchNewestMsgRunable, mInterval * 1000);
            }

            @Override
            public void onFailure(String msg, boolean isStop) {
                ToastUtil.toast("文本消息发送失败!");
                hideLoading();

            }
        });
    }


    /**
     * Builds a fresh request from mTimuId, the content and the type. Width and height are added
     * only for "img", taken from mWidth and mHeight as they stand at call time.
     */
    private void sendQA(String content, String type, OnRequestListener<MsgId> listener) {
        if (mParamsMap == null) {
            mParamsMap = new HashMap<>();
        } else {
            mParamsMap.clear();
        }

        mParamsMap.put("timuid", mTimuId);
        mParamsMap.put("content", content);
        mParamsMap.put("type", type);
        if (TextUtils.equals(type, "img")) {
            mParamsMap.put("width", Integer.toString(mWidth));
            mParamsMap.put("height", Integer.toString(mHeight));
        }

        HttpManagerNew.getInstance().getHttpService().sendQA(mParamsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<MsgId>() {

                    @Override
                    protected void success(MsgId msgId) {
                        // Both outcomes reach the listener with isStop false. Failures pass a
                        // message from ExceptionUtil instead of the exception.
                        if (listener != null) {
                            listener.onSuccess(msgId, false);
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }
                });
    }


    /**
     * Asks for messages after mMaxId and appends them. A failure only shows a toast, and the
     * polling chain keeps its own schedule.
     */
    private void fetchNewestQa() {
        HttpManagerNew.getInstance().getHttpService().fetchNewestQAList(mTimuId, mMaxId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<Message>>() {

                    @Override
                    protected void success(List<Message> messageResp) {
                        showNewestNews(messageResp);
                    }

                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("拉取最新消息失败!请重试");
                    }
                });
    }

    /**
     * Takes the smallest id in this response, even when it is larger than the previous value. For
     * ids 40, 35 and 52, mMinId becomes 35. An empty response leaves it unchanged.
     */
    private void findingMinId(List<Message> messageResp) {
        if (!ListUtils.isEmpty(messageResp)) {
            mMinId = messageResp.get(0).id;
            for (Message message : messageResp) {
                if (mMinId > message.id) {
                    mMinId = message.id;
                }
            }
        }
    }

    /**
     * Only ever raises mMaxId. With mMaxId 50 and ids 48 and 53, it becomes 53, and an empty list
     * leaves it at 50.
     */
    private void findingMaxId(List<Message> messageResp) {
        if (!ListUtils.isEmpty(messageResp)) {
            for (Message message : messageResp) {
                if (mMaxId < message.id) {
                    mMaxId = message.id;
                }
            }
        }
    }


    /**
     * Converts and appends new messages at the end of the current list. With 30 rows and 3 new
     * items, positions 30 to 32 are inserted, and 500 ms later the list scrolls to position 32. An
     * empty result changes only mMaxId.
     */
    private void showNewestNews(List<Message> data) {
        final List<Object> data1 = parse(data);

        findingMaxId(data);
        List items = mQAAdapter.getItems();
        final int count = items.size();
        final int newestMsgCount = data1.size();
        if (newestMsgCount > 0) {
            items.addAll(count, data1);

            mQAAdapter.notifyItemRangeInserted(count, newestMsgCount);

            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {

                    mRvMsgs.scrollToPosition(count + newestMsgCount - 1);
                }
            }, 500);

        }
    }

    /**
     * First stage of sending an image. The Uri is compressed at quality 90 into a bitmap, whose
     * size replaces mWidth and mHeight before the bytes go to sendImageMsg(byte[]). A null bitmap
     * or a compression error resets the size to 0 and closes the loading dialog.
     */
    private void sendImageMsg(Uri imagePath) {
        showLoading();
        Kirino.with(this).load(imagePath).quality(90).asBitmap()
                .compressListener(new OnCompressListener<Bitmap>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (bitmap != null) {
                            mWidth = bitmap.getWidth();
                            mHeight = bitmap.getHeight();

                            sendImageMsg(BitmapUtils.bitmap2Bytes2(bitmap));
                        } else {
                            mWidth = 0;
                            hideLoading();
                            mHeight = 0;
                            ToastUtil.toast("图片加载失败!");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mWidth = 0;
                        mHeight = 0;
                        hideLoading();

                        ToastUtil.toast("图片加载失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                    }
                }).start();
    }


    /**
     * Last stage of sending an image. The uploaded result string becomes the content of an "img"
     * message. On success it appends a DateMsg and a UserImageMsg carrying mWidth and mHeight, the
     * same way the text path does, and then restarts polling.
     */
    private void sendImageMsg(final String url) {
        sendQA(url, "img", new OnRequestListener<MsgId>() {
            @Override
            public void onSuccess(MsgId msgId, boolean isStop) {
                if (mQAAdapter == null) {
                    hideLoading();
                    fetchQaList(0);
                    return;
                }
                if (msgId != null && msgId.id > 0) {
                    mMaxId = msgId.id;
                    List items = mQAAdapter.getItems();
                    int count = items.size();

                    UserImageMsg userTextMsg = new UserImageMsg();
                    userTextMsg.content = url;
                    userTextMsg.width = mWidth;
                    userTextMsg.height = mHeight;
                    Message message = new Message();
                    message.teacher_uid = 0;
                    message.id = msgId.id;
                    message.addtime = System.currentTimeMillis() / 1000;
                    message.type = "img";
                    message.width = mWidth;
                    message.height = mHeight;

                    userTextMsg.message = message;

                    DateMsg dateMsg = new DateMsg();
                    dateMsg.content = message.addtime;
                    items.add(dateMsg);

                    items.add(userTextMsg);
                    mQAAdapter.notifyItemRangeInserted(count, 2);
                    mRvMsgs.scrollToPosition(count + 1);
                }

                HandlerUtils.getInstance().clear(fetchNewestMsgRunable);
                hideLoading();
                fetchNewestQa();
                HandlerUtils.getInstance().postDelay(fetchNewestMsgRunable, mInterval * 1000);
            }

            @Override
            public void onFailure(String msg, boolean isStop) {
                ToastUtil.toast("图片消息发送失败!");
                hideLoading();
            }
        });

    }

    /**
     * Created on the first showLoading call and reused after that, so every image step shares one
     * dialog.
     */
    AlertDialog mLoading;

    /**
     * Called both before compression and before upload. The isShowing check keeps the second call
     * from showing the dialog again.
     */
    private void showLoading() {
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


    /**
     * Middle stage of sending an image. Non-empty bytes are posted as a multipart "fileList" part
     * named "img.jpg" with type image/jpeg to the "qa" upload. The loading dialog stays open until
     * the send step finishes.
     */
    private void sendImageMsg(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            ToastUtil.toast("图片读取失败,请重新再试");
            hideLoading();
            return;
        }
        showLoading();

        MediaType parse = MediaType.parse("image/jpeg");
        MultipartBody.Part picFileList = MultipartBody.Part.createFormData("fileList", "img.jpg", RequestBody.create(parse, bytes));

        HttpManagerNew.getInstance().getHttpService().uploadWithFullUrl(picFileList, "qa")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StringEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast("图片上传失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                        hideLoading();
                    }

                    @Override
                    public void onNext(StringEntity userInfo) {
                        if (userInfo != null) {
                            // The upload result is converted to a string and used as the message
                            // content for sendImageMsg(String).
                            String result = userInfo.getResult().toString();
                            sendImageMsg(result);

                        } else {
                            hideLoading();
                            ToastUtil.toast("图片上传失败!服务器返回数据为空");
                        }
                    }
                });


    }


    /**
     * Layout inflated for this screen, which holds the views that initViewBinder looks up.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_qa;
    }
}
