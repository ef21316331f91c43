/*
 * Binds the activity_system_message layout, giving typed access to its RecyclerView and Toolbar
 * beneath a LinearLayout root. Inflation goes through bind, which requires both children to exist
 * and throws naming the first one it cannot find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivitySystemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView systemMessageRv;

  @NonNull
  public final Toolbar systemMessageToolbar;

  private ActivitySystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView systemMessageRv, @NonNull Toolbar systemMessageToolbar) {
    this.rootView = rootView;
    this.systemMessageRv = systemMessageRv;
    this.systemMessageToolbar = systemMessageToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false and attached by hand afterwards. Inflating with true would
    // return parent instead of the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessageBinding bind(@NonNull View rootView) {
    int id;
    // There are only two lookups, and rv comes first. If both are missing, the exception names
    // system_message_rv, because the toolbar is never searched for.
    missingId: {
      id = R.id.system_message_rv;
      RecyclerView systemMessageRv = ViewBindings.findChildViewById(rootView, id);
      if (systemMessageRv == null) {
        break missingId;
      }

      id = R.id.system_message_toolbar;
      Toolbar systemMessageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (systemMessageToolbar == null) {
        break missingId;
      }

      // The cast rootView becomes getRoot's result. Nothing beyond this cast checks that it is a
      // LinearLayout.
      return new ActivitySystemMessageBinding((LinearLayout) rootView, systemMessageRv,
          systemMessageToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
