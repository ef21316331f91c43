/*
 * Holds typed references to the root LinearLayout of the activity_o5wang_upload_content_list
 * layout and to nine of its descendants, one of them an ErrorAndEmptyLayout. The inflate overloads
 * build the tree and pass its root to bind. bind checks each required id in order and either
 * returns a fully populated binding or throws, naming the first missing id. Unlike the upload
 * content binding, the root has no public field of its own and is reached only through getRoot.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.common.ErrorAndEmptyLayout;
import com.fenledex.jj.R;

public final class ActivityO5wangUploadContentListBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts the view it receives to LinearLayout when it
   * calls the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView manageUploadContentIvDelete;

  @NonNull
  public final RecyclerView manageUploadContentRvBookContent;

  @NonNull
  public final ImageView manageUploadContentToolbarIvBack;

  @NonNull
  public final TextView manageUploadContentToolbarTvTitle;

  @NonNull
  public final TextView manageUploadContentTvFinish;

  @NonNull
  public final LinearLayout manageUploadContentVAction;

  @NonNull
  public final ErrorAndEmptyLayout manageUploadContentVError;

  /**
   * Shares its id name with fields of the upload content and PDF notice bindings; each binding
   * resolves that id within its own inflated tree.
   */
  @NonNull
  public final ImageView uploadContentIvAddQq;

  @NonNull
  public final TextView uploadContentListTvUpload;

  /**
   * Private; only bind calls it, once all nine views have been found.
   */
  private ActivityO5wangUploadContentListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView manageUploadContentIvDelete,
      @NonNull RecyclerView manageUploadContentRvBookContent,
      @NonNull ImageView manageUploadContentToolbarIvBack,
      @NonNull TextView manageUploadContentToolbarTvTitle, @NonNull TextView manageUploadContentTvFinish,
      @NonNull LinearLayout manageUploadContentVAction,
      @NonNull ErrorAndEmptyLayout manageUploadContentVError,
      @NonNull ImageView uploadContentIvAddQq, @NonNull TextView uploadContentListTvUpload) {
    this.rootView = rootView;
    this.manageUploadContentIvDelete = manageUploadContentIvDelete;
    this.manageUploadContentRvBookContent = manageUploadContentRvBookContent;
    this.manageUploadContentToolbarIvBack = manageUploadContentToolbarIvBack;
    this.manageUploadContentToolbarTvTitle = manageUploadContentToolbarTvTitle;
    this.manageUploadContentTvFinish = manageUploadContentTvFinish;
    this.manageUploadContentVAction = manageUploadContentVAction;
    this.manageUploadContentVError = manageUploadContentVError;
    this.uploadContentIvAddQq = uploadContentIvAddQq;
    this.uploadContentListTvUpload = uploadContentListTvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller adds getRoot to a window or container itself.
   */
  @NonNull
  public static ActivityO5wangUploadContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityO5wangUploadContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // parent; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_o5wang_upload_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This method does not cast the root before the lookups. A root that is not a LinearLayout
   * therefore throws ClassCastException only at the constructor call, after all the lookups have
   * passed.
   */
  @NonNull
  public static ActivityO5wangUploadContentListBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so that after a break it identifies the missing view.
    int id;
    // A null from any lookup breaks to the code after this block. Lookups run in source order, so
    // if both manage_upload_content_iv_delete and upload_content_list_tv_upload are missing, only
    // the first is named.
    missingId: {
      id = R.id.manage_upload_content_iv_delete;
      ImageView manageUploadContentIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (manageUploadContentIvDelete == null) {
        break missingId;
      }

      id = R.id.manage_upload_content_rv_book_content;
      RecyclerView manageUploadContentRvBookContent = ViewBindings.findChildViewById(rootView, id);
      if (manageUploadContentRvBookContent == null) {
        break missingId;
      }

      id = R.id.manage_upload_content_toolbar_iv_back;
      ImageView manageUploadContentToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (manageUploadContentToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.manage_upload_content_toolbar_tv_title;
      TextView manageUploadContentToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageUploadContentToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.manage_upload_content_tv_finish;
      TextView manageUploadContentTvFinish = ViewBindings.findChildViewById(rootView, id);
      if (manageUploadContentTvFinish == null) {
        break missingId;
      }

      id = R.id.manage_upload_content_v_action;
      LinearLayout manageUploadContentVAction = ViewBindings.findChildViewById(rootView, id);
      if (manageUploadContentVAction == null) {
        break missingId;
      }

      id = R.id.manage_upload_content_v_error;
      // The result is assigned to an ErrorAndEmptyLayout local, so a view of another class with
      // this id fails with ClassCastException rather than returning null.
      ErrorAndEmptyLayout manageUploadContentVError = ViewBindings.findChildViewById(rootView, id);
      if (manageUploadContentVError == null) {
        break missingId;
      }

      id = R.id.upload_content_iv_add_qq;
      ImageView uploadContentIvAddQq = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentIvAddQq == null) {
        break missingId;
      }

      id = R.id.upload_content_list_tv_upload;
      TextView uploadContentListTvUpload = ViewBindings.findChildViewById(rootView, id);
      if (uploadContentListTvUpload == null) {
        break missingId;
      }

      return new ActivityO5wangUploadContentListBinding((LinearLayout) rootView,
          manageUploadContentIvDelete, manageUploadContentRvBookContent,
          manageUploadContentToolbarIvBack, manageUploadContentToolbarTvTitle,
          manageUploadContentTvFinish, manageUploadContentVAction, manageUploadContentVError,
          uploadContentIvAddQq, uploadContentListTvUpload);
    }
    // getResourceName turns the numeric id into package:type/entry form; for example, the name
    // ends in id/manage_upload_content_v_error when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
