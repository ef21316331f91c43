/*
 * Binds the dialog_o5wang_upload_help_book_content_exit_notice layout, whose LinearLayout root
 * holds two required text views. Both inflate overloads end in bind, which finds the two children
 * by id and passes them with the root to the private constructor. A missing child stops binding
 * with an exception naming its id.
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

public final class DialogO5wangUploadHelpBookContentExitNoticeBinding implements ViewBinding {
  /**
   * Layout root; bind casts the given view to LinearLayout, so any other root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCommonBtnTvLeft;

  @NonNull
  public final TextView dialogCommonBtnTvRight;

  /**
   * Private; bind is the only caller and supplies non-null views, so the public fields are never
   * null.
   */
  private DialogO5wangUploadHelpBookContentExitNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCommonBtnTvLeft, @NonNull TextView dialogCommonBtnTvRight) {
    this.rootView = rootView;
    this.dialogCommonBtnTvLeft = dialogCommonBtnTvLeft;
    this.dialogCommonBtnTvRight = dialogCommonBtnTvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangUploadHelpBookContentExitNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangUploadHelpBookContentExitNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attaching is done separately so that the
    // returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_o5wang_upload_help_book_content_exit_notice, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangUploadHelpBookContentExitNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // With only two lookups, a break happens either at the left view (nothing found yet) or at the
    // right one (left found). The message reports whichever comes first.
    missingId: {
      id = R.id.dialog_common_btn_tv_left;
      TextView dialogCommonBtnTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonBtnTvLeft == null) {
        break missingId;
      }

      id = R.id.dialog_common_btn_tv_right;
      TextView dialogCommonBtnTvRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonBtnTvRight == null) {
        break missingId;
      }

      // Reached only when both children were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogO5wangUploadHelpBookContentExitNoticeBinding((LinearLayout) rootView,
          dialogCommonBtnTvLeft, dialogCommonBtnTvRight);
    }
    // Resolves the failing id to its resource name for the message, for example the entry
    // dialog_common_btn_tv_right when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
