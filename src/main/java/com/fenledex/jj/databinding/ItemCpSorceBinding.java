/*
 * Binds the item_cp_sorce layout, a LinearLayout root with two TextViews named content and sorce.
 * inflate creates the tree and hands it to bind, which finds both views by ID and either returns a
 * binding holding them or throws naming the first view it could not find.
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

public final class ItemCpSorceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView sorce;

  private ItemCpSorceBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView sorce) {
    this.rootView = rootView;
    this.content = content;
    this.sorce = sorce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpSorceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpSorceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a parent, when present, only lends layout parameters here.
    View root = inflater.inflate(R.layout.item_cp_sorce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpSorceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sorce;
      TextView sorce = ViewBindings.findChildViewById(rootView, id);
      if (sorce == null) {
        break missingId;
      }

      return new ItemCpSorceBinding((LinearLayout) rootView, content, sorce);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its full resource name
    // for the message, e.g. a missing sorce view reports the name of R.id.sorce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
