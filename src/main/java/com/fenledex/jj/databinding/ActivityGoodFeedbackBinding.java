/*
 * Binds the activity_good_feedback layout. inflate creates the view tree, and bind looks up eight
 * required children by id beneath the top view. bind then wraps them, together with the top view,
 * in a holder whose fields are final and set once. Lookups run in a fixed order and stop at the
 * first one that returns null, after which a NullPointerException names that view's resource. The
 * top view must be a LinearLayout. It is stored twice, as rootView for getRoot and as the public
 * main field, so both refer to one object.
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

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityGoodFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView goodFeedbackIvTeacherAvatar;

  @NonNull
  public final RecyclerView goodFeedbackRvGifts;

  @NonNull
  public final ImageView goodFeedbackToolbarIvBack;

  @NonNull
  public final TextView goodFeedbackTvGiftCount;

  @NonNull
  public final TextView goodFeedbackTvGivenGift;

  @NonNull
  public final TextView goodFeedbackTvLater;

  @NonNull
  public final TextView goodFeedbackTvTeacherName;

  @NonNull
  public final LinearLayout goodFeedbackVAddQqGroup;

  /**
   * Same object as rootView; it offers a second public path to the top view besides getRoot.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Private, so bind is the only way to create an instance, and every field it receives has
   * already been checked for null.
   */
  private ActivityGoodFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView goodFeedbackIvTeacherAvatar,
      @NonNull RecyclerView goodFeedbackRvGifts, @NonNull ImageView goodFeedbackToolbarIvBack,
      @NonNull TextView goodFeedbackTvGiftCount, @NonNull TextView goodFeedbackTvGivenGift,
      @NonNull TextView goodFeedbackTvLater, @NonNull TextView goodFeedbackTvTeacherName,
      @NonNull LinearLayout goodFeedbackVAddQqGroup, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.goodFeedbackIvTeacherAvatar = goodFeedbackIvTeacherAvatar;
    this.goodFeedbackRvGifts = goodFeedbackRvGifts;
    this.goodFeedbackToolbarIvBack = goodFeedbackToolbarIvBack;
    this.goodFeedbackTvGiftCount = goodFeedbackTvGiftCount;
    this.goodFeedbackTvGivenGift = goodFeedbackTvGivenGift;
    this.goodFeedbackTvLater = goodFeedbackTvLater;
    this.goodFeedbackTvTeacherName = goodFeedbackTvTeacherName;
    this.goodFeedbackVAddQqGroup = goodFeedbackVAddQqGroup;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params, and the new tree stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so layout params can be built from it; attach is
    // forced to false here. The manual addView below attaches the view only when asked, so passing
    // true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_good_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id at the lookup that failed, so only the first missing view is reported.
    // For example, with the avatar and gift list present but the back button absent, id is
    // good_feedback_toolbar_iv_back, and the five later lookups are skipped.
    missingId: {
      id = R.id.good_feedback_iv_teacher_avatar;
      // The lookup's result is cast to the declared type on assignment. A view with this id but of
      // another class would raise ClassCastException here instead of returning null.
      CircleImageView goodFeedbackIvTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (goodFeedbackIvTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.good_feedback_rv_gifts;
      RecyclerView goodFeedbackRvGifts = ViewBindings.findChildViewById(rootView, id);
      if (goodFeedbackRvGifts == null) {
        break missingId;
      }

      id = R.id.good_feedback_toolbar_iv_back;
      ImageView goodFeedbackToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (goodFeedbackToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.good_feedback_tv_gift_count;
      TextView goodFeedbackTvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (goodFeedbackTvGiftCount == null) {
        break missingId;
      }

      id = R.id.good_feedback_tv_given_gift;
      TextView goodFeedbackTvGivenGift = ViewBindings.findChildViewById(rootView, id);
      if (goodFeedbackTvGivenGift == null) {
        break missingId;
      }

      id = R.id.good_feedback_tv_later;
      TextView goodFeedbackTvLater = ViewBindings.findChildViewById(rootView, id);
      if (goodFeedbackTvLater == null) {
        break missingId;
      }

      id = R.id.good_feedback_tv_teacher_name;
      TextView goodFeedbackTvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (goodFeedbackTvTeacherName == null) {
        break missingId;
      }

      id = R.id.good_feedback_v_add_qq_group;
      LinearLayout goodFeedbackVAddQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (goodFeedbackVAddQqGroup == null) {
        break missingId;
      }

      // The cast comes only after all eight lookups succeed, so a missing child is reported before
      // a wrong root type is.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityGoodFeedbackBinding((LinearLayout) rootView, goodFeedbackIvTeacherAvatar,
          goodFeedbackRvGifts, goodFeedbackToolbarIvBack, goodFeedbackTvGiftCount,
          goodFeedbackTvGivenGift, goodFeedbackTvLater, goodFeedbackTvTeacherName,
          goodFeedbackVAddQqGroup, main);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
