/*
 * Holds direct references to the views of the words-list activity layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build R.layout.activity_words_list and
 * pass the new root to bind. bind can also be called alone on a tree that was inflated elsewhere.
 * It looks up each of the five required children by id and calls the private constructor only
 * after all of them are found, so a finished binding never holds a null field and never searches
 * again.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityWordsListBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind casts the given view to LinearLayout to fill
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView wordsListRv;

  @NonNull
  public final RelativeLayout wordsListToolbar;

  @NonNull
  public final ImageView wordsListToolbarIvBack;

  @NonNull
  public final TextView wordsListTvContinueAdding;

  @NonNull
  public final TextView wordsListTvStart;

  /**
   * Reached only through bind, which has already checked every argument for null.
   */
  private ActivityWordsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView wordsListRv, @NonNull RelativeLayout wordsListToolbar,
      @NonNull ImageView wordsListToolbarIvBack, @NonNull TextView wordsListTvContinueAdding,
      @NonNull TextView wordsListTvStart) {
    this.rootView = rootView;
    this.wordsListRv = wordsListRv;
    this.wordsListToolbar = wordsListToolbar;
    this.wordsListToolbarIvBack = wordsListToolbarIvBack;
    this.wordsListTvContinueAdding = wordsListTvContinueAdding;
    this.wordsListTvStart = wordsListTvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from the
    // parent, while the attach itself is done explicitly below. If attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_words_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    // Each lookup sets id before it searches, so a null result leaves id naming the absent view.
    // For example, if only the toolbar is missing, the recycler view lookup succeeds and the block
    // is left with id equal to R.id.words_list_toolbar.
    missingId: {
      id = R.id.words_list_rv;
      RecyclerView wordsListRv = ViewBindings.findChildViewById(rootView, id);
      if (wordsListRv == null) {
        break missingId;
      }

      id = R.id.words_list_toolbar;
      RelativeLayout wordsListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (wordsListToolbar == null) {
        break missingId;
      }

      id = R.id.words_list_toolbar_iv_back;
      ImageView wordsListToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (wordsListToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.words_list_tv_continue_adding;
      TextView wordsListTvContinueAdding = ViewBindings.findChildViewById(rootView, id);
      if (wordsListTvContinueAdding == null) {
        break missingId;
      }

      id = R.id.words_list_tv_start;
      TextView wordsListTvStart = ViewBindings.findChildViewById(rootView, id);
      if (wordsListTvStart == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a root that is not a LinearLayout then
      // fails with ClassCastException.
      return new ActivityWordsListBinding((LinearLayout) rootView, wordsListRv, wordsListToolbar,
          wordsListToolbarIvBack, wordsListTvContinueAdding, wordsListTvStart);
    }
    // Reached only by a break. getResourceName turns the int id into its full package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
