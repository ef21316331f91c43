/*
 * Binds the view_actionsheet layout, whose root is a LinearLayout, to five required children: a
 * cancel TextView, a child LinearLayout, a GridLayout, a ListView and a title TextView. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up every ID in a
 * fixed order and returns a binding only if all are present. Otherwise it throws an exception
 * naming the first missing ID, so callers may assume every field is non-null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ViewActionsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popCancel;

  @NonNull
  public final LinearLayout popChildLayout;

  @NonNull
  public final GridLayout popGrid;

  @NonNull
  public final ListView popListview;

  @NonNull
  public final TextView popTitle;

  private ViewActionsheetBinding(@NonNull LinearLayout rootView, @NonNull TextView popCancel,
      @NonNull LinearLayout popChildLayout, @NonNull GridLayout popGrid,
      @NonNull ListView popListview, @NonNull TextView popTitle) {
    this.rootView = rootView;
    this.popCancel = popCancel;
    this.popChildLayout = popChildLayout;
    this.popGrid = popGrid;
    this.popListview = popListview;
    this.popTitle = popTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional attach on the next line uses parent directly, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionsheetBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in the order pop_cancel, pop_child_layout, pop_grid, pop_listview,
    // pop_title. A break leaves id on the first one not found, and the remaining IDs are skipped.
    missingId: {
      id = R.id.pop_cancel;
      TextView popCancel = ViewBindings.findChildViewById(rootView, id);
      if (popCancel == null) {
        break missingId;
      }

      id = R.id.pop_child_layout;
      LinearLayout popChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (popChildLayout == null) {
        break missingId;
      }

      id = R.id.pop_grid;
      // The GridLayout here is the androidx class, so a framework GridLayout under this ID fails
      // the cast with ClassCastException.
      GridLayout popGrid = ViewBindings.findChildViewById(rootView, id);
      if (popGrid == null) {
        break missingId;
      }

      id = R.id.pop_listview;
      ListView popListview = ViewBindings.findChildViewById(rootView, id);
      if (popListview == null) {
        break missingId;
      }

      id = R.id.pop_title;
      TextView popTitle = ViewBindings.findChildViewById(rootView, id);
      if (popTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; a root that is not a LinearLayout
      // throws ClassCastException.
      return new ViewActionsheetBinding((LinearLayout) rootView, popCancel, popChildLayout, popGrid,
          popListview, popTitle);
    }
    // Example: if only pop_title is absent, the four earlier lookups succeed, id ends as
    // R.id.pop_title, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
