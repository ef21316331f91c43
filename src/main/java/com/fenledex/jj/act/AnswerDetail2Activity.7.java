package com.fenledex.jj.act;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.AnswerBean2;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.event.ParentLockStatusChangedEvent;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.presener.IAnswerDetailAct2Presenter;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.taltetia.common.other.AppLockManager;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import java.util.Date;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2 {


	String mOnlyId;

	private AlertDialog mCompletionDialog;
	private boolean mUpdateBookDialgHasShowed = false;
	IAnswerDetailAct2Presenter mPresenter;
	private AlertDialog mUnlockParentLockDialog;
	private boolean mHasNewBookVersion = false;
	private AlertDialog mUpdateBookToNewVersionDialog;
	private View mUpdateBookToNewVersionContentView;
	private int mBookId;
	private boolean mHasAnswer = false;
	private AnswerBean2.Newbook mNewBook;
	@BindView(R.id.answer_detail2_adContainer)
	FrameLayout mAdContainer;
	@BindView(R.id.img_answer_detail_toolbar_iv_collect)
	ImageView mIvCollect;
	private boolean mHasCollected = false;

	@BindView(R.id.answer_detail2_layer) View mLayer;
	private AlertDialog mEnterPasswordDialog;
	private View mEnterPasswordContentView;

	/**
	 * Runs on the main thread because it touches dialogs. Status 2 closes the unlock dialog and
	 * clears the lock state. Status 1 asks for the password again. Other values and a null event
	 * are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onParentLockStateChanged(ParentLockStatusChangedEvent event) {
		if (event == null) {
			return;
		}
		if (event.mStatus == 2) {
			DialogFactory.dismiss(mUnlockParentLockDialog);
			changeNewParentLockState(false);
		} else if (event.mStatus == 1) {
			showEnterPasswordDialog2(false);
			changeNewParentLockState(true);
		}
	}

	private View mUnlockParentLockInputContentView;
	private View mVPLPasswordCommit;
	private EditText mEtPLPassword;

	/**
	 * The dialog is built once and reused on later calls. Closing it, going back or pressing back
	 * ends the screen, so the answers are never shown while it is open.
	 */
	private void showEnterPasswordDialog2(boolean initAnswer) {
		if (mUnlockParentLockDialog == null) {
			View dialogView = LayoutInflater.from(this)
					.inflate(R.layout.dialog_answer_detail2_new_parent_unlock, null);
			View unlockParentLockDialogIvClose =
					dialogView.findViewById(R.id.dialog_parent_lock_iv_close);
			View unlockParentLockDialogIvBack =
					dialogView.findViewById(R.id.dialog_parent_lock_iv_back);
			mUnlockParentLockInputContentView =
					dialogView.findViewById(R.id.dialog_parent_lock_v_content);
			mEtPLPassword =
					((EditText) dialogView.findViewById(R.id.dialog_parent_lock_et_password_lock));
			mVPLPasswordCommit =
					dialogView.findViewById(R.id.dialog_parent_lock_tv_password_lock_unlock);
			// The width is three quarters of the screen, multiplied before dividing so integer
			// math keeps precision. For example, 1080 px gives 810 px.
			ViewUtils.INSTANCE.newWidth(mUnlockParentLockInputContentView, ScreenUtilsKt.screenWidth(this) * 3 / 4);

			unlockParentLockDialogIvClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			unlockParentLockDialogIvBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			mVPLPasswordCommit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (FastClickCheckerProxy.check(view)) {
						return;
					}
					if (mEtPLPassword == null) {
						return;
					}
					String password = mEtPLPassword.getText().toString().trim();
					if (TextUtils.isEmpty(password)) {
						ToastUtil.toastCS("密码不能为空", false);
						return;
					}

					boolean correct = AppLockManager.getInstance().passwordCorrect(password);
					if (correct) {
						// The input is cleared so the reused dialog opens empty next time.
						// tempUnlock() runs before onParentPasswdCorrect(), and the dialog is
						// dismissed last.
						mEtPLPassword.setText("");
						ToastUtil.toastCS("家长锁密码正确!", true);
						AppLockManager.getInstance().tempUnlock();
						onParentPasswdCorrect(initAnswer);
						DialogFactory.dismiss(mUnlockParentLockDialog);
					} else {
						ToastUtil.toastCS("家长锁密码错误", false);
					}

				}
			});

			// Not cancelable, so back and outside taps cannot quietly reveal the answers. Back is
			// handled by the key listener, which closes the dialog and the screen. Only the first
			// back event counts (repeat count 0), so holding the key does not call finish()
			// repeatedly.
			mUnlockParentLockDialog = new AlertDialog.Builder(this)
					.setView(dialogView)
					.setCancelable(false)
					.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK
									&& event.getRepeatCount() == 0) {
								DialogFactory.dismiss(mUnlockParentLockDialog);
								finish();
							}
							return false;
						}
					})
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {

						}
					})
					.create();

			// The window is sized after show() and stretched to full screen. The transparent
			// background below leaves only the content view, which is fixed at three quarters of
			// the screen width.
			mUnlockParentLockDialog.show();
			Window window = mUnlockParentLockDialog.getWindow();
			if (window != null) {
				window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.MATCH_PARENT);
				window.setGravity(Gravity.CENTER);
				window.setBackgroundDrawable(new ColorDrawable());
			}
		} else {
			mUnlockParentLockDialog.show();
		}

	}

	/**
	 * 家长锁初始化
	 */
	private void initParentLock() {
		changeParentLockStatus();
	}

	/**
	 * Built once. Both buttons dismiss it, and the positive button then opens the personal
	 * settings screen.
	 */
	private void showCompletionDialog() {
		if (mCompletionDialog == null) {
			mCompletionDialog = new AlertDialog.Builder(this)
					.setMessage("完善个人信息后,才能使用家长锁功能")
					.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mCompletionDialog.dismiss();
					Intent intent = new Intent(AnswerDetail2Activity.this, SelfSettingNewActivity.class);
					AnswerDetail2Activity.this.startActivity(intent);
				}
			}).setNegativeButton("再看看", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mCompletionDialog.dismiss();
				}
			}).create();
		}
		mCompletionDialog.show();
	}

	private void showLayer() {
		mLayer.setVisibility(View.VISIBLE);
	}

	final void hideLayer() {
		mLayer.setVisibility(View.GONE);
	}

	/**
	 * The layer covers the page while this dialog is up. It is hidden only on a correct password
	 * or back. Cancel shows it again before leaving, so the page stays covered until the screen
	 * closes.
	 */
	private void showEnterPasswordDialog(boolean initAnswers) {
		if (mEnterPasswordDialog == null) {
			if (mEnterPasswordContentView == null) {
				mEnterPasswordContentView = LayoutInflater.from(this)
						.inflate(R.layout.layout_enterpassword, null);
				ImageView cancelView = (ImageView) mEnterPasswordContentView.findViewById(R.id.enterpassword_cancel);
				cancelView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showLayer();
						if (mEnterPasswordDialog != null && mEnterPasswordDialog.isShowing()) {
							mEnterPasswordDialog.dismiss();
						}
						finish();
					}
				});

				final EditText mEtPassword = (EditText) mEnterPasswordContentView.findViewById(R.id.enterpassword_et_password);
				TextView mIvCommit =  (TextView) mEnterPasswordContentView.findViewById(R.id.enterpassword_tv_commit);
				mIvCommit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (FastClickCheckerProxy.check(view)) {
							return;
						}
						if (mEtPassword == null) {
							return;
						}
						String password = mEtPassword.getText().toString().trim();
						if (TextUtils.isEmpty(password)) {
							ToastUtil.toast("密码不能为空");
							return;
						}

						boolean correct = AppLockManager.getInstance().passwordCorrect(password);
						if (correct) {
							// This acts only while the dialog is showing, so a late click after
							// dismissal does not unlock or call onParentPasswdCorrect() a second
							// time.
							if (mEnterPasswordDialog != null && mEnterPasswordDialog.isShowing()) {
								mEtPassword.setText("");
								hideLayer();
								mEnterPasswordDialog.dismiss();
								ToastUtil.toastCS("家长锁密码正确!", true);
								AppLockManager.getInstance().tempUnlock();

								onParentPasswdCorrect(initAnswers);
							}

						} else {
							ToastUtil.toastCS("家长锁密码错误", false);
						}
					}
				});
			}
			mEnterPasswordDialog = new AlertDialog.Builder(this).setView(mEnterPasswordContentView).setCancelable(false).setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
						mEnterPasswordDialog.dismiss();
						hideLayer();
						finish();
					}
					return false;
				}
			}).create();
		}
		// The layer is shown on every call, including when the built dialog is reused.
		showLayer();
		mEnterPasswordDialog.show();

		Window window = mEnterPasswordDialog.getWindow();
		// The window is resized after each show(), because the dialog instance is reused. Three
		// quarters of a 1080 px screen is 810 px.
		window.setLayout((int) (ScreenUtil.getScreenWidth(this) * 3 / 4), ViewGroup.LayoutParams.WRAP_CONTENT);//dialog 显示对话框大小
		window.setBackgroundDrawableResource(R.drawable.dialog_received_coupon_bg_rectangle);
	}

	/**
	 * 显示临时解锁时提示的对话框
	 */
	private void showTempLockNotice(long startTimeMillis) {
		String startTime = DateUtil.parseToString(startTimeMillis, "yyyy-MM-dd");
		String endTime = startTime + " 23:59:59";
		Date endDate = DateUtil.toDate(endTime);
		String needTime = "" + (endDate.getTime() - startTimeMillis) / 1000/*秒*/ / 60 /*分钟*/ / 60/*小时*/;
		long mm = (endDate.getTime() - startTimeMillis) / 1000 / 60 / 60;
		long ss = (endDate.getTime() - startTimeMillis - mm * 60 * 60 * 1000) / 1000 / 60/*剩余的分钟*/;
		// Confirming opens the new-version dialog if one is pending. The flag is then cleared, so
		// it is offered only once.
		AlertDialog dialog = new AlertDialog.Builder(this).setMessage("答案已解锁,下次加锁时间为明日凌晨")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mHasNewBookVersion && mNewBook != null) {
							showUpdateBookAndCollectDialog(mNewBook);
							mHasNewBookVersion = false;
						}
					}
				})
				.show();
	}

	/**
	 * 显示更新到新版本课本的对话框
	 */
	private void showUpdateBookAndCollectDialog(final AnswerBean2.Newbook newBook) {
		// The content view and its listeners are created on the first call only and reused after
		// that.
		if (mUpdateBookToNewVersionDialog == null) {
			if (mUpdateBookToNewVersionContentView == null) {
				mUpdateBookToNewVersionContentView = LayoutInflater.from(this)
						.inflate(R.layout.layout_update_book, null);
				ImageView deleteIv = (ImageView) mUpdateBookToNewVersionContentView.findViewById(R.id.update_book_iv_delete);
				deleteIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mUpdateBookToNewVersionDialog != null && mUpdateBookToNewVersionDialog.isShowing()) {
							mUpdateBookToNewVersionDialog.dismiss();
						}
					}
				});
				TextView tvNotice = (TextView) mUpdateBookToNewVersionContentView.findViewById(R.id.update_book_tv_notice);
				String year = newBook.year;
				String message = "该本练习册已有 "+ year +" 版答案";
				SpannableStringBuilder sp = new SpannableStringBuilder(message);
				//字体颜色部分变化
				sp.setSpan(new ForegroundColorSpan(Color.RED), 8, ("该本练习册已有 "+ year).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				tvNotice.setText(sp);
				ImageView coverIv   = (ImageView) mUpdateBookToNewVersionContentView.findViewById(R.id.update_book_iv_cover);
				if (!TextUtils.isEmpty(newBook.cover)) {
					Glide.with(this).load(newBook.cover).into(coverIv);
				} else {
					coverIv.setVisibility(View.GONE);
				}
				TextView updateTv = (TextView) mUpdateBookToNewVersionContentView.findViewById(R.id.update_book_tv_update);
				updateTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (FastClickCheckerProxy.check(v)) {
							return;
						}
						boolean isOpenLock = mHasAnswer;
						if (mPresenter == null) {
							return;
						}

						// A non-numeric id does nothing. Otherwise this loads the new book, closes
						// this dialog, shows progress and refreshes the collect icon.
						if (TextUtils.isDigitsOnly(newBook.id)) {
							mBookId = Integer.parseInt(newBook.id);
							mPresenter.fetchAnswerDetail(mBookId);
							if (mUpdateBookToNewVersionDialog != null && mUpdateBookToNewVersionDialog.isShowing()) {
								mUpdateBookToNewVersionDialog.dismiss();
							}
							showProgressDialog("新版本数据加载中");
							changeCollectionStatus();
						}
					}
				});
			}
			mUpdateBookToNewVersionDialog = new AlertDialog.Builder(this)
					.setView(mUpdateBookToNewVersionContentView)
					.create();
		}
		mUpdateBookToNewVersionDialog.show();
		// This is set every time the dialog is shown, including when it is reused.
		mUpdateBookDialgHasShowed = true;
		Window window = mUpdateBookToNewVersionDialog.getWindow();
		window.setLayout((int) (ScreenUtil.getScreenWidth(this) * 3 / 4), ViewGroup.LayoutParams.WRAP_CONTENT);//dialog 显示对话框大小
		window.setBackgroundDrawableResource(R.drawable.dialog_received_coupon_bg_rectangle);
	}


	/**
	 * 改变收藏状态(先判断也账号是否登录,是否登录之后收藏了)
	 */
	private void changeCollectionStatus() {
		// The collected icon appears only when the user is logged in and the book checks as
		// collected. In every other case the icon and flag show not collected.
		if (MyApp.hasLogin && checkBookHasCollected()) {
			//已登录,且收藏了
			mHasCollected = true;
			changeCollectionStatus(true);
		} else {
			mHasCollected = false;
			changeCollectionStatus(false);
		}
	}

	/**
	 * 调用图书管理员查询该本课本是否已收藏
	 */
	final boolean checkBookHasCollected() {
		if (TextUtils.isEmpty(mOnlyId)) {
			return true;
		}
		return OnlyBookCollectionProvider.instance().isCollected(mOnlyId);
	}


	/**
	 * 改变收藏状态
	 */
	private void changeCollectionStatus(boolean isCollected) {
		mIvCollect.setImageResource(isCollected ?
				R.drawable.icon_navbar_collected_black_24 :  R.drawable.icon_navbar_collection_black_24);
	}

	private void showoUncollectDialog() {
		DialogFactory.notice()
				.message("确认取消收藏吗?")
				.leftButton("再看看", null)
				.rightButton("确定", new Runnable() {
					@Override
					public void run() {
						//取消收藏
						showProgressDialog("取消收藏中...");
						mPresenter.discollectOnlyBook(mOnlyId);
					}
				}).leftButtonColor(Color.parseColor("#FF6666"))
				.show(this);
	}

	/**
	 * 调整布局
	 */
	private void adjustAdContainer(boolean isOpenLock, int screenWidth) {
		// Does nothing if the container or its margin params are missing.
		if (mAdContainer == null) {
			return;
		}
		ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) mAdContainer.getLayoutParams();
		if (margin == null) {
			return;
		}

		Config config = ConfigProvider.getInstance().getConfigInternal();
		// The margin is a percentage of screen height, computed in double so the division does not
		// truncate early. For example, a height of 1920 with ad_bookanswer_bottom 5 gives 96 px.
		// With no config the margin is 0.
		margin.bottomMargin = config != null ? (int) (ScreenUtil.getScreenHeight() * 1.0 * config.ad_bookanswer_bottom / 100) : 0;
		mAdContainer.setLayoutParams(margin);
	}

}
