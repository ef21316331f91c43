/*
 * Binds the dialog_book_detail_different_version_notice layout to typed fields. inflate builds the
 * view tree from the layout and passes its root to bind. bind looks up six required child views by
 * id and hands them, with the root, to the private constructor. bind can also be called on its own
 * for a tree inflated elsewhere. Every field is final and set once, so a binding either holds all
 * six views or is never created: a missing view ends in a NullPointerException rather than a
 * partly filled object.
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

public final class DialogBookDetailDifferentVersionNoticeBinding implements ViewBinding {
  /**
   * getRoot returns this root unchanged; its type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogBookDetailDifferentVersionNoticeIvClose;

  @NonNull
  public final ImageView dialogBookDetailDifferentVersionNoticeIvDetail1;

  @NonNull
  public final ImageView dialogBookDetailDifferentVersionNoticeIvDetail2;

  @NonNull
  public final TextView dialogBookDetailDifferentVersionNoticeTvTitle;

  @NonNull
  public final TextView dialogBookDetailDifferentVersionNoticeTvVer1;

  @NonNull
  public final TextView dialogBookDetailDifferentVersionNoticeTvVer2;

  private DialogBookDetailDifferentVersionNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogBookDetailDifferentVersionNoticeIvClose,
      @NonNull ImageView dialogBookDetailDifferentVersionNoticeIvDetail1,
      @NonNull ImageView dialogBookDetailDifferentVersionNoticeIvDetail2,
      @NonNull TextView dialogBookDetailDifferentVersionNoticeTvTitle,
      @NonNull TextView dialogBookDetailDifferentVersionNoticeTvVer1,
      @NonNull TextView dialogBookDetailDifferentVersionNoticeTvVer2) {
    this.rootView = rootView;
    this.dialogBookDetailDifferentVersionNoticeIvClose = dialogBookDetailDifferentVersionNoticeIvClose;
    this.dialogBookDetailDifferentVersionNoticeIvDetail1 = dialogBookDetailDifferentVersionNoticeIvDetail1;
    this.dialogBookDetailDifferentVersionNoticeIvDetail2 = dialogBookDetailDifferentVersionNoticeIvDetail2;
    this.dialogBookDetailDifferentVersionNoticeTvTitle = dialogBookDetailDifferentVersionNoticeTvTitle;
    this.dialogBookDetailDifferentVersionNoticeTvVer1 = dialogBookDetailDifferentVersionNoticeTvVer1;
    this.dialogBookDetailDifferentVersionNoticeTvVer2 = dialogBookDetailDifferentVersionNoticeTvVer2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params on the layout's root element are not resolved
   * against any parent.
   */
  @NonNull
  public static DialogBookDetailDifferentVersionNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookDetailDifferentVersionNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when asked, is done by addView so
    // that the inflater returns the new root, which bind needs. A null parent is allowed only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.dialog_book_detail_different_version_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookDetailDifferentVersionNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Views are checked in this fixed order and only the first absent one is reported. For
    // example, if iv_close is present but both iv_detail1 and tv_title are missing, id still holds
    // iv_detail1's id at the break, and the message names that view only.
    missingId: {
      id = R.id.dialog_book_detail_different_version_notice_iv_close;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view with this id is found.
      ImageView dialogBookDetailDifferentVersionNoticeIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogBookDetailDifferentVersionNoticeIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_book_detail_different_version_notice_iv_detail1;
      ImageView dialogBookDetailDifferentVersionNoticeIvDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogBookDetailDifferentVersionNoticeIvDetail1 == null) {
        break missingId;
      }

      id = R.id.dialog_book_detail_different_version_notice_iv_detail2;
      ImageView dialogBookDetailDifferentVersionNoticeIvDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogBookDetailDifferentVersionNoticeIvDetail2 == null) {
        break missingId;
      }

      id = R.id.dialog_book_detail_different_version_notice_tv_title;
      TextView dialogBookDetailDifferentVersionNoticeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBookDetailDifferentVersionNoticeTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_book_detail_different_version_notice_tv_ver1;
      TextView dialogBookDetailDifferentVersionNoticeTvVer1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogBookDetailDifferentVersionNoticeTvVer1 == null) {
        break missingId;
      }

      id = R.id.dialog_book_detail_different_version_notice_tv_ver2;
      TextView dialogBookDetailDifferentVersionNoticeTvVer2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogBookDetailDifferentVersionNoticeTvVer2 == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException even after all six lookups succeed.
      return new DialogBookDetailDifferentVersionNoticeBinding((LinearLayout) rootView,
          dialogBookDetailDifferentVersionNoticeIvClose,
          dialogBookDetailDifferentVersionNoticeIvDetail1,
          dialogBookDetailDifferentVersionNoticeIvDetail2,
          dialogBookDetailDifferentVersionNoticeTvTitle, dialogBookDetailDifferentVersionNoticeTvVer1,
          dialogBookDetailDifferentVersionNoticeTvVer2);
    }
    // getResourceName turns the stored id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
