/*
 * Holds typed references to the take-photo button and the frame layout of its layout, built by
 * inflate or by bind on an existing tree. bind checks both ids in order and throws naming the
 * first one that is absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityTelegramCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button telegramCameraBtnTakePhoto;

  /**
   * Held as a FrameLayout; a different view class under this id makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final FrameLayout telegramCameraFlRoot;

  private ActivityTelegramCameraBinding(@NonNull LinearLayout rootView,
      @NonNull Button telegramCameraBtnTakePhoto, @NonNull FrameLayout telegramCameraFlRoot) {
    this.rootView = rootView;
    this.telegramCameraBtnTakePhoto = telegramCameraBtnTakePhoto;
    this.telegramCameraFlRoot = telegramCameraFlRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTelegramCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelegramCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; parent, if given, only supplies layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_telegram_camera, parent, false);
    // attachToParent true with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTelegramCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    missingId: {
      // The button is checked first, so with both views missing the message names
      // telegram_camera_btn_take_photo.
      id = R.id.telegram_camera_btn_take_photo;
      Button telegramCameraBtnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (telegramCameraBtnTakePhoto == null) {
        break missingId;
      }

      id = R.id.telegram_camera_fl_root;
      FrameLayout telegramCameraFlRoot = ViewBindings.findChildViewById(rootView, id);
      if (telegramCameraFlRoot == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after both lookups succeed.
      return new ActivityTelegramCameraBinding((LinearLayout) rootView, telegramCameraBtnTakePhoto,
          telegramCameraFlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
