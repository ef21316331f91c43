/*
 * Binds the eight views of the activity_upload_book_content layout to typed final fields. inflate
 * creates the layout and passes its root to bind, or callers run bind on a root they already hold.
 * bind checks each id in turn and builds the instance through the private constructor only when
 * all are present; otherwise it throws, naming the first missing id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityUploadBookContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, while the other field here with Iv in its name is an ImageView. The
   * declared type, not the name, is what the found view is assigned as in bind.
   */
  @NonNull
  public final TextView ivHelpQqun;

  @NonNull
  public final ImageView uploadBookContentIvBack;

  @NonNull
  public final LinearLayout uploadBookContentLlNotice;

  @NonNull
  public final RecyclerView uploadBookContentRv;

  @NonNull
  public final Toolbar uploadBookContentToolbar;

  /**
   * Held as a LinearLayout, so the view with this id in the layout must be a LinearLayout or a
   * subclass. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout uploadBookContentTvContactTeacher;

  @NonNull
  public final TextView uploadBookContentTvNext;

  @NonNull
  public final TextView uploadBookContentTvNotice;

  /**
   * Private, and every argument arrives already checked for null by bind.
   */
  private ActivityUploadBookContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivHelpQqun, @NonNull ImageView uploadBookContentIvBack,
      @NonNull LinearLayout uploadBookContentLlNotice, @NonNull RecyclerView uploadBookContentRv,
      @NonNull Toolbar uploadBookContentToolbar,
      @NonNull LinearLayout uploadBookContentTvContactTeacher,
      @NonNull TextView uploadBookContentTvNext, @NonNull TextView uploadBookContentTvNotice) {
    this.rootView = rootView;
    this.ivHelpQqun = ivHelpQqun;
    this.uploadBookContentIvBack = uploadBookContentIvBack;
    this.uploadBookContentLlNotice = uploadBookContentLlNotice;
    this.uploadBookContentRv = uploadBookContentRv;
    this.uploadBookContentToolbar = uploadBookContentToolbar;
    this.uploadBookContentTvContactTeacher = uploadBookContentTvContactTeacher;
    this.uploadBookContentTvNext = uploadBookContentTvNext;
    this.uploadBookContentTvNotice = uploadBookContentTvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadBookContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBookContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. Attachment is done separately through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upload_book_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only under rootView, so views with the same ids elsewhere in the window
   * are never picked up.
   */
  @NonNull
  public static ActivityUploadBookContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.iv_help_qqun;
      TextView ivHelpQqun = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpQqun == null) {
        break missingId;
      }

      // Example: if the iv_help_qqun view is present but no view carries
      // upload_book_content_iv_back, the block is left here with id equal to that constant, and
      // the six later lookups are skipped.
      id = R.id.upload_book_content_iv_back;
      ImageView uploadBookContentIvBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookContentIvBack == null) {
        break missingId;
      }

      id = R.id.upload_book_content_ll_notice;
      LinearLayout uploadBookContentLlNotice = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookContentLlNotice == null) {
        break missingId;
      }

      id = R.id.upload_book_content_rv;
      RecyclerView uploadBookContentRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookContentRv == null) {
        break missingId;
      }

      id = R.id.upload_book_content_toolbar;
      Toolbar uploadBookContentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookContentToolbar == null) {
        break missingId;
      }

      id = R.id.upload_book_content_tv_contact_teacher;
      LinearLayout uploadBookContentTvContactTeacher = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookContentTvContactTeacher == null) {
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

      // Argument order mirrors the field order. The two LinearLayouts and three TextViews could be
      // swapped without a compile error, so the order must be kept.
      return new ActivityUploadBookContentBinding((LinearLayout) rootView, ivHelpQqun,
          uploadBookContentIvBack, uploadBookContentLlNotice, uploadBookContentRv,
          uploadBookContentToolbar, uploadBookContentTvContactTeacher, uploadBookContentTvNext,
          uploadBookContentTvNotice);
    }
    // Turns the id left by the break into its resource name, so the thrown message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
