/*
 * Binds the activity_o5wang_upload_book_cover_and_cip layout to typed fields, giving its cards,
 * images, toolbar back button and text views to a caller. Either inflate method creates the view
 * tree and hands its root to bind, which can also be called on a tree inflated elsewhere. bind
 * checks the ids in a fixed order, throws a NullPointerException naming the first one it cannot
 * find, and otherwise casts the root to LinearLayout and stores all views in final fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Only bind can create an instance, since the constructor is private; once created, its fields
 * never change.
 */
public final class ActivityO5wangUploadBookCoverAndCipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView to match the local in bind, so the view with id iv_skip must be a
   * TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivSkip;

  @NonNull
  public final ImageView uploadBookCipToolbarIvBack;

  @NonNull
  public final CardView uploadBookCoverAndCipCvCip;

  @NonNull
  public final CardView uploadBookCoverAndCipCvCover;

  @NonNull
  public final ImageView uploadBookCoverAndCipIvCip;

  @NonNull
  public final ImageView uploadBookCoverAndCipIvCover;

  @NonNull
  public final TextView uploadBookCoverAndCipTvNext;

  @NonNull
  public final LinearLayout uploadBookCoverAndCipVCip;

  @NonNull
  public final LinearLayout uploadBookCoverAndCipVCover;

  @NonNull
  public final LinearLayout vSkip;

  /**
   * Each argument lands in the field of the same name; bind must pass them in this order, since
   * several share a type and a swap would still compile.
   */
  private ActivityO5wangUploadBookCoverAndCipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivSkip, @NonNull ImageView uploadBookCipToolbarIvBack,
      @NonNull CardView uploadBookCoverAndCipCvCip,
      @NonNull CardView uploadBookCoverAndCipCvCover,
      @NonNull ImageView uploadBookCoverAndCipIvCip,
      @NonNull ImageView uploadBookCoverAndCipIvCover,
      @NonNull TextView uploadBookCoverAndCipTvNext,
      @NonNull LinearLayout uploadBookCoverAndCipVCip,
      @NonNull LinearLayout uploadBookCoverAndCipVCover, @NonNull LinearLayout vSkip) {
    this.rootView = rootView;
    this.ivSkip = ivSkip;
    this.uploadBookCipToolbarIvBack = uploadBookCipToolbarIvBack;
    this.uploadBookCoverAndCipCvCip = uploadBookCoverAndCipCvCip;
    this.uploadBookCoverAndCipCvCover = uploadBookCoverAndCipCvCover;
    this.uploadBookCoverAndCipIvCip = uploadBookCoverAndCipIvCip;
    this.uploadBookCoverAndCipIvCover = uploadBookCoverAndCipIvCover;
    this.uploadBookCoverAndCipTvNext = uploadBookCoverAndCipTvNext;
    this.uploadBookCoverAndCipVCip = uploadBookCoverAndCipVCip;
    this.uploadBookCoverAndCipVCover = uploadBookCoverAndCipVCover;
    this.vSkip = vSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangUploadBookCoverAndCipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes have no parent to
    // produce LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangUploadBookCoverAndCipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout root; attaching is done by hand
    // below only when asked.
    View root = inflater.inflate(R.layout.activity_o5wang_upload_book_cover_and_cip, parent, false);
    // Needs a non-null parent when attachToParent is true; because the add comes before bind, a
    // failing bind leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangUploadBookCoverAndCipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // The block is left by break on the first missing view; id then still holds that view's id for
    // the error message.
    missingId: {
      id = R.id.iv_skip;
      // A view of a different class under this id makes the generic lookup throw
      // ClassCastException at this assignment instead of returning null.
      TextView ivSkip = ViewBindings.findChildViewById(rootView, id);
      if (ivSkip == null) {
        break missingId;
      }

      id = R.id.upload_book_cip_toolbar_iv_back;
      ImageView uploadBookCipToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCipToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_and_cip_cv_cip;
      CardView uploadBookCoverAndCipCvCip = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverAndCipCvCip == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_and_cip_cv_cover;
      CardView uploadBookCoverAndCipCvCover = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverAndCipCvCover == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_and_cip_iv_cip;
      ImageView uploadBookCoverAndCipIvCip = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverAndCipIvCip == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_and_cip_iv_cover;
      ImageView uploadBookCoverAndCipIvCover = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverAndCipIvCover == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_and_cip_tv_next;
      TextView uploadBookCoverAndCipTvNext = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverAndCipTvNext == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_and_cip_v_cip;
      LinearLayout uploadBookCoverAndCipVCip = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverAndCipVCip == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_and_cip_v_cover;
      LinearLayout uploadBookCoverAndCipVCover = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverAndCipVCover == null) {
        break missingId;
      }

      // The final lookup; getting past it means the return below runs with every view non-null.
      id = R.id.v_skip;
      LinearLayout vSkip = ViewBindings.findChildViewById(rootView, id);
      if (vSkip == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActivityO5wangUploadBookCoverAndCipBinding((LinearLayout) rootView, ivSkip,
          uploadBookCipToolbarIvBack, uploadBookCoverAndCipCvCip, uploadBookCoverAndCipCvCover,
          uploadBookCoverAndCipIvCip, uploadBookCoverAndCipIvCover, uploadBookCoverAndCipTvNext,
          uploadBookCoverAndCipVCip, uploadBookCoverAndCipVCover, vSkip);
    }
    // Only the first missing id is reported, e.g. if both iv_skip and v_skip are absent the
    // message names iv_skip alone.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from ever returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
