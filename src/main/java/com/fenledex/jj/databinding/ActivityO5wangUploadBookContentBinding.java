/*
 * Binds the activity_o5wang_upload_book_content layout to typed fields for a caller that needs its
 * list, toolbar and text views. The inflate methods build the view tree and pass its root to bind;
 * callers that already have the tree may call bind directly. bind finds each id in turn, stops at
 * the first one that is absent and throws with its resource name, and otherwise builds the binding
 * with the root cast to LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Created only through bind; all fields are final and refer to views inside the same tree as
 * rootView.
 */
public final class ActivityO5wangUploadBookContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView uploadBookContentRvBookContent;

  @NonNull
  public final ImageView uploadBookContentToolbarIvBack;

  @NonNull
  public final ImageView uploadBookContentToolbarIvDelete;

  @NonNull
  public final TextView uploadBookContentToolbarTvTitle;

  @NonNull
  public final TextView uploadBookContentTvNext;

  @NonNull
  public final TextView uploadBookContentTvNotice;

  @NonNull
  public final TextView uploadBookContentTvPrev;

  @NonNull
  public final FrameLayout uploadBookContentVAddContent;

  /**
   * Private, so callers cannot build a binding from views that were never checked by bind.
   */
  private ActivityO5wangUploadBookContentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView uploadBookContentRvBookContent,
      @NonNull ImageView uploadBookContentToolbarIvBack,
      @NonNull ImageView uploadBookContentToolbarIvDelete,
      @NonNull TextView uploadBookContentToolbarTvTitle, @NonNull TextView uploadBookContentTvNext,
      @NonNull TextView uploadBookContentTvNotice, @NonNull TextView uploadBookContentTvPrev,
      @NonNull FrameLayout uploadBookContentVAddContent) {
    this.rootView = rootView;
    this.uploadBookContentRvBookContent = uploadBookContentRvBookContent;
    this.uploadBookContentToolbarIvBack = uploadBookContentToolbarIvBack;
    this.uploadBookContentToolbarIvDelete = uploadBookContentToolbarIvDelete;
    this.uploadBookContentToolbarTvTitle = uploadBookContentToolbarTvTitle;
    this.uploadBookContentTvNext = uploadBookContentTvNext;
    this.uploadBookContentTvNotice = uploadBookContentTvNotice;
    this.uploadBookContentTvPrev = uploadBookContentTvPrev;
    this.uploadBookContentVAddContent = uploadBookContentVAddContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangUploadBookContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, so the root carries no
    // parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangUploadBookContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false whatever attachToParent says, so the returned view is the layout
    // root and not parent.
    View root = inflater.inflate(R.layout.activity_o5wang_upload_book_content, parent, false);
    // A true flag with a null parent throws NullPointerException at addView; the view is added
    // before bind runs, so it stays in parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangUploadBookContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Any null lookup breaks out of this block to the throw below, leaving id set to the id that
    // was not found.
    missingId: {
      id = R.id.upload_book_content_rv_book_content;
      // The local's type fixes the generic cast, so a view of another class with this id throws
      // ClassCastException here.
      RecyclerView uploadBookContentRvBookContent = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookContentRvBookContent == null) {
        break missingId;
      }

      id = R.id.upload_book_content_toolbar_iv_back;
      ImageView uploadBookContentToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookContentToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.upload_book_content_toolbar_iv_delete;
      ImageView uploadBookContentToolbarIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookContentToolbarIvDelete == null) {
        break missingId;
      }

      id = R.id.upload_book_content_toolbar_tv_title;
      TextView uploadBookContentToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookContentToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.upload_book_content_tv_next;
      TextView uploadBookContentTvNext = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookContentTvNext == null) {
        break missingId;
      }

      id = R.id.upload_book_content_tv_notice;
      TextView uploadBookContentTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookContentTvNotice == null) {
        break missingId;
      }

      id = R.id.upload_book_content_tv_prev;
      TextView uploadBookContentTvPrev = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookContentTvPrev == null) {
        break missingId;
      }

      // Last lookup; passing it means all required views were found.
      id = R.id.upload_book_content_v_add_content;
      FrameLayout uploadBookContentVAddContent = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookContentVAddContent == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the root passed to bind is of
      // another type.
      return new ActivityO5wangUploadBookContentBinding((LinearLayout) rootView,
          uploadBookContentRvBookContent, uploadBookContentToolbarIvBack,
          uploadBookContentToolbarIvDelete, uploadBookContentToolbarTvTitle,
          uploadBookContentTvNext, uploadBookContentTvNotice, uploadBookContentTvPrev,
          uploadBookContentVAddContent);
    }
    // Reached only from a break, so id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
