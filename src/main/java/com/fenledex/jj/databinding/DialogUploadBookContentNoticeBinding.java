/*
 * Wraps the dialog_upload_book_content_notice layout: a LinearLayout root with one ImageView and
 * three TextViews, held in public final fields. Control runs from either inflate overload through
 * LayoutInflater and an optional addView into bind. bind looks the four children up in a fixed
 * order and builds the object only when all are present. A missing child ends bind with a
 * NullPointerException that names its resource id, and nothing is returned in that case.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Only bind creates instances, as the constructor is private, so no field can hold null.
 */
public final class DialogUploadBookContentNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogUploadBookContentNoticeIvClose;

  @NonNull
  public final TextView dialogUploadBookContentNoticeTvAward;

  @NonNull
  public final TextView dialogUploadBookContentNoticeTvServiceqq;

  @NonNull
  public final TextView dialogUploadBookContentNoticeTvServicetime;

  private DialogUploadBookContentNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogUploadBookContentNoticeIvClose,
      @NonNull TextView dialogUploadBookContentNoticeTvAward,
      @NonNull TextView dialogUploadBookContentNoticeTvServiceqq,
      @NonNull TextView dialogUploadBookContentNoticeTvServicetime) {
    this.rootView = rootView;
    this.dialogUploadBookContentNoticeIvClose = dialogUploadBookContentNoticeIvClose;
    this.dialogUploadBookContentNoticeTvAward = dialogUploadBookContentNoticeTvAward;
    this.dialogUploadBookContentNoticeTvServiceqq = dialogUploadBookContentNoticeTvServiceqq;
    this.dialogUploadBookContentNoticeTvServicetime = dialogUploadBookContentNoticeTvServicetime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, narrowed from the View type that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static DialogUploadBookContentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadBookContentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; true would return the
    // parent and break the cast in bind.
    View root = inflater.inflate(R.layout.dialog_upload_book_content_notice, parent, false);
    // A true flag with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadBookContentNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so after a break it holds the id of the first missing child;
    // if both award and service time are missing, only award is named.
    missingId: {
      id = R.id.dialog_upload_book_content_notice_iv_close;
      ImageView dialogUploadBookContentNoticeIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadBookContentNoticeIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_upload_book_content_notice_tv_award;
      TextView dialogUploadBookContentNoticeTvAward = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadBookContentNoticeTvAward == null) {
        break missingId;
      }

      id = R.id.dialog_upload_book_content_notice_tv_serviceqq;
      TextView dialogUploadBookContentNoticeTvServiceqq = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadBookContentNoticeTvServiceqq == null) {
        break missingId;
      }

      id = R.id.dialog_upload_book_content_notice_tv_servicetime;
      TextView dialogUploadBookContentNoticeTvServicetime = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadBookContentNoticeTvServicetime == null) {
        break missingId;
      }

      return new DialogUploadBookContentNoticeBinding((LinearLayout) rootView,
          dialogUploadBookContentNoticeIvClose, dialogUploadBookContentNoticeTvAward,
          dialogUploadBookContentNoticeTvServiceqq, dialogUploadBookContentNoticeTvServicetime);
    }
    // The message carries the full resource name, for example
    // com.fenledex.jj:id/dialog_upload_book_content_notice_tv_award.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
