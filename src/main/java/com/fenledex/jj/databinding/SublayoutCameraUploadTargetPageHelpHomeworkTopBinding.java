/*
 * Wraps the sublayout_camera_upload_target_page_help_homework_top layout, whose root is a
 * LinearLayout, and keeps typed references to three of its child views: an ImageView, a
 * RelativeLayout and a RecyclerView. Callers either use an inflate overload, which builds the view
 * tree and hands it to bind, or call bind on a view they already have. bind finds each child once,
 * in a fixed order, so later code can read the public final fields instead of repeating lookups.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class SublayoutCameraUploadTargetPageHelpHomeworkTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sublayoutCameraUploadTargetPageHelpHomeworkTopIvBack;

  @NonNull
  public final RelativeLayout sublayoutCameraUploadTargetPageHelpHomeworkTopRlToolbar;

  @NonNull
  public final RecyclerView sublayoutCameraUploadTargetPageHelpHomeworkTopRvPages;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so each
   * field stays non-null for the binding's lifetime.
   */
  private SublayoutCameraUploadTargetPageHelpHomeworkTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sublayoutCameraUploadTargetPageHelpHomeworkTopIvBack,
      @NonNull RelativeLayout sublayoutCameraUploadTargetPageHelpHomeworkTopRlToolbar,
      @NonNull RecyclerView sublayoutCameraUploadTargetPageHelpHomeworkTopRvPages) {
    this.rootView = rootView;
    this.sublayoutCameraUploadTargetPageHelpHomeworkTopIvBack = sublayoutCameraUploadTargetPageHelpHomeworkTopIvBack;
    this.sublayoutCameraUploadTargetPageHelpHomeworkTopRlToolbar = sublayoutCameraUploadTargetPageHelpHomeworkTopRlToolbar;
    this.sublayoutCameraUploadTargetPageHelpHomeworkTopRvPages = sublayoutCameraUploadTargetPageHelpHomeworkTopRvPages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static SublayoutCameraUploadTargetPageHelpHomeworkTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutCameraUploadTargetPageHelpHomeworkTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets parent supply layout parameters while inflate still returns
    // the inflated root rather than parent. Attaching, if wanted, is done by the addView call
    // below.
    View root = inflater.inflate(R.layout.sublayout_camera_upload_target_page_help_homework_top, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutCameraUploadTargetPageHelpHomeworkTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before searching, so after a break, id names the first view
    // that was missing. For example, if iv_back and rl_toolbar are found but rv_pages is not, the
    // exception names rv_pages.
    missingId: {
      id = R.id.sublayout_camera_upload_target_page_help_homework_top_iv_back;
      ImageView sublayoutCameraUploadTargetPageHelpHomeworkTopIvBack = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraUploadTargetPageHelpHomeworkTopIvBack == null) {
        break missingId;
      }

      id = R.id.sublayout_camera_upload_target_page_help_homework_top_rl_toolbar;
      RelativeLayout sublayoutCameraUploadTargetPageHelpHomeworkTopRlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraUploadTargetPageHelpHomeworkTopRlToolbar == null) {
        break missingId;
      }

      id = R.id.sublayout_camera_upload_target_page_help_homework_top_rv_pages;
      RecyclerView sublayoutCameraUploadTargetPageHelpHomeworkTopRvPages = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraUploadTargetPageHelpHomeworkTopRvPages == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a view of another type passed to bind throws
      // ClassCastException here.
      return new SublayoutCameraUploadTargetPageHelpHomeworkTopBinding((LinearLayout) rootView,
          sublayoutCameraUploadTargetPageHelpHomeworkTopIvBack,
          sublayoutCameraUploadTargetPageHelpHomeworkTopRlToolbar,
          sublayoutCameraUploadTargetPageHelpHomeworkTopRvPages);
    }
    // Only reached through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
