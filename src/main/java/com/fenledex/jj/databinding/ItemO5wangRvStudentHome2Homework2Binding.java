/*
 * Binds nine views of layout item_o5wang_rv_student_home2_homework2 to typed fields under a
 * FrameLayout root: an ImageView and FrameLayout pair, a CardView, another ImageView, four
 * TextViews and a LinearLayout. Both inflate overloads end in bind, which looks up each id in a
 * fixed order. It builds the object through the private constructor only after all nine are found,
 * and otherwise throws a NullPointerException naming the first missing id. Unlike the other
 * bindings here, getRoot and the root cast use FrameLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangRvStudentHome2Homework2Binding implements ViewBinding {
  /**
   * The root type is FrameLayout here, so bind's cast and getRoot both use it; a layout whose root
   * is another ViewGroup fails with ClassCastException in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemRvStudentHome2Homework2IvDelete;

  @NonNull
  public final FrameLayout itemRvStudentHome2Homework2VDelete;

  /**
   * A CardView found by id below the root; getRoot returns the FrameLayout rootView field, not
   * this card.
   */
  @NonNull
  public final CardView itemRvStudentHome2Homework2VRoot;

  @NonNull
  public final ImageView itemRvStudentHome2HomeworkIvHomework;

  @NonNull
  public final TextView itemRvStudentHome2HomeworkTvDate;

  @NonNull
  public final TextView itemRvStudentHome2HomeworkTvPigai;

  @NonNull
  public final TextView itemRvStudentHome2HomeworkTvState;

  /**
   * Only the TextView is bound; any count text is set by the caller, not by this class.
   */
  @NonNull
  public final TextView itemRvStudentHome2HomeworkTvWrongQuestionCount;

  @NonNull
  public final LinearLayout itemRvStudentHome2HomeworkVPigaiResult;

  private ItemO5wangRvStudentHome2Homework2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemRvStudentHome2Homework2IvDelete,
      @NonNull FrameLayout itemRvStudentHome2Homework2VDelete,
      @NonNull CardView itemRvStudentHome2Homework2VRoot,
      @NonNull ImageView itemRvStudentHome2HomeworkIvHomework,
      @NonNull TextView itemRvStudentHome2HomeworkTvDate,
      @NonNull TextView itemRvStudentHome2HomeworkTvPigai,
      @NonNull TextView itemRvStudentHome2HomeworkTvState,
      @NonNull TextView itemRvStudentHome2HomeworkTvWrongQuestionCount,
      @NonNull LinearLayout itemRvStudentHome2HomeworkVPigaiResult) {
    this.rootView = rootView;
    this.itemRvStudentHome2Homework2IvDelete = itemRvStudentHome2Homework2IvDelete;
    this.itemRvStudentHome2Homework2VDelete = itemRvStudentHome2Homework2VDelete;
    this.itemRvStudentHome2Homework2VRoot = itemRvStudentHome2Homework2VRoot;
    this.itemRvStudentHome2HomeworkIvHomework = itemRvStudentHome2HomeworkIvHomework;
    this.itemRvStudentHome2HomeworkTvDate = itemRvStudentHome2HomeworkTvDate;
    this.itemRvStudentHome2HomeworkTvPigai = itemRvStudentHome2HomeworkTvPigai;
    this.itemRvStudentHome2HomeworkTvState = itemRvStudentHome2HomeworkTvState;
    this.itemRvStudentHome2HomeworkTvWrongQuestionCount = itemRvStudentHome2HomeworkTvWrongQuestionCount;
    this.itemRvStudentHome2HomeworkVPigaiResult = itemRvStudentHome2HomeworkVPigaiResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangRvStudentHome2Homework2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without container LayoutParams, so the caller
    // supplies them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangRvStudentHome2Homework2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the FrameLayout root that bind casts. A true
    // attachToParent then appends it via addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_o5wang_rv_student_home2_homework2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangRvStudentHome2Homework2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The nine ids are checked in declaration order. Example: if the layout lacked v_root and
    // tv_state, the break fires at the third lookup with id set to
    // R.id.item_rv_student_home2_homework2_v_root, and tv_state is never searched.
    missingId: {
      id = R.id.item_rv_student_home2_homework2_iv_delete;
      ImageView itemRvStudentHome2Homework2IvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2Homework2IvDelete == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_homework2_v_delete;
      FrameLayout itemRvStudentHome2Homework2VDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2Homework2VDelete == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_homework2_v_root;
      // If this id names a view that is not a CardView, the assignment throws ClassCastException
      // instead of reaching the null check.
      CardView itemRvStudentHome2Homework2VRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2Homework2VRoot == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_homework_iv_homework;
      ImageView itemRvStudentHome2HomeworkIvHomework = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2HomeworkIvHomework == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_homework_tv_date;
      TextView itemRvStudentHome2HomeworkTvDate = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2HomeworkTvDate == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_homework_tv_pigai;
      TextView itemRvStudentHome2HomeworkTvPigai = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2HomeworkTvPigai == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_homework_tv_state;
      TextView itemRvStudentHome2HomeworkTvState = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2HomeworkTvState == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_homework_tv_wrong_question_count;
      TextView itemRvStudentHome2HomeworkTvWrongQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2HomeworkTvWrongQuestionCount == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_homework_v_pigai_result;
      LinearLayout itemRvStudentHome2HomeworkVPigaiResult = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2HomeworkVPigaiResult == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null, so every field of the new binding
      // holds a view.
      return new ItemO5wangRvStudentHome2Homework2Binding((FrameLayout) rootView,
          itemRvStudentHome2Homework2IvDelete, itemRvStudentHome2Homework2VDelete,
          itemRvStudentHome2Homework2VRoot, itemRvStudentHome2HomeworkIvHomework,
          itemRvStudentHome2HomeworkTvDate, itemRvStudentHome2HomeworkTvPigai,
          itemRvStudentHome2HomeworkTvState, itemRvStudentHome2HomeworkTvWrongQuestionCount,
          itemRvStudentHome2HomeworkVPigaiResult);
    }
    // Converts the id left by the break into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
