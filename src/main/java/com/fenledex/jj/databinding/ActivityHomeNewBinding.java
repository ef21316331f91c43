/*
 * Binds the activity_home_new layout, a FrameLayout root holding a bottom navigation bar, two
 * plain views and two frames. The inflate methods build the view tree and pass its root to bind.
 * bind checks five child ids in turn and creates the binding only when every one is found;
 * otherwise it throws with the first missing id.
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

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.fenledex.jj.R;

public final class ActivityHomeNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A BottomNavigationBar from the ashokvarma library; a view of another class under this id makes
   * bind fail with ClassCastException.
   */
  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  /**
   * This field and layer are typed as plain View, so their lookups accept a view of any class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout homeAdContainer;

  @NonNull
  public final View layer;

  @NonNull
  public final FrameLayout tb;

  private ActivityHomeNewBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationBar bottomNavigationBar, @NonNull View divider,
      @NonNull FrameLayout homeAdContainer, @NonNull View layer, @NonNull FrameLayout tb) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.divider = divider;
    this.homeAdContainer = homeAdContainer;
    this.layer = layer;
    this.tb = tb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is returned, then adds it to the parent only on
    // request; in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five ids are checked in field order, so when several are missing the message names the
      // earliest of them.
      id = R.id.bottom_navigation_bar;
      BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.home_ad_container;
      FrameLayout homeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeAdContainer == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.tb;
      // The last lookup; if it passes, every one before it has passed too.
      FrameLayout tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new ActivityHomeNewBinding((FrameLayout) rootView, bottomNavigationBar, divider,
          homeAdContainer, layer, tb);
    }
    // For example "com.fenledex.jj:id/tb".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
