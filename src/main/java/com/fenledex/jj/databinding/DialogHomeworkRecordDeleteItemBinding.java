/*
 * Binds the dialog_homework_record_delete_item layout, giving typed access to its cancel, ok and
 * title TextViews under a LinearLayout root. Each inflate overload passes the new tree to bind,
 * which resolves the three views in that order. It builds the binding only if all are present, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogHomeworkRecordDeleteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogHomeworkRecordTvCancel;

  @NonNull
  public final TextView dialogHomeworkRecordTvOk;

  @NonNull
  public final TextView dialogHomeworkRecordTvTitle;

  /**
   * Private, so the only way in is through bind, which has already null-checked each view passed
   * here.
   */
  private DialogHomeworkRecordDeleteItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogHomeworkRecordTvCancel, @NonNull TextView dialogHomeworkRecordTvOk,
      @NonNull TextView dialogHomeworkRecordTvTitle) {
    this.rootView = rootView;
    this.dialogHomeworkRecordTvCancel = dialogHomeworkRecordTvCancel;
    this.dialogHomeworkRecordTvOk = dialogHomeworkRecordTvOk;
    this.dialogHomeworkRecordTvTitle = dialogHomeworkRecordTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkRecordDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkRecordDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params; attaching happens manually below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_homework_record_delete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkRecordDeleteItemBinding bind(@NonNull View rootView) {
    // A missing view stores its id and jumps to the error below.
    int id;
    // Views are checked in the order cancel, ok, title. With ok and title both absent, ok is
    // reported because the block is left there before title is searched.
    missingId: {
      TextView dialogHomeworkRecordTvCancel = ViewBindings.findChildViewById(rootView, R.id.dialog_homework_record_tv_cancel);
      if (dialogHomeworkRecordTvCancel == null) {
        id = R.id.dialog_homework_record_tv_cancel;
        break missingId;
      }

      TextView dialogHomeworkRecordTvOk = ViewBindings.findChildViewById(rootView, R.id.dialog_homework_record_tv_ok);
      if (dialogHomeworkRecordTvOk == null) {
        id = R.id.dialog_homework_record_tv_ok;
        break missingId;
      }

      TextView dialogHomeworkRecordTvTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_homework_record_tv_title);
      if (dialogHomeworkRecordTvTitle == null) {
        id = R.id.dialog_homework_record_tv_title;
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogHomeworkRecordDeleteItemBinding((LinearLayout) rootView,
          dialogHomeworkRecordTvCancel, dialogHomeworkRecordTvOk, dialogHomeworkRecordTvTitle);
    }
    // Converts the int id into its full resource name so the exception names the view instead of
    // giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
