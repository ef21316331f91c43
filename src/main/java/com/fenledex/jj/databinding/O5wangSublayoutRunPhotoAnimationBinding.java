/*
 * Binds the single ImageView of the o5wang_sublayout_run_photo_animation layout, whose root is a
 * FrameLayout, to a public field. inflate builds the tree and bind resolves
 * layout_take_photos_content_iv_photo, throwing a NullPointerException with that ID's name if it
 * is absent.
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

public final class O5wangSublayoutRunPhotoAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView layoutTakePhotosContentIvPhoto;

  private O5wangSublayoutRunPhotoAnimationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView layoutTakePhotosContentIvPhoto) {
    this.rootView = rootView;
    this.layoutTakePhotosContentIvPhoto = layoutTakePhotosContentIvPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O5wangSublayoutRunPhotoAnimationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O5wangSublayoutRunPhotoAnimationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout params, and addView
    // below runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.o5wang_sublayout_run_photo_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O5wangSublayoutRunPhotoAnimationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_take_photos_content_iv_photo;
      ImageView layoutTakePhotosContentIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakePhotosContentIvPhoto == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; the same ID is used by the take-photos content
      // binding, so either layout can satisfy the lookup.
      return new O5wangSublayoutRunPhotoAnimationBinding((FrameLayout) rootView,
          layoutTakePhotosContentIvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
