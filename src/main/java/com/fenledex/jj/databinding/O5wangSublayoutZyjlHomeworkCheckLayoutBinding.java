/*
 * Holds typed references to three views in the o5wang_sublayout_zyjl_homework_check_layout layout,
 * whose root is a FrameLayout. It shares the two notice IDs with the homework check binding but
 * has a TextView for homework_check_camera_tv_check_record instead of the two ImageViews. inflate
 * builds the tree and hands it to bind, which resolves the IDs in order and either builds the
 * binding or throws a NullPointerException naming the first ID that was not found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class O5wangSublayoutZyjlHomeworkCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeworkCheckCameraFlNotice;

  @NonNull
  public final LinearLayout homeworkCheckCameraFlNoticeOrientation0;

  /**
   * Checked last in bind, so it is reported only when both notice views were found.
   */
  @NonNull
  public final TextView homeworkCheckCameraTvCheckRecord;

  private O5wangSublayoutZyjlHomeworkCheckLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeworkCheckCameraFlNotice,
      @NonNull LinearLayout homeworkCheckCameraFlNoticeOrientation0,
      @NonNull TextView homeworkCheckCameraTvCheckRecord) {
    this.rootView = rootView;
    this.homeworkCheckCameraFlNotice = homeworkCheckCameraFlNotice;
    this.homeworkCheckCameraFlNoticeOrientation0 = homeworkCheckCameraFlNoticeOrientation0;
    this.homeworkCheckCameraTvCheckRecord = homeworkCheckCameraTvCheckRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O5wangSublayoutZyjlHomeworkCheckLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O5wangSublayoutZyjlHomeworkCheckLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; parent only contributes
    // layout params when given.
    View root = inflater.inflate(R.layout.o5wang_sublayout_zyjl_homework_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O5wangSublayoutZyjlHomeworkCheckLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with both notice IDs present but homework_check_camera_tv_check_record absent, the
    // third check breaks with id set to that ID and the message after the block names it.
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

      id = R.id.homework_check_camera_tv_check_record;
      TextView homeworkCheckCameraTvCheckRecord = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckCameraTvCheckRecord == null) {
        break missingId;
      }

      // The FrameLayout cast is the remaining requirement once all three views resolve.
      return new O5wangSublayoutZyjlHomeworkCheckLayoutBinding((FrameLayout) rootView,
          homeworkCheckCameraFlNotice, homeworkCheckCameraFlNoticeOrientation0,
          homeworkCheckCameraTvCheckRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
