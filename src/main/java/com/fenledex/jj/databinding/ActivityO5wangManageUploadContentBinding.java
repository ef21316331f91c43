/*
 * Gives typed access to the seven required child views of
 * R.layout.activity_o5wang_manage_upload_content: two ImageViews, two TextViews, a LinearLayout, a
 * RecyclerView and an ErrorAndEmptyLayout. The inflate overloads build the tree and pass it to
 * bind, which searches for each id in turn and returns a binding only when every one is found.
 * Otherwise it throws a NullPointerException naming the first missing id. bind casts the root to
 * LinearLayout, so the layout root must be one.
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

public final class ActivityO5wangManageUploadContentBinding implements ViewBinding {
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
   * Private, so every instance comes from bind with all seven references non-null and found under
   * the same root.
   */
  private ActivityO5wangManageUploadContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView manageUploadContentIvDelete,
      @NonNull RecyclerView manageUploadContentRvBookContent,
      @NonNull ImageView manageUploadContentToolbarIvBack,
      @NonNull TextView manageUploadContentToolbarTvTitle,
      @NonNull TextView manageUploadContentTvFinish, @NonNull LinearLayout manageUploadContentVAction,
      @NonNull ErrorAndEmptyLayout manageUploadContentVError) {
    this.rootView = rootView;
    this.manageUploadContentIvDelete = manageUploadContentIvDelete;
    this.manageUploadContentRvBookContent = manageUploadContentRvBookContent;
    this.manageUploadContentToolbarIvBack = manageUploadContentToolbarIvBack;
    this.manageUploadContentToolbarTvTitle = manageUploadContentToolbarTvTitle;
    this.manageUploadContentTvFinish = manageUploadContentTvFinish;
    this.manageUploadContentVAction = manageUploadContentVAction;
    this.manageUploadContentVError = manageUploadContentVError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangManageUploadContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The returned root is detached, and its XML
    // layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangManageUploadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied manually below rather than passed to the inflater, so a non-null
    // parent only supplies layout parameters here. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_o5wang_manage_upload_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangManageUploadContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still naming the view just searched for, and the code
    // after the block turns that id into the error message. For example, if
    // manage_upload_content_tv_finish is missing, the first four lookups succeed, the break leaves
    // id as that id, and the action row and error layout are never searched.
    missingId: {
      id = R.id.manage_upload_content_iv_delete;
      ImageView manageUploadContentIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (manageUploadContentIvDelete == null) {
        break missingId;
      }

      id = R.id.manage_upload_content_rv_book_content;
      // The found view is cast to RecyclerView on assignment, so a view with this id but another
      // class fails with ClassCastException instead of reaching the missing-id branch.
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
      ErrorAndEmptyLayout manageUploadContentVError = ViewBindings.findChildViewById(rootView, id);
      if (manageUploadContentVError == null) {
        break missingId;
      }

      return new ActivityO5wangManageUploadContentBinding((LinearLayout) rootView,
          manageUploadContentIvDelete, manageUploadContentRvBookContent,
          manageUploadContentToolbarIvBack, manageUploadContentToolbarTvTitle,
          manageUploadContentTvFinish, manageUploadContentVAction, manageUploadContentVError);
    }
    // getResourceName gives the package-qualified name of the failing id. The exception is thrown
    // instead of returning null, so callers never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
