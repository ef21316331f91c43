/*
 * Holds typed references to the views of the dialog_arithmetic2_main_choose_book_info layout:
 * three RecyclerViews and five TextViews under a LinearLayout root. Both inflate overloads end in
 * bind, and bind is the only path to the private constructor. As a result, an instance exists only
 * once all eight child views have been found. This class sets no adapters or listeners; other code
 * works on the views through these fields.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogArithmetic2MainChooseBookInfoBinding implements ViewBinding {
  /**
   * Root LinearLayout; getRoot returns it so callers can hand the whole tree to a window or
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView fields are returned as found; this class sets no adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView arithmetic2MainChooseBookInfoDialogRvGrades;

  @NonNull
  public final RecyclerView arithmetic2MainChooseBookInfoDialogRvVersions;

  @NonNull
  public final RecyclerView arithmetic2MainChooseBookInfoDialogRvVolumes;

  @NonNull
  public final TextView arithmetic2MainChooseBookInfoDialogTvCancel;

  @NonNull
  public final TextView arithmetic2MainChooseBookInfoDialogTvGradeDesc;

  @NonNull
  public final TextView arithmetic2MainChooseBookInfoDialogTvOk;

  @NonNull
  public final TextView arithmetic2MainChooseBookInfoDialogTvVersionDesc;

  @NonNull
  public final TextView arithmetic2MainChooseBookInfoDialogTvVolumeDesc;

  /**
   * Private so that bind is the only way to build an instance; the argument order follows the id
   * checks in bind.
   */
  private DialogArithmetic2MainChooseBookInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView arithmetic2MainChooseBookInfoDialogRvGrades,
      @NonNull RecyclerView arithmetic2MainChooseBookInfoDialogRvVersions,
      @NonNull RecyclerView arithmetic2MainChooseBookInfoDialogRvVolumes,
      @NonNull TextView arithmetic2MainChooseBookInfoDialogTvCancel,
      @NonNull TextView arithmetic2MainChooseBookInfoDialogTvGradeDesc,
      @NonNull TextView arithmetic2MainChooseBookInfoDialogTvOk,
      @NonNull TextView arithmetic2MainChooseBookInfoDialogTvVersionDesc,
      @NonNull TextView arithmetic2MainChooseBookInfoDialogTvVolumeDesc) {
    this.rootView = rootView;
    this.arithmetic2MainChooseBookInfoDialogRvGrades = arithmetic2MainChooseBookInfoDialogRvGrades;
    this.arithmetic2MainChooseBookInfoDialogRvVersions = arithmetic2MainChooseBookInfoDialogRvVersions;
    this.arithmetic2MainChooseBookInfoDialogRvVolumes = arithmetic2MainChooseBookInfoDialogRvVolumes;
    this.arithmetic2MainChooseBookInfoDialogTvCancel = arithmetic2MainChooseBookInfoDialogTvCancel;
    this.arithmetic2MainChooseBookInfoDialogTvGradeDesc = arithmetic2MainChooseBookInfoDialogTvGradeDesc;
    this.arithmetic2MainChooseBookInfoDialogTvOk = arithmetic2MainChooseBookInfoDialogTvOk;
    this.arithmetic2MainChooseBookInfoDialogTvVersionDesc = arithmetic2MainChooseBookInfoDialogTvVersionDesc;
    this.arithmetic2MainChooseBookInfoDialogTvVolumeDesc = arithmetic2MainChooseBookInfoDialogTvVolumeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root is neither parented nor given
   * parent-derived layout params.
   */
  @NonNull
  public static DialogArithmetic2MainChooseBookInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; false returns a detached root that the caller
   * places itself.
   */
  @NonNull
  public static DialogArithmetic2MainChooseBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the single addView below is the only place where the
    // root joins parent.
    View root = inflater.inflate(R.layout.dialog_arithmetic2_main_choose_book_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves eight ids in a fixed order under rootView; the first absent one ends the search and
   * is reported in a NullPointerException.
   */
  @NonNull
  public static DialogArithmetic2MainChooseBookInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.arithmetic2_main_choose_book_info_dialog_rv_grades;
      // The lookup is generic and its result is cast to the declared type on assignment, so a view
      // of another class under this id fails with ClassCastException instead of returning null.
      RecyclerView arithmetic2MainChooseBookInfoDialogRvGrades = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2MainChooseBookInfoDialogRvGrades == null) {
        break missingId;
      }

      id = R.id.arithmetic2_main_choose_book_info_dialog_rv_versions;
      RecyclerView arithmetic2MainChooseBookInfoDialogRvVersions = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2MainChooseBookInfoDialogRvVersions == null) {
        break missingId;
      }

      id = R.id.arithmetic2_main_choose_book_info_dialog_rv_volumes;
      RecyclerView arithmetic2MainChooseBookInfoDialogRvVolumes = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2MainChooseBookInfoDialogRvVolumes == null) {
        break missingId;
      }

      id = R.id.arithmetic2_main_choose_book_info_dialog_tv_cancel;
      TextView arithmetic2MainChooseBookInfoDialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2MainChooseBookInfoDialogTvCancel == null) {
        break missingId;
      }

      id = R.id.arithmetic2_main_choose_book_info_dialog_tv_grade_desc;
      TextView arithmetic2MainChooseBookInfoDialogTvGradeDesc = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2MainChooseBookInfoDialogTvGradeDesc == null) {
        break missingId;
      }

      id = R.id.arithmetic2_main_choose_book_info_dialog_tv_ok;
      TextView arithmetic2MainChooseBookInfoDialogTvOk = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2MainChooseBookInfoDialogTvOk == null) {
        break missingId;
      }

      id = R.id.arithmetic2_main_choose_book_info_dialog_tv_version_desc;
      TextView arithmetic2MainChooseBookInfoDialogTvVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2MainChooseBookInfoDialogTvVersionDesc == null) {
        break missingId;
      }

      id = R.id.arithmetic2_main_choose_book_info_dialog_tv_volume_desc;
      TextView arithmetic2MainChooseBookInfoDialogTvVolumeDesc = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2MainChooseBookInfoDialogTvVolumeDesc == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type raises ClassCastException even
      // though every child was found.
      return new DialogArithmetic2MainChooseBookInfoBinding((LinearLayout) rootView,
          arithmetic2MainChooseBookInfoDialogRvGrades, arithmetic2MainChooseBookInfoDialogRvVersions,
          arithmetic2MainChooseBookInfoDialogRvVolumes, arithmetic2MainChooseBookInfoDialogTvCancel,
          arithmetic2MainChooseBookInfoDialogTvGradeDesc,
          arithmetic2MainChooseBookInfoDialogTvOk,
          arithmetic2MainChooseBookInfoDialogTvVersionDesc,
          arithmetic2MainChooseBookInfoDialogTvVolumeDesc);
    }
    // Example: if the grades, versions and volumes lists are present but the cancel text is
    // missing, id holds the value of arithmetic2_main_choose_book_info_dialog_tv_cancel and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
