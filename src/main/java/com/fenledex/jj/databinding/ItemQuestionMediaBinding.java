/*
 * Wraps an item_question_media view, a LinearLayout, with typed fields for two image views and
 * three text views whose ids start with question_media. Callers obtain a binding from inflate,
 * which builds the view tree and passes it on, or from bind on an existing view. bind checks every
 * child and constructs the object only when none is missing. All fields are final and set at
 * construction, so one binding always refers to the same five views.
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
 * A view binding class for the layout file {@code res/layout/item_question_media.xml}.
 */
public final class ItemQuestionMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView questionMediaIvDelete;

  @NonNull
  public final ImageView questionMediaIvType;

  /**
   * Spelled like its id, question_media_tv_media_lenght, which bind uses for the lookup; the field
   * and the id must be kept in step if either is renamed.
   */
  @NonNull
  public final TextView questionMediaTvMediaLenght;

  @NonNull
  public final TextView questionMediaTvUpload;

  @NonNull
  public final TextView questionMediaTvUploadTime;

  private ItemQuestionMediaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView questionMediaIvDelete, @NonNull ImageView questionMediaIvType,
      @NonNull TextView questionMediaTvMediaLenght, @NonNull TextView questionMediaTvUpload,
      @NonNull TextView questionMediaTvUploadTime) {
    this.rootView = rootView;
    this.questionMediaIvDelete = questionMediaIvDelete;
    this.questionMediaIvType = questionMediaIvType;
    this.questionMediaTvMediaLenght = questionMediaTvMediaLenght;
    this.questionMediaTvUpload = questionMediaTvUpload;
    this.questionMediaTvUploadTime = questionMediaTvUploadTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, the same as calling the three-argument form with
   * null and false. The root then has no layout params from a parent until it is added somewhere.
   */
  @NonNull
  public static ItemQuestionMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_question_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionMediaBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so when the block is left, id still holds the failed
    // id. Reversing that order would let the message name a view that was actually found.
    missingId: {
      id = R.id.question_media_iv_delete;
      ImageView questionMediaIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (questionMediaIvDelete == null) {
        break missingId;
      }

      id = R.id.question_media_iv_type;
      ImageView questionMediaIvType = ViewBindings.findChildViewById(rootView, id);
      if (questionMediaIvType == null) {
        break missingId;
      }

      id = R.id.question_media_tv_media_lenght;
      TextView questionMediaTvMediaLenght = ViewBindings.findChildViewById(rootView, id);
      if (questionMediaTvMediaLenght == null) {
        break missingId;
      }

      id = R.id.question_media_tv_upload;
      TextView questionMediaTvUpload = ViewBindings.findChildViewById(rootView, id);
      if (questionMediaTvUpload == null) {
        break missingId;
      }

      id = R.id.question_media_tv_upload_time;
      TextView questionMediaTvUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (questionMediaTvUploadTime == null) {
        break missingId;
      }

      // The five children are passed positionally. Three TextViews and two ImageViews share types,
      // so a swap would compile but bind the wrong views.
      return new ItemQuestionMediaBinding((LinearLayout) rootView, questionMediaIvDelete,
          questionMediaIvType, questionMediaTvMediaLenght, questionMediaTvUpload,
          questionMediaTvUploadTime);
    }
    // Reached only through a break from the block above. For example, a layout without
    // question_media_iv_type gives "Missing required view with ID:
    // <package>:id/question_media_iv_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
