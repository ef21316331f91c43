/*
 * Shown after an answer upload to collect the user's QQ number. Skip simply closes the screen.
 * Commit checks the input, sends it through the HTTP service off the main thread behind a progress
 * dialog, and handles the reply on the main thread. On a zero result code it stores the number
 * locally under the key "qq" and closes; otherwise it shows the server's message.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UploadAnswerSuccessActivity extends BaseActivityAdapter {

    @BindView(R.id.upload_answer_success_tv_skip)
    TextView mTvSkip;
    @BindView(R.id.upload_answer_success_et_qq)
    EditText mEtQQNumber;
    @BindView(R.id.upload_answer_success_tv_commit)
    TextView mTvCommit;

    private int mBookId;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_upload_answer_success;
    }

    @Override
    protected void initViewBinder() {
        mTvSkip = (TextView) findViewById(R.id.upload_answer_success_tv_skip);
        mEtQQNumber = (EditText) findViewById(R.id.upload_answer_success_et_qq);
        mTvCommit = (TextView) findViewById(R.id.upload_answer_success_tv_commit);
    }

    @Override
    protected void initView() {
        initDatas();
        initViews();
    }

    private void initViews() {
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed input must be non-empty and at least 5 characters. A 4-character
                // entry is rejected, while a 5-character one is sent.
                String qq = mEtQQNumber.getText().toString().trim();
                if (TextUtils.isEmpty(qq)) {
                    ToastUtil.toast("QQ号码不能为空");
                    return;
                }
                if (qq.length() < 5) {
                    ToastUtil.toast("QQ号码必须大于5位");
                    return;
                }
                commitQQNumber(qq);
            }
        });
    }

    /**
     * Single dialog reused across commits; showProgressDialog creates it on first use and shows it
     * only when it is not already visible.
     */
    private ProgressDialog mDialog;

    private ProgressDialog showProgressDialog(String desc) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        mDialog.setMessage(desc);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        return mDialog;
    }

    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread, so the dialog and
     * toasts are handled safely from the callbacks. The dialog is closed on both the error and the
     * reply path.
     */
    private void commitQQNumber(final String qqNumber) {
        showProgressDialog("正在提交中...");
        HttpManagerNew.getInstance().getHttpService().setQQNumber(qqNumber)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    // A transport failure closes the dialog and keeps the screen open, so the user
                    // can retry.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast("设置失败:请检查网络");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                        dismissProgressDialog();
                        // Code 0 means the server accepted the number. Only then is it saved under
                        // the key "qq" and the screen closed; any other code shows the server's
                        // message and keeps the input.
                        if (objectNewApiBaseEntity.getCode() == 0) {
                            ToastUtil.toast("QQ设置成功");
                            SpUtil.put(MyApp.getAppContext(),"qq",qqNumber);
                            finish();
                        } else {
                            ToastUtil.toast("设置失败:" + objectNewApiBaseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void initDatas() {

    }
}
