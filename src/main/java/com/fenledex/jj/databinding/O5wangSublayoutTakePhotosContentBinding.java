/*
 * Binds the one ImageView of the o5wang_sublayout_take_photos_content layout to a public field,
 * with a FrameLayout root. The field name, type and ID match the run-photo-animation binding, but
 * inflate loads a different layout resource. bind fails with a NullPointerException naming
 * layout_take_photos_content_iv_photo when that view is missing.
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

public final class O5wangSublayoutTakePhotosContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView layoutTakePhotosContentIvPhoto;

  private O5wangSublayoutTakePhotosContentBinding(@NonNull FrameLayout rootView,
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
  public static O5wangSublayoutTakePhotosContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O5wangSublayoutTakePhotosContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the FrameLayout root comes back; attaching is done afterward only if
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.o5wang_sublayout_take_photos_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O5wangSublayoutTakePhotosContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, id can only be layout_take_photos_content_iv_photo when the block is left
    // by break.
    missingId: {
      id = R.id.layout_take_photos_content_iv_photo;
      ImageView layoutTakePhotosContentIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakePhotosContentIvPhoto == null) {
        break missingId;
      }

      // This also needs rootView to be a FrameLayout, or the cast throws ClassCastException.
      return new O5wangSublayoutTakePhotosContentBinding((FrameLayout) rootView,
          layoutTakePhotosContentIvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
