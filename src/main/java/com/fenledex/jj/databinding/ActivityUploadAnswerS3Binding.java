/*
 * Binds the upload-answer S3 layout: a LinearLayout root with an ImageView, a RelativeLayout, a
 * RecyclerView, a Toolbar and three TextViews. inflate creates the view tree and forwards it to
 * bind. bind fetches the seven children by id and passes them, with the cast root, to the private
 * constructor. A failed lookup stops the sequence at once, so an instance either has all seven
 * views or is never made.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityUploadAnswerS3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView uploadAnswerS3IvBack;

  @NonNull
  public final RelativeLayout uploadAnswerS3RlStep;

  @NonNull
  public final RecyclerView uploadAnswerS3Rv;

  @NonNull
  public final Toolbar uploadAnswerS3Toolbar;

  @NonNull
  public final TextView uploadAnswerS3TvNext;

  @NonNull
  public final TextView uploadAnswerS3TvNotice;

  @NonNull
  public final TextView uploadAnswerS3TvTitle;

  /**
   * Assigns the views as given; there is no null check here because bind has already done it.
   */
  private ActivityUploadAnswerS3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView uploadAnswerS3IvBack, @NonNull RelativeLayout uploadAnswerS3RlStep,
      @NonNull RecyclerView uploadAnswerS3Rv, @NonNull Toolbar uploadAnswerS3Toolbar,
      @NonNull TextView uploadAnswerS3TvNext, @NonNull TextView uploadAnswerS3TvNotice,
      @NonNull TextView uploadAnswerS3TvTitle) {
    this.rootView = rootView;
    this.uploadAnswerS3IvBack = uploadAnswerS3IvBack;
    this.uploadAnswerS3RlStep = uploadAnswerS3RlStep;
    this.uploadAnswerS3Rv = uploadAnswerS3Rv;
    this.uploadAnswerS3Toolbar = uploadAnswerS3Toolbar;
    this.uploadAnswerS3TvNext = uploadAnswerS3TvNext;
    this.uploadAnswerS3TvNotice = uploadAnswerS3TvNotice;
    this.uploadAnswerS3TvTitle = uploadAnswerS3TvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same LinearLayout instance passed to bind, so adding this root to a window shows
    // every view held in the fields.
    return rootView;
  }

  @NonNull
  public static ActivityUploadAnswerS3Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadAnswerS3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached separately so that inflate
    // still returns it rather than the parent.
    View root = inflater.inflate(R.layout.activity_upload_answer_s3, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUploadAnswerS3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in field order, each recording its id before searching. For example, a
    // layout lacking both upload_answer_s3_tv_notice and upload_answer_s3_tv_title reports only
    // tv_notice, since the first break ends the block.
    missingId: {
      id = R.id.upload_answer_s3_iv_back;
      ImageView uploadAnswerS3IvBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerS3IvBack == null) {
        break missingId;
      }

      id = R.id.upload_answer_s3_rl_step;
      RelativeLayout uploadAnswerS3RlStep = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerS3RlStep == null) {
        break missingId;
      }

      id = R.id.upload_answer_s3_rv;
      RecyclerView uploadAnswerS3Rv = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerS3Rv == null) {
        break missingId;
      }

      id = R.id.upload_answer_s3_toolbar;
      Toolbar uploadAnswerS3Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerS3Toolbar == null) {
        break missingId;
      }

      id = R.id.upload_answer_s3_tv_next;
      TextView uploadAnswerS3TvNext = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerS3TvNext == null) {
        break missingId;
      }

      id = R.id.upload_answer_s3_tv_notice;
      TextView uploadAnswerS3TvNotice = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerS3TvNotice == null) {
        break missingId;
      }

      id = R.id.upload_answer_s3_tv_title;
      TextView uploadAnswerS3TvTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerS3TvTitle == null) {
        break missingId;
      }

      return new ActivityUploadAnswerS3Binding((LinearLayout) rootView, uploadAnswerS3IvBack,
          uploadAnswerS3RlStep, uploadAnswerS3Rv, uploadAnswerS3Toolbar, uploadAnswerS3TvNext,
          uploadAnswerS3TvNotice, uploadAnswerS3TvTitle);
    }
    // getResourceName maps the int id back to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
