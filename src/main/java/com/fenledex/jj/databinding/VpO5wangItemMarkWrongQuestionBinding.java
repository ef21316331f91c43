/*
 * Holds the three required children of the vp_o5wang_item_mark_wrong_question layout, a
 * CropImageView2, a MarkV2Layout and a PhotoView, under a FrameLayout root. Both inflate overloads
 * build the view tree and pass it to bind. bind searches for the children in the order civ, mark
 * layout, pv, and only then calls the private constructor. A missing child ends the search with a
 * NullPointerException naming it, and a child of the wrong class raises a ClassCastException.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.jj.o5wang.add_question.widget.CropImageView2;
import com.jj.o5wang.clazz.widget.MarkV2Layout;
import com.fenledex.jj.R;

@SuppressWarnings("all")
public final class VpO5wangItemMarkWrongQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CropImageView2 rvItemMarkWrongQuestionCiv;

  @NonNull
  public final MarkV2Layout rvItemMarkWrongQuestionMarkLayout;

  @NonNull
  public final PhotoView rvItemMarkWrongQuestionPv;

  /**
   * The constructor does no checks of its own; it relies on bind having already found all three
   * views.
   */
  private VpO5wangItemMarkWrongQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull CropImageView2 rvItemMarkWrongQuestionCiv,
      @NonNull MarkV2Layout rvItemMarkWrongQuestionMarkLayout,
      @NonNull PhotoView rvItemMarkWrongQuestionPv) {
    this.rootView = rootView;
    this.rvItemMarkWrongQuestionCiv = rvItemMarkWrongQuestionCiv;
    this.rvItemMarkWrongQuestionMarkLayout = rvItemMarkWrongQuestionMarkLayout;
    this.rvItemMarkWrongQuestionPv = rvItemMarkWrongQuestionPv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpO5wangItemMarkWrongQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpO5wangItemMarkWrongQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_o5wang_item_mark_wrong_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpO5wangItemMarkWrongQuestionBinding bind(@NonNull View rootView) {
    int id;
    // If the civ is found but the mark layout is missing, id is
    // rv_item_mark_wrong_question_mark_layout at the break, the pv lookup is skipped, and the
    // message reports that name.
    missingId: {
      id = R.id.rv_item_mark_wrong_question_civ;
      CropImageView2 rvItemMarkWrongQuestionCiv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemMarkWrongQuestionCiv == null) {
        break missingId;
      }

      id = R.id.rv_item_mark_wrong_question_mark_layout;
      MarkV2Layout rvItemMarkWrongQuestionMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvItemMarkWrongQuestionMarkLayout == null) {
        break missingId;
      }

      id = R.id.rv_item_mark_wrong_question_pv;
      PhotoView rvItemMarkWrongQuestionPv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemMarkWrongQuestionPv == null) {
        break missingId;
      }

      // rootView is cast only here, after every child has been found, so a root of the wrong type
      // shows up as a ClassCastException rather than the missing-view error.
      return new VpO5wangItemMarkWrongQuestionBinding((FrameLayout) rootView,
          rvItemMarkWrongQuestionCiv, rvItemMarkWrongQuestionMarkLayout, rvItemMarkWrongQuestionPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
