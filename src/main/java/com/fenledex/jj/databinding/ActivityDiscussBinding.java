/*
 * Exposes a discussion screen layout whose root is a SmartRefreshLayout, together with seven of
 * its children, as typed, final fields. inflate builds the layout and passes its root to bind;
 * bind can also be called directly on an existing root. The root doubles as the
 * discussSmartRefresh field, and the other seven are found by id in order. The first missing id
 * aborts the search with a NullPointerException naming it.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityDiscussBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as discussSmartRefresh.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Holds the layout root itself, not a child, so it always equals rootView.
   */
  @NonNull
  public final SmartRefreshLayout discussSmartRefresh;

  @NonNull
  public final TabLayout discussTablayout;

  @NonNull
  public final Toolbar discussToolbar;

  @NonNull
  public final LinearLayout discussToolbarContainer;

  @NonNull
  public final ImageView discussToolbarIvDrop;

  @NonNull
  public final TextView discussToolbarTv;

  /**
   * Declared as plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View discussVBlockinglayer;

  @NonNull
  public final ViewPager discussViewpager;

  private ActivityDiscussBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout discussSmartRefresh, @NonNull TabLayout discussTablayout,
      @NonNull Toolbar discussToolbar, @NonNull LinearLayout discussToolbarContainer,
      @NonNull ImageView discussToolbarIvDrop, @NonNull TextView discussToolbarTv,
      @NonNull View discussVBlockinglayer, @NonNull ViewPager discussViewpager) {
    this.rootView = rootView;
    this.discussSmartRefresh = discussSmartRefresh;
    this.discussTablayout = discussTablayout;
    this.discussToolbar = discussToolbar;
    this.discussToolbarContainer = discussToolbarContainer;
    this.discussToolbarIvDrop = discussToolbarIvDrop;
    this.discussToolbarTv = discussToolbarTv;
    this.discussVBlockinglayer = discussVBlockinglayer;
    this.discussViewpager = discussViewpager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the caller is left to attach the returned root.
   */
  @NonNull
  public static ActivityDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called without a check.
   */
  @NonNull
  public static ActivityDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, which bind needs; the parent, if any,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscussBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, leaving id on the missing view for the message
    // below. Example: if discuss_toolbar_tv is absent, the first four lookups pass and the fifth
    // breaks.
    missingId: {
      // No lookup is needed here because the root is this view; a root of another type throws
      // ClassCastException before any id is checked.
      SmartRefreshLayout discussSmartRefresh = (SmartRefreshLayout) rootView;

      id = R.id.discuss_tablayout;
      // findChildViewById searches only below rootView, which is why the root needed the separate
      // cast above.
      TabLayout discussTablayout = ViewBindings.findChildViewById(rootView, id);
      if (discussTablayout == null) {
        break missingId;
      }

      id = R.id.discuss_toolbar;
      Toolbar discussToolbar = ViewBindings.findChildViewById(rootView, id);
      if (discussToolbar == null) {
        break missingId;
      }

      id = R.id.discuss_toolbar_container;
      LinearLayout discussToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (discussToolbarContainer == null) {
        break missingId;
      }

      id = R.id.discuss_toolbar_iv_drop;
      ImageView discussToolbarIvDrop = ViewBindings.findChildViewById(rootView, id);
      if (discussToolbarIvDrop == null) {
        break missingId;
      }

      id = R.id.discuss_toolbar_tv;
      TextView discussToolbarTv = ViewBindings.findChildViewById(rootView, id);
      if (discussToolbarTv == null) {
        break missingId;
      }

      id = R.id.discuss_v_blockinglayer;
      View discussVBlockinglayer = ViewBindings.findChildViewById(rootView, id);
      if (discussVBlockinglayer == null) {
        break missingId;
      }

      id = R.id.discuss_viewpager;
      ViewPager discussViewpager = ViewBindings.findChildViewById(rootView, id);
      if (discussViewpager == null) {
        break missingId;
      }

      return new ActivityDiscussBinding((SmartRefreshLayout) rootView, discussSmartRefresh,
          discussTablayout, discussToolbar, discussToolbarContainer, discussToolbarIvDrop,
          discussToolbarTv, discussVBlockinglayer, discussViewpager);
    }
    // The failed id is resolved to its resource name so the message identifies the view; an id
    // with no name makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
