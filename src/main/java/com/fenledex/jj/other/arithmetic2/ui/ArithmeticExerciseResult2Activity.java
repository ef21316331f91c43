/*
 * Shows the outcome of an arithmetic exercise held in the static result field. It fills in a
 * character image, the right count, the average time per question and the date, and puts the
 * correctly answered questions into a two-column grid. That grid is drawn into mResultBitmap,
 * which is then loaded into the exercise image; when nothing was right a fixed image is used
 * instead. The share button opens a panel that draws the whole content view into mShareBitmap and
 * previews it in a non-zoomable SubsamplingScaleImageView. From the panel the image can be saved
 * or passed to ShareUtils for WX, moment or QQ, while a lighting view spins as long as the
 * activity is resumed.
 */
package com.fenledex.jj.other.arithmetic2.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.draravik.camera.FileUtils;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.other.arithmetic.ArithmeticAnswerItem2;
import com.fenledex.jj.other.arithmetic.ArithmeticResult;
import com.fenledex.jj.other.arithmetic2.adapter.ShareResultAdapter;
import com.fenledex.jj.other.arithmetic2.bean.Question;
import com.fenledex.jj.other.arithmetic2.widget.QuestionView;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新的练习结果呈现(2)
 */
public class ArithmeticExerciseResult2Activity extends BaseActivityAdapter {
	@BindView(R.id.arithmetic_exercise_result_iv_character)
	ImageView mIvCharacter;
	@BindView(R.id.arithmetic_exercise_result_iv_exercise_img)
	ImageView mIvExerciseImg;
	@BindView(R.id.arithmetic_exercise_result_siv_share)
	SubsamplingScaleImageView mSivShareImage;
	@BindView(R.id.arithmetic_exercise_result_tv_exercise_name)
	TextView mTvExerciseName;
	@BindView(R.id.arithmetic_exercise_result_tv_exercise_right_count)
	TextView mTvExerciseRightCount;
	@BindView(R.id.arithmetic_exercise_result_tv_exercise_time_cost_avg)
	TextView mTvExerciseTimeCostAvgPerQuestion;
	@BindView(R.id.arithmetic_exercise_result_tv_result_desc)
	TextView mTvResultDesc;
	@BindView(R.id.arithmetic_exercise_result_toolbar_iv_back)
	View mVBack;
	@BindView(R.id.arithmetic_exercise_result_iv_close_share_layout)
	View mVCloseShareLayout;
	@BindView(R.id.arithmetic_exercise_result_ll_content)
	View mVContent;
	@BindView(R.id.arithmetic_exercise_result_tv_continue)
	View mVContinue;
	@BindView(R.id.arithmetic_exercise_result_iv_lighting)
	View mVLighting;
	@BindView(R.id.arithmetic_exercise_result_rl_qr_layout)
	View mVQrLayout;
	@BindView(R.id.arithmetic_exercise_result_ll_result_layout)
	View mVResultLayout;
	@BindView(R.id.arithmetic_exercise_result_tv_retry)
	View mVRetry;
	@BindView(R.id.arithmetic_exercise_result_toolbar_iv_share)
	View mVShare;
	@BindView(R.id.arithmetic_exercise_result_v_share_download)
	View mVShareDownload;
	@BindView(R.id.arithmetic_exercise_result_v_share_bg)
	View mVShareLayer;
	@BindView(R.id.arithmetic_exercise_result_v_share_qq)
	View mVShareQQ;
	@BindView(R.id.arithmetic_exercise_result_ll_share)
	View mVShareRoot;
	@BindView(R.id.arithmetic_exercise_result_v_share_wx)
	View mVShareWx;
	@BindView(R.id.arithmetic_exercise_result_v_share_moment)
	View mVShareWxMoment;
	@BindView(R.id.arithmetic_exercise_result_tv_exercise_date)
	TextView mTvExerciseDate;
	/**
	 * Must be assigned by the caller before this activity starts; initView reads nothing else. Its
	 * wrongs field is a JSON string that is parsed into an ArithmeticAnswerItem2 list twice: once
	 * for the timing and once for the picture.
	 */
	public static ArithmeticResult result;
	private ShareResultAdapter mShareResultAdapter;
	/**
	 * Never added to the layout; it is created lazily in calculateLines and reused only to measure
	 * question text widths.
	 */
	private QuestionView fakeQuestionView;
	private AlertDialog mLoadingDialog;
	/**
	 * Snapshot of mVContent made by initShareLayout. It is kept while the panel stays open and
	 * cleared by hideShareLayout, so every new opening draws it again; the save and share buttons
	 * pass it on as it is.
	 */
	private Bitmap mShareBitmap;
	private Animation mRotateAnimation;
	// 题目练习图片Bitmap
	private Bitmap mResultBitmap;
	/**
	 * Created on first use in parseToString and reused afterwards; it formats with the default
	 * time zone.
	 */
	private SimpleDateFormat mDateFormat;
	// 需要保存的题目
	private List<Question> mQuestionsForSave;
	/**
	 * Answer placeholders inside question content. toQuestion appends PH, and calculateLines
	 * replaces it with the answer, falling back to PH2 only when PH was not found.
	 */
	private static final String PH = "\\square";
	private static final String PH2 = "\\circle";
	private static final String PH3 = "\\frac";
	// 2行显示,每行占一个单元
	private List<Integer> mSpanSizes = new ArrayList<>();
	// padding
	private int mPadding = ScreenUtil.dp2px(16);
	// 题目布局宽度
	private int mQuestionLayoutWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(56);

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_arithmetic_exercise_result2;
	}

	@Override
	protected void initViewBinder() {
		// view binding
		mIvCharacter = findViewById(R.id.arithmetic_exercise_result_iv_character);
		mIvExerciseImg = findViewById(R.id.arithmetic_exercise_result_iv_exercise_img);
		mSivShareImage = findViewById(R.id.arithmetic_exercise_result_siv_share);
		mTvExerciseName = findViewById(R.id.arithmetic_exercise_result_tv_exercise_name);
		mTvExerciseRightCount = findViewById(R.id.arithmetic_exercise_result_tv_exercise_right_count);
		mTvExerciseTimeCostAvgPerQuestion = findViewById(R.id.arithmetic_exercise_result_tv_exercise_time_cost_avg);
		mTvResultDesc = findViewById(R.id.arithmetic_exercise_result_tv_result_desc);
		mVBack = findViewById(R.id.arithmetic_exercise_result_toolbar_iv_back);
		mVCloseShareLayout = findViewById(R.id.arithmetic_exercise_result_iv_close_share_layout);
		mVContent = findViewById(R.id.arithmetic_exercise_result_ll_content);
		mVContinue = findViewById(R.id.arithmetic_exercise_result_tv_continue);
		mVLighting = findViewById(R.id.arithmetic_exercise_result_iv_lighting);
		mVQrLayout = findViewById(R.id.arithmetic_exercise_result_rl_qr_layout);
		mVResultLayout = findViewById(R.id.arithmetic_exercise_result_ll_result_layout);
		mVRetry = findViewById(R.id.arithmetic_exercise_result_tv_retry);
		mVShare = findViewById(R.id.arithmetic_exercise_result_toolbar_iv_share);
		mVShareDownload = findViewById(R.id.arithmetic_exercise_result_v_share_download);
		mVShareLayer = findViewById(R.id.arithmetic_exercise_result_v_share_bg);
		mVShareQQ = findViewById(R.id.arithmetic_exercise_result_v_share_qq);
		mVShareRoot = findViewById(R.id.arithmetic_exercise_result_ll_share);
		mVShareWx = findViewById(R.id.arithmetic_exercise_result_v_share_wx);
		mVShareWxMoment = findViewById(R.id.arithmetic_exercise_result_v_share_moment);
		mTvExerciseDate = findViewById(R.id.arithmetic_exercise_result_tv_exercise_date);
	}

	@Override
	protected void initView() {
		initImmersionBar();
		initDatas();
		// initDatas is empty, so everything comes from the static field. When it is null, the
		// listeners, sizes and texts are all left unset.
		if (result == null) {
			ToastUtil.toastCS("关键数据缺失!", false);
			return;
		}
		initViews();
	}

	private void initViews() {
		initBtns();
		adjustViewRects();
		initResult();
	}

	private void initImmersionBar() {
		ImmersionBar.with(this)
				.statusBarColor(R.color.pure_white)
				.statusBarDarkFont(true)
				.navigationBarColor(R.color.pure_white)
				.fitsSystemWindows(true)
				.init();
	}

	private void initBtns() {
		// 拦截事件,避免穿透到下面
		mVShareLayer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		mVBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArithmeticExerciseResult2Activity.this.finish();
			}
		});
		mVShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks that FastClickChecker flags within the 1000 window are dropped, so a
				// quick double tap cannot start two snapshots and two loading dialogs.
				if (!FastClickChecker.check(1000)) {
					showShareLayout();
				}
			}
		});
		mVCloseShareLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideShareLayout();
			}
		});
		mVShareQQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!FastClickChecker.check()) {
					checkForPermissions(ShareUtils.ShareTpye.QQ);
				}
			}
		});
		mVShareWx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!FastClickChecker.check()) {
					checkForPermissions(ShareUtils.ShareTpye.WX);
				}
			}
		});
		mVShareWxMoment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!FastClickChecker.check()) {
					checkForPermissions(ShareUtils.ShareTpye.WXMOMENT);
				}
			}
		});
		mVShareDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!FastClickChecker.check()) {
					// A null type means save to storage rather than share.
					checkForPermissions(null);
				}
			}
		});
	}

	/**
	 * A null type goes to saveBitmap and any other type goes to share. share must not receive null
	 * because it switches on the enum.
	 */
	private void checkForPermissions(ShareUtils.ShareTpye shareTpye) {
		if (shareTpye == null) { // 保存
			saveBitmap(mShareBitmap);
		} else {
			share(shareTpye, mShareBitmap);
		}
	}

	private void saveBitmap(Bitmap bitmap) {
		try {
			// Saves at quality 85, and a non-null return is treated as success. Any throwable
			// becomes a failure toast carrying its message instead of a crash.
			if (FileUtils.saveBitmap2SD2(bitmap, 85) != null) {
				ToastUtil.toast("保存成功!");
			} else {
				ToastUtil.toast("保存失败!");
			}
		} catch (Throwable throwable) {
			ToastUtil.toast("保存失败:" + ExceptionUtil.getMessageFromExceptionSafely(throwable));
		}
	}

	// region 动画处理
	private void startAnimation() {
		if (mRotateAnimation == null) {
			// One full turn every 2000 ms around the view centre at constant speed, repeating
			// endlessly; it is built once and reused on every resume.
			mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			mRotateAnimation.setDuration(2000);
			mRotateAnimation.setInterpolator(new LinearInterpolator());
			mRotateAnimation.setRepeatCount(Animation.INFINITE); // -1表示永久重复
			mRotateAnimation.setRepeatMode(Animation.RESTART); // 重新播放
		}
		// Clearing first makes each resume restart the spin from 0 degrees on a single animation.
		mVLighting.clearAnimation();
		mVLighting.startAnimation(mRotateAnimation);
	}

	private void stopAnimation() {
		mVLighting.clearAnimation();
	}
	// endregion

	private void adjustViewRects() {
		int screenWidth = ScreenUtil.getScreenWidth();
		int w = screenWidth;
		// The character area keeps a fixed aspect ratio. For example, a 1080 px wide screen gives
		// h = (int)(614.99995) = 614, and the lighting gets (int)(614 * 1.5) = 921.
		int h = (int) (w * 0.5694444f);
		adjustViewRect(mIvCharacter, w, h);
		// 光面
		adjustViewRect(mVLighting, w, (int) (h * 1.5f));
		// mVResultLayout
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mVResultLayout.getLayoutParams();
		if (marginLayoutParams != null) {
			// With the numbers above the margin is 614 - 921 = -307. The negative top margin moves
			// the result layout up by the extra height the lighting has beyond the character.
			marginLayoutParams.topMargin = h - (int) (h * 1.5f);
			mVResultLayout.setLayoutParams(marginLayoutParams);
		}
	}

	private void initResult() {
		// 初始化默认人物
		boolean isHei = result.right == 0; // 全错是黑的
		Glide.with(this)
				.load(isHei ? R.drawable.img_arithmetic_result_layer_heiheihei : R.drawable.img_arithmetic_result_layer_lbwnb)
				.into(mIvCharacter);
		if (isHei) { // 全错情况
			// The fixed picture is sized to the screen width minus 40dp, with a height of 45% of
			// that width.
			int w = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(40);
			int h = (int) (w * 0.45f);
			adjustViewRect(mIvExerciseImg, w, h);
			Glide.with(this)
					.load(R.drawable.img_arithmetic_result_nznb)
					.into(mIvExerciseImg);
		} else { // 全对或者部分对的情况
			generateResultBitmap();
		}

		String method = result.method;
		// The same JSON is parsed again here; a null result leaves useTime at 0.
		List<ArithmeticAnswerItem2> wrongs = HttpManagerNew.getInstance().getGson()
				.fromJson(result.wrongs, new TypeToken<List<ArithmeticAnswerItem2>>() {
				}.getType());
		// 用时
		long useTime = 0;
		if (wrongs != null) {
			// Time spent on items with skip > 0 is summed so it can be taken out of the total. The
			// loop stops at the first item whose end equals its start, and later items are not
			// counted.
			for (ArithmeticAnswerItem2 item : wrongs) {
				long t = item.endTime - item.startTime;
				if (t == 0) {
					break;
				}
				if (item.skip > 0) { // 跳过的题目,用时不算
					useTime += t;
				}
			}
		}
		mTvExerciseName.setText(method); // 练习名称
		mTvExerciseRightCount.setText(Integer.toString(result.right)); // 做对的题数
		mTvResultDesc.setText("答对了" + result.right + "题哦~");
		int total = result.right + result.wrong;
		String useTimeStr = "unknown";
		if (total > 0) {
			// Integer division drops the milliseconds. For example, end - start = 65000, useTime =
			// 5000 and total = 7 give s = 60, then 60/7 * 100 = 857.14, cut to 857, which shows as
			// 8.57s. A value of s at or below zero keeps "unknown".
			long s = (result.end - result.start - useTime) / 1000;
			if (s > 0) {
				useTimeStr = (int) (s * 1.0f / total * 100) / 100.0f + ""; // 平均一题用时
			}
		}
		mTvExerciseTimeCostAvgPerQuestion.setText(useTimeStr + "s");

		// 练习时间
		if (result.start > 0) {
			// Dividing by 1000 here and multiplying back in parseToString drops the milliseconds,
			// which the day-only pattern does not show anyway.
			String et = parseToString(result.start / 1000);
			mTvExerciseDate.setText(et);
			mTvExerciseDate.setVisibility(View.VISIBLE);
		} else {
			mTvExerciseDate.setVisibility(View.GONE);
		}
	}

	private void generateResultBitmap() {
		String wrongs = result.wrongs;
		List<ArithmeticAnswerItem2> originQuestions = HttpManagerNew.getInstance().getGson()
				.fromJson(wrongs, new TypeToken<List<ArithmeticAnswerItem2>>() {
				}.getType());
		createExerciseResultPicture(originQuestions);
	}

	private void onResultBitmapGenerated() {
		// 填充进去
		if (mResultBitmap != null) {
			int w = mResultBitmap.getWidth();
			int h = mResultBitmap.getHeight();
			Logger.d("onResourceReady:width=" + w);
			Logger.d("onResourceReady:height=" + h);

			// The displayed height follows the bitmap's ratio. For example, a 900x1800 bitmap and
			// w2 = 1000 give a ratio of 2.0 and h2 = 2000.
			int w2 = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(40);//实际显示的宽度
			// 图片宽高占比
			float sizeRatio = h * 1.0f / w;
			int h2 = (int) (w2 * sizeRatio);
			adjustViewRect(mIvExerciseImg, w2, h2);
			// skipMemoryCache keeps this one-off generated bitmap out of Glide's memory cache.
			Glide.with(this)
					.load(mResultBitmap)
					.skipMemoryCache(true)
					.into(mIvExerciseImg);
		} else {
			ToastUtil.toastCS("练习图片生成失败!", false);
		}
	}

	private void createExerciseResultPicture(List<ArithmeticAnswerItem2> originQuestions) {
		// The grid is filled inside this layout from the activity's own view tree, and the whole
		// layout is then drawn into a bitmap.
		final View contentView = findViewById(R.id.arithmetic_exercise_v_share_layout);
		RecyclerView recyclerView = contentView.findViewById(R.id.layout_share_arithmetic_exercise_rv);
		// 提示
		TextView tvNotice = contentView.findViewById(R.id.layout_share_arithmetic_exercise_tv_question_size_notice);
		// 初始化Adapter
		mShareResultAdapter = new ShareResultAdapter();
		if (mQuestionsForSave == null) {
			mQuestionsForSave = new ArrayList<>();
		} else {
			mQuestionsForSave.clear();
		}
		for (ArithmeticAnswerItem2 item : originQuestions) {
			// Only items whose isRight() is true become questions, each built from its
			// rightAnswer.
			if (item.isRight()) {
				mQuestionsForSave.add(toQuestion(item));
			}
		}
		// 限制对应的题数
		if (mQuestionsForSave.size() > 30) {
			// With more than 30 questions, the list is cut through ListUtils.subList with the
			// range 0 to 30 and the notice is shown; at exactly 30 the notice stays hidden.
			mQuestionsForSave = ListUtils.subList(mQuestionsForSave, 0, 30);
			tvNotice.setText("最多展示" + 30 + "道题");
			tvNotice.setVisibility(View.VISIBLE);
		}
		// 设置题目数据
		mShareResultAdapter.setDatas(mQuestionsForSave);
		// Must run on the final, trimmed list. The SpanSizeLookup indexes mSpanSizes by adapter
		// position, so the two lists need the same length and order.
		calculateLines(mQuestionsForSave);
		mShareResultAdapter.setSpanSizes(mSpanSizes);
		// Two columns: a span of 1 takes half a row and a span of 2 takes the whole row.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		// 计算列项目
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return mSpanSizes.get(position);
			}
		});
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(mShareResultAdapter);
		// Posting moves the capture to a later main-thread turn, after the newly set adapter has
		// had a layout pass. Drawing straight away could see a width or height of zero.
		contentView.post(new Runnable() {
			@Override
			public void run() {
				mResultBitmap = saveExerciseResultBitmap(contentView);
				// 填充
				onResultBitmapGenerated();
			}
		});
	}

	public Bitmap saveExerciseResultBitmap(View contentView) {
		Bitmap bitmap = null;
		try {
			// ARGB_4444 uses half the memory per pixel of ARGB_8888 but with less colour depth.
			// createBitmap throws on a zero size; that error, like an out-of-memory error, is
			// caught and yields null, which onResultBitmapGenerated reports with a toast.
			bitmap = Bitmap.createBitmap(contentView.getWidth(),
					contentView.getHeight(), Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(bitmap);
			Logger.d("contentView width = " + contentView.getWidth());
			Logger.d("contentView height = " + contentView.getHeight());
			contentView.draw(canvas);
		} catch (Throwable throwable) {
			Logger.d("mIvShare click error:"
					+ ExceptionUtil.getMessageFromExceptionSafely(throwable));
			bitmap = null;
		}
		return bitmap;
	}

	private void calculateLines(List<Question> questions) {
		// Cleared on each call so that it holds exactly one entry per question, in list order.
		mSpanSizes.clear();
		// 计算
		if (fakeQuestionView == null) {
			fakeQuestionView = new QuestionView(this);
		}
		fakeQuestionView.min();
		for (int i = 0; i < questions.size(); i++) {
			Question question = questions.get(i);
			String displayContent = question.content;
			// For example, the content "3+4=\square" with the answer "7" becomes "3+4=7". The PH2
			// replacement is tried only when the PH replace changed nothing.
			displayContent = displayContent.replace(PH, question.answer);
			if (TextUtils.equals(question.content, displayContent)) {
				displayContent = displayContent.replace(PH2, question.answer);
			}
			float displayWidth = fakeQuestionView.getWidth(displayContent, question.answer);
			// 一道题至少占几行
			int line = 1;
			// For example, with 56dp = 168 px on a 1080 px screen, half the width is 456. If 16dp
			// is 48 px, a question measuring 420 gives 468 > 456, so it takes a full row.
			if (displayWidth + mPadding > mQuestionLayoutWidth / 2.0f) {
				line = 2;
			}
			mSpanSizes.add(line);
		}
	}

	/**
	 * 把错题,转换成正确答案
	 */
	private Question toQuestion(ArithmeticAnswerItem2 item) {
		// Uses an empty id. Because userAnswer equals answer, the item shows as answered
		// correctly, and the answer goes in place of the appended placeholder.
		Question question = new Question();
		question.id = "";
		question.answer = Integer.toString(item.rightAnswer);
		question.userAnswer = question.answer;
		question.content = item.getQuestion() + "=" + PH;
		return question;
	}

	private String parseToString(long timeStamp) {
		if (mDateFormat == null) {
			// The pattern yields a day-level date with Chinese year, month and day markers.
			mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		}
		return mDateFormat.format(new Date(timeStamp * 1000));
	}

	public void adjustViewRect(View view, int width, int height) {
		// A view that has no LayoutParams yet is left at its current size without any notice.
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.width = width;
			layoutParams.height = height;
			view.setLayoutParams(layoutParams);
		}
	}

	public void showShareLayout() {
		// The loading dialog and panels are shown first; the snapshot is posted so the newly
		// visible QR layout is laid out inside mVContent before it is drawn.
		showLoading();
		mVShareLayer.setVisibility(View.VISIBLE);
		mVShareRoot.setVisibility(View.VISIBLE);
		mVQrLayout.setVisibility(View.VISIBLE);
		mVShare.setVisibility(View.INVISIBLE);
		mVQrLayout.post(new Runnable() {
			@Override
			public void run() {
				initShareLayout();
			}
		});
	}

	public void initShareLayout() {
		// The posted runnable may run after the activity was finished, so it does nothing in that
		// case.
		if (Checker.assertActivityDestroyed(this)) {
			return;
		}
		// Drawn only once per panel opening; the capture includes the QR layout made visible in
		// showShareLayout.
		if (mShareBitmap == null) {
			try {
				int height = mVContent.getHeight();
				int width = mVContent.getWidth();
				Logger.d("share content width =" + width);
				Logger.d("share content height =" + height);
				Bitmap bitmap2 = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_4444);
				Canvas canvas = new Canvas(bitmap2);
				mVContent.draw(canvas);
				mShareBitmap = bitmap2;
			} catch (Throwable throwable) {
				Logger.d("mIvShare click error:"
						+ ExceptionUtil.getMessageFromExceptionSafely(throwable));
			}
		}
		if (mShareBitmap != null) {
			mSivShareImage.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
				@Override
				public void onImageLoaded() {
					super.onImageLoaded();
					dismissLoading();
				}

				@Override
				public void onImageLoadError(Exception e) {
					super.onImageLoadError(e);
					dismissLoading();
					ToastUtil.toast("加载图片失败!");
				}
			});
			// 显示宽度
			int w = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(32);
			float scale = w * 1.0f / mShareBitmap.getWidth();
			// The starting state uses that scale, a centre point of (0, 0) and orientation 0; zoom
			// is then turned off so the preview keeps this fit.
			mSivShareImage.setImage( // 设置
					ImageSource.bitmap(mShareBitmap),
					new ImageViewState(scale, new PointF(0, 0), 0));
			mSivShareImage.setZoomEnabled(false);
		} else {
			// The failure path closes the dialog and undoes the panel, so the share button appears
			// again.
			dismissLoading();
			ToastUtil.toast("生成分享图片失败,请重试!");
			hideShareLayout();
		}
	}

	private void showLoading() {
		// Created on first use through DialogFactory; later calls show it again only when it is
		// not already showing.
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.loading2().message("请稍后").show(this);
		} else if (!mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
	}

	public void share(ShareUtils.ShareTpye shareTpye, Bitmap bitmap) {
		// A switch on a null enum throws NullPointerException. The second argument to
		// shareImage2Wx is true for WX and false for the moment target.
		switch (shareTpye) {
			case WX:
				ShareUtils.shareImage2Wx(bitmap, true);
				break;
			case WXMOMENT:
				ShareUtils.shareImage2Wx(bitmap, false);
				break;
			case QQ:
				ShareUtils.shareImage2QQ(this, bitmap, mIUiListener);
				break;
		}
	}

	public void dismissLoading() {
		DialogFactory.dismiss(mLoadingDialog);
	}

	public void hideShareLayout() {
		mVQrLayout.setVisibility(View.GONE);
		mVShareLayer.setVisibility(View.GONE);
		mVShareRoot.setVisibility(View.GONE);
		mVShare.setVisibility(View.VISIBLE);
		// Clearing the snapshot forces the next showShareLayout to draw mVContent again.
		mShareBitmap = null;
	}

	// 其它
	@Override
	public void onResume() {
		super.onResume();
		// 开始动画
		startAnimation();
	}

	@Override
	public void onPause() {
		super.onPause();
		// 停止动画
		stopAnimation();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initDatas() {
	}
}
