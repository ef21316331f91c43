/*
 * Binds the activity_brower_image2 layout, a FrameLayout root holding a progress RelativeLayout, a
 * PhotoView and a back ImageView, to typed final fields. Both inflate overloads end in bind, and a
 * caller holding an already inflated root can call bind directly. bind looks up each required
 * child by id and constructs the holder only when all three are found, so every public field of an
 * existing instance is non-null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;

public final class ActivityBrowerImage2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout browerImageProgressLayout;

  @NonNull
  public final PhotoView browerImageSiv;

  @NonNull
  public final ImageView browerImageToolbarIvBack;

  private ActivityBrowerImage2Binding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout browerImageProgressLayout, @NonNull PhotoView browerImageSiv,
      @NonNull ImageView browerImageToolbarIvBack) {
    this.rootView = rootView;
    this.browerImageProgressLayout = browerImageProgressLayout;
    this.browerImageSiv = browerImageSiv;
    this.browerImageToolbarIvBack = browerImageToolbarIvBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static ActivityBrowerImage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowerImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding by hand, keeps the returned value the layout
    // root itself rather than the parent, which bind then casts to FrameLayout. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_brower_image2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowerImage2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block with id still holding the failing id, which
    // skips the constructor and reaches the throw. The lookup order decides which id is reported
    // when several are absent.
    missingId: {
      id = R.id.brower_image_progressLayout;
      RelativeLayout browerImageProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (browerImageProgressLayout == null) {
        break missingId;
      }

      id = R.id.brower_image_siv;
      PhotoView browerImageSiv = ViewBindings.findChildViewById(rootView, id);
      if (browerImageSiv == null) {
        break missingId;
      }

      id = R.id.brower_image_toolbar_iv_back;
      ImageView browerImageToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (browerImageToolbarIvBack == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a FrameLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBrowerImage2Binding((FrameLayout) rootView, browerImageProgressLayout,
          browerImageSiv, browerImageToolbarIvBack);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
