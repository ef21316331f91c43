/*
 * Binds the item_vp_book_content_photo layout: a FrameLayout root holding an ImageView and a
 * ProgressBar. inflate builds the tree and defers to bind, which resolves the ImageView id first
 * and the ProgressBar id second. It constructs the binding only when both exist under the root,
 * and otherwise throws a NullPointerException with the missing id's resource name.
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

public final class ItemVpBookContentPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemVpBookContentPhotoIvPhoto;

  /**
   * Held only as a reference; nothing here shows, hides or updates it.
   */
  @NonNull
  public final ProgressBar itemVpBookContentPhotoVLoading;

  private ItemVpBookContentPhotoBinding(@NonNull FrameLayout rootView,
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
  public static ItemVpBookContentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpBookContentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, not the parent;
    // the addView below then attaches it when requested.
    View root = inflater.inflate(R.layout.item_vp_book_content_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpBookContentPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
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

      // The FrameLayout cast is checked last, after both children were found.
      return new ItemVpBookContentPhotoBinding((FrameLayout) rootView,
          itemVpBookContentPhotoIvPhoto, itemVpBookContentPhotoVLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
