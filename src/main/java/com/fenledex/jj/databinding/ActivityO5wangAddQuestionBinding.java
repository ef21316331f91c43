/*
 * Binds the layout R.layout.activity_o5wang_add_question to a set of typed, final view references,
 * so callers can reach its views without repeated lookups. Both inflate overloads inflate the
 * layout and hand its root to bind. bind resolves every child id in a fixed order, then either
 * builds an instance through the private constructor or throws on the first id it cannot find. An
 * instance holds nothing but these references, which are set once and never change; getRoot
 * returns the FrameLayout at the top of the tree.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jj.o5wang.bookinfo.widget.SafelyViewPager;
import com.fenledex.jj.R;

/**
 * Implementing ViewBinding lets generic code obtain the root through getRoot. Only bind ever
 * builds an instance, so every field below was found in the tree before construction.
 */
public final class ActivityO5wangAddQuestionBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to FrameLayout, so the layout's top
   * element must be a FrameLayout or a subclass. It is the same object as the public field main.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below holds the view found under the matching snake_case id, for example
   * addQuestionIvCloseNotice from R.id.add_question_iv_close_notice. The declared type is the type
   * the lookup result is cast to.
   */
  @NonNull
  public final ImageView addQuestionIvCloseNotice;

  @NonNull
  public final SwitchCompat addQuestionScMontage;

  @NonNull
  public final ImageView addQuestionToolbarIvBack;

  @NonNull
  public final ImageView addQuestionToolbarIvBack2;

  @NonNull
  public final TextView addQuestionToolbarTvQuestionCount;

  @NonNull
  public final TextView addQuestionToolbarTvQuestionIndex;

  @NonNull
  public final TextView addQuestionToolbarTvTitle;

  @NonNull
  public final TextView addQuestionTvAddNewQuestion;

  @NonNull
  public final TextView addQuestionTvCommit;

  @NonNull
  public final TextView addQuestionTvMontageCancel;

  @NonNull
  public final TextView addQuestionTvMontageCommit;

  /**
   * Declared as a LinearLayout, so the element with id add_question_tv_montage_example must be a
   * LinearLayout or a subclass; any other class makes bind fail with a ClassCastException.
   */
  @NonNull
  public final LinearLayout addQuestionTvMontageExample;

  @NonNull
  public final TextView addQuestionTvNotice;

  @NonNull
  public final TextView addQuestionTvShowMatchPhoto;

  @NonNull
  public final TextView addQuestionTvShowOptPhoto;

  @NonNull
  public final TextView addQuestionTvShowOriginalPhoto;

  @NonNull
  public final TextView addQuestionTvTakePhoto;

  @NonNull
  public final TextView addQuestionTvToWrongQuestionPage;

  @NonNull
  public final FrameLayout addQuestionVBottom;

  @NonNull
  public final LinearLayout addQuestionVDefault;

  /**
   * Typed only as View, so any view class may carry the id add_question_v_divider without breaking
   * bind.
   */
  @NonNull
  public final View addQuestionVDivider;

  @NonNull
  public final LinearLayout addQuestionVHomeworkRelateInfo;

  @NonNull
  public final LinearLayout addQuestionVMontage;

  @NonNull
  public final FrameLayout addQuestionVMontageRoot;

  @NonNull
  public final FrameLayout addQuestionVNotice;

  @NonNull
  public final LinearLayout addQuestionVNoticeWhenUpdate;

  @NonNull
  public final LinearLayout addQuestionVRoot;

  @NonNull
  public final LinearLayout addQuestionVRoot2;

  @NonNull
  public final FrameLayout addQuestionVScanningAnimation;

  @NonNull
  public final ImageView addQuestionVScanningAnimationIv;

  /**
   * The lookup for add_question_v_scanning_animation_lav is cast to LottieAnimationView, so the
   * layout element under that id must be of that class or a subclass.
   */
  @NonNull
  public final LottieAnimationView addQuestionVScanningAnimationLav;

  @NonNull
  public final FrameLayout addQuestionVScanningAnimationV;

  @NonNull
  public final LinearLayout addQuestionVShowPhotoType;

  @NonNull
  public final LinearLayout addQuestionVStartMark;

  @NonNull
  public final LinearLayout addQuestionVStartMark2;

  /**
   * Typed as SafelyViewPager, so bind accepts only an element of that class, or a subclass, under
   * add_question_vp.
   */
  @NonNull
  public final SafelyViewPager addQuestionVp;

  @NonNull
  public final TextView homeworkPreviewTvChooseStudent;

  /**
   * Not looked up by id: bind assigns the root view itself here, so main and getRoot() return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TextView markWrongQuestionTvStudentInfo;

  @NonNull
  public final TextView markWrongQuestionTvSubject0;

  @NonNull
  public final TextView markWrongQuestionTvSubject1;

  @NonNull
  public final TextView markWrongQuestionTvSubject2;

  @NonNull
  public final TextView markWrongQuestionTvSubject3;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup returned
   * non-null. It stores its arguments without checking them.
   */
  private ActivityO5wangAddQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addQuestionIvCloseNotice, @NonNull SwitchCompat addQuestionScMontage,
      @NonNull ImageView addQuestionToolbarIvBack, @NonNull ImageView addQuestionToolbarIvBack2,
      @NonNull TextView addQuestionToolbarTvQuestionCount,
      @NonNull TextView addQuestionToolbarTvQuestionIndex,
      @NonNull TextView addQuestionToolbarTvTitle, @NonNull TextView addQuestionTvAddNewQuestion,
      @NonNull TextView addQuestionTvCommit, @NonNull TextView addQuestionTvMontageCancel,
      @NonNull TextView addQuestionTvMontageCommit,
      @NonNull LinearLayout addQuestionTvMontageExample, @NonNull TextView addQuestionTvNotice,
      @NonNull TextView addQuestionTvShowMatchPhoto, @NonNull TextView addQuestionTvShowOptPhoto,
      @NonNull TextView addQuestionTvShowOriginalPhoto, @NonNull TextView addQuestionTvTakePhoto,
      @NonNull TextView addQuestionTvToWrongQuestionPage,
      @NonNull FrameLayout addQuestionVBottom, @NonNull LinearLayout addQuestionVDefault,
      @NonNull View addQuestionVDivider, @NonNull LinearLayout addQuestionVHomeworkRelateInfo,
      @NonNull LinearLayout addQuestionVMontage, @NonNull FrameLayout addQuestionVMontageRoot,
      @NonNull FrameLayout addQuestionVNotice, @NonNull LinearLayout addQuestionVNoticeWhenUpdate,
      @NonNull LinearLayout addQuestionVRoot, @NonNull LinearLayout addQuestionVRoot2,
      @NonNull FrameLayout addQuestionVScanningAnimation,
      @NonNull ImageView addQuestionVScanningAnimationIv,
      @NonNull LottieAnimationView addQuestionVScanningAnimationLav,
      @NonNull FrameLayout addQuestionVScanningAnimationV,
      @NonNull LinearLayout addQuestionVShowPhotoType, @NonNull LinearLayout addQuestionVStartMark,
      @NonNull LinearLayout addQuestionVStartMark2, @NonNull SafelyViewPager addQuestionVp,
      @NonNull TextView homeworkPreviewTvChooseStudent, @NonNull FrameLayout main,
      @NonNull TextView markWrongQuestionTvStudentInfo,
      @NonNull TextView markWrongQuestionTvSubject0,
      @NonNull TextView markWrongQuestionTvSubject1,
      @NonNull TextView markWrongQuestionTvSubject2,
      @NonNull TextView markWrongQuestionTvSubject3) {
    // Plain field stores. The parameter order must match the call at the end of bind: many
    // neighbouring parameters share the type TextView, so a swapped pair would still compile but
    // bind the wrong views.
    this.rootView = rootView;
    this.addQuestionIvCloseNotice = addQuestionIvCloseNotice;
    this.addQuestionScMontage = addQuestionScMontage;
    this.addQuestionToolbarIvBack = addQuestionToolbarIvBack;
    this.addQuestionToolbarIvBack2 = addQuestionToolbarIvBack2;
    this.addQuestionToolbarTvQuestionCount = addQuestionToolbarTvQuestionCount;
    this.addQuestionToolbarTvQuestionIndex = addQuestionToolbarTvQuestionIndex;
    this.addQuestionToolbarTvTitle = addQuestionToolbarTvTitle;
    this.addQuestionTvAddNewQuestion = addQuestionTvAddNewQuestion;
    this.addQuestionTvCommit = addQuestionTvCommit;
    this.addQuestionTvMontageCancel = addQuestionTvMontageCancel;
    this.addQuestionTvMontageCommit = addQuestionTvMontageCommit;
    this.addQuestionTvMontageExample = addQuestionTvMontageExample;
    this.addQuestionTvNotice = addQuestionTvNotice;
    this.addQuestionTvShowMatchPhoto = addQuestionTvShowMatchPhoto;
    this.addQuestionTvShowOptPhoto = addQuestionTvShowOptPhoto;
    this.addQuestionTvShowOriginalPhoto = addQuestionTvShowOriginalPhoto;
    this.addQuestionTvTakePhoto = addQuestionTvTakePhoto;
    this.addQuestionTvToWrongQuestionPage = addQuestionTvToWrongQuestionPage;
    this.addQuestionVBottom = addQuestionVBottom;
    this.addQuestionVDefault = addQuestionVDefault;
    this.addQuestionVDivider = addQuestionVDivider;
    this.addQuestionVHomeworkRelateInfo = addQuestionVHomeworkRelateInfo;
    this.addQuestionVMontage = addQuestionVMontage;
    this.addQuestionVMontageRoot = addQuestionVMontageRoot;
    this.addQuestionVNotice = addQuestionVNotice;
    this.addQuestionVNoticeWhenUpdate = addQuestionVNoticeWhenUpdate;
    this.addQuestionVRoot = addQuestionVRoot;
    this.addQuestionVRoot2 = addQuestionVRoot2;
    this.addQuestionVScanningAnimation = addQuestionVScanningAnimation;
    this.addQuestionVScanningAnimationIv = addQuestionVScanningAnimationIv;
    this.addQuestionVScanningAnimationLav = addQuestionVScanningAnimationLav;
    this.addQuestionVScanningAnimationV = addQuestionVScanningAnimationV;
    this.addQuestionVShowPhotoType = addQuestionVShowPhotoType;
    this.addQuestionVStartMark = addQuestionVStartMark;
    this.addQuestionVStartMark2 = addQuestionVStartMark2;
    this.addQuestionVp = addQuestionVp;
    this.homeworkPreviewTvChooseStudent = homeworkPreviewTvChooseStudent;
    this.main = main;
    this.markWrongQuestionTvStudentInfo = markWrongQuestionTvStudentInfo;
    this.markWrongQuestionTvSubject0 = markWrongQuestionTvSubject0;
    this.markWrongQuestionTvSubject1 = markWrongQuestionTvSubject1;
    this.markWrongQuestionTvSubject2 = markWrongQuestionTvSubject2;
    this.markWrongQuestionTvSubject3 = markWrongQuestionTvSubject3;
  }

  /**
   * Returns the FrameLayout passed to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater has no
   * ViewGroup from which to build layout params for the root, so the root's layout_ attributes are
   * not applied at inflation time.
   */
  @NonNull
  public static ActivityO5wangAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced directly. With
   * a null parent and false, this behaves like the one-argument overload.
   */
  @NonNull
  public static ActivityO5wangAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from the parent's
    // type, but attaching is always false here. Attaching is done on the next lines, so bind
    // always receives the inflated root rather than the parent that the inflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.activity_o5wang_add_question, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, after inflation has finished.
      parent.addView(root);
    }
    // If a view is missing, bind throws. When attachToParent was true, the root has already been
    // added to parent by that point.
    return bind(root);
  }

  /**
   * Expects rootView to be the FrameLayout root of this layout; nothing is inflated here. It runs
   * 42 id lookups plus one cast of the root itself, all inside the labeled block.
   */
  @NonNull
  public static ActivityO5wangAddQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labeled block lets any failed lookup leave with a single break. Control then falls to
    // the code after the block, with id still holding the resource that was not found; only a
    // complete pass returns from inside the block.
    missingId: {
      id = R.id.add_question_iv_close_notice;
      // findChildViewById returns null when no view with this id exists under rootView. The result
      // is cast to the declared variable type, so a view of an unrelated class under this id
      // throws ClassCastException instead of reaching the missing-id report.
      ImageView addQuestionIvCloseNotice = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionIvCloseNotice == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are absent, only the first in this
      // sequence is named in the exception. For example, if both add_question_iv_close_notice and
      // add_question_sc_montage are missing, only the former is reported.
      id = R.id.add_question_sc_montage;
      SwitchCompat addQuestionScMontage = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionScMontage == null) {
        break missingId;
      }

      id = R.id.add_question_toolbar_iv_back;
      ImageView addQuestionToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.add_question_toolbar_iv_back2;
      ImageView addQuestionToolbarIvBack2 = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionToolbarIvBack2 == null) {
        break missingId;
      }

      id = R.id.add_question_toolbar_tv_question_count;
      TextView addQuestionToolbarTvQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionToolbarTvQuestionCount == null) {
        break missingId;
      }

      id = R.id.add_question_toolbar_tv_question_index;
      TextView addQuestionToolbarTvQuestionIndex = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionToolbarTvQuestionIndex == null) {
        break missingId;
      }

      id = R.id.add_question_toolbar_tv_title;
      TextView addQuestionToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.add_question_tv_add_new_question;
      TextView addQuestionTvAddNewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionTvAddNewQuestion == null) {
        break missingId;
      }

      id = R.id.add_question_tv_commit;
      TextView addQuestionTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionTvCommit == null) {
        break missingId;
      }

      id = R.id.add_question_tv_montage_cancel;
      TextView addQuestionTvMontageCancel = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionTvMontageCancel == null) {
        break missingId;
      }

      id = R.id.add_question_tv_montage_commit;
      TextView addQuestionTvMontageCommit = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionTvMontageCommit == null) {
        break missingId;
      }

      id = R.id.add_question_tv_montage_example;
      LinearLayout addQuestionTvMontageExample = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionTvMontageExample == null) {
        break missingId;
      }

      id = R.id.add_question_tv_notice;
      TextView addQuestionTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionTvNotice == null) {
        break missingId;
      }

      id = R.id.add_question_tv_show_match_photo;
      TextView addQuestionTvShowMatchPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionTvShowMatchPhoto == null) {
        break missingId;
      }

      id = R.id.add_question_tv_show_opt_photo;
      TextView addQuestionTvShowOptPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionTvShowOptPhoto == null) {
        break missingId;
      }

      id = R.id.add_question_tv_show_original_photo;
      TextView addQuestionTvShowOriginalPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionTvShowOriginalPhoto == null) {
        break missingId;
      }

      id = R.id.add_question_tv_take_photo;
      TextView addQuestionTvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionTvTakePhoto == null) {
        break missingId;
      }

      id = R.id.add_question_tv_to_wrong_question_page;
      TextView addQuestionTvToWrongQuestionPage = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionTvToWrongQuestionPage == null) {
        break missingId;
      }

      id = R.id.add_question_v_bottom;
      FrameLayout addQuestionVBottom = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVBottom == null) {
        break missingId;
      }

      id = R.id.add_question_v_default;
      LinearLayout addQuestionVDefault = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVDefault == null) {
        break missingId;
      }

      // The declared type View accepts any view, so this lookup can fail only by returning null.
      id = R.id.add_question_v_divider;
      View addQuestionVDivider = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVDivider == null) {
        break missingId;
      }

      id = R.id.add_question_v_homework_relate_info;
      LinearLayout addQuestionVHomeworkRelateInfo = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVHomeworkRelateInfo == null) {
        break missingId;
      }

      id = R.id.add_question_v_montage;
      LinearLayout addQuestionVMontage = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVMontage == null) {
        break missingId;
      }

      id = R.id.add_question_v_montage_root;
      FrameLayout addQuestionVMontageRoot = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVMontageRoot == null) {
        break missingId;
      }

      id = R.id.add_question_v_notice;
      FrameLayout addQuestionVNotice = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVNotice == null) {
        break missingId;
      }

      id = R.id.add_question_v_notice_when_update;
      LinearLayout addQuestionVNoticeWhenUpdate = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVNoticeWhenUpdate == null) {
        break missingId;
      }

      id = R.id.add_question_v_root;
      LinearLayout addQuestionVRoot = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVRoot == null) {
        break missingId;
      }

      id = R.id.add_question_v_root2;
      LinearLayout addQuestionVRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVRoot2 == null) {
        break missingId;
      }

      id = R.id.add_question_v_scanning_animation;
      FrameLayout addQuestionVScanningAnimation = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVScanningAnimation == null) {
        break missingId;
      }

      id = R.id.add_question_v_scanning_animation_iv;
      ImageView addQuestionVScanningAnimationIv = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVScanningAnimationIv == null) {
        break missingId;
      }

      id = R.id.add_question_v_scanning_animation_lav;
      LottieAnimationView addQuestionVScanningAnimationLav = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVScanningAnimationLav == null) {
        break missingId;
      }

      id = R.id.add_question_v_scanning_animation_v;
      FrameLayout addQuestionVScanningAnimationV = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVScanningAnimationV == null) {
        break missingId;
      }

      id = R.id.add_question_v_show_photo_type;
      LinearLayout addQuestionVShowPhotoType = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVShowPhotoType == null) {
        break missingId;
      }

      id = R.id.add_question_v_start_mark;
      LinearLayout addQuestionVStartMark = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVStartMark == null) {
        break missingId;
      }

      id = R.id.add_question_v_start_mark2;
      LinearLayout addQuestionVStartMark2 = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVStartMark2 == null) {
        break missingId;
      }

      id = R.id.add_question_vp;
      SafelyViewPager addQuestionVp = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionVp == null) {
        break missingId;
      }

      // Lookups follow the field declaration order, which puts the root between this entry and the
      // mark_wrong_question entries.
      id = R.id.homework_preview_tv_choose_student;
      TextView homeworkPreviewTvChooseStudent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewTvChooseStudent == null) {
        break missingId;
      }

      // The root is taken as-is rather than searched for, so there is no null check and id is not
      // updated. If rootView is not a FrameLayout, this cast throws ClassCastException after all
      // the preceding lookups have already succeeded.
      FrameLayout main = (FrameLayout) rootView;

      // Lookups resume after the root cast. A missing id from here on is still reported correctly,
      // because id is reassigned before each search.
      id = R.id.mark_wrong_question_tv_student_info;
      TextView markWrongQuestionTvStudentInfo = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvStudentInfo == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_subject0;
      TextView markWrongQuestionTvSubject0 = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvSubject0 == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_subject1;
      TextView markWrongQuestionTvSubject1 = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvSubject1 == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_subject2;
      TextView markWrongQuestionTvSubject2 = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvSubject2 == null) {
        break missingId;
      }

      // Last lookup. Passing it means every referenced view exists with a compatible type.
      id = R.id.mark_wrong_question_tv_subject3;
      TextView markWrongQuestionTvSubject3 = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvSubject3 == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. This cast repeats the one
      // assigned to main and cannot fail here, because that earlier cast already succeeded.
      return new ActivityO5wangAddQuestionBinding((FrameLayout) rootView, addQuestionIvCloseNotice,
          addQuestionScMontage, addQuestionToolbarIvBack, addQuestionToolbarIvBack2,
          addQuestionToolbarTvQuestionCount, addQuestionToolbarTvQuestionIndex,
          addQuestionToolbarTvTitle, addQuestionTvAddNewQuestion, addQuestionTvCommit,
          addQuestionTvMontageCancel, addQuestionTvMontageCommit, addQuestionTvMontageExample,
          addQuestionTvNotice, addQuestionTvShowMatchPhoto, addQuestionTvShowOptPhoto,
          addQuestionTvShowOriginalPhoto, addQuestionTvTakePhoto, addQuestionTvToWrongQuestionPage,
          addQuestionVBottom, addQuestionVDefault, addQuestionVDivider, addQuestionVHomeworkRelateInfo,
          addQuestionVMontage, addQuestionVMontageRoot, addQuestionVNotice, addQuestionVNoticeWhenUpdate,
          addQuestionVRoot, addQuestionVRoot2, addQuestionVScanningAnimation,
          addQuestionVScanningAnimationIv, addQuestionVScanningAnimationLav,
          addQuestionVScanningAnimationV, addQuestionVShowPhotoType, addQuestionVStartMark,
          addQuestionVStartMark2, addQuestionVp, homeworkPreviewTvChooseStudent, main,
          markWrongQuestionTvStudentInfo, markWrongQuestionTvSubject0, markWrongQuestionTvSubject1,
          markWrongQuestionTvSubject2, markWrongQuestionTvSubject3);
    }
    // Reached only through a break. getResourceName turns the failed id into a full resource name
    // of the form package:type/entry, ending in id/add_question_tv_commit if that lookup had been
    // the one to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates through inflate to the caller with no
    // declaration, and no partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
