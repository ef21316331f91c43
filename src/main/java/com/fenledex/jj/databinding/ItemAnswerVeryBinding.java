/*
 * Binds the item_answer_very layout, a root LinearLayout holding a RecyclerView and a TextView.
 * inflate builds the tree, and bind fetches both children by ID. It returns a binding only when
 * both exist, and otherwise throws a NullPointerException that names the missing ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemAnswerVeryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chapter;

  @NonNull
  public final TextView chapterName;

  private ItemAnswerVeryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView chapter,
      @NonNull TextView chapterName) {
    this.rootView = rootView;
    this.chapter = chapter;
    this.chapterName = chapterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerVeryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerVeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_answer_very, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerVeryBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID tried, so a break reports that one. If chapter is present and
    // chapterName is absent, the message names chapterName.
    missingId: {
      id = R.id.chapter;
      RecyclerView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.chapterName;
      TextView chapterName = ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }

      return new ItemAnswerVeryBinding((LinearLayout) rootView, chapter, chapterName);
    }
    // Resource name of the missing ID, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
