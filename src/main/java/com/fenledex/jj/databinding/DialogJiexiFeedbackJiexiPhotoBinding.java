/*
 * Binds the views of the dialog_jiexi_feedback_jiexi_photo layout to typed, final fields, so
 * callers reach each child without their own findViewById calls. Both inflate overloads inflate
 * that layout, optionally attach it to a parent, and hand the root to bind. bind looks up all
 * twenty-one required children by id and passes them, with the root cast to FrameLayout, to the
 * private constructor. A binding therefore exists only when every child was found, so each public
 * field is non-null for the object's lifetime. A missing child stops construction with a
 * NullPointerException naming that id, and instances keep no state beyond the view references.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.ProgressWebView;
import com.taltetia.common.base.widget.writting.HandWrittingView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so inflate and bind are the only ways to get an instance, and both go through bind's
 * checks.
 */
public final class DialogJiexiFeedbackJiexiPhotoBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. It is private and exposed only through getRoot, which narrows the
   * declared type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field from here down pairs with one id lookup in bind and one constructor
   * parameter in the same position. Adding a child means adding all three in step. Being final,
   * none can be swapped for another view after bind.
   */
  @NonNull
  public final FrameLayout answerFeedback2VAnswerPhotoContentFlContent;

  @NonNull
  public final CardView answerFeedback2VAnswerPhotoContentFlGuide;

  @NonNull
  public final FrameLayout answerFeedback2VAnswerPhotoContentFlPhotoContainer;

  @NonNull
  public final HandWrittingView answerFeedback2VAnswerPhotoContentHwv;

  @NonNull
  public final ImageView answerFeedback2VAnswerPhotoContentIvClean;

  @NonNull
  public final ImageView answerFeedback2VAnswerPhotoContentIvDraw;

  @NonNull
  public final ImageView answerFeedback2VAnswerPhotoContentIvEdit;

  @NonNull
  public final ImageView answerFeedback2VAnswerPhotoContentIvRollback;

  @NonNull
  public final LinearLayout answerFeedback2VAnswerPhotoContentLlContent;

  @NonNull
  public final LinearLayout answerFeedback2VAnswerPhotoContentLlGuideOk;

  @NonNull
  public final PhotoView answerFeedback2VAnswerPhotoContentPv;

  @NonNull
  public final TextView answerFeedback2VAnswerPhotoContentTvClean;

  @NonNull
  public final TextView answerFeedback2VAnswerPhotoContentTvDesc;

  @NonNull
  public final TextView answerFeedback2VAnswerPhotoContentTvDraw;

  @NonNull
  public final TextView answerFeedback2VAnswerPhotoContentTvOk;

  @NonNull
  public final LinearLayout answerFeedback2VAnswerPhotoContentVClean;

  @NonNull
  public final LinearLayout answerFeedback2VAnswerPhotoContentVDraw;

  @NonNull
  public final ProgressWebView answerFeedback2VAnswerPhotoContentWvGuide;

  /**
   * Holds the EditText itself, not its content, so text is read from it at the moment it is needed
   * rather than captured at bind time.
   */
  @NonNull
  public final EditText dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion;

  @NonNull
  public final ImageView dialogHomeworkRecordJiexiFeedbackIvClose;

  @NonNull
  public final RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems;

  /**
   * Several parameters share a type: five ImageViews, four TextViews, four LinearLayouts and two
   * child FrameLayouts. Swapping two of the same type still compiles but binds the wrong view, so
   * argument order must match bind's call exactly.
   */
  private DialogJiexiFeedbackJiexiPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout answerFeedback2VAnswerPhotoContentFlContent,
      @NonNull CardView answerFeedback2VAnswerPhotoContentFlGuide,
      @NonNull FrameLayout answerFeedback2VAnswerPhotoContentFlPhotoContainer,
      @NonNull HandWrittingView answerFeedback2VAnswerPhotoContentHwv,
      @NonNull ImageView answerFeedback2VAnswerPhotoContentIvClean,
      @NonNull ImageView answerFeedback2VAnswerPhotoContentIvDraw,
      @NonNull ImageView answerFeedback2VAnswerPhotoContentIvEdit,
      @NonNull ImageView answerFeedback2VAnswerPhotoContentIvRollback,
      @NonNull LinearLayout answerFeedback2VAnswerPhotoContentLlContent,
      @NonNull LinearLayout answerFeedback2VAnswerPhotoContentLlGuideOk,
      @NonNull PhotoView answerFeedback2VAnswerPhotoContentPv,
      @NonNull TextView answerFeedback2VAnswerPhotoContentTvClean,
      @NonNull TextView answerFeedback2VAnswerPhotoContentTvDesc,
      @NonNull TextView answerFeedback2VAnswerPhotoContentTvDraw,
      @NonNull TextView answerFeedback2VAnswerPhotoContentTvOk,
      @NonNull LinearLayout answerFeedback2VAnswerPhotoContentVClean,
      @NonNull LinearLayout answerFeedback2VAnswerPhotoContentVDraw,
      @NonNull ProgressWebView answerFeedback2VAnswerPhotoContentWvGuide,
      @NonNull EditText dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion,
      @NonNull ImageView dialogHomeworkRecordJiexiFeedbackIvClose,
      @NonNull RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems) {
    // Plain assignments with no null checks. Non-nullness rests entirely on bind having checked
    // each view before calling here.
    this.rootView = rootView;
    this.answerFeedback2VAnswerPhotoContentFlContent = answerFeedback2VAnswerPhotoContentFlContent;
    this.answerFeedback2VAnswerPhotoContentFlGuide = answerFeedback2VAnswerPhotoContentFlGuide;
    this.answerFeedback2VAnswerPhotoContentFlPhotoContainer = answerFeedback2VAnswerPhotoContentFlPhotoContainer;
    this.answerFeedback2VAnswerPhotoContentHwv = answerFeedback2VAnswerPhotoContentHwv;
    this.answerFeedback2VAnswerPhotoContentIvClean = answerFeedback2VAnswerPhotoContentIvClean;
    this.answerFeedback2VAnswerPhotoContentIvDraw = answerFeedback2VAnswerPhotoContentIvDraw;
    this.answerFeedback2VAnswerPhotoContentIvEdit = answerFeedback2VAnswerPhotoContentIvEdit;
    this.answerFeedback2VAnswerPhotoContentIvRollback = answerFeedback2VAnswerPhotoContentIvRollback;
    this.answerFeedback2VAnswerPhotoContentLlContent = answerFeedback2VAnswerPhotoContentLlContent;
    this.answerFeedback2VAnswerPhotoContentLlGuideOk = answerFeedback2VAnswerPhotoContentLlGuideOk;
    this.answerFeedback2VAnswerPhotoContentPv = answerFeedback2VAnswerPhotoContentPv;
    this.answerFeedback2VAnswerPhotoContentTvClean = answerFeedback2VAnswerPhotoContentTvClean;
    this.answerFeedback2VAnswerPhotoContentTvDesc = answerFeedback2VAnswerPhotoContentTvDesc;
    this.answerFeedback2VAnswerPhotoContentTvDraw = answerFeedback2VAnswerPhotoContentTvDraw;
    this.answerFeedback2VAnswerPhotoContentTvOk = answerFeedback2VAnswerPhotoContentTvOk;
    this.answerFeedback2VAnswerPhotoContentVClean = answerFeedback2VAnswerPhotoContentVClean;
    this.answerFeedback2VAnswerPhotoContentVDraw = answerFeedback2VAnswerPhotoContentVDraw;
    this.answerFeedback2VAnswerPhotoContentWvGuide = answerFeedback2VAnswerPhotoContentWvGuide;
    this.dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion = dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion;
    this.dialogHomeworkRecordJiexiFeedbackIvClose = dialogHomeworkRecordJiexiFeedbackIvClose;
    this.dialogHomeworkRecordJiexiFeedbackRvFeedbackItems = dialogHomeworkRecordJiexiFeedbackRvFeedbackItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same reference that was passed to bind, so changes to it are visible through
    // every field's hierarchy.
    return rootView;
  }

  @NonNull
  public static DialogJiexiFeedbackJiexiPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes produce no LayoutParams from a
    // container. The caller attaches the root itself, for example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJiexiFeedbackJiexiPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterward. Passing parent still lets the
    // inflater build LayoutParams of the parent's kind from the root's layout attributes. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_jiexi_feedback_jiexi_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails the root is already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds the required ids, not only one produced by inflate. The
   * root itself must be a FrameLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static DialogJiexiFeedbackJiexiPhotoBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // Each failed lookup breaks straight out of this labeled block to the throw below, with id
    // still holding the failing resource id. The block's only normal exit is the return, so code
    // after it runs only when a view was missing.
    missingId: {
      id = R.id.answer_feedback2_v_answer_photo_content_fl_content;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent. Its return type is generic, so this assignment casts to
      // FrameLayout. A view of another type under this id throws ClassCastException instead of
      // reaching the missing-view message.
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
      // The same implicit cast applies to HandWrittingView: the view under this id must be that
      // class or a subclass.
      HandWrittingView answerFeedback2VAnswerPhotoContentHwv = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentHwv == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_iv_clean;
      ImageView answerFeedback2VAnswerPhotoContentIvClean = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentIvClean == null) {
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

      id = R.id.answer_feedback2_v_answer_photo_content_wv_guide;
      // Example: if the layout lacks this id, the seventeen lookups above succeed and this one
      // returns null. The code breaks with id still set to
      // R.id.answer_feedback2_v_answer_photo_content_wv_guide, and the exception message names
      // that entry.
      ProgressWebView answerFeedback2VAnswerPhotoContentWvGuide = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentWvGuide == null) {
        break missingId;
      }

      id = R.id.dialog_homework_record_jiexi_feedback_et_feedback_additional_question;
      EditText dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion == null) {
        break missingId;
      }

      id = R.id.dialog_homework_record_jiexi_feedback_iv_close;
      ImageView dialogHomeworkRecordJiexiFeedbackIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeworkRecordJiexiFeedbackIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_homework_record_jiexi_feedback_rv_feedback_items;
      RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeworkRecordJiexiFeedbackRvFeedbackItems == null) {
        break missingId;
      }

      // This is the only explicit cast. A root of any class other than FrameLayout fails here,
      // even after all twenty-one lookups have passed.
      return new DialogJiexiFeedbackJiexiPhotoBinding((FrameLayout) rootView,
          answerFeedback2VAnswerPhotoContentFlContent, answerFeedback2VAnswerPhotoContentFlGuide,
          answerFeedback2VAnswerPhotoContentFlPhotoContainer, answerFeedback2VAnswerPhotoContentHwv,
          answerFeedback2VAnswerPhotoContentIvClean, answerFeedback2VAnswerPhotoContentIvDraw,
          answerFeedback2VAnswerPhotoContentIvEdit, answerFeedback2VAnswerPhotoContentIvRollback,
          answerFeedback2VAnswerPhotoContentLlContent, answerFeedback2VAnswerPhotoContentLlGuideOk,
          answerFeedback2VAnswerPhotoContentPv, answerFeedback2VAnswerPhotoContentTvClean,
          answerFeedback2VAnswerPhotoContentTvDesc, answerFeedback2VAnswerPhotoContentTvDraw,
          answerFeedback2VAnswerPhotoContentTvOk, answerFeedback2VAnswerPhotoContentVClean,
          answerFeedback2VAnswerPhotoContentVDraw, answerFeedback2VAnswerPhotoContentWvGuide,
          dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion,
          dialogHomeworkRecordJiexiFeedbackIvClose, dialogHomeworkRecordJiexiFeedbackRvFeedbackItems);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. The local
    // named missingId does not clash with the label, because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
