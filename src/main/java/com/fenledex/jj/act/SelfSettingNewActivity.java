/*
 * Runs the profile-settings screen: it finds its views, wires each row to a handler, and sends
 * edits such as gender, grade, phone, WeChat binding and role to backend services through RxJava
 * streams that work on the io scheduler and deliver results on the main thread. Successful edits
 * are copied into UserManager and SpUtil, and some are also announced on EventBus; the activity
 * registers with EventBus in initView and unregisters in onDestroy. Role choice goes through a
 * voice step: a recording goes into the cache directory, a three-tick countdown ends it,
 * HumanAgeDetector classifies it, and the child probability decides which roles the chooser dialog
 * offers. Dialogs are built on first use and kept in fields, so later calls show them again
 * instead of rebuilding them.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.GradeEntity;
import com.fenledex.jj.bean.WeixinAndQQInfo;
import com.fenledex.jj.dialog.ChooseDialog;
import com.fenledex.jj.dialog.XingbieDialog;
import com.fenledex.jj.event.BindPhoneSuccessEvent;
import com.fenledex.jj.event.HeadChangedEvent;
import com.fenledex.jj.event.TaskStatusChangeEvent;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.DistrictSubject;
import com.fenledex.jj.helper.httphelper.Subject.StatusSubject;
import com.fenledex.jj.helper.httphelper.entity.BaseEntity;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.LoginModel;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.HumanAgeDetector;
import com.fenledex.jj.newutils.UserInfoSetter;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;
import com.jj.o5wang.wxapi.WXEntryActivity;
import com.jj.o5wang.wxapi.WeixinAuthorizedEvent;
import com.taltetia.common.base.event.UserInfoChangedEvent;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.home.ui.SettingGradeFragmentDialog;
import com.taltetia.common.parent.ui.ChooseChildActivity;
import com.taltetia.common.parent.ui.ParentManageActivity;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.kt.utils.WeixinUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.braberia.compat.Function0Adapter;
import net.braberia.compat.Function1Adapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Toolbar clicks registered in initView arrive at onClick, which also switches on several other
 * row ids; the self_setting2 rows get their own listeners in initBtns.
 */
