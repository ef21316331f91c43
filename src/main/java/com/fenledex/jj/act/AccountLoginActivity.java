/*
 * Android login screen with two modes that share one layout and are toggled by mTvSwitchLoginMode.
 * Account mode takes a username, an MD5-hashed password and an image captcha, fetched from the
 * captcha endpoint on start and on each tap of the image. It sends them to the login endpoint.
 * Phone mode sends an SMS code request, then passes the phone, the 4-character code and a new
 * password to LoginModel.register, with the title set to "注册". Either success stores the uid in
 * MyApp and UserManager, posts ThirdLoginFinishedEvent, returns RESULT_OK and finishes, so the
 * caller learns the outcome through the activity result.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.base.VercodeBean;
import com.fenledex.jj.bean.AccountLoginResult;
import com.fenledex.jj.bean.NewApiResult;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.event.WebviewNeedRefreshEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.LoginDiaModel;
import com.fenledex.jj.model.LoginModel;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.CountTimeUtil;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.UrlImageUtils;
import com.fenledex.jj.util.Util;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class AccountLoginActivity extends BaseActivityAdapter {

    @BindView(R.id.login2_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.account_login_tv_title)
    TextView mTvTitle;
    @BindView(R.id.account_login_switch_login_mode)
    TextView mTvSwitchLoginMode;
    @BindView(R.id.login2_ll_loginByUsername)
    LinearLayout mLlLoginByUsername;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.login_code_img)
    ImageView mIvLoginCode;
    @BindView(R.id.login_code)
    EditText mEtLoginCode;
    @BindView(R.id.login2_tv_login)
    TextView mTvUserNameLogin;
    @BindView(R.id.login2_ll_loginByVercode)
    LinearLayout mLlLoginByVercode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.mes_phone)
    TextView mTvPhoneError;

    /**
     * Password field for phone mode; it is read as plain text and must pass
     * checkRegisterPasswordValid before register is called.
     */
    @BindView(R.id.et_register_password)
    TextView mEtRegisterPass;
    @BindView(R.id.et_vcode)
    EditText mEtVercode;
    @BindView(R.id.vcode)
    TextView mTvGetVercode;
    @BindView(R.id.mes_vcode)
    TextView mTvVercodeError;
    @BindView(R.id.login2_tv_vercode_login)
    TextView mTvVercodeLogin;
    @BindView(R.id.login2_tv_register)
    TextView mTvRegister;
    @BindView(R.id.login2_tv_forget_password)
    TextView mTvForgetPas;
    @BindView(R.id.rl_register_and_forgotpwd)
    RelativeLayout mRlRegistorAndForgetRoot;

    @BindView(R.id.login2_ll_user_privacy_agreement)
    View mVUserPrivacyAgreement;
    @BindView(R.id.login2_cb_user_privacy_agreement)
    CheckBox mCbUserPrivacyAgreement;
    @BindView(R.id.login2_tv_user_agreement_and_policy)
    TextView mTvUserAgreementAndPolicy;

    /** 当前登录方式 */
    private int mCurrentLoginType = LOGIN_TYPE_SMS;
    /** 登录方式：账号密码 */
    private static final int LOGIN_TYPE_ACCOUNT = 1;
    /** 登录方式：手机验证码 */
    private static final int LOGIN_TYPE_SMS = 2;

    /**
     * Set only when an SMS code request succeeds and reset on every switch into phone mode; the
     * code watcher enables the phone-mode button only while this is true.
     */
    private boolean mHasGotVercode = false;

    private LoginModel mLoginModel;
    private VercodeBean mVers;
    private LoginDiaModel model;
    private CountTimeUtil mCountDownTimerUtils;
    ProgressDialog progressDialog;
    /**界面由哪里跳过来的页面*/
    public static final String PAGE_FROM = "page_from";
    public static final int PAGE_FROM_SELFESTTING = 1;
    public static final int PAGE_FROM_REGISTER = 2;
    /**
     * Read from the FLAG extra with default 0, which matches none of the flag constants, so a
     * launch without the extra skips every flag-specific branch.
     */
    private int mFlagFrom;
    public static final String LOCK_STATUS = "lock_status";
    public static final int STATUS_LOCKED = 1;//锁屏中
    public static final int STATUS_UNLOCKED = 2;//已解锁
    public static final String THRID_USER_NICKNAME = "thrid_user_nickname";
    public static final String THRID_USER_AVATOR = "thrid_user_avator";
    /**
     * Intent extra key read in initView; its value is compared with FLAG_FROM_* after phone-mode
     * success and with PAGE_FROM_* after account login success.
     */
    public static final String FLAG="flag";

    public static final int LOGIN_FOR_COLLECTION = 1;//1为收藏
    public static final int LOGIN_FOR_LOCKER = 2;//2为我的锁屏
    private InputMethodManager inputMethodManager;
    /**从钱包的充值页面登陆*/
    public static final int FLAG_FROM_RECHAGE_WEBVIEW = 1;
    /**从浏览器Fragment登陆*/
    public static final int FLAG_FROM_BROWER_FRAGMENT = 2;
    public static final int FLAG_FROM_ANSWER2 = 3;
    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.login2_toolbar);
        mTvTitle = findViewById(R.id.account_login_tv_title);
        mTvSwitchLoginMode = findViewById(R.id.account_login_switch_login_mode);
        mLlLoginByUsername = findViewById(R.id.login2_ll_loginByUsername);
        mEtUsername = findViewById(R.id.et_username);
        mEtPassword = findViewById(R.id.et_password);
        mIvLoginCode = findViewById(R.id.login_code_img);
        mEtLoginCode = findViewById(R.id.login_code);
        mTvUserNameLogin = findViewById(R.id.login2_tv_login);
        mLlLoginByVercode = findViewById(R.id.login2_ll_loginByVercode);
        mEtPhone = findViewById(R.id.et_phone);
        mTvPhoneError = findViewById(R.id.mes_phone);
        mEtRegisterPass = findViewById(R.id.et_register_password);
        mEtVercode = findViewById(R.id.et_vcode);
        mTvGetVercode = findViewById(R.id.vcode);
        mTvVercodeError = findViewById(R.id.mes_vcode);
        mTvVercodeLogin = findViewById(R.id.login2_tv_vercode_login);
        mTvRegister = findViewById(R.id.login2_tv_register);

        mTvForgetPas = findViewById(R.id.login2_tv_forget_password);
        mRlRegistorAndForgetRoot = findViewById(R.id.rl_register_and_forgotpwd);

        // 用户协议和隐私协议
        mVUserPrivacyAgreement = findViewById(R.id.login2_ll_user_privacy_agreement);
        mCbUserPrivacyAgreement = findViewById(R.id.login2_cb_user_privacy_agreement);
        mTvUserAgreementAndPolicy = findViewById(R.id.login2_tv_user_agreement_and_policy);
    }

    @Override
    protected void initView() {
        // Cached for hiding the soft keyboard in the two login click handlers.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clears the cookies held by HttpManager before initBtn triggers the first captcha fetch
        // below.
        HttpManager.getInstance().clearCookie();
        mFlagFrom = getIntent().getIntExtra(FLAG,0);

        model = new LoginDiaModel();
        mLoginModel = new LoginModel();
        initToolbar();
        // initBtn must run before initLoginMode, because initLoginMode relies on performClick
        // reaching the switch listener that initBtn attaches; it also starts the first captcha
        // load.
        initBtn();
        if(mCountDownTimerUtils == null){
            // One timer serves the get-code button; it is built with 60000 and 1000 and two
            // background drawables, and is started only after an SMS code request succeeds.
            mCountDownTimerUtils = new CountTimeUtil(60000,1000,mTvGetVercode);
            mCountDownTimerUtils.setNormalBackgroundRes(R.drawable.shape_register_btn_get_vercode_bg_enable);
            mCountDownTimerUtils.setPressedBackgroundRes(R.drawable.shape_register_btn_get_vercode_bg_disable);
        }
        initLoginMode();
    }

    /**
     * Guards against overlapping captcha requests; it is set before the request and cleared on
     * every success, failure and parse path so the image can be tapped again.
     */
    private boolean mLoadingCode = false;
    private void loadLoginCode(){
        if(mLoadingCode){
            ToastUtil.toast("验证码正在获取中...");
            return;
        }

        // Shows a loading drawable in the captcha image until the response or the failure drawable
        // replaces it.
        Glide.with(this).load(R.drawable.loading_login_code).into(mIvLoginCode);
        mLoadingCode = true;

        String url = HttpConfig.host() + "/check/captcha";
        // The request runs on the io scheduler and the callbacks run on the main thread, where
        // Glide and the view updates must happen.
        HttpManagerNew.getInstance().getHttpService().captcha(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        mLoadingCode = false;
                        // The flag is reset before the destroyed check so state stays consistent,
                        // but no Glide load is started on a destroyed activity, which Glide
                        // rejects.
                        if(Checker.assertActivityDestroyed(AccountLoginActivity.this)){
                            return;
                        }
                        Glide.with(AccountLoginActivity.this).load(R.drawable.loading_login_code_failed).into(mIvLoginCode);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if(Checker.assertActivityDestroyed(AccountLoginActivity.this)){
                            return;
                        }
                        if (responseBody != null) {
                            try {
                                // The captcha arrives as raw image bytes, which Glide decodes
                                // straight into the ImageView; reading the body can throw, and the
                                // catch shows the failure drawable instead.
                                Glide.with(AccountLoginActivity.this).load(responseBody.bytes()).into(mIvLoginCode);
                                mLoadingCode = false;
                            } catch (Exception e) {
                                Glide.with(AccountLoginActivity.this).load(R.drawable.loading_login_code_failed).into(mIvLoginCode);
                                mLoadingCode = false;
                            }
                        } else {
                            Glide.with(AccountLoginActivity.this).load(R.drawable.loading_login_code_failed).into(mIvLoginCode);
                        }

                        mLoadingCode = false;
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 初始登录方式 默认是账号登录
     */
    private void initLoginMode() {
        // Toggles from the initial SMS value to account mode; it is also used by back handling to
        // return from phone mode to account mode.
        mTvSwitchLoginMode.performClick();
    }

    private void initBtn() {
        //账号密码登录

        mEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The three account-mode watchers share this test, so the login button is enabled
                // only while username, password and captcha are all non-empty after trimming.
                if(checkUsernameValid() && checkPasswordValid() && checkLoginCodeValid()){
                    mTvUserNameLogin.setEnabled(true);
                }else{
                    mTvUserNameLogin.setEnabled(false);
                }
            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(checkUsernameValid() && checkPasswordValid() && checkLoginCodeValid()){
                    mTvUserNameLogin.setEnabled(true);
                }else{
                    mTvUserNameLogin.setEnabled(false);
                }
            }
        });
        mEtLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(checkUsernameValid() && checkPasswordValid() && checkLoginCodeValid()){
                    mTvUserNameLogin.setEnabled(true);
                }else{
                    mTvUserNameLogin.setEnabled(false);
                }
            }
        });
        mTvUserNameLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the fast-click and agreement checks, so it closes
                // even when the click is then rejected.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                if (FastClickCheckerProxy.check(v)) return;

                // Login is blocked until the agreement checkbox is ticked; the check reads the box
                // state at click time only.
                if(!hasAgreeUserPrivacyAgreement()){
                    ToastUtil.toast("请先勾选下方登录相关服务选项!");
                    return;
                }

                btn_login(v);
            }
        });

        //验证码登录

        mTvVercodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                if(FastClickChecker.check())return;

                // Each check shows its own error label or toast, and evaluation stops at the first
                // failure, so only the first problem is reported.
                if (!checkPhoneValid(false) || !checkVercodeValid(false) || !checkRegisterPasswordValid())
                    return;
                handleVercodeLoginClick();
            }
        });

        // First captcha fetch for account mode; later fetches happen only when the captcha image
        // is tapped.
        loadLoginCode();
        mIvLoginCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickChecker.check())return;
                loadLoginCode();
            }
        });
        // Tapping anywhere in the agreement row flips the checkbox, so the whole row acts as one
        // toggle.
        mVUserPrivacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCbUserPrivacyAgreement.setChecked(!mCbUserPrivacyAgreement.isChecked());
            }
        });
        //公用======================================================================================

        mEtVercode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Silent validation only decides the button state without touching the error
                // label. The button enables only for a 4-character code after a successful code
                // request, so typing a code before requesting one keeps it disabled.
                if (checkVercodeValid(true) && mHasGotVercode) {
                    mTvVercodeLogin.setEnabled(true);
                } else {
                    mTvVercodeLogin.setEnabled(false);
                }
            }
        });


        mTvGetVercode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickChecker.check())return;
                // Non-silent check, so an empty or rejected phone number shows its message in
                // mTvPhoneError and no request is sent.
                if (!checkPhoneValid(false)) {
                    return;
                }

                handleGetVercodeClick();
            }
        });

        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The register/forgot row is visible only in account mode, so this click always
                // switches into phone mode, where the title becomes "注册".
                mTvSwitchLoginMode.performClick();
            }
        });

        mTvForgetPas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickChecker.check())return;
                Intent intent = new Intent(AccountLoginActivity.this,CorrectPassowrdActivity.class);
                startActivity(intent);
            }
        });

        mTvSwitchLoginMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering phone mode resets mHasGotVercode, hides both error labels and cancels a
                // running countdown, so every visit starts with no pending code. Leaving phone
                // mode restores the account form and the register/forgot row.
                if (mCurrentLoginType == LOGIN_TYPE_ACCOUNT) {
                    mTvSwitchLoginMode.setText("账号登录");
                    mCurrentLoginType = LOGIN_TYPE_SMS;
                    mLlLoginByUsername.setVisibility(View.GONE);
                    mLlLoginByVercode.setVisibility(View.VISIBLE);
                    mHasGotVercode = false;
                    mTvPhoneError.setText("");
                    mTvPhoneError.setVisibility(View.INVISIBLE);
                    mTvVercodeError.setText("");
                    mTvVercodeError.setVisibility(View.INVISIBLE);
                    if(mCountDownTimerUtils != null && mCountDownTimerUtils.flag){
                        mCountDownTimerUtils.cancel();
                    }
                    mTvTitle.setText("注册");
                    mRlRegistorAndForgetRoot.setVisibility(View.INVISIBLE);
                } else {
                    mTvSwitchLoginMode.setText("手机登录");
                    mTvTitle.setText("登录");
                    mCurrentLoginType = LOGIN_TYPE_ACCOUNT;
                    mLlLoginByVercode.setVisibility(View.GONE);
                    mLlLoginByUsername.setVisibility(View.VISIBLE);
                    mRlRegistorAndForgetRoot.setVisibility(View.VISIBLE);
                }
            }
        });

        initUserAgreementAndPolicy();
    }

    /**
     * 初始化用户协议和隐私协议
     */
    private void initUserAgreementAndPolicy(){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Link text color; transparent replaces the tap highlight on click, and gray is not
        // applied in the code shown.
        final int blueMColor = Color.parseColor("#1778ef");// 重点颜色
        final int transparent = Color.parseColor("#00000000");
        final int gray = Color.parseColor("#333333");
        ssb.append("您已阅读并同意")
                .append("《作业精灵用户协议》").append("、")
                .append("《作业精灵用户隐私政策》").append("和")
                .append("《作业精灵儿童用户隐私政策》");

        String textContent = ssb.toString();
        // Each bracketed title follows the prefix, so every indexOf here is positive and the > 0
        // guards pass. Worked case: the prefix has 7 characters, so the first title spans 7 to 17.
        // The "、" puts the second at 18 to 30, and "和" puts the third at 31 to 45.
        int indexStart1 = textContent.indexOf("《作业精灵用户协议》");
        int indexStart2 = textContent.indexOf("《作业精灵用户隐私政策》");
        int indexStart3 = textContent.indexOf("《作业精灵儿童用户隐私政策》");
        if (indexStart1 > 0) {
            // 10 is the character length of the first bracketed title, brackets included; 12 and
            // 14 below are the lengths of the other two.
            int indexEnd1 = indexStart1 + 10;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ((TextView)widget).setHighlightColor(transparent);
                    Intent intent = new Intent(AccountLoginActivity.this, WebViewActivity.class);
                    intent.putExtra("url", HttpConfig.userAgreement());
                    startActivity(intent);
                }
            };
            ssb.setSpan(clickableSpan, indexStart1, indexEnd1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Paints the linked range in the blue color with underline turned off, so the links
            // show as colored text only.
            ssb.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(blueMColor);
                    ds.setUnderlineText(false);// 去除下划线
                }
            }, indexStart1, indexEnd1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (indexStart2 > 0) {
            int indexEnd2 = indexStart2 + 12;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ((TextView)widget).setHighlightColor(transparent);
                    Intent intent = new Intent(AccountLoginActivity.this, WebViewActivity.class);
                    // The privacy policy URL gets the app versionCode appended; the child policy
                    // link below does the same, and the user agreement link does not.
                    intent.putExtra("url", HttpConfig.privacyAgreement()+ AppInfoProvider.getInstance().versionCode());
                    startActivity(intent);
                }
            };
            ssb.setSpan(clickableSpan, indexStart2, indexEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(blueMColor);
                    ds.setUnderlineText(false);// 去除下划线
                }
            }, indexStart2, indexEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (indexStart3 > 0) {
            int indexEnd3 = indexStart3 + 14;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ((TextView)widget).setHighlightColor(transparent);
                    Intent intent = new Intent(AccountLoginActivity.this, WebViewActivity.class);
                    intent.putExtra("url", HttpConfig.privacyAgreementChild()+ AppInfoProvider.getInstance().versionCode());
                    startActivity(intent);
                }
            };
            ssb.setSpan(clickableSpan, indexStart3, indexEnd3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(blueMColor);
                    ds.setUnderlineText(false);// 去除下划线
                }
            }, indexStart3, indexEnd3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is required for the ClickableSpans to receive taps; without it the
        // text would not respond.
        mTvUserAgreementAndPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mTvUserAgreementAndPolicy.setText(ssb);
    }

    /**
     * 是否已经同意用户协议和隐私协议
     */
    private boolean hasAgreeUserPrivacyAgreement(){
        return mCbUserPrivacyAgreement.isChecked();
    }

    private void handleVercodeLoginClick() {
        String phone = mEtPhone.getText().toString().trim();
        String vercode = mEtVercode.getText().toString().trim();
        String pas = mEtRegisterPass.getText().toString().trim();

        // The dialog is cancelable but not indeterminate-blocking, and both callbacks dismiss it
        // before handling the result.
        progressDialog = ProgressDialog.show(this, null, "请稍等...", false, true);
        mLoginModel.register(phone,vercode,pas, new OnRequestListener<NewApiResult>(){
            @Override
            public void onSuccess(NewApiResult o, boolean userCache) {
                if(progressDialog!=null) {
                    progressDialog.dismiss();
                }
                // Only a non-null result with a positive uid counts as success; anything else,
                // including uid 0, shows the failure toast and keeps the screen open.
                if(o!=null && o.uid>0){
                    MyApp.hasLogin = true;
                    MyApp.UID = Integer.toString(o.uid);
                    UserManager.getInstance().setUid(o.uid);
                    EventBus.getDefault().post(new ThirdLoginFinishedEvent());
                    if(mFlagFrom == FLAG_FROM_RECHAGE_WEBVIEW){

                    }else if(mFlagFrom == FLAG_FROM_BROWER_FRAGMENT){
                        // The refresh event is posted only when the screen was opened with
                        // FLAG_FROM_BROWER_FRAGMENT; the other flag values add nothing beyond the
                        // shared login steps.
                        EventBus.getDefault().post(new WebviewNeedRefreshEvent(0));
                    }
                    setResult(RESULT_OK);
                    finish();
                }else{
                    ToastUtil.toast("登陆失败");
                }
            }

            @Override
            public void onFailure(String s, boolean userCache) {
                if(progressDialog!=null) {
                    progressDialog.dismiss();
                }
                ToastUtil.toast("登陆失败:" +s);
            }
        });
    }

    /**
     * Validates the account form in field order and toasts the first empty field; whitespace-only
     * input counts as empty because each value is trimmed.
     */
    private boolean chenkLoginInfo(){
        if(TextUtils.isEmpty(mEtUsername.getText().toString().trim())){
            Util.toastMessage(this, "请输入用户名");
            return false;
        }

        if(TextUtils.isEmpty(mEtPassword.getText().toString().trim())){
            Util.toastMessage(this, "请输入密码");
            return false;
        }

        if(TextUtils.isEmpty(mEtLoginCode.getText().toString().trim())){
            Util.toastMessage(this, "请输入验证码");
            return false;
        }

        return true;
    }

    /**
     * Public with a View parameter, so it fits a layout onClick binding as well as the click
     * listener in initBtn.
     */
    public void btn_login(View view) {
        if(!chenkLoginInfo())
            return;

        progressDialog = ProgressDialog.show(this, null, "请稍等...", false, true);
        String username = mEtUsername.getText().toString().trim();
        String pwd = mEtPassword.getText().toString().trim();
        try {
            // The password is sent as its MD5 digest rather than as typed.
            pwd = UrlImageUtils.md5(pwd);
        } catch (Exception e) {

        }
        String loginCode = mEtLoginCode.getText().toString().trim();

        // The HTTPS service carries the login, while the captcha above came from the plain
        // service; the captcha is matched by the server, not checked locally.
        HttpManagerNew.getInstance().getHttpsService().login(username, pwd, loginCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AccountLoginResult>() {
                    @Override
                    protected void error(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        // Shows the error message from CommonSubscriber directly; the form stays
                        // filled, so the user can retry.
                        ToastUtil.toast(e.getMessage());
                    }

                    @Override
                    protected void success(AccountLoginResult result) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        MyApp.hasLogin = true;
                        // MyApp.UID takes the string uid as returned. UserManager gets it only
                        // when the string is non-empty and all digits, for example "1024" is
                        // stored and "" is skipped.
                        MyApp.UID = result.uid;

                        if (!TextUtils.isEmpty(result.uid) && TextUtils.isDigitsOnly(result.uid)) {
                            UserManager.getInstance().setUid(Integer.parseInt(result.uid));
                        }
                        EventBus.getDefault().post(new ThirdLoginFinishedEvent());
                        Logger.d("Cache", "缓存之前");
                        Logger.d("Cache", "缓存之后");
                        if (mFlagFrom == PAGE_FROM_SELFESTTING) {

                        } else if (mFlagFrom == PAGE_FROM_REGISTER) {

                        }
                        // Both login paths finish with RESULT_OK, so the caller can only see that
                        // some login succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }
                });

    }

    private void handleGetVercodeClick() {
        String phone = mEtPhone.getText().toString().trim();
        // An empty phone sends no request; callers have already run checkPhoneValid, so this
        // mainly guards direct calls.
        if(!TextUtils.isEmpty(phone)){
            mLoginModel.getVercode(phone,new OnRequestListener<Object>(){
                @Override
                public void onSuccess(Object o, boolean userCache) {
                    mHasGotVercode = true;
                    ToastUtil.toast("获取验证码成功");
                    // The countdown starts only after the server accepts the request, so a failed
                    // request leaves the button ready to tap again.
                    mCountDownTimerUtils.start();
                }

                @Override
                public void onFailure(String s, boolean userCache) {
                    ToastUtil.toast("获取验证码失败:"+s);
                }
            });
        }
    }

    private boolean checkUsernameValid(){
        String username = mEtUsername.getText().toString().trim();
        return !TextUtils.isEmpty(username);
    }

    private boolean checkLoginCodeValid() {
        String loginCode = mEtLoginCode.getText().toString().trim();
        return !TextUtils.isEmpty(loginCode);
    }

    private boolean checkPasswordValid() {
        String pw = mEtPassword.getText().toString().trim();
        return !TextUtils.isEmpty(pw);
    }

    /**
     * Accepts only ASCII letters and digits, at least 8 of them, with at least one of each. For
     * example, "abc12345" passes, while "12345678" fails the first lookahead, "abcdefgh" fails the
     * second, and "abc_1234" fails the character class.
     */
    private String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,}$";
    private boolean checkRegisterPasswordValid() {
        String pas = mEtRegisterPass.getText().toString().trim();
        if (TextUtils.isEmpty(pas)) {
            ToastUtil.toast("密码不能为空!");
            return false;
        }
        // Length is tested before the regex, so a short password gets the length message rather
        // than the mixed-content one.
        if (pas.length() < 8) {
            ToastUtil.toast("密码长度必须在8位以上!");
            return false;
        }
        if (!pas.matches(regex)) {
            ToastUtil.toast("密码必须同时包含字母和数字!");
            return false;
        }
        return true;
    }

    /**
     * With silent true the method only returns the result and leaves the error label untouched;
     * with false it shows the reason or hides the label on success.
     */
    private boolean checkPhoneValid(boolean silent) {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            if (!silent) {
                mTvPhoneError.setVisibility(View.VISIBLE);
                mTvPhoneError.setText("手机号不能为空");
            }
            return false;
        } else if (!Checker.chechPhoneNumberValid(phone)) {
            if (!silent){
                mTvPhoneError.setVisibility(View.VISIBLE);
                mTvPhoneError.setText("手机号不合法");
            }
            return false;
        }
        if (!silent){
            mTvPhoneError.setVisibility(View.INVISIBLE);
        }
            return true;
    }

    private boolean checkVercodeValid(boolean silent) {
        String vercode = mEtVercode.getText().toString().trim();
        if (TextUtils.isEmpty(vercode)) {
            if (!silent) {
                mTvVercodeError.setVisibility(View.VISIBLE);
                mTvVercodeError.setText("验证码不能为空");
            }
            return false;
        } else if (vercode.length() != 4) {
            if (!silent) {
                mTvVercodeError.setVisibility(View.VISIBLE);
                mTvVercodeError.setText("验证码不合法");
            }
            return false;
        }
        if (!silent){
            mTvVercodeError.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.icon_back_gray);
        setSupportActionBar(mToolbar);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in phone mode returns to account mode instead of closing; only account mode
                // finishes with RESULT_CANCELED. The toolbar icon and the separate back view share
                // this listener.
                if (mCurrentLoginType == LOGIN_TYPE_SMS) {
                    initLoginMode();
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };
        mToolbar.setNavigationOnClickListener(back);
        findViewById(R.id.account_login_tv_back).setOnClickListener(back);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the toolbar back handling, so the system back key leaves phone mode before it
        // can close the screen.
        if (mCurrentLoginType == LOGIN_TYPE_SMS) {
            initLoginMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started by handleGetVercodeClick before the views are torn down.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_account_login;
    }
}
