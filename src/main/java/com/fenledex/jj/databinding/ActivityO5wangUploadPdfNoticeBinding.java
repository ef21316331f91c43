/*
 * Binds the activity_o5wang_upload_pdf_notice layout, whose root is a FrameLayout, to typed fields
 * for the root and six descendant views. inflate creates the tree and delegates to bind. bind
 * casts the root and looks up each required id in turn. It throws, naming the first missing id,
 * instead of returning a partly filled binding. All fields are final and are set once by the
 * private constructor.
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

public final class ActivityO5wangUploadPdfNoticeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same FrameLayout instance also fills main.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a child view: bind assigns the cast rootView here, so main and getRoot refer to one
   * object.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final ImageView uploadContentDescriptionIvContent;

  @NonNull
  public final RelativeLayout uploadContentDescriptionToolbar;

  @NonNull
  public final ImageView uploadContentDescriptionToolbarIvBack;

  @NonNull
  public final ImageView uploadContentDescriptionToolbarIvBg;

  @NonNull
  public final LinearLayout uploadContentDescriptionVContent;

  @NonNull
  public final ImageView uploadContentIvAddQq;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private ActivityO5wangUploadPdfNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout main, @NonNull ImageView uploadContentDescriptionIvContent,
      @NonNull RelativeLayout uploadContentDescriptionToolbar,
      @NonNull ImageView uploadContentDescriptionToolbarIvBack,
      @NonNull ImageView uploadContentDescriptionToolbarIvBg,
      @NonNull LinearLayout uploadContentDescriptionVContent,
      @NonNull ImageView uploadContentIvAddQq) {
    this.rootView = rootView;
    this.main = main;
    this.uploadContentDescriptionIvContent = uploadContentDescriptionIvContent;
    this.uploadContentDescriptionToolbar = uploadContentDescriptionToolbar;
    this.uploadContentDescriptionToolbarIvBack = uploadContentDescriptionToolbarIvBack;
    this.uploadContentDescriptionToolbarIvBg = uploadContentDescriptionToolbarIvBg;
    this.uploadContentDescriptionVContent = uploadContentDescriptionVContent;
    this.uploadContentIvAddQq = uploadContentIvAddQq;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root has no container layout params until the caller attaches it.
   */
  @NonNull
  public static ActivityO5wangUploadPdfNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityO5wangUploadPdfNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with attachToRoot false, so the returned view is the layout
    // root that bind expects and not parent.
    View root = inflater.inflate(R.layout.activity_o5wang_upload_pdf_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangUploadPdfNoticeBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another class throws ClassCastException at
    // once.
    FrameLayout main = (FrameLayout) rootView;

    int id;
    // Any null lookup breaks out of this block to the throw below; id then still holds the failing
    // resource id.
    missingId: {
      id = R.id.upload_content_description_iv_content;
      ImageView uploadContentDescriptionIvContent = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentDescriptionIvContent == null) {
        break missingId;
      }

      id = R.id.upload_content_description_toolbar;
      RelativeLayout uploadContentDescriptionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentDescriptionToolbar == null) {
        break missingId;
      }

      id = R.id.upload_content_description_toolbar_iv_back;
      ImageView uploadContentDescriptionToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentDescriptionToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.upload_content_description_toolbar_iv_bg;
      ImageView uploadContentDescriptionToolbarIvBg = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentDescriptionToolbarIvBg == null) {
        break missingId;
      }

      id = R.id.upload_content_description_v_content;
      LinearLayout uploadContentDescriptionVContent = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentDescriptionVContent == null) {
        break missingId;
      }

      id = R.id.upload_content_iv_add_qq;
      ImageView uploadContentIvAddQq = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentIvAddQq == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is passed twice, once for rootView
      // and once for main.
      return new ActivityO5wangUploadPdfNoticeBinding((FrameLayout) rootView, main,
          uploadContentDescriptionIvContent, uploadContentDescriptionToolbar,
          uploadContentDescriptionToolbarIvBack, uploadContentDescriptionToolbarIvBg,
          uploadContentDescriptionVContent, uploadContentIvAddQq);
    }
    // For example, a missing upload_content_description_toolbar_iv_bg yields a resource name
    // ending in id/upload_content_description_toolbar_iv_bg in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
