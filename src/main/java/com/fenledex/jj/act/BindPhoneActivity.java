/*
 * Lets the user enter a phone number, request a verification code for it, and bind that number to
 * the account through the HTTP service. The capture button requests the code and starts a shared
 * countdown. The commit button validates the input and calls handleBindPhone. On success, that
 * method updates the user record, returns result code 18 with the number and posts
 * BindPhoneSuccessEvent. If the stored "has_bound_phone" flag is still false, it also reports the
 * "bind_phone" task. The focus, touch and editor listeners share immFlag and index, and hide the
 * soft keyboard by moving focus to the root layout.
 */
package com.fenledex.jj.act;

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
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.event.BindPhoneSuccessEvent;
import com.fenledex.jj.event.QingdouTaskHasCompletedEvent;
import com.fenledex.jj.event.ResetPswSuccEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.model.LoginModel;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.CountTimeUtil;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.MyEditView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends BaseActivity implements View.OnTouchListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, MyEditView.EtBackPressListener {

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

	private InputMethodManager imm;
	/**
	 * True while one of the two edit fields has focus and the keyboard is shown; onFocusChange
	 * sets it and onTouch clears it.
	 */
	private boolean immFlag;
	/**
	 * Records which field has focus: 0 for num, 1 for vcode, -1 for neither; onTouch uses it to
	 * pick the window token to hide the keyboard from.
	 */
	private int index = -1;
	/**
	 * Matches eleven digits: a 1, then 3, 4, 5, 7 or 8, then nine more digits. For example,
	 * 13812345678 matches and 12812345678 fails on the second digit. Only commit applies it;
	 * capture only rejects an empty field.
	 */
	public final static String TELREGEX = "^1(3|4|5|7|8)[0-9]\\d{8}$";

	/**
	 * Created on the first successful code request and reused after that; handleBindPhone and
	 * onDestroy check it for null because it may never have been made.
	 */
	private CountTimeUtil mCountDownTimerUtils;

	@Override
    protected void initViewBinder() {
        ntb = (NormalToolBar) findViewById(R.id.ntb);
        num = (MyEditView) findViewById(R.id.num);
        capture = (TextView) findViewById(R.id.capture);
        vcode = (MyEditView) findViewById(R.id.vcode);
        commit = (TextView) findViewById(R.id.commit);
        root = (RelativeLayout) findViewById(R.id.root);
        tv = (TextView) findViewById(R.id.tv);
    }
	/**
	 * Builds the countdown once, on the capture view with 60000 and 1000, and registers
	 * afterFinish to make capture clickable again; later calls only restart the same instance.
	 */
	public void startCountTime(int what, int param) {
		if (mCountDownTimerUtils == null) {
			mCountDownTimerUtils = new CountTimeUtil(60000, 1000, capture);
			mCountDownTimerUtils.setAfterFinish(new CountTimeUtil.AfterFinish() {
				@Override
				public void afterFinish() {
					capture.setClickable(true);
				}
			});
		}
		mCountDownTimerUtils.start();
	}
	@Override
	protected void initView() {
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Gives initial focus to the root so that neither edit field opens with the keyboard up.
		rootRequestLayout();

		// These views all share onTouch, so a tap outside the fields dismisses the keyboard.
		ntb.setOnTouchListener(this);
		commit.setOnTouchListener(this);
		root.setOnTouchListener(this);
		tv.setOnTouchListener(this);
		capture.setOnTouchListener(this);

		ntb.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BindPhoneActivity.this.finish();

			}
		});
		capture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mobile = num.getText().toString();
				if (TextUtils.isEmpty(mobile))
				{
					ToastUtil.showToast(BindPhoneActivity.this, "电话号码不能为空");
				} else
				{
					// Disabled before the request so that repeated taps cannot send more codes. It
					// is re-enabled on an error or a non-zero code. On code 0 it stays disabled
					// until the countdown's afterFinish runs.
					capture.setClickable(false);
					//获取verify_code
					HttpManagerNew.getInstance().getHttpService().verifyCode2(LoginModel.encrypt(mobile,"3"))
							.subscribeOn(Schedulers.io())         // 在 IO 线程进行网络请求
							.unsubscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
								@Override
								public void onCompleted() {
									Logger.d("BindPhoneActivity","onCompleted");
								}
								@Override
								public void onError(Throwable e) {
									Logger.d("BindPhoneActivity","onError-"+e.getMessage());
									ToastUtil.toast(e.getMessage());
									capture.setClickable(true);
								}
								@Override
								public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
									CommonResponseHandler.getInstance().handleTask(objectNewApiBaseEntity);
									Logger.d("BindPhoneActivity","objectNewApiBaseEntity="+objectNewApiBaseEntity);
									// Code 0 counts as sent; any other code makes the button
									// usable again for a retry. The server message is shown in
									// both cases.
									if(objectNewApiBaseEntity.code == 0){
										startCountTime(0, 0);
									}else{
										capture.setClickable(true);
									}
									ToastUtil.toast(objectNewApiBaseEntity.getMsg());
								}
							});
				}
			}
		});
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When FastClickChecker returns true the tap is dropped, so a quick double tap
				// does not start two bind requests.
				if(FastClickChecker.check()){
					return;
				}
				String mobile = num.getText().toString();
				String vericode = vcode.getText().toString();

				if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(vericode)) {
					ToastUtil.showToast(BindPhoneActivity.this, "号码或者验证码不能为空");
					return;
				}

				if (!mobile.matches(TELREGEX)) {
					ToastUtil.showToast(BindPhoneActivity.this, "号码格式不对");
					return;
				}

				handleBindPhone(mobile, vericode);

			}
		});
		num.setOnFocusChangeListener(this);
		vcode.setOnFocusChangeListener(this);
		num.setOnEditorActionListener(this);
		vcode.setOnEditorActionListener(this);
		num.setmEtBackPressListener(this);
		vcode.setmEtBackPressListener(this);
	}

	private void showNotice(String msg) {
		ToastUtil.toast(msg);
	}

	private void handleBindPhone(final String mobile, String vericode) {
		// Stays disabled while the request runs; both failure paths (an error or a non-zero code)
		// re-enable it, and success closes the screen.
		commit.setEnabled(false);

		HttpManagerNew.getInstance().getHttpService().bindPhone(mobile, vericode).subscribeOn(Schedulers.io())
			.unsubscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
				@Override
				public void onError(Throwable e) {
					ToastUtil.toast("请求发生错误:" + e.getMessage());
					if (mCountDownTimerUtils != null)
					{
						// Stops the countdown, then calls onFinish directly so its end handling
						// runs at once instead of after the remaining time.
						mCountDownTimerUtils.cancel();
						mCountDownTimerUtils.onFinish();
					}
					commit.setEnabled(true);
				}
				@Override
				public void onCompleted() { }

				@Override
				public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
					CommonResponseHandler.getInstance().handleTask(objectNewApiBaseEntity);

					if (objectNewApiBaseEntity .code == 0)
					{
						// 仅在首次绑定时通知服务端
						if (!SpUtil.get(MyApp.getAppContext(), "has_bound_phone", false)) {
							noticeServiceHasBoundPhone();
						}

						ToastUtil.toast("手机绑定成功");
						Intent data = new Intent();
						data.putExtra("PHONE", mobile);
						/**
						 * 更新登录用户对象的手机号属性
						 */
						UserManager.getInstance().setPhone(mobile);
						// The caller receives result code 18 with the bound number under the
						// "PHONE" extra.
						setResult(18, data);

						EventBus.getDefault().post(new BindPhoneSuccessEvent(mobile));
						finish();
					} else
					{
						showNotice("绑定失败:" + objectNewApiBaseEntity.getMsg());
						if (mCountDownTimerUtils != null)
						{
							mCountDownTimerUtils.cancel();
							mCountDownTimerUtils.onFinish();
						}
						commit.setEnabled(true);
					}

				}
			});
	}

	/**
	 * Reports the "bind_phone" task to the server. Code 0 posts QingdouTaskHasCompletedEvent and
	 * stores the flag, and code -1 only stores the flag. Any other code, or an error, leaves the
	 * flag false, so the next successful bind reports the task again.
	 */
	private void noticeServiceHasBoundPhone() {
		HttpManagerNew.getInstance().getHttpService().doTask("bind_phone").subscribeOn(Schedulers.io())
			.unsubscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
					CommonResponseHandler.getInstance().handleTask(objectNewApiBaseEntity);

					if (objectNewApiBaseEntity.code == 0){
						QingdouTaskHasCompletedEvent completedEvent = new QingdouTaskHasCompletedEvent();
						completedEvent.taskAction = "bind_phone";
						EventBus.getDefault().post(completedEvent);
						SpUtil.put(MyApp.getAppContext(), "has_bound_phone", true);
					} else if (objectNewApiBaseEntity.code == -1) {
						SpUtil.put(MyApp.getAppContext(), "has_bound_phone", true);
					}
				}
			});
	}

	/**
	 * Makes root focusable in both modes and takes focus from whichever field held it; that fires
	 * onFocusChange(false) on the field, which hides the keyboard.
	 */
	private void rootRequestLayout(){
		root.setFocusable(true);
		root.setFocusableInTouchMode(true);
		root.requestFocus();
		root.requestFocusFromTouch();
	}

	/**
	 * Closes this screen when a ResetPswSuccEvent is delivered, on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ResetPswSuccEvent e) {
		finish();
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
	 * On gaining focus, shows the keyboard and records the field (num gives 0, any other view
	 * gives 1). On losing focus, hides the keyboard and resets index to -1.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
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

	/**
	 * Acts only while immFlag is set: it moves focus to root and hides the keyboard from the
	 * recorded field. Returning false lets the touched view still handle the event, so taps on
	 * commit or capture still reach their click listeners.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (immFlag) {
			rootRequestLayout();

			if (index == 0) {
				imm.hideSoftInputFromWindow(num.getWindowToken(), 0);
			} else if (index == 1) {
				imm.hideSoftInputFromWindow(vcode.getWindowToken(), 0);
			}
			immFlag = false;
			index = -1;
		}
		return false;
	}

	/**
	 * Returns true for every action, so the default editor handling never runs; only
	 * IME_ACTION_NEXT moves focus to root.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_NEXT) {
			rootRequestLayout();
		}
		return true;

	}

	/**
	 * Called from MyEditView on a back press; moving focus away closes the keyboard.
	 */
	@Override
	public void backPress() {
		rootRequestLayout();

	}
	@Override
	protected int getLayoutRes() {
		return R.layout.activity_bind_phone;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels only when the timer exists and its flag is set.
		if (mCountDownTimerUtils != null && mCountDownTimerUtils.flag)
			mCountDownTimerUtils.cancel();
		// 避免内存泄露
		fixInputMethodManagerLeak(this);
	}

	/**
	 * Uses reflection on the InputMethodManager fields mCurRootView, mServedView and
	 * mNextServedView. Each field that holds a View created with destContext is set to null, so
	 * the manager no longer refers to this activity. The loop stops at the first field that holds
	 * a View from another context. A missing or inaccessible field throws; the error is printed
	 * and the loop moves to the next name.
	 */
	public static void fixInputMethodManagerLeak(Context destContext) {
		if (destContext == null) {
			return;
		}

		InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}

		String[] arr = new String[] { "mCurRootView", "mServedView", "mNextServedView" };
		Field f = null;
		Object obj_get = null;
		for (int i = 0; i < arr.length; i++)
		{
			String param = arr[i];
			try
			{
				f = imm.getClass().getDeclaredField(param);
				if (!f.isAccessible()) {
					f.setAccessible(true);
				}
				obj_get = f.get(imm);
				if (obj_get != null && obj_get instanceof View)
				{
					View v_get = (View) obj_get;
					if (v_get.getContext() == destContext)
					{
						f.set(imm, null);
					} else
					{
						break;
					}
				}
			} catch (Throwable t)
			{
				t.printStackTrace();
			}
		}
	}

}
