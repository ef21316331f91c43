/*
 * Lets the user type a book's 13-character barcode (ISBN), optionally pre-filled from the
 * launching intent, and then hands it on to a target chosen by the "page_from" extra. Depending on
 * that value it opens a search or a scanner-result screen, posts an EventBus event, or returns the
 * ISBN as an activity result. The activity always finishes after a commit that passes validation.
 */
package com.fenledex.jj.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.event.CloseActivityEvent;
import com.fenledex.jj.event.ISBNEvent;
import com.fenledex.jj.event.IsbnChangedEvent;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.search.ui.Search2Activity;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class IsbnInputActivity extends BaseActivityAdapter {

  @BindView(R.id.input_isbn_toolbar_iv_back)
  View mVBack;
  @BindView(R.id.input_isbn_toolbar_et_isbn)
  EditText mEtIsbn;
  @BindView(R.id.input_isbn_toolbar_iv_commit)
  TextView mTvCommit;
  @BindView(R.id.tv_isbn_input)
  TextView mTvDesc;
  @BindView(R.id.barcode_explain_iv_barcode_example)
  ImageView mIvBarcodeExample;

  /**
   * Chooses the branch in handleCommit. It defaults to 0, which posts IsbnChangedEvent, when the
   * extra is missing.
   */
  private int mPageFrom;
  private String mISBN;

  private AlertDialog mLoadingDialog;
  /**
   * Set in initDatas, which runs before initViews, so the keyboard can be shown when the views are
   * set up.
   */
  private InputMethodManager imm;

  @Override
  protected void initViewBinder() {
    mVBack = findViewById(R.id.input_isbn_toolbar_iv_back);
    mEtIsbn = findViewById(R.id.input_isbn_toolbar_et_isbn);
    mTvCommit = findViewById(R.id.input_isbn_toolbar_iv_commit);
    mTvDesc = findViewById(R.id.tv_isbn_input);
    mIvBarcodeExample = findViewById(R.id.barcode_explain_iv_barcode_example);
  }

  @Override
  protected void initView() {
    initImmersionBar();
    initDatas();
    initViews();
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
    initToolbar();
    if (imm != null) {
      imm.showSoftInput(mEtIsbn, 0);
    }

    // Only emptiness and a length of exactly 13 are checked here, after trimming. handleCommit
    // repeats the same checks because it can also be reached from showCommitDialog.
    mTvCommit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String isbn = fetchIsbn();
        if (TextUtils.isEmpty(isbn)) {
          ToastUtil.toastCS("条形码输入不能为空!", false);
          return;
        }
        if (isbn.length() != 13) {
          ToastUtil.toastCS("条形码长度为13位!", false);
          return;
        }
        handleCommit();
      }
    });

    // Scale the barcode example image to the available width (1029x480 aspect)
    int width = ScreenUtilsKt.screenWidth(this) - ScreenUtil.dp2px(32);
    int height = (int) (width * 480 * 1.0f / 1029);
    ViewUtils.INSTANCE.newHeight(mIvBarcodeExample, height);
  }

  private void initToolbar() {
    mVBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  private void initDatas() {
    Intent intent = getIntent();
    // The keyboard service is fetched before the intent check, so it is set even when there is no
    // intent.
    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (intent != null) {
      mPageFrom = intent.getIntExtra("page_from", 0);
      mISBN = intent.getStringExtra("ISBN");
      // An ISBN extra that is empty or contains any non-digit is ignored, and the field is left
      // blank.
      if (TextUtils.isEmpty(mISBN) || !TextUtils.isDigitsOnly(mISBN)) {
        return;
      }

      // Longer digit strings are cut to their first 13 digits. For example, 15 digits keep only
      // characters 0 to 12.
      if (mISBN.length() > 13) {
        mISBN = mISBN.substring(0, 13);
      }
      mEtIsbn.setText(mISBN);
      mEtIsbn.setSelection(mISBN.length());

      // A prefilled ISBN that starts with neither 978 nor 977 only changes the hint text. It is
      // still accepted as-is.
      if (!mISBN.startsWith("978") && !mISBN.startsWith("977")) {
        mTvDesc.setText("条形码多以978或977开头，请注意核对！");
      }
    }
  }

  private void showCommitDialog() {
    DialogFactory.notice()
        .message("确定输入的ISBN与书本上是否一致吗")
        .leftButton("取消", null)
        .leftButtonColor(Color.parseColor("#ff6666"))
        .rightButton("确定", new Runnable() {
          @Override
          public void run() {
            handleCommit();
          }
        })
        .rightButtonColor(Color.DKGRAY)
        .show(this);
  }

  private void showLoadingDialog() {
    if (mLoadingDialog == null) {
      mLoadingDialog = DialogFactory.loading2()
          .message("加载中")
          .show(this);
    } else {
      if (!mLoadingDialog.isShowing()) {
        mLoadingDialog.show();
      }
    }
  }

  /**
   * The dismiss is posted with a 300 ms delay, and only if the dialog is showing at the moment
   * this is called.
   */
  private void hideLoadingDialog() {
    if (mLoadingDialog != null) {
      if (mLoadingDialog.isShowing()) {
        HandlerUtils.getInstance().postDelay(new Runnable() {
          @Override
          public void run() {
            DialogFactory.dismiss(mLoadingDialog);
          }
        }, 300);
      }
    }
  }

  private String fetchIsbn() {
    return mEtIsbn.getText().toString().trim();
  }

  private void handleCommit() {
    String isbn = fetchIsbn();
    if (TextUtils.isEmpty(isbn)) {
      ToastUtil.toast("条形码输入不能为空!");
      return;
    }
    if (isbn.length() != 13) {
      ToastUtil.toast("条形码长度为13位!");
      return;
    }

    // The keyboard is hidden before switching screens or finishing, so it does not stay open over
    // the next screen.
    if (imm != null) {
      imm.hideSoftInputFromWindow(mEtIsbn.getWindowToken(), 0); //强制隐藏键盘
    }
    switch (mPageFrom) {
      case 1:
      case 8:
        Intent intent = new Intent(this, Search2Activity.class);
        intent.putExtra("home_search_extre", isbn);
        intent.putExtra("page_from", mPageFrom);
        intent.putExtra("HIDE_HISTORY", true);
        startActivity(intent);
        break;
      case 0:
        EventBus.getDefault().post(new IsbnChangedEvent(isbn));
        break;
      // Posts the close request for CaptureActivity first, then the ISBN event.
      case 4:
        EventBus.getDefault().post(new CloseActivityEvent("CaptureActivity"));
        EventBus.getDefault().post(new ISBNEvent(isbn));
        break;
      case 2:
        Intent intent1 = new Intent(this, ScannerResultActivity.class);
        intent1.putExtra("ISBN", isbn);
        intent1.putExtra("TYPE", 2);
        startActivity(intent1);
        break;
      case 3:
        Intent intent2 = new Intent(this, ScannerResultActivity.class);
        intent2.putExtra("ISBN", isbn);
        intent2.putExtra("TYPE", 1);
        startActivity(intent2);
        break;
      // Hands the ISBN back to the caller under "fixed_isbn" with RESULT_OK. Any page_from value
      // not listed here does nothing apart from finishing.
      case 7:
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("fixed_isbn", isbn);
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
        break;
    }
    finish();
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_isbn_input;
  }
}
