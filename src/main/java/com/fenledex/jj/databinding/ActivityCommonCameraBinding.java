/*
 * Gives typed, final access to the twelve required children of the activity_common_camera layout
 * under a LinearLayout root: a DelegateTouchEventView, five FrameLayout containers, two icons and
 * four text views suffixed with the angles 0, 90, 180 and 270. inflate builds the tree from the
 * layout and passes the root to bind. bind looks up every child by id and either returns a
 * populated instance or throws NullPointerException naming the first id missing. All fields are
 * assigned once, so the binding never switches to another tree.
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

import net.braberia.camera.component.DelegateTouchEventView;

public final class ActivityCommonCameraBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which returns it typed as LinearLayout.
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
  public final FrameLayout commonCameraFlOrientationNotice;

  @NonNull
  public final FrameLayout commonCameraFlTopContentContainer;

  @NonNull
  public final ImageView commonCameraIvBack;

  @NonNull
  public final ImageView commonCameraIvTorch;

  /**
   * The four angle text views use separate ids, so each one must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final TextView commonCameraTvOrientation0;

  @NonNull
  public final TextView commonCameraTvOrientation180;

  @NonNull
  public final TextView commonCameraTvOrientation270;

  @NonNull
  public final TextView commonCameraTvOrientation90;

  /**
   * Private, so instances exist only after bind has confirmed all twelve children; arguments are
   * stored unchanged.
   */
  private ActivityCommonCameraBinding(@NonNull LinearLayout rootView,
      @NonNull DelegateTouchEventView commonCameraDtev,
      @NonNull FrameLayout commonCameraFlActions,
      @NonNull FrameLayout commonCameraFlCameraContainer,
      @NonNull FrameLayout commonCameraFlContentContainer,
      @NonNull FrameLayout commonCameraFlOrientationNotice,
      @NonNull FrameLayout commonCameraFlTopContentContainer,
      @NonNull ImageView commonCameraIvBack, @NonNull ImageView commonCameraIvTorch,
      @NonNull TextView commonCameraTvOrientation0, @NonNull TextView commonCameraTvOrientation180,
      @NonNull TextView commonCameraTvOrientation270, @NonNull TextView commonCameraTvOrientation90) {
    this.rootView = rootView;
    this.commonCameraDtev = commonCameraDtev;
    this.commonCameraFlActions = commonCameraFlActions;
    this.commonCameraFlCameraContainer = commonCameraFlCameraContainer;
    this.commonCameraFlContentContainer = commonCameraFlContentContainer;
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
  public static ActivityCommonCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: with no parent, the root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the returned view is the layout root, which bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_common_camera, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCommonCameraBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each null check breaks out of this block, skipping the constructor call and leaving id at
    // the failing resource id.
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

      // The angle views are looked up as 0, then 180, 270 and 90. If both the 180 and 90 views are
      // absent, only the 180 id is reported.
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

      // The root cast requires a LinearLayout root; any other root type throws ClassCastException
      // after all lookups have passed.
      return new ActivityCommonCameraBinding((LinearLayout) rootView, commonCameraDtev,
          commonCameraFlActions, commonCameraFlCameraContainer, commonCameraFlContentContainer,
          commonCameraFlOrientationNotice, commonCameraFlTopContentContainer, commonCameraIvBack,
          commonCameraIvTorch, commonCameraTvOrientation0, commonCameraTvOrientation180,
          commonCameraTvOrientation270, commonCameraTvOrientation90);
    }
    // Converts the last assigned id to its resource name; this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
