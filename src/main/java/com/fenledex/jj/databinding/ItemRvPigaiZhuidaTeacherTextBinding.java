/*
 * Holds typed references to the LinearLayout root of the item_rv_pigai_zhuida_teacher_text layout
 * and four children: a CircleImageView and three TextViews. Both inflate overloads end in bind,
 * which finds the children in field order and builds the binding only when each is present.
 * Otherwise it throws a NullPointerException with the resource name of the first missing ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRvPigaiZhuidaTeacherTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView zhuidaTeacherTextIcAvator;

  @NonNull
  public final TextView zhuidaTeacherTextTvContent;

  @NonNull
  public final TextView zhuidaTeacherTextTvTeacherName;

  @NonNull
  public final TextView zhuidaTeacherTextTvTime;

  /**
   * Private so that only bind constructs instances, after all four lookups have returned non-null
   * views.
   */
  private ItemRvPigaiZhuidaTeacherTextBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView zhuidaTeacherTextIcAvator,
      @NonNull TextView zhuidaTeacherTextTvContent,
      @NonNull TextView zhuidaTeacherTextTvTeacherName, @NonNull TextView zhuidaTeacherTextTvTime) {
    this.rootView = rootView;
    this.zhuidaTeacherTextIcAvator = zhuidaTeacherTextIcAvator;
    this.zhuidaTeacherTextTvContent = zhuidaTeacherTextTvContent;
    this.zhuidaTeacherTextTvTeacherName = zhuidaTeacherTextTvTeacherName;
    this.zhuidaTeacherTextTvTime = zhuidaTeacherTextTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPigaiZhuidaTeacherTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor passes a parent, so the root's layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPigaiZhuidaTeacherTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately leaves attaching to the caller's flag,
    // while the parent is still used for LayoutParams.
    View root = inflater.inflate(R.layout.item_rv_pigai_zhuida_teacher_text, parent, false);
    // With attachToParent true, parent must be non-null, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPigaiZhuidaTeacherTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run avatar, content, teacher name, time. For example, a layout missing both the time
    // and content views fails on zhuida_teacher_text_tv_content, because that check comes first
    // and its break skips the rest.
    missingId: {
      id = R.id.zhuida_teacher_text_ic_avator;
      // The generic result is cast to CircleImageView on assignment, so a view of another class
      // under this ID throws ClassCastException.
      CircleImageView zhuidaTeacherTextIcAvator = ViewBindings.findChildViewById(rootView, id);
      if (zhuidaTeacherTextIcAvator == null) {
        break missingId;
      }

      id = R.id.zhuida_teacher_text_tv_content;
      TextView zhuidaTeacherTextTvContent = ViewBindings.findChildViewById(rootView, id);
      if (zhuidaTeacherTextTvContent == null) {
        break missingId;
      }

      id = R.id.zhuida_teacher_text_tv_teacherName;
      TextView zhuidaTeacherTextTvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (zhuidaTeacherTextTvTeacherName == null) {
        break missingId;
      }

      id = R.id.zhuida_teacher_text_tv_time;
      TextView zhuidaTeacherTextTvTime = ViewBindings.findChildViewById(rootView, id);
      if (zhuidaTeacherTextTvTime == null) {
        break missingId;
      }

      return new ItemRvPigaiZhuidaTeacherTextBinding((LinearLayout) rootView,
          zhuidaTeacherTextIcAvator, zhuidaTeacherTextTvContent, zhuidaTeacherTextTvTeacherName,
          zhuidaTeacherTextTvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
