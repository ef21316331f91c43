/*
 * Binds the nav_jiexi_menu layout: a LinearLayout root with one RecyclerView child, reached
 * through navJiexiMenuRv. inflate builds the tree and bind finds the RecyclerView by ID before
 * storing both references.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class NavJiexiMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView navJiexiMenuRv;

  private NavJiexiMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView navJiexiMenuRv) {
    this.rootView = rootView;
    this.navJiexiMenuRv = navJiexiMenuRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavJiexiMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavJiexiMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so the view passed to bind is
    // the layout's LinearLayout root. A null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.nav_jiexi_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavJiexiMenuBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID that can reach the error message is nav_jiexi_menu_rv.
    missingId: {
      id = R.id.nav_jiexi_menu_rv;
      RecyclerView navJiexiMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (navJiexiMenuRv == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type; it runs
      // only after the RecyclerView was found.
      return new NavJiexiMenuBinding((LinearLayout) rootView, navJiexiMenuRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
