/*
 * Binds a gv_photo_show_item tree with a RelativeLayout root to its CheckBox, a plain View and an
 * ImageView, held as final public fields. The inflate overloads create the tree and hand it to
 * bind. bind verifies all three children before building the object, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class GvPhotoShowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cb;

  /**
   * Typed as plain View, so any view class in the layout that carries this id satisfies the
   * lookup.
   */
  @NonNull
  public final View cover;

  @NonNull
  public final ImageView iv;

  private GvPhotoShowItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cb,
      @NonNull View cover, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.cb = cb;
    this.cover = cover;
    this.iv = iv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GvPhotoShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GvPhotoShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.gv_photo_show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvPhotoShowItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in order; the first missing one is reported by its resource name.
    int id;
    // Checks run in the order cb, cover, iv, so a missing cb is reported even if the others are
    // missing as well.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new GvPhotoShowItemBinding((RelativeLayout) rootView, cb, cover, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
