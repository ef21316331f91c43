/*
 * Gives typed access to the views of the activity_user_ask layout: a question list, a refresh
 * layout and three toolbar text views. inflate builds the view tree and passes its root to bind,
 * and bind can also be called on a tree inflated elsewhere. bind finds every child before the
 * private constructor runs, so an instance exists only when all five views were found.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityUserAskBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView userAskRvQuestions;

  @NonNull
  public final SmartRefreshLayout userAskSrl;

  @NonNull
  public final TextView userAskToolbarIvBack;

  @NonNull
  public final TextView userAskToolbarTvPurchaseRecord;

  @NonNull
  public final TextView userAskToolbarTvRefund;

  private ActivityUserAskBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView userAskRvQuestions, @NonNull SmartRefreshLayout userAskSrl,
      @NonNull TextView userAskToolbarIvBack, @NonNull TextView userAskToolbarTvPurchaseRecord,
      @NonNull TextView userAskToolbarTvRefund) {
    this.rootView = rootView;
    this.userAskRvQuestions = userAskRvQuestions;
    this.userAskSrl = userAskSrl;
    this.userAskToolbarIvBack = userAskToolbarIvBack;
    this.userAskToolbarTvPurchaseRecord = userAskToolbarTvPurchaseRecord;
    this.userAskToolbarTvRefund = userAskToolbarTvRefund;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, which
    // bind needs; the parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_user_ask, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAskBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // id is set before each lookup, so after a break it names the view that failed; for example,
    // if the refresh layout is absent, id holds R.id.user_ask_srl.
    missingId: {
      id = R.id.user_ask_rv_questions;
      RecyclerView userAskRvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (userAskRvQuestions == null) {
        break missingId;
      }

      id = R.id.user_ask_srl;
      SmartRefreshLayout userAskSrl = ViewBindings.findChildViewById(rootView, id);
      if (userAskSrl == null) {
        break missingId;
      }

      id = R.id.user_ask_toolbar_iv_back;
      TextView userAskToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (userAskToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.user_ask_toolbar_tv_purchase_record;
      TextView userAskToolbarTvPurchaseRecord = ViewBindings.findChildViewById(rootView, id);
      if (userAskToolbarTvPurchaseRecord == null) {
        break missingId;
      }

      id = R.id.user_ask_toolbar_tv_refund;
      TextView userAskToolbarTvRefund = ViewBindings.findChildViewById(rootView, id);
      if (userAskToolbarTvRefund == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so no field of the result is null.
      return new ActivityUserAskBinding((LinearLayout) rootView, userAskRvQuestions, userAskSrl,
          userAskToolbarIvBack, userAskToolbarTvPurchaseRecord, userAskToolbarTvRefund);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
