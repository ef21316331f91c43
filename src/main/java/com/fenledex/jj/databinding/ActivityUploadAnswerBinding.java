/*
 * Wraps the inflated upload-answer layout so callers reach its RelativeLayout root and four child
 * views through fields. Both inflate overloads inflate the layout resource and pass the result to
 * bind. bind looks up each required child by id and builds the instance only when all four are
 * found. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.AlxRefreshLoadMoreRecyclerView;
import com.fenledex.jj.widget.ChooseBar;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityUploadAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChooseBar cb;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final AlxRefreshLoadMoreRecyclerView rv;

  private ActivityUploadAnswerBinding(@NonNull RelativeLayout rootView, @NonNull ChooseBar cb,
      @NonNull FrameLayout fl, @NonNull NormalToolBar ntb,
      @NonNull AlxRefreshLoadMoreRecyclerView rv) {
    this.rootView = rootView;
    this.cb = cb;
    this.fl = fl;
    this.ntb = ntb;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and attaching is left to the flag below.
    View root = inflater.inflate(R.layout.activity_upload_answer, parent, false);
    // A true flag needs a non-null parent; the one-argument overload passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last id tried, so if fl and rv are both missing the exception names only fl,
    // the first in check order.
    missingId: {
      id = R.id.cb;
      ChooseBar cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.rv;
      AlxRefreshLoadMoreRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view itself is not a RelativeLayout.
      return new ActivityUploadAnswerBinding((RelativeLayout) rootView, cb, fl, ntb, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
