/*
 * Binds a phone number through BindPhoneModel, checking the phone and a four-character code before
 * either request is sent. initView runs initDatas first, which builds the countdown used after a
 * code request succeeds and sets the description from the "page_from" extra; it then wires the
 * toolbar and buttons. A successful code request sets mHasGotVercode, and the code field's watcher
 * combines that flag with a silent length check to enable the bind button. Leaving by back or the
 * toolbar posts BindPhoneCancelEvent, while a successful bind stores the number, posts
 * BindPhoneSuccessForCouponEvent and closes.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.event.BindPhoneCancelEvent;
import com.fenledex.jj.event.BindPhoneSuccessForCouponEvent;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.BindPhoneModel;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.CountTimeUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.parent.utils.UserManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号界面
 */
public class BindPhoneSpecialActivity extends BaseActivityAdapter {
    @BindView(R.id.bind_phone_special_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bind_phone_special_tv_desc)
    TextView mTvDesc;
    @BindView(R.id.et_vcode)
    EditText mEtVercode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.mes_phone)
    TextView mTvPhoneError;
    @BindView(R.id.mes_vcode)
    TextView mTvVercodeError;
    @BindView(R.id.vcode)
    TextView mTvGetVercode;
    @BindView(R.id.thrid_user_bind_phone_tv_bind)
    TextView mTvBind;
    @BindView(R.id.bind_phone_special_tv_notice)
    TextView mTvNotice;
    private CountTimeUtil mCountDownTimerUtils;
    /**
     * Set only after a code request succeeds; until then the watcher keeps the bind button
     * disabled, even for a valid four-character code.
     */
    private boolean mHasGotVercode = false;
    /**
     * 跳转到该界面的来源：
     *  2、发布信息
     *  3、Q币提现
     */
    private int mPageFrom = -1;

    @Override
    protected void initViewBinder() {
        mToolbar = (Toolbar) findViewById(R.id.bind_phone_special_toolbar);
        mTvDesc = (TextView) findViewById(R.id.bind_phone_special_tv_desc);
        mEtVercode = (EditText) findViewById(R.id.et_vcode);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mTvPhoneError = (TextView) findViewById(R.id.mes_phone);
        mTvVercodeError = (TextView) findViewById(R.id.mes_vcode);
        mTvGetVercode = (TextView) findViewById(R.id.vcode);
        mTvBind = (TextView) findViewById(R.id.thrid_user_bind_phone_tv_bind);
        mTvNotice = (TextView) findViewById(R.id.bind_phone_special_tv_notice);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_phone_special;
    }

    @Override
    protected void initView() {
        // The order matters: initDatas must create mCountDownTimerUtils before a successful code
        // request can call start on it.
        initDatas();
        initViews();
        initTest();
    }

    // ↓- - - - - - - - - - - - - - - - - - - - - - - - - - - - 相关初始化方法 - - - - - - - - - - - - - - - - - - - - - - - - - - - - - ↓

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels only when its flag is set; initDatas always creates the timer, so it is never
        // null here.
        if (mCountDownTimerUtils != null && mCountDownTimerUtils.flag)
            mCountDownTimerUtils.cancel();
    }

    private void initTest() {  }

    private void initViews() {
        initToolbar();
        initBtn();
    }

    private void initBtn() {
        mTvGetVercode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先检查手机号是否可用
                if (!checkPhoneValid(false)) {
                    return;
                } else {
                    handleGetVercodeClick();
                }
            }
        });

        mTvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 手机号和验证码校验都通过后才发起绑定
                if (!checkPhoneValid(false) || !checkVercodeValid(false)) {
                    return;
                } else {
                    handleBindPhoneClick();
                }
            }
        });

        // Runs after every edit of the code field with skipCheck true, so no error text appears
        // while typing; edits to the phone field do not re-run it.
        mEtVercode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, "1234" after a successful code request enables the button, while
                // "123", or "1234" with no prior request, disables it.
                if (checkVercodeValid(true) && mHasGotVercode) {
                    mTvBind.setEnabled(true);
                } else {
                    mTvBind.setEnabled(false);
                }
            }
        });
    }

    /**
     * 校验手机号是否可用
     *
     * @param skipCheck 是否跳过UI提示的设置
     * @return true 可用
     * false 不可用
     */
    private boolean checkPhoneValid(boolean skipCheck) {
        boolean phoneValid;
        // The input is trimmed first. An empty value shows "手机号不能为空" and a Checker failure shows
        // "手机号不合法". A pass hides the message but keeps its space, because it uses INVISIBLE.
        String phone = mEtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            phoneValid = false;
            if (!skipCheck) {
                mTvPhoneError.setVisibility(View.VISIBLE);
                mTvPhoneError.setText("手机号不能为空");
            }
        } else {
            if (!Checker.chechPhoneNumberValid(phone)) {
                phoneValid = false;
                if (!skipCheck) {
                    mTvPhoneError.setVisibility(View.VISIBLE);
                    mTvPhoneError.setText("手机号不合法");
                }
            } else {
                phoneValid = true;
                if (!skipCheck) {
                    mTvPhoneError.setVisibility(View.INVISIBLE);
                }
            }
        }

        return phoneValid;
    }

    /**
     * 校验验证码是否可用
     *
     * @param skipCheck 是否跳过UI提示的设置
     * @return true 可用
     * false 不可用
     */
    private boolean checkVercodeValid(boolean skipCheck) {
        boolean vercodeValid;
        String vercode = mEtVercode.getText().toString().trim();

        if (TextUtils.isEmpty(vercode)) {
            vercodeValid = false;
            if (!skipCheck) {
                mTvVercodeError.setVisibility(View.VISIBLE);
                mTvVercodeError.setText("验证码不能为空");
            }
        } else {
            // Only the trimmed length is checked, not the characters: "abcd" passes and "12345"
            // fails.
            if (vercode.length() != 4) {
                vercodeValid = false;
                if (!skipCheck) {
                    mTvVercodeError.setVisibility(View.VISIBLE);
                    mTvVercodeError.setText("验证码不合法");
                }
            } else {
                vercodeValid = true;
                if (!skipCheck) {
                    mTvVercodeError.setVisibility(View.INVISIBLE);
                }
            }
        }

        return vercodeValid;
    }

    /**
     * Reads both fields again and trims them. On success it sets the user's phone, saves it under
     * "mobile" in preferences, posts the coupon event and closes. On failure it only shows the
     * message, so the user can retry.
     */
    private void handleBindPhoneClick() {
        String phone = mEtPhone.getText().toString().trim();
        String vercode = mEtVercode.getText().toString().trim();
        BindPhoneModel.getInstance().bindPhone(phone, vercode, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                ToastUtil.toast("绑定成功");
                // 更新登录用户对象的手机号属性
                UserManager.getInstance().setPhone(phone);
                // 存储手机号到本地
                SpUtil.put(MyApp.getAppContext(), "mobile", phone);
                // 发送绑定成功事件
                EventBus.getDefault().post(new BindPhoneSuccessForCouponEvent());
                //关闭页面
                finish();
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                ToastUtil.toast("绑定失败:" + errMsg);
            }
        });
    }

    /**
     * Requests a code for the trimmed phone; the empty check repeats the caller's check and skips
     * the request. On success it sets the flag and starts the countdown on mTvGetVercode. On
     * failure it only shows the message and leaves the flag as it was.
     */
    private void handleGetVercodeClick() {
        String phone = mEtPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            BindPhoneModel.getInstance().getVercode(phone, new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object result, boolean isRefresh) {
                    mHasGotVercode = true;
                    ToastUtil.toast("获取验证码成功");
                    // Relies on initDatas having built the timer before any click could reach this
                    // point.
                    mCountDownTimerUtils.start();
                }

                @Override
                public void onFailure(String errMsg, boolean isRefresh) {
                    ToastUtil.toast("获取验证码失败:" + errMsg);
                }
            });
        }
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        // Clears the title and sets the back icon before passing the toolbar to
        // setSupportActionBar.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.icon_back_gray);
        setSupportActionBar(mToolbar);
        // 设置点击Toolbar左边按钮的监听
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送绑定手机号取消事件
                EventBus.getDefault().post(new BindPhoneCancelEvent());
                finish();
            }
        });
    }

    private void initDatas() {
        if (mCountDownTimerUtils == null) {
            // Built with 60000 and 1000 on the get-code view; the two drawables below set its
            // normal and pressed backgrounds.
            mCountDownTimerUtils = new CountTimeUtil(60000, 1000, mTvGetVercode);
            mCountDownTimerUtils.setNormalBackgroundRes(R.drawable.shape_register_btn_get_vercode_bg_enable);
            mCountDownTimerUtils.setPressedBackgroundRes(R.drawable.shape_register_btn_get_vercode_bg_disable);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives -1. Only 2 and 3 change the description, and 3 also hides
            // mTvNotice; any other value keeps the layout's own text.
            mPageFrom = intent.getIntExtra("page_from", -1);
            if (mPageFrom == 2) {
                // 用户发布的时候
                mTvDesc.setText("发布信息必须绑定手机号");
            } else if (mPageFrom == 3) {
                // Q币提现的时候
                mTvDesc.setText("Q币提现需要绑定手机信息");
                mTvNotice.setVisibility(View.GONE);
            }
        }
    }

    // ↑- - - - - - - - - - - - - - - - - - - - - - - - - - - - 相关初始化方法 - - - - - - - - - - - - - - - - - - - - - - - - - - - - - ↑

    // ↓- - - - - - - - - - - - - - - - - - - - - - - - - - - - 相关事件 - - - - - - - - - - - - - - - - - - - - - - - - - - - - - ↓

    @Override
    public void onBackPressed() {
        // 发送绑定手机号取消事件
        EventBus.getDefault().post(new BindPhoneCancelEvent());
        // The cancel event is posted before the default back handling closes the screen, the same
        // as on the toolbar path.
        super.onBackPressed();
    }

    // ↑- - - - - - - - - - - - - - - - - - - - - - - - - - - - 相关事件 - - - - - - - - - - - - - - - - - - - - - - - - - - - - - ↑
}
