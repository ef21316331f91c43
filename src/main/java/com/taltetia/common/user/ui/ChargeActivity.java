/*
 * Lets the user pick a recharge item from a grid and a payment channel, then starts the payment
 * and waits for its result. initView registers this activity on the event bus, wires the buttons
 * and channel toggles, and requests the item list and the wallet balance side by side, each
 * callback filling its own view. charge() reads the adapter's selected item and mChargeType and
 * dispatches to purchaseByAlipay or purchaseByWechat. The Alipay success callback and a
 * WxPaySuccessEvent both lead to showWattingResultDialog, which uses mHandler to refresh the
 * wallet and then close the screen; onDestroy unregisters and clears mHandler.
 */
package com.taltetia.common.user.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.RechargeEntity;
import com.fenledex.jj.helper.httphelper.entity.wallet.WalletEntity;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.event.RefreshWalletInfoEvent;
import com.taltetia.common.base.event.WxPaySuccessEvent;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.user.adapter.ChargeItemAdapter;
import com.taltetia.common.user.utils.VipHelper;
import com.taltetia.common.user.utils.WalletHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeActivity extends BaseActivityAdapter {
	@BindView(R.id.charge_toolbar_iv_back)
	View mVBack;
	@BindView(R.id.charge_toolbar_tv_charge_record)
	View mVChargeRecord;

	@BindView(R.id.charge_tv_jindou_balance)
	TextView mTvJindouBalance;

	@BindView(R.id.charge_rv_charge_items)
	RecyclerView mRvChargeItems;

	@BindView(R.id.charge_v_alipay)
	View mVAlipay;
	@BindView(R.id.charge_iv_alipay)
	ImageView mIvAlipay;

	@BindView(R.id.charge_v_wechat)
	View mVWechat;
	@BindView(R.id.charge_iv_wechat)
	ImageView mIvWechat;

	@BindView(R.id.charge_tv_ok)
	View mVCharge;

	private RechargeEntity mSelectedItem;
	/**
	 * Payment channel: 0 selects purchaseByAlipay and 1 selects purchaseByWechat; it starts at 0
	 * and only the two channel click listeners change it.
	 */
	private int mChargeType = 0;
	private ChargeItemAdapter mChargeItemAdapter;
	/**
	 * Created with the activity on the main thread, so its delayed runnables run there; onDestroy
	 * clears its queue and sets it to null, which also stops showWattingResultDialog from
	 * scheduling anything afterwards.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_charge;
	}

	@Override
	protected void initViewBinder() {
		// Resolves each view field by id; the click setup in initViews dereferences these fields,
		// so a missing id would fail there.
		mVBack = findViewById(R.id.charge_toolbar_iv_back);
		mVChargeRecord = findViewById(R.id.charge_toolbar_tv_charge_record);
		mTvJindouBalance = (TextView) findViewById(R.id.charge_tv_jindou_balance);
		mRvChargeItems = (RecyclerView) findViewById(R.id.charge_rv_charge_items);
		mVAlipay = findViewById(R.id.charge_v_alipay);
		mIvAlipay = (ImageView) findViewById(R.id.charge_iv_alipay);
		mVWechat = findViewById(R.id.charge_v_wechat);
		mIvWechat = (ImageView) findViewById(R.id.charge_iv_wechat);
		mVCharge = findViewById(R.id.charge_tv_ok);
	}

	@Override
	protected void initView() {
		// Event-bus registration in initDatas happens before any payment can be started, so a
		// WxPaySuccessEvent is observed; views are wired before fetchDatas so its callbacks find
		// them ready.
		initImmersionBar();
		initDatas();
		initViews();
		fetchDatas();
	}

	private void initImmersionBar() {
		ImmersionBar.with(this)
				.statusBarColor(R.color.pure_white)
				.statusBarDarkFont(true)
				.navigationBarColor(R.color.pure_white)
				.fitsSystemWindows(true)
				.init();
	}

	private void initViews() {
		initBtns();
		initChargeType();
	}

	private void initBtns() {
		mVBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mVChargeRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When FastClickChecker.check(300L) reports true the click is dropped, so a rapid
				// second tap does not open a second bill screen.
				if (FastClickChecker.check(300L)) {
					return;
				}
				Intent intent = new Intent(ChargeActivity.this, BillActivity.class);
				startActivity(intent);
			}
		});
		mVCharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickChecker.check(300L)) {
					return;
				}
				charge();
			}
		});
	}

	private void initDatas() {
		EventBusHelper.register(this);
	}

	private void fetchDatas() {
		// The two requests are independent: either can fail on its own, and a failure only shows a
		// toast with the error text, leaving that part of the screen unfilled.
		WalletHelper.getInstance().getAvailableChargeItems(new OnRequestListener<List<RechargeEntity>>() {
			@Override
			public void onSuccess(List<RechargeEntity> result) {
				initChargeItems(result);
			}

			@Override
			public void onFailure(String error) {
				ToastUtil.toast("获取充值项失败:" + error);
			}
		});
		WalletHelper.getInstance().getWalletBalance(new OnRequestListener<WalletEntity>() {
			@Override
			public void onSuccess(WalletEntity result) {
				initWalletBalance(result);
			}

			@Override
			public void onFailure(String error) {
				ToastUtil.toast("获取余额失败:" + error);
			}
		});
	}

	private void initWalletBalance(WalletEntity balance) {
		mTvJindouBalance.setText(balance.getJindou());
	}

	private void initChargeItems(List<RechargeEntity> result) {
		// grid column count depends on screen width
		int screenWidth = ScreenUtil.getScreenWidth();
		int columnCount;
		// Wider screens get more columns, e.g. a width of 1440 gives 5, 1200 gives 4, and exactly
		// 1080 gives 3 because the 4-column case needs more than 1080.
		if (screenWidth >= 1600) {
			columnCount = 6;
		} else if (screenWidth >= 1440) {
			columnCount = 5;
		} else if (screenWidth > 1080) {
			columnCount = 4;
		} else {
			columnCount = 3;
		}
		// The layout manager and its column count are set only when the adapter is first created;
		// later calls replace the data and redraw the whole list, keeping the original grid.
		if (mChargeItemAdapter == null) {
			mChargeItemAdapter = new ChargeItemAdapter();
			mChargeItemAdapter.setDatas(result);
			mRvChargeItems.setLayoutManager(new GridLayoutManager(this, columnCount));
			mRvChargeItems.setAdapter(mChargeItemAdapter);
		} else {
			mChargeItemAdapter.setDatas(result);
			mChargeItemAdapter.notifyDataSetChanged();
		}
	}

	private void initChargeType() {
		mVAlipay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selecting a channel sets mChargeType and swaps both icons so exactly one of them
				// shows as selected.
				mChargeType = 0;
				changeState(mIvAlipay, true);
				changeState(mIvWechat, false);
			}
		});
		mVWechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mChargeType = 1;
				changeState(mIvAlipay, false);
				changeState(mIvWechat, true);
			}
		});
	}

	private void changeState(ImageView iv, boolean selected) {
		iv.setImageResource(selected ? R.drawable.icon_common_opt_selected_blue_16 : R.drawable.icon_wallet_opt_normal_grey_16);
	}

	private void charge() {
		// The adapter is null until the item list has loaded, so this check also covers a failed
		// or still pending item request.
		if (mChargeItemAdapter == null || mChargeItemAdapter.getSelectedItem() == null) {
			ToastUtil.toast("请选择要充值的金额!");
			return;
		}
		mSelectedItem = mChargeItemAdapter.getSelectedItem();
		if (mChargeType == 0) {// 支付宝
			// The selected item's money string is passed on as the amount to charge.
			purchaseByAlipay(mSelectedItem.money);
		}else {
			purchaseByWechat(mSelectedItem.money);
		}
	}

	/**
	 * Delivered on the main thread once registered in initDatas; this is how the purchaseByWechat
	 * path reaches the waiting dialog, since its success callback only dismisses the loading
	 * dialog.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWxPaySuccess(WxPaySuccessEvent ev) {
		showWattingResultDialog();
	}

	private void showWattingResultDialog() {
		// Not cancelable, so the user stays on this screen until the delayed close runs.
		final AlertDialog wattingDialog = DialogFactory.custom()
				.layout(R.layout.dialog_watting_for_pay_result)
				.width(ScreenUtil.dp2px(184))
				.roundedRadius(16)
				.cancelable(false)
				.show(this);
		if (mHandler != null) {
			// After 4000 milliseconds it dismisses the dialog, shows success and finishes; if the
			// activity was destroyed meanwhile it returns without touching anything.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (Checker.assertActivityDestroyed(ChargeActivity.this)) {
						return;
					}
					DialogFactory.dismiss(wattingDialog);
					ToastUtil.toastCS("充值成功", true);
					finish();
				}
			}, 4000L);
			// Posted for 3000 milliseconds, one second before the close, so wallet listeners
			// refresh while this screen still shows its waiting dialog.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Logger.d("ChargeActivity send RefreshWalletInfoEvent event");
					EventBus.getDefault().post(new RefreshWalletInfoEvent());
				}
			}, 3000L);
		}
	}

	private void purchaseByAlipay(String amount) {
		// The loading dialog is dismissed in both callbacks; on success it gives way to the
		// waiting dialog.
		final AlertDialog loading = DialogFactory.loading2()
				.message("支付中,请稍后...")
				.show(this);
		// Unlike chargeByWxPay, this call is handed the activity as an argument.
		VipHelper.getInstance().chargeByAlipay(amount, this, new OnRequestListener<Object>() {
			@Override
			public void onSuccess(Object result) {
				DialogFactory.dismiss(loading);
				showWattingResultDialog();
			}

			@Override
			public void onFailure(String error) {
				ToastUtil.toastCS("支付失败", false);
				DialogFactory.dismiss(loading);
			}
		});
	}

	private void purchaseByWechat(String amount) {
		final AlertDialog loading = DialogFactory.loading2()
				.message("支付中,请稍后...")
				.show(this);
		VipHelper.getInstance().chargeByWxPay(amount, new OnRequestListener<Object>() {
			@Override
			public void onSuccess(Object result) {
				// Success here only closes the loading dialog; the result screen waits for a
				// WxPaySuccessEvent handled by onWxPaySuccess.
				DialogFactory.dismiss(loading);
			}

			@Override
			public void onFailure(String error) {
				ToastUtil.toastCS("支付失败", false);
				DialogFactory.dismiss(loading);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initDatas; removing all callbacks drops a pending close
		// or wallet refresh so neither runs after destruction.
		EventBusHelper.unregister(this);
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}
}
