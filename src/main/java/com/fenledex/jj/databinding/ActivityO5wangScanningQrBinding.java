/*
 * Binds the QR scanning layout: a LinearLayout root holding a FrameLayout camera container and a
 * RecyclerView. inflate creates the tree and hands it to bind, which looks up both children by ID
 * and either returns the populated object or throws naming the first missing one.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityO5wangScanningQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout scanningQrFlCameraContainer;

  @NonNull
  public final RecyclerView scanningQrRvSignins;

  /**
   * The constructor is reached only through bind, after both views have been found.
   */
  private ActivityO5wangScanningQrBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout scanningQrFlCameraContainer,
      @NonNull RecyclerView scanningQrRvSignins) {
    this.rootView = rootView;
    this.scanningQrFlCameraContainer = scanningQrFlCameraContainer;
    this.scanningQrRvSignins = scanningQrRvSignins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangScanningQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangScanningQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned to bind. The parent only provides
    // LayoutParams, and attaching is done below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_o5wang_scanning_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangScanningQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the ID of the lookup that failed. The camera container is checked first, so if both
    // views are absent, only it is named.
    missingId: {
      id = R.id.scanning_qr_fl_camera_container;
      FrameLayout scanningQrFlCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrFlCameraContainer == null) {
        break missingId;
      }

      id = R.id.scanning_qr_rv_signins;
      RecyclerView scanningQrRvSignins = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrRvSignins == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityO5wangScanningQrBinding((LinearLayout) rootView,
          scanningQrFlCameraContainer, scanningQrRvSignins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
