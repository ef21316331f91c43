/*
 * One screen that either turns the parent lock on or turns it off through AppLockManager. At click
 * time the commit button checks whether the lock is already enabled. If it is, the entered
 * password is checked and the lock is cleared. If it is not, both fields must match and the lock
 * is set. The page type from the intent only changes which views and labels show. Both successful
 * outcomes post a ParentLockStatusChangedEvent with the new status and close the screen.
 */
package com.fenledex.jj.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.event.ParentLockStatusChangedEvent;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.other.AppLockManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 家长锁
 */
public class ParentLockActivity extends BaseActivityAdapter {

    @BindView(R.id.parent_lock_toolbar_title)
    TextView   mTvTitle;
    @BindView(R.id.parent_lock_et_password)
    EditText   mEtPassword;
    @BindView(R.id.parent_lock_tv_commit)
    TextView   mTvCommit;
    @BindView(R.id.parent_lock_ll_second)
    LinearLayout mLlSecond;
    @BindView(R.id.parent_lock_et_password2)
    EditText   mEtPassword2;
    @BindView(R.id.parent_lock_toolbar_iv_back)
    View       mVBack;
    @BindView(R.id.parent_lock_tv_desc)
    TextView   mVDesc;
    @BindView(R.id.parent_lock_tv_pw_rule)
    View       mVPwRule;
    @BindView(R.id.parent_lock_v_notice)
    View       mVNotice;
    @BindView(R.id.parent_lock_iv_clean_password)
    View       mVCleanPassword;
    @BindView(R.id.parent_lock_iv_clean_password2)
    View       mVCleanPassword2;

    /**
     * 密码存储key
     */
    public static final String PASSWORD = "password_parent_lock";
    public static final  String PASSWORD_SETTING_TIME = "password_setting_time";

    /**
     * Intent extra key holding one of the PAGE_TYPE_* values. initDatas reads it.
     */
    public static final String PAGE_TYPE = "page_type";
    @Deprecated
    public static final int PAGE_TYPE_SET = 1;
    @Deprecated
    public static final int PAGE_TYPE_UNSET = 2;
    public static final int PAGE_TYPE_LOCK_FUNC = 3;//打开父锁功能
    /**
     * STATUS_LOCKED and STATUS_UNLOCKED are the values carried by ParentLockStatusChangedEvent
     * when the lock is set or cleared.
     */
    public static final String LOCK_STATUS = "lock_status";
    public static final int STATUS_LOCKED = 1;//已开启父锁功能
    public static final int STATUS_UNLOCKED = 2;//已关闭父锁功能

    private int mPageType;

