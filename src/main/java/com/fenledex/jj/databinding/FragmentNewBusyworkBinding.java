/*
 * Binds the new-busywork fragment layout, a RelativeLayout root, to a holder with typed fields for
 * a title TextView, a FloatingActionButton, a LinearLayout, a TabLayout and a ViewPager. Both
 * inflate overloads go through bind, which resolves the five children in field order and records
 * each ID before its search. It throws, naming the first child whose search returns null. The
 * constructor is reached only when all five are found, so no field is ever null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;

public final class FragmentNewBusyworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answer2ToolbarTvTitle;

  @NonNull
  public final FloatingActionButton home2BookFabAdd;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  private FragmentNewBusyworkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView answer2ToolbarTvTitle, @NonNull FloatingActionButton home2BookFabAdd,
      @NonNull LinearLayout root, @NonNull TabLayout tablayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.answer2ToolbarTvTitle = answer2ToolbarTvTitle;
    this.home2BookFabAdd = home2BookFabAdd;
    this.root = root;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBusyworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBusyworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. The addView below
    // then attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_busywork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBusyworkBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.answer2_toolbar_tv_title;
      TextView answer2ToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (answer2ToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.home2_book_fab_add;
      FloatingActionButton home2BookFabAdd = ViewBindings.findChildViewById(rootView, id);
      if (home2BookFabAdd == null) {
        break missingId;
      }

      // The name root here refers to a child ID, not to the rootView argument, which is still the
      // view being searched.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      // This is the last lookup. If only the pager is missing, the four earlier views were found
      // and then discarded, and the message below names id/viewpager.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a RelativeLayout, after all five
      // lookups have already succeeded.
      return new FragmentNewBusyworkBinding((RelativeLayout) rootView, answer2ToolbarTvTitle,
          home2BookFabAdd, root, tablayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