public class SelfSettingNewActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SelfSettingNewActivity";
    @BindView(R.id.tool_bar)
    NormalToolBar toolBar;
    @BindView(R.id.realname)
    EditText realname;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.rcode)
    LinearLayout mLlName;
    @BindView(R.id.xingbie)
    LinearLayout mLlXingbie;
    @BindView(R.id.shengri)
    LinearLayout mLlBirthday;
    @BindView(R.id.school)
    LinearLayout mLlSchool;
    @BindView(R.id.start_school)
    LinearLayout mLlGrade;
    @BindView(R.id.ll_mobilephone)
    LinearLayout mLlPhone;
    @BindView(R.id.llNickname)
    LinearLayout mLlNickname;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.shool_text)
    TextView shoolText;
    @BindView(R.id.birthday)
    TextView birthday_text;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.true_grade)
    TextView trueRrade;
    @BindView(R.id.profile_image)
    ImageView profile_image;
    @BindView(R.id.nickname)
    EditText mNickName;
    @BindView(R.id.ll_role)
    LinearLayout mLlRole;
    @BindView(R.id.tv_role)
    TextView mTvRole;

    // snack_bar
    @BindView(R.id.new_sellf_setting_snackbarContainer)
    CoordinatorLayout mSnackbarContainer;
    @BindView(R.id.self_setting2_toolbar_iv_back)
    View mV2Back;
    @BindView(R.id.self_setting2_toolbar_tv_commit)
    View mV2Commit;
    @BindView(R.id.self_setting2_v_gender)
    View mV2Gender;
    @BindView(R.id.self_setting2_tv_gender)
    TextView mTv2Gender;
    @BindView(R.id.self_setting2_v_role)
    View mV2Role;
    @BindView(R.id.self_setting2_tv_role)
    TextView mTv2Role;
    @BindView(R.id.self_setting2_v_shool)
    View mV2School;
    @BindView(R.id.self_setting2_tv_shool)
    TextView mTv2School;
    @BindView(R.id.self_setting2_v_grade)
    View mV2Grade;
    @BindView(R.id.self_setting2_tv_grade)
    TextView mTv2Grade;
    @BindView(R.id.self_setting2_v_phone)
    View mV2Phone;
    @BindView(R.id.self_setting2_tv_phone)
    TextView mTv2Phone;
    @BindView(R.id.self_setting2_v_manage_child)
    View mVManageChild;
    @BindView(R.id.self_setting2_v_manage_parent)
    View mVManageParent;

    /**
     * Set to true by onAvatorChanged when a HeadChangedEvent arrives.
     */
    private boolean mHeadIconChenged = false;
    private boolean mIsSettingNickname = false;
    /**
     * Copied from UserManager.hasBoundWeixin() in initView and set to true after a successful
     * bind; while it is true, the WeChat row ignores clicks.
     */
    private boolean hasWeixinBound = false;

    String[] gradeItems;
    /**
     * mGenderId is 1 or 2 after setGender. mSchoolId comes from the school picker result, and
     * checkProfile treats 0 as unset. mGradeId is the index picked from gradeItems.
     * requestSetAllProfiles sends all three.
     */
    private int mGenderId, mSchoolId, mGradeId;
    /**
     * Read from the FLAG_FROM_WHERE extra, with -1 when the extra is absent. Only
     * FLAG_FROM_JIFENTASK (4) makes setAllProfile require gender and school and then submit to the
     * server.
     */
    private int mFlag;
    private String mCoupon;

    //设置信息私用
    ProgressDialog progressDialog;

    XingbieDialog xingbieDialog;
    private ChooseDialog chooseDialog;
    private String capturePath;
    private View mDialogView;
    private AlertDialog mDialog;
    private LinearLayout mLlNumbers;
    private Dialog mSettingRoleDialog;
    private View mSettingRoleContentView;

    private View mInputInvitationCodeContentView, mBindPhoneContentView;
    private AlertDialog mInputInvitationCodeDialog, mBindPhoneDialog;
    private EditText mEtInputInvitationCode, mEtBindPhoneNumber, mEtBindPhoneCapture;
    private TextView mTvBindPhoneGetCapture, mTvBindPhoneCountDown;
    TextView mTvWeixin;
    private ImageView mIvDismissIcon, mIvStart;
    /**
     * Blocks the invitation-code commit button from starting a second check until
     * checkInvitationCode clears it.
     */
    private boolean mInvitationCodeIsChecking = false;
    /**
     * Handler that drives the phone-code countdown. terminalVoiceDetection, countDownCanceled and
     * onDestroy call removeCallbacksAndMessages(null) on it, which drops every pending tick.
     * onDestroy also sets it to null, so every use checks for null first.
     */
    private Handler mHandler = new Handler();
    /**
     * Number stored by checkPhoneNumber when a code is requested; bindPhone compares it with the
     * field's current text, so a code is only sent together with the number it was requested for.
     */
    private String mPhoneNumber;
    /**
     * True while a verification-code request is in flight; the get-code button refuses new
     * requests until either callback clears it.
     */
    private boolean mCaptureCodeIsFetching = false;
    /**
     * Seconds left in the resend countdown; it is reset to 59 when the countdown starts, finishes
     * or is cancelled.
     */
    private int mWaittingTime = 59;
    private CircleImageView mCivLogo;
    private TextView mTvCompanyName;

    //开始与结束标识
    private boolean mStartingVoiceRecord = false;

    /**
     * Runnable that calls startRecord on this activity when it runs.
     */
    private Runnable mLongPressed = this::startRecord;

    private TextView mTvStart;
    /**
     * Result of the last RECORD_AUDIO request made by requestPermissions.
     */
    private boolean hasPermission;

    //录音文件名称和路径
    private String mFileName = null;
    private String mFilePath = null;
    private MediaRecorder mRecorder = null;
    /**
     * True when no recording is active. It becomes false only after MediaRecorder.start succeeds,
     * and true on failure, on endRecord and on terminalVoiceDetection. onStartAudioRecord reads it
     * to decide whether to start the countdown.
     */
    private boolean mStopped = false;
    /**
     * Set by the detection dialog's close button while a recording runs. The next mCounter run
     * then returns once and clears the flag instead of going on to endRecord.
     */
    private boolean mDetectionTerminated = false;
    AlertDialog mLoading;

    /**
     * Number of automatic reopens left after a detection returns implausible age values;
     * showDetectiveDialog resets it to 1.
     */
    private int retry = 1;
    private AlertDialog mDetectiveDialog;
    private TextView btnUseImmediately;
    private TextView mTvCouponName;

    /**
     * Opaque red (ARGB 0xFFFF0000) marks the leading value in the probability actions, and
     * mErrorColor, read from the gray_message resource, marks the others. Both fields are
     * package-private so those action classes can read them.
     */
    int mRightColor = 0xFFFF0000;
    int mErrorColor = MyApp.getAppContext().getResources().getColor(R.color.gray_message);

    @Override
    protected void initViewBinder() {
        toolBar = (NormalToolBar) findViewById(R.id.tool_bar);
        realname = (EditText) findViewById(R.id.realname);
        userName = (TextView) findViewById(R.id.user_name);
        mLlName = (LinearLayout) findViewById(R.id.rcode);
        mLlXingbie = (LinearLayout) findViewById(R.id.xingbie);
        mLlBirthday = (LinearLayout) findViewById(R.id.shengri);
        mLlSchool = (LinearLayout) findViewById(R.id.school);
        mLlGrade = (LinearLayout) findViewById(R.id.start_school);
        mLlPhone = (LinearLayout) findViewById(R.id.ll_mobilephone);
        mLlNickname = (LinearLayout) findViewById(R.id.llNickname);
        mPhone = (TextView) findViewById(R.id.phone);
        shoolText = (TextView) findViewById(R.id.shool_text);
        birthday_text = (TextView) findViewById(R.id.birthday);
        gender = (TextView) findViewById(R.id.gender);
        trueRrade = (TextView) findViewById(R.id.true_grade);
        profile_image = (ImageView) findViewById(R.id.profile_image);
        mNickName = (EditText) findViewById(R.id.nickname);
        mLlRole = (LinearLayout) findViewById(R.id.ll_role);
        mTvRole = (TextView) findViewById(R.id.tv_role);
        // snack_bar
        mSnackbarContainer = (CoordinatorLayout) findViewById(R.id.new_sellf_setting_snackbarContainer);
        mV2Back = findViewById(R.id.self_setting2_toolbar_iv_back);
        mV2Commit = findViewById(R.id.self_setting2_toolbar_tv_commit);
        mV2Gender = findViewById(R.id.self_setting2_v_gender);
        mTv2Gender = (TextView) findViewById(R.id.self_setting2_tv_gender);
        mV2Role = findViewById(R.id.self_setting2_v_role);
        mTv2Role = (TextView) findViewById(R.id.self_setting2_tv_role);
        mV2School = findViewById(R.id.self_setting2_v_shool);
        mTv2School = (TextView) findViewById(R.id.self_setting2_tv_shool);
        mV2Grade = findViewById(R.id.self_setting2_v_grade);
        mTv2Grade = (TextView) findViewById(R.id.self_setting2_tv_grade);
        mV2Phone = findViewById(R.id.self_setting2_v_phone);
        mTv2Phone = (TextView) findViewById(R.id.self_setting2_tv_phone);
        mVManageChild = findViewById(R.id.self_setting2_v_manage_child);
        mVManageParent = findViewById(R.id.self_setting2_v_manage_parent);
        mVWeixin = findViewById(R.id.self_setting2_v_weixin);
        mTvWeixin = (TextView) findViewById(R.id.self_setting2_tv_weixin);

    }


    @Override
    protected void initView() {
        initImmersionBar();
        // Registers only when not already registered, because EventBus throws on a second
        // registration of the same subscriber. The @Subscribe methods for WeChat authorization,
        // phone binding and avatar changes depend on this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        // The default of -1 matches none of the FLAG_ constants, so setAllProfile takes its plain
        // toast-and-finish path.
        mFlag = intent.getIntExtra("FLAG_FROM_WHERE", -1);
        mCoupon = intent.getStringExtra("FROM");
        toolBar.setLeftClickListener(this);
        toolBar.setRightClickListener(this);
        //初始化数据
        Glide.with(this)
                .load(R.drawable.default_headimg)
                .into(profile_image);
        // Puts the unmasked number into the older mPhone field; initPhone later writes a masked
        // form to mTv2Phone.
        String phone = UserManager.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
        }

        // The assignment inside the condition stores the bound state for the WeChat click handler
        // and switches the label in the same step.
        if ((hasWeixinBound = UserManager.getInstance().hasBoundWeixin())) {
            mTvWeixin.setText("已绑定");
        }
        // initBtns needs the row views filled in by initViewBinder. initRole and initPhone only
        // format the current values into the second-version rows.
        initBtns();
        initRole();
        initPhone();
    }

    /**
     * Gives the screen white status and navigation bars with dark status icons. fitsSystemWindows
     * needs a status bar color, which the first call supplies.
     */
    private void initImmersionBar() {
        ImmersionBar.with(SelfSettingNewActivity.this)
                .statusBarColor(R.color.pure_white)        //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .init();
    }

    /**
     * Most rows drop a click when FastClickChecker.check(300L) returns true. The manage-child and
     * manage-parent rows use FastClickCheckerProxy keyed on the clicked view.
     */
    private void initBtns() {
        mV2Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mV2Gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(300L))
                    return;
                handleSettingGender();
            }
        });
        mV2Grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(300L))
                    return;
                handleSettingGrade();
            }
        });
        mV2Phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(300L))
                    return;
                handleSettingPhone();
            }
        });
        mVManageChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v))
                    return;
                handleManagingChild();
            }
        });
        mVManageParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v))
                    return;
                handleManagingParent();
            }
        });
        mV2School.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(300L))
                    return;
                handleSettingSchool();
            }
        });
        mV2Role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(300L))
                    return;
                handleSettingRole();
            }
        });
        mVWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(300L))
                    return;
                // When the account is already bound, the click does nothing, so WXEntryActivity
                // never opens a second time.
                if (hasWeixinBound)
                    return;
                bindWeixin();
            }
        });
    }

    View mVWeixin;
    /**
     * Opens WXEntryActivity with startActivity rather than for a result; the outcome returns as a
     * WeixinAuthorizedEvent, handled by onWeixinAuthorized.
     */
    private void bindWeixin() {
        Intent intent = new Intent(this, WXEntryActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinAuthorized(WeixinAuthorizedEvent event) {
        // An empty authorization code is ignored, so no bind request is made and no loading dialog
        // appears.
        if (!TextUtils.isEmpty(event.getCode())) {
            bindWeixinReal(event.getCode());
        }
    }

    /**
     * Shows a loading dialog first. The success adapter hides it, marks the account bound both in
     * the field and in UserManager, and updates the label. The failure adapter hides it and shows
     * the error text in a toast.
     */
    private void bindWeixinReal(String code) {
        loadingShow("绑定中");
        WeixinUtils.INSTANCE.bindWeixin(code, new Function0Adapter() {
            @Override
            protected void run() {
                loadingHide();
                ToastUtil.toastCS("绑定成功!", true);
                hasWeixinBound = true;
                UserManager.getInstance().onWeixinBound();
                mTvWeixin.setText("已绑定");
            }
        }, new Function1Adapter<String>() {
            @Override
            protected void run(String err) {
                loadingHide();
                ToastUtil.toastCS("绑定失败:" + err, false);
            }
        });
    }

    private void handleManagingChild() {
        Intent intent = new Intent(this, ChooseChildActivity.class);
        startActivity(intent);
    }

    private void handleManagingParent() {
        Intent intent = new Intent(this, ParentManageActivity.class);
        startActivity(intent);
    }

    private void handleSettingPhone() {
        handleBindPhone();
    }

    private void handleSettingGrade() {
        showSubjectDialog();
    }
    private SettingGradeFragmentDialog mSettingGradeFragmentDialog;

    /**
     * Builds the grade picker only once and keeps it. Each call preselects UserManager's current
     * child grade id before showing it under the tag setting_grade_dialog.
     */
    private void showSubjectDialog() {
        if (mSettingGradeFragmentDialog == null) {
            mSettingGradeFragmentDialog = new SettingGradeFragmentDialog();
            mSettingGradeFragmentDialog.setOnItemClickListener(new OnItemClickListener<GradeEntity>() {
                @Override
                public void onItemClick(GradeEntity gradeEntity, int pos) {
                    settingGrage(gradeEntity);
                }
            });
        }
        int childGradeId = UserManager.getInstance().getChildGradeId();
        mSettingGradeFragmentDialog.setChoosedGrade(childGradeId);
        mSettingGradeFragmentDialog.show(getSupportFragmentManager(), "setting_grade_dialog");
    }

    /**
     * Sends the picked grade's mGradeIndex through UserInfoSetter. On success the same index goes
     * to UserManager and the gradeid preference, and a UserInfoChangedEvent is posted for other
     * subscribers. A failure only shows the message in a toast.
     */
    private void settingGrage(final GradeEntity grade) {
        UserInfoSetter.setGrade(grade.mGradeIndex, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                ToastUtil.toast("设置年级成功!");
                UserManager.getInstance().setChildGradeId(grade.mGradeIndex);
                SpUtil.put(MyApp.getAppContext(), "gradeid", grade.mGradeIndex);
                EventBus.getDefault().post(new UserInfoChangedEvent());
                initGrade();
            }

            @Override
            public void onFailure(String message, boolean isRefresh) {
                ToastUtil.toast("设置年级失败:" + message);
            }
        });
    }

    /**
     * The role is not picked from a list here; it goes through the voice detection dialog, and the
     * chooser appears only after a detection succeeds.
     */
    private void handleSettingRole() {
        showDetectiveDialog();

    }

    private void handleSettingGender() {
        xingbieDialog = new XingbieDialog(SelfSettingNewActivity.this);
        xingbieDialog.show();
    }

    /**
     * Role key last set through setRole on this screen. It starts as null, so initRole shows 未设置
     * until a role is set, and setRole skips the request when the same key is picked again.
     */
    private String currentRole;

    private void initRole() {
        if (!TextUtils.isEmpty(currentRole)) {
            mTv2Role.setText(eng2ChsRole(currentRole));
        } else {
            mTv2Role.setText("未设置");
        }
    }

    /**
     * Id 1 shows 男, id 2 shows 女, and any other id, 0 included, shows 未设置.
     */
    private void initGender(int gendeId) {
        if (gendeId == 1) {
            mTv2Gender.setText("男");
        } else if (gendeId == 2) {
            mTv2Gender.setText("女");
        } else {
            mTv2Gender.setText("未设置");
        }
    }

    /**
     * An 11-character number is masked so that the first three and last two characters stay, e.g.
     * 12345678901 becomes 123 **** **01. A number of any other length is shown as stored, and an
     * empty one shows 未设置.
     */
    private void initPhone() {
        String phone = UserManager.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11) {
                String start = phone.substring(0, 3);
                // substring(9) of an 11-character string keeps characters 9 and 10, the last two.
                String end = phone.substring(9);
                String newPhone = start + " **** **" + end;
                mTv2Phone.setText(newPhone);
            } else {
                mTv2Phone.setText(phone);
            }
        } else {
            mTv2Phone.setText("未设置");
        }
    }

    @Override
    public void onClick(View v) {
        // Every click except the submit button first restores the default background on the older
        // rows.
        if (v.getId() != R.id.right_layout) {
            resetAllProfile();
        }
        switch (v.getId()) {
            case R.id.left_icon:
            case R.id.left_click:
                finish();
                break;
            case R.id.right_layout:
                setAllProfile();
                break;
            case R.id.start_school:
                AlertDialog.Builder builder = new AlertDialog.Builder(SelfSettingNewActivity.this);
                // The chosen item's label is shown, its index is stored as mGradeId, and the same
                // index is sent to the server through setGrade.
                builder.setItems(gradeItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        trueRrade.setText(gradeItems[which]);
                        mGradeId = which;
                        setGrade(which);
                    }
                });
                builder.show();
                break;
            case R.id.xingbie:
                xingbieDialog = new XingbieDialog(SelfSettingNewActivity.this);
                xingbieDialog.show();
                break;
            // setGender sends "1" and "2" and maps them back to 男 and 女 when it shows the result.
            case R.id.man:
                setGender("1");
                break;
            case R.id.woman:
                setGender("2");
                break;
            case R.id.ll_mobilephone: {
                handleBindPhone();
            }
            break;
            case R.id.ll_role:{
                showDetectiveDialog();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Gives the six older rows the completed background, which clears any earlier highlight.
     */
    private void resetAllProfile() {
        //设置框颜色恢复
        mLlName.setBackgroundResource(R.drawable.selfsetting_ll_notice_bg_completed);
        mLlXingbie.setBackgroundResource(R.drawable.selfsetting_ll_notice_bg_completed);
        mLlBirthday.setBackgroundResource(R.drawable.selfsetting_ll_notice_bg_completed);
        mLlSchool.setBackgroundResource(R.drawable.selfsetting_ll_notice_bg_completed);
        mLlGrade.setBackgroundResource(R.drawable.selfsetting_ll_notice_bg_completed);
        mLlPhone.setBackgroundResource(R.drawable.selfsetting_ll_notice_bg_completed);
    }

    private void handleBindPhone() {
        showBindPhoneDialog();
    }

    /**
     * Shows the event's phone in mPhone when it is present, then rebuilds mTv2Phone from
     * UserManager, so the masked row follows UserManager and not the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindPhoneSuccess(BindPhoneSuccessEvent event) {
        if (!TextUtils.isEmpty(event.phone)) {
            mPhone.setText(event.phone);
        }
        initPhone();
    }

    /**
     * Starts c with request code 1; onActivityResult treats code 1 as the school picker and reads
     * the school extra.
     */
    private void jumpActivity(Class c) {
        Intent intent = new Intent(SelfSettingNewActivity.this, c);
        startActivityForResult(intent, 1);
    }

    private Uri uri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Image results are handled only with RESULT_OK. Code 234 carries a picked Uri in the
        // intent, and code 123 reads the file at capturePath.
        if (resultCode == RESULT_OK) {
            //处理头像
            if (requestCode == 234 && data != null) {
                uri = data.getData();
                try {
                    BitmapUtils.getBitmapFormUri(this, uri);
                } catch (Exception e) {

                }
            } else if (requestCode == 123) { //选择拍照
                Uri uri = Uri.parse("file://" + capturePath);
                try {
                    Bitmap bitmap = BitmapUtils.getBitmapFormUri(this, uri);
                    int degree = BitmapUtils.rotateBitmapByExif(bitmap, MyApp
                            .getAppContext(), uri).degrees;
                    Bitmap mBitmap = null;
                    // The EXIF rotation is applied around the bitmap's center; for example, 90
                    // degrees on a 400x300 bitmap turns it about (200,150), and createBitmap
                    // returns a 300x400 bitmap. When the rotation is 0 the decoded bitmap is used
                    // as it is.
                    if (degree != 0) {
                        Matrix m = new Matrix();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        m.postRotate(degree, (float) width / 2, (float) height / 2);
                        mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    } else {
                        mBitmap = bitmap;
                    }
                    profile_image.setImageBitmap(mBitmap);
                } catch (Exception e) {
                    ToastUtil.toast("设置头像失败!");
                }
            }
        }
        //选择学校
        if (requestCode == 1 && data != null) {
            // This check ignores resultCode: any result for code 1 that has data and a non-null
            // school extra updates the label, both preferences and mSchoolId, and checkProfile
            // uses mSchoolId to count the school as set.
            DistrictSubject bean = (DistrictSubject) data.getSerializableExtra("school");
            if (bean != null) {
                shoolText.setText(bean.name);
                SpUtil.put(MyApp.getAppContext(), "school_name", bean.name);
                SpUtil.put(MyApp.getAppContext(), "schoolid", bean.id);
                mSchoolId = bean.id;
                initSchool();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void setGender(final String gender) {
        // The progress dialog opens in beforeRequest. onNext does not read BaseSubject; it updates
        // the label, mGenderId, the gender preference and mTv2Gender from the requested code, then
        // dismisses both dialogs.
        HttpManager.getInstance()
                .getHttpService()
                .setGender(gender)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack<BaseSubject>(new HttpLisenter<BaseSubject>() {
                    @Override
                    public void beforeRequest() {
                        progressDialog = ProgressDialog.show(SelfSettingNewActivity.this, null, "请稍等...");
                    }

                    @Override
                    public void onNext(BaseSubject baseSubject) {
                        if (gender.equals("1")) {
                            SelfSettingNewActivity.this.gender.setText("男");
                            mGenderId = 1;
                        } else {
                            SelfSettingNewActivity.this.gender.setText("女");
                            mGenderId = 2;
                        }
                        SpUtil.put(MyApp.getAppContext(), "gender", mGenderId);
                        // Dismissed without a null check, so this depends on handleSettingGender
                        // or the xingbie branch having created xingbieDialog before the request
                        // completes.
                        xingbieDialog.dismiss();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        initGender(mGenderId);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (progressDialog != null) {
                            // The try keeps a failing dismiss from propagating out of the error
                            // callback.
                            try {
                                progressDialog.dismiss();
                            } catch (Exception E) {

                            }

                        }
                    }
                }));
    }


    private void setAllProfile() {
        String realname = this.realname.getText().toString().trim();
        String gender = this.gender.getText().toString().trim();
        String birthday = this.birthday_text.getText().toString().trim();
        String school = this.shoolText.getText().toString().trim();
        String grade = this.trueRrade.getText().toString().trim();
        String nickName = this.mNickName.getText().toString().trim();

        // checkProfile rebuilds MASK from the current field contents. The tests below read bits
        // 0x10 (GRADE), 0x02 (GENDER) and 0x08 (SCHOOl).
        checkProfile();

        //没有设置年级提醒
        if ((MASK & 0x10) == 0) {
            showNoticeMessage("嗨,您还没设置年级呢");
            return;
        }

        // A grade is required on every path. Only FLAG_FROM_JIFENTASK goes on to check gender and
        // school and send a request; every other flag, including the default -1, shows 设置成功 and
        // closes.
        if (mFlag == FLAG_FROM_JIFENTASK) {

            //性别没有设置成功则提交失败
            if ((MASK & 0x02) == 0) {
                showNoticeMessage("嗨,您还没设置性别呢");
                return;
            }

            //设置学校 没有设置学校则提交失败
            if ((MASK & 0x08) == 0) {
                showNoticeMessage("嗨,您还没设置学校信息呢");
                return;
            }

            requestSetAllProfiles(realname, gender, birthday, school, grade, nickName);
        } else {
            showNoticeMessage("设置成功");
            this.finish();
        }

    }

    /**
     * An empty name sends no request. Only entity.code 0 counts as success and closes the screen,
     * and CommonResponseHandler sees every response first. A transport error is only logged.
     */
    private void setupNickName(String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            HttpManagerNew.getInstance()
                    .getHttpService()
                    .setNickName(nickName)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                        @Override
                        public void onError(Throwable e) {
                            Logger.d("Logger", "修改昵称失败:" + e.getMessage());
                        }

                        @Override
                        public void onNext(NewApiBaseEntity<Object> entity) {
                            CommonResponseHandler.getInstance().handleTask(entity);
                            if (entity.code == 0) {
                                showNoticeMessage("设置成功");
                                finish();
                            } else {
                                Logger.d("Logger", "修改昵称失败:" + entity.msg);
                                showNoticeMessage("修改昵称失败:" + entity.getMsg());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    /**
     * Of the string arguments, only realname and nickname reach setUpUserInfos. Gender, school and
     * grade are sent as the ids mGenderId, mSchoolId and mGradeId.
     */
    private void requestSetAllProfiles(final String realname, final String gender,
                                       final String birthday, final String school, final String grade,
                                       final String nickname) {

        final HttpCallBack<BaseEntity> httpCallBack = new HttpCallBack<BaseEntity>(new HttpLisenter<BaseEntity>() {

            @Override
            public void beforeRequest() {
                Log.i(TAG, "setAllProfile-beforeRequest");
            }

            @Override
            public void onNext(BaseEntity baseEntity) {

                // Only code 0 counts as success. The TaskStatusChangeEvent is posted and the toast
                // shown before finish(); any other code keeps the screen open and shows the server
                // message.
                if (baseEntity.getCode() == 0) {
                    Log.i(TAG, "用户信息设置成功");

                    TaskStatusChangeEvent taskStatusChangeEvent = new TaskStatusChangeEvent();
                    //完善信息id 为 0
                    taskStatusChangeEvent.taskId = 0;
                    EventBus.getDefault().post(taskStatusChangeEvent);

                    ToastUtil.showToast(SelfSettingNewActivity.this, "设置成功!");
                    finish();
                } else {
                    ToastUtil.showToast(SelfSettingNewActivity.this, "设置失败:" + baseEntity.getMsg());
                }
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "setAllProfile-onComplete");
            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "setAllProfile-onError");
                Log.i(TAG, "setAllProfile-errorMessage=" + errorMessage);
                ToastUtil.showToast(SelfSettingNewActivity.this, "设置失败!");
            }
        });
        Log.i(TAG, "setAllProfile: 开始请求");
        HttpManagerNew.getInstance()
                .getHttpService()
                .setUpUserInfos(realname, mGenderId, mSchoolId, mGradeId, nickname)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpCallBack);
        // subscribe returns at once and the response arrives later in httpCallBack on the main
        // thread, so this log does not mean the request has finished.
        Log.i(TAG, "setAllProfile: 异步任务请求完毕");
    }

    /**
     * The first call inflates the view, wires the commit button and shows a non-cancelable dialog
     * whose cancel id is registered with a null listener. Later calls clear the code field and
     * show the dialog again if it is hidden.
     */
    private void showInputInvitationCodeDialog() {
        if (mInputInvitationCodeDialog == null) {
            mInputInvitationCodeContentView = LayoutInflater.from(SelfSettingNewActivity.this)
                    .inflate(R.layout.dialog_selfsetting2_input_invitation_code, null);
            mEtInputInvitationCode = (EditText) mInputInvitationCodeContentView
                    .findViewById(R.id.dialog_selfsetting2_input_invitation_code_et_code);
            mInputInvitationCodeContentView
                    .findViewById(R.id.dialog_selfsetting2_input_invitation_code_tv_commit)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String code = mEtInputInvitationCode != null ?
                                    mEtInputInvitationCode.getText().toString().trim() : null;
                            if (TextUtils.isEmpty(code)) {
                                ToastUtil.toastCS("请输入邀请码", false);
                                return;
                            }
                            // Set before checkInvitationCode runs, so repeated taps during a check
                            // are dropped.
                            if (mInvitationCodeIsChecking)
                                return;
                            mInvitationCodeIsChecking = true;
                            checkInvitationCode();
                        }
                    });
            mInputInvitationCodeDialog = DialogFactory.custom()
                    .layout(mInputInvitationCodeContentView)
                    .addListener(R.id.dialog_selfsetting2_input_invitation_code_tv_cancel,
                            null)
                    .cancelable(false)
                    .show(SelfSettingNewActivity.this);
        } else if (!mInputInvitationCodeDialog.isShowing()) {
            mEtInputInvitationCode.setText("");
            mInputInvitationCodeDialog.show();
        }
    }

    /**
     * Clears the in-progress flag before dismissing, so the next commit is accepted.
     */
    private void checkInvitationCode() {
        // 目前不做校验，直接视为通过
        ToastUtil.toastCS("邀请码验证通过", true);
        mInvitationCodeIsChecking = false;
        DialogFactory.dismiss(mInputInvitationCodeDialog);
    }

    /**
     * Built only once: commit binds the phone, cancel stops the countdown and then dismisses, and
     * get-code sends a request only when none is pending and the number passes checkPhoneNumber. A
     * later call shows the same dialog again, keeping the typed text and any running countdown.
     */
    private void showBindPhoneDialog() {
        if (mBindPhoneDialog == null) {
            mBindPhoneContentView = LayoutInflater.from(SelfSettingNewActivity.this)
                    .inflate(R.layout.dialog_selfsetting2_bind_phone, null);
            mEtBindPhoneNumber = (EditText) mBindPhoneContentView
                    .findViewById(R.id.dialog_selfsetting2_bind_phone_et_phone);
            mEtBindPhoneCapture = (EditText) mBindPhoneContentView
                    .findViewById(R.id.dialog_selfsetting2_bind_phone_et_capture);
            mTvBindPhoneGetCapture = (TextView) mBindPhoneContentView
                    .findViewById(R.id.dialog_selfsetting2_bind_phone_tv_capture);
            mTvBindPhoneCountDown = (TextView) mBindPhoneContentView
                    .findViewById(R.id.dialog_selfsetting2_bind_phone_tv_count_down);
            mBindPhoneContentView
                    .findViewById(R.id.dialog_selfsetting2_bind_phone_tv_commit)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickChecker.check(300L))
                                return;
                            bindPhone();
                        }
                    });
            mBindPhoneContentView
                    .findViewById(R.id.dialog_selfsetting2_bind_phone_tv_cancel)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stops the countdown first, so no tick writes to the views after
                            // dismissal and the get-code button is visible when the dialog is next
                            // shown.
                            countDownCanceled();
                            DialogFactory.dismiss(mBindPhoneDialog);
                        }
                    });
            mTvBindPhoneGetCapture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCaptureCodeIsFetching) {
                        ToastUtil.toast("正在获取验证码中...");
                        return;
                    }
                    // checkPhoneNumber also stores the number in mPhoneNumber, which
                    // fetchCaptureCode sends and bindPhone later compares against.
                    if (checkPhoneNumber()) {
                        mCaptureCodeIsFetching = true;
                        fetchCaptureCode(mPhoneNumber);
                    } else {
                        ToastUtil.toastCS("手机号不正确!", false);
                    }
                }
            });
            mBindPhoneDialog = DialogFactory.custom()
                    .layout(mBindPhoneContentView)
                    .cancelable(false)
                    .show(SelfSettingNewActivity.this);
        } else if (!mBindPhoneDialog.isShowing()) {
            mBindPhoneDialog.show();
        }
    }

    /**
     * Reads the bind dialog's number field, so it can only be called after showBindPhoneDialog has
     * inflated the view.
     */
    private String phoneNumber() {
        return mEtBindPhoneNumber
                .getText().toString().trim();
    }

    /**
     * Stores the trimmed input in mPhoneNumber even when it is rejected. It accepts only non-empty
     * text of exactly 11 characters.
     */
    private boolean checkPhoneNumber() {
        mPhoneNumber = phoneNumber();
        return !TextUtils.isEmpty(mPhoneNumber) && mPhoneNumber.length() == 11;
    }

    /**
     * If no code was requested, mPhoneNumber is null and TextUtils.equals(null, text) is false, so
     * the user is told to fetch a code. The same thing happens when the number was edited after
     * the code was requested.
     */
    private void bindPhone() {
        String number = mPhoneNumber;
        if (!TextUtils.equals(number, phoneNumber())) {
            ToastUtil.toastCS("需要重新获取验证码!", false);
            return;
        }
        String capture = mEtBindPhoneCapture.getText().toString().trim();
        if (TextUtils.isEmpty(capture)) {
            ToastUtil.toastCS("验证码不能为空!", false);
            return;
        }
        HttpManagerNew.getInstance()
                .getHttpService()
                .bindPhone(number, capture)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toastCS("绑定失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                    }

                    @Override
                    protected void success(Object result) {
                        // On success the number goes to UserManager and the mobile preference,
                        // initPhone masks it into the row, the countdown stops and the dialog
                        // closes.
                        UserManager.getInstance().setPhone(number);
                        SpUtil.put(MyApp.getAppContext(), "mobile", number);
                        initPhone();
                        countDownCanceled();
                        DialogFactory.dismiss(mBindPhoneDialog);
                        ToastUtil.toastCS("绑定成功", false);
                    }
                });
    }

    /**
     * The number is passed through LoginModel.encrypt with "3" as the second argument before
     * verifyCode2 is called. Both outcomes clear mCaptureCodeIsFetching, and only success starts
     * the countdown.
     */
    private void fetchCaptureCode(String phoneNumber) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .verifyCode2(LoginModel.encrypt(phoneNumber, "3"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toastCS("验证码获取失败!", false);
                        mCaptureCodeIsFetching = false;
                    }

                    @Override
                    protected void success(Object result) {
                        mCaptureCodeIsFetching = false;
                        countDown();
                    }
                });
    }

    /**
     * Swaps the get-code button for the countdown label and ticks once a second on mHandler. The
     * first tick shows 59s, each tick subtracts one, and the tick that finds 0 restores the
     * button, about 59 seconds in all. The label is written only while the dialog is showing, but
     * the count keeps running while it is hidden.
     */
    private void countDown() {
        mTvBindPhoneCountDown.setVisibility(View.VISIBLE);
        mTvBindPhoneGetCapture.setVisibility(View.GONE);
        mWaittingTime = 59;
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWaittingTime <= 0) {
                        countDownFinished();
                    } else {
                        if (mBindPhoneDialog != null && mBindPhoneDialog.isShowing()) {
                            mTvBindPhoneCountDown.setText(mWaittingTime + "s");
                        }
                        mWaittingTime--;
                        if (mHandler != null) {
                            // The null check covers onDestroy clearing mHandler between two ticks.
                            mHandler.postDelayed(this, 1000L);
                        }
                    }
                }
            });
        }
    }

    /**
     * Called by the last tick: shows the get-code button again and resets the count, so a new code
     * can be requested.
     */
    private void countDownFinished() {
        mTvBindPhoneGetCapture.setVisibility(View.VISIBLE);
        mTvBindPhoneCountDown.setVisibility(View.GONE);
        mWaittingTime = 59;
    }

    /**
     * Drops all pending work on mHandler, not just the tick, then restores the button and resets
     * the count.
     */
    private void countDownCanceled() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mTvBindPhoneGetCapture.setVisibility(View.VISIBLE);
        mTvBindPhoneCountDown.setVisibility(View.GONE);
        mWaittingTime = 59;
    }

    /**
     * Rebuilds MASK from scratch, starting from REALNAME (1). Realname and nickname (64) always
     * count. Gender, school and grade are added only when their labels differ from the placeholder
     * texts, or, for the school, when mSchoolId is non-zero. Example: gender and grade set but no
     * school gives 1|2|16|64 = 83, so a submit from the task entry stops at the school notice.
     */
    private void checkProfile() {

        int completion = 0;
        MASK = (completion |= REALNAME_MASK);
        //正确设置姓名
        mLlName.setBackgroundResource(R.drawable.selfsetting_ll_notice_bg_completed);
        //正确设置性别
        if (!"请选择您的性别".equals(gender.getText().toString().trim())) {
            MASK |= (completion |= GENDER_MASK);
            mLlXingbie.setBackgroundResource(R.drawable.selfsetting_ll_notice_bg_completed);
        }
        //正确设置学校
        if (mSchoolId != 0) {
            MASK |= (completion |= SCHOOl_MASK);
            mLlSchool.setBackgroundResource(R.drawable.selfsetting_ll_notice_bg_completed);
        }
        //正确设置年级
        if (!"请选择年级".equals(trueRrade.getText().toString().trim()) && !"不限".equals(trueRrade.getText().toString().trim())) {
            MASK |= (completion |= GRADE_MASK);
            mLlGrade.setBackgroundResource(R.drawable.selfsetting_ll_notice_bg_completed);
        }

        //正确设置昵称
        mLlNickname.setBackgroundResource(R.drawable.selfsetting_ll_notice_bg_completed);
        MASK |= (completion |= NICKNAME_MASK);

    }

    /**
     * Bit values: REALNAME 1, GENDER 2, BIRTHDAY 4, SCHOOl 8 (GENDER shifted by two), GRADE 16,
     * PHONE 32, NICKNAME 64. setAllProfile tests the literals 0x02, 0x08 and 0x10, so a change to
     * any shift here must be made there as well.
     */
    private int MASK = 0;
    private static final int REALNAME_MASK = 1;
    private static final int GENDER_MASK = REALNAME_MASK << 1;
    private static final int SCHOOl_MASK = GENDER_MASK << 2;
    private static final int GRADE_MASK = SCHOOl_MASK << 1;
    private static final int BIRTHDAY_MASK = GENDER_MASK << 1;
    private static final int PHONE_MASK = GRADE_MASK << 1;
    private static final int NICKNAME_MASK = PHONE_MASK << 1;

    /**
     * Status 1 counts as success: the realname preference is stored, a toast is shown and the
     * screen closes. Any other status shows message and msg joined together. Transport errors are
     * silent.
     */
    private void setRealname(final String realname) {
        HttpManager.getInstance().getHttpService().setRealname(realname)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack<BaseSubject>(new HttpLisenter<BaseSubject>() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void onNext(BaseSubject baseSubject) {
                        if (baseSubject.status == 1) {
                            SpUtil.put(MyApp.getAppContext(), "realname", realname);
                            showNoticeMessage("设置成功");
                            finish();
                        } else {

                            showNoticeMessage("设置姓名失败:" + baseSubject.message + baseSubject.msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                }));
    }


    /**
     * Takes the raw index from the grade list. Status 1 stores it in UserManager and the gradeid
     * preference, but unlike settingGrage it posts no UserInfoChangedEvent. The progress dialog
     * closes on every outcome.
     */
    private void setGrade(final int grade) {
        HttpManager.getInstance().getHttpService().setGrade(grade)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack<StatusSubject>(new HttpLisenter<StatusSubject>() {
                    @Override
                    public void beforeRequest() {
                        progressDialog = ProgressDialog.show(SelfSettingNewActivity.this, null, "请稍等...");
                    }

                    @Override
                    public void onNext(StatusSubject baseSubject) {
                        Log.i("UserInfo", "onNext: StatusSubject.status=" + baseSubject.status);
                        if (baseSubject.status == 1) {
                            Log.i("UserInfo", "onNext: 设置年级成功");
                            UserManager userManager = UserManager.getInstance();
                            userManager.setChildGradeId(grade);
                            SpUtil.put(MyApp.getAppContext(), "gradeid", grade);

                        }
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Unregisters before posting UserInfoChangedEvent, so other subscribers refresh while this
     * activity no longer receives events. It then clears and nulls mHandler, so later countdown or
     * terminal calls skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().post(new UserInfoChangedEvent());
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void showNoticeMessage(String message) {
        ToastUtil.toast(message);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_self_setting;
    }

    @Override
    protected void checkedConnStatesFail() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }


    /**
     * Only records that the avatar changed; nothing else on this screen responds to the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvatorChanged(HeadChangedEvent event) {
        mHeadIconChenged = true;
    }

    /**
     * Unknown keys fall back to 学生. A null role would throw in the switch, which initRole avoids
     * by checking isEmpty first.
     */
    private String eng2ChsRole(String role) {
        switch (role) {
            case "student":
                return "学生";
            case "teacher":
                return "老师";
            case "parent":
                return "家长";
            case "school_teacher":
                return "学校老师";
            case "company_teacher":
                return "机构老师";
        }
        return "学生";
    }

    /**
     * Powers of two: HOME 1, MINE 2, JIFENTASK 4, CARD 8. mFlag is compared with ==, so only a
     * single flag selects a branch, never a combination.
     */
    private static final int BASE = 0x01;

    public static final int FLAG_FROM_HOME = BASE;
    public static final int FLAG_FROM_MINE = FLAG_FROM_HOME << 1;
    public static final int FLAG_FROM_JIFENTASK = FLAG_FROM_MINE << 1;
    public static final int FLAG_FROM_CARD = FLAG_FROM_JIFENTASK << 1;
    public static final int BIND_PHONE = 18;

    /**
     * The first call builds the detection dialog and stores the start label, number row and start
     * icon in fields through the action callbacks; terminalVoiceDetection, endRecord and
     * initNumbers read those fields later. The close button stops recording and dismisses, and the
     * dismiss hook calls terminalVoiceDetection as well, so that method must cope with running
     * twice. Later calls show the dialog again, draw new digits, and reset the start text and the
     * recording flag.
     */
    private void showDetectiveDialog() {
        // Each manual open restores one automatic retry for showDetectionResult.
        retry = 1;
        if (mDetectiveDialog == null) {
            mDetectiveDialog = DialogFactory.custom()
                    .layout(R.layout.dialog_home2_human_age_detection3)
                    .action(R.id.dialog_home2_human_age_detection3_tv_start, new CustomDialogBuilder.ViewAction<TextView>() {
                        @Override
                        public void call(TextView tv) {
                            mTvStart = tv;
                        }
                    })
                    .action(R.id.dialog_home2_human_age_detection3_ll_numbers, new CustomDialogBuilder.ViewAction<LinearLayout>() {
                        @Override
                        public void call(LinearLayout ll) {
                            mLlNumbers = ll;
                        }
                    })
                    .action(R.id.dialog_home2_human_age_detection3_iv_start, new CustomDialogBuilder.ViewAction<ImageView>() {
                        @Override
                        public void call(ImageView iv) {
                            mIvStart = iv;
                        }
                    })
                    .action(R.id.dialog_home2_human_age_detection3_iv_close, new CustomDialogBuilder.ViewAction<View>() {
                        @Override
                        public void call(View view) {
                            view.setVisibility(View.VISIBLE);
                        }
                    })
                    .addListener(R.id.dialog_home2_human_age_detection3_iv_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read before terminalVoiceDetection sets mStopped and clears
                            // mStartingVoiceRecord. It is true only while a recording runs, which
                            // tells the pending mCounter run to exit.
                            mDetectionTerminated = mStartingVoiceRecord && !mStopped;
                            terminalVoiceDetection();
                            DialogFactory.dismiss(mDetectiveDialog);
                        }
                    })
                    .dismiss(this::terminalVoiceDetection)
                    .cancelable(false)
                    .show(this);
            // mIvStart is read right after show(), which relies on the action callback above
            // having assigned it by then.
            mIvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Runs after show() because mLlNumbers is assigned by the action callback; before that
            // it is null and initNumbers does nothing.
            initNumbers();
        } else {
            if (!mDetectiveDialog.isShowing()) {
                mDetectiveDialog.show();
            }
            initNumbers();
            mStartingVoiceRecord = false;
            mTvStart.setText("点击开始朗读");
        }
    }

    /**
     * Only records whether RECORD_AUDIO was granted; the recording path does not read
     * hasPermission.
     */
    private void requestPermissions() {
        PermissionManager.requestPermission(SelfSettingNewActivity.this, new
                PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted() {
                        hasPermission = true;
                    }

                    @Override
                    public void onDenied(boolean fullRefuse) {
                        hasPermission = false;
                    }
                }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Asks before requesting: only the 授予 button calls requestPermissions, and 取消 has no action.
     */
    private void showNoticeForPermissions() {
        DialogFactory.notice()
                .message("朗读功能需要您授予录音权限,是否授予?")
                .leftButton("取消", null)
                .cancelable(false)
                .leftButtonColor(Color.parseColor("#FF6666"))
                .rightButton("授予", new Runnable() {
                    @Override
                    public void run() {
                        requestPermissions();
                    }
                })
                .show(SelfSettingNewActivity.this);
    }

    /**
     * Math.random()*9+1 falls in [1,10), so the cast gives a digit from 1 to 9; for example, 0.5
     * maps to 5.5 and shows 5. The row is filled only when it has exactly four children, and
     * children that are not TextViews are skipped.
     */
    private void initNumbers() {
        if (mLlNumbers != null && mLlNumbers.getChildCount() == 4) {
            for (int i = 0; i < 4; i++) {
                View child = mLlNumbers.getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setText(Integer.toString((int) (Math.random() * 9.0 + 1.0)));
                }
            }
        }
    }

    /**
     * The flag makes repeated calls start at most one recording. The countdown is posted only if
     * startRecord left mStopped false, which means MediaRecorder.start succeeded.
     */
    private void onStartAudioRecord() {
        if (!mStartingVoiceRecord) {
            mStartingVoiceRecord = true;
            startRecord();
            if (!mStopped) {
                HandlerUtils.getInstance().post(mCounter);
            }
        }
    }


    /**
     * MediaRecorder needs the audio source set before the output format, and the output file and
     * encoder set after it. This records mono AMR-WB at 44100 Hz and 96000 bit/s into mFilePath,
     * so setFileNameAndPath must run first.
     */
    private void initAudioRecorder() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
        mRecorder.setOutputFile(mFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
        mRecorder.setAudioChannels(1);
        mRecorder.setAudioSamplingRate(44100);
        mRecorder.setAudioEncodingBitRate(96000);
    }

    /**
     * The loading dialog is created once and shown again when it is hidden, so repeated detections
     * share one instance.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2()
                    .message("识别中,请稍候")
                    .show(SelfSettingNewActivity.this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    /**
     * Stops and releases the recorder and resets the state so a new recording can begin. Both
     * calls catch Throwable because mRecorder can already be null after an earlier call, and
     * MediaRecorder.stop throws when nothing was recorded. It cancels only work on mHandler;
     * mCounter runs on HandlerUtils and is stopped through mDetectionTerminated.
     */
    private void terminalVoiceDetection() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mIvStart.setImageResource(R.drawable.img_gendu2_audio_recorder_selected);
        mStopped = true;
        mTvStart.setText("点击开始朗读");
        try {
            mRecorder.stop();
        } catch (Throwable ignored) {
        }
        try {
            mRecorder.release();
        } catch (Throwable ignored) {
        }
        mRecorder = null;
        mStartingVoiceRecord = false;
        // Resets the countdown so the next recording again lasts three ticks.
        mTime = 3;
    }

    //倒计时计数
    private int mTime = 3;
    /**
     * Runs once a second on HandlerUtils. Starting from mTime 3 it shows 3秒后结束, 2秒后结束 and 1秒后结束,
     * and the fourth run, about three seconds after the first, calls endRecord. When
     * mDetectionTerminated is set, one run returns and clears the flag without scheduling another.
     */
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            if (mDetectionTerminated) {
                mDetectionTerminated = false;
                return;
            }
            if (mTime > 0) {
                mTvStart.setText(mTime + "秒后结束");
                --mTime;
                HandlerUtils.getInstance().postDelay(this, 1000L);
            } else {
                endRecord();
            }
        }
    };

    /**
     * Uploads the file at mFilePath through HumanAgeDetector while a loading dialog is shown.
     * Success passes the response to onDetectionFinished; failure only hides the dialog and logs
     * the error.
     */
    private void startDetection() {
        String filePath = mFilePath;
        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.toast("录音文件不存在!");
            return;
        }
        showLoading();
        HumanAgeDetector.detective(filePath, new OnRequestListener<HumanAgeDetector.ResponseData>() {
            @Override
            public void onSuccess(HumanAgeDetector.ResponseData responseData, boolean success) {
                Logger.d("识别结果:" + responseData);
                hideLoading();
                onDetectionFinished(responseData);
            }

            @Override
            public void onFailure(String err, boolean success) {
                Logger.d("识别结果 error:" + err);
                hideLoading();
            }
        });
    }

    /**
     * An age sum below 0.1 or above 1 counts as no usable voice. The reopened dialog resets retry
     * to 1 before the decrement, so the first such result reopens detection and leaves retry at 0,
     * and a second one in a row only lowers it to -1 without reopening. Otherwise a child value
     * above 0.5 (e.g. 0.6) selects the child role set, and exactly 0.5 counts as adult.
     */
    private void showDetectionResult(HumanAgeDetector.Age age, HumanAgeDetector.Gender gender) {
        float value = 0f;
        if (((value += age.child + age.old + age.middle) < 0.1f) || (value > 1f)) {
            if (retry > 0) {
                showDetectiveDialog();
                ToastUtil.toast("未检测到人声或未授予录音权限,请重试!");
            }
            --retry;
            return;
        }
        boolean isChild = age.child > 0.5F;
        showSettingRoleDialog(isChild);
    }

    /**
     * Any null in response, data, result, age or gender ends with a toast and no role dialog.
     */
    private void onDetectionFinished(HumanAgeDetector.ResponseData responseData) {
        if (responseData != null && responseData.getData() != null) {
            HumanAgeDetector.Data data = responseData.getData();
            if (data.getResult() == null || data.getResult().age == null || data.getResult().gender == null) {
                ToastUtil.toast("识别失败：无返回数据");
                return;
            }
            showDetectionResult(data.getResult().age, data.getResult().gender);
        } else {
            ToastUtil.toast("识别失败!");
        }
    }

    /**
     * Returns early when Checker reports the activity destroyed. The view and the dialog are
     * created once and reused, so visibility and listeners are set again on every call. A child
     * sees only the student option; an adult sees parent, school teacher and institution teacher.
     */
    private void showSettingRoleDialog(boolean isChild) {
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }
        if (mSettingRoleContentView == null) {
            mSettingRoleContentView = LayoutInflater.from(SelfSettingNewActivity.this)
                    .inflate(R.layout.item_dialog_choose_role3, null);
        }
        if (mSettingRoleDialog == null) {
            mSettingRoleDialog = new AlertDialog.Builder(SelfSettingNewActivity.this)
                    .setView(mSettingRoleContentView)
                    .setCancelable(false)
                    .create();
        }
        View student = mSettingRoleContentView.findViewById(R.id.item_dialog_choose_role_student3);
        View close = mSettingRoleContentView.findViewById(R.id.item_dialog_choose_role_iv_close);
        TextView title = (TextView) mSettingRoleContentView.findViewById(R.id.item_dialog_choose_role_tv_title);
        View parent = mSettingRoleContentView.findViewById(R.id.item_dialog_choose_role_parent3);
        View teacher = mSettingRoleContentView.findViewById(R.id.item_dialog_choose_role_teacher3_school);
        View teacherTrainingInstitution = mSettingRoleContentView.findViewById(R.id.item_dialog_choose_role_teacher3_trainning_ins);
        student.setVisibility(isChild ? View.VISIBLE : View.GONE);
        parent.setVisibility(isChild ? View.GONE : View.VISIBLE);
        teacher.setVisibility(isChild ? View.GONE : View.VISIBLE);
        teacherTrainingInstitution.setVisibility(isChild ? View.GONE : View.VISIBLE);

        String value = isChild ? "青少年" : "成年人";

        SpannableString sp = new SpannableString("系统通过您的声音检测出您可能为" + value + "，选择身份为:");
        // The prefix is 15 characters, so the value starts at index 15. The end, 15+3+1 = 19,
        // covers the three-character label and the full-width comma after it, which become red and
        // bold.
        sp.setSpan(new ForegroundColorSpan(Color.RED), 15, 15 + value.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), 15, 15 + value.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(sp);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.dismiss(mSettingRoleDialog);
            }
        });

        // Each option closes the role dialog if it is showing, then calls setRole with its key;
        // the keys match the cases in eng2ChsRole.
        Map<String, View.OnClickListener> mListenerMap = new HashMap<>();
        mListenerMap.put("school_teacher", view -> {
            if (mSettingRoleDialog != null && mSettingRoleDialog.isShowing()) {
                mSettingRoleDialog.dismiss();
            }
            setRole("school_teacher");
        });
        mListenerMap.put("company_teacher", view -> {
            if (mSettingRoleDialog != null && mSettingRoleDialog.isShowing()) {
                mSettingRoleDialog.dismiss();
            }
            setRole("company_teacher");
        });
        mListenerMap.put("student", view -> {
            if (mSettingRoleDialog != null && mSettingRoleDialog.isShowing()) {
                mSettingRoleDialog.dismiss();
            }
            setRole("student");
        });
        mListenerMap.put("parent", view -> {
            if (mSettingRoleDialog != null && mSettingRoleDialog.isShowing()) {
                mSettingRoleDialog.dismiss();
            }
            setRole("parent");
        });

        teacher.setOnClickListener(mListenerMap.get("school_teacher"));
        teacherTrainingInstitution.setOnClickListener(mListenerMap.get("company_teacher"));
        student.setOnClickListener(mListenerMap.get("student"));
        parent.setOnClickListener(mListenerMap.get("parent"));

        mSettingRoleDialog.show();
        Window window = mSettingRoleDialog.getWindow();
        // Width is four fifths of the screen width, e.g. 1080 px gives 864.
        window.setLayout(ScreenUtil.getScreenWidth(MyApp.getAppContext()) * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.drawable.dialog_received_coupon_bg_rectangle);
    }

    /**
     * Ends a timed recording: dismisses the detection dialog, removes mCounter from HandlerUtils,
     * stops and releases the recorder with the same tolerance as terminalVoiceDetection, and
     * resets the state. startDetection runs last, so the recorder has released the file before it
     * is uploaded.
     */
    private void endRecord() {
        DialogFactory.dismiss(mDetectiveDialog);
        HandlerUtils.getInstance().clear(mCounter);
        mIvStart.setImageResource(R.drawable.img_gendu2_audio_recorder_selected);
        mStopped = true;
        mTvStart.setText("点击开始朗读");
        try {
            mRecorder.stop();
        } catch (Throwable ignored) {
        }
        try {
            mRecorder.release();
        } catch (Throwable ignored) {
        }
        mRecorder = null;
        mStartingVoiceRecord = false;
        mTime = 3;
        startDetection();
    }

    /**
     * Picks a new file, then builds and starts a MediaRecorder. Any failure in setup, prepare or
     * start sets mStopped, shows a toast and dismisses the detection dialog, so onStartAudioRecord
     * does not start the countdown.
     */
    private void startRecord() {
        mIvStart.setImageResource(R.drawable.icon_audio_recording2);
        setFileNameAndPath();
        try {
            initAudioRecorder();
            mRecorder.prepare();
            mRecorder.start();
            mStopped = false;
        } catch (Throwable th) {
            mStopped = true;
            Logger.d("startRecord error:" + ExceptionUtil.getMessageFromExceptionSafely(th));
            ToastUtil.toastCS("录音出现异常!", false);
            DialogFactory.dismiss(mDetectiveDialog);
        }
    }


    /**
     * 设置录音文件名称和路径
     */
    public void setFileNameAndPath() {
        // Each call makes a new file name from the current time in milliseconds under
        // cache/SoundRecorder, creating the folder and an empty file. Creation errors are ignored,
        // and mFilePath is set either way.
        File fileCacheDir = getCacheDir();
        mFileName = System.currentTimeMillis() + ".amr";
        File file2 = new File(fileCacheDir, "SoundRecorder");
        if (!file2.exists()) {
            file2.mkdirs();
        }
        File recordFile = new File(file2, mFileName);
        if (!recordFile.exists()) {
            try {
                recordFile.createNewFile();
            } catch (Exception e) {

            }
        }
        mFilePath = recordFile.getAbsolutePath();
    }

    /**
     * Skips the request when the key equals currentRole. On success it stores the key in
     * currentRole and the role preference and updates both role labels, mTvRole directly and
     * mTv2Role through initRole. On error it shows the exception message. Both callbacks close the
     * loading dialog.
     */
    private void setRole(final String role) {
        if (TextUtils.equals(role, currentRole)) {
            return;
        }
        final AlertDialog loading = DialogFactory.loading()
                .whenCancel(new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .message("设置中...")
                .show(this);
        HttpManagerNew.getInstance().getHttpService().setTempRole(role)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<WeixinAndQQInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        DialogFactory.dismiss(loading);
                        ToastUtil.toast("设置失败:" + e.getMessage());
                    }

                    @Override
                    protected void success(WeixinAndQQInfo result) {
                        DialogFactory.dismiss(loading);
                        currentRole = role;
                        ToastUtil.toast("设置成功!");
                        SpUtil.put(MyApp.getAppContext(), "role", role);
                        mTvRole.setText(eng2ChsRole(role));
                        initRole();
                    }
                });
    }


    private boolean chechUserInfoCompletion() {
        return true;
    }

    // UI部分
    private void handleSettingSchool() {

    }

    private void initGrade() {

    }

    private void initSchool() {

    }

    private void initVoiceLayout() {

    }

    /**
     * Turns a probability between 0 and 1 into a percent with at most two decimals; for example,
     * 0.5 becomes 5000 and then 50.0. The int cast drops digits past the second decimal toward
     * zero instead of rounding.
     */
    final float translate(float para) {
        return ((int)(para * 10000)) / 100F;
    }
}
