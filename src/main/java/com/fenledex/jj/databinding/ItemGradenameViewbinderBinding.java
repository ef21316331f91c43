/*
 * Binds an item_gradename_viewbinder tree, rooted at a RelativeLayout, to a TextView and an
 * ImageView. inflate builds the tree and passes it to bind, which checks item_discuss_grade before
 * item_discuss_swoosh. It builds the binding only when both exist and otherwise throws, naming the
 * first one missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemGradenameViewbinderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemDiscussGrade;

  @NonNull
  public final ImageView itemDiscussSwoosh;

  /**
   * Private, so every instance has already had both children checked as non-null by bind.
   */
  private ItemGradenameViewbinderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemDiscussGrade, @NonNull ImageView itemDiscussSwoosh) {
    this.rootView = rootView;
    this.itemDiscussGrade = itemDiscussGrade;
    this.itemDiscussSwoosh = itemDiscussSwoosh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradenameViewbinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout parameters during inflation. The view is added only through addView
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemGradenameViewbinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gradename_viewbinder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradenameViewbinderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when leaving the block.
    int id;
    // A tree missing both children reports only com.fenledex.jj:id/item_discuss_grade, because the
    // first miss ends the block.
    missingId: {
      id = R.id.item_discuss_grade;
      TextView itemDiscussGrade = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscussGrade == null) {
        break missingId;
      }

      id = R.id.item_discuss_swoosh;
      ImageView itemDiscussSwoosh = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscussSwoosh == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemGradenameViewbinderBinding((RelativeLayout) rootView, itemDiscussGrade,
          itemDiscussSwoosh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
