/*
 * Binds the dialog_debug_log layout, a LinearLayout root with a content TextView and an ok
 * TextView. inflate passes the new root to bind, which finds both views by id and either builds
 * the binding or throws.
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

public final class DialogDebugLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugLogTvContent;

  /**
   * The student close-app dialog binding uses the same id names. Lookups are confined to each
   * binding's own root, so the two never pick up each other's views.
   */
  @NonNull
  public final TextView debugLogTvOk;

  private DialogDebugLogBinding(@NonNull LinearLayout rootView,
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
  public static DialogDebugLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself, which bind needs to
    // cast and search.
    View root = inflater.inflate(R.layout.dialog_debug_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebugLogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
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

      // Both children were found non-null above; the cast requires the root to be a LinearLayout.
      return new DialogDebugLogBinding((LinearLayout) rootView, debugLogTvContent, debugLogTvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
