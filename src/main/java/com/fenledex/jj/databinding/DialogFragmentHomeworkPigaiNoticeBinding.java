/*
 * Binds the dialog_fragment_homework_pigai_notice layout, rooted at a LinearLayout, to its single
 * text view. inflate builds the view tree and passes it to bind. bind returns a binding when the
 * text view exists under the root, and otherwise throws with that view's resource name.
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

public final class DialogFragmentHomeworkPigaiNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogFragmentHomeworkPigaiNoticeTvRestart;

  private DialogFragmentHomeworkPigaiNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogFragmentHomeworkPigaiNoticeTvRestart) {
    this.rootView = rootView;
    this.dialogFragmentHomeworkPigaiNoticeTvRestart = dialogFragmentHomeworkPigaiNoticeTvRestart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentHomeworkPigaiNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentHomeworkPigaiNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_homework_pigai_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentHomeworkPigaiNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the only lookup, so a missing text view is the only way the exception below is
      // reached.
      id = R.id.dialog_fragment_homework_pigai_notice_tv_restart;
      TextView dialogFragmentHomeworkPigaiNoticeTvRestart = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentHomeworkPigaiNoticeTvRestart == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException even when the text view is present.
      return new DialogFragmentHomeworkPigaiNoticeBinding((LinearLayout) rootView,
          dialogFragmentHomeworkPigaiNoticeTvRestart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
