/*
 * Wraps one inflated activity_o5wang_upload_content layout. It holds typed references to the root
 * LinearLayout and to seventeen named descendant views, so callers need not repeat findViewById
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind resolves
 * every required id in a fixed order and then either constructs the binding or throws, naming the
 * first id it could not find. Instances never change: every field is final and is set once by the
 * private constructor, which only bind calls.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.bookinfo.widget.SafelyViewPager;
import com.fenledex.jj.R;

public final class ActivityO5wangUploadContentBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot; it is the same object as main.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not a child: bind casts rootView and passes it both here and
   * as rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final FrameLayout uploadContentFlEmpty;

  @NonNull
  public final ImageView uploadContentIvAddQq;

  @NonNull
  public final RelativeLayout uploadContentPreviewToolbar;

  @NonNull
  public final ImageView uploadContentPreviewToolbarIvBack;

  @NonNull
  public final RecyclerView uploadContentRv;

  @NonNull
  public final RelativeLayout uploadContentToolbar;

  @NonNull
  public final ImageView uploadContentToolbarIvBack;

  @NonNull
  public final ImageView uploadContentVPreviewIvDelete;

  @NonNull
  public final LinearLayout uploadContentVPreviewRoot;

  @NonNull
  public final TextView uploadContentVPreviewTvCount;

  @NonNull
  public final TextView uploadContentVPreviewTvIndex;

  @NonNull
  public final SafelyViewPager uploadContentVPreviewVp;

  @NonNull
  public final LinearLayout uploadContentVTakePhoto;

  @NonNull
  public final TextView uploadContentVUpload;

  @NonNull
  public final LinearLayout uploadContentVUploadRoot;

  @NonNull
  public final TextView uploadContentVUploadTvCount;

  @NonNull
  public final LinearLayout wrongQuestionLlBottomFuncNormal;

  /**
   * Private so that instances come only from bind, after all seventeen lookups have produced
   * non-null views; it stores the arguments as given, without further checks.
   */
  private ActivityO5wangUploadContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull FrameLayout uploadContentFlEmpty,
      @NonNull ImageView uploadContentIvAddQq, @NonNull RelativeLayout uploadContentPreviewToolbar,
      @NonNull ImageView uploadContentPreviewToolbarIvBack, @NonNull RecyclerView uploadContentRv,
      @NonNull RelativeLayout uploadContentToolbar, @NonNull ImageView uploadContentToolbarIvBack,
      @NonNull ImageView uploadContentVPreviewIvDelete,
      @NonNull LinearLayout uploadContentVPreviewRoot, @NonNull TextView uploadContentVPreviewTvCount,
      @NonNull TextView uploadContentVPreviewTvIndex, @NonNull SafelyViewPager uploadContentVPreviewVp,
      @NonNull LinearLayout uploadContentVTakePhoto, @NonNull TextView uploadContentVUpload,
      @NonNull LinearLayout uploadContentVUploadRoot, @NonNull TextView uploadContentVUploadTvCount,
      @NonNull LinearLayout wrongQuestionLlBottomFuncNormal) {
    this.rootView = rootView;
    this.main = main;
    this.uploadContentFlEmpty = uploadContentFlEmpty;
    this.uploadContentIvAddQq = uploadContentIvAddQq;
    this.uploadContentPreviewToolbar = uploadContentPreviewToolbar;
    this.uploadContentPreviewToolbarIvBack = uploadContentPreviewToolbarIvBack;
    this.uploadContentRv = uploadContentRv;
    this.uploadContentToolbar = uploadContentToolbar;
    this.uploadContentToolbarIvBack = uploadContentToolbarIvBack;
    this.uploadContentVPreviewIvDelete = uploadContentVPreviewIvDelete;
    this.uploadContentVPreviewRoot = uploadContentVPreviewRoot;
    this.uploadContentVPreviewTvCount = uploadContentVPreviewTvCount;
    this.uploadContentVPreviewTvIndex = uploadContentVPreviewTvIndex;
    this.uploadContentVPreviewVp = uploadContentVPreviewVp;
    this.uploadContentVTakePhoto = uploadContentVTakePhoto;
    this.uploadContentVUpload = uploadContentVUpload;
    this.uploadContentVUploadRoot = uploadContentVUploadRoot;
    this.uploadContentVUploadTvCount = uploadContentVUploadTvCount;
    this.wrongQuestionLlBottomFuncNormal = wrongQuestionLlBottomFuncNormal;
  }

  /**
   * Returns the view to pass to setContentView or add to a container; after the one-argument
   * inflate it has no parent yet.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller attaches it.
   */
  @NonNull
  public static ActivityO5wangUploadContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when attachToParent is true,
   * parent.addView is called on it.
   */
  @NonNull
  public static ActivityO5wangUploadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent without adding the view. Attaching is done separately below, so inflate returns the
    // layout's own root rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_o5wang_upload_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and validation happen in bind; a layout that lacks any required id makes this
    // call throw.
    return bind(root);
  }

  /**
   * Accepts an already inflated view; rootView must be a LinearLayout, or the cast below throws
   * ClassCastException before any lookup runs.
   */
  @NonNull
  public static ActivityO5wangUploadContentBinding bind(@NonNull View rootView) {
    LinearLayout main = (LinearLayout) rootView;

    // Holds the id currently being looked up; after a break it still names the missing view, which
    // the error message reports.
    int id;
    // Each lookup that returns null breaks out of this labelled block, skipping the return and
    // falling through to the throw. The checks run in source order, so only the first missing view
    // is reported even if several are absent.
    missingId: {
      id = R.id.upload_content_fl_empty;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches. The result is cast to the local's type, so a view of another class with this
      // id fails with ClassCastException instead.
      FrameLayout uploadContentFlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentFlEmpty == null) {
        break missingId;
      }

      id = R.id.upload_content_iv_add_qq;
      ImageView uploadContentIvAddQq = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentIvAddQq == null) {
        break missingId;
      }

      id = R.id.upload_content_preview_toolbar;
      RelativeLayout uploadContentPreviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentPreviewToolbar == null) {
        break missingId;
      }

      id = R.id.upload_content_preview_toolbar_iv_back;
      ImageView uploadContentPreviewToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentPreviewToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.upload_content_rv;
      RecyclerView uploadContentRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentRv == null) {
        break missingId;
      }

      id = R.id.upload_content_toolbar;
      RelativeLayout uploadContentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentToolbar == null) {
        break missingId;
      }

      id = R.id.upload_content_toolbar_iv_back;
      ImageView uploadContentToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.upload_content_v_preview_iv_delete;
      ImageView uploadContentVPreviewIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentVPreviewIvDelete == null) {
        break missingId;
      }

      id = R.id.upload_content_v_preview_root;
      LinearLayout uploadContentVPreviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentVPreviewRoot == null) {
        break missingId;
      }

      id = R.id.upload_content_v_preview_tv_count;
      TextView uploadContentVPreviewTvCount = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentVPreviewTvCount == null) {
        break missingId;
      }

      id = R.id.upload_content_v_preview_tv_index;
      TextView uploadContentVPreviewTvIndex = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentVPreviewTvIndex == null) {
        break missingId;
      }

      id = R.id.upload_content_v_preview_vp;
      SafelyViewPager uploadContentVPreviewVp = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentVPreviewVp == null) {
        break missingId;
      }

      id = R.id.upload_content_v_take_photo;
      LinearLayout uploadContentVTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentVTakePhoto == null) {
        break missingId;
      }

      id = R.id.upload_content_v_upload;
      TextView uploadContentVUpload = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentVUpload == null) {
        break missingId;
      }

      id = R.id.upload_content_v_upload_root;
      LinearLayout uploadContentVUploadRoot = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentVUploadRoot == null) {
        break missingId;
      }

      id = R.id.upload_content_v_upload_tv_count;
      TextView uploadContentVUploadTvCount = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentVUploadTvCount == null) {
        break missingId;
      }

      id = R.id.wrong_question_ll_bottom_func_normal;
      LinearLayout wrongQuestionLlBottomFuncNormal = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionLlBottomFuncNormal == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; rootView appears twice because it fills
      // both the private root and the public main field.
      return new ActivityO5wangUploadContentBinding((LinearLayout) rootView, main,
          uploadContentFlEmpty, uploadContentIvAddQq, uploadContentPreviewToolbar,
          uploadContentPreviewToolbarIvBack, uploadContentRv, uploadContentToolbar,
          uploadContentToolbarIvBack, uploadContentVPreviewIvDelete, uploadContentVPreviewRoot,
          uploadContentVPreviewTvCount, uploadContentVPreviewTvIndex, uploadContentVPreviewVp,
          uploadContentVTakePhoto, uploadContentVUpload, uploadContentVUploadRoot,
          uploadContentVUploadTvCount, wrongQuestionLlBottomFuncNormal);
    }
    // For example, if upload_content_rv is absent, id still equals R.id.upload_content_rv here.
    // getResourceName then returns its full name in package:type/entry form, ending in
    // id/upload_content_rv, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message carries the resource name
    // resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
