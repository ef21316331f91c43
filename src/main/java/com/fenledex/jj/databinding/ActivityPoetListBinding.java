/*
 * Binds the activity_poet_list layout, exposing its RecyclerView and Toolbar under a LinearLayout
 * root. inflate creates the views and passes the root to bind. bind finds both children by id or
 * throws naming the missing one.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityPoetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView poetListRv;

  @NonNull
  public final Toolbar poetListToolbar;

  private ActivityPoetListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView poetListRv, @NonNull Toolbar poetListToolbar) {
    this.rootView = rootView;
    this.poetListRv = poetListRv;
    this.poetListToolbar = poetListToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root. Attaching happens on the next
    // lines, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_poet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoetListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it holds the failed id: the list is checked
    // before the toolbar.
    missingId: {
      id = R.id.poet_list_rv;
      RecyclerView poetListRv = ViewBindings.findChildViewById(rootView, id);
      if (poetListRv == null) {
        break missingId;
      }

      id = R.id.poet_list_toolbar;
      Toolbar poetListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (poetListToolbar == null) {
        break missingId;
      }

      // Both children are found. The cast makes a root of any other type throw ClassCastException.
      return new ActivityPoetListBinding((LinearLayout) rootView, poetListRv, poetListToolbar);
    }
    // getResourceName supplies the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
