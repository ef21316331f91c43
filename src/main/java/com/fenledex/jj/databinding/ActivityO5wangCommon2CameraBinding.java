/*
 * Binds the activity_o5wang_common2_camera layout, a FrameLayout root holding one
 * DelegateTouchEventView and seven FrameLayout containers. Both inflate overloads build the tree
 * and end in bind, and bind can also be called on a tree inflated elsewhere. bind resolves the
 * eight ids one by one in a fixed order and throws at the first one that is absent. Otherwise it
 * passes them all, with the cast root, to the private constructor, so no field of a returned
 * binding is null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import net.pellazo.camera.component.DelegateTouchEventView;

public final class ActivityO5wangCommon2CameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DelegateTouchEventView common2CameraDtev;

  @NonNull
  public final FrameLayout common2CameraFlActions;

  @NonNull
  public final FrameLayout common2CameraFlCameraContainer;

  @NonNull
  public final FrameLayout common2CameraFlCameraTopContentContainer;

  @NonNull
  public final FrameLayout common2CameraFlCenterContainer;

  @NonNull
  public final FrameLayout common2CameraFlContentContainer;

  @NonNull
  public final FrameLayout common2CameraFlTopContainer;

  @NonNull
  public final FrameLayout common2CameraFlTopLevelContainer;

  /**
   * Private, so every instance comes from bind after each lookup has found its view; the fields
   * are final and assigned only here.
   */
  private ActivityO5wangCommon2CameraBinding(@NonNull FrameLayout rootView,
      @NonNull DelegateTouchEventView common2CameraDtev,
      @NonNull FrameLayout common2CameraFlActions,
      @NonNull FrameLayout common2CameraFlCameraContainer,
      @NonNull FrameLayout common2CameraFlCameraTopContentContainer,
      @NonNull FrameLayout common2CameraFlCenterContainer,
      @NonNull FrameLayout common2CameraFlContentContainer,
      @NonNull FrameLayout common2CameraFlTopContainer,
      @NonNull FrameLayout common2CameraFlTopLevelContainer) {
    this.rootView = rootView;
    this.common2CameraDtev = common2CameraDtev;
    this.common2CameraFlActions = common2CameraFlActions;
    this.common2CameraFlCameraContainer = common2CameraFlCameraContainer;
    this.common2CameraFlCameraTopContentContainer = common2CameraFlCameraTopContentContainer;
    this.common2CameraFlCenterContainer = common2CameraFlCenterContainer;
    this.common2CameraFlContentContainer = common2CameraFlContentContainer;
    this.common2CameraFlTopContainer = common2CameraFlTopContainer;
    this.common2CameraFlTopLevelContainer = common2CameraFlTopLevelContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangCommon2CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangCommon2CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attachToParent is true, so here the parent only
    // supplies layout params and attachment happens in the addView below.
    View root = inflater.inflate(R.layout.activity_o5wang_common2_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangCommon2CameraBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup; when a lookup returns null, the break leaves it naming that
    // view for the error message after the block.
    int id;
    // Execution cannot run off the end of this block because its last statement returns, so
    // leaving it always means a break from a failed lookup.
    missingId: {
      id = R.id.common2_camera_dtev;
      DelegateTouchEventView common2CameraDtev = ViewBindings.findChildViewById(rootView, id);
      if (common2CameraDtev == null) {
        break missingId;
      }

      id = R.id.common2_camera_fl_actions;
      FrameLayout common2CameraFlActions = ViewBindings.findChildViewById(rootView, id);
      if (common2CameraFlActions == null) {
        break missingId;
      }

      id = R.id.common2_camera_fl_camera_container;
      FrameLayout common2CameraFlCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (common2CameraFlCameraContainer == null) {
        break missingId;
      }

      id = R.id.common2_camera_fl_camera_top_content_container;
      FrameLayout common2CameraFlCameraTopContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (common2CameraFlCameraTopContentContainer == null) {
        break missingId;
      }

      id = R.id.common2_camera_fl_center_container;
      FrameLayout common2CameraFlCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (common2CameraFlCenterContainer == null) {
        break missingId;
      }

      id = R.id.common2_camera_fl_content_container;
      FrameLayout common2CameraFlContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (common2CameraFlContentContainer == null) {
        break missingId;
      }

      id = R.id.common2_camera_fl_top_container;
      FrameLayout common2CameraFlTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (common2CameraFlTopContainer == null) {
        break missingId;
      }

      id = R.id.common2_camera_fl_top_level_container;
      FrameLayout common2CameraFlTopLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (common2CameraFlTopLevelContainer == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout happens only after all eight lookups succeed; a root
      // of another type throws ClassCastException instead of the NullPointerException below.
      return new ActivityO5wangCommon2CameraBinding((FrameLayout) rootView, common2CameraDtev,
          common2CameraFlActions, common2CameraFlCameraContainer,
          common2CameraFlCameraTopContentContainer, common2CameraFlCenterContainer,
          common2CameraFlContentContainer, common2CameraFlTopContainer,
          common2CameraFlTopLevelContainer);
    }
    // Throws NullPointerException carrying the full resource name, for example
    // "com.fenledex.jj:id/common2_camera_dtev", instead of returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
