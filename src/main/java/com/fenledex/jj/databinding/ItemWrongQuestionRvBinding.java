/*
 * Holds typed references to the root LinearLayout and four child views of the
 * item_wrong_question_rv layout: one ImageView and three TextViews. Both inflate overloads build
 * the view tree from the layout resource and pass its root to bind. bind looks up each child by id
 * and then constructs the holder. bind can also be called directly on a view already inflated from
 * this layout. Lookups run in a fixed order, and the first missing child stops the build with an
 * exception naming its id.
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

public final class ItemWrongQuestionRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemWrongQuestionIvQuestion;

  @NonNull
  public final TextView itemWrongQuestionTvBookname;

  @NonNull
  public final TextView itemWrongQuestionTvSubject;

  @NonNull
  public final TextView itemWrongQuestionTvTime;

  private ItemWrongQuestionRvBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemWrongQuestionIvQuestion,
      @NonNull TextView itemWrongQuestionTvBookname, @NonNull TextView itemWrongQuestionTvSubject,
      @NonNull TextView itemWrongQuestionTvTime) {
    this.rootView = rootView;
    this.itemWrongQuestionIvQuestion = itemWrongQuestionIvQuestion;
    this.itemWrongQuestionTvBookname = itemWrongQuestionTvBookname;
    this.itemWrongQuestionTvSubject = itemWrongQuestionTvSubject;
    this.itemWrongQuestionTvTime = itemWrongQuestionTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWrongQuestionRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWrongQuestionRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout_* attributes against that
    // container, while the fixed false keeps it from attaching, so attachment is decided by the
    // flag below instead.
    View root = inflater.inflate(R.layout.item_wrong_question_rv, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWrongQuestionRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the latest lookup, so after a break it names the child that was
    // not found. For example, if the subject TextView is absent, the image and book name views
    // already found are dropped and the message names item_wrong_question_tv_subject.
    missingId: {
      id = R.id.item_wrong_question_iv_question;
      ImageView itemWrongQuestionIvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (itemWrongQuestionIvQuestion == null) {
        break missingId;
      }

      id = R.id.item_wrong_question_tv_bookname;
      TextView itemWrongQuestionTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (itemWrongQuestionTvBookname == null) {
        break missingId;
      }

      id = R.id.item_wrong_question_tv_subject;
      TextView itemWrongQuestionTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (itemWrongQuestionTvSubject == null) {
        break missingId;
      }

      id = R.id.item_wrong_question_tv_time;
      TextView itemWrongQuestionTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemWrongQuestionTvTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemWrongQuestionRvBinding((LinearLayout) rootView, itemWrongQuestionIvQuestion,
          itemWrongQuestionTvBookname, itemWrongQuestionTvSubject, itemWrongQuestionTvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