    /**
     * The FLAG_FROM_* values are meant to be passed under this intent key to say which screen
     * opened this one.
     */
    public static final  String FLAG             = "flag";
    public static final  int    FLAG_FROM_RECHAGE_WEBVIEW = 1;
    public static final int FLAG_FROM_BROWER_FRAGMENT = 2;
    public static final int FLAG_FROM_ANSWER2 = 3;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_parent_lock;
    }

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.parent_lock_toolbar_iv_back);
        mTvTitle = findViewById(R.id.parent_lock_toolbar_title);
        mEtPassword = findViewById(R.id.parent_lock_et_password);
        mTvCommit = findViewById(R.id.parent_lock_tv_commit);
        mLlSecond = findViewById(R.id.parent_lock_ll_second);
        mEtPassword2 = findViewById(R.id.parent_lock_et_password2);

        mVDesc = findViewById(R.id.parent_lock_tv_desc);
        mVPwRule = findViewById(R.id.parent_lock_tv_pw_rule);
        mVNotice = findViewById(R.id.parent_lock_v_notice);

        mVCleanPassword = findViewById(R.id.parent_lock_iv_clean_password);
        mVCleanPassword2 = findViewById(R.id.parent_lock_iv_clean_password2);
    }

    @Override
    protected void initView() {
        initImmersionBar();
        initViews();
        initDatas();
    }

    private void initViews() {
        initToolbar();
        initCommitBtn();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initCommitBtn() {
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the checker reports a click that came too soon after the last one, the
                // click is ignored.
                if (FastClickChecker.check()) {
                    return;
                }
                // Both inputs are trimmed, so a field holding only spaces counts as empty, and "
                // 1234 " is treated as "1234".
                String password = mEtPassword.getText().toString().trim();
                String password2 = mEtPassword2.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.toastCS("密码不能为空", false);
                    return;
                }

                // The lock state is read again at click time rather than taken from the page type.
                // The same button therefore clears the lock whenever one is enabled, even on a
                // page opened with PAGE_TYPE_SET.
                if (AppLockManager.getInstance().appLockEnabled()) {
                    //关闭
                    if (AppLockManager.getInstance().passwordCorrect(password)) {
                        AppLockManager.getInstance().clearAppLock(password, new OnRequestListener<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                ToastUtil.toastCS("关闭家长锁成功!", true);
                                EventBus.getDefault().post(new ParentLockStatusChangedEvent(STATUS_UNLOCKED));
                                finish();
                            }

                            @Override
                            public void onFailure(String error) {
                                ToastUtil.toastCS("关闭家长锁失败:" + error, false);
                            }
                        });
                    } else {
                        ToastUtil.toastCS("密码不正确", false);
                    }
                } else {
                    //开启
                    if (TextUtils.isEmpty(password2)) {
                        ToastUtil.toastCS("密码不能为空", false);
                        return;
                    }
                    if (!TextUtils.equals(password, password2)) {
                        ToastUtil.toastCS("两次密码不一致", false);
                        return;
                    }
                    AppLockManager.getInstance().setAppLock(password, new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            EventBus.getDefault().post(new ParentLockStatusChangedEvent(STATUS_LOCKED));
                            ToastUtil.toastCS("设置家长锁成功!", true);
                            finish();
                        }

                        @Override
                        public void onFailure(String error) {
                            ToastUtil.toastCS("设置家长锁失败:" + error, false);
                        }
                    });
                }
            }
        });

        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                // INVISIBLE rather than GONE keeps the clear icon's space in the layout, so the
                // field does not shift when focus changes.
                mVCleanPassword.setVisibility(isFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
        mVCleanPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtPassword.setText("");
            }
        });

        mEtPassword2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                mVCleanPassword2.setVisibility(isFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
        mVCleanPassword2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtPassword2.setText("");
            }
        });
    }

    private void savePassword() {
    }

    private boolean lockFuncEnable() {
        return true;
    }

    private void initToolbar() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //初始化页面内容
    private void initDatas() {
        // With no extra, the value defaults to PAGE_TYPE_SET, which leaves the layout as inflated.
        // PAGE_TYPE_UNSET hides the confirmation row. Any other value, such as
        // PAGE_TYPE_LOCK_FUNC, falls to default and sets up the labels and rows to match the
        // current lock state.
        mPageType = getIntent().getIntExtra(PAGE_TYPE, PAGE_TYPE_SET);
        switch (mPageType) {
            case PAGE_TYPE_SET:
                break;
            case PAGE_TYPE_UNSET:
                mLlSecond.setVisibility(View.GONE);
                break;
            default:
                // When the lock is already on, only one password field is shown with a "close"
                // button. Otherwise the rules, the notice and the confirmation field are shown for
                // setting a new password.
                if (AppLockManager.getInstance().appLockEnabled()) {
                    //关闭
                    mTvCommit.setText("关闭");
                    mVDesc.setText("请输入密码解锁");
                    mVPwRule.setVisibility(View.GONE);
                    mVNotice.setVisibility(View.GONE);
                    mLlSecond.setVisibility(View.GONE);
                } else {
                    //打开
                    mTvCommit.setText("开启");
                    mVPwRule.setVisibility(View.VISIBLE);
                    mVNotice.setVisibility(View.VISIBLE);
                    mLlSecond.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
