/*
 * Binds the item_vp_guide_image layout, a FrameLayout root with one ImageView. inflate builds the
 * tree and hands it to bind, which looks up the single id and either constructs the binding or
 * throws a NullPointerException naming item_vp_guide_image_iv_image.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemVpGuideImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only bound child; set once in the constructor and never reassigned.
   */
  @NonNull
  public final ImageView itemVpGuideImageIvImage;

  private ItemVpGuideImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemVpGuideImageIvImage) {
    this.rootView = rootView;
    this.itemVpGuideImageIvImage = itemVpGuideImageIvImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpGuideImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpGuideImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater stays false so bind receives the inflated root, not the
    // parent. With attachToParent true, the root is added to the parent afterwards, and the parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_vp_guide_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpGuideImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.item_vp_guide_image_iv_image;
      ImageView itemVpGuideImageIvImage = ViewBindings.findChildViewById(rootView, id);
      if (itemVpGuideImageIvImage == null) {
        break missingId;
      }

      return new ItemVpGuideImageBinding((FrameLayout) rootView, itemVpGuideImageIvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
