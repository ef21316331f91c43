/*
 * Holds typed references to four views inside the o5wang_sublayout_homework_check_layout layout,
 * whose root is a FrameLayout: a FrameLayout, a LinearLayout and two ImageViews. inflate builds
 * the tree and passes the root to bind, which resolves the four IDs in order and constructs the
 * binding only when all are present. Any absent ID stops the search and surfaces as a
 * NullPointerException carrying that ID's resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class O5wangSublayoutHomeworkCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeworkCheckCameraFlNotice;

  /**
   * Typed as LinearLayout even though its ID shares the homework_check_camera_fl_notice prefix;
   * bind assigns the lookup result to this type, so the layout must declare a LinearLayout for
   * that ID.
   */
  @NonNull
  public final LinearLayout homeworkCheckCameraFlNoticeOrientation0;

  @NonNull
  public final ImageView layoutTakePhotosContentIvHomeworkCheckNotice;

  @NonNull
  public final ImageView layoutTakePhotosContentIvUploadContentNotice;

  private O5wangSublayoutHomeworkCheckLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeworkCheckCameraFlNotice,
      @NonNull LinearLayout homeworkCheckCameraFlNoticeOrientation0,
      @NonNull ImageView layoutTakePhotosContentIvHomeworkCheckNotice,
      @NonNull ImageView layoutTakePhotosContentIvUploadContentNotice) {
    this.rootView = rootView;
    this.homeworkCheckCameraFlNotice = homeworkCheckCameraFlNotice;
    this.homeworkCheckCameraFlNoticeOrientation0 = homeworkCheckCameraFlNoticeOrientation0;
    this.layoutTakePhotosContentIvHomeworkCheckNotice = layoutTakePhotosContentIvHomeworkCheckNotice;
    this.layoutTakePhotosContentIvUploadContentNotice = layoutTakePhotosContentIvUploadContentNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O5wangSublayoutHomeworkCheckLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O5wangSublayoutHomeworkCheckLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params while still returning the FrameLayout itself.
    View root = inflater.inflate(R.layout.o5wang_sublayout_homework_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O5wangSublayoutHomeworkCheckLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; a null result breaks here with id set to the failing ID.
    // Example: if homework_check_camera_fl_notice resolves but
    // homework_check_camera_fl_notice_orientation_0 is missing, the exception names the
    // orientation_0 ID and both ImageView IDs go unchecked.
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

      id = R.id.layout_take_photos_content_iv_homework_check_notice;
      ImageView layoutTakePhotosContentIvHomeworkCheckNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakePhotosContentIvHomeworkCheckNotice == null) {
        break missingId;
      }

      id = R.id.layout_take_photos_content_iv_upload_content_notice;
      ImageView layoutTakePhotosContentIvUploadContentNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakePhotosContentIvUploadContentNotice == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast; the four child checks do not
      // guarantee that.
      return new O5wangSublayoutHomeworkCheckLayoutBinding((FrameLayout) rootView,
          homeworkCheckCameraFlNotice, homeworkCheckCameraFlNoticeOrientation0,
          layoutTakePhotosContentIvHomeworkCheckNotice, layoutTakePhotosContentIvUploadContentNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
