/*
 * Wraps the dialog_upload_help_book_content_exit_notice layout, a LinearLayout root holding two
 * TextViews under the ids dialog_common_btn_tv_left and dialog_common_btn_tv_right. inflate builds
 * the tree and passes its root to bind. bind looks up both ids and throws a NullPointerException
 * naming the first missing one. Otherwise it returns the object holding them.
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

public final class DialogUploadHelpBookContentExitNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both texts are required; bind fails rather than leave either field null.
   */
  @NonNull
  public final TextView dialogCommonBtnTvLeft;

  @NonNull
  public final TextView dialogCommonBtnTvRight;

  private DialogUploadHelpBookContentExitNoticeBinding(@NonNull LinearLayout rootView,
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
  public static DialogUploadHelpBookContentExitNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadHelpBookContentExitNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_upload_help_book_content_exit_notice, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadHelpBookContentExitNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The left id is checked first, so it is the one reported when both are missing.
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

      // ClassCastException results if rootView is not a LinearLayout.
      return new DialogUploadHelpBookContentExitNoticeBinding((LinearLayout) rootView,
          dialogCommonBtnTvLeft, dialogCommonBtnTvRight);
    }
    // For example com.fenledex.jj:id/dialog_common_btn_tv_right if only the right text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
