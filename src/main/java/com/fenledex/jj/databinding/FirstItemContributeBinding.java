/*
 * Binds the first_item_contribute layout, whose root is a CardView, to typed references for its
 * five TextViews. Both inflate overloads end in bind, which can also wrap a view inflated
 * elsewhere. bind looks up each child by id and throws a NullPointerException naming the first one
 * missing, so a returned object always has every field set.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class FirstItemContributeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView check;

  @NonNull
  public final TextView scannerBar;

  @NonNull
  public final TextView updataTime;

  @NonNull
  public final TextView uploadAnswer;

  @NonNull
  public final TextView uploadContent;

  private FirstItemContributeBinding(@NonNull CardView rootView, @NonNull TextView check,
      @NonNull TextView scannerBar, @NonNull TextView updataTime, @NonNull TextView uploadAnswer,
      @NonNull TextView uploadContent) {
    this.rootView = rootView;
    this.check = check;
    this.scannerBar = scannerBar;
    this.updataTime = updataTime;
    this.uploadAnswer = uploadAnswer;
    this.uploadContent = uploadContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstItemContributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstItemContributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is then done by hand, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.first_item_contribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstItemContributeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view found
    // missing; e.g. if check is found but scanner_bar is not, the message names scanner_bar.
    missingId: {
      id = R.id.check;
      TextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.scanner_bar;
      TextView scannerBar = ViewBindings.findChildViewById(rootView, id);
      if (scannerBar == null) {
        break missingId;
      }

      id = R.id.updata_time;
      TextView updataTime = ViewBindings.findChildViewById(rootView, id);
      if (updataTime == null) {
        break missingId;
      }

      id = R.id.upload_answer;
      TextView uploadAnswer = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswer == null) {
        break missingId;
      }

      id = R.id.upload_content;
      TextView uploadContent = ViewBindings.findChildViewById(rootView, id);
      if (uploadContent == null) {
        break missingId;
      }

      return new FirstItemContributeBinding((CardView) rootView, check, scannerBar, updataTime,
          uploadAnswer, uploadContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
