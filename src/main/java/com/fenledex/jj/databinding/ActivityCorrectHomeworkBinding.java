/*
 * Gives typed access to the views of activity_correct_homework, whose RelativeLayout root must
 * contain a ChooseBar, a NormalToolBar and an AlxRefreshLoadMoreRecyclerView under fixed ids.
 * inflate creates the tree and passes its root to bind. bind checks cb, ntb and rv in that order
 * and throws on the first one missing, so a returned binding never holds a null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.AlxRefreshLoadMoreRecyclerView;
import com.fenledex.jj.widget.ChooseBar;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityCorrectHomeworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChooseBar cb;

  @NonNull
  public final NormalToolBar ntb;

  /**
   * Declared as the project's own recycler class; a plain RecyclerView under R.id.rv in this
   * layout would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AlxRefreshLoadMoreRecyclerView rv;

  private ActivityCorrectHomeworkBinding(@NonNull RelativeLayout rootView, @NonNull ChooseBar cb,
      @NonNull NormalToolBar ntb, @NonNull AlxRefreshLoadMoreRecyclerView rv) {
    this.rootView = rootView;
    this.cb = cb;
    this.ntb = ntb;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCorrectHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorrectHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_correct_homework, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCorrectHomeworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If ntb is present but rv is missing, id holds R.id.rv when the break happens, and that is
    // the name reported.
    missingId: {
      id = R.id.cb;
      ChooseBar cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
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

      // The root must be a RelativeLayout here, unlike the LinearLayout root that
      // ActivityContributionDetailBinding expects for a layout using the same ntb and rv ids.
      return new ActivityCorrectHomeworkBinding((RelativeLayout) rootView, cb, ntb, rv);
    }
    // id still holds the failing view's id from the step that broke out, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
