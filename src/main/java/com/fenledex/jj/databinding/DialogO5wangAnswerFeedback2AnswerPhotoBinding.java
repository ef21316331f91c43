/*
 * Binds the dialog_o5wang_answer_feedback2_answer_photo layout: a FrameLayout root holding
 * twenty-two looked-up children of mixed types. These are framework widgets (FrameLayout,
 * LinearLayout, ImageView, TextView, WebView), a CardView, a PhotoView and HandWrittingView.
 * inflate turns the layout into a view tree and passes its root to bind, which resolves every
 * child by ID in a fixed order and hands them to the private constructor. If any ID is absent,
 * bind throws with that ID's resource name, so an instance always has every field set. The object
 * adds no behaviour of its own; callers read the public fields and getRoot.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.jj.o5wang.bookinfo.widget.writting.HandWrittingView;
import com.fenledex.jj.R;

public final class DialogO5wangAnswerFeedback2AnswerPhotoBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to FrameLayout; it is private and reached through
   * getRoot, while every child field is public.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout, separate from the LinearLayout field
   * answerFeedback2VAnswerPhotoContentLlContent despite the shared content suffix; the two have
   * distinct IDs and are distinct views.
   */
  @NonNull
  public final FrameLayout answerFeedback2VAnswerPhotoContentFlContent;

  /**
   * Declared as CardView although its ID contains fl_guide, so the layout element with this ID
   * must be a CardView or a subclass, or bind fails on the cast.
   */
  @NonNull
  public final CardView answerFeedback2VAnswerPhotoContentFlGuide;

  /**
   * A second FrameLayout besides answerFeedback2VAnswerPhotoContentFlContent; bind requires both
   * IDs, so removing either from the layout stops the binding.
   */
  @NonNull
  public final FrameLayout answerFeedback2VAnswerPhotoContentFlPhotoContainer;

  /**
   * Typed as HandWrittingView, imported from com.jj.o5wang.bookinfo.widget.writting; bind accepts
   * the view only if the layout declares that class or a subclass for this ID.
   */
  @NonNull
  public final HandWrittingView answerFeedback2VAnswerPhotoContentHwv;

  /**
   * One of five ImageView fields (clean, close, draw, edit, rollback). Each is resolved
   * separately, so a missing rollback icon alone is enough to make bind throw.
   */
  @NonNull
  public final ImageView answerFeedback2VAnswerPhotoContentIvClean;

  @NonNull
  public final ImageView answerFeedback2VAnswerPhotoContentIvClose;

  @NonNull
  public final ImageView answerFeedback2VAnswerPhotoContentIvDraw;

  @NonNull
  public final ImageView answerFeedback2VAnswerPhotoContentIvEdit;

  @NonNull
  public final ImageView answerFeedback2VAnswerPhotoContentIvRollback;

  @NonNull
  public final LinearLayout answerFeedback2VAnswerPhotoContentLlContent;

  /**
   * A LinearLayout, while the similarly named answerFeedback2VAnswerPhotoContentTvOk is a
   * TextView; both are required.
   */
  @NonNull
  public final LinearLayout answerFeedback2VAnswerPhotoContentLlGuideOk;

  /**
   * PhotoView is an ImageView subclass, so the layout must use that class for this ID; a plain
   * ImageView here fails the cast in bind.
   */
  @NonNull
  public final PhotoView answerFeedback2VAnswerPhotoContentPv;

  /**
   * The TextView among the fields with clean in their names, next to an ImageView and a
   * LinearLayout; all three have distinct IDs and all are required.
   */
  @NonNull
  public final TextView answerFeedback2VAnswerPhotoContentTvClean;

  @NonNull
  public final TextView answerFeedback2VAnswerPhotoContentTvCurrentPage;

  @NonNull
  public final TextView answerFeedback2VAnswerPhotoContentTvDesc;

  @NonNull
  public final TextView answerFeedback2VAnswerPhotoContentTvDraw;

  @NonNull
  public final TextView answerFeedback2VAnswerPhotoContentTvOk;

  /**
   * The four v_ fields are typed as LinearLayout, not plain View, so code can use LinearLayout
   * methods on them without casting.
   */
  @NonNull
  public final LinearLayout answerFeedback2VAnswerPhotoContentVClean;

  @NonNull
  public final LinearLayout answerFeedback2VAnswerPhotoContentVDraw;

  @NonNull
  public final LinearLayout answerFeedback2VAnswerPhotoContentVNext;

  @NonNull
  public final LinearLayout answerFeedback2VAnswerPhotoContentVPrev;

  /**
   * Last in the lookup order, so it is reported only when every other view is present.
   */
  @NonNull
  public final WebView answerFeedback2VAnswerPhotoContentWvGuide;

  /**
   * Private: an instance can only come from bind, directly or through inflate, and bind makes sure
   * every argument is non-null. Argument order matches the field declarations, and the call in
   * bind must keep that order, because neighbours that share a type would be swapped without any
   * error.
   */
  private DialogO5wangAnswerFeedback2AnswerPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout answerFeedback2VAnswerPhotoContentFlContent,
      @NonNull CardView answerFeedback2VAnswerPhotoContentFlGuide,
      @NonNull FrameLayout answerFeedback2VAnswerPhotoContentFlPhotoContainer,
      @NonNull HandWrittingView answerFeedback2VAnswerPhotoContentHwv,
      @NonNull ImageView answerFeedback2VAnswerPhotoContentIvClean,
      @NonNull ImageView answerFeedback2VAnswerPhotoContentIvClose,
      @NonNull ImageView answerFeedback2VAnswerPhotoContentIvDraw,
      @NonNull ImageView answerFeedback2VAnswerPhotoContentIvEdit,
      @NonNull ImageView answerFeedback2VAnswerPhotoContentIvRollback,
      @NonNull LinearLayout answerFeedback2VAnswerPhotoContentLlContent,
      @NonNull LinearLayout answerFeedback2VAnswerPhotoContentLlGuideOk,
      @NonNull PhotoView answerFeedback2VAnswerPhotoContentPv,
      @NonNull TextView answerFeedback2VAnswerPhotoContentTvClean,
      @NonNull TextView answerFeedback2VAnswerPhotoContentTvCurrentPage,
      @NonNull TextView answerFeedback2VAnswerPhotoContentTvDesc,
      @NonNull TextView answerFeedback2VAnswerPhotoContentTvDraw,
      @NonNull TextView answerFeedback2VAnswerPhotoContentTvOk,
      @NonNull LinearLayout answerFeedback2VAnswerPhotoContentVClean,
      @NonNull LinearLayout answerFeedback2VAnswerPhotoContentVDraw,
      @NonNull LinearLayout answerFeedback2VAnswerPhotoContentVNext,
      @NonNull LinearLayout answerFeedback2VAnswerPhotoContentVPrev,
      @NonNull WebView answerFeedback2VAnswerPhotoContentWvGuide) {
    this.rootView = rootView;
    this.answerFeedback2VAnswerPhotoContentFlContent = answerFeedback2VAnswerPhotoContentFlContent;
    this.answerFeedback2VAnswerPhotoContentFlGuide = answerFeedback2VAnswerPhotoContentFlGuide;
    this.answerFeedback2VAnswerPhotoContentFlPhotoContainer = answerFeedback2VAnswerPhotoContentFlPhotoContainer;
    this.answerFeedback2VAnswerPhotoContentHwv = answerFeedback2VAnswerPhotoContentHwv;
    this.answerFeedback2VAnswerPhotoContentIvClean = answerFeedback2VAnswerPhotoContentIvClean;
    this.answerFeedback2VAnswerPhotoContentIvClose = answerFeedback2VAnswerPhotoContentIvClose;
    this.answerFeedback2VAnswerPhotoContentIvDraw = answerFeedback2VAnswerPhotoContentIvDraw;
    this.answerFeedback2VAnswerPhotoContentIvEdit = answerFeedback2VAnswerPhotoContentIvEdit;
    this.answerFeedback2VAnswerPhotoContentIvRollback = answerFeedback2VAnswerPhotoContentIvRollback;
    this.answerFeedback2VAnswerPhotoContentLlContent = answerFeedback2VAnswerPhotoContentLlContent;
    this.answerFeedback2VAnswerPhotoContentLlGuideOk = answerFeedback2VAnswerPhotoContentLlGuideOk;
    this.answerFeedback2VAnswerPhotoContentPv = answerFeedback2VAnswerPhotoContentPv;
    this.answerFeedback2VAnswerPhotoContentTvClean = answerFeedback2VAnswerPhotoContentTvClean;
    this.answerFeedback2VAnswerPhotoContentTvCurrentPage = answerFeedback2VAnswerPhotoContentTvCurrentPage;
    this.answerFeedback2VAnswerPhotoContentTvDesc = answerFeedback2VAnswerPhotoContentTvDesc;
    this.answerFeedback2VAnswerPhotoContentTvDraw = answerFeedback2VAnswerPhotoContentTvDraw;
    this.answerFeedback2VAnswerPhotoContentTvOk = answerFeedback2VAnswerPhotoContentTvOk;
    this.answerFeedback2VAnswerPhotoContentVClean = answerFeedback2VAnswerPhotoContentVClean;
    this.answerFeedback2VAnswerPhotoContentVDraw = answerFeedback2VAnswerPhotoContentVDraw;
    this.answerFeedback2VAnswerPhotoContentVNext = answerFeedback2VAnswerPhotoContentVNext;
    this.answerFeedback2VAnswerPhotoContentVPrev = answerFeedback2VAnswerPhotoContentVPrev;
    this.answerFeedback2VAnswerPhotoContentWvGuide = answerFeedback2VAnswerPhotoContentWvGuide;
  }

  /**
   * Returns the FrameLayout root, the top of the tree that holds every bound child.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false); the caller must attach getRoot itself.
   */
  @NonNull
  public static DialogO5wangAnswerFeedback2AnswerPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangAnswerFeedback2AnswerPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns this layout's root, which bind expects,
    // rather than parent; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_o5wang_answer_feedback2_answer_photo, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangAnswerFeedback2AnswerPhotoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Twenty-two lookups run top to bottom, and each sets id before searching, so on a break id
    // always names the lookup that failed. If both the PhotoView and the WebView IDs are missing,
    // the message names answer_feedback2_v_answer_photo_content_pv, since that lookup comes first.
    missingId: {
      id = R.id.answer_feedback2_v_answer_photo_content_fl_content;
      // The cast to each declared type happens on assignment from the generic findChildViewById. A
      // view of the wrong class with a matching ID throws ClassCastException rather than breaking
      // out to the report below.
      FrameLayout answerFeedback2VAnswerPhotoContentFlContent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentFlContent == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_fl_guide;
      CardView answerFeedback2VAnswerPhotoContentFlGuide = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentFlGuide == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_fl_photo_container;
      FrameLayout answerFeedback2VAnswerPhotoContentFlPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentFlPhotoContainer == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_hwv;
      // The lookup works as it does for framework classes: it matches on ID, then casts to
      // HandWrittingView.
      HandWrittingView answerFeedback2VAnswerPhotoContentHwv = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentHwv == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_iv_clean;
      ImageView answerFeedback2VAnswerPhotoContentIvClean = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentIvClean == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_iv_close;
      ImageView answerFeedback2VAnswerPhotoContentIvClose = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentIvClose == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_iv_draw;
      ImageView answerFeedback2VAnswerPhotoContentIvDraw = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentIvDraw == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_iv_edit;
      ImageView answerFeedback2VAnswerPhotoContentIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentIvEdit == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_iv_rollback;
      ImageView answerFeedback2VAnswerPhotoContentIvRollback = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentIvRollback == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_ll_content;
      LinearLayout answerFeedback2VAnswerPhotoContentLlContent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentLlContent == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_ll_guide_ok;
      LinearLayout answerFeedback2VAnswerPhotoContentLlGuideOk = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentLlGuideOk == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_pv;
      PhotoView answerFeedback2VAnswerPhotoContentPv = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentPv == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_tv_clean;
      TextView answerFeedback2VAnswerPhotoContentTvClean = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentTvClean == null) {
        break missingId;
      }

      // This constant is spelled tv_currentPage with a capital P, unlike the other IDs; the
      // layout's ID must match that spelling exactly for R.id to hold this constant.
      id = R.id.answer_feedback2_v_answer_photo_content_tv_currentPage;
      TextView answerFeedback2VAnswerPhotoContentTvCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentTvCurrentPage == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_tv_desc;
      TextView answerFeedback2VAnswerPhotoContentTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentTvDesc == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_tv_draw;
      TextView answerFeedback2VAnswerPhotoContentTvDraw = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentTvDraw == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_tv_ok;
      TextView answerFeedback2VAnswerPhotoContentTvOk = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentTvOk == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_v_clean;
      LinearLayout answerFeedback2VAnswerPhotoContentVClean = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentVClean == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_v_draw;
      LinearLayout answerFeedback2VAnswerPhotoContentVDraw = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentVDraw == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_v_next;
      LinearLayout answerFeedback2VAnswerPhotoContentVNext = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentVNext == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_v_prev;
      LinearLayout answerFeedback2VAnswerPhotoContentVPrev = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentVPrev == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_wv_guide;
      WebView answerFeedback2VAnswerPhotoContentWvGuide = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentWvGuide == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Swapping two of the same type, such as IvClean
      // and IvClose, still compiles but wires each field to the wrong view.
      return new DialogO5wangAnswerFeedback2AnswerPhotoBinding((FrameLayout) rootView,
          answerFeedback2VAnswerPhotoContentFlContent, answerFeedback2VAnswerPhotoContentFlGuide,
          answerFeedback2VAnswerPhotoContentFlPhotoContainer,
          answerFeedback2VAnswerPhotoContentHwv, answerFeedback2VAnswerPhotoContentIvClean,
          answerFeedback2VAnswerPhotoContentIvClose, answerFeedback2VAnswerPhotoContentIvDraw,
          answerFeedback2VAnswerPhotoContentIvEdit, answerFeedback2VAnswerPhotoContentIvRollback,
          answerFeedback2VAnswerPhotoContentLlContent, answerFeedback2VAnswerPhotoContentLlGuideOk,
          answerFeedback2VAnswerPhotoContentPv, answerFeedback2VAnswerPhotoContentTvClean,
          answerFeedback2VAnswerPhotoContentTvCurrentPage, answerFeedback2VAnswerPhotoContentTvDesc,
          answerFeedback2VAnswerPhotoContentTvDraw, answerFeedback2VAnswerPhotoContentTvOk,
          answerFeedback2VAnswerPhotoContentVClean, answerFeedback2VAnswerPhotoContentVDraw,
          answerFeedback2VAnswerPhotoContentVNext, answerFeedback2VAnswerPhotoContentVPrev,
          answerFeedback2VAnswerPhotoContentWvGuide);
    }
    // The name has the form "package:type/entry", e.g.
    // "com.fenledex.jj:id/answer_feedback2_v_answer_photo_content_wv_guide" when only the guide web
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown whenever any of the twenty-two lookups fails, so a caller never receives a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
