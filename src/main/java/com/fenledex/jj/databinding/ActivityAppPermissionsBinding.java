/*
 * Turns an inflated activity_app_permissions view tree into typed references: a back ImageView
 * plus four LinearLayout rows, each paired with a TextView, for audio, camera, location and
 * storage. Callers use either inflate overload or hand a ready tree to bind, and every path ends
 * in bind. bind looks up all nine children in a fixed order and fails on the first absent one.
 * Once construction succeeds, every reference is final and non-null.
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

public final class ActivityAppPermissionsBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and returned by getRoot; bind casts it to LinearLayout, so a
   * root of any other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appPermissionsToolbarIvBack;

  @NonNull
  public final LinearLayout appPermissionsVAudio;

  @NonNull
  public final TextView appPermissionsVAudioTvState;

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
   * Only bind calls this, and only after all nine lookups succeeded, so no argument is null here.
   */
  private ActivityAppPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appPermissionsToolbarIvBack, @NonNull LinearLayout appPermissionsVAudio,
      @NonNull TextView appPermissionsVAudioTvState, @NonNull LinearLayout appPermissionsVCamera,
      @NonNull TextView appPermissionsVCameraTvState,
      @NonNull LinearLayout appPermissionsVLocation,
      @NonNull TextView appPermissionsVLocationTvState, @NonNull LinearLayout appPermissionsVStorage,
      @NonNull TextView appPermissionsVStorageTvState) {
    this.rootView = rootView;
    this.appPermissionsToolbarIvBack = appPermissionsToolbarIvBack;
    this.appPermissionsVAudio = appPermissionsVAudio;
    this.appPermissionsVAudioTvState = appPermissionsVAudioTvState;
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
  public static ActivityAppPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be non-null here so the inflater can build layout params from it, but attaching
    // is left to the addView below, so the root is added to parent at most once.
    View root = inflater.inflate(R.layout.activity_app_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPermissionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // names the view that was not found; because the lookups run in a fixed order, only the first
    // absent view is reported.
    missingId: {
      // Example: if app_permissions_v_audio is absent, id still holds R.id.app_permissions_v_audio
      // after the break, the seven later lookups are skipped, and the exception message carries
      // that resource's name.
      id = R.id.app_permissions_toolbar_iv_back;
      ImageView appPermissionsToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionsToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.app_permissions_v_audio;
      LinearLayout appPermissionsVAudio = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionsVAudio == null) {
        break missingId;
      }

      id = R.id.app_permissions_v_audio_tv_state;
      TextView appPermissionsVAudioTvState = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionsVAudioTvState == null) {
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

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new ActivityAppPermissionsBinding((LinearLayout) rootView,
          appPermissionsToolbarIvBack, appPermissionsVAudio, appPermissionsVAudioTvState,
          appPermissionsVCamera, appPermissionsVCameraTvState, appPermissionsVLocation,
          appPermissionsVLocationTvState, appPermissionsVStorage, appPermissionsVStorageTvState);
    }
    // Only reachable through a break; getResourceName turns the numeric id into its full resource
    // name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
