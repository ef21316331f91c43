/*
 * Binds the fill-information layout: a LinearLayout root with a RecyclerView, a Toolbar and three
 * TextViews, each exposed as a field, plus the root under a second name. The inflate overloads
 * build the view tree and pass it to bind. bind checks the five children in a fixed order and
 * constructs the binding only if all exist; otherwise it throws, naming the first absent one.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityFillInfomationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fillInfoRvGrade;

  @NonNull
  public final Toolbar fillInfoToolbar;

  @NonNull
  public final TextView fillInfoToolbarSkip;

  @NonNull
  public final TextView fillInfoToolbarTitle;

  @NonNull
  public final TextView fillInfoTvCommit;

  /**
   * Same object as rootView, typed as LinearLayout; bind sets it by casting rather than by a
   * lookup.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Private, since only bind calls it, after every lookup has succeeded, so no field is null.
   */
  private ActivityFillInfomationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fillInfoRvGrade, @NonNull Toolbar fillInfoToolbar,
      @NonNull TextView fillInfoToolbarSkip, @NonNull TextView fillInfoToolbarTitle,
      @NonNull TextView fillInfoTvCommit, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.fillInfoRvGrade = fillInfoRvGrade;
    this.fillInfoToolbar = fillInfoToolbar;
    this.fillInfoToolbarSkip = fillInfoToolbarSkip;
    this.fillInfoToolbarTitle = fillInfoToolbarTitle;
    this.fillInfoTvCommit = fillInfoTvCommit;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFillInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater uses parent only for layout parameters. A true
    // attachToParent then adds the view explicitly and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_fill_infomation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillInfomationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Because id is reassigned before each lookup, a failure reports the exact view. If
    // fill_info_toolbar_skip is absent, the first two checks pass, id holds
    // fill_info_toolbar_skip, and the message names it.
    missingId: {
      id = R.id.fill_info_rv_grade;
      RecyclerView fillInfoRvGrade = ViewBindings.findChildViewById(rootView, id);
      if (fillInfoRvGrade == null) {
        break missingId;
      }

      id = R.id.fill_info_toolbar;
      Toolbar fillInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fillInfoToolbar == null) {
        break missingId;
      }

      id = R.id.fill_info_toolbar_skip;
      TextView fillInfoToolbarSkip = ViewBindings.findChildViewById(rootView, id);
      if (fillInfoToolbarSkip == null) {
        break missingId;
      }

      id = R.id.fill_info_toolbar_title;
      TextView fillInfoToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (fillInfoToolbarTitle == null) {
        break missingId;
      }

      id = R.id.fill_info_tv_commit;
      TextView fillInfoTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (fillInfoTvCommit == null) {
        break missingId;
      }

      // The root itself is reused rather than searched for, and the cast requires the layout's top
      // view to be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityFillInfomationBinding((LinearLayout) rootView, fillInfoRvGrade,
          fillInfoToolbar, fillInfoToolbarSkip, fillInfoToolbarTitle, fillInfoTvCommit, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
