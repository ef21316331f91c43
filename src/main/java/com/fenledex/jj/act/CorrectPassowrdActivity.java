/*
 * Collects a phone number and a verification code before a password reset. The capture button
 * requests a code and starts a countdown, and the commit button checks the code through
 * LoginModel; on success it opens PasswordCorrectActivity with both values and closes this screen.
 * The touch, focus, editor and back-press callbacks share imm, immFlag and index: the keyboard is
 * shown when an edit field gains focus and hidden by moving focus to the root layout. initView
 * sets imm and wires every listener, so it must run before any of those callbacks.
 */
package com.fenledex.jj.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.event.ResetPswSuccEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.LoginModel;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.CountTimeUtil;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.MyEditView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
校正密码界面
 */
public class CorrectPassowrdActivity extends BaseActivity implements View.OnTouchListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, MyEditView.EtBackPressListener {
    @BindView(R.id.ntb)
    NormalToolBar ntb;
    @BindView(R.id.num)
    MyEditView num;
    @BindView(R.id.capture)
    TextView capture;
    @BindView(R.id.vcode)
    MyEditView vcode;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Created anew after each successful code request; onDestroy cancels it only while its flag is
     * set.
     */
    private CountTimeUtil mCountDownTimerUtils;//验证码倒计时

    //记录焦点edittext切换标示
    private int index = -1;
    /**
     * Assigned in initView; onTouch, onFocusChange and the close step all call it without a null
     * check.
     */
    private InputMethodManager imm;
    private boolean immFlag;//键盘是否弹出标志


    /**
     * The three network callbacks are empty, so connectivity changes have no effect on this
     * screen.
     */
    @Override
    protected void checkedConnStatesFail() {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_correct_password;
    }

    @Override
    protected void initViewBinder() {
        // Looks up the same views that the annotations above bind, assigning each field directly
        // by id.
        ntb = (NormalToolBar) findViewById(R.id.ntb);
        num = (MyEditView) findViewById(R.id.num);
        capture = (TextView) findViewById(R.id.capture);
        vcode = (MyEditView) findViewById(R.id.vcode);
        commit = (TextView) findViewById(R.id.commit);
        root = (RelativeLayout) findViewById(R.id.root);
        tv = (TextView) findViewById(R.id.tv);
    }

