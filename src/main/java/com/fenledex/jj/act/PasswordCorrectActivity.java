/*
 * Lets a user set a new password: numble and vCode arrive as intent extras, and the entered
 * password is checked locally, hashed and sent with them to resetPassword. On success the caller
 * gets RESULT_OK and the screen finishes. The immflag field links keyboard handling: focusing the
 * password box shows the keyboard and sets it, and the next touch on the toolbar, submit button or
 * root moves focus to the root, which hides the keyboard. onDestroy clears references to this
 * activity from InputMethodManager fields by reflection.
 */
package com.fenledex.jj.act;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.UrlImageUtils;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

public class PasswordCorrectActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.ntb)
    NormalToolBar ntb;
    @BindView(R.id.re_psw)
    EditText rePsw;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.mes_user)
    TextView mesUser;
    @BindView(R.id.root)
    RelativeLayout root;

    private String numble;
    private String vCode;
    /**
     * Letters and digits only, at least eight, neither all digits nor all letters: "abc12345"
     * matches, "12345678" and "abcdefgh" do not.
     */
    private String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,}$";
    private InputMethodManager imm;
    private boolean immflag;

    @Override
    protected void initViewBinder() {
        root = (RelativeLayout) findViewById(R.id.root);
        ntb = (NormalToolBar) findViewById(R.id.ntb);
        rePsw = (EditText) findViewById(R.id.re_psw);
        commit = (TextView) findViewById(R.id.commit);
        mesUser = (TextView) findViewById(R.id.mes_user);
    }

    /**
     * Checks run in order, so "abc1" gets the length message, and "abcdefgh" or "abc1234!" gets
     * the letters-and-digits message because the regex rejects them.
     */
    private boolean checkRegisterPasswordValid(EditText edtPassword) {
        String password = edtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.toast("密码不能为空!");
            return false;
        } else if (password.length() < 8) {
            ToastUtil.toast("密码长度必须在8位以上!");
            return false;
        } else if (!password.matches(regex)) {
            ToastUtil.toast("密码必须同时包含字母和数字!");
            return false;
        }
        return true;
    }


    @Override
    protected void initView() {
        setSupportActionBar(ntb);
        ntb.setOnTouchListener(this);
        commit.setOnTouchListener(this);
        root.setOnTouchListener(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //进入该activity时，让屏幕上的组件失去焦点
        rootReuqestFocus();
        Intent intent = getIntent();
        numble = intent.getStringExtra("numble");
        vCode = intent.getStringExtra("vCode");
        ntb.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PasswordCorrectActivity.this.finish();
            }
        });
        // Gaining focus shows the keyboard and hides mesUser; losing focus, as when onTouch moves
        // focus to root, hides the keyboard.
        rePsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    immflag = true;
                    imm.showSoftInput(rePsw, 0);
                    mesUser.setText("");
                    mesUser.setVisibility(View.INVISIBLE);

                } else {
                    //隐藏软键盘
                    immflag = false;
                    imm.hideSoftInputFromWindow(rePsw.getWindowToken(), 0);
                    resetEtState();
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickChecker.check()) {
                    return;
                }
                String pwd = rePsw.getText().toString().trim();
                if (checkRegisterPasswordValid(rePsw)) {
                    // Disabled so a second submit cannot start while the request runs; only the
                    // error path re-enables it, since success finishes the screen.
                    commit.setEnabled(false);
                    String md5pwd;
                    try {
                        md5pwd = UrlImageUtils.md5(pwd);
                    } catch (Exception e) {
                        md5pwd = pwd;
                    }
                    HttpManagerNew.getInstance().getHttpsService().resetPassword(numble, vCode, md5pwd)
                            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonSubscriber<Object>() {

                                @Override
                                protected void error(Throwable t) {
                                    commit.setEnabled(true);
                                    ToastUtil.showToast(PasswordCorrectActivity.this, "重设密码失败");
                                }

                                @Override
                                protected void success(Object s) {
                                    Intent intent1 = new Intent(PasswordCorrectActivity.this, CorrectPassowrdActivity.class);
                                    // Must precede finish so the caller receives RESULT_OK.
                                    setResult(RESULT_OK, intent1);
                                    ToastUtil.showToast(PasswordCorrectActivity.this, "重设密码成功");
                                    PasswordCorrectActivity.this.finish();

                                }
                            });


                }

            }
        });

    }

    //设置全局布局可以获取焦点
    private void rootReuqestFocus() {
        // The root must be focusable in touch mode to take focus from the EditText.
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.requestFocusFromTouch();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Deprecated
    private void resetEtState() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void checkedConnStatesFail() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_password_correct;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the touch, so the first tap on commit while the keyboard is up
        // only hides it and does not click.
        if (immflag) {
            rootReuqestFocus();
            immflag = false;
            return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fixInputMethodManagerLeak(PasswordCorrectActivity.this);
    }

    /**
     * For each listed field that holds a View, it nulls the field when the view belongs to
     * destContext.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (null == destContext) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return;
        }

        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;

        for (String param : arr) {
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }

                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View vGet = (View) obj_get;
                    if (vGet.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        // A view from another context ends the whole method, leaving later fields
                        // unchecked.
                        return;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


}
