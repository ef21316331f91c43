/*
 * Binds the activity_o5wang_app_permissions layout to typed view references. The inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up seven child views
 * by id and hands them, with the root, to the private constructor. The result holds the root
 * LinearLayout, a back ImageView, and three LinearLayout rows, each with a matching TextView. A
 * caller can also call bind directly on a tree it already has; a missing id stops binding with an
 * exception.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityO5wangAppPermissionsBinding implements ViewBinding {
  /**
   * The inflated layout root itself, returned by getRoot. bind casts it to LinearLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appPermissionsToolbarIvBack;

  @NonNull
  public final LinearLayout appPermissionsVCamera;

  @NonNull
  public final TextView appPermissionsVCameraTvState;

  @NonNull
  public final LinearLayout appPermissionsVLocation;

  @NonNull
  public final TextView appPermissionsVLocationTvState;

  @NonNull
  public final LinearLayout appPermissionsVStorage;

  @NonNull
  public final TextView appPermissionsVStorageTvState;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityO5wangAppPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appPermissionsToolbarIvBack, @NonNull LinearLayout appPermissionsVCamera,
      @NonNull TextView appPermissionsVCameraTvState, @NonNull LinearLayout appPermissionsVLocation,
      @NonNull TextView appPermissionsVLocationTvState,
      @NonNull LinearLayout appPermissionsVStorage,
      @NonNull TextView appPermissionsVStorageTvState) {
    this.rootView = rootView;
    this.appPermissionsToolbarIvBack = appPermissionsToolbarIvBack;
    this.appPermissionsVCamera = appPermissionsVCamera;
    this.appPermissionsVCameraTvState = appPermissionsVCameraTvState;
    this.appPermissionsVLocation = appPermissionsVLocation;
    this.appPermissionsVLocationTvState = appPermissionsVLocationTvState;
    this.appPermissionsVStorage = appPermissionsVStorage;
    this.appPermissionsVStorageTvState = appPermissionsVStorageTvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangAppPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangAppPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here because with true the inflater returns the parent rather than the new root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.activity_o5wang_app_permissions, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangAppPermissionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order. If both the camera row and the storage state text are missing,
    // only app_permissions_v_camera is reported, because the first null leaves the block.
    missingId: {
      id = R.id.app_permissions_toolbar_iv_back;
      ImageView appPermissionsToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionsToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.app_permissions_v_camera;
      LinearLayout appPermissionsVCamera = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionsVCamera == null) {
        break missingId;
      }

      id = R.id.app_permissions_v_camera_tv_state;
      TextView appPermissionsVCameraTvState = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionsVCameraTvState == null) {
        break missingId;
      }

      id = R.id.app_permissions_v_location;
      LinearLayout appPermissionsVLocation = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionsVLocation == null) {
        break missingId;
      }

      id = R.id.app_permissions_v_location_tv_state;
      TextView appPermissionsVLocationTvState = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionsVLocationTvState == null) {
        break missingId;
      }

      id = R.id.app_permissions_v_storage;
      LinearLayout appPermissionsVStorage = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionsVStorage == null) {
        break missingId;
      }

      id = R.id.app_permissions_v_storage_tv_state;
      TextView appPermissionsVStorageTvState = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionsVStorageTvState == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityO5wangAppPermissionsBinding((LinearLayout) rootView,
          appPermissionsToolbarIvBack, appPermissionsVCamera, appPermissionsVCameraTvState,
          appPermissionsVLocation, appPermissionsVLocationTvState, appPermissionsVStorage,
          appPermissionsVStorageTvState);
    }
    // id still holds the value from the failing lookup. getResourceName turns it into a readable
    // name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
