/*
 * Shows a book's no-answer screen, where a logged-in user can ask for answers, view uploaded
 * answers or view uploaded content. initDatas reads the book id and name from the launching intent
 * and registers on the EventBus. initViews then sets up the toolbar and click handlers and, when
 * logged in, loads the help and upload status. That status, kept in mStatus, decides the request
 * button's label and enabled state and is refetched on answer-upload and login events. The upload
 * and content buttons show a progress dialog, start a model request and post a five-second
 * fallback dismiss, which the response callbacks cancel before opening the next screen.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.HelpStatusBean;
import com.fenledex.jj.bean.UploadedAnswerBean;
import com.fenledex.jj.event.AnswerUploadedEvent;
import com.fenledex.jj.event.CollectBookHasRefreshedEvent;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.UploadedAnsewerModel;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.search.ui.Search2Activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoAnswerActivity extends BaseActivityAdapter {

	@BindView(R.id.no_answer_toolbar)
	Toolbar mToolbar;
	@BindView(R.id.no_answer_tv_request_answer)
	TextView mTvRequestAnswer;
	@BindView(R.id.no_answer_tv_upload_answer)
	TextView mTvUploadAnswer;
	@BindView(R.id.no_answer_tv_upload_content)
	TextView mTvUploadContent;
	@BindView(R.id.no_answer_toolbar_title)
	TextView mTvTitle;
	private String mBookName;
	private int mBookId;
	/**
	 * Starts true and is overwritten from has_upload each time initButtonStatus sees a status.
	 */
	private boolean hasUploadedAnswer = true;
	/**
	 * Model for the answer and content lists, created in initDatas; mModel below is a separate
	 * instance used only for the status fetch.
	 */
	private UploadedAnsewerModel mUploadAnswerModel;
	private ProgressDialog mProgressDialog;
	/**
	 * Runs the fallback dismiss and the delayed response runnables; onDestroy clears and nulls it,
	 * and the callbacks check for null before posting.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Click time of the last upload or content request, used by callbacks to measure elapsed time.
	 */
	private long mStartTime;
	private UploadedAnsewerModel mModel;
	/**
	 * Null until the first successful status fetch; while null, the request button only shows a
	 * toast.
	 */
	private HelpStatusBean mStatus;

	@Override
	protected void initViewBinder() {
		mToolbar = (Toolbar) findViewById(R.id.no_answer_toolbar);
		mTvTitle = (TextView) findViewById(R.id.no_answer_toolbar_title);
		mTvRequestAnswer = (TextView) findViewById(R.id.no_answer_tv_request_answer);
		mTvUploadAnswer = (TextView) findViewById(R.id.no_answer_tv_upload_answer);
		mTvUploadContent = (TextView) findViewById(R.id.no_answer_tv_upload_content);

	}

	@Override
	protected void initView() {
		// initDatas must run first because the toolbar title and fetchDatas use mBookName and
		// mBookId.
		initDatas();
		initViews();

	}

	private void initViews() {
		initToolbar();
		initButton();
		// Logged-out users get no fetch here; onLogin fetches once login finishes.
		if (MyApp.hasLogin) {
			fetchDatas();
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAnswerUploaded(AnswerUploadedEvent event) {
		fetchDatas();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLogin(ThirdLoginFinishedEvent event) {
		fetchDatas();
	}

	private void initRequestBtnData() {
		mTvRequestAnswer.setText("求助");
		mTvRequestAnswer
				.setBackgroundResource(R.drawable.shape_no_answer_btn_request_answer_red);
		mTvRequestAnswer.setClickable(true);
		mTvRequestAnswer.setLongClickable(true);
		mTvRequestAnswer.setEnabled(true);
	}

	/**
	 * On success stores the status and repaints both buttons; on failure only toasts, leaving any
	 * earlier mStatus in place.
	 */
	private void fetchDatas() {
		if (null == mModel) {
			mModel = new UploadedAnsewerModel();
		}
		mModel.fetchHelpAndUploadStatus(mBookId,
				new OnRequestListener<HelpStatusBean>() {

					@Override
					public void onSuccess(HelpStatusBean result,
							boolean isRefresh) {
						mStatus = result;

						initButtonStatus();

					}

					@Override
					public void onFailure(String errMsg, boolean isRefresh) {
						ToastUtil.toast("获取失败:" + errMsg);
					}

				});

	}

	/**
	 * Does nothing when mStatus is null; has_need greys out and disables the request button,
	 * otherwise it is red and clickable.
	 */
	private void initButtonStatus() {
		if (null != mStatus) {
			if (mStatus.has_need) {
				mTvRequestAnswer.setText("已求助");
				mTvRequestAnswer
						.setBackgroundResource(R.drawable.shape_no_answer_btn_requested_answer_gray);
				mTvRequestAnswer.setClickable(false);
				mTvRequestAnswer.setLongClickable(false);
				mTvRequestAnswer.setEnabled(false);
			} else {
				mTvRequestAnswer.setText("求助");
				mTvRequestAnswer
						.setBackgroundResource(R.drawable.shape_no_answer_btn_request_answer_red);
				mTvRequestAnswer.setClickable(true);
				mTvRequestAnswer.setLongClickable(true);
				mTvRequestAnswer.setEnabled(true);
			}

			if (mStatus.has_upload) {
				hasUploadedAnswer = true;
				mTvUploadAnswer.setText("查看上传答案");
			} else {
				hasUploadedAnswer = false;
				// Example: id 10000001 gets the first label, id 10000000 or lower gets the second.
				if (mBookId > 10000000) {
					mTvUploadAnswer.setText("我要上传答案");
				} else {
					mTvUploadAnswer.setText("上传答案赢5QB");
				}
			}

		}

	}

	private void initButton() {
		mTvRequestAnswer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A true result from FastClickChecker drops the click.
				if (FastClickChecker.check()) {
					return;
				}
				if (!MyApp.hasLogin) {
					Intent intent = new Intent(NoAnswerActivity.this,
							AccountLoginActivity.class);
					startActivity(intent);
				} else {
					// A request is sent only when the status is known and no request exists yet.
					if (mStatus != null) {
						if (!mStatus.has_need) {
							refreAnswer();
						}

					} else {
						ToastUtil.toast("正在求助状态中...");
					}
				}
			}
		});

		mTvUploadAnswer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FastClickChecker.check()) {
					return;
				}
				if (!MyApp.hasLogin) {
					Intent intent = new Intent(NoAnswerActivity.this,
							AccountLoginActivity.class);
					startActivity(intent);
				} else {
					// Set before the request so the callbacks can measure how long it took.
					mStartTime = System.currentTimeMillis();
					showProgressDialog("正在获取上传的答案中...");
					fetchUploadedAnswers(mBookId);
					// Fallback that dismisses the dialog after five seconds; each callback cancels
					// it with removeCallbacksAndMessages.
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							dismissProgressDialog();
						}
					}, 5000);
				}

			}

		});

		mTvUploadContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null == mUploadAnswerModel) {
					mUploadAnswerModel = new UploadedAnsewerModel();
				}
				showProgressDialog("加载中,请稍等...");
				mStartTime = System.currentTimeMillis();
				fetchUploadedContent(mBookId);
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						dismissProgressDialog();
					}
				}, 5000);

			}
		});

	}

	/**
	 * Both outcomes are delayed by 1000 minus elapsed time so the dialog stays about a second: a
	 * 300 ms response waits 700 ms more. The runnable clears every pending callback, including the
	 * fallback, then either toasts or opens UploadBookContentActivity with the id and URLs.
	 */
	private void fetchUploadedContent(final int bookid) {
		mUploadAnswerModel.fetchUploadedBookContents(Integer.toString(bookid),
				new OnRequestListener<List<String>>() {

					@Override
					public void onFailure(final String errMsg,
							boolean isRefresh) {
						long est = System.currentTimeMillis() - mStartTime;
						// mHandler is null after onDestroy, so a late response posts nothing.
						if (null != mHandler) {
							mHandler.postDelayed(new Runnable() {

								@Override
								public void run() {
									mHandler.removeCallbacksAndMessages(null);
									dismissProgressDialog();
									ToastUtil.toast("检查失败:" + errMsg);

								}

							}, 1000 - est);
						}

					}

					@Override
					public void onSuccess(final List<String> result,
							boolean isRefresh) {
						long est = System.currentTimeMillis() - mStartTime;

						if (null != mHandler) {
							mHandler.postDelayed(new Runnable() {

								@Override
								public void run() {
									mHandler.removeCallbacksAndMessages(null);
									dismissProgressDialog();
									Intent intent = new Intent(
											NoAnswerActivity.this,
											UploadBookContentActivity.class);
									intent.putExtra("bookid", bookid);
									intent.putStringArrayListExtra("URLS",
											new ArrayList<String>(result));
									startActivity(intent);

								}

							}, 1000 - est);
						}

					}

				});

	}

	/**
	 * Reuses one dialog and only updates the message when it is already showing, so repeated
	 * clicks do not stack dialogs.
	 */
	private ProgressDialog showProgressDialog(String desc) {
		if (null == mProgressDialog) {
			mProgressDialog = new ProgressDialog(NoAnswerActivity.this);
		}
		mProgressDialog.setMessage(desc);
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
		return mProgressDialog;

	}

	private void dismissProgressDialog() {
		if (null != mProgressDialog && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Sends the help request on the io scheduler and handles it on the main thread; status 1 gives
	 * the button the same look as the has_need branch and posts Boolean true on the default bus,
	 * and any other status toasts the server message.
	 */
	private void refreAnswer() {
		HttpManager.getInstance().getHttpService().needAnswer(mBookId)
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BaseSubject>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						ToastUtil.toast("求助失败:" + e.getMessage());
					}

					@Override
					public void onNext(BaseSubject subject) {
						if (subject.status == 1) {//success
							ToastUtil.toast("求助成功");
							mTvRequestAnswer.setText("已求助");
							mTvRequestAnswer
									.setBackgroundResource(R.drawable.shape_no_answer_btn_requested_answer_gray);
							mTvRequestAnswer.setClickable(false);
							mTvRequestAnswer.setLongClickable(false);
							mTvRequestAnswer.setEnabled(false);
							EventBus.getDefault().post(new Boolean(true));
						} else {
							ToastUtil.toast("求助失败:" + subject.message);
						}

					}

				});

	}

	/**
	 * Same timing as fetchUploadedContent, but opens UploadAnswerS3Activity with answer_img and
	 * flag 1.
	 */
	private void fetchUploadedAnswers(final int bookid) {
		mUploadAnswerModel.fetchUploadedAnswer(bookid,
				new OnRequestListener<UploadedAnswerBean>() {

					@Override
					public void onFailure(final String errMsg,
							boolean isRefresh) {
						long est = System.currentTimeMillis() - mStartTime;
						if (null != mHandler) {
							mHandler.postDelayed(new Runnable() {

								@Override
								public void run() {
									mHandler.removeCallbacksAndMessages(null);
									dismissProgressDialog();
									ToastUtil.toast("检查失败:" + errMsg);
								}

							}, 1000 - est);
						}

					}

					@Override
					public void onSuccess(final UploadedAnswerBean result,
							boolean isRefresh) {

						long est = System.currentTimeMillis() - mStartTime;
						if (mHandler != null) {
							mHandler.postDelayed(new Runnable() {

								@Override
								public void run() {
									mHandler.removeCallbacksAndMessages(null);
									dismissProgressDialog();
									Intent intent = new Intent(
											NoAnswerActivity.this,
											UploadAnswerS3Activity.class);
									intent.putExtra("bookid", bookid);
									intent.putStringArrayListExtra(
											"URLS",
											new ArrayList<String>(result.answer_img));
									intent.putExtra("flag", 1);
									startActivity(intent);
								}
							}, 1000 - est);

						}

					}

				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request code 1 with a non-empty, all-digit result opens
		// Search2Activity: "12345" passes, "12a45" is ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				if (data != null) {
					String result = data.getExtras().getString("result");
					if (!TextUtils.isEmpty(result)
							&& TextUtils.isDigitsOnly(result)) {
						Intent intent = new Intent(NoAnswerActivity.this,
								Search2Activity.class);
						intent.putExtra("home_search_extre", result);
						intent.putExtra("UPLOAD_ANSWER", true);
						startActivity(intent);
					}
				}

			}
		}

	}

	private void initToolbar() {
		mToolbar.setTitle("");
		mToolbar.setNavigationIcon(R.mipmap.icon_back_gray);
		setSupportActionBar(mToolbar);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		// Example: a 20-character name becomes its first 15 characters plus "...", and 15 or fewer
		// show unchanged; null or empty leaves the title untouched.
		if (!TextUtils.isEmpty(mBookName)) {
			if (mBookName.length() > 15) {
				mBookName = mBookName.substring(0, 15) + "...";
			}
			mTvTitle.setText(mBookName);
		}

	}

	private void initDatas() {
		// Guarded because EventBus throws when the same subscriber registers twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		mUploadAnswerModel = new UploadedAnsewerModel();
		Intent intent = getIntent();
		mBookName = intent.getStringExtra("bookname");
		// A missing bookid extra yields 0.
		mBookId = intent.getIntExtra("bookid", 0);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void collectionDataFetched(CollectBookHasRefreshedEvent event) {

	}

	/**
	 * Unregistering and nulling the handler keeps pending runnables and late responses from acting
	 * on a destroyed screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);

		}
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;

		}

	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_no_answer;
	}

}
