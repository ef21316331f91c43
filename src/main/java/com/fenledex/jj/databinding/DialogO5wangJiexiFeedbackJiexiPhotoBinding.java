/*
 * Holds direct references to the 21 views of the dialog_o5wang_jiexi_feedback_jiexi_photo layout,
 * so callers need no findViewById calls of their own. Both inflate overloads lead into bind. bind
 * looks up every required id under the inflated root in a fixed order, and either returns a fully
 * populated instance or throws on the first id it cannot find. An instance holds nothing but these
 * view references, all fixed at construction, so one binding stays tied to the single view tree it
 * was built from.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.jj.o5wang.bookinfo.widget.writting.HandWrittingView;
import com.fenledex.jj.R;

/**
 * The constructor is private, so an instance can only come from bind or the inflate methods; that
 * is what allows every view field to be marked NonNull.
 */
public final class DialogO5wangJiexiFeedbackJiexiPhotoBinding implements ViewBinding {
  /**
   * Outermost view of the layout, exposed through getRoot. bind casts it to FrameLayout, so the
   * layout's top-level element must be a FrameLayout or a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field below is final and set once in the constructor. If a view in the tree
   * is later replaced, the field still points at the old instance.
   */
  @NonNull
  public final FrameLayout answerFeedback2VAnswerPhotoContentFlContent;

  @NonNull
  public final CardView answerFeedback2VAnswerPhotoContentFlGuide;

  @NonNull
  public final FrameLayout answerFeedback2VAnswerPhotoContentFlPhotoContainer;

  /**
   * Typed as HandWrittingView, so the layout element with this id must be that class or a
   * subclass; otherwise the typed assignment in bind fails with a ClassCastException.
   */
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

  /**
   * The same exact-type rule applies here: the element with this id must be a PhotoView or a
   * subclass for bind to succeed.
   */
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

  /**
   * The guide WebView is found like any other view. No settings are applied to it in this class,
   * so configuring it and loading content are left to whoever holds the binding.
   */
  @NonNull
  public final WebView answerFeedback2VAnswerPhotoContentWvGuide;

  /**
   * This field and the two after it use the dialog_homework_record_jiexi_feedback id prefix rather
   * than answer_feedback2. bind still resolves them under the same root, so both id groups must
   * live in this one layout.
   */
  @NonNull
  public final EditText dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion;

  @NonNull
  public final ImageView dialogHomeworkRecordJiexiFeedbackIvClose;

  /**
   * The RecyclerView is returned with no adapter or layout manager set by this class.
   */
  @NonNull
  public final RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument here is ever
   * null; rootView is the same object bind received, already cast.
   */
  private DialogO5wangJiexiFeedbackJiexiPhotoBinding(@NonNull FrameLayout rootView,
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
      @NonNull WebView answerFeedback2VAnswerPhotoContentWvGuide,
      @NonNull EditText dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion,
      @NonNull ImageView dialogHomeworkRecordJiexiFeedbackIvClose,
      @NonNull RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems) {
    // Assignments follow parameter order. Adding a view means adding a field, a parameter, an
    // assignment here and a lookup in bind, all kept in step.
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

  /**
   * Returns the FrameLayout that bind received, so changes made through it appear directly in the
   * live view tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root gets no layout params from a parent and is not
   * attached anywhere, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static DialogO5wangJiexiFeedbackJiexiPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static DialogO5wangJiexiFeedbackJiexiPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root. Attaching by hand below keeps the return value as the layout's own root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_o5wang_jiexi_feedback_jiexi_photo, parent, false);
    if (attachToParent) {
      // Adds root as the last child of parent, using the layout params created during inflation.
      parent.addView(root);
    }
    // bind runs after any attach, but its lookups search only inside root, so attaching does not
    // change which views are found.
    return bind(root);
  }

  /**
   * Resolves every required view below rootView, one at a time in field order. The first absent id
   * ends the search and goes into the exception message, so when several views are missing only
   * the first in this order is reported.
   */
  @NonNull
  public static DialogO5wangJiexiFeedbackJiexiPhotoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is set before each lookup, so after a break it still names
    // the view that was not found.
    int id;
    // Labeled block that serves as a single exit for every failed lookup. Each break jumps past
    // the return to the shared error code below, so the throw is not repeated 21 times.
    missingId: {
      // Example: if the layout lacked only the fl_guide view, this first lookup would pass. id
      // would then become answer_feedback2_v_answer_photo_content_fl_guide, the next lookup would
      // return null, and the error would name that id.
      id = R.id.answer_feedback2_v_answer_photo_content_fl_content;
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
      WebView answerFeedback2VAnswerPhotoContentWvGuide = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentWvGuide == null) {
        break missingId;
      }

      // The dialog_homework_record ids follow the same pattern. Renaming any of them in the layout
      // makes bind throw rather than return a partial binding.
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

      // Reached only when all 21 lookups returned views. The cast throws ClassCastException if the
      // layout's top-level element is not a FrameLayout.
      return new DialogO5wangJiexiFeedbackJiexiPhotoBinding((FrameLayout) rootView,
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
    // Runs only after a break, when id holds the missing view's id; it turns that numeric id into
    // its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException instead of a null return, so callers never
    // receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
