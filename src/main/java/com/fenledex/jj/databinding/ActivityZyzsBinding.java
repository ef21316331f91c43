/*
 * Holds direct references to R.layout.activity_zyzs: a LinearLayout root with a TabLayout, a
 * NormalToolBar and a ViewPager. inflate creates the tree and passes its root to bind, which looks
 * up the three children by id in order. bind throws with the first missing id, or builds the
 * binding once all three are found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityZyzsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tablayout;

  /**
   * The id tool_bar is shared with other layouts under another view type. The cast on assignment
   * needs the view in this layout to be a NormalToolBar, or a ClassCastException follows.
   */
  @NonNull
  public final NormalToolBar toolBar;

  @NonNull
  public final ViewPager zyzsViewpager;

  private ActivityZyzsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tablayout,
      @NonNull NormalToolBar toolBar, @NonNull ViewPager zyzsViewpager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.toolBar = toolBar;
    this.zyzsViewpager = zyzsViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZyzsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZyzsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout parameters only; addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zyzs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZyzsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    missingId: {
      // Set before each search so that a break leaves id naming the view that was not found.
      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.zyzs_viewpager;
      ViewPager zyzsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (zyzsViewpager == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed.
      return new ActivityZyzsBinding((LinearLayout) rootView, tablayout, toolBar, zyzsViewpager);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
