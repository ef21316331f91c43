/*
 * Binds the fragment_course3 layout, casting its root to LinearLayout and exposing an ImageView, a
 * TabLayout, a Toolbar and a ViewPager found beneath it. inflate builds the tree and hands it to
 * bind, which looks up the four views in order and builds the binding only when all of them exist.
 * A missing view ends the search and throws a NullPointerException with that view's resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;

public final class FragmentCourse3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView course3ChatQq;

  @NonNull
  public final TabLayout course3Tablayout;

  @NonNull
  public final Toolbar course3Toolbar;

  @NonNull
  public final ViewPager course3Viewpager;

  /**
   * Reached only from bind, so every stored view is non-null.
   */
  private FragmentCourse3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView course3ChatQq, @NonNull TabLayout course3Tablayout,
      @NonNull Toolbar course3Toolbar, @NonNull ViewPager course3Viewpager) {
    this.rootView = rootView;
    this.course3ChatQq = course3ChatQq;
    this.course3Tablayout = course3Tablayout;
    this.course3Toolbar = course3Toolbar;
    this.course3Viewpager = course3Viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourse3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourse3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root is returned rather than parent. addView then
    // attaches it, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_course3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourse3Binding bind(@NonNull View rootView) {
    int id;
    // If course3_toolbar is absent, id holds R.id.course3_toolbar at the break. course3_viewpager
    // is never searched, and the message names course3_toolbar.
    missingId: {
      id = R.id.course3_chat_qq;
      ImageView course3ChatQq = ViewBindings.findChildViewById(rootView, id);
      if (course3ChatQq == null) {
        break missingId;
      }

      id = R.id.course3_tablayout;
      TabLayout course3Tablayout = ViewBindings.findChildViewById(rootView, id);
      if (course3Tablayout == null) {
        break missingId;
      }

      id = R.id.course3_toolbar;
      Toolbar course3Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (course3Toolbar == null) {
        break missingId;
      }

      id = R.id.course3_viewpager;
      ViewPager course3Viewpager = ViewBindings.findChildViewById(rootView, id);
      if (course3Viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentCourse3Binding((LinearLayout) rootView, course3ChatQq, course3Tablayout,
          course3Toolbar, course3Viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
