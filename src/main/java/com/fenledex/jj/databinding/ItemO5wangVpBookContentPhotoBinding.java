/*
 * Wraps the item_o5wang_vp_book_content_photo layout, whose root is a FrameLayout holding an
 * ImageView and a ProgressBar, and exposes those two children as final fields. Callers either
 * inflate, which builds the tree and hands its root to bind, or call bind on a view they already
 * hold. bind looks up each child id in a fixed order and throws on the first one it cannot find,
 * so every instance it returns has all fields set.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * The constructor is private, so instances come only from bind; getRoot returns the same view bind
 * was given.
 */
public final class ItemO5wangVpBookContentPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemVpBookContentPhotoIvPhoto;

  @NonNull
  public final ProgressBar itemVpBookContentPhotoVLoading;

  private ItemO5wangVpBookContentPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemVpBookContentPhotoIvPhoto,
      @NonNull ProgressBar itemVpBookContentPhotoVLoading) {
    this.rootView = rootView;
    this.itemVpBookContentPhotoIvPhoto = itemVpBookContentPhotoIvPhoto;
    this.itemVpBookContentPhotoVLoading = itemVpBookContentPhotoVLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangVpBookContentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangVpBookContentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater returns
    // the layout's own root rather than parent. A non-null parent is still used to build the
    // root's layout params. Adding the view by hand afterwards lets both paths hand the same root
    // to bind.
    View root = inflater.inflate(R.layout.item_o5wang_vp_book_content_photo, parent, false);
    // Passing true here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangVpBookContentPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.item_vp_book_content_photo_iv_photo;
      ImageView itemVpBookContentPhotoIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemVpBookContentPhotoIvPhoto == null) {
        break missingId;
      }

      id = R.id.item_vp_book_content_photo_v_loading;
      ProgressBar itemVpBookContentPhotoVLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemVpBookContentPhotoVLoading == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemO5wangVpBookContentPhotoBinding((FrameLayout) rootView,
          itemVpBookContentPhotoIvPhoto, itemVpBookContentPhotoVLoading);
    }
    // If the photo is found but the loading bar is not, id holds the loading bar's id, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
