/*
 * Binds the activity_upload_image layout, a LinearLayout root holding one required TextView.
 * inflate passes the new root to bind, which returns the binding or throws naming the missing id.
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

public final class ActivityUploadImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uploadImageTvProgress;

  private ActivityUploadImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uploadImageTvProgress) {
    this.rootView = rootView;
    this.uploadImageTvProgress = uploadImageTvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the layout itself. parent, if given, only shapes its
    // layout params, and addView below needs it non-null when attaching.
    View root = inflater.inflate(R.layout.activity_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early when the TextView is absent, carrying its id to the error text
    // after the block.
    missingId: {
      id = R.id.upload_image_tv_progress;
      TextView uploadImageTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageTvProgress == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new ActivityUploadImageBinding((LinearLayout) rootView, uploadImageTvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
