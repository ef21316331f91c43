/*
 * Binds one item layout with a LinearLayout root to fourteen typed child views: ten TextViews, two
 * nested LinearLayouts, one ImageView and one CircleImageView. inflate builds the view tree and
 * hands it to bind, while bind alone serves a tree that already exists, such as one being reused.
 * bind resolves the children in the same order as the constructor's parameters. It stops at the
 * first one it cannot find, so a returned instance always has all fourteen references set. The
 * object keeps only these final references and no other state, so one instance stays tied to the
 * single view tree it was bound from.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAywdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final TextView answerCont;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final LinearLayout aywdHasTeachersAnswer;

  @NonNull
  public final TextView aywdTvComplete;

  @NonNull
  public final TextView aywdTvLookUp;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView credit;

  @NonNull
  public final TextView date;

  /**
   * Typed as the CircleImageView class from the de.hdodenhof library rather than a plain
   * ImageView. The layout must declare that exact class, or a caller cannot use it as this type.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ImageView questionImg;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView username;

  private ItemAywdBinding(@NonNull LinearLayout rootView, @NonNull TextView answer,
      @NonNull TextView answerCont, @NonNull LinearLayout answerLayout,
      @NonNull LinearLayout aywdHasTeachersAnswer, @NonNull TextView aywdTvComplete,
      @NonNull TextView aywdTvLookUp, @NonNull TextView bookname, @NonNull TextView chapter,
      @NonNull TextView credit, @NonNull TextView date, @NonNull CircleImageView profileImage,
      @NonNull ImageView questionImg, @NonNull TextView questionTitle, @NonNull TextView username) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerCont = answerCont;
    this.answerLayout = answerLayout;
    this.aywdHasTeachersAnswer = aywdHasTeachersAnswer;
    this.aywdTvComplete = aywdTvComplete;
    this.aywdTvLookUp = aywdTvLookUp;
    this.bookname = bookname;
    this.chapter = chapter;
    this.credit = credit;
    this.date = date;
    this.profileImage = profileImage;
    this.questionImg = questionImg;
    this.questionTitle = questionTitle;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAywdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a view with no container; the result is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAywdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root is what gets returned and bound. If
    // the inflater attached it, the inflater would return the parent instead, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.item_aywd, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException
      // before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAywdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. Each break skips the
    // constructor and falls through to the shared error path with id still naming the view that
    // failed.
    missingId: {
      // Lookups run in this order. If answer and answer_cont are both absent, only answer is
      // reported, because the first null breaks out.
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answer_cont;
      TextView answerCont = ViewBindings.findChildViewById(rootView, id);
      if (answerCont == null) {
        break missingId;
      }

      id = R.id.answer_layout;
      LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.aywd_has_teachers_answer;
      LinearLayout aywdHasTeachersAnswer = ViewBindings.findChildViewById(rootView, id);
      if (aywdHasTeachersAnswer == null) {
        break missingId;
      }

      id = R.id.aywd_tv_complete;
      TextView aywdTvComplete = ViewBindings.findChildViewById(rootView, id);
      if (aywdTvComplete == null) {
        break missingId;
      }

      id = R.id.aywd_tv_look_up;
      TextView aywdTvLookUp = ViewBindings.findChildViewById(rootView, id);
      if (aywdTvLookUp == null) {
        break missingId;
      }

      id = R.id.bookname;
      TextView bookname = ViewBindings.findChildViewById(rootView, id);
      if (bookname == null) {
        break missingId;
      }

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.credit;
      TextView credit = ViewBindings.findChildViewById(rootView, id);
      if (credit == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // The lookup's return type follows the declared local type, so a view with this ID but a
      // different class would fail at the assignment, not with the missing-view message.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.question_img;
      ImageView questionImg = ViewBindings.findChildViewById(rootView, id);
      if (questionImg == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Passing some other view to bind ends in
      // ClassCastException even when every child is present.
      return new ItemAywdBinding((LinearLayout) rootView, answer, answerCont, answerLayout,
          aywdHasTeachersAnswer, aywdTvComplete, aywdTvLookUp, bookname, chapter, credit, date,
          profileImage, questionImg, questionTitle, username);
    }
    // getResourceName gives the full "package:id/name" form, for example
    // "com.fenledex.jj:id/answer_cont" when that view was the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
