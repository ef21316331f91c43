/*
 * Binds the views of the wrong-question screen layout to twelve typed, non-null fields, so callers
 * reach the toolbar, question and answer images, delete labels, media list and audio/video labels
 * directly. Either inflate overload builds the tree from R.layout.activity_show_wrong_question and
 * hands it to bind. bind resolves every id in a fixed order before the private constructor is
 * called. If any lookup fails, no binding is created and a NullPointerException names the first
 * missing id. A returned binding therefore always has every field set, and the fields cannot be
 * reassigned afterwards.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityShowWrongQuestionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. It is the same view bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView showWrongQuestionIvAnswer;

  @NonNull
  public final TextView showWrongQuestionIvAnswerDel;

  @NonNull
  public final ImageView showWrongQuestionIvQuestion;

  @NonNull
  public final TextView showWrongQuestionIvQuestionDel;

  @NonNull
  public final LinearLayout showWrongQuestionLlAnswer;

  @NonNull
  public final LinearLayout showWrongQuestionLlMediaRoot;

  @NonNull
  public final RecyclerView showWrongQuestionRvMedia;

  @NonNull
  public final Toolbar showWrongQuestionToolbar;

  @NonNull
  public final ImageView showWrongQuestionToolbarEdit;

  @NonNull
  public final TextView showWrongQuestionToolbarTitle;

  @NonNull
  public final TextView showWrongQuestionTvAudio;

  @NonNull
  public final TextView showWrongQuestionTvVideo;

  /**
   * Only bind calls this, and only after all twelve lookups returned non-null, so no field is ever
   * null.
   */
  private ActivityShowWrongQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView showWrongQuestionIvAnswer,
      @NonNull TextView showWrongQuestionIvAnswerDel, @NonNull ImageView showWrongQuestionIvQuestion,
      @NonNull TextView showWrongQuestionIvQuestionDel,
      @NonNull LinearLayout showWrongQuestionLlAnswer,
      @NonNull LinearLayout showWrongQuestionLlMediaRoot,
      @NonNull RecyclerView showWrongQuestionRvMedia, @NonNull Toolbar showWrongQuestionToolbar,
      @NonNull ImageView showWrongQuestionToolbarEdit,
      @NonNull TextView showWrongQuestionToolbarTitle, @NonNull TextView showWrongQuestionTvAudio,
      @NonNull TextView showWrongQuestionTvVideo) {
    this.rootView = rootView;
    this.showWrongQuestionIvAnswer = showWrongQuestionIvAnswer;
    this.showWrongQuestionIvAnswerDel = showWrongQuestionIvAnswerDel;
    this.showWrongQuestionIvQuestion = showWrongQuestionIvQuestion;
    this.showWrongQuestionIvQuestionDel = showWrongQuestionIvQuestionDel;
    this.showWrongQuestionLlAnswer = showWrongQuestionLlAnswer;
    this.showWrongQuestionLlMediaRoot = showWrongQuestionLlMediaRoot;
    this.showWrongQuestionRvMedia = showWrongQuestionRvMedia;
    this.showWrongQuestionToolbar = showWrongQuestionToolbar;
    this.showWrongQuestionToolbarEdit = showWrongQuestionToolbarEdit;
    this.showWrongQuestionToolbarTitle = showWrongQuestionToolbarTitle;
    this.showWrongQuestionTvAudio = showWrongQuestionTvAudio;
    this.showWrongQuestionTvVideo = showWrongQuestionTvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowWrongQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The returned root has to be placed by the
    // caller, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowWrongQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only for layout params. Attaching,
    // when requested, happens in the next step, so that bind always receives the inflated layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_show_wrong_question, parent, false);
    // With attachToParent true and a null parent, this line throws NullPointerException, because
    // parent is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowWrongQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.show_wrong_question_iv_answer;
      // findChildViewById searches the views below rootView, not rootView itself, so an id placed
      // on the layout root would not be found here.
      ImageView showWrongQuestionIvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (showWrongQuestionIvAnswer == null) {
        break missingId;
      }

      id = R.id.show_wrong_question_iv_answer_del;
      TextView showWrongQuestionIvAnswerDel = ViewBindings.findChildViewById(rootView, id);
      if (showWrongQuestionIvAnswerDel == null) {
        break missingId;
      }

      id = R.id.show_wrong_question_iv_question;
      ImageView showWrongQuestionIvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (showWrongQuestionIvQuestion == null) {
        break missingId;
      }

      id = R.id.show_wrong_question_iv_question_del;
      TextView showWrongQuestionIvQuestionDel = ViewBindings.findChildViewById(rootView, id);
      if (showWrongQuestionIvQuestionDel == null) {
        break missingId;
      }

      id = R.id.show_wrong_question_ll_answer;
      LinearLayout showWrongQuestionLlAnswer = ViewBindings.findChildViewById(rootView, id);
      if (showWrongQuestionLlAnswer == null) {
        break missingId;
      }

      id = R.id.show_wrong_question_ll_media_root;
      LinearLayout showWrongQuestionLlMediaRoot = ViewBindings.findChildViewById(rootView, id);
      if (showWrongQuestionLlMediaRoot == null) {
        break missingId;
      }

      id = R.id.show_wrong_question_rv_media;
      RecyclerView showWrongQuestionRvMedia = ViewBindings.findChildViewById(rootView, id);
      if (showWrongQuestionRvMedia == null) {
        break missingId;
      }

      id = R.id.show_wrong_question_toolbar;
      Toolbar showWrongQuestionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (showWrongQuestionToolbar == null) {
        break missingId;
      }

      id = R.id.show_wrong_question_toolbar_edit;
      ImageView showWrongQuestionToolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (showWrongQuestionToolbarEdit == null) {
        break missingId;
      }

      id = R.id.show_wrong_question_toolbar_title;
      TextView showWrongQuestionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (showWrongQuestionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.show_wrong_question_tv_audio;
      TextView showWrongQuestionTvAudio = ViewBindings.findChildViewById(rootView, id);
      if (showWrongQuestionTvAudio == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. For example, if both tv_audio and tv_video
      // are absent, the break at tv_audio leaves id holding tv_audio's id, and tv_video is never
      // checked.
      id = R.id.show_wrong_question_tv_video;
      TextView showWrongQuestionTvVideo = ViewBindings.findChildViewById(rootView, id);
      if (showWrongQuestionTvVideo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // LinearLayout; otherwise a ClassCastException is thrown instead of the missing-view error.
      return new ActivityShowWrongQuestionBinding((LinearLayout) rootView,
          showWrongQuestionIvAnswer, showWrongQuestionIvAnswerDel, showWrongQuestionIvQuestion,
          showWrongQuestionIvQuestionDel, showWrongQuestionLlAnswer, showWrongQuestionLlMediaRoot,
          showWrongQuestionRvMedia, showWrongQuestionToolbar, showWrongQuestionToolbarEdit,
          showWrongQuestionToolbarTitle, showWrongQuestionTvAudio, showWrongQuestionTvVideo);
    }
    // id still holds the value assigned just before the failing lookup, so the resource name
    // matches the view that was not found. getResourceName itself throws
    // Resources.NotFoundException if that id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used as the failure type for a layout that lacks a required view, so
    // a caller catching layout errors has to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
