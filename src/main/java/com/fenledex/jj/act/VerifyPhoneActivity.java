/*
 * Screen where the user types a verification code. The verify button is enabled only while the
 * field holds exactly 4 characters. Tapping it with 4 characters posts a
 * BindPhoneSuccessForCouponEvent on the default EventBus. No network call or navigation follows.
 */
package com.fenledex.jj.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.event.BindPhoneSuccessForCouponEvent;
import com.taltetia.common.parent.utils.UserManager;

import org.greenrobot.eventbus.EventBus;

public class VerifyPhoneActivity extends BaseActivityAdapter {
    @BindView(R.id.verify_phone_toolbar) Toolbar mToolbar;
    @BindView(R.id.verify_phone_tv_notice) TextView mTvNotice;
    @BindView(R.id.verify_phone_tv_vercode_status) TextView mTvVercodeStatus;
    @BindView(R.id.verify_phone_et_vercode) EditText mEtVercode;
    @BindView(R.id.verify_phone_tv_verify) TextView mTvVerify;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_verify_phone;
    }

    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.verify_phone_toolbar);
        mTvNotice = findViewById(R.id.verify_phone_tv_notice);
        mTvVercodeStatus = findViewById(R.id.verify_phone_tv_vercode_status);
        mEtVercode = findViewById(R.id.verify_phone_et_vercode);
        mTvVerify = findViewById(R.id.verify_phone_tv_verify);
    }

    @Override
    protected void initView() {
        // initDatas runs before initBtns, so any data it loaded would be ready before the
        // listeners exist.
        initDatas();
        initBtns();
    }

    private void initBtns() {
        //初始化校验码框的事件
        mEtVercode.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean allow = false;
                // Counts characters, not digits: any 4 characters enable the button, while 3 or 5
                // disable it. For example, typing a fifth character disables it again.
                if (mEtVercode.length() == 4) {
                    allow = true;
                }
                if(allow){
                    mTvVerify.setEnabled(true);
                }else{
                    mTvVerify.setEnabled(false);
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

        //初始化校验按钮的事件
        mTvVerify.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Repeats the length rule at click time, so a tap with any other length posts
                // nothing.
                if(mEtVercode.length() != 4 ){
                    return;
                }
                String mobilePhone = UserManager.getInstance().getPhone();
                String smsCode = mEtVercode.getText().toString().trim();
                // Posts a fresh event to any subscribers of the default bus. The activity itself
                // stays open afterwards.
                EventBus.getDefault().post(new BindPhoneSuccessForCouponEvent());
            }
        });
    }

    private void initDatas() {

    }
}
