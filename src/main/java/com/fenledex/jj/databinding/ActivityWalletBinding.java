/*
 * Inflates or wraps the activity_wallet layout and exposes its LinearLayout root and seven child
 * views (two RecyclerViews, an ImageView, two TextViews and two RelativeLayouts) as final fields.
 * Inflation always ends in bind, which checks the views one at a time and builds the binding only
 * when all seven are present, otherwise throwing with the missing view's resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView walletRvTaskRules;

  @NonNull
  public final RecyclerView walletRvTasks;

  @NonNull
  public final ImageView walletToolbarIvBack;

  @NonNull
  public final TextView walletTvJindouBalance;

  @NonNull
  public final TextView walletTvQindouBalance;

  @NonNull
  public final RelativeLayout walletVBillRecords;

  @NonNull
  public final RelativeLayout walletVPurchaseJindou;

  private ActivityWalletBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView walletRvTaskRules, @NonNull RecyclerView walletRvTasks,
      @NonNull ImageView walletToolbarIvBack, @NonNull TextView walletTvJindouBalance,
      @NonNull TextView walletTvQindouBalance, @NonNull RelativeLayout walletVBillRecords,
      @NonNull RelativeLayout walletVPurchaseJindou) {
    this.rootView = rootView;
    this.walletRvTaskRules = walletRvTaskRules;
    this.walletRvTasks = walletRvTasks;
    this.walletToolbarIvBack = walletToolbarIvBack;
    this.walletTvJindouBalance = walletTvJindouBalance;
    this.walletTvQindouBalance = walletTvQindouBalance;
    this.walletVBillRecords = walletVBillRecords;
    this.walletVPurchaseJindou = walletVPurchaseJindou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout root gets no LayoutParams from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is inflated without attaching so that bind receives it rather than
    // parent; parent, if given, still shapes its LayoutParams, and attachToParent true requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure: if wallet_tv_qindou_balance is
    // missing, the four views before it are found, id still holds that ID, and the last two are
    // never searched.
    missingId: {
      id = R.id.wallet_rv_task_rules;
      // findChildViewById returns a generic type, so a view with this ID but of another class
      // fails here with ClassCastException rather than at first use.
      RecyclerView walletRvTaskRules = ViewBindings.findChildViewById(rootView, id);
      if (walletRvTaskRules == null) {
        break missingId;
      }

      id = R.id.wallet_rv_tasks;
      RecyclerView walletRvTasks = ViewBindings.findChildViewById(rootView, id);
      if (walletRvTasks == null) {
        break missingId;
      }

      id = R.id.wallet_toolbar_iv_back;
      ImageView walletToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (walletToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.wallet_tv_jindou_balance;
      TextView walletTvJindouBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletTvJindouBalance == null) {
        break missingId;
      }

      id = R.id.wallet_tv_qindou_balance;
      TextView walletTvQindouBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletTvQindouBalance == null) {
        break missingId;
      }

      id = R.id.wallet_v_bill_records;
      RelativeLayout walletVBillRecords = ViewBindings.findChildViewById(rootView, id);
      if (walletVBillRecords == null) {
        break missingId;
      }

      id = R.id.wallet_v_purchase_jindou;
      RelativeLayout walletVPurchaseJindou = ViewBindings.findChildViewById(rootView, id);
      if (walletVPurchaseJindou == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a view from another layout
      // throws ClassCastException.
      return new ActivityWalletBinding((LinearLayout) rootView, walletRvTaskRules, walletRvTasks,
          walletToolbarIvBack, walletTvJindouBalance, walletTvQindouBalance, walletVBillRecords,
          walletVPurchaseJindou);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
