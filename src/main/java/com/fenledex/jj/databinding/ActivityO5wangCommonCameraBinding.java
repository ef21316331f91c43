/*
 * Binds the activity_o5wang_common_camera layout: a LinearLayout root holding a
 * DelegateTouchEventView, six FrameLayout containers, back and torch ImageViews, and four
 * TextViews named for the orientations 0, 90, 180 and 270. inflate produces the tree and hands its
 * root to bind. bind looks up the thirteen child ids in a fixed order and either returns a binding
 * with all of them set or throws for the first one absent. The binding keeps no other state: its
 * public final fields are set once by the private constructor and read directly by callers.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import net.pellazo.camera.component.DelegateTouchEventView;

public final class ActivityO5wangCommonCameraBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DelegateTouchEventView commonCameraDtev;

  @NonNull
  public final FrameLayout commonCameraFlActions;

  @NonNull
  public final FrameLayout commonCameraFlCameraContainer;

  @NonNull
  public final FrameLayout commonCameraFlContentContainer;

  @NonNull
  public final FrameLayout commonCameraFlLevel0;

  @NonNull
  public final FrameLayout commonCameraFlOrientationNotice;

  @NonNull
  public final FrameLayout commonCameraFlTopContentContainer;

  @NonNull
  public final ImageView commonCameraIvBack;

  @NonNull
  public final ImageView commonCameraIvTorch;

  @NonNull
  public final TextView commonCameraTvOrientation0;

  @NonNull
  public final TextView commonCameraTvOrientation180;

  @NonNull
  public final TextView commonCameraTvOrientation270;

  @NonNull
  public final TextView commonCameraTvOrientation90;

  /**
   * Private, with bind as its only caller, so each argument has already been checked for null.
   */
  private ActivityO5wangCommonCameraBinding(@NonNull LinearLayout rootView,
      @NonNull DelegateTouchEventView commonCameraDtev,
      @NonNull FrameLayout commonCameraFlActions,
      @NonNull FrameLayout commonCameraFlCameraContainer,
      @NonNull FrameLayout commonCameraFlContentContainer,
      @NonNull FrameLayout commonCameraFlLevel0,
      @NonNull FrameLayout commonCameraFlOrientationNotice,
      @NonNull FrameLayout commonCameraFlTopContentContainer, @NonNull ImageView commonCameraIvBack,
      @NonNull ImageView commonCameraIvTorch, @NonNull TextView commonCameraTvOrientation0,
      @NonNull TextView commonCameraTvOrientation180, @NonNull TextView commonCameraTvOrientation270,
      @NonNull TextView commonCameraTvOrientation90) {
    this.rootView = rootView;
    this.commonCameraDtev = commonCameraDtev;
    this.commonCameraFlActions = commonCameraFlActions;
    this.commonCameraFlCameraContainer = commonCameraFlCameraContainer;
    this.commonCameraFlContentContainer = commonCameraFlContentContainer;
    this.commonCameraFlLevel0 = commonCameraFlLevel0;
    this.commonCameraFlOrientationNotice = commonCameraFlOrientationNotice;
    this.commonCameraFlTopContentContainer = commonCameraFlTopContentContainer;
    this.commonCameraIvBack = commonCameraIvBack;
    this.commonCameraIvTorch = commonCameraIvTorch;
    this.commonCameraTvOrientation0 = commonCameraTvOrientation0;
    this.commonCameraTvOrientation180 = commonCameraTvOrientation180;
    this.commonCameraTvOrientation270 = commonCameraTvOrientation270;
    this.commonCameraTvOrientation90 = commonCameraTvOrientation90;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangCommonCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the root is left detached
    // and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangCommonCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a given parent supplies only layout params; the
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_o5wang_common_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks any of the thirteen ids fails right
    // after inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangCommonCameraBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; the break leaves it set to the first missing one, which the
    // code after the block turns into a resource name.
    int id;
    // The lookup order in this block decides which view the error names when several are absent:
    // with both common_camera_iv_back and common_camera_iv_torch missing, the message names
    // iv_back because it is checked first.
    missingId: {
      id = R.id.common_camera_dtev;
      DelegateTouchEventView commonCameraDtev = ViewBindings.findChildViewById(rootView, id);
      if (commonCameraDtev == null) {
        break missingId;
      }

      id = R.id.common_camera_fl_actions;
      FrameLayout commonCameraFlActions = ViewBindings.findChildViewById(rootView, id);
      if (commonCameraFlActions == null) {
        break missingId;
      }

      id = R.id.common_camera_fl_camera_container;
      FrameLayout commonCameraFlCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonCameraFlCameraContainer == null) {
        break missingId;
      }

      id = R.id.common_camera_fl_content_container;
      FrameLayout commonCameraFlContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonCameraFlContentContainer == null) {
        break missingId;
      }

      id = R.id.common_camera_fl_level0;
      FrameLayout commonCameraFlLevel0 = ViewBindings.findChildViewById(rootView, id);
      if (commonCameraFlLevel0 == null) {
        break missingId;
      }

      id = R.id.common_camera_fl_orientation_notice;
      FrameLayout commonCameraFlOrientationNotice = ViewBindings.findChildViewById(rootView, id);
      if (commonCameraFlOrientationNotice == null) {
        break missingId;
      }

      id = R.id.common_camera_fl_top_content_container;
      FrameLayout commonCameraFlTopContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonCameraFlTopContentContainer == null) {
        break missingId;
      }

      id = R.id.common_camera_iv_back;
      ImageView commonCameraIvBack = ViewBindings.findChildViewById(rootView, id);
      if (commonCameraIvBack == null) {
        break missingId;
      }

      id = R.id.common_camera_iv_torch;
      ImageView commonCameraIvTorch = ViewBindings.findChildViewById(rootView, id);
      if (commonCameraIvTorch == null) {
        break missingId;
      }

      // The four orientation TextViews are checked in the order 0, 180, 270, 90, so with both the
      // 90 and the 180 view missing, the error names common_camera_tv_orientation_180.
      id = R.id.common_camera_tv_orientation_0;
      TextView commonCameraTvOrientation0 = ViewBindings.findChildViewById(rootView, id);
      if (commonCameraTvOrientation0 == null) {
        break missingId;
      }

      id = R.id.common_camera_tv_orientation_180;
      TextView commonCameraTvOrientation180 = ViewBindings.findChildViewById(rootView, id);
      if (commonCameraTvOrientation180 == null) {
        break missingId;
      }

      id = R.id.common_camera_tv_orientation_270;
      TextView commonCameraTvOrientation270 = ViewBindings.findChildViewById(rootView, id);
      if (commonCameraTvOrientation270 == null) {
        break missingId;
      }

      id = R.id.common_camera_tv_orientation_90;
      TextView commonCameraTvOrientation90 = ViewBindings.findChildViewById(rootView, id);
      if (commonCameraTvOrientation90 == null) {
        break missingId;
      }

      // The root cast comes after every lookup; a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityO5wangCommonCameraBinding((LinearLayout) rootView, commonCameraDtev,
          commonCameraFlActions, commonCameraFlCameraContainer, commonCameraFlContentContainer,
          commonCameraFlLevel0, commonCameraFlOrientationNotice, commonCameraFlTopContentContainer,
          commonCameraIvBack, commonCameraIvTorch, commonCameraTvOrientation0,
          commonCameraTvOrientation180, commonCameraTvOrientation270, commonCameraTvOrientation90);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.fenledex.jj:id/common_camera_iv_torch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
