/*
 * Holds typed references to the nineteen child views of the activity_payment_mode layout, plus its
 * RelativeLayout root, so callers can reach them without repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind searches for each required id in turn. It
 * then either passes every found view to the private constructor or throws, naming the first id it
 * could not find. The public fields are final and set once in the constructor, so a binding always
 * reflects one view tree; binding a fresh tree needs a new inflate or bind call.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so code that only knows that interface can still obtain the root through
 * getRoot().
 */
public final class ActivityPaymentModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button paymentModeBtnCharge;

  @NonNull
  public final CircleImageView paymentModeCivAvator;

  @NonNull
  public final ImageView paymentModeIvIconAlipay;

  @NonNull
  public final ImageView paymentModeIvIconWechatpay;

  @NonNull
  public final LinearLayout paymentModeLlPayMode;

  @NonNull
  public final LinearLayout paymentModeLlPaymentCourseInfo;

  @NonNull
  public final LinearLayout paymentModeLlPaymentInfo;

  @NonNull
  public final LinearLayout paymentModeLlPaymentMoneyInfo;

  @NonNull
  public final TextView paymentModePayinfoGoldbeans;

  @NonNull
  public final RadioButton paymentModeRbAlipay;

  @NonNull
  public final RadioButton paymentModeRbWechatpay;

  @NonNull
  public final RelativeLayout paymentModeRlAlipay;

  @NonNull
  public final RelativeLayout paymentModeRlWechatpay;

  @NonNull
  public final CoordinatorLayout paymentModeSnackbarContainer;

  @NonNull
  public final Toolbar paymentModeToolbar;

  @NonNull
  public final TextView paymentModeTvChargeAccount;

  @NonNull
  public final TextView paymentModeTvChargeAmount;

  @NonNull
  public final TextView paymentModeTvChoicePaymentMode;

  @NonNull
  public final TextView paymentModeTvPaymentCourseInfo;

  /**
   * Private, so instances only come from bind, which has already confirmed each argument is
   * non-null; the constructor itself stores the references without any check.
   */
  private ActivityPaymentModeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button paymentModeBtnCharge, @NonNull CircleImageView paymentModeCivAvator,
      @NonNull ImageView paymentModeIvIconAlipay, @NonNull ImageView paymentModeIvIconWechatpay,
      @NonNull LinearLayout paymentModeLlPayMode,
      @NonNull LinearLayout paymentModeLlPaymentCourseInfo,
      @NonNull LinearLayout paymentModeLlPaymentInfo,
      @NonNull LinearLayout paymentModeLlPaymentMoneyInfo,
      @NonNull TextView paymentModePayinfoGoldbeans,
      @NonNull RadioButton paymentModeRbAlipay, @NonNull RadioButton paymentModeRbWechatpay,
      @NonNull RelativeLayout paymentModeRlAlipay, @NonNull RelativeLayout paymentModeRlWechatpay,
      @NonNull CoordinatorLayout paymentModeSnackbarContainer,
      @NonNull Toolbar paymentModeToolbar, @NonNull TextView paymentModeTvChargeAccount,
      @NonNull TextView paymentModeTvChargeAmount,
      @NonNull TextView paymentModeTvChoicePaymentMode,
      @NonNull TextView paymentModeTvPaymentCourseInfo) {
    this.rootView = rootView;
    this.paymentModeBtnCharge = paymentModeBtnCharge;
    this.paymentModeCivAvator = paymentModeCivAvator;
    this.paymentModeIvIconAlipay = paymentModeIvIconAlipay;
    this.paymentModeIvIconWechatpay = paymentModeIvIconWechatpay;
    this.paymentModeLlPayMode = paymentModeLlPayMode;
    this.paymentModeLlPaymentCourseInfo = paymentModeLlPaymentCourseInfo;
    this.paymentModeLlPaymentInfo = paymentModeLlPaymentInfo;
    this.paymentModeLlPaymentMoneyInfo = paymentModeLlPaymentMoneyInfo;
    this.paymentModePayinfoGoldbeans = paymentModePayinfoGoldbeans;
    this.paymentModeRbAlipay = paymentModeRbAlipay;
    this.paymentModeRbWechatpay = paymentModeRbWechatpay;
    this.paymentModeRlAlipay = paymentModeRlAlipay;
    this.paymentModeRlWechatpay = paymentModeRlWechatpay;
    this.paymentModeSnackbarContainer = paymentModeSnackbarContainer;
    this.paymentModeToolbar = paymentModeToolbar;
    this.paymentModeTvChargeAccount = paymentModeTvChargeAccount;
    this.paymentModeTvChargeAmount = paymentModeTvChargeAmount;
    this.paymentModeTvChoicePaymentMode = paymentModeTvChoicePaymentMode;
    this.paymentModeTvPaymentCourseInfo = paymentModeTvPaymentCourseInfo;
  }

  /**
   * Returns the exact view bind received, the top of the tree that every public field lives under.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without a parent to resolve its layout params against and
   * is not attached anywhere; the caller decides where getRoot() goes.
   */
  @NonNull
  public static ActivityPaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater.inflate would
    // otherwise return the parent instead of the inflated root, and bind needs the root itself; a
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_payment_mode, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // single-argument overload never reaches this branch since it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from activity_payment_mode, not only one produced by inflate. The
   * root must be a RelativeLayout, or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityPaymentModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup leaves this labeled block with break and skips the return inside it, so the
    // code after the block runs only when some view is absent.
    missingId: {
      id = R.id.payment_mode_btn_charge;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none carries the id. Its result is cast to the declared type on assignment, so a view
      // with the right id but the wrong class throws ClassCastException here rather than being
      // reported as missing.
      Button paymentModeBtnCharge = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeBtnCharge == null) {
        break missingId;
      }

      id = R.id.payment_mode_civ_avator;
      // The declared type is CircleImageView, so the layout must use that class for this id, not a
      // plain ImageView.
      CircleImageView paymentModeCivAvator = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeCivAvator == null) {
        break missingId;
      }

      id = R.id.payment_mode_iv_icon_alipay;
      ImageView paymentModeIvIconAlipay = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeIvIconAlipay == null) {
        break missingId;
      }

      id = R.id.payment_mode_iv_icon_wechatpay;
      ImageView paymentModeIvIconWechatpay = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeIvIconWechatpay == null) {
        break missingId;
      }

      id = R.id.payment_mode_ll_pay_mode;
      LinearLayout paymentModeLlPayMode = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeLlPayMode == null) {
        break missingId;
      }

      id = R.id.payment_mode_ll_payment_courseInfo;
      LinearLayout paymentModeLlPaymentCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeLlPaymentCourseInfo == null) {
        break missingId;
      }

      id = R.id.payment_mode_ll_payment_info;
      LinearLayout paymentModeLlPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeLlPaymentInfo == null) {
        break missingId;
      }

      id = R.id.payment_mode_ll_payment_money_info;
      LinearLayout paymentModeLlPaymentMoneyInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeLlPaymentMoneyInfo == null) {
        break missingId;
      }

      id = R.id.payment_mode_payinfo_goldbeans;
      TextView paymentModePayinfoGoldbeans = ViewBindings.findChildViewById(rootView, id);
      if (paymentModePayinfoGoldbeans == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first null. If both this radio button and the
      // toolbar are absent, only payment_mode_rb_alipay appears in the exception, and the toolbar
      // lookup never runs.
      id = R.id.payment_mode_rb_alipay;
      RadioButton paymentModeRbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeRbAlipay == null) {
        break missingId;
      }

      id = R.id.payment_mode_rb_wechatpay;
      RadioButton paymentModeRbWechatpay = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeRbWechatpay == null) {
        break missingId;
      }

      id = R.id.payment_mode_rl_alipay;
      RelativeLayout paymentModeRlAlipay = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeRlAlipay == null) {
        break missingId;
      }

      id = R.id.payment_mode_rl_wechatpay;
      RelativeLayout paymentModeRlWechatpay = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeRlWechatpay == null) {
        break missingId;
      }

      id = R.id.payment_mode_snackbarContainer;
      // This CoordinatorLayout is kept as a separate field from the root, so code that needs it
      // must use this reference rather than getRoot().
      CoordinatorLayout paymentModeSnackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeSnackbarContainer == null) {
        break missingId;
      }

      id = R.id.payment_mode_toolbar;
      Toolbar paymentModeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeToolbar == null) {
        break missingId;
      }

      id = R.id.payment_mode_tv_chargeAccount;
      TextView paymentModeTvChargeAccount = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeTvChargeAccount == null) {
        break missingId;
      }

      id = R.id.payment_mode_tv_chargeAmount;
      TextView paymentModeTvChargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeTvChargeAmount == null) {
        break missingId;
      }

      id = R.id.payment_mode_tv_choice_payment_mode;
      TextView paymentModeTvChoicePaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeTvChoicePaymentMode == null) {
        break missingId;
      }

      id = R.id.payment_mode_tv_payment_courseInfo;
      TextView paymentModeTvPaymentCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeTvPaymentCourseInfo == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view, so every constructor argument here
      // is non-null.
      return new ActivityPaymentModeBinding((RelativeLayout) rootView, paymentModeBtnCharge,
          paymentModeCivAvator, paymentModeIvIconAlipay, paymentModeIvIconWechatpay,
          paymentModeLlPayMode, paymentModeLlPaymentCourseInfo, paymentModeLlPaymentInfo,
          paymentModeLlPaymentMoneyInfo, paymentModePayinfoGoldbeans, paymentModeRbAlipay,
          paymentModeRbWechatpay, paymentModeRlAlipay, paymentModeRlWechatpay,
          paymentModeSnackbarContainer, paymentModeToolbar, paymentModeTvChargeAccount,
          paymentModeTvChargeAmount, paymentModeTvChoicePaymentMode, paymentModeTvPaymentCourseInfo);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing view. For
    // example, a missing toolbar gives "Missing required view with ID:
    // com.fenledex.jj:id/payment_mode_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an unset
    // field; the failure surfaces at bind time rather than at first use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