    @Override
    protected void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Gives the root layout focus at start, so neither edit field holds focus or raises the
        // keyboard when the screen opens.
        rootRequestLayout();
        // Each listed view hides an open keyboard when touched, through onTouch.
        ntb.setOnTouchListener(this);
        commit.setOnTouchListener(this);
        root.setOnTouchListener(this);
        tv.setOnTouchListener(this);
        capture.setOnTouchListener(this);
        ntb.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String numble = num.getText().toString();
                if (TextUtils.isEmpty(numble)) {
                    ToastUtil.showToast(CorrectPassowrdActivity.this, "电话号码不能为空");
                } else {
                    //判断电话号码格式不对
                    if (numble.length() != 11) {
                        ToastUtil.showToast(CorrectPassowrdActivity.this, "电话号码格式错误");
                    } else {
                        // Disabled before the request so repeated taps cannot send more requests;
                        // only the error path or the countdown's finish callback makes it
                        // clickable again.
                        capture.setClickable(false);
                        HttpManagerNew.getInstance().getHttpService().verifyCode2(LoginModel.encrypt(numble, "2")).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).

                                subscribe(new CommonSubscriber<Object>() {
                                    @Override
                                    protected void error(Throwable e) {
                                        capture.setClickable(true);
                                        ToastUtil.toast(e.getMessage());
                                    }

                                    @Override
                                    protected void success(Object o) {
                                        //倒计时验证码
                                        mCountDownTimerUtils = new CountTimeUtil(60000, 1000, capture);
                                        mCountDownTimerUtils.setAfterFinish(new CountTimeUtil.AfterFinish() {
                                            @Override
                                            public void afterFinish() {
                                                capture.setClickable(true);
                                            }
                                        });
                                        mCountDownTimerUtils.start();
                                    }
                                });
                    }
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result means the click came too soon after the previous one, and it is
                // ignored.
                if (FastClickChecker.check()) {
                    return;
                }
                final String numble = num.getText().toString();
                final String vCode = vcode.getText().toString();
                if (TextUtils.isEmpty(numble) || TextUtils.isEmpty(vCode)) {
                    ToastUtil.showToast(CorrectPassowrdActivity.this, "号码或者验证码不能为空");
                } else {
                    //判断电话号码格式不对
                    if (numble.length() != 11) {
                        ToastUtil.showToast(CorrectPassowrdActivity.this, "号码格式不对");
                    } else {
                        // The request is only made when both fields are non-empty and the number
                        // is 11 characters long.
                        LoginModel.checkVercode(2, numble, vCode, new OnRequestListener<Object>() {

                            @Override
                            public void onSuccess(Object result, boolean isRefresh) {
                                tendToPasswordCorrectActivity(numble, vCode);
                            }

                            @Override
                            public void onFailure(String errMsg, boolean isRefresh) {
                                ToastUtil.toast("验证码错误");
                                // Clearing the field makes the user type the code again instead of
                                // resubmitting the rejected one.
                                vcode.setText("");
                            }
                        });
                    }
                }
            }
        });
        num.setOnFocusChangeListener(this);
        vcode.setOnFocusChangeListener(this);

        num.setOnEditorActionListener(this);
        vcode.setOnEditorActionListener(this);
        num.setmEtBackPressListener(this);
        vcode.setmEtBackPressListener(this);
    }

    //设置焦点rootview获取
    private void rootRequestLayout() {
        // Both focusable flags are set so that requestFocus and requestFocusFromTouch can take
        // focus away from an edit field, which then reports a focus loss through onFocusChange.
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.requestFocusFromTouch();
    }

    /**
     * 请设置新密码
     *
     * @param numble 号码
     * @param vCode  验证码
     */
    private void tendToPasswordCorrectActivity(String numble, String vCode) {
        // The number and code go along as the extras "numble" and "vCode"; finish then removes
        // this screen from the back stack.
        Intent intent2psconrect = new Intent(this, PasswordCorrectActivity.class);
        intent2psconrect.putExtra("numble", numble);
        intent2psconrect.putExtra("vCode", vCode);
        startActivity(intent2psconrect);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only for request code 1 with RESULT_OK; any other result leaves it
        // open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //如果键盘弹出，点击其他地方隐藏键盘
        if (immFlag) {
            // Taking focus for the root first normally makes the focused field report a focus
            // loss, so the keyboard gets hidden there. The index branches below act only if index
            // still names a field.
            rootRequestLayout();
            if (index == 0) {
                imm.hideSoftInputFromWindow(num.getWindowToken(), 0);
            } else if (index == 1) {
                imm.hideSoftInputFromWindow(vcode.getWindowToken(), 0);
            }
            immFlag = false;
            index = -1;
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its click.
        return false;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // index records which field owns the keyboard: 0 for num and 1 for any other view, which
        // in this screen means vcode.
        if (hasFocus) {
            immFlag = true;
            imm.showSoftInput(v, 0);
            if (v.getId() == R.id.num) {
                index = 0;
            } else {
                index = 1;
            }
        } else {
            immFlag = false;
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            index = -1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimerUtils != null) {
            // Cancels only while the countdown's flag is set; a finished or never-started
            // countdown is left alone.
            if (mCountDownTimerUtils.flag) {
                mCountDownTimerUtils.cancel();
            }
        }
        //解决内存泄漏问题
        fixInputMethodManagerLeak(this);
    }

    /**
     * 某些机型上输入框获取焦点，进入二级页面，二级页面finish后会发生内存泄露
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // These private fields of InputMethodManager are read by reflection. A field that does not
        // exist on the running platform throws inside the try, and the loop moves on to the next
        // name.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // null and non-View values are skipped. A View from this activity's context is
                // cleared, and the first View from another context ends the loop, so another
                // screen's references are left as they are.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Next moves focus to the root layout and not to the following field, so the field loses
        // focus and the keyboard closes. Returning true consumes every action, so the default
        // editor handling never runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            rootRequestLayout();
        }
        return true;
    }

    //订阅修改密码成功事件，则关闭此页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResetPswSuccEvent event) {
        // Whether this is called depends on registration with EventBus, which is done outside this
        // class; when delivered, it runs on the main thread.
        finish(); // 重置密码成功
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void backPress() {
        // Called when MyEditView reports a back press, which removes focus from the field so that
        // onFocusChange hides the keyboard and resets index.
        rootRequestLayout();
    }
}
