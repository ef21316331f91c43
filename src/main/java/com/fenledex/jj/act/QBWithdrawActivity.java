/*
 * Screen for withdrawing an earned reward balance to a QQ account: on start it asks a presenter to
 * check whether the user's phone is bound and to load the reward records and total, and the
 * presenter reports back through the three view callbacks at the end. The withdraw button reads
 * the displayed total and the typed QQ number, then either submits the withdrawal or sends the
 * user to bind a phone first, depending on mCheckMobileStatus and mChecked. A phone-bound event
 * from EventBus sets mChecked and replays the button click, so the withdrawal continues after
 * binding. Touch dispatch hides the keyboard when the user taps outside the QQ field.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.adapter.QbInfoListAdapter;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.QbWithdrawResult;
import com.fenledex.jj.bean.UploadAnswer;
import com.fenledex.jj.bean.UploadAnswerListBean;
import com.fenledex.jj.event.BindPhoneSuccessForCouponEvent;
import com.fenledex.jj.presener.IQBWithdrawPresenter;
import com.fenledex.jj.presener.QBWithdrawPresenter;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IQBWithdrawView;
import com.taltetia.common.parent.utils.UserManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QBWithdrawActivity extends BaseActivityAdapter implements IQBWithdrawView {

    private IQBWithdrawPresenter mPresenter;
    @BindView(R.id.withdraw_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.withdraw_tv_qb_sum)
    TextView mTvQbSum;
    @BindView(R.id.withdraw_et_qq)
    EditText mEtQq;
    @BindView(R.id.withdraw_tv_tixian)
    TextView mTvTixian;
    @BindView(R.id.withdraw_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.withdraw_tv_nodate)
    TextView mTvNodate;
    private InputMethodManager mInputMethodManager;
    private QbInfoListAdapter mAdapter;
    private ProgressDialog mProgressDialog;

    /**
     * Set to true only by bindPhoneSuccess; once true, the withdraw click skips every phone-bind
     * check.
     */
    private boolean mChecked = false;
    /**
     * Written by checkMobileResult, and reset to -2 by the withdraw click before a retried check.
     */
    private int mCheckMobileStatus = -2; // 0 未绑定 1绑定了手机号 -1检查出错  -2正在检查

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_qbwithdraw;
    }

    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.withdraw_toolbar);
        mTvQbSum = findViewById(R.id.withdraw_tv_qb_sum);
        mEtQq = findViewById(R.id.withdraw_et_qq);
        mTvTixian = findViewById(R.id.withdraw_tv_tixian);
        mRecyclerView = findViewById(R.id.withdraw_rv);
        mTvNodate = findViewById(R.id.withdraw_tv_nodate);
    }

    @Override
    protected void initView() {
        initDatas();
        initToolbar();
        initBtns();
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The first call creates the adapter and layout manager; later calls reuse the adapter and
     * only swap in the new list.
     */
    private void initRecyclerView(List<UploadAnswer> answers) {
        if (mAdapter == null) {
            mAdapter = new QbInfoListAdapter();
            mAdapter.setAnswers(answers);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setAnswers(answers);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    /**
     * Only the trimmed length is checked, from 5 to 11 inclusive: "12345" passes, while "1234" and
     * "123456789012" fail; the characters themselves are not checked.
     */
    private boolean qqNumberCheck() {
        String qq = mEtQq.getText().toString().trim();
        if (TextUtils.isEmpty(qq)) {
            return false;
        }
        if (qq.length() < 5 || qq.length() > 11) {
            return false;
        }
        return true;
    }

    private void initBtns() {
        mTvTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sum is parsed from the text set by fetchUploadAnswerListResult, so a click
                // before that data arrives returns silently because the text is empty or not
                // digits.
                String sum = mTvQbSum.getText().toString().trim();
                if (TextUtils.isEmpty(sum)) {
                    return;
                }
                if (!TextUtils.isDigitsOnly(sum)) {
                    return;
                }
                int count = Integer.parseInt(sum);
                // After a successful withdrawal the text is set to "0", so a second tap shows this
                // toast until the list is reloaded.
                if (count <= 0) {
                    ToastUtil.toast("可提现金额为0,暂不可提现!");
                    return;
                }
                if (!qqNumberCheck()) {
                    ToastUtil.toast("QQ号码不合法,请重新输入");
                    return;
                }
                //检查一下是否登陆  或者是否绑定了
                if (mChecked || mCheckMobileStatus == 1) {
                    if (mPresenter != null) {
                        showProgressDialog("正在提交提现请求...");
                        String qq = mEtQq.getText().toString().trim();
                        mPresenter.withdrawQb(qq);
                    }
                    return;
                }

                // A missing local phone or a server status of 0 opens the bind screen; binding
                // there later posts the event handled by bindPhoneSuccess.
                if (TextUtils.isEmpty(UserManager.getInstance().getPhone()) || mCheckMobileStatus == 0) {
                    Intent intent = new Intent(QBWithdrawActivity.this, BindPhoneSpecialActivity.class);
                    intent.putExtra("page_from", 3);
                    startActivity(intent);
                } else if (mCheckMobileStatus == -2) {
                    ToastUtil.toast("正在验证手机号中...");
                } else if (mCheckMobileStatus == -1) {
                    if (NetUtil.isNetworkConnected()) {
                        if (mPresenter != null) {
                            // Marking the check as in progress makes repeated taps show the
                            // "verifying" toast instead of firing more checks until
                            // checkMobileResult arrives.
                            mCheckMobileStatus = -2;
                            mPresenter.checkMobile(UserManager.getInstance().getPhone());
                        }
                    } else {
                        ToastUtil.toast("检查失败,请检查网络!");
                    }
                }
            }
        });


        // Tapping the field turns focus back on, since dispatchTouchEvent turns it off after any
        // tap outside.
        mEtQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mEtQq.setFocusable(true);
                mEtQq.setFocusableInTouchMode(true);
                mEtQq.requestFocus();
                mEtQq.findFocus();
                mInputMethodManager.showSoftInput(mEtQq, 2);
            }
        });

    }

    /**
     * On ACTION_DOWN the touch point is compared with the field's bounds in window coordinates;
     * the comparisons are strict, so a tap exactly on an edge counts as outside. The event is
     * always passed on to super, so other views still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getCurrentFocus();
            int[] location = new int[]{0, 0};
            mEtQq.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + mEtQq.getHeight();
            int right = left + mEtQq.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
            } else {
                mEtQq.setFocusable(false);
                mEtQq.clearFocus();
                if (mInputMethodManager.isActive()) {
                    mInputMethodManager.hideSoftInputFromWindow(mEtQq.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * When result is null or a field is empty, the dialog keeps the text from the layout for that
     * view.
     */
    private void showWithdrawSuccessDialog(QbWithdrawResult result) {
        View view = getLayoutInflater().inflate(R.layout.dialog_qb_withdraw_success, null);

        TextView mTvDesc = view.findViewById(R.id.desc);
        TextView mTvGroupQQ = view.findViewById(R.id.dialog_qb_withdraw_success_tv_add_group);
        TextView mTvKnow = view.findViewById(R.id.dialog_qb_withdraw_success_tv_know);

        if (result != null) {
            if (!TextUtils.isEmpty(result.note)) {
                mTvDesc.setText(result.note);
            }
            if (!TextUtils.isEmpty(result.qqgroup)) {
                mTvGroupQQ.setText(result.qqgroup);
            }
        }
        // The dialog is created before the button listener is set because the listener has to
        // capture it to dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        mTvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Runs on the main thread and replays the withdraw click; because mChecked is now true, the
     * click goes straight to submission if the sum and QQ number are valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindPhoneSuccess(BindPhoneSuccessForCouponEvent event) {
        mChecked = true;
        if (mTvTixian != null) {
            mTvTixian.performClick();
        }
    }


    /**
     * Both requests start here; mCheckMobileStatus stays -2 until checkMobileResult arrives, so an
     * early withdraw tap shows the verifying toast. The registration check keeps a second call
     * from registering twice.
     */
    private void initDatas() {
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = new QBWithdrawPresenter();
        mPresenter.attachView(this);
        mPresenter.checkMobile(UserManager.getInstance().getPhone());
        mPresenter.fetchUploadAnswerList();
        String qq = "";
        if (!TextUtils.isEmpty(qq)) {
            mEtQq.setText(qq);
            mEtQq.setSelection(0);
        }
    }

    /**
     * mPresenter is set to null after detaching, so the null checks in the click handler and in
     * withdrawQbResult skip any further requests.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    /**
     * A single dialog is reused: later calls only replace the message and show it if it is hidden.
     */
    private ProgressDialog showProgressDialog(String desc) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(desc);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        return mProgressDialog;
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * On success the status takes the server's bindStatus; on failure it becomes -1, which the
     * withdraw click handles by retrying the check when the network is up.
     */
    @Override
    public void checkMobileResult(boolean isSuccess, String errMsg, Integer bindStatus) {
        if (isSuccess) {
            mCheckMobileStatus = bindStatus;
        } else {
            mCheckMobileStatus = -1;
        }
    }

    /**
     * The total is shown as its plain string form, which the withdraw click later parses; a null
     * or empty record list shows the no-data view, and the list is still passed to the adapter.
     */
    @Override
    public void fetchUploadAnswerListResult(boolean isSuccess, String errMsg, UploadAnswerListBean bean) {
        if (isSuccess) {
            initRecyclerView(bean.books);
            mTvQbSum.setText(bean.award_total + "");
            if (bean.books == null || bean.books.size() == 0) {
                mTvNodate.setVisibility(View.VISIBLE);
            } else {
                mTvNodate.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.toast("请求失败:" + errMsg);
        }
    }

    /**
     * The progress dialog is dismissed before both outcomes. On success the displayed sum is
     * zeroed at once and the list and total are fetched again.
     */
    @Override
    public void withdrawQbResult(boolean isSuccess, String errMsg, QbWithdrawResult result) {
        dismissProgressDialog();
        if (isSuccess) {
            ToastUtil.toast("申请提现成功!");
            mTvQbSum.setText("0");
            showWithdrawSuccessDialog(result);
            if (mPresenter != null) {
                mPresenter.fetchUploadAnswerList();
            }
        } else {
            ToastUtil.toast("申请失败:" + errMsg);
        }
    }
}
