package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.fenledex.jj.R;

public final class ActivityLearningForestCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView learningForestCheckToolbarIvBack;

  @NonNull
  public final TextView learningForestCheckToolbarTvCurrentPhotoIndex;

  @NonNull
  public final TextView learningForestCheckToolbarTvPhotoCount;

  @NonNull
  public final TextView learningForestCheckToolbarTvTitle;

  @NonNull
  public final FrameLayout learningForestCheckVDialogBottomVDialog1;

  @NonNull
  public final LottieAnimationView learningForestCheckVDialogBottomVDialog1Lav;

  @NonNull
  public final FrameLayout learningForestCheckVDialogBottomVDialog2;

  @NonNull
  public final LottieAnimationView learningForestCheckVDialogBottomVDialog2Lav;

  @NonNull
  public final TextView learningForestCheckVDialogBottomVDialog2TvBtn1;

  @NonNull
  public final TextView learningForestCheckVDialogBottomVDialog2TvBtn2;

  @NonNull
  public final FrameLayout learningForestCheckVDialogBottomVDialog3;

  @NonNull
  public final LottieAnimationView learningForestCheckVDialogBottomVDialog3Lav;

  @NonNull
  public final TextView learningForestCheckVDialogBottomVDialog3TvBtn1;

  @NonNull
  public final TextView learningForestCheckVDialogBottomVDialog3TvBtn2;

  @NonNull
  public final FrameLayout learningForestCheckVDialogBottomVDialog4;

  @NonNull
  public final LottieAnimationView learningForestCheckVDialogBottomVDialog4Lav;

  @NonNull
  public final FrameLayout learningForestCheckVDialogCenter;

  @NonNull
  public final FrameLayout learningForestCheckVDialogCenterDialog1;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog1TvCoin;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog1TvCommit;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog1TvEnergy;

  @NonNull
  public final FrameLayout learningForestCheckVDialogCenterDialog2;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog2TvCoin;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog2TvCommit;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog2TvEnergy;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog2TvMultiEnergy;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog2TvRightPercent;

  @NonNull
  public final FrameLayout learningForestCheckVDialogCenterDialog3;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog3TvCommit;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog3TvEnergy;

  @NonNull
  public final FrameLayout learningForestCheckVDialogCenterDialog4;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog4TvCoin;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog4TvCommit;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog4TvEnergy;

  @NonNull
  public final TextView learningForestCheckVDialogCenterDialog4TvMultiEnergy;

  @NonNull
  public final ViewPager learningForestCheckVpPhotos;

  private ActivityLearningForestCheckBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView learningForestCheckToolbarIvBack,
      @NonNull TextView learningForestCheckToolbarTvCurrentPhotoIndex,
      @NonNull TextView learningForestCheckToolbarTvPhotoCount,
      @NonNull TextView learningForestCheckToolbarTvTitle,
      @NonNull FrameLayout learningForestCheckVDialogBottomVDialog1,
      @NonNull LottieAnimationView learningForestCheckVDialogBottomVDialog1Lav,
      @NonNull FrameLayout learningForestCheckVDialogBottomVDialog2,
      @NonNull LottieAnimationView learningForestCheckVDialogBottomVDialog2Lav,
      @NonNull TextView learningForestCheckVDialogBottomVDialog2TvBtn1,
      @NonNull TextView learningForestCheckVDialogBottomVDialog2TvBtn2,
      @NonNull FrameLayout learningForestCheckVDialogBottomVDialog3,
      @NonNull LottieAnimationView learningForestCheckVDialogBottomVDialog3Lav,
      @NonNull TextView learningForestCheckVDialogBottomVDialog3TvBtn1,
      @NonNull TextView learningForestCheckVDialogBottomVDialog3TvBtn2,
      @NonNull FrameLayout learningForestCheckVDialogBottomVDialog4,
      @NonNull LottieAnimationView learningForestCheckVDialogBottomVDialog4Lav,
      @NonNull FrameLayout learningForestCheckVDialogCenter,
      @NonNull FrameLayout learningForestCheckVDialogCenterDialog1,
      @NonNull TextView learningForestCheckVDialogCenterDialog1TvCoin,
      @NonNull TextView learningForestCheckVDialogCenterDialog1TvCommit,
      @NonNull TextView learningForestCheckVDialogCenterDialog1TvEnergy,
      @NonNull FrameLayout learningForestCheckVDialogCenterDialog2,
      @NonNull TextView learningForestCheckVDialogCenterDialog2TvCoin,
      @NonNull TextView learningForestCheckVDialogCenterDialog2TvCommit,
      @NonNull TextView learningForestCheckVDialogCenterDialog2TvEnergy,
      @NonNull TextView learningForestCheckVDialogCenterDialog2TvMultiEnergy,
      @NonNull TextView learningForestCheckVDialogCenterDialog2TvRightPercent,
      @NonNull FrameLayout learningForestCheckVDialogCenterDialog3,
      @NonNull TextView learningForestCheckVDialogCenterDialog3TvCommit,
      @NonNull TextView learningForestCheckVDialogCenterDialog3TvEnergy,
      @NonNull FrameLayout learningForestCheckVDialogCenterDialog4,
      @NonNull TextView learningForestCheckVDialogCenterDialog4TvCoin,
      @NonNull TextView learningForestCheckVDialogCenterDialog4TvCommit,
      @NonNull TextView learningForestCheckVDialogCenterDialog4TvEnergy,
      @NonNull TextView learningForestCheckVDialogCenterDialog4TvMultiEnergy,
      @NonNull ViewPager learningForestCheckVpPhotos) {
    this.rootView = rootView;
    this.learningForestCheckToolbarIvBack = learningForestCheckToolbarIvBack;
    this.learningForestCheckToolbarTvCurrentPhotoIndex = learningForestCheckToolbarTvCurrentPhotoIndex;
    this.learningForestCheckToolbarTvPhotoCount = learningForestCheckToolbarTvPhotoCount;
    this.learningForestCheckToolbarTvTitle = learningForestCheckToolbarTvTitle;
    this.learningForestCheckVDialogBottomVDialog1 = learningForestCheckVDialogBottomVDialog1;
    this.learningForestCheckVDialogBottomVDialog1Lav = learningForestCheckVDialogBottomVDialog1Lav;
    this.learningForestCheckVDialogBottomVDialog2 = learningForestCheckVDialogBottomVDialog2;
    this.learningForestCheckVDialogBottomVDialog2Lav = learningForestCheckVDialogBottomVDialog2Lav;
    this.learningForestCheckVDialogBottomVDialog2TvBtn1 = learningForestCheckVDialogBottomVDialog2TvBtn1;
    this.learningForestCheckVDialogBottomVDialog2TvBtn2 = learningForestCheckVDialogBottomVDialog2TvBtn2;
    this.learningForestCheckVDialogBottomVDialog3 = learningForestCheckVDialogBottomVDialog3;
    this.learningForestCheckVDialogBottomVDialog3Lav = learningForestCheckVDialogBottomVDialog3Lav;
    this.learningForestCheckVDialogBottomVDialog3TvBtn1 = learningForestCheckVDialogBottomVDialog3TvBtn1;
    this.learningForestCheckVDialogBottomVDialog3TvBtn2 = learningForestCheckVDialogBottomVDialog3TvBtn2;
    this.learningForestCheckVDialogBottomVDialog4 = learningForestCheckVDialogBottomVDialog4;
    this.learningForestCheckVDialogBottomVDialog4Lav = learningForestCheckVDialogBottomVDialog4Lav;
    this.learningForestCheckVDialogCenter = learningForestCheckVDialogCenter;
    this.learningForestCheckVDialogCenterDialog1 = learningForestCheckVDialogCenterDialog1;
    this.learningForestCheckVDialogCenterDialog1TvCoin = learningForestCheckVDialogCenterDialog1TvCoin;
    this.learningForestCheckVDialogCenterDialog1TvCommit = learningForestCheckVDialogCenterDialog1TvCommit;
    this.learningForestCheckVDialogCenterDialog1TvEnergy = learningForestCheckVDialogCenterDialog1TvEnergy;
    this.learningForestCheckVDialogCenterDialog2 = learningForestCheckVDialogCenterDialog2;
    this.learningForestCheckVDialogCenterDialog2TvCoin = learningForestCheckVDialogCenterDialog2TvCoin;
    this.learningForestCheckVDialogCenterDialog2TvCommit = learningForestCheckVDialogCenterDialog2TvCommit;
    this.learningForestCheckVDialogCenterDialog2TvEnergy = learningForestCheckVDialogCenterDialog2TvEnergy;
    this.learningForestCheckVDialogCenterDialog2TvMultiEnergy = learningForestCheckVDialogCenterDialog2TvMultiEnergy;
    this.learningForestCheckVDialogCenterDialog2TvRightPercent = learningForestCheckVDialogCenterDialog2TvRightPercent;
    this.learningForestCheckVDialogCenterDialog3 = learningForestCheckVDialogCenterDialog3;
    this.learningForestCheckVDialogCenterDialog3TvCommit = learningForestCheckVDialogCenterDialog3TvCommit;
    this.learningForestCheckVDialogCenterDialog3TvEnergy = learningForestCheckVDialogCenterDialog3TvEnergy;
    this.learningForestCheckVDialogCenterDialog4 = learningForestCheckVDialogCenterDialog4;
    this.learningForestCheckVDialogCenterDialog4TvCoin = learningForestCheckVDialogCenterDialog4TvCoin;
    this.learningForestCheckVDialogCenterDialog4TvCommit = learningForestCheckVDialogCenterDialog4TvCommit;
    this.learningForestCheckVDialogCenterDialog4TvEnergy = learningForestCheckVDialogCenterDialog4TvEnergy;
    this.learningForestCheckVDialogCenterDialog4TvMultiEnergy = learningForestCheckVDialogCenterDialog4TvMultiEnergy;
    this.learningForestCheckVpPhotos = learningForestCheckVpPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningForestCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningForestCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_learning_forest_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningForestCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.learning_forest_check_toolbar_iv_back;
      ImageView learningForestCheckToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_toolbar_tv_current_photo_index;
      TextView learningForestCheckToolbarTvCurrentPhotoIndex = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckToolbarTvCurrentPhotoIndex == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_toolbar_tv_photo_count;
      TextView learningForestCheckToolbarTvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckToolbarTvPhotoCount == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_toolbar_tv_title;
      TextView learningForestCheckToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_bottom_v_dialog1;
      FrameLayout learningForestCheckVDialogBottomVDialog1 = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogBottomVDialog1 == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_bottom_v_dialog1_lav;
      LottieAnimationView learningForestCheckVDialogBottomVDialog1Lav = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogBottomVDialog1Lav == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_bottom_v_dialog2;
      FrameLayout learningForestCheckVDialogBottomVDialog2 = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogBottomVDialog2 == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_bottom_v_dialog2_lav;
      LottieAnimationView learningForestCheckVDialogBottomVDialog2Lav = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogBottomVDialog2Lav == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_bottom_v_dialog2_tv_btn1;
      TextView learningForestCheckVDialogBottomVDialog2TvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogBottomVDialog2TvBtn1 == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_bottom_v_dialog2_tv_btn2;
      TextView learningForestCheckVDialogBottomVDialog2TvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogBottomVDialog2TvBtn2 == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_bottom_v_dialog3;
      FrameLayout learningForestCheckVDialogBottomVDialog3 = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogBottomVDialog3 == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_bottom_v_dialog3_lav;
      LottieAnimationView learningForestCheckVDialogBottomVDialog3Lav = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogBottomVDialog3Lav == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_bottom_v_dialog3_tv_btn1;
      TextView learningForestCheckVDialogBottomVDialog3TvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogBottomVDialog3TvBtn1 == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_bottom_v_dialog3_tv_btn2;
      TextView learningForestCheckVDialogBottomVDialog3TvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogBottomVDialog3TvBtn2 == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_bottom_v_dialog4;
      FrameLayout learningForestCheckVDialogBottomVDialog4 = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogBottomVDialog4 == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_bottom_v_dialog4_lav;
      LottieAnimationView learningForestCheckVDialogBottomVDialog4Lav = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogBottomVDialog4Lav == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center;
      FrameLayout learningForestCheckVDialogCenter = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenter == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog1;
      FrameLayout learningForestCheckVDialogCenterDialog1 = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog1 == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog1_tv_coin;
      TextView learningForestCheckVDialogCenterDialog1TvCoin = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog1TvCoin == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog1_tv_commit;
      TextView learningForestCheckVDialogCenterDialog1TvCommit = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog1TvCommit == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog1_tv_energy;
      TextView learningForestCheckVDialogCenterDialog1TvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog1TvEnergy == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog2;
      FrameLayout learningForestCheckVDialogCenterDialog2 = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog2 == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog2_tv_coin;
      TextView learningForestCheckVDialogCenterDialog2TvCoin = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog2TvCoin == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog2_tv_commit;
      TextView learningForestCheckVDialogCenterDialog2TvCommit = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog2TvCommit == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog2_tv_energy;
      TextView learningForestCheckVDialogCenterDialog2TvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog2TvEnergy == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog2_tv_multi_energy;
      TextView learningForestCheckVDialogCenterDialog2TvMultiEnergy = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog2TvMultiEnergy == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog2_tv_right_percent;
      TextView learningForestCheckVDialogCenterDialog2TvRightPercent = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog2TvRightPercent == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog3;
      FrameLayout learningForestCheckVDialogCenterDialog3 = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog3 == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog3_tv_commit;
      TextView learningForestCheckVDialogCenterDialog3TvCommit = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog3TvCommit == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog3_tv_energy;
      TextView learningForestCheckVDialogCenterDialog3TvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog3TvEnergy == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog4;
      FrameLayout learningForestCheckVDialogCenterDialog4 = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog4 == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog4_tv_coin;
      TextView learningForestCheckVDialogCenterDialog4TvCoin = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog4TvCoin == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog4_tv_commit;
      TextView learningForestCheckVDialogCenterDialog4TvCommit = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog4TvCommit == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog4_tv_energy;
      TextView learningForestCheckVDialogCenterDialog4TvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog4TvEnergy == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_v_dialog_center_dialog4_tv_multi_energy;
      TextView learningForestCheckVDialogCenterDialog4TvMultiEnergy = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVDialogCenterDialog4TvMultiEnergy == null) {
        break missingId;
      }

      id = R.id.learning_forest_check_vp_photos;
      ViewPager learningForestCheckVpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCheckVpPhotos == null) {
        break missingId;
      }

      return new ActivityLearningForestCheckBinding((FrameLayout) rootView,
          learningForestCheckToolbarIvBack,
          learningForestCheckToolbarTvCurrentPhotoIndex,
          learningForestCheckToolbarTvPhotoCount,
          learningForestCheckToolbarTvTitle,
          learningForestCheckVDialogBottomVDialog1,
          learningForestCheckVDialogBottomVDialog1Lav,
          learningForestCheckVDialogBottomVDialog2,
          learningForestCheckVDialogBottomVDialog2Lav,
          learningForestCheckVDialogBottomVDialog2TvBtn1,
          learningForestCheckVDialogBottomVDialog2TvBtn2,
          learningForestCheckVDialogBottomVDialog3,
          learningForestCheckVDialogBottomVDialog3Lav,
          learningForestCheckVDialogBottomVDialog3TvBtn1,
          learningForestCheckVDialogBottomVDialog3TvBtn2,
          learningForestCheckVDialogBottomVDialog4,
          learningForestCheckVDialogBottomVDialog4Lav,
          learningForestCheckVDialogCenter,
          learningForestCheckVDialogCenterDialog1,
          learningForestCheckVDialogCenterDialog1TvCoin,
          learningForestCheckVDialogCenterDialog1TvCommit,
          learningForestCheckVDialogCenterDialog1TvEnergy,
          learningForestCheckVDialogCenterDialog2,
          learningForestCheckVDialogCenterDialog2TvCoin,
          learningForestCheckVDialogCenterDialog2TvCommit,
          learningForestCheckVDialogCenterDialog2TvEnergy,
          learningForestCheckVDialogCenterDialog2TvMultiEnergy,
          learningForestCheckVDialogCenterDialog2TvRightPercent,
          learningForestCheckVDialogCenterDialog3,
          learningForestCheckVDialogCenterDialog3TvCommit,
          learningForestCheckVDialogCenterDialog3TvEnergy,
          learningForestCheckVDialogCenterDialog4,
          learningForestCheckVDialogCenterDialog4TvCoin,
          learningForestCheckVDialogCenterDialog4TvCommit,
          learningForestCheckVDialogCenterDialog4TvEnergy,
          learningForestCheckVDialogCenterDialog4TvMultiEnergy,
          learningForestCheckVpPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
