/*
 * Inflates or wraps the item_homework_main_rv layout and holds typed references to eight views
 * inside it: a LinearLayout, five TextViews, a CardView and an ImageView. Both inflate overloads
 * end in bind, which resolves the eight IDs in a fixed order and returns a holder only when every
 * one is found; otherwise it throws, naming the first absent ID. The root must be a LinearLayout,
 * since bind casts it, and the holder's references never change after construction.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemHomeworkMainRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.item_homework_main_rv_ll_bookAttrs; the mixed-case part of the ID carries over
   * into the field name.
   */
  @NonNull
  public final LinearLayout itemHomeworkMainRvLlBookAttrs;

  @NonNull
  public final TextView itemHomeworkMainRvTvBookname;

  @NonNull
  public final TextView itemHomeworkMainRvTvGrade;

  @NonNull
  public final TextView itemHomeworkMainRvTvOther;

  @NonNull
  public final TextView itemHomeworkMainRvTvSubject;

  @NonNull
  public final TextView itemHomeworkMainRvTvVersion;

  /**
   * The CardView and the ImageView below use the item_rv_home2 ID prefix, not
   * item_homework_main_rv, so their resource IDs must keep that spelling for bind to find them.
   */
  @NonNull
  public final CardView itemRvHome2CvBookcover;

  @NonNull
  public final ImageView itemRvHome2IvBookcover;

  private ItemHomeworkMainRvBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemHomeworkMainRvLlBookAttrs,
      @NonNull TextView itemHomeworkMainRvTvBookname, @NonNull TextView itemHomeworkMainRvTvGrade,
      @NonNull TextView itemHomeworkMainRvTvOther, @NonNull TextView itemHomeworkMainRvTvSubject,
      @NonNull TextView itemHomeworkMainRvTvVersion, @NonNull CardView itemRvHome2CvBookcover,
      @NonNull ImageView itemRvHome2IvBookcover) {
    this.rootView = rootView;
    this.itemHomeworkMainRvLlBookAttrs = itemHomeworkMainRvLlBookAttrs;
    this.itemHomeworkMainRvTvBookname = itemHomeworkMainRvTvBookname;
    this.itemHomeworkMainRvTvGrade = itemHomeworkMainRvTvGrade;
    this.itemHomeworkMainRvTvOther = itemHomeworkMainRvTvOther;
    this.itemHomeworkMainRvTvSubject = itemHomeworkMainRvTvSubject;
    this.itemHomeworkMainRvTvVersion = itemHomeworkMainRvTvVersion;
    this.itemRvHome2CvBookcover = itemRvHome2CvBookcover;
    this.itemRvHome2IvBookcover = itemRvHome2IvBookcover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkMainRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkMainRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; when attachToParent is true it is added afterwards,
    // which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_homework_main_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkMainRvBinding bind(@NonNull View rootView) {
    int id;
    // The search order follows the order the constructor takes its arguments; the first null
    // lookup breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.item_homework_main_rv_ll_bookAttrs;
      LinearLayout itemHomeworkMainRvLlBookAttrs = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkMainRvLlBookAttrs == null) {
        break missingId;
      }

      id = R.id.item_homework_main_rv_tv_bookname;
      TextView itemHomeworkMainRvTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkMainRvTvBookname == null) {
        break missingId;
      }

      id = R.id.item_homework_main_rv_tv_grade;
      TextView itemHomeworkMainRvTvGrade = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkMainRvTvGrade == null) {
        break missingId;
      }

      id = R.id.item_homework_main_rv_tv_other;
      TextView itemHomeworkMainRvTvOther = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkMainRvTvOther == null) {
        break missingId;
      }

      id = R.id.item_homework_main_rv_tv_subject;
      TextView itemHomeworkMainRvTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkMainRvTvSubject == null) {
        break missingId;
      }

      id = R.id.item_homework_main_rv_tv_version;
      TextView itemHomeworkMainRvTvVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkMainRvTvVersion == null) {
        break missingId;
      }

      // With all six views above found but item_rv_home2_cv_bookcover absent, the break leaves
      // this ID in id, and the image view is not searched.
      id = R.id.item_rv_home2_cv_bookcover;
      CardView itemRvHome2CvBookcover = ViewBindings.findChildViewById(rootView, id);
      if (itemRvHome2CvBookcover == null) {
        break missingId;
      }

      id = R.id.item_rv_home2_iv_bookcover;
      ImageView itemRvHome2IvBookcover = ViewBindings.findChildViewById(rootView, id);
      if (itemRvHome2IvBookcover == null) {
        break missingId;
      }

      return new ItemHomeworkMainRvBinding((LinearLayout) rootView, itemHomeworkMainRvLlBookAttrs,
          itemHomeworkMainRvTvBookname, itemHomeworkMainRvTvGrade, itemHomeworkMainRvTvOther,
          itemHomeworkMainRvTvSubject, itemHomeworkMainRvTvVersion, itemRvHome2CvBookcover,
          itemRvHome2IvBookcover);
    }
    // Only the break paths reach this point, since a full set of views returns from inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
