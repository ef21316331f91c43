/*
 * Binds the sublayout_camera_kousuan layout, a RelativeLayout root with three required ImageViews.
 * Both inflate overloads create the tree and delegate to bind. Bind looks up each id in turn and
 * either returns an instance holding all three views or throws a NullPointerException naming the
 * first one it could not find. The fields and getRoot refer to the same tree, and no other state
 * is held.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * 拍题功能页面内容区
 */
public final class SublayoutCameraKousuanBinding implements ViewBinding {
  /**
   * Reached only through getRoot; the cast in bind guarantees it is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 对焦框
   */
  @NonNull
  public final ImageView sublayoutCameraKousuanIvHomework;

  /**
   * This and the up view are both required, so callers that animate them as a pair can use either
   * without a null check.
   */
  @NonNull
  public final ImageView sublayoutCameraKousuanIvScanningDown;

  @NonNull
  public final ImageView sublayoutCameraKousuanIvScanningUp;

  /**
   * Private, so callers obtain instances only through bind or inflate.
   */
  private SublayoutCameraKousuanBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sublayoutCameraKousuanIvHomework,
      @NonNull ImageView sublayoutCameraKousuanIvScanningDown,
      @NonNull ImageView sublayoutCameraKousuanIvScanningUp) {
    this.rootView = rootView;
    this.sublayoutCameraKousuanIvHomework = sublayoutCameraKousuanIvHomework;
    this.sublayoutCameraKousuanIvScanningDown = sublayoutCameraKousuanIvScanningDown;
    this.sublayoutCameraKousuanIvScanningUp = sublayoutCameraKousuanIvScanningUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutCameraKousuanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller is responsible for adding getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutCameraKousuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout's own root; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.sublayout_camera_kousuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutCameraKousuanBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in this order, so if both scanning views are absent, only the down view's id is
    // reported.
    missingId: {
      id = R.id.sublayout_camera_kousuan_iv_homework;
      ImageView sublayoutCameraKousuanIvHomework = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraKousuanIvHomework == null) {
        break missingId;
      }

      id = R.id.sublayout_camera_kousuan_iv_scanning_down;
      ImageView sublayoutCameraKousuanIvScanningDown = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraKousuanIvScanningDown == null) {
        break missingId;
      }

      id = R.id.sublayout_camera_kousuan_iv_scanning_up;
      ImageView sublayoutCameraKousuanIvScanningUp = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraKousuanIvScanningUp == null) {
        break missingId;
      }

      // Constructed only once all three views are found; a root of another type fails this cast
      // with a ClassCastException.
      return new SublayoutCameraKousuanBinding((RelativeLayout) rootView,
          sublayoutCameraKousuanIvHomework, sublayoutCameraKousuanIvScanningDown,
          sublayoutCameraKousuanIvScanningUp);
    }
    // For example, "com.fenledex.jj:id/sublayout_camera_kousuan_iv_scanning_up" when only the last
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
