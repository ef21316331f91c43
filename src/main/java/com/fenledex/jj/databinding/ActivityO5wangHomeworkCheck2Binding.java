/*
 * Binds the views of the activity_o5wang_homework_check2 layout to typed final fields, so callers
 * reach each view without their own findViewById calls and casts. A caller either inflates the
 * layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind looks up 83 views by resource id in a fixed order. It stops
 * at the first one it cannot find and throws a NullPointerException naming that id, and it calls
 * the private constructor only when every lookup succeeds. The root must be a LinearLayout and is
 * stored twice: as the private root returned by getRoot and as the public main field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jj.o5wang.add_question.widget.HomeworkCheckView;
import com.jj.o5wang.add_question.widget.HorizontalSwipeWebView;
import com.jj.o5wang.add_question.widget.SlideUnlockView2;
import com.jj.o5wang.add_question.widget.WrapLinearLayout;
import com.jj.o5wang.bookinfo.widget.NestedWebView;
import com.jj.o5wang.bookinfo.widget.SafelyViewPager;
import com.jj.o5wang.clazz.widget.LazyViewPager;
import com.jj.o5wang.common.ErrorLayout;
import com.fenledex.jj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding, whose contract is getRoot. Instances come only from bind, because the
 * constructor is private, so every instance has passed all 83 lookups. All fields are final and
 * set once, so a binding never switches to a different view later. Reflecting a new inflation
 * needs a new binding.
 */
