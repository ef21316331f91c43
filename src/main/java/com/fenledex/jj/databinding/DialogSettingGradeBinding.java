/*
 * Inflates the dialog_setting_grade layout and keeps references to its LinearLayout root, a
 * RecyclerView, an AppCompat Toolbar and two TextViews. The inflate overloads build the tree and
 * pass it to bind. bind looks up the four children by ID and calls the private constructor only
 * when none is missing. The IDs use a fill_info prefix that differs from the layout's file name,
 * so each field is tied to that resource ID.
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

public final class DialogSettingGradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fillInfoRvGrade;

  /**
   * Typed as androidx.appcompat.widget.Toolbar, so the view with this ID must be that class or a
   * subclass; the platform Toolbar would fail the cast in bind.
   */
  @NonNull
  public final Toolbar fillInfoToolbar;

  @NonNull
  public final TextView fillInfoToolbarTitle;

  @NonNull
  public final TextView fillInfoTvCommit;

  private DialogSettingGradeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fillInfoRvGrade, @NonNull Toolbar fillInfoToolbar,
      @NonNull TextView fillInfoToolbarTitle, @NonNull TextView fillInfoTvCommit) {
    this.rootView = rootView;
    this.fillInfoRvGrade = fillInfoRvGrade;
    this.fillInfoToolbar = fillInfoToolbar;
    this.fillInfoToolbarTitle = fillInfoToolbarTitle;
    this.fillInfoTvCommit = fillInfoTvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the root, so bind searches the right tree in
    // both modes.
    View root = inflater.inflate(R.layout.dialog_setting_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingGradeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.fill_info_rv_grade;
      RecyclerView fillInfoRvGrade = ViewBindings.findChildViewById(rootView, id);
      if (fillInfoRvGrade == null) {
        break missingId;
      }

      // The order here matches the fields: list, toolbar, title, commit text; the first one
      // missing is reported.
      id = R.id.fill_info_toolbar;
      Toolbar fillInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fillInfoToolbar == null) {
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

      return new DialogSettingGradeBinding((LinearLayout) rootView, fillInfoRvGrade, fillInfoToolbar,
          fillInfoToolbarTitle, fillInfoTvCommit);
    }
    // For example, with the RecyclerView present but the toolbar absent, id is
    // R.id.fill_info_toolbar and the two TextView lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
