/*
 * Binds one item_question_answer view, a LinearLayout, to ten typed children: text views for
 * content, time and username, two image views, a CircleImageView, a nested LinearLayout and two
 * DrawableCenterTextView widgets named caina and zuiwen. Both inflate overloads inflate the layout
 * and delegate to bind. bind fails unless all ten children are found, so a caller can use every
 * field without null checks. The binding neither reads nor writes any view; setting text, images
 * and visibility is left to the caller.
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
import com.fenledex.jj.widget.DrawableCenterTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout file {@code res/layout/item_question_answer.xml}.
 */
public final class ItemQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the app's DrawableCenterTextView, so the view with id caina must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final DrawableCenterTextView caina;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivHasAccept;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvAcceptAnswer;

  @NonNull
  public final TextView username;

  @NonNull
  public final DrawableCenterTextView zuiwen;

  @NonNull
  public final LinearLayout zuiwenLayout;

  /**
   * The ten view parameters follow the field order. Several share the TextView, ImageView or
   * DrawableCenterTextView types, so a swapped argument would still compile and bind the wrong
   * view.
   */
  private ItemQuestionAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableCenterTextView caina, @NonNull TextView content, @NonNull ImageView img,
      @NonNull ImageView ivHasAccept, @NonNull CircleImageView profileImage, @NonNull TextView time,
      @NonNull TextView tvAcceptAnswer, @NonNull TextView username,
      @NonNull DrawableCenterTextView zuiwen, @NonNull LinearLayout zuiwenLayout) {
    this.rootView = rootView;
    this.caina = caina;
    this.content = content;
    this.img = img;
    this.ivHasAccept = ivHasAccept;
    this.profileImage = profileImage;
    this.time = time;
    this.tvAcceptAnswer = tvAcceptAnswer;
    this.username = username;
    this.zuiwen = zuiwen;
    this.zuiwenLayout = zuiwenLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, so inflate returns the item's own LinearLayout for bind. The
   * optional addView then attaches it to parent, which must not be null in that case.
   */
  @NonNull
  public static ItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order, and the block is left at the first missing child. Later
    // children are not searched, and only that one id is reported.
    missingId: {
      id = R.id.caina;
      DrawableCenterTextView caina = ViewBindings.findChildViewById(rootView, id);
      if (caina == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_has_accept;
      ImageView ivHasAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivHasAccept == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_accept_answer;
      TextView tvAcceptAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptAnswer == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.zuiwen;
      DrawableCenterTextView zuiwen = ViewBindings.findChildViewById(rootView, id);
      if (zuiwen == null) {
        break missingId;
      }

      id = R.id.zuiwen_layout;
      LinearLayout zuiwenLayout = ViewBindings.findChildViewById(rootView, id);
      if (zuiwenLayout == null) {
        break missingId;
      }

      // The root cast requires the top-level view of item_question_answer to be a LinearLayout.
      // Any other type makes bind throw ClassCastException, even after all child lookups have
      // succeeded.
      return new ItemQuestionAnswerBinding((LinearLayout) rootView, caina, content, img,
          ivHasAccept, profileImage, time, tvAcceptAnswer, username, zuiwen, zuiwenLayout);
    }
    // getResourceName gives a "package:type/name" string, which is appended to the exception
    // message. For example, "<package>:id/tv_accept_answer" is reported when tvAcceptAnswer is the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
