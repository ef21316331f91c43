/*
 * Binds the analysis screen, whose root is a DrawerLayout, to its navigation menu, book-name text,
 * chapter list, toolbar, toolbar menu text and a MyViewPager. The root fills two fields: getRoot
 * and analysisDrawerLayout return the same object, because bind casts the root instead of looking
 * it up. The other six views are found by id beneath the root in a fixed order. The first one
 * absent ends binding with an exception that names it.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

public final class ActivityAnalysisBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout analysisDrawerLayout;

  @NonNull
  public final LinearLayout analysisLlNavigationMenu;

  @NonNull
  public final TextView analysisLlNavigationMenuTvBookname;

  @NonNull
  public final RecyclerView analysisRvMenuChapters;

  @NonNull
  public final Toolbar analysisToolbar;

  @NonNull
  public final TextView analysisToolbarMenu;

  @NonNull
  public final MyViewPager myHomeworkVp;

  /**
   * bind passes the same reference as both rootView and analysisDrawerLayout.
   */
  private ActivityAnalysisBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout analysisDrawerLayout,
      @NonNull LinearLayout analysisLlNavigationMenu,
      @NonNull TextView analysisLlNavigationMenuTvBookname,
      @NonNull RecyclerView analysisRvMenuChapters, @NonNull Toolbar analysisToolbar,
      @NonNull TextView analysisToolbarMenu, @NonNull MyViewPager myHomeworkVp) {
    this.rootView = rootView;
    this.analysisDrawerLayout = analysisDrawerLayout;
    this.analysisLlNavigationMenu = analysisLlNavigationMenu;
    this.analysisLlNavigationMenuTvBookname = analysisLlNavigationMenuTvBookname;
    this.analysisRvMenuChapters = analysisRvMenuChapters;
    this.analysisToolbar = analysisToolbar;
    this.analysisToolbarMenu = analysisToolbarMenu;
    this.myHomeworkVp = myHomeworkVp;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalysisBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    DrawerLayout analysisDrawerLayout = (DrawerLayout) rootView;

    // The root needs no lookup. The cast above throws ClassCastException before any child is
    // searched if the layout's root is not a DrawerLayout.
    int id;
    // Any break jumps past the return to the throw at the end, with id still set to the view that
    // was not found.
    missingId: {
      id = R.id.analysis_ll_navigation_menu;
      LinearLayout analysisLlNavigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (analysisLlNavigationMenu == null) {
        break missingId;
      }

      // The resource entry is analysis__ll_navigation_menu_tv_bookname, with two underscores,
      // while the field has none. A change to the layout id must be matched here exactly, or this
      // lookup returns null and binding fails.
      id = R.id.analysis__ll_navigation_menu_tv_bookname;
      TextView analysisLlNavigationMenuTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (analysisLlNavigationMenuTvBookname == null) {
        break missingId;
      }

      id = R.id.analysis_rv_menu_chapters;
      RecyclerView analysisRvMenuChapters = ViewBindings.findChildViewById(rootView, id);
      if (analysisRvMenuChapters == null) {
        break missingId;
      }

      id = R.id.analysis_toolbar;
      Toolbar analysisToolbar = ViewBindings.findChildViewById(rootView, id);
      if (analysisToolbar == null) {
        break missingId;
      }

      id = R.id.analysis_toolbar_menu;
      TextView analysisToolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (analysisToolbarMenu == null) {
        break missingId;
      }

      // This lookup runs last. If my_homework_vp is missing, the five views above were all found,
      // yet the exception names only this one.
      id = R.id.my_homework_vp;
      MyViewPager myHomeworkVp = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkVp == null) {
        break missingId;
      }

      // The root appears twice in this call: once as rootView and once as analysisDrawerLayout.
      return new ActivityAnalysisBinding((DrawerLayout) rootView, analysisDrawerLayout,
          analysisLlNavigationMenu, analysisLlNavigationMenuTvBookname, analysisRvMenuChapters,
          analysisToolbar, analysisToolbarMenu, myHomeworkVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the full resource name of the missing id, so the failing view can be
    // traced back to the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
