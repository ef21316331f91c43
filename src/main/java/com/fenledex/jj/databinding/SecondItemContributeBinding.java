/*
 * Wraps an inflated layout rooted at a CardView and exposes five children, four TextViews and one
 * ImageView, as final fields. Inflation always finishes in bind, which resolves the children one
 * by one in the order cancell, grade, photo, tv, volumn, and builds the binding only after every
 * lookup succeeds; otherwise it throws naming the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * A view binding type which allows you to reference the inflated layout
 * without using findViewById(int). Use the static `inflate` methods
 * defined in each binding to inflate a new layout or `bind` it to
 * existing views in an already-inflated layout.
 */
public final class SecondItemContributeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancell;

  @NonNull
  public final TextView grade;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView volumn;

  private SecondItemContributeBinding(@NonNull CardView rootView, @NonNull TextView cancell,
      @NonNull TextView grade, @NonNull ImageView photo, @NonNull TextView tv,
      @NonNull TextView volumn) {
    this.rootView = rootView;
    this.cancell = cancell;
    this.grade = grade;
    this.photo = photo;
    this.tv = tv;
    this.volumn = volumn;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondItemContributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondItemContributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only provides layout parameters; with
    // attachToParent true, parent must be non-null because addView is invoked on it.
    View root = inflater.inflate(R.layout.second_item_contribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondItemContributeBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control breaks out of this block and skips the constructor, with id
    // left at the view that was being sought; if photo and volumn are both missing, the message
    // names photo since the search stops there.
    missingId: {
      id = R.id.cancell;
      TextView cancell = ViewBindings.findChildViewById(rootView, id);
      if (cancell == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.volumn;
      TextView volumn = ViewBindings.findChildViewById(rootView, id);
      if (volumn == null) {
        break missingId;
      }

      // The cast requires the root element to be a CardView; another root type throws
      // ClassCastException.
      return new SecondItemContributeBinding((CardView) rootView, cancell, grade, photo, tv,
          volumn);
    }
    // Only the first missing view is reported, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
