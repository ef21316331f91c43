/*
 * Inflates or wraps the activity_web_login layout, whose root is a FrameLayout, and exposes six
 * children: three FrameLayout containers and three ImageViews. Control always passes from inflate
 * to bind to the private constructor; bind validates each child in turn and throws
 * NullPointerException naming the first one absent, so callers never receive a partly filled
 * binding. No state is shared between instances.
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

public final class ActivityWebLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout scanningQrFlAnimContainer;

  @NonNull
  public final FrameLayout scanningQrFlContentContainer;

  @NonNull
  public final FrameLayout scanningQrFlOtherContainer;

  @NonNull
  public final ImageView scanningQrIvAnim;

  @NonNull
  public final ImageView scanningQrIvBack;

  @NonNull
  public final ImageView scanningQrIvLight;

  /**
   * Stores the already-checked views; being private, bind's presence checks cannot be bypassed.
   */
  private ActivityWebLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout scanningQrFlAnimContainer,
      @NonNull FrameLayout scanningQrFlContentContainer,
      @NonNull FrameLayout scanningQrFlOtherContainer, @NonNull ImageView scanningQrIvAnim,
      @NonNull ImageView scanningQrIvBack, @NonNull ImageView scanningQrIvLight) {
    this.rootView = rootView;
    this.scanningQrFlAnimContainer = scanningQrFlAnimContainer;
    this.scanningQrFlContentContainer = scanningQrFlContentContainer;
    this.scanningQrFlOtherContainer = scanningQrFlOtherContainer;
    this.scanningQrIvAnim = scanningQrIvAnim;
    this.scanningQrIvBack = scanningQrIvBack;
    this.scanningQrIvLight = scanningQrIvLight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container LayoutParams are applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs for its cast
    // and lookups; the optional manual add follows and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_web_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebLoginBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one id variable: for example, if only scanning_qr_iv_light is missing,
    // five checks pass, the sixth breaks out, and the message reports that ID.
    missingId: {
      id = R.id.scanning_qr_fl_anim_container;
      FrameLayout scanningQrFlAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrFlAnimContainer == null) {
        break missingId;
      }

      id = R.id.scanning_qr_fl_content_container;
      FrameLayout scanningQrFlContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrFlContentContainer == null) {
        break missingId;
      }

      id = R.id.scanning_qr_fl_other_container;
      FrameLayout scanningQrFlOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrFlOtherContainer == null) {
        break missingId;
      }

      id = R.id.scanning_qr_iv_anim;
      ImageView scanningQrIvAnim = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrIvAnim == null) {
        break missingId;
      }

      id = R.id.scanning_qr_iv_back;
      ImageView scanningQrIvBack = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrIvBack == null) {
        break missingId;
      }

      id = R.id.scanning_qr_iv_light;
      ImageView scanningQrIvLight = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrIvLight == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed to bind is a FrameLayout.
      return new ActivityWebLoginBinding((FrameLayout) rootView, scanningQrFlAnimContainer,
          scanningQrFlContentContainer, scanningQrFlOtherContainer, scanningQrIvAnim,
          scanningQrIvBack, scanningQrIvLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
