/*
 * Wraps one inflated item_frag_quiz_rv view tree and holds typed references to nine of its
 * descendants, one of them wrapped in a nested header binding. Callers either let inflate create
 * the tree or pass an existing root to bind. Both paths end in bind, which resolves each id in a
 * fixed order and builds the object only when every lookup succeeds. All fields are final and set
 * once, so a binding keeps pointing at the tree it was bound to.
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

public final class ItemFragQuizRvBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to LinearLayout, so a root of any other type
   * fails with ClassCastException before any object is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final TextView chapter;

  /**
   * Holds the binding built from the header view, not the view itself, so callers reach the
   * header's children through this object.
   */
  @NonNull
  public final LayoutFragmentMessageRecyclerHeaderBinding itemMessageQuizRvHeader;

  @NonNull
  public final LinearLayout itemQuizRvLlAvatorContainer;

  @NonNull
  public final ImageView questionImg;

  @NonNull
  public final TextView questionNotice;

  @NonNull
  public final TextView questionTitle;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private ItemFragQuizRvBinding(@NonNull LinearLayout rootView, @NonNull TextView answer,
      @NonNull LinearLayout answerLayout, @NonNull TextView bookname, @NonNull TextView chapter,
      @NonNull LayoutFragmentMessageRecyclerHeaderBinding itemMessageQuizRvHeader,
      @NonNull LinearLayout itemQuizRvLlAvatorContainer, @NonNull ImageView questionImg,
      @NonNull TextView questionNotice, @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerLayout = answerLayout;
    this.bookname = bookname;
    this.chapter = chapter;
    this.itemMessageQuizRvHeader = itemMessageQuizRvHeader;
    this.itemQuizRvLlAvatorContainer = itemQuizRvLlAvatorContainer;
    this.questionImg = questionImg;
    this.questionNotice = questionNotice;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragQuizRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attach set to false, so it only supplies layout
   * parameters, and attaching happens separately through addView. When attachToParent is true the
   * parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ItemFragQuizRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frag_quiz_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragQuizRvBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when leaving the block.
    int id;
    // Lookups run in declaration order and stop at the first miss, so only that id is reported.
    // For example, if answer exists but answer_layout does not, the break leaves id at
    // R.id.answer_layout and bookname is never looked up.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answer_layout;
      LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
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

      id = R.id.item_message_quiz_rv_header;
      View itemMessageQuizRvHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageQuizRvHeader == null) {
        break missingId;
      }
      // The nested binding is built as soon as the header view is found, before the later ids are
      // checked.
      LayoutFragmentMessageRecyclerHeaderBinding binding_itemMessageQuizRvHeader = LayoutFragmentMessageRecyclerHeaderBinding.bind(itemMessageQuizRvHeader);

      id = R.id.item_quiz_rv_ll_avatorContainer;
      LinearLayout itemQuizRvLlAvatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemQuizRvLlAvatorContainer == null) {
        break missingId;
      }

      id = R.id.question_img;
      ImageView questionImg = ViewBindings.findChildViewById(rootView, id);
      if (questionImg == null) {
        break missingId;
      }

      id = R.id.question_notice;
      TextView questionNotice = ViewBindings.findChildViewById(rootView, id);
      if (questionNotice == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      return new ItemFragQuizRvBinding((LinearLayout) rootView, answer, answerLayout, bookname,
          chapter, binding_itemMessageQuizRvHeader, itemQuizRvLlAvatorContainer, questionImg,
          questionNotice, questionTitle);
    }
    // Turns the numeric id into its full resource name, such as com.fenledex.jj:id/chapter, so the
    // exception message names the absent view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