public final class ActivityO5wangHomeworkCheck2Binding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout. It is private and exposed only through getRoot,
   * and it is the same object as main.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is non-null once constructed. bind throws before the
   * constructor runs if the R.id.add_question_v_notice_when_update lookup returns null, so callers
   * need no null checks on these fields.
   */
  @NonNull
  public final LinearLayout addQuestionVNoticeWhenUpdate;

  @NonNull
  public final LinearLayout bottomSheetHandle;

  /**
   * Typed as MagicIndicator from the net.lucode.hackware library. The field name mirrors its
   * resource id, homework_analysis_mi_answer_detail_indictor, spelling included, so searching for
   * the id finds this field.
   */
  @NonNull
  public final MagicIndicator homeworkAnalysisMiAnswerDetailIndictor;

  @NonNull
  public final LinearLayout homeworkAnalysisVAnswerDetail;

  /**
   * A LazyViewPager found by id only. bind attaches no adapter or listener to it, so any paging
   * setup happens in the caller after binding.
   */
  @NonNull
  public final LazyViewPager homeworkAnalysisVpAnswerDetail;

  /**
   * This and the next three fields come from separate ids sharing the
   * homework_che_v_scanning_animation prefix. Each is its own lookup, so the layout must provide
   * all four, or bind fails on the first one missing.
   */
  @NonNull
  public final FrameLayout homeworkCheVScanningAnimation;

  @NonNull
  public final ImageView homeworkCheVScanningAnimationIv;

  /**
   * The layout entry for this id must be a LottieAnimationView or a subclass. bind assigns the
   * lookup result to a variable of this type, so a mismatch fails there with ClassCastException
   * instead of the missing-view NullPointerException.
   */
  @NonNull
  public final LottieAnimationView homeworkCheVScanningAnimationLav;

  @NonNull
  public final FrameLayout homeworkCheVScanningAnimationV;

  /**
   * Declared as a TextView even though its name carries Iv. Code that treats it as an ImageView
   * will not compile, so go by this type, not the name.
   */
  @NonNull
  public final TextView homeworkCheck2IvCommit;

  @NonNull
  public final ImageView homeworkCheck2IvDoodle;

  @NonNull
  public final ImageView homeworkCheck2IvRight;

  @NonNull
  public final ImageView homeworkCheck2IvWrong;

  @NonNull
  public final ImageView homeworkCheck2PigaiActionSwitch;

  @NonNull
  public final LinearLayout homeworkCheck2PigaiVActionSwitch;

  /**
   * A plain View, so only View methods are available on it without a cast. Its lookup can fail
   * only through absence, never through type.
   */
  @NonNull
  public final View homeworkCheck2VDivider;

  @NonNull
  public final FrameLayout homeworkCheck2VDoodle;

  @NonNull
  public final LinearLayout homeworkCheck2VFinished;

  @NonNull
  public final LinearLayout homeworkCheck2VFinished2;

  @NonNull
  public final LinearLayout homeworkCheck2VPigaiActions;

  @NonNull
  public final FrameLayout homeworkCheck2VRight;

  @NonNull
  public final FrameLayout homeworkCheck2VWrong;

  @NonNull
  public final ImageView homeworkCheckIvAddQuestion;

  @NonNull
  public final ImageView homeworkCheckIvAddQuestion2;

  @NonNull
  public final ImageView homeworkCheckIvCloseNotice;

  @NonNull
  public final ImageView homeworkCheckIvGoodHomework;

  /**
   * Typed as the custom HomeworkCheckView. bind only finds it and does not configure it, so any
   * setup is left to the caller.
   */
  @NonNull
  public final HomeworkCheckView homeworkCheckIvSnap;

  @NonNull
  public final ImageView homeworkCheckToolbarIvBack;

  /**
   * This field and the next are bound from distinct ids ending in 1 and 2. Each view carries one
   * id, so they are always two separate SlideUnlockView2 instances, never one view referenced
   * twice.
   */
  @NonNull
  public final SlideUnlockView2 homeworkCheckToolbarSuv1;

  @NonNull
  public final SlideUnlockView2 homeworkCheckToolbarSuv2;

  @NonNull
  public final TextView homeworkCheckToolbarTvQuestionCount;

  @NonNull
  public final TextView homeworkCheckToolbarTvQuestionIndex;

  @NonNull
  public final TextView homeworkCheckToolbarTvTitle;

  @NonNull
  public final LinearLayout homeworkCheckToolbarVAnswer1;

  @NonNull
  public final LinearLayout homeworkCheckToolbarVAnswer2;

  @NonNull
  public final LinearLayout homeworkCheckToolbarVCheck1;

  @NonNull
  public final LinearLayout homeworkCheckToolbarVCheck2;

  @NonNull
  public final TextView homeworkCheckTvAddQuestion2;

  @NonNull
  public final TextView homeworkCheckTvCorrectCount;

  /**
   * Named Tv but typed LinearLayout, and the same holds for homeworkCheckTvShare. Neither field
   * offers setText; text inside them has to be reached through their children.
   */
  @NonNull
  public final LinearLayout homeworkCheckTvDelete;

  @NonNull
  public final TextView homeworkCheckTvHomeworkCheckContinue;

  @NonNull
  public final TextView homeworkCheckTvHomeworkCheckContinue2;

  @NonNull
  public final TextView homeworkCheckTvHomeworkRecheck;

  @NonNull
  public final TextView homeworkCheckTvIncorrectCount;

  @NonNull
  public final LinearLayout homeworkCheckTvShare;

  @NonNull
  public final LinearLayout homeworkCheckVAddCommit;

  @NonNull
  public final LinearLayout homeworkCheckVAddQuestion;

  @NonNull
  public final LinearLayout homeworkCheckVAddQuestion2;

  @NonNull
  public final FrameLayout homeworkCheckVAddedWrongQuestionNotice;

  @NonNull
  public final TextView homeworkCheckVAddedWrongQuestionNoticeTvDetail;

  @NonNull
  public final FrameLayout homeworkCheckVAnswer;

  /**
   * A custom ErrorLayout bound by id only. Its state after bind is whatever the layout inflation
   * gave it.
   */
  @NonNull
  public final ErrorLayout homeworkCheckVAnswerEl;

  /**
   * A ProgressBar taken as the layout declares it. bind does not change its visibility or
   * progress.
   */
  @NonNull
  public final ProgressBar homeworkCheckVAnswerPbLoading;

  @NonNull
  public final FrameLayout homeworkCheckVAnswerRoot;

  @NonNull
  public final FrameLayout homeworkCheckVAnswerVState12;

  /**
   * A HorizontalSwipeWebView bound by id. bind loads no content into it, so it shows nothing until
   * the caller loads something.
   */
  @NonNull
  public final HorizontalSwipeWebView homeworkCheckVAnswerVState12Webview;

  @NonNull
  public final FrameLayout homeworkCheckVAnswerVState12WebviewParent;

  @NonNull
  public final LinearLayout homeworkCheckVAnswerVState3;

  @NonNull
  public final LinearLayout homeworkCheckVAnswerVUploadContent;

  @NonNull
  public final TextView homeworkCheckVAnswerVUploadContentTvTakePhoto;

  @NonNull
  public final TextView homeworkCheckVAnswerVUploadContentTvUploadPdf;

  @NonNull
  public final FrameLayout homeworkCheckVBottomFunc;

  @NonNull
  public final LinearLayout homeworkCheckVCheckRoot;

  @NonNull
  public final LinearLayout homeworkCheckVDefault;

  @NonNull
  public final ImageView homeworkCheckVDefaultIvFunctionDelete;

  @NonNull
  public final ImageView homeworkCheckVDefaultIvFunctionRedo;

  @NonNull
  public final ImageView homeworkCheckVDefaultIvFunctionUndo;

  @NonNull
  public final LinearLayout homeworkCheckVDefaultVDoodleFunction;

  @NonNull
  public final FrameLayout homeworkCheckVNotice;

  /**
   * A custom WrapLinearLayout. Its id must resolve to that class or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final WrapLinearLayout homeworkCheckVQuestionDetail;

  @NonNull
  public final FrameLayout homeworkCheckVQuestionDetailFlQuestion;

  @NonNull
  public final MagicIndicator homeworkCheckVQuestionDetailIndicator;

  @NonNull
  public final ImageView homeworkCheckVQuestionDetailIvQuestion;

  @NonNull
  public final View homeworkCheckVQuestionDetailLayer;

  @NonNull
  public final FrameLayout homeworkCheckVQuestionDetailLoading;

  /**
   * The only CoordinatorLayout here. It is found by id like the rest, not taken from the root,
   * because the root is a LinearLayout.
   */
  @NonNull
  public final CoordinatorLayout homeworkCheckVQuestionDetailRoot;

  @NonNull
  public final FrameLayout homeworkCheckVQuestionDetailVQuestion;

  /**
   * A NestedWebView bound by id, separate from the HorizontalSwipeWebView above. The two fields
   * come from different ids, so they are different views.
   */
  @NonNull
  public final NestedWebView homeworkCheckVQuestionDetailWebview;

  @NonNull
  public final FrameLayout homeworkCheckVSnap;

  /**
   * A SafelyViewPager bound by id. As with the other pagers here, bind sets no adapter on it.
   */
  @NonNull
  public final SafelyViewPager homeworkCheckVp;

  /**
   * Its id has a different prefix from most fields here, yet it is still searched for under this
   * layout's root. The view must therefore exist in this tree, or bind fails.
   */
  @NonNull
  public final View homeworkRecord3VBottomLayer;

  /**
   * This field and the next also carry a different id prefix. Both are still required, and bind
   * throws if either is absent from this root.
   */
  @NonNull
  public final ProgressBar itemVpHomeworkRecord4VState3PbProcess;

  @NonNull
  public final TextView itemVpHomeworkRecord4VState3TvStatus;

  /**
   * The same object as rootView and getRoot(). bind gets it by casting the root instead of looking
   * it up, because the child lookup never matches the root view itself.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself does no checks. The parameter order must match the argument list at the end
   * of bind exactly. Many neighbouring parameters share a type, so swapping two same-typed
   * arguments there would compile and bind fields to the wrong views without any error.
   */
  private ActivityO5wangHomeworkCheck2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addQuestionVNoticeWhenUpdate, @NonNull LinearLayout bottomSheetHandle,
      @NonNull MagicIndicator homeworkAnalysisMiAnswerDetailIndictor,
      @NonNull LinearLayout homeworkAnalysisVAnswerDetail,
      @NonNull LazyViewPager homeworkAnalysisVpAnswerDetail,
      @NonNull FrameLayout homeworkCheVScanningAnimation, @NonNull ImageView homeworkCheVScanningAnimationIv,
      @NonNull LottieAnimationView homeworkCheVScanningAnimationLav,
      @NonNull FrameLayout homeworkCheVScanningAnimationV, @NonNull TextView homeworkCheck2IvCommit,
      @NonNull ImageView homeworkCheck2IvDoodle, @NonNull ImageView homeworkCheck2IvRight,
      @NonNull ImageView homeworkCheck2IvWrong, @NonNull ImageView homeworkCheck2PigaiActionSwitch,
      @NonNull LinearLayout homeworkCheck2PigaiVActionSwitch, @NonNull View homeworkCheck2VDivider,
      @NonNull FrameLayout homeworkCheck2VDoodle, @NonNull LinearLayout homeworkCheck2VFinished,
      @NonNull LinearLayout homeworkCheck2VFinished2, @NonNull LinearLayout homeworkCheck2VPigaiActions,
      @NonNull FrameLayout homeworkCheck2VRight, @NonNull FrameLayout homeworkCheck2VWrong,
      @NonNull ImageView homeworkCheckIvAddQuestion, @NonNull ImageView homeworkCheckIvAddQuestion2,
      @NonNull ImageView homeworkCheckIvCloseNotice, @NonNull ImageView homeworkCheckIvGoodHomework,
      @NonNull HomeworkCheckView homeworkCheckIvSnap, @NonNull ImageView homeworkCheckToolbarIvBack,
      @NonNull SlideUnlockView2 homeworkCheckToolbarSuv1,
      @NonNull SlideUnlockView2 homeworkCheckToolbarSuv2,
      @NonNull TextView homeworkCheckToolbarTvQuestionCount,
      @NonNull TextView homeworkCheckToolbarTvQuestionIndex,
      @NonNull TextView homeworkCheckToolbarTvTitle,
      @NonNull LinearLayout homeworkCheckToolbarVAnswer1,
      @NonNull LinearLayout homeworkCheckToolbarVAnswer2,
      @NonNull LinearLayout homeworkCheckToolbarVCheck1,
      @NonNull LinearLayout homeworkCheckToolbarVCheck2,
      @NonNull TextView homeworkCheckTvAddQuestion2,
      @NonNull TextView homeworkCheckTvCorrectCount, @NonNull LinearLayout homeworkCheckTvDelete,
      @NonNull TextView homeworkCheckTvHomeworkCheckContinue,
      @NonNull TextView homeworkCheckTvHomeworkCheckContinue2,
      @NonNull TextView homeworkCheckTvHomeworkRecheck,
      @NonNull TextView homeworkCheckTvIncorrectCount, @NonNull LinearLayout homeworkCheckTvShare,
      @NonNull LinearLayout homeworkCheckVAddCommit,
      @NonNull LinearLayout homeworkCheckVAddQuestion,
      @NonNull LinearLayout homeworkCheckVAddQuestion2,
      @NonNull FrameLayout homeworkCheckVAddedWrongQuestionNotice,
      @NonNull TextView homeworkCheckVAddedWrongQuestionNoticeTvDetail,
      @NonNull FrameLayout homeworkCheckVAnswer, @NonNull ErrorLayout homeworkCheckVAnswerEl,
      @NonNull ProgressBar homeworkCheckVAnswerPbLoading,
      @NonNull FrameLayout homeworkCheckVAnswerRoot,
      @NonNull FrameLayout homeworkCheckVAnswerVState12,
      @NonNull HorizontalSwipeWebView homeworkCheckVAnswerVState12Webview,
      @NonNull FrameLayout homeworkCheckVAnswerVState12WebviewParent,
      @NonNull LinearLayout homeworkCheckVAnswerVState3,
      @NonNull LinearLayout homeworkCheckVAnswerVUploadContent,
      @NonNull TextView homeworkCheckVAnswerVUploadContentTvTakePhoto,
      @NonNull TextView homeworkCheckVAnswerVUploadContentTvUploadPdf,
      @NonNull FrameLayout homeworkCheckVBottomFunc, @NonNull LinearLayout homeworkCheckVCheckRoot,
      @NonNull LinearLayout homeworkCheckVDefault,
      @NonNull ImageView homeworkCheckVDefaultIvFunctionDelete,
      @NonNull ImageView homeworkCheckVDefaultIvFunctionRedo,
      @NonNull ImageView homeworkCheckVDefaultIvFunctionUndo,
      @NonNull LinearLayout homeworkCheckVDefaultVDoodleFunction,
      @NonNull FrameLayout homeworkCheckVNotice, @NonNull WrapLinearLayout homeworkCheckVQuestionDetail,
      @NonNull FrameLayout homeworkCheckVQuestionDetailFlQuestion,
      @NonNull MagicIndicator homeworkCheckVQuestionDetailIndicator,
      @NonNull ImageView homeworkCheckVQuestionDetailIvQuestion,
      @NonNull View homeworkCheckVQuestionDetailLayer,
      @NonNull FrameLayout homeworkCheckVQuestionDetailLoading,
      @NonNull CoordinatorLayout homeworkCheckVQuestionDetailRoot,
      @NonNull FrameLayout homeworkCheckVQuestionDetailVQuestion,
      @NonNull NestedWebView homeworkCheckVQuestionDetailWebview,
      @NonNull FrameLayout homeworkCheckVSnap, @NonNull SafelyViewPager homeworkCheckVp,
      @NonNull View homeworkRecord3VBottomLayer,
      @NonNull ProgressBar itemVpHomeworkRecord4VState3PbProcess,
      @NonNull TextView itemVpHomeworkRecord4VState3TvStatus, @NonNull LinearLayout main) {
    // Kept private for getRoot, while main, assigned last, receives the same reference.
    this.rootView = rootView;
    // Each field keeps the reference it was given. A binding therefore keeps its whole view tree
    // reachable for as long as the binding itself is referenced.
    this.addQuestionVNoticeWhenUpdate = addQuestionVNoticeWhenUpdate;
    this.bottomSheetHandle = bottomSheetHandle;
    this.homeworkAnalysisMiAnswerDetailIndictor = homeworkAnalysisMiAnswerDetailIndictor;
    this.homeworkAnalysisVAnswerDetail = homeworkAnalysisVAnswerDetail;
    this.homeworkAnalysisVpAnswerDetail = homeworkAnalysisVpAnswerDetail;
    this.homeworkCheVScanningAnimation = homeworkCheVScanningAnimation;
    this.homeworkCheVScanningAnimationIv = homeworkCheVScanningAnimationIv;
    this.homeworkCheVScanningAnimationLav = homeworkCheVScanningAnimationLav;
    this.homeworkCheVScanningAnimationV = homeworkCheVScanningAnimationV;
    this.homeworkCheck2IvCommit = homeworkCheck2IvCommit;
    this.homeworkCheck2IvDoodle = homeworkCheck2IvDoodle;
    this.homeworkCheck2IvRight = homeworkCheck2IvRight;
    this.homeworkCheck2IvWrong = homeworkCheck2IvWrong;
    this.homeworkCheck2PigaiActionSwitch = homeworkCheck2PigaiActionSwitch;
    this.homeworkCheck2PigaiVActionSwitch = homeworkCheck2PigaiVActionSwitch;
    this.homeworkCheck2VDivider = homeworkCheck2VDivider;
    this.homeworkCheck2VDoodle = homeworkCheck2VDoodle;
    this.homeworkCheck2VFinished = homeworkCheck2VFinished;
    this.homeworkCheck2VFinished2 = homeworkCheck2VFinished2;
    this.homeworkCheck2VPigaiActions = homeworkCheck2VPigaiActions;
    this.homeworkCheck2VRight = homeworkCheck2VRight;
    this.homeworkCheck2VWrong = homeworkCheck2VWrong;
    this.homeworkCheckIvAddQuestion = homeworkCheckIvAddQuestion;
    this.homeworkCheckIvAddQuestion2 = homeworkCheckIvAddQuestion2;
    this.homeworkCheckIvCloseNotice = homeworkCheckIvCloseNotice;
    this.homeworkCheckIvGoodHomework = homeworkCheckIvGoodHomework;
    this.homeworkCheckIvSnap = homeworkCheckIvSnap;
    this.homeworkCheckToolbarIvBack = homeworkCheckToolbarIvBack;
    this.homeworkCheckToolbarSuv1 = homeworkCheckToolbarSuv1;
    this.homeworkCheckToolbarSuv2 = homeworkCheckToolbarSuv2;
    this.homeworkCheckToolbarTvQuestionCount = homeworkCheckToolbarTvQuestionCount;
    this.homeworkCheckToolbarTvQuestionIndex = homeworkCheckToolbarTvQuestionIndex;
    this.homeworkCheckToolbarTvTitle = homeworkCheckToolbarTvTitle;
    this.homeworkCheckToolbarVAnswer1 = homeworkCheckToolbarVAnswer1;
    this.homeworkCheckToolbarVAnswer2 = homeworkCheckToolbarVAnswer2;
    this.homeworkCheckToolbarVCheck1 = homeworkCheckToolbarVCheck1;
    this.homeworkCheckToolbarVCheck2 = homeworkCheckToolbarVCheck2;
    this.homeworkCheckTvAddQuestion2 = homeworkCheckTvAddQuestion2;
    this.homeworkCheckTvCorrectCount = homeworkCheckTvCorrectCount;
    this.homeworkCheckTvDelete = homeworkCheckTvDelete;
    this.homeworkCheckTvHomeworkCheckContinue = homeworkCheckTvHomeworkCheckContinue;
    this.homeworkCheckTvHomeworkCheckContinue2 = homeworkCheckTvHomeworkCheckContinue2;
    this.homeworkCheckTvHomeworkRecheck = homeworkCheckTvHomeworkRecheck;
    this.homeworkCheckTvIncorrectCount = homeworkCheckTvIncorrectCount;
    this.homeworkCheckTvShare = homeworkCheckTvShare;
    this.homeworkCheckVAddCommit = homeworkCheckVAddCommit;
    this.homeworkCheckVAddQuestion = homeworkCheckVAddQuestion;
    this.homeworkCheckVAddQuestion2 = homeworkCheckVAddQuestion2;
    this.homeworkCheckVAddedWrongQuestionNotice = homeworkCheckVAddedWrongQuestionNotice;
    this.homeworkCheckVAddedWrongQuestionNoticeTvDetail = homeworkCheckVAddedWrongQuestionNoticeTvDetail;
    this.homeworkCheckVAnswer = homeworkCheckVAnswer;
    this.homeworkCheckVAnswerEl = homeworkCheckVAnswerEl;
    this.homeworkCheckVAnswerPbLoading = homeworkCheckVAnswerPbLoading;
    this.homeworkCheckVAnswerRoot = homeworkCheckVAnswerRoot;
    this.homeworkCheckVAnswerVState12 = homeworkCheckVAnswerVState12;
    this.homeworkCheckVAnswerVState12Webview = homeworkCheckVAnswerVState12Webview;
    this.homeworkCheckVAnswerVState12WebviewParent = homeworkCheckVAnswerVState12WebviewParent;
    this.homeworkCheckVAnswerVState3 = homeworkCheckVAnswerVState3;
    this.homeworkCheckVAnswerVUploadContent = homeworkCheckVAnswerVUploadContent;
    this.homeworkCheckVAnswerVUploadContentTvTakePhoto = homeworkCheckVAnswerVUploadContentTvTakePhoto;
    this.homeworkCheckVAnswerVUploadContentTvUploadPdf = homeworkCheckVAnswerVUploadContentTvUploadPdf;
    this.homeworkCheckVBottomFunc = homeworkCheckVBottomFunc;
    this.homeworkCheckVCheckRoot = homeworkCheckVCheckRoot;
    this.homeworkCheckVDefault = homeworkCheckVDefault;
    this.homeworkCheckVDefaultIvFunctionDelete = homeworkCheckVDefaultIvFunctionDelete;
    this.homeworkCheckVDefaultIvFunctionRedo = homeworkCheckVDefaultIvFunctionRedo;
    this.homeworkCheckVDefaultIvFunctionUndo = homeworkCheckVDefaultIvFunctionUndo;
    this.homeworkCheckVDefaultVDoodleFunction = homeworkCheckVDefaultVDoodleFunction;
    this.homeworkCheckVNotice = homeworkCheckVNotice;
    this.homeworkCheckVQuestionDetail = homeworkCheckVQuestionDetail;
    this.homeworkCheckVQuestionDetailFlQuestion = homeworkCheckVQuestionDetailFlQuestion;
    this.homeworkCheckVQuestionDetailIndicator = homeworkCheckVQuestionDetailIndicator;
    this.homeworkCheckVQuestionDetailIvQuestion = homeworkCheckVQuestionDetailIvQuestion;
    this.homeworkCheckVQuestionDetailLayer = homeworkCheckVQuestionDetailLayer;
    this.homeworkCheckVQuestionDetailLoading = homeworkCheckVQuestionDetailLoading;
    this.homeworkCheckVQuestionDetailRoot = homeworkCheckVQuestionDetailRoot;
    this.homeworkCheckVQuestionDetailVQuestion = homeworkCheckVQuestionDetailVQuestion;
    this.homeworkCheckVQuestionDetailWebview = homeworkCheckVQuestionDetailWebview;
    this.homeworkCheckVSnap = homeworkCheckVSnap;
    this.homeworkCheckVp = homeworkCheckVp;
    this.homeworkRecord3VBottomLayer = homeworkRecord3VBottomLayer;
    this.itemVpHomeworkRecord4VState3PbProcess = itemVpHomeworkRecord4VState3PbProcess;
    this.itemVpHomeworkRecord4VState3TvStatus = itemVpHomeworkRecord4VState3TvStatus;
    // main is assigned last, matching its place as the final parameter and the final argument in
    // bind.
    this.main = main;
  }

  /**
   * Satisfies ViewBinding by returning the root that bind received, the same view held in main.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, by delegating with null and false. With no
   * parent, LayoutInflater does not turn the root's layout_ attributes from the XML into
   * LayoutParams.
   */
  @NonNull
  public static ActivityO5wangHomeworkCheck2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form directly with a null parent and false.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_o5wang_homework_check2, optionally adds it to parent, then binds
   * it. parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityO5wangHomeworkCheck2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. Inflating this way
    // makes inflate return the layout's own top view instead of parent, which is what bind needs.
    // When parent is present, it still supplies the LayoutParams for that view.
    View root = inflater.inflate(R.layout.activity_o5wang_homework_check2, parent, false);
    // Attaching is done by hand after inflation, so that root stays the layout's own top view.
    // addView then uses the LayoutParams set from parent during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. The lookups search from root downward, so attaching first
    // does not change which views are found.
    return bind(root);
  }

  /**
   * Builds a binding over a root that is already inflated. It finds each required view in a fixed
   * order, and at the first lookup that returns null it leaves the labeled block and throws. Views
   * are never partly bound, because the constructor runs only after all 83 lookups succeed. bind
   * neither inflates nor modifies the tree, so calling it again on the same root gives a second
   * binding over the same views.
   */
  @NonNull
  public static ActivityO5wangHomeworkCheck2Binding bind(@NonNull View rootView) {
    // Declared before the block so that the failure path after it can read the id of the lookup
    // that failed. Each step overwrites id just before its own lookup.
    int id;
    // Labeled block: any break missingId jumps past the return to the exception code below. The
    // return at the block's end is therefore its only normal exit; the other ways out are the
    // missing-view exception or a ClassCastException from a mismatched type.
    missingId: {
      // Worked case: suppose this first id is present but R.id.bottom_sheet_handle is not. id is
      // set to the second id, that lookup returns null, the break runs, and the message names
      // bottom_sheet_handle. Ids later in the sequence are never tried.
      id = R.id.add_question_v_notice_when_update;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup. A root that is not a ViewGroup
      // therefore fails here, on this first id, with the missing-view exception.
      LinearLayout addQuestionVNoticeWhenUpdate = ViewBindings.findChildViewById(rootView, id);
      // A null result means the id is absent from this tree. The check must come before id is
      // reassigned, so that the message names the right id.
      if (addQuestionVNoticeWhenUpdate == null) {
        break missingId;
      }

      // If the tree holds two views with this id, the match comes from the earliest child subtree
      // of rootView, searched depth first within it. Later duplicates are never bound.
      id = R.id.bottom_sheet_handle;
      LinearLayout bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.homework_analysis_mi_answer_detail_indictor;
      MagicIndicator homeworkAnalysisMiAnswerDetailIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisMiAnswerDetailIndictor == null) {
        break missingId;
      }

      id = R.id.homework_analysis_v_answer_detail;
      LinearLayout homeworkAnalysisVAnswerDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisVAnswerDetail == null) {
        break missingId;
      }

      id = R.id.homework_analysis_vp_answer_detail;
      LazyViewPager homeworkAnalysisVpAnswerDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisVpAnswerDetail == null) {
        break missingId;
      }

      id = R.id.homework_che_v_scanning_animation;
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

      // The view is bound as a TextView. If the layout declares an unrelated class for this id,
      // the assignment throws ClassCastException, which leaves bind directly instead of going
      // through the missing-view path.
      id = R.id.homework_check2_iv_commit;
      TextView homeworkCheck2IvCommit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheck2IvCommit == null) {
        break missingId;
      }

      id = R.id.homework_check2_iv_doodle;
      ImageView homeworkCheck2IvDoodle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheck2IvDoodle == null) {
        break missingId;
      }

      id = R.id.homework_check2_iv_right;
      ImageView homeworkCheck2IvRight = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheck2IvRight == null) {
        break missingId;
      }

      id = R.id.homework_check2_iv_wrong;
      ImageView homeworkCheck2IvWrong = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheck2IvWrong == null) {
        break missingId;
      }

      id = R.id.homework_check2_pigai_action_switch;
      ImageView homeworkCheck2PigaiActionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheck2PigaiActionSwitch == null) {
        break missingId;
      }

      id = R.id.homework_check2_pigai_v_action_switch;
      LinearLayout homeworkCheck2PigaiVActionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheck2PigaiVActionSwitch == null) {
        break missingId;
      }

      // Any View satisfies this lookup, so this step can fail only when the id is absent.
      id = R.id.homework_check2_v_divider;
      View homeworkCheck2VDivider = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheck2VDivider == null) {
        break missingId;
      }

      id = R.id.homework_check2_v_doodle;
      FrameLayout homeworkCheck2VDoodle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheck2VDoodle == null) {
        break missingId;
      }

      id = R.id.homework_check2_v_finished;
      LinearLayout homeworkCheck2VFinished = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheck2VFinished == null) {
        break missingId;
      }

      id = R.id.homework_check2_v_finished2;
      LinearLayout homeworkCheck2VFinished2 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheck2VFinished2 == null) {
        break missingId;
      }

      id = R.id.homework_check2_v_pigai_actions;
      LinearLayout homeworkCheck2VPigaiActions = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheck2VPigaiActions == null) {
        break missingId;
      }

      id = R.id.homework_check2_v_right;
      FrameLayout homeworkCheck2VRight = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheck2VRight == null) {
        break missingId;
      }

      id = R.id.homework_check2_v_wrong;
      FrameLayout homeworkCheck2VWrong = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheck2VWrong == null) {
        break missingId;
      }

      id = R.id.homework_check_iv_add_question;
      ImageView homeworkCheckIvAddQuestion = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckIvAddQuestion == null) {
        break missingId;
      }

      id = R.id.homework_check_iv_add_question2;
      ImageView homeworkCheckIvAddQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckIvAddQuestion2 == null) {
        break missingId;
      }

      id = R.id.homework_check_iv_close_notice;
      ImageView homeworkCheckIvCloseNotice = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckIvCloseNotice == null) {
        break missingId;
      }

      id = R.id.homework_check_iv_good_homework;
      ImageView homeworkCheckIvGoodHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckIvGoodHomework == null) {
        break missingId;
      }

      // The lookup returns the view as found. HomeworkCheckView gets no extra setup here, just
      // like the platform widgets around it.
      id = R.id.homework_check_iv_snap;
      HomeworkCheckView homeworkCheckIvSnap = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckIvSnap == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_iv_back;
      ImageView homeworkCheckToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_suv1;
      SlideUnlockView2 homeworkCheckToolbarSuv1 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarSuv1 == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_suv2;
      SlideUnlockView2 homeworkCheckToolbarSuv2 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarSuv2 == null) {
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

      id = R.id.homework_check_toolbar_tv_title;
      TextView homeworkCheckToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_v_answer1;
      LinearLayout homeworkCheckToolbarVAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarVAnswer1 == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_v_answer2;
      LinearLayout homeworkCheckToolbarVAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarVAnswer2 == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_v_check1;
      LinearLayout homeworkCheckToolbarVCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarVCheck1 == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_v_check2;
      LinearLayout homeworkCheckToolbarVCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarVCheck2 == null) {
        break missingId;
      }

      id = R.id.homework_check_tv_add_question2;
      TextView homeworkCheckTvAddQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckTvAddQuestion2 == null) {
        break missingId;
      }

      id = R.id.homework_check_tv_correct_count;
      TextView homeworkCheckTvCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckTvCorrectCount == null) {
        break missingId;
      }

      // The id is bound as a LinearLayout despite the Tv in its name. A TextView at this id would
      // fail the assignment with ClassCastException.
      id = R.id.homework_check_tv_delete;
      LinearLayout homeworkCheckTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckTvDelete == null) {
        break missingId;
      }

      id = R.id.homework_check_tv_homework_check_continue;
      TextView homeworkCheckTvHomeworkCheckContinue = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckTvHomeworkCheckContinue == null) {
        break missingId;
      }

      id = R.id.homework_check_tv_homework_check_continue2;
      TextView homeworkCheckTvHomeworkCheckContinue2 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckTvHomeworkCheckContinue2 == null) {
        break missingId;
      }

      id = R.id.homework_check_tv_homework_recheck;
      TextView homeworkCheckTvHomeworkRecheck = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckTvHomeworkRecheck == null) {
        break missingId;
      }

      id = R.id.homework_check_tv_incorrect_count;
      TextView homeworkCheckTvIncorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckTvIncorrectCount == null) {
        break missingId;
      }

      id = R.id.homework_check_tv_share;
      LinearLayout homeworkCheckTvShare = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckTvShare == null) {
        break missingId;
      }

      id = R.id.homework_check_v_add_commit;
      LinearLayout homeworkCheckVAddCommit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAddCommit == null) {
        break missingId;
      }

      id = R.id.homework_check_v_add_question;
      LinearLayout homeworkCheckVAddQuestion = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAddQuestion == null) {
        break missingId;
      }

      id = R.id.homework_check_v_add_question2;
      LinearLayout homeworkCheckVAddQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAddQuestion2 == null) {
        break missingId;
      }

      id = R.id.homework_check_v_added_wrong_question_notice;
      FrameLayout homeworkCheckVAddedWrongQuestionNotice = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAddedWrongQuestionNotice == null) {
        break missingId;
      }

      id = R.id.homework_check_v_added_wrong_question_notice_tv_detail;
      TextView homeworkCheckVAddedWrongQuestionNoticeTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAddedWrongQuestionNoticeTvDetail == null) {
        break missingId;
      }

      id = R.id.homework_check_v_answer;
      FrameLayout homeworkCheckVAnswer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAnswer == null) {
        break missingId;
      }

      id = R.id.homework_check_v_answer_el;
      ErrorLayout homeworkCheckVAnswerEl = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAnswerEl == null) {
        break missingId;
      }

      id = R.id.homework_check_v_answer_pb_loading;
      ProgressBar homeworkCheckVAnswerPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAnswerPbLoading == null) {
        break missingId;
      }

      id = R.id.homework_check_v_answer_root;
      FrameLayout homeworkCheckVAnswerRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAnswerRoot == null) {
        break missingId;
      }

      id = R.id.homework_check_v_answer_v_state12;
      FrameLayout homeworkCheckVAnswerVState12 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAnswerVState12 == null) {
        break missingId;
      }

      // Each of the state12 views, the web view and its parent, is a separate required lookup.
      // Removing any one of them from the layout makes bind throw for that id.
      id = R.id.homework_check_v_answer_v_state12_webview;
      HorizontalSwipeWebView homeworkCheckVAnswerVState12Webview = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAnswerVState12Webview == null) {
        break missingId;
      }

      id = R.id.homework_check_v_answer_v_state12_webview_parent;
      FrameLayout homeworkCheckVAnswerVState12WebviewParent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAnswerVState12WebviewParent == null) {
        break missingId;
      }

      id = R.id.homework_check_v_answer_v_state3;
      LinearLayout homeworkCheckVAnswerVState3 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAnswerVState3 == null) {
        break missingId;
      }

      id = R.id.homework_check_v_answer_v_upload_content;
      LinearLayout homeworkCheckVAnswerVUploadContent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAnswerVUploadContent == null) {
        break missingId;
      }

      id = R.id.homework_check_v_answer_v_upload_content_tv_take_photo;
      TextView homeworkCheckVAnswerVUploadContentTvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAnswerVUploadContentTvTakePhoto == null) {
        break missingId;
      }

      id = R.id.homework_check_v_answer_v_upload_content_tv_upload_pdf;
      TextView homeworkCheckVAnswerVUploadContentTvUploadPdf = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAnswerVUploadContentTvUploadPdf == null) {
        break missingId;
      }

      id = R.id.homework_check_v_bottom_func;
      FrameLayout homeworkCheckVBottomFunc = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVBottomFunc == null) {
        break missingId;
      }

      id = R.id.homework_check_v_check_root;
      LinearLayout homeworkCheckVCheckRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVCheckRoot == null) {
        break missingId;
      }

      id = R.id.homework_check_v_default;
      LinearLayout homeworkCheckVDefault = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVDefault == null) {
        break missingId;
      }

      id = R.id.homework_check_v_default_iv_function_delete;
      ImageView homeworkCheckVDefaultIvFunctionDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVDefaultIvFunctionDelete == null) {
        break missingId;
      }

      id = R.id.homework_check_v_default_iv_function_redo;
      ImageView homeworkCheckVDefaultIvFunctionRedo = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVDefaultIvFunctionRedo == null) {
        break missingId;
      }

      id = R.id.homework_check_v_default_iv_function_undo;
      ImageView homeworkCheckVDefaultIvFunctionUndo = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVDefaultIvFunctionUndo == null) {
        break missingId;
      }

      id = R.id.homework_check_v_default_v_doodle_function;
      LinearLayout homeworkCheckVDefaultVDoodleFunction = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVDefaultVDoodleFunction == null) {
        break missingId;
      }

      id = R.id.homework_check_v_notice;
      FrameLayout homeworkCheckVNotice = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVNotice == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail;
      WrapLinearLayout homeworkCheckVQuestionDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetail == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail_fl_question;
      FrameLayout homeworkCheckVQuestionDetailFlQuestion = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailFlQuestion == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail_indicator;
      MagicIndicator homeworkCheckVQuestionDetailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailIndicator == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail_iv_question;
      ImageView homeworkCheckVQuestionDetailIvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailIvQuestion == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail_layer;
      View homeworkCheckVQuestionDetailLayer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailLayer == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail_loading;
      FrameLayout homeworkCheckVQuestionDetailLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailLoading == null) {
        break missingId;
      }

      // The CoordinatorLayout lookup works like every other; being a ViewGroup with its own
      // children does not change how it is found.
      id = R.id.homework_check_v_question_detail_root;
      CoordinatorLayout homeworkCheckVQuestionDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailRoot == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail_v_question;
      FrameLayout homeworkCheckVQuestionDetailVQuestion = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailVQuestion == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail_webview;
      NestedWebView homeworkCheckVQuestionDetailWebview = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailWebview == null) {
        break missingId;
      }

      id = R.id.homework_check_v_snap;
      FrameLayout homeworkCheckVSnap = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVSnap == null) {
        break missingId;
      }

      id = R.id.homework_check_vp;
      SafelyViewPager homeworkCheckVp = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVp == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_bottom_layer;
      View homeworkRecord3VBottomLayer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VBottomLayer == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record4_v_state3_pb_process;
      ProgressBar itemVpHomeworkRecord4VState3PbProcess = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord4VState3PbProcess == null) {
        break missingId;
      }

      // Last lookup: reaching the cast below means all 83 views were found.
      id = R.id.item_vp_homework_record4_v_state3_tv_status;
      TextView itemVpHomeworkRecord4VState3TvStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord4VState3TvStatus == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because the child search skips rootView itself.
      // A root that is a ViewGroup but not a LinearLayout throws ClassCastException here, after
      // all lookups have passed.
      LinearLayout main = (LinearLayout) rootView;

      // Arguments follow the constructor's parameter order one for one. The root is passed twice,
      // once as rootView and once as main, so getRoot() and main always refer to the same object.
      return new ActivityO5wangHomeworkCheck2Binding((LinearLayout) rootView,
          addQuestionVNoticeWhenUpdate, bottomSheetHandle, homeworkAnalysisMiAnswerDetailIndictor,
          homeworkAnalysisVAnswerDetail, homeworkAnalysisVpAnswerDetail,
          homeworkCheVScanningAnimation, homeworkCheVScanningAnimationIv,
          homeworkCheVScanningAnimationLav, homeworkCheVScanningAnimationV,
          homeworkCheck2IvCommit, homeworkCheck2IvDoodle, homeworkCheck2IvRight,
          homeworkCheck2IvWrong, homeworkCheck2PigaiActionSwitch, homeworkCheck2PigaiVActionSwitch,
          homeworkCheck2VDivider, homeworkCheck2VDoodle, homeworkCheck2VFinished,
          homeworkCheck2VFinished2, homeworkCheck2VPigaiActions, homeworkCheck2VRight,
          homeworkCheck2VWrong, homeworkCheckIvAddQuestion, homeworkCheckIvAddQuestion2,
          homeworkCheckIvCloseNotice, homeworkCheckIvGoodHomework, homeworkCheckIvSnap,
          homeworkCheckToolbarIvBack, homeworkCheckToolbarSuv1, homeworkCheckToolbarSuv2,
          homeworkCheckToolbarTvQuestionCount, homeworkCheckToolbarTvQuestionIndex,
          homeworkCheckToolbarTvTitle, homeworkCheckToolbarVAnswer1, homeworkCheckToolbarVAnswer2,
          homeworkCheckToolbarVCheck1, homeworkCheckToolbarVCheck2, homeworkCheckTvAddQuestion2,
          homeworkCheckTvCorrectCount, homeworkCheckTvDelete, homeworkCheckTvHomeworkCheckContinue,
          homeworkCheckTvHomeworkCheckContinue2, homeworkCheckTvHomeworkRecheck,
          homeworkCheckTvIncorrectCount, homeworkCheckTvShare, homeworkCheckVAddCommit,
          homeworkCheckVAddQuestion, homeworkCheckVAddQuestion2,
          homeworkCheckVAddedWrongQuestionNotice, homeworkCheckVAddedWrongQuestionNoticeTvDetail,
          homeworkCheckVAnswer, homeworkCheckVAnswerEl, homeworkCheckVAnswerPbLoading,
          homeworkCheckVAnswerRoot, homeworkCheckVAnswerVState12,
          homeworkCheckVAnswerVState12Webview, homeworkCheckVAnswerVState12WebviewParent,
          homeworkCheckVAnswerVState3, homeworkCheckVAnswerVUploadContent,
          homeworkCheckVAnswerVUploadContentTvTakePhoto, homeworkCheckVAnswerVUploadContentTvUploadPdf,
          homeworkCheckVBottomFunc, homeworkCheckVCheckRoot, homeworkCheckVDefault,
          homeworkCheckVDefaultIvFunctionDelete, homeworkCheckVDefaultIvFunctionRedo,
          homeworkCheckVDefaultIvFunctionUndo, homeworkCheckVDefaultVDoodleFunction,
          homeworkCheckVNotice, homeworkCheckVQuestionDetail,
          homeworkCheckVQuestionDetailFlQuestion, homeworkCheckVQuestionDetailIndicator,
          homeworkCheckVQuestionDetailIvQuestion, homeworkCheckVQuestionDetailLayer,
          homeworkCheckVQuestionDetailLoading, homeworkCheckVQuestionDetailRoot,
          homeworkCheckVQuestionDetailVQuestion, homeworkCheckVQuestionDetailWebview,
          homeworkCheckVSnap, homeworkCheckVp, homeworkRecord3VBottomLayer,
          itemVpHomeworkRecord4VState3PbProcess, itemVpHomeworkRecord4VState3TvStatus, main);
    }
    // Reached only through a break, when id still holds the id of the failed lookup.
    // getResourceName gives the full package:type/entry name, and it throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so a caller that catches the exception has no partly
    // filled binding to use. For the worked case above, the message reads "Missing required view
    // with ID: " followed by the package name and id/bottom_sheet_handle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
