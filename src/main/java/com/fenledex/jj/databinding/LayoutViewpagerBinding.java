/*
 * Binds the layout_viewpager layout: a FrameLayout root with a Button, a PageIndicator from a
 * third-party library and a MyPhotoViewViewPager. inflate creates the tree, attaches it if asked
 * and passes it to bind. bind looks up the three children in order, keeps them in final fields,
 * and throws naming the first id it cannot find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyPhotoViewViewPager;
import com.taltetia.thirdlib.slidepageindicator.PageIndicator;

public final class LayoutViewpagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnStart;

  /**
   * The field name follows the resource id page_indictor as it is spelled.
   */
  @NonNull
  public final PageIndicator pageIndictor;

  @NonNull
  public final MyPhotoViewViewPager viewPager;

  /**
   * Private, so callers go through bind, which guarantees that none of the three views is null.
   */
  private LayoutViewpagerBinding(@NonNull FrameLayout rootView, @NonNull Button btnStart,
      @NonNull PageIndicator pageIndictor, @NonNull MyPhotoViewViewPager viewPager) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.pageIndictor = pageIndictor;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller places getRoot() in the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here defers attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewpagerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // The id is set before the lookup, so a missing indicator is reported as page_indictor.
      id = R.id.page_indictor;
      PageIndicator pageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (pageIndictor == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Cast to the custom pager class on assignment. The layout must declare that class, or a
      // subclass, under R.id.viewPager.
      MyPhotoViewViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All three children were found. The cast throws if the root is not a FrameLayout.
      return new LayoutViewpagerBinding((FrameLayout) rootView, btnStart, pageIndictor, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
