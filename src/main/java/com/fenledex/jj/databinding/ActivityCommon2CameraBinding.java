/*
 * Gives typed, final access to the views of the activity_common2_camera layout, whose FrameLayout
 * root contains a DelegateTouchEventView and seven FrameLayout containers. inflate builds that
 * tree and hands the root to bind. bind finds each view by id in a fixed order and returns a
 * populated instance, or throws NullPointerException naming the first id missing. The containers
 * are only referenced here; nothing in this code places content in them.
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

import net.braberia.camera.component.DelegateTouchEventView;

public final class ActivityCommon2CameraBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout, the type bind casts the root to, so callers can add
   * children without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as DelegateTouchEventView from the camera component library; if the view under this id
   * has another class, the assignment in bind throws ClassCastException.
   */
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
   * Private and reached only from bind, once all eight lookups have returned non-null views.
   */
  private ActivityCommon2CameraBinding(@NonNull FrameLayout rootView,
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
  public static ActivityCommon2CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommon2CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent, while
    // still returning the layout root itself instead of parent.
    View root = inflater.inflate(R.layout.activity_common2_camera, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommon2CameraBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Any null check breaks out with id set to the lookup that returned null. If all succeed, the
    // return leaves the method before the block ends.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one checked
      // appears in the message.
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

      // The cast requires the layout root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new ActivityCommon2CameraBinding((FrameLayout) rootView, common2CameraDtev,
          common2CameraFlActions, common2CameraFlCameraContainer,
          common2CameraFlCameraTopContentContainer, common2CameraFlCenterContainer,
          common2CameraFlContentContainer, common2CameraFlTopContainer,
          common2CameraFlTopLevelContainer);
    }
    // Reached only through a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
