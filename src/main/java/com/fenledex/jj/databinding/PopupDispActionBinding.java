/*
 * Holds references to three TextViews, hideMark, showErrorQues and showMark, from the
 * popup_disp_action layout, whose root must be a LinearLayout. Callers use an inflate overload, or
 * call bind on an existing view. Either way, bind checks the ids in the order hide_mark,
 * show_errorQues, show_mark and throws on the first one that is missing.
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

public final class PopupDispActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hideMark;

  @NonNull
  public final TextView showErrorQues;

  @NonNull
  public final TextView showMark;

  private PopupDispActionBinding(@NonNull LinearLayout rootView, @NonNull TextView hideMark,
      @NonNull TextView showErrorQues, @NonNull TextView showMark) {
    this.rootView = rootView;
    this.hideMark = hideMark;
    this.showErrorQues = showErrorQues;
    this.showMark = showMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDispActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDispActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater gets attachToRoot false and the view is added by hand, the returned
    // root is always the inflated view and never the parent.
    View root = inflater.inflate(R.layout.popup_disp_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDispActionBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left.
    int id;
    missingId: {
      id = R.id.hide_mark;
      TextView hideMark = ViewBindings.findChildViewById(rootView, id);
      if (hideMark == null) {
        break missingId;
      }

      id = R.id.show_errorQues;
      TextView showErrorQues = ViewBindings.findChildViewById(rootView, id);
      if (showErrorQues == null) {
        break missingId;
      }

      id = R.id.show_mark;
      TextView showMark = ViewBindings.findChildViewById(rootView, id);
      if (showMark == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root cast still fails with
      // ClassCastException if the root is not a LinearLayout.
      return new PopupDispActionBinding((LinearLayout) rootView, hideMark, showErrorQues, showMark);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
