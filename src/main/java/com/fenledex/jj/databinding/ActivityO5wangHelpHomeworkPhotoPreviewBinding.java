/*
 * Binds activity_o5wang_help_homework_photo_preview, a LinearLayout-rooted layout, to eight
 * required child views: an ImageView, five TextViews, a FrameLayout and a SafelyViewPager from
 * com.jj.o5wang.bookinfo.widget. Both inflate overloads end in bind, which looks the ids up in a
 * fixed order, stops at the first one not found and throws an exception naming it. A binding is
 * built only when all eight views are found, and its fields never change afterwards.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.bookinfo.widget.SafelyViewPager;
import com.fenledex.jj.R;

public final class ActivityO5wangHelpHomeworkPhotoPreviewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot hands it out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView helpHomeworkPhotoPreviewToolbarIvDelete;

  @NonNull
  public final TextView helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex;

  @NonNull
  public final TextView helpHomeworkPhotoPreviewToolbarTvPhotoCount;

  @NonNull
  public final TextView helpHomeworkPhotoPreviewToolbarTvTitle;

  @NonNull
  public final TextView helpHomeworkPhotoPreviewTvOpenCamera;

  @NonNull
  public final TextView helpHomeworkPhotoPreviewTvUploadHomework;

  @NonNull
  public final FrameLayout helpHomeworkPhotoPreviewVPhotoRoot;

  /**
   * Declared as the custom SafelyViewPager, so the view under this id in the layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final SafelyViewPager helpHomeworkPhotoPreviewVpPhotos;

  /**
   * Private: the only caller is bind, which passes the views only after confirming that each is
   * non-null.
   */
  private ActivityO5wangHelpHomeworkPhotoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView helpHomeworkPhotoPreviewToolbarIvDelete,
      @NonNull TextView helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex,
      @NonNull TextView helpHomeworkPhotoPreviewToolbarTvPhotoCount,
      @NonNull TextView helpHomeworkPhotoPreviewToolbarTvTitle,
      @NonNull TextView helpHomeworkPhotoPreviewTvOpenCamera,
      @NonNull TextView helpHomeworkPhotoPreviewTvUploadHomework,
      @NonNull FrameLayout helpHomeworkPhotoPreviewVPhotoRoot,
      @NonNull SafelyViewPager helpHomeworkPhotoPreviewVpPhotos) {
    this.rootView = rootView;
    this.helpHomeworkPhotoPreviewToolbarIvDelete = helpHomeworkPhotoPreviewToolbarIvDelete;
    this.helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex = helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex;
    this.helpHomeworkPhotoPreviewToolbarTvPhotoCount = helpHomeworkPhotoPreviewToolbarTvPhotoCount;
    this.helpHomeworkPhotoPreviewToolbarTvTitle = helpHomeworkPhotoPreviewToolbarTvTitle;
    this.helpHomeworkPhotoPreviewTvOpenCamera = helpHomeworkPhotoPreviewTvOpenCamera;
    this.helpHomeworkPhotoPreviewTvUploadHomework = helpHomeworkPhotoPreviewTvUploadHomework;
    this.helpHomeworkPhotoPreviewVPhotoRoot = helpHomeworkPhotoPreviewVPhotoRoot;
    this.helpHomeworkPhotoPreviewVpPhotos = helpHomeworkPhotoPreviewVpPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangHelpHomeworkPhotoPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is not attached and takes no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangHelpHomeworkPhotoPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches separately; the parent still lets the
    // inflater derive the root's layout params. Calling with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_o5wang_help_homework_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated from this layout by any route; the root must be a LinearLayout for
   * the cast when the binding is built.
   */
  @NonNull
  public static ActivityO5wangHelpHomeworkPhotoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup the id is written to the shared variable, so when a null result breaks
    // out of this labelled block, the throw below can name exactly the view that was not found.
    missingId: {
      id = R.id.help_homework_photo_preview_toolbar_iv_delete;
      ImageView helpHomeworkPhotoPreviewToolbarIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewToolbarIvDelete == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_toolbar_tv_current_photo_index;
      TextView helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_toolbar_tv_photo_count;
      TextView helpHomeworkPhotoPreviewToolbarTvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewToolbarTvPhotoCount == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_toolbar_tv_title;
      TextView helpHomeworkPhotoPreviewToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_tv_open_camera;
      TextView helpHomeworkPhotoPreviewTvOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewTvOpenCamera == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_tv_upload_homework;
      TextView helpHomeworkPhotoPreviewTvUploadHomework = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewTvUploadHomework == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_v_photo_root;
      FrameLayout helpHomeworkPhotoPreviewVPhotoRoot = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewVPhotoRoot == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_vp_photos;
      // The generic lookup result is cast here to SafelyViewPager; a view of a different class
      // under this id throws ClassCastException instead of being reported as missing.
      SafelyViewPager helpHomeworkPhotoPreviewVpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewVpPhotos == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The arguments must follow the constructor's
      // parameter order, and several parameters share the TextView type, so a swapped pair would
      // still compile.
      return new ActivityO5wangHelpHomeworkPhotoPreviewBinding((LinearLayout) rootView,
          helpHomeworkPhotoPreviewToolbarIvDelete, helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex,
          helpHomeworkPhotoPreviewToolbarTvPhotoCount, helpHomeworkPhotoPreviewToolbarTvTitle,
          helpHomeworkPhotoPreviewTvOpenCamera, helpHomeworkPhotoPreviewTvUploadHomework,
          helpHomeworkPhotoPreviewVPhotoRoot, helpHomeworkPhotoPreviewVpPhotos);
    }
    // Example: if every view is present except help_homework_photo_preview_tv_upload_homework, the
    // first five lookups succeed and the sixth breaks with id set to that view's id. The message
    // then ends with that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
