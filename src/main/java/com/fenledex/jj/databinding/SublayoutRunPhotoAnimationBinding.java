/*
 * Binds the sublayout_run_photo_animation layout, a FrameLayout root holding one required
 * ImageView, layout_take_photos_content_iv_photo. inflate creates the tree and passes it to bind,
 * which looks up that ImageView and throws a NullPointerException naming its id if it is absent.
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

public final class SublayoutRunPhotoAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView layoutTakePhotosContentIvPhoto;

  /**
   * Only bind calls this, after the ImageView lookup succeeded, so the field is never null.
   */
  private SublayoutRunPhotoAnimationBinding(@NonNull FrameLayout rootView,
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
  public static SublayoutRunPhotoAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; it must be non-null when
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static SublayoutRunPhotoAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sublayout_run_photo_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutRunPhotoAnimationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With only one required view, a missing view always reports
      // layout_take_photos_content_iv_photo.
      id = R.id.layout_take_photos_content_iv_photo;
      ImageView layoutTakePhotosContentIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakePhotosContentIvPhoto == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new SublayoutRunPhotoAnimationBinding((FrameLayout) rootView,
          layoutTakePhotosContentIvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
