/*
 * Binds the second analysis layout, rooted at a DrawerLayout, to ten typed views. They are the
 * root itself, an ad container, a navigation menu with its book-name text, a chapter list with
 * separate error and loading panels, a toolbar with its menu text, and a MyViewPager. bind casts
 * the root, then finds the nine children by id in a fixed order. The first null stops the search
 * and becomes an exception that names that id. inflate only builds the view tree and delegates all
 * lookups to bind.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * The private constructor and final fields mean an instance exists only after all nine children
 * were found. Later code can therefore use any field without a null check.
 */
public final class ActivityAnalysisFragmentBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout analysis2DrawerLayout;

  @NonNull
  public final FrameLayout analysis2FlAdContainer;

  @NonNull
  public final LinearLayout analysis2LlNavigationMenu;

  @NonNull
  public final TextView analysis2LlNavigationMenuTvBookname;

  @NonNull
  public final RecyclerView analysis2RvMenuChapters;

  @NonNull
  public final RelativeLayout analysis2RvMenuError;

  @NonNull
  public final RelativeLayout analysis2RvMenuLoading;

  @NonNull
  public final Toolbar analysis2Toolbar;

  @NonNull
  public final TextView analysis2ToolbarMenu;

  @NonNull
  public final MyViewPager analysis2Viewpager;

  /**
   * bind passes the root twice: as rootView and as analysis2DrawerLayout, so both refer to one
   * object.
   */
  private ActivityAnalysisFragmentBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout analysis2DrawerLayout, @NonNull FrameLayout analysis2FlAdContainer,
      @NonNull LinearLayout analysis2LlNavigationMenu,
      @NonNull TextView analysis2LlNavigationMenuTvBookname,
      @NonNull RecyclerView analysis2RvMenuChapters,
      @NonNull RelativeLayout analysis2RvMenuError,
      @NonNull RelativeLayout analysis2RvMenuLoading, @NonNull Toolbar analysis2Toolbar,
      @NonNull TextView analysis2ToolbarMenu, @NonNull MyViewPager analysis2Viewpager) {
    this.rootView = rootView;
    this.analysis2DrawerLayout = analysis2DrawerLayout;
    this.analysis2FlAdContainer = analysis2FlAdContainer;
    this.analysis2LlNavigationMenu = analysis2LlNavigationMenu;
    this.analysis2LlNavigationMenuTvBookname = analysis2LlNavigationMenuTvBookname;
    this.analysis2RvMenuChapters = analysis2RvMenuChapters;
    this.analysis2RvMenuError = analysis2RvMenuError;
    this.analysis2RvMenuLoading = analysis2RvMenuLoading;
    this.analysis2Toolbar = analysis2Toolbar;
    this.analysis2ToolbarMenu = analysis2ToolbarMenu;
    this.analysis2Viewpager = analysis2Viewpager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalysisFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static ActivityAnalysisFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the layout root, which bind needs.
    // Attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_analysis_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalysisFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    DrawerLayout analysis2DrawerLayout = (DrawerLayout) rootView;

    // The root is not searched for. If the layout's root is not a DrawerLayout, the cast above
    // throws ClassCastException before any lookup runs.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that failed.
    // Control then skips the return and reaches the throw.
    missingId: {
      id = R.id.analysis2_fl_ad_container;
      FrameLayout analysis2FlAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (analysis2FlAdContainer == null) {
        break missingId;
      }

      id = R.id.analysis2_ll_navigation_menu;
      LinearLayout analysis2LlNavigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (analysis2LlNavigationMenu == null) {
        break missingId;
      }

      id = R.id.analysis2_ll_navigation_menu_tv_bookname;
      TextView analysis2LlNavigationMenuTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (analysis2LlNavigationMenuTvBookname == null) {
        break missingId;
      }

      id = R.id.analysis2_rv_menu_chapters;
      RecyclerView analysis2RvMenuChapters = ViewBindings.findChildViewById(rootView, id);
      if (analysis2RvMenuChapters == null) {
        break missingId;
      }

      // Despite the rv in their ids, the error and loading panels are typed as RelativeLayout. The
      // views declared in the layout must be RelativeLayout or a subclass, or the assignment fails
      // with ClassCastException.
      id = R.id.analysis2_rv_menu_error;
      RelativeLayout analysis2RvMenuError = ViewBindings.findChildViewById(rootView, id);
      if (analysis2RvMenuError == null) {
        break missingId;
      }

      id = R.id.analysis2_rv_menu_loading;
      RelativeLayout analysis2RvMenuLoading = ViewBindings.findChildViewById(rootView, id);
      if (analysis2RvMenuLoading == null) {
        break missingId;
      }

      id = R.id.analysis2_toolbar;
      Toolbar analysis2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (analysis2Toolbar == null) {
        break missingId;
      }

      id = R.id.analysis2_toolbar_menu;
      TextView analysis2ToolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (analysis2ToolbarMenu == null) {
        break missingId;
      }

      // This is the last check. For example, if only the viewpager is missing, the eight earlier
      // lookups succeed and the exception names analysis2_viewpager.
      id = R.id.analysis2_viewpager;
      MyViewPager analysis2Viewpager = ViewBindings.findChildViewById(rootView, id);
      if (analysis2Viewpager == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so every argument here satisfies the
      // constructor's @NonNull markers.
      return new ActivityAnalysisFragmentBinding((DrawerLayout) rootView, analysis2DrawerLayout,
          analysis2FlAdContainer, analysis2LlNavigationMenu, analysis2LlNavigationMenuTvBookname,
          analysis2RvMenuChapters, analysis2RvMenuError, analysis2RvMenuLoading, analysis2Toolbar,
          analysis2ToolbarMenu, analysis2Viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in the lookup order is reported, even if later views are also
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
