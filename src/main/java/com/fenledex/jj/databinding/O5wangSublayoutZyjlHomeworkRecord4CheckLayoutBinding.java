/*
 * Holds typed references to the two notice views in the
 * o5wang_sublayout_zyjl_homework_record4_check_layout layout, under a FrameLayout root. inflate
 * builds the tree and bind looks up homework_check_camera_fl_notice and then
 * homework_check_camera_fl_notice_orientation_0, creating the binding only if both exist. It is
 * the smallest of the check bindings here, with neither the ImageViews nor the check-record
 * TextView.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class O5wangSublayoutZyjlHomeworkRecord4CheckLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeworkCheckCameraFlNotice;

  /**
   * The layout must give this ID a LinearLayout, because the lookup result is assigned to this
   * type.
   */
  @NonNull
  public final LinearLayout homeworkCheckCameraFlNoticeOrientation0;

  private O5wangSublayoutZyjlHomeworkRecord4CheckLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeworkCheckCameraFlNotice,
      @NonNull LinearLayout homeworkCheckCameraFlNoticeOrientation0) {
    this.rootView = rootView;
    this.homeworkCheckCameraFlNotice = homeworkCheckCameraFlNotice;
    this.homeworkCheckCameraFlNoticeOrientation0 = homeworkCheckCameraFlNoticeOrientation0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O5wangSublayoutZyjlHomeworkRecord4CheckLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O5wangSublayoutZyjlHomeworkRecord4CheckLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the FrameLayout root is returned; addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.o5wang_sublayout_zyjl_homework_record4_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O5wangSublayoutZyjlHomeworkRecord4CheckLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the first lookup fails, id names homework_check_camera_fl_notice and the second ID is
    // never searched; the exception reports only that first missing one.
    missingId: {
      id = R.id.homework_check_camera_fl_notice;
      FrameLayout homeworkCheckCameraFlNotice = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckCameraFlNotice == null) {
        break missingId;
      }

      id = R.id.homework_check_camera_fl_notice_orientation_0;
      LinearLayout homeworkCheckCameraFlNoticeOrientation0 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckCameraFlNoticeOrientation0 == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new O5wangSublayoutZyjlHomeworkRecord4CheckLayoutBinding((FrameLayout) rootView,
          homeworkCheckCameraFlNotice, homeworkCheckCameraFlNoticeOrientation0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
