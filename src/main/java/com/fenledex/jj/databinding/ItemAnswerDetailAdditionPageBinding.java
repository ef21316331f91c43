/*
 * Binds the item_answer_detail_addition_page layout: a root RelativeLayout containing a nested
 * RelativeLayout and three TextViews. The inflate overloads build the tree and pass it to bind.
 * bind checks the four IDs in order and either constructs the binding or throws with the resource
 * name of the first missing one. Every field is final and set once in the private constructor.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemAnswerDetailAdditionPageBinding implements ViewBinding {
  /**
   * getRoot returns this. Its type must match the layout's top element, because bind casts the
   * root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout additionPageRlUploadRoot;

  @NonNull
  public final TextView additionPageTvUploadAnswer;

  @NonNull
  public final TextView additionPageTvUploadHomework;

  @NonNull
  public final TextView anchor;

  /**
   * Private so that only bind, after all four lookups succeed, can create an instance.
   */
  private ItemAnswerDetailAdditionPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout additionPageRlUploadRoot,
      @NonNull TextView additionPageTvUploadAnswer,
      @NonNull TextView additionPageTvUploadHomework, @NonNull TextView anchor) {
    this.rootView = rootView;
    this.additionPageRlUploadRoot = additionPageRlUploadRoot;
    this.additionPageTvUploadAnswer = additionPageTvUploadAnswer;
    this.additionPageTvUploadHomework = additionPageTvUploadHomework;
    this.anchor = anchor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerDetailAdditionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerDetailAdditionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters.
    // addView happens only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_answer_detail_addition_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerDetailAdditionPageBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned just before each lookup, breaking out leaves the failing ID in it. If
    // only anchor is absent, the first three checks pass and the message names anchor.
    missingId: {
      id = R.id.addition_page_rl_upload_root;
      RelativeLayout additionPageRlUploadRoot = ViewBindings.findChildViewById(rootView, id);
      if (additionPageRlUploadRoot == null) {
        break missingId;
      }

      id = R.id.addition_page_tv_upload_answer;
      TextView additionPageTvUploadAnswer = ViewBindings.findChildViewById(rootView, id);
      if (additionPageTvUploadAnswer == null) {
        break missingId;
      }

      id = R.id.addition_page_tv_upload_homework;
      TextView additionPageTvUploadHomework = ViewBindings.findChildViewById(rootView, id);
      if (additionPageTvUploadHomework == null) {
        break missingId;
      }

      id = R.id.anchor;
      TextView anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new ItemAnswerDetailAdditionPageBinding((RelativeLayout) rootView,
          additionPageRlUploadRoot, additionPageTvUploadAnswer, additionPageTvUploadHomework,
          anchor);
    }
    // Resolves the ID to its package:id/entry name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
