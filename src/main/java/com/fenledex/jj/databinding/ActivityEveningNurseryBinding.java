/*
 * Binds the views of the activity_evening_nursery layout to typed final fields, so callers can
 * reach them without calling findViewById. Callers use one of the inflate overloads or call bind
 * on a view that is already inflated. The single-argument inflate delegates to the three-argument
 * one, which inflates the layout and hands the root to bind. bind looks up all 22 child ids in a
 * fixed order and builds the instance only if every lookup succeeds. Otherwise it throws and names
 * the first missing id, so a half-filled binding is never returned.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Holds no state beyond the views captured at construction. Each field points at a view in the
 * inflated tree, so the binding is only valid while that tree is in use.
 */
public final class ActivityEveningNurseryBinding implements ViewBinding {
  /**
   * The same object that bind received, after a cast to LinearLayout. It is exposed through
   * getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and each public view field below are assigned once by the private constructor from
   * a non-null lookup result in bind, so none of them is ever null on a returned instance.
   */
  @NonNull
  public final TextView eveningNurseryTvBottomGivenVipCount;

  @NonNull
  public final TextView eveningNurseryTvBottomPayAmount;

  @NonNull
  public final TextView eveningNurseryTvExperience;

  @NonNull
  public final TextView eveningNurseryTvGivenVipCount;

  @NonNull
  public final TextView eveningNurseryTvPay;

  /**
   * Only the RecyclerView reference is stored here; this class sets no adapter or layout manager,
   * so callers must configure these lists themselves.
   */
  @NonNull
  public final RecyclerView vipCenterRvAppendContents;

  @NonNull
  public final RecyclerView vipCenterRvBenefits;

  @NonNull
  public final RecyclerView vipCenterRvChildren;

  @NonNull
  public final RecyclerView vipCenterRvVipCardPlan;

  /**
   * Typed as LinearLayout. If the layout gives this id to a different view class, the typed
   * assignment in bind fails with ClassCastException instead of returning null.
   */
  @NonNull
  public final LinearLayout vipCenterRvVipCardPlanVExperience;

  @NonNull
  public final LinearLayout vipCenterRvVipCardPlanVGiven;

  @NonNull
  public final ImageView vipCenterToolbarIvBack;

  @NonNull
  public final LinearLayout vipCenterToolbarLlCardName;

  @NonNull
  public final TextView vipCenterToolbarTvCardName;

  @NonNull
  public final TextView vipCenterToolbarTvPurchaseRecord;

  @NonNull
  public final TextView vipCenterToolbarTvRefund;

  @NonNull
  public final TextView vipCenterTvUserPrivacy;

  @NonNull
  public final ImageView vipCenterUserinfoIvAvator;

  @NonNull
  public final ImageView vipCenterUserinfoIvVip;

  @NonNull
  public final ImageView vipCenterUserinfoIvVipBg;

  @NonNull
  public final TextView vipCenterUserinfoTvExpireDate;

  @NonNull
  public final TextView vipCenterUserinfoTvUsername;

