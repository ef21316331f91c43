/*
 * Binds the upload-answer list layout, whose root is a LinearLayout, exposing its
 * SmartRefreshLayout, RelativeLayout, RecyclerView, Toolbar and two TextViews as final fields. The
 * inflate overloads inflate the layout resource, optionally add it to a parent, and delegate to
 * bind, which is the only place an instance is created. bind walks the six ids in a fixed order.
 * It either returns a binding with all six views or throws a NullPointerException carrying the
 * resource name of the first id it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds view references only; it keeps no state beyond the views handed to its constructor.
 */
public final class ActivityUploadAnswerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout uploadAnswerListRefreshLayout;

  @NonNull
  public final RelativeLayout uploadAnswerListRlNodate;

  @NonNull
  public final RecyclerView uploadAnswerListRv;

  @NonNull
  public final Toolbar uploadAnswerListToolbar;

  @NonNull
  public final TextView uploadAnswerListTvLookHelpList;

  @NonNull
  public final TextView uploadAnswerListTvWithdrawQb;

  private ActivityUploadAnswerListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout uploadAnswerListRefreshLayout,
      @NonNull RelativeLayout uploadAnswerListRlNodate, @NonNull RecyclerView uploadAnswerListRv,
      @NonNull Toolbar uploadAnswerListToolbar, @NonNull TextView uploadAnswerListTvLookHelpList,
      @NonNull TextView uploadAnswerListTvWithdrawQb) {
    this.rootView = rootView;
    this.uploadAnswerListRefreshLayout = uploadAnswerListRefreshLayout;
    this.uploadAnswerListRlNodate = uploadAnswerListRlNodate;
    this.uploadAnswerListRv = uploadAnswerListRv;
    this.uploadAnswerListToolbar = uploadAnswerListToolbar;
    this.uploadAnswerListTvLookHelpList = uploadAnswerListTvLookHelpList;
    this.uploadAnswerListTvWithdrawQb = uploadAnswerListTvWithdrawQb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadAnswerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a binding with no parent: no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadAnswerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the inflated root as the returned view;
    // inflating straight into the parent would return the parent instead.
    View root = inflater.inflate(R.layout.activity_upload_answer_list, parent, false);
    if (attachToParent) {
      // Reaching this with a null parent throws NullPointerException, so attachToParent true
      // requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadAnswerListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with one break,
    // skipping the constructor.
    missingId: {
      id = R.id.upload_answer_list_refreshLayout;
      // The refresh layout is looked up first, so its absence is reported before any other missing
      // view.
      SmartRefreshLayout uploadAnswerListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.upload_answer_list_rl_nodate;
      RelativeLayout uploadAnswerListRlNodate = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerListRlNodate == null) {
        break missingId;
      }

      id = R.id.upload_answer_list_rv;
      RecyclerView uploadAnswerListRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerListRv == null) {
        break missingId;
      }

      id = R.id.upload_answer_list_toolbar;
      Toolbar uploadAnswerListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerListToolbar == null) {
        break missingId;
      }

      id = R.id.upload_answer_list_tv_look_help_list;
      TextView uploadAnswerListTvLookHelpList = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerListTvLookHelpList == null) {
        break missingId;
      }

      id = R.id.upload_answer_list_tv_withdraw_qb;
      TextView uploadAnswerListTvWithdrawQb = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerListTvWithdrawQb == null) {
        break missingId;
      }

      // The cast assumes the root view itself is a LinearLayout; binding another root type fails
      // here with ClassCastException.
      return new ActivityUploadAnswerListBinding((LinearLayout) rootView,
          uploadAnswerListRefreshLayout, uploadAnswerListRlNodate, uploadAnswerListRv,
          uploadAnswerListToolbar, uploadAnswerListTvLookHelpList, uploadAnswerListTvWithdrawQb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
