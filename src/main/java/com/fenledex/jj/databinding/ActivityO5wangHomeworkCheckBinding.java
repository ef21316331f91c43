/*
 * Inflates or wraps a FrameLayout-rooted layout and binds sixteen of its descendant views, by id,
 * into public final fields. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. Each view is looked up in a fixed order. Either every lookup succeeds and a
 * fully populated, immutable binding is returned, or an exception naming the first missing id is
 * thrown, so no partly filled instance ever exists.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jj.o5wang.bookinfo.widget.SafelyViewPager;
import com.fenledex.jj.R;

public final class ActivityO5wangHomeworkCheckBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; getRoot returns it, and it is the same object that bind also
   * stores in main.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeworkCheVScanningAnimation;

  @NonNull
  public final ImageView homeworkCheVScanningAnimationIv;

  @NonNull
  public final LottieAnimationView homeworkCheVScanningAnimationLav;

  @NonNull
  public final FrameLayout homeworkCheVScanningAnimationV;

  @NonNull
  public final ImageView homeworkCheckIvCloseNotice;

  @NonNull
  public final ImageView homeworkCheckToolbarIvBack;

  @NonNull
  public final TextView homeworkCheckToolbarTvQuestionCount;

  @NonNull
  public final TextView homeworkCheckToolbarTvQuestionIndex;

  @NonNull
  public final TextView homeworkCheckTvCommit;

  @NonNull
  public final TextView homeworkCheckTvShowOptPhoto;

  @NonNull
  public final TextView homeworkCheckTvShowOriginalPhoto;

  @NonNull
  public final LinearLayout homeworkCheckVDefault;

  @NonNull
  public final FrameLayout homeworkCheckVNotice;

  @NonNull
  public final LinearLayout homeworkCheckVShowPhotoType;

  @NonNull
  public final LinearLayout homeworkCheckVStartMark;

  /**
   * Declared as the custom pager type, so bind's generic lookup assigns the found view to that
   * type, and a view of another class under this id would fail with a ClassCastException rather
   * than being stored.
   */
  @NonNull
  public final SafelyViewPager homeworkCheckVp;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it always refers to the same
   * instance as rootView.
   */
  @NonNull
  public final FrameLayout main;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null
   * and passes the root twice, as rootView and as main.
   */
  private ActivityO5wangHomeworkCheckBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeworkCheVScanningAnimation,
      @NonNull ImageView homeworkCheVScanningAnimationIv,
      @NonNull LottieAnimationView homeworkCheVScanningAnimationLav,
      @NonNull FrameLayout homeworkCheVScanningAnimationV,
      @NonNull ImageView homeworkCheckIvCloseNotice, @NonNull ImageView homeworkCheckToolbarIvBack,
      @NonNull TextView homeworkCheckToolbarTvQuestionCount,
      @NonNull TextView homeworkCheckToolbarTvQuestionIndex, @NonNull TextView homeworkCheckTvCommit,
      @NonNull TextView homeworkCheckTvShowOptPhoto,
      @NonNull TextView homeworkCheckTvShowOriginalPhoto,
      @NonNull LinearLayout homeworkCheckVDefault, @NonNull FrameLayout homeworkCheckVNotice,
      @NonNull LinearLayout homeworkCheckVShowPhotoType,
      @NonNull LinearLayout homeworkCheckVStartMark, @NonNull SafelyViewPager homeworkCheckVp,
      @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.homeworkCheVScanningAnimation = homeworkCheVScanningAnimation;
    this.homeworkCheVScanningAnimationIv = homeworkCheVScanningAnimationIv;
    this.homeworkCheVScanningAnimationLav = homeworkCheVScanningAnimationLav;
    this.homeworkCheVScanningAnimationV = homeworkCheVScanningAnimationV;
    this.homeworkCheckIvCloseNotice = homeworkCheckIvCloseNotice;
    this.homeworkCheckToolbarIvBack = homeworkCheckToolbarIvBack;
    this.homeworkCheckToolbarTvQuestionCount = homeworkCheckToolbarTvQuestionCount;
    this.homeworkCheckToolbarTvQuestionIndex = homeworkCheckToolbarTvQuestionIndex;
    this.homeworkCheckTvCommit = homeworkCheckTvCommit;
    this.homeworkCheckTvShowOptPhoto = homeworkCheckTvShowOptPhoto;
    this.homeworkCheckTvShowOriginalPhoto = homeworkCheckTvShowOriginalPhoto;
    this.homeworkCheckVDefault = homeworkCheckVDefault;
    this.homeworkCheckVNotice = homeworkCheckVNotice;
    this.homeworkCheckVShowPhotoType = homeworkCheckVShowPhotoType;
    this.homeworkCheckVStartMark = homeworkCheckVStartMark;
    this.homeworkCheckVp = homeworkCheckVp;
    this.main = main;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, since bind has cast the root to that
   * class.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityO5wangHomeworkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityO5wangHomeworkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent. Parent is still passed so it can supply layout params. Attaching is then
    // done by hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_o5wang_homework_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view. It must be a FrameLayout whose descendants carry all sixteen
   * ids, or this throws.
   */
  @NonNull
  public static ActivityO5wangHomeworkCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss. For example, if both the
      // close-notice image and the pager are absent, the break happens here at
      // homework_check_iv_close_notice, and the pager is never searched.
      id = R.id.homework_che_v_scanning_animation;
      // ViewBindings.findChildViewById searches below rootView and returns null when the id is not
      // found, which is the only case that triggers the break.
      FrameLayout homeworkCheVScanningAnimation = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheVScanningAnimation == null) {
        break missingId;
      }

      id = R.id.homework_che_v_scanning_animation_iv;
      ImageView homeworkCheVScanningAnimationIv = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheVScanningAnimationIv == null) {
        break missingId;
      }

      id = R.id.homework_che_v_scanning_animation_lav;
      LottieAnimationView homeworkCheVScanningAnimationLav = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheVScanningAnimationLav == null) {
        break missingId;
      }

      id = R.id.homework_che_v_scanning_animation_v;
      FrameLayout homeworkCheVScanningAnimationV = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheVScanningAnimationV == null) {
        break missingId;
      }

      id = R.id.homework_check_iv_close_notice;
      ImageView homeworkCheckIvCloseNotice = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckIvCloseNotice == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_iv_back;
      ImageView homeworkCheckToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_tv_question_count;
      TextView homeworkCheckToolbarTvQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarTvQuestionCount == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_tv_question_index;
      TextView homeworkCheckToolbarTvQuestionIndex = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarTvQuestionIndex == null) {
        break missingId;
      }

      id = R.id.homework_check_tv_commit;
      TextView homeworkCheckTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckTvCommit == null) {
        break missingId;
      }

      id = R.id.homework_check_tv_show_opt_photo;
      TextView homeworkCheckTvShowOptPhoto = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckTvShowOptPhoto == null) {
        break missingId;
      }

      id = R.id.homework_check_tv_show_original_photo;
      TextView homeworkCheckTvShowOriginalPhoto = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckTvShowOriginalPhoto == null) {
        break missingId;
      }

      id = R.id.homework_check_v_default;
      LinearLayout homeworkCheckVDefault = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVDefault == null) {
        break missingId;
      }

      id = R.id.homework_check_v_notice;
      FrameLayout homeworkCheckVNotice = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVNotice == null) {
        break missingId;
      }

      id = R.id.homework_check_v_show_photo_type;
      LinearLayout homeworkCheckVShowPhotoType = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVShowPhotoType == null) {
        break missingId;
      }

      id = R.id.homework_check_v_start_mark;
      LinearLayout homeworkCheckVStartMark = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVStartMark == null) {
        break missingId;
      }

      id = R.id.homework_check_vp;
      SafelyViewPager homeworkCheckVp = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVp == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. The cast requires the root to be
      // a FrameLayout, otherwise a ClassCastException is thrown here instead of the missing-view
      // exception.
      FrameLayout main = (FrameLayout) rootView;

      // Every argument is non-null at this point, which matches the constructor's @NonNull
      // parameters.
      return new ActivityO5wangHomeworkCheckBinding((FrameLayout) rootView,
          homeworkCheVScanningAnimation, homeworkCheVScanningAnimationIv,
          homeworkCheVScanningAnimationLav, homeworkCheVScanningAnimationV,
          homeworkCheckIvCloseNotice, homeworkCheckToolbarIvBack,
          homeworkCheckToolbarTvQuestionCount, homeworkCheckToolbarTvQuestionIndex,
          homeworkCheckTvCommit, homeworkCheckTvShowOptPhoto, homeworkCheckTvShowOriginalPhoto,
          homeworkCheckVDefault, homeworkCheckVNotice, homeworkCheckVShowPhotoType,
          homeworkCheckVStartMark, homeworkCheckVp, main);
    }
    // Runs only after a break, with id holding the failed lookup's resource id. getResourceName
    // turns that id into the package:type/entry form, so a missing pager gives a name ending in
    // id/homework_check_vp.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never need a null check on the binding. The
    // message carries the resource name rather than the raw integer id, which makes the missing
    // view identifiable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