  private ActivityEveningNurseryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eveningNurseryTvBottomGivenVipCount,
      @NonNull TextView eveningNurseryTvBottomPayAmount, @NonNull TextView eveningNurseryTvExperience,
      @NonNull TextView eveningNurseryTvGivenVipCount, @NonNull TextView eveningNurseryTvPay,
      @NonNull RecyclerView vipCenterRvAppendContents, @NonNull RecyclerView vipCenterRvBenefits,
      @NonNull RecyclerView vipCenterRvChildren, @NonNull RecyclerView vipCenterRvVipCardPlan,
      @NonNull LinearLayout vipCenterRvVipCardPlanVExperience,
      @NonNull LinearLayout vipCenterRvVipCardPlanVGiven, @NonNull ImageView vipCenterToolbarIvBack,
      @NonNull LinearLayout vipCenterToolbarLlCardName, @NonNull TextView vipCenterToolbarTvCardName,
      @NonNull TextView vipCenterToolbarTvPurchaseRecord, @NonNull TextView vipCenterToolbarTvRefund,
      @NonNull TextView vipCenterTvUserPrivacy, @NonNull ImageView vipCenterUserinfoIvAvator,
      @NonNull ImageView vipCenterUserinfoIvVip, @NonNull ImageView vipCenterUserinfoIvVipBg,
      @NonNull TextView vipCenterUserinfoTvExpireDate, @NonNull TextView vipCenterUserinfoTvUsername) {
    this.rootView = rootView;
    this.eveningNurseryTvBottomGivenVipCount = eveningNurseryTvBottomGivenVipCount;
    this.eveningNurseryTvBottomPayAmount = eveningNurseryTvBottomPayAmount;
    this.eveningNurseryTvExperience = eveningNurseryTvExperience;
    this.eveningNurseryTvGivenVipCount = eveningNurseryTvGivenVipCount;
    this.eveningNurseryTvPay = eveningNurseryTvPay;
    this.vipCenterRvAppendContents = vipCenterRvAppendContents;
    this.vipCenterRvBenefits = vipCenterRvBenefits;
    this.vipCenterRvChildren = vipCenterRvChildren;
    this.vipCenterRvVipCardPlan = vipCenterRvVipCardPlan;
    this.vipCenterRvVipCardPlanVExperience = vipCenterRvVipCardPlanVExperience;
    this.vipCenterRvVipCardPlanVGiven = vipCenterRvVipCardPlanVGiven;
    this.vipCenterToolbarIvBack = vipCenterToolbarIvBack;
    this.vipCenterToolbarLlCardName = vipCenterToolbarLlCardName;
    this.vipCenterToolbarTvCardName = vipCenterToolbarTvCardName;
    this.vipCenterToolbarTvPurchaseRecord = vipCenterToolbarTvPurchaseRecord;
    this.vipCenterToolbarTvRefund = vipCenterToolbarTvRefund;
    this.vipCenterTvUserPrivacy = vipCenterTvUserPrivacy;
    this.vipCenterUserinfoIvAvator = vipCenterUserinfoIvAvator;
    this.vipCenterUserinfoIvVip = vipCenterUserinfoIvVip;
    this.vipCenterUserinfoIvVipBg = vipCenterUserinfoIvVipBg;
    this.vipCenterUserinfoTvExpireDate = vipCenterUserinfoTvExpireDate;
    this.vipCenterUserinfoTvUsername = vipCenterUserinfoTvUsername;
  }

  /**
   * Returns the LinearLayout at the top of the layout, which is what an activity would pass to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is inflated standalone, without parent layout
   * params, and is not attached to anything.
   */
  @NonNull
  public static ActivityEveningNurseryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEveningNurseryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent is used only to resolve layout
    // params. The inflate call then returns the layout's own root and not the parent, and that
    // root is what bind expects.
    View root = inflater.inflate(R.layout.activity_evening_nursery, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the tree under rootView once per id, in declaration order, and returns a new binding
   * only when every lookup finds a view.
   */
  @NonNull
  public static ActivityEveningNurseryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A labeled block rather than a helper method: any failed lookup breaks out to the shared
    // error path below, with id still holding the id that failed.
    missingId: {
      // The lookup order decides which id is reported when several views are missing, because the
      // first null ends the search.
      id = R.id.evening_nursery_tv_bottom_given_vip_count;
      TextView eveningNurseryTvBottomGivenVipCount = ViewBindings.findChildViewById(rootView, id);
      if (eveningNurseryTvBottomGivenVipCount == null) {
        break missingId;
      }

      id = R.id.evening_nursery_tv_bottom_pay_amount;
      TextView eveningNurseryTvBottomPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (eveningNurseryTvBottomPayAmount == null) {
        break missingId;
      }

      id = R.id.evening_nursery_tv_experience;
      TextView eveningNurseryTvExperience = ViewBindings.findChildViewById(rootView, id);
      if (eveningNurseryTvExperience == null) {
        break missingId;
      }

      id = R.id.evening_nursery_tv_given_vip_count;
      TextView eveningNurseryTvGivenVipCount = ViewBindings.findChildViewById(rootView, id);
      if (eveningNurseryTvGivenVipCount == null) {
        break missingId;
      }

      id = R.id.evening_nursery_tv_pay;
      TextView eveningNurseryTvPay = ViewBindings.findChildViewById(rootView, id);
      if (eveningNurseryTvPay == null) {
        break missingId;
      }

      id = R.id.vip_center_rv_append_contents;
      RecyclerView vipCenterRvAppendContents = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterRvAppendContents == null) {
        break missingId;
      }

      id = R.id.vip_center_rv_benefits;
      RecyclerView vipCenterRvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterRvBenefits == null) {
        break missingId;
      }

      id = R.id.vip_center_rv_children;
      RecyclerView vipCenterRvChildren = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterRvChildren == null) {
        break missingId;
      }

      id = R.id.vip_center_rv_vip_card_plan;
      RecyclerView vipCenterRvVipCardPlan = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterRvVipCardPlan == null) {
        break missingId;
      }

      // Like the next three LinearLayout lookups, the assignment casts the found view to its
      // declared type, so a view of the wrong class throws here instead of being reported as
      // missing.
      id = R.id.vip_center_rv_vip_card_plan_v_experience;
      LinearLayout vipCenterRvVipCardPlanVExperience = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterRvVipCardPlanVExperience == null) {
        break missingId;
      }

      id = R.id.vip_center_rv_vip_card_plan_v_given;
      LinearLayout vipCenterRvVipCardPlanVGiven = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterRvVipCardPlanVGiven == null) {
        break missingId;
      }

      id = R.id.vip_center_toolbar_iv_back;
      ImageView vipCenterToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.vip_center_toolbar_ll_card_name;
      LinearLayout vipCenterToolbarLlCardName = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterToolbarLlCardName == null) {
        break missingId;
      }

      id = R.id.vip_center_toolbar_tv_card_name;
      TextView vipCenterToolbarTvCardName = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterToolbarTvCardName == null) {
        break missingId;
      }

      id = R.id.vip_center_toolbar_tv_purchase_record;
      TextView vipCenterToolbarTvPurchaseRecord = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterToolbarTvPurchaseRecord == null) {
        break missingId;
      }

      id = R.id.vip_center_toolbar_tv_refund;
      TextView vipCenterToolbarTvRefund = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterToolbarTvRefund == null) {
        break missingId;
      }

      id = R.id.vip_center_tv_user_privacy;
      TextView vipCenterTvUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterTvUserPrivacy == null) {
        break missingId;
      }

      id = R.id.vip_center_userinfo_iv_avator;
      ImageView vipCenterUserinfoIvAvator = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterUserinfoIvAvator == null) {
        break missingId;
      }

      id = R.id.vip_center_userinfo_iv_vip;
      ImageView vipCenterUserinfoIvVip = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterUserinfoIvVip == null) {
        break missingId;
      }

      id = R.id.vip_center_userinfo_iv_vip_bg;
      ImageView vipCenterUserinfoIvVipBg = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterUserinfoIvVipBg == null) {
        break missingId;
      }

      id = R.id.vip_center_userinfo_tv_expire_date;
      TextView vipCenterUserinfoTvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterUserinfoTvExpireDate == null) {
        break missingId;
      }

      id = R.id.vip_center_userinfo_tv_username;
      TextView vipCenterUserinfoTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterUserinfoTvUsername == null) {
        break missingId;
      }

      // Reached only when all 22 lookups are non-null. The cast requires the layout's root to be a
      // LinearLayout, and a root of any other class throws ClassCastException.
      return new ActivityEveningNurseryBinding((LinearLayout) rootView,
          eveningNurseryTvBottomGivenVipCount, eveningNurseryTvBottomPayAmount,
          eveningNurseryTvExperience, eveningNurseryTvGivenVipCount, eveningNurseryTvPay,
          vipCenterRvAppendContents, vipCenterRvBenefits, vipCenterRvChildren, vipCenterRvVipCardPlan,
          vipCenterRvVipCardPlanVExperience, vipCenterRvVipCardPlanVGiven, vipCenterToolbarIvBack,
          vipCenterToolbarLlCardName, vipCenterToolbarTvCardName, vipCenterToolbarTvPurchaseRecord,
          vipCenterToolbarTvRefund, vipCenterTvUserPrivacy, vipCenterUserinfoIvAvator,
          vipCenterUserinfoIvVip, vipCenterUserinfoIvVipBg, vipCenterUserinfoTvExpireDate,
          vipCenterUserinfoTvUsername);
    }
    // Example: if vip_center_rv_benefits is absent, the first six lookups succeed, the seventh
    // breaks out with id set to R.id.vip_center_rv_benefits, and getResourceName turns it into a
    // "package:id/vip_center_rv_benefits" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
