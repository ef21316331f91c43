/*
 * Binds the dialog_homework_record4_choose_page_for_upload layout and exposes only its close
 * TextView. inflate produces the view tree, and bind finds dialog_common_btn_tv_close under the
 * LinearLayout root and wraps both. When that view is absent, bind throws a NullPointerException
 * with the id's resource name.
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

public final class DialogHomeworkRecord4ChoosePageForUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding holds; no other view in the layout can be reached through this
   * class.
   */
  @NonNull
  public final TextView dialogCommonBtnTvClose;

  private DialogHomeworkRecord4ChoosePageForUploadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCommonBtnTvClose) {
    this.rootView = rootView;
    this.dialogCommonBtnTvClose = dialogCommonBtnTvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkRecord4ChoosePageForUploadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkRecord4ChoosePageForUploadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params because attachToRoot is false. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_homework_record4_choose_page_for_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkRecord4ChoosePageForUploadBinding bind(@NonNull View rootView) {
    // A missing view stores its id and jumps to the error below.
    int id;
    missingId: {
      // The lookup is scoped to rootView, so it finds this layout's own view even where another
      // inflated layout uses the same id.
      TextView dialogCommonBtnTvClose = ViewBindings.findChildViewById(rootView, R.id.dialog_common_btn_tv_close);
      if (dialogCommonBtnTvClose == null) {
        id = R.id.dialog_common_btn_tv_close;
        break missingId;
      }

      return new DialogHomeworkRecord4ChoosePageForUploadBinding((LinearLayout) rootView,
          dialogCommonBtnTvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
