/*
 * Binds the toolbar_photo layout, whose root is a RelativeLayout, to five required child views:
 * detail, divider, iv, name and rl. The inflate overloads inflate the layout and delegate to bind.
 * bind checks the IDs in field order and either returns a fully populated binding or throws an
 * exception naming the first ID it could not find. The root is available only through getRoot.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ToolbarPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rl;

  private ToolbarPhotoBinding(@NonNull RelativeLayout rootView, @NonNull TextView detail,
      @NonNull ImageView divider, @NonNull ImageView iv, @NonNull TextView name,
      @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.detail = detail;
    this.divider = divider;
    this.iv = iv;
    this.name = name;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given; the attach, if requested, happens
    // on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the error path. At that point id
    // still holds the last ID that was tried, which is the one that failed.
    missingId: {
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      // Only reached with all five views non-null. A root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new ToolbarPhotoBinding((RelativeLayout) rootView, detail, divider, iv, name, rl);
    }
    // Only one missing view is ever reported, the first in the order detail, divider, iv, name,
    // rl, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
