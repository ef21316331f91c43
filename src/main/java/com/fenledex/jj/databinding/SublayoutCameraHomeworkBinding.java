/*
 * Binds the RelativeLayout-rooted sublayout_camera_homework layout by holding final references to
 * its six required child views. Both inflate overloads build the tree and then call bind. Bind
 * looks up each id in order, throws on the first one it cannot find, and otherwise wraps the tree
 * in a new instance. No state is kept beyond these references, which share the tree returned by
 * getRoot.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * 作业拍照功能-中部主要呈现区
 */
public final class SublayoutCameraHomeworkBinding implements ViewBinding {
  /**
   * Exposed only through getRoot as a RelativeLayout; bind enforces that type with a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 对焦框
   */
  @NonNull
  public final ImageView sublayoutCameraHomeworkIvGuide;

  /**
   * Never null once bind returns, like the other public fields, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final ImageView sublayoutCameraHomeworkIvHomework;

  /**
   * This and the up view are both required, so code that animates the pair can use them without
   * checking either one.
   */
  @NonNull
  public final ImageView sublayoutCameraHomeworkIvScanningDown;

  @NonNull
  public final ImageView sublayoutCameraHomeworkIvScanningUp;

  /**
   * A FrameLayout under its own id, so children can be added to or removed from it at run time
   * through the usual ViewGroup methods.
   */
  @NonNull
  public final FrameLayout sublayoutCameraHomeworkVGuide;

  /**
   * 拍照提示
   */
  @NonNull
  public final LinearLayout sublayoutCameraHomeworkVNotice;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate.
   */
  private SublayoutCameraHomeworkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sublayoutCameraHomeworkIvGuide,
      @NonNull ImageView sublayoutCameraHomeworkIvHomework,
      @NonNull ImageView sublayoutCameraHomeworkIvScanningDown,
      @NonNull ImageView sublayoutCameraHomeworkIvScanningUp,
      @NonNull FrameLayout sublayoutCameraHomeworkVGuide,
      @NonNull LinearLayout sublayoutCameraHomeworkVNotice) {
    this.rootView = rootView;
    this.sublayoutCameraHomeworkIvGuide = sublayoutCameraHomeworkIvGuide;
    this.sublayoutCameraHomeworkIvHomework = sublayoutCameraHomeworkIvHomework;
    this.sublayoutCameraHomeworkIvScanningDown = sublayoutCameraHomeworkIvScanningDown;
    this.sublayoutCameraHomeworkIvScanningUp = sublayoutCameraHomeworkIvScanningUp;
    this.sublayoutCameraHomeworkVGuide = sublayoutCameraHomeworkVGuide;
    this.sublayoutCameraHomeworkVNotice = sublayoutCameraHomeworkVNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutCameraHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutCameraHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps the returned view the layout's own root,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.sublayout_camera_homework, parent, false);
    // A true flag with a null parent fails at addView, so callers pass a parent whenever they ask
    // for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutCameraHomeworkBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // The order of the lookups decides which id is reported when several views are absent: only
    // the first missing one in this sequence appears in the message.
    missingId: {
      id = R.id.sublayout_camera_homework_iv_guide;
      ImageView sublayoutCameraHomeworkIvGuide = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraHomeworkIvGuide == null) {
        break missingId;
      }

      id = R.id.sublayout_camera_homework_iv_homework;
      ImageView sublayoutCameraHomeworkIvHomework = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraHomeworkIvHomework == null) {
        break missingId;
      }

      id = R.id.sublayout_camera_homework_iv_scanning_down;
      ImageView sublayoutCameraHomeworkIvScanningDown = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraHomeworkIvScanningDown == null) {
        break missingId;
      }

      id = R.id.sublayout_camera_homework_iv_scanning_up;
      ImageView sublayoutCameraHomeworkIvScanningUp = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraHomeworkIvScanningUp == null) {
        break missingId;
      }

      id = R.id.sublayout_camera_homework_v_guide;
      FrameLayout sublayoutCameraHomeworkVGuide = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraHomeworkVGuide == null) {
        break missingId;
      }

      id = R.id.sublayout_camera_homework_v_notice;
      LinearLayout sublayoutCameraHomeworkVNotice = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraHomeworkVNotice == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a RelativeLayout raises a
      // ClassCastException here.
      return new SublayoutCameraHomeworkBinding((RelativeLayout) rootView,
          sublayoutCameraHomeworkIvGuide, sublayoutCameraHomeworkIvHomework,
          sublayoutCameraHomeworkIvScanningDown, sublayoutCameraHomeworkIvScanningUp,
          sublayoutCameraHomeworkVGuide, sublayoutCameraHomeworkVNotice);
    }
    // For example, "com.fenledex.jj:id/sublayout_camera_homework_v_notice" if only the last lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
