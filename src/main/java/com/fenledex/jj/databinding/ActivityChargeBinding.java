/*
 * Holds typed references to nine children of the activity_charge layout, whose root is a
 * LinearLayout. The usual route is inflate, which creates the tree and passes its root to bind;
 * bind also works on a tree inflated elsewhere. bind looks each child up in declaration order and
 * either builds the binding with all nine or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Immutable once built: the root and all nine children are final, and only bind can call the
 * private constructor.
 */
public final class ActivityChargeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose LinearLayout return type spares callers a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chargeIvAlipay;

  @NonNull
  public final ImageView chargeIvWechat;

  @NonNull
  public final RecyclerView chargeRvChargeItems;

  @NonNull
  public final ImageView chargeToolbarIvBack;

  @NonNull
  public final TextView chargeToolbarTvChargeRecord;

  @NonNull
  public final TextView chargeTvJindouBalance;

  @NonNull
  public final TextView chargeTvOk;

  @NonNull
  public final FrameLayout chargeVAlipay;

  @NonNull
  public final FrameLayout chargeVWechat;

  /**
   * Takes arguments in the same order bind resolves them, and assigns them without checks, because
   * bind has already ensured none is null.
   */
  private ActivityChargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView chargeIvAlipay,
      @NonNull ImageView chargeIvWechat, @NonNull RecyclerView chargeRvChargeItems,
      @NonNull ImageView chargeToolbarIvBack, @NonNull TextView chargeToolbarTvChargeRecord,
      @NonNull TextView chargeTvJindouBalance, @NonNull TextView chargeTvOk,
      @NonNull FrameLayout chargeVAlipay, @NonNull FrameLayout chargeVWechat) {
    this.rootView = rootView;
    this.chargeIvAlipay = chargeIvAlipay;
    this.chargeIvWechat = chargeIvWechat;
    this.chargeRvChargeItems = chargeRvChargeItems;
    this.chargeToolbarIvBack = chargeToolbarIvBack;
    this.chargeToolbarTvChargeRecord = chargeToolbarTvChargeRecord;
    this.chargeTvJindouBalance = chargeTvJindouBalance;
    this.chargeTvOk = chargeTvOk;
    this.chargeVAlipay = chargeVAlipay;
    this.chargeVWechat = chargeVWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so attaching happens only through the explicit addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after the root was added to parent, so a missing required id still throws
    // after the tree is attached.
    return bind(root);
  }

  @NonNull
  public static ActivityChargeBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up, so that after an early exit it names the failing view.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are missing: charge_iv_alipay is
      // checked first, so a layout lacking both it and charge_tv_ok reports only charge_iv_alipay.
      id = R.id.charge_iv_alipay;
      ImageView chargeIvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (chargeIvAlipay == null) {
        break missingId;
      }

      id = R.id.charge_iv_wechat;
      ImageView chargeIvWechat = ViewBindings.findChildViewById(rootView, id);
      if (chargeIvWechat == null) {
        break missingId;
      }

      id = R.id.charge_rv_charge_items;
      RecyclerView chargeRvChargeItems = ViewBindings.findChildViewById(rootView, id);
      if (chargeRvChargeItems == null) {
        break missingId;
      }

      id = R.id.charge_toolbar_iv_back;
      ImageView chargeToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (chargeToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.charge_toolbar_tv_charge_record;
      TextView chargeToolbarTvChargeRecord = ViewBindings.findChildViewById(rootView, id);
      if (chargeToolbarTvChargeRecord == null) {
        break missingId;
      }

      id = R.id.charge_tv_jindou_balance;
      TextView chargeTvJindouBalance = ViewBindings.findChildViewById(rootView, id);
      if (chargeTvJindouBalance == null) {
        break missingId;
      }

      id = R.id.charge_tv_ok;
      TextView chargeTvOk = ViewBindings.findChildViewById(rootView, id);
      if (chargeTvOk == null) {
        break missingId;
      }

      // charge_v_alipay and charge_v_wechat are looked up as FrameLayout, separately from the
      // ImageViews charge_iv_alipay and charge_iv_wechat found earlier.
      id = R.id.charge_v_alipay;
      FrameLayout chargeVAlipay = ViewBindings.findChildViewById(rootView, id);
      if (chargeVAlipay == null) {
        break missingId;
      }

      id = R.id.charge_v_wechat;
      FrameLayout chargeVWechat = ViewBindings.findChildViewById(rootView, id);
      if (chargeVWechat == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast requires the root to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new ActivityChargeBinding((LinearLayout) rootView, chargeIvAlipay, chargeIvWechat,
          chargeRvChargeItems, chargeToolbarIvBack, chargeToolbarTvChargeRecord, chargeTvJindouBalance,
          chargeTvOk, chargeVAlipay, chargeVWechat);
    }
    // The resource name replaces the raw integer in the message, so the missing view can be
    // identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
