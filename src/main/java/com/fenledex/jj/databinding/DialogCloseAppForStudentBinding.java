/*
 * Binds the dialog_close_app_for_student layout, whose root LinearLayout holds two TextViews found
 * by the ids debug_log_tv_content and debug_log_tv_ok. inflate passes the new tree to bind, and
 * bind builds the binding only when both lookups succeed.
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

public final class DialogCloseAppForStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugLogTvContent;

  @NonNull
  public final TextView debugLogTvOk;

  /**
   * Only bind calls this, so callers obtain an instance solely through inflate or bind.
   */
  private DialogCloseAppForStudentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView debugLogTvContent, @NonNull TextView debugLogTvOk) {
    this.rootView = rootView;
    this.debugLogTvContent = debugLogTvContent;
    this.debugLogTvOk = debugLogTvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseAppForStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseAppForStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_close_app_for_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseAppForStudentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // DialogDebugLogBinding looks up these same ids. Each lookup searches only under the root
      // passed in, so the two layouts can share ids without picking up each other's views.
      id = R.id.debug_log_tv_content;
      TextView debugLogTvContent = ViewBindings.findChildViewById(rootView, id);
      if (debugLogTvContent == null) {
        break missingId;
      }

      id = R.id.debug_log_tv_ok;
      TextView debugLogTvOk = ViewBindings.findChildViewById(rootView, id);
      if (debugLogTvOk == null) {
        break missingId;
      }

      return new DialogCloseAppForStudentBinding((LinearLayout) rootView, debugLogTvContent,
          debugLogTvOk);
    }
    // Turns the integer id into its resource name so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
