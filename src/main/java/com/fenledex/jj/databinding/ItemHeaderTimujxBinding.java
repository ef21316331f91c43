/*
 * Binds a question header layout with a LinearLayout root: an answer image, date and teacher text
 * views, a FrameLayout, a ViewPager of question images and a PageIndicator. Both inflate overloads
 * create the view tree unattached, add it to the parent only on request, then pass it to bind.
 * bind fetches the six children one by one and throws as soon as any is absent, so a returned
 * binding has every field set.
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
import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.R;
import com.taltetia.thirdlib.slidepageindicator.PageIndicator;

public final class ItemHeaderTimujxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answerImage;

  @NonNull
  public final TextView date;

  /**
   * bind only looks this view up; it does not link it to questionImg.
   */
  @NonNull
  public final PageIndicator indicator;

  @NonNull
  public final FrameLayout itemHeaderFlQuestion;

  @NonNull
  public final ViewPager questionImg;

  @NonNull
  public final TextView teacher;

  private ItemHeaderTimujxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView answerImage, @NonNull TextView date, @NonNull PageIndicator indicator,
      @NonNull FrameLayout itemHeaderFlQuestion, @NonNull ViewPager questionImg,
      @NonNull TextView teacher) {
    this.rootView = rootView;
    this.answerImage = answerImage;
    this.date = date;
    this.indicator = indicator;
    this.itemHeaderFlQuestion = itemHeaderFlQuestion;
    this.questionImg = questionImg;
    this.teacher = teacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderTimujxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderTimujxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToParent true it must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_header_timujx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderTimujxBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // Each ID is stored in id before its lookup, so when a break leaves the block id still holds
    // the one that failed; e.g. a missing question_img after four found views leaves id equal to
    // R.id.question_img.
    missingId: {
      id = R.id.answer_image;
      ImageView answerImage = ViewBindings.findChildViewById(rootView, id);
      if (answerImage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.item_header_fl_question;
      FrameLayout itemHeaderFlQuestion = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderFlQuestion == null) {
        break missingId;
      }

      id = R.id.question_img;
      ViewPager questionImg = ViewBindings.findChildViewById(rootView, id);
      if (questionImg == null) {
        break missingId;
      }

      id = R.id.teacher;
      TextView teacher = ViewBindings.findChildViewById(rootView, id);
      if (teacher == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a LinearLayout; any other root
      // type throws ClassCastException.
      return new ItemHeaderTimujxBinding((LinearLayout) rootView, answerImage, date, indicator,
          itemHeaderFlQuestion, questionImg, teacher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
