/*
 * Binds the zyjl_vp_o5wang_item_mark_wrong_question layout, whose FrameLayout root must contain a
 * CropImageView2, a PhotoView and a TextView. It uses the same civ and pv ids as
 * VpO5wangItemMarkWrongQuestionBinding, but has a TextView where that one has a MarkV2Layout. bind
 * searches for civ, pv and then tv_photo_type, and builds the instance only when all three exist.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.jj.o5wang.add_question.widget.CropImageView2;
import com.fenledex.jj.R;

@SuppressWarnings("all")
public final class ZyjlVpO5wangItemMarkWrongQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CropImageView2 rvItemMarkWrongQuestionCiv;

  @NonNull
  public final PhotoView rvItemMarkWrongQuestionPv;

  @NonNull
  public final TextView rvItemMarkWrongQuestionTvPhotoType;

  /**
   * All three arguments are non-null because bind is the private constructor's only caller and
   * reaches it only after each lookup has succeeded.
   */
  private ZyjlVpO5wangItemMarkWrongQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull CropImageView2 rvItemMarkWrongQuestionCiv,
      @NonNull PhotoView rvItemMarkWrongQuestionPv,
      @NonNull TextView rvItemMarkWrongQuestionTvPhotoType) {
    this.rootView = rootView;
    this.rvItemMarkWrongQuestionCiv = rvItemMarkWrongQuestionCiv;
    this.rvItemMarkWrongQuestionPv = rvItemMarkWrongQuestionPv;
    this.rvItemMarkWrongQuestionTvPhotoType = rvItemMarkWrongQuestionTvPhotoType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyjlVpO5wangItemMarkWrongQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyjlVpO5wangItemMarkWrongQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zyjl_vp_o5wang_item_mark_wrong_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyjlVpO5wangItemMarkWrongQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_item_mark_wrong_question_civ;
      CropImageView2 rvItemMarkWrongQuestionCiv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemMarkWrongQuestionCiv == null) {
        break missingId;
      }

      id = R.id.rv_item_mark_wrong_question_pv;
      PhotoView rvItemMarkWrongQuestionPv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemMarkWrongQuestionPv == null) {
        break missingId;
      }

      // This lookup runs only after the civ and pv lookups succeed. If this TextView is missing,
      // id still holds its value, so the message names rv_item_mark_wrong_question_tv_photo_type.
      id = R.id.rv_item_mark_wrong_question_tv_photo_type;
      TextView rvItemMarkWrongQuestionTvPhotoType = ViewBindings.findChildViewById(rootView, id);
      if (rvItemMarkWrongQuestionTvPhotoType == null) {
        break missingId;
      }

      return new ZyjlVpO5wangItemMarkWrongQuestionBinding((FrameLayout) rootView,
          rvItemMarkWrongQuestionCiv, rvItemMarkWrongQuestionPv,
          rvItemMarkWrongQuestionTvPhotoType);
    }
    // getResourceName converts the failed id to its full resource name. The thrown
    // NullPointerException stops binding, so no partial instance is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
