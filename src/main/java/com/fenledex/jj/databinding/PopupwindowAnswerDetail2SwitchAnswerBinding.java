/*
 * Binds the popupwindow_answer_detail2_switch_answer layout, whose root is a FrameLayout, to ten
 * views: three LinearLayouts, three TextViews whose names mirror them, a desc TextView and three
 * ImageViews. inflate builds the tree and passes it to bind. bind resolves every id in declaration
 * order and passes the views, in that same order, to the private constructor. Adding a view
 * therefore means updating the field, the constructor parameters and the lookup sequence together.
 * If any id is absent, no binding is made and a NullPointerException names the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class PopupwindowAnswerDetail2SwitchAnswerBinding implements ViewBinding {
  /**
   * getRoot returns this as a FrameLayout, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout answerDetail2SwitchAnswerBasic;

  @NonNull
  public final LinearLayout answerDetail2SwitchAnswerJiexi;

  @NonNull
  public final LinearLayout answerDetail2SwitchAnswerText;

  @NonNull
  public final TextView answerDetail2SwitchAnswerTvBasic;

  @NonNull
  public final TextView answerDetail2SwitchAnswerTvJiexi;

  @NonNull
  public final TextView answerDetail2SwitchAnswerTvText;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView iconAnswerDetail2AnswerStyle1Checked;

  @NonNull
  public final ImageView iconAnswerDetail2AnswerStyle2Checked;

  @NonNull
  public final ImageView iconAnswerDetail2AnswerStyle3Checked;

  /**
   * Parameters follow the field order. Several share a type, so swapping two arguments of the same
   * type would compile and silently bind the wrong views.
   */
  private PopupwindowAnswerDetail2SwitchAnswerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout answerDetail2SwitchAnswerBasic,
      @NonNull LinearLayout answerDetail2SwitchAnswerJiexi,
      @NonNull LinearLayout answerDetail2SwitchAnswerText,
      @NonNull TextView answerDetail2SwitchAnswerTvBasic,
      @NonNull TextView answerDetail2SwitchAnswerTvJiexi,
      @NonNull TextView answerDetail2SwitchAnswerTvText, @NonNull TextView desc,
      @NonNull ImageView iconAnswerDetail2AnswerStyle1Checked,
      @NonNull ImageView iconAnswerDetail2AnswerStyle2Checked,
      @NonNull ImageView iconAnswerDetail2AnswerStyle3Checked) {
    this.rootView = rootView;
    this.answerDetail2SwitchAnswerBasic = answerDetail2SwitchAnswerBasic;
    this.answerDetail2SwitchAnswerJiexi = answerDetail2SwitchAnswerJiexi;
    this.answerDetail2SwitchAnswerText = answerDetail2SwitchAnswerText;
    this.answerDetail2SwitchAnswerTvBasic = answerDetail2SwitchAnswerTvBasic;
    this.answerDetail2SwitchAnswerTvJiexi = answerDetail2SwitchAnswerTvJiexi;
    this.answerDetail2SwitchAnswerTvText = answerDetail2SwitchAnswerTvText;
    this.desc = desc;
    this.iconAnswerDetail2AnswerStyle1Checked = iconAnswerDetail2AnswerStyle1Checked;
    this.iconAnswerDetail2AnswerStyle2Checked = iconAnswerDetail2AnswerStyle2Checked;
    this.iconAnswerDetail2AnswerStyle3Checked = iconAnswerDetail2AnswerStyle3Checked;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowAnswerDetail2SwitchAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root FrameLayout's layout_ attributes. Callers
    // that need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowAnswerDetail2SwitchAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflater returns the root itself. attachToParent
    // is honoured by the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.popupwindow_answer_detail2_switch_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowAnswerDetail2SwitchAnswerBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left.
    int id;
    missingId: {
      id = R.id.answer_detail2_switch_answer_basic;
      // Each lookup searches below rootView. If the view found has the wrong type, the assignment
      // throws ClassCastException rather than breaking out of the block.
      LinearLayout answerDetail2SwitchAnswerBasic = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2SwitchAnswerBasic == null) {
        break missingId;
      }

      id = R.id.answer_detail2_switch_answer_jiexi;
      LinearLayout answerDetail2SwitchAnswerJiexi = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2SwitchAnswerJiexi == null) {
        break missingId;
      }

      id = R.id.answer_detail2_switch_answer_text;
      LinearLayout answerDetail2SwitchAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2SwitchAnswerText == null) {
        break missingId;
      }

      id = R.id.answer_detail2_switch_answer_tv_basic;
      TextView answerDetail2SwitchAnswerTvBasic = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2SwitchAnswerTvBasic == null) {
        break missingId;
      }

      id = R.id.answer_detail2_switch_answer_tv_jiexi;
      TextView answerDetail2SwitchAnswerTvJiexi = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2SwitchAnswerTvJiexi == null) {
        break missingId;
      }

      id = R.id.answer_detail2_switch_answer_tv_text;
      TextView answerDetail2SwitchAnswerTvText = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2SwitchAnswerTvText == null) {
        break missingId;
      }

      // desc is found by a bare id, so any view with that id beneath the root satisfies the
      // lookup, and the first match found is the one bound.
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon_answer_detail2_answer_style1_checked;
      ImageView iconAnswerDetail2AnswerStyle1Checked = ViewBindings.findChildViewById(rootView, id);
      if (iconAnswerDetail2AnswerStyle1Checked == null) {
        break missingId;
      }

      id = R.id.icon_answer_detail2_answer_style2_checked;
      ImageView iconAnswerDetail2AnswerStyle2Checked = ViewBindings.findChildViewById(rootView, id);
      if (iconAnswerDetail2AnswerStyle2Checked == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all ten ids resolved.
      id = R.id.icon_answer_detail2_answer_style3_checked;
      ImageView iconAnswerDetail2AnswerStyle3Checked = ViewBindings.findChildViewById(rootView, id);
      if (iconAnswerDetail2AnswerStyle3Checked == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup passes, so a wrong root type shows up as
      // ClassCastException, not as the missing-view error.
      return new PopupwindowAnswerDetail2SwitchAnswerBinding((FrameLayout) rootView,
          answerDetail2SwitchAnswerBasic, answerDetail2SwitchAnswerJiexi,
          answerDetail2SwitchAnswerText, answerDetail2SwitchAnswerTvBasic,
          answerDetail2SwitchAnswerTvJiexi, answerDetail2SwitchAnswerTvText, desc,
          iconAnswerDetail2AnswerStyle1Checked, iconAnswerDetail2AnswerStyle2Checked,
          iconAnswerDetail2AnswerStyle3Checked);
    }
    // Example: if the first six views are present and desc is absent, id holds the desc id, and
    // the message reads Missing required view with ID: followed by a name of the form
    // package:id/desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
