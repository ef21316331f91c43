/*
 * Binds the six required child views of a LinearLayout-rooted layout, among them an input field, a
 * list and several text views, into one immutable holder. Both inflate overloads funnel into bind,
 * which checks the views in a fixed order and either builds the holder or throws with the missing
 * view's resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityQbwithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText withdrawEtQq;

  @NonNull
  public final RecyclerView withdrawRv;

  @NonNull
  public final Toolbar withdrawToolbar;

  @NonNull
  public final TextView withdrawTvNodate;

  @NonNull
  public final TextView withdrawTvQbSum;

  @NonNull
  public final TextView withdrawTvTixian;

  /**
   * Private: bind is the only caller, and it passes views already known to be non-null.
   */
  private ActivityQbwithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull EditText withdrawEtQq, @NonNull RecyclerView withdrawRv,
      @NonNull Toolbar withdrawToolbar, @NonNull TextView withdrawTvNodate,
      @NonNull TextView withdrawTvQbSum, @NonNull TextView withdrawTvTixian) {
    this.rootView = rootView;
    this.withdrawEtQq = withdrawEtQq;
    this.withdrawRv = withdrawRv;
    this.withdrawToolbar = withdrawToolbar;
    this.withdrawTvNodate = withdrawTvNodate;
    this.withdrawTvQbSum = withdrawTvQbSum;
    this.withdrawTvTixian = withdrawTvTixian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience for inflating a detached tree; no parent means no layout params are generated for
   * the root.
   */
  @NonNull
  public static ActivityQbwithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQbwithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the result is the layout root and the
    // parent serves only to generate layout params.
    View root = inflater.inflate(R.layout.activity_qbwithdraw, parent, false);
    // Adding afterwards gives the same final tree as attaching during inflation; it needs a
    // non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQbwithdrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from any check lands on the lines after this block, with id naming the view that was
    // not found.
    missingId: {
      id = R.id.withdraw_et_qq;
      EditText withdrawEtQq = ViewBindings.findChildViewById(rootView, id);
      if (withdrawEtQq == null) {
        break missingId;
      }

      id = R.id.withdraw_rv;
      RecyclerView withdrawRv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawRv == null) {
        break missingId;
      }

      id = R.id.withdraw_toolbar;
      Toolbar withdrawToolbar = ViewBindings.findChildViewById(rootView, id);
      if (withdrawToolbar == null) {
        break missingId;
      }

      id = R.id.withdraw_tv_nodate;
      TextView withdrawTvNodate = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTvNodate == null) {
        break missingId;
      }

      id = R.id.withdraw_tv_qb_sum;
      TextView withdrawTvQbSum = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTvQbSum == null) {
        break missingId;
      }

      id = R.id.withdraw_tv_tixian;
      TextView withdrawTvTixian = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTvTixian == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast fails with ClassCastException
      // for a root that is not a LinearLayout.
      return new ActivityQbwithdrawBinding((LinearLayout) rootView, withdrawEtQq, withdrawRv,
          withdrawToolbar, withdrawTvNodate, withdrawTvQbSum, withdrawTvTixian);
    }
    // getResourceName turns the numeric id into a readable name for the message; for example, if
    // withdraw_tv_qb_sum is the first absent view, the four earlier checks pass and the message
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
