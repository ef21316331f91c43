/*
 * Wraps the inflated activity_vip_center layout in an object whose final fields give typed access
 * to twenty-three child views and the LinearLayout root. Callers either inflate the layout with
 * one of the two inflate methods, both of which end in bind, or pass a view inflated elsewhere
 * straight to bind. bind looks up each child by resource id in a fixed order. It builds the object
 * only after every lookup has succeeded, so a caller never gets a half-filled instance. If a child
 * is missing, bind throws a NullPointerException that gives its resource name, rather than leaving
 * a null field to fail later.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached only through getRoot. bind casts the view it
   * receives to LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox vipCenterCbVipAgreement;

  @NonNull
  public final FrameLayout vipCenterFlNotice;

  @NonNull
  public final FrameLayout vipCenterFlVipRoot;

  @NonNull
  public final ImageView vipCenterIvCloseNotice;

  @NonNull
  public final ImageView vipCenterIvContact;

  @NonNull
  public final ImageView vipCenterIvVipBg;

  @NonNull
  public final ImageView vipCenterIvVipBg2;

  @NonNull
  public final LinearLayout vipCenterLvVipPlan;

  @NonNull
  public final RecyclerView vipCenterRvAppendContents;

  @NonNull
  public final RecyclerView vipCenterRvBenefits;

  @NonNull
  public final RecyclerView vipCenterRvVipPlan;

  @NonNull
  public final ImageView vipCenterToolbarIvBack;

  @NonNull
  public final TextView vipCenterToolbarTvPurchaseRecord;

  @NonNull
  public final TextView vipCenterToolbarTvRefund;

  @NonNull
  public final TextView vipCenterTvNotice;

  @NonNull
  public final TextView vipCenterTvPurchase;

  @NonNull
  public final TextView vipCenterTvVipAgreement;

  @NonNull
  public final TextView vipCenterTvVipDays;

  @NonNull
  public final ImageView vipCenterUserinfoIvAvator;

  @NonNull
  public final ImageView vipCenterUserinfoIvVip;

  @NonNull
  public final TextView vipCenterUserinfoTvExpireDate;

  @NonNull
  public final TextView vipCenterUserinfoTvUsername;

  @NonNull
  public final LinearLayout vipCenterVipAgreement;

  /**
   * Private, so instances come only from bind, which guarantees that each argument is a non-null
   * view found under the root. The constructor only stores the references in the matching fields.
   */
  private ActivityVipCenterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox vipCenterCbVipAgreement, @NonNull FrameLayout vipCenterFlNotice,
      @NonNull FrameLayout vipCenterFlVipRoot, @NonNull ImageView vipCenterIvCloseNotice,
      @NonNull ImageView vipCenterIvContact, @NonNull ImageView vipCenterIvVipBg,
      @NonNull ImageView vipCenterIvVipBg2, @NonNull LinearLayout vipCenterLvVipPlan,
      @NonNull RecyclerView vipCenterRvAppendContents, @NonNull RecyclerView vipCenterRvBenefits,
      @NonNull RecyclerView vipCenterRvVipPlan, @NonNull ImageView vipCenterToolbarIvBack,
      @NonNull TextView vipCenterToolbarTvPurchaseRecord, @NonNull TextView vipCenterToolbarTvRefund,
      @NonNull TextView vipCenterTvNotice, @NonNull TextView vipCenterTvPurchase,
      @NonNull TextView vipCenterTvVipAgreement, @NonNull TextView vipCenterTvVipDays,
      @NonNull ImageView vipCenterUserinfoIvAvator, @NonNull ImageView vipCenterUserinfoIvVip,
      @NonNull TextView vipCenterUserinfoTvExpireDate, @NonNull TextView vipCenterUserinfoTvUsername,
      @NonNull LinearLayout vipCenterVipAgreement) {
    this.rootView = rootView;
    this.vipCenterCbVipAgreement = vipCenterCbVipAgreement;
    this.vipCenterFlNotice = vipCenterFlNotice;
    this.vipCenterFlVipRoot = vipCenterFlVipRoot;
    this.vipCenterIvCloseNotice = vipCenterIvCloseNotice;
    this.vipCenterIvContact = vipCenterIvContact;
    this.vipCenterIvVipBg = vipCenterIvVipBg;
    this.vipCenterIvVipBg2 = vipCenterIvVipBg2;
    this.vipCenterLvVipPlan = vipCenterLvVipPlan;
    this.vipCenterRvAppendContents = vipCenterRvAppendContents;
    this.vipCenterRvBenefits = vipCenterRvBenefits;
    this.vipCenterRvVipPlan = vipCenterRvVipPlan;
    this.vipCenterToolbarIvBack = vipCenterToolbarIvBack;
    this.vipCenterToolbarTvPurchaseRecord = vipCenterToolbarTvPurchaseRecord;
    this.vipCenterToolbarTvRefund = vipCenterToolbarTvRefund;
    this.vipCenterTvNotice = vipCenterTvNotice;
    this.vipCenterTvPurchase = vipCenterTvPurchase;
    this.vipCenterTvVipAgreement = vipCenterTvVipAgreement;
    this.vipCenterTvVipDays = vipCenterTvVipDays;
    this.vipCenterUserinfoIvAvator = vipCenterUserinfoIvAvator;
    this.vipCenterUserinfoIvVip = vipCenterUserinfoIvVip;
    this.vipCenterUserinfoTvExpireDate = vipCenterUserinfoTvExpireDate;
    this.vipCenterUserinfoTvUsername = vipCenterUserinfoTvUsername;
    this.vipCenterVipAgreement = vipCenterVipAgreement;
  }

  /**
   * Returns the very LinearLayout that bind received, not a copy, so changes made through it show
   * in the inflated hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the layout is inflated on its own and not attached, so the
   * root's layout attributes get no parent to build layout params from.
   */
  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_vip_center and binds its children. parent may be null only when
   * attachToParent is false, because the attach step calls addView on it.
   */
  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // leaves attaching to the next step. As a result the call returns the layout's own root, never
    // parent.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing child still throws even though the root may
    // already be attached to parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView and returns a binding that holds all of them, or
   * throws if any is absent. It does no inflation, so it also serves views inflated elsewhere.
   */
  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labeled block so the code
    // after the block can still read which id failed.
    int id;
    // Each break leaves this block with id still set to the lookup that returned null, and it
    // skips the return. Control reaches the code after the block only on such a failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several children are
      // absent only the earliest in the sequence is named. For example, if the check box is
      // present but vip_center_fl_notice and vip_center_tv_notice are both missing, the error
      // names vip_center_fl_notice.
      id = R.id.vip_center_cb_vip_agreement;
      CheckBox vipCenterCbVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterCbVipAgreement == null) {
        break missingId;
      }

      id = R.id.vip_center_fl_notice;
      FrameLayout vipCenterFlNotice = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterFlNotice == null) {
        break missingId;
      }

      id = R.id.vip_center_fl_vip_root;
      FrameLayout vipCenterFlVipRoot = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterFlVipRoot == null) {
        break missingId;
      }

      id = R.id.vip_center_iv_close_notice;
      ImageView vipCenterIvCloseNotice = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterIvCloseNotice == null) {
        break missingId;
      }

      id = R.id.vip_center_iv_contact;
      ImageView vipCenterIvContact = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterIvContact == null) {
        break missingId;
      }

      id = R.id.vip_center_iv_vip_bg;
      ImageView vipCenterIvVipBg = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterIvVipBg == null) {
        break missingId;
      }

      id = R.id.vip_center_iv_vip_bg2;
      ImageView vipCenterIvVipBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterIvVipBg2 == null) {
        break missingId;
      }

      id = R.id.vip_center_lv_vip_plan;
      LinearLayout vipCenterLvVipPlan = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterLvVipPlan == null) {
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

      id = R.id.vip_center_rv_vip_plan;
      RecyclerView vipCenterRvVipPlan = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterRvVipPlan == null) {
        break missingId;
      }

      id = R.id.vip_center_toolbar_iv_back;
      ImageView vipCenterToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterToolbarIvBack == null) {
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

      id = R.id.vip_center_tv_notice;
      TextView vipCenterTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterTvNotice == null) {
        break missingId;
      }

      id = R.id.vip_center_tv_purchase;
      TextView vipCenterTvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterTvPurchase == null) {
        break missingId;
      }

      id = R.id.vip_center_tv_vip_agreement;
      TextView vipCenterTvVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterTvVipAgreement == null) {
        break missingId;
      }

      id = R.id.vip_center_tv_vip_days;
      TextView vipCenterTvVipDays = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterTvVipDays == null) {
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

      id = R.id.vip_center_vip_agreement;
      LinearLayout vipCenterVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterVipAgreement == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The root cast here throws a
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityVipCenterBinding((LinearLayout) rootView, vipCenterCbVipAgreement,
          vipCenterFlNotice, vipCenterFlVipRoot, vipCenterIvCloseNotice, vipCenterIvContact,
          vipCenterIvVipBg, vipCenterIvVipBg2, vipCenterLvVipPlan, vipCenterRvAppendContents,
          vipCenterRvBenefits, vipCenterRvVipPlan, vipCenterToolbarIvBack,
          vipCenterToolbarTvPurchaseRecord, vipCenterToolbarTvRefund, vipCenterTvNotice,
          vipCenterTvPurchase, vipCenterTvVipAgreement, vipCenterTvVipDays, vipCenterUserinfoIvAvator,
          vipCenterUserinfoIvVip, vipCenterUserinfoTvExpireDate, vipCenterUserinfoTvUsername,
          vipCenterVipAgreement);
    }
    // Turns the numeric id back into its full resource name, in the form package:id/entry, so the
    // message ends in id/vip_center_iv_vip_bg2 rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return true. A caller that must cope
    // with a layout lacking one of these views has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
