/*
 * Binds the activity_reading layout: bind finds five child views by id, including a MagicIndicator
 * and a MyViewPager, and the private constructor stores them alongside the LinearLayout root. Both
 * inflate overloads build the tree detached and then pass its root to bind, so every path to an
 * instance goes through the same lookups.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityReadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator readingPageIndictor;

  @NonNull
  public final RelativeLayout readingRlLoading;

  @NonNull
  public final Toolbar readingToolbar;

  @NonNull
  public final TextView readingToolbarTitle;

  @NonNull
  public final MyViewPager readingViewpager;

  /**
   * Called only from bind after all five lookups succeed, so none of the arguments is null.
   */
  private ActivityReadingBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator readingPageIndictor, @NonNull RelativeLayout readingRlLoading,
      @NonNull Toolbar readingToolbar, @NonNull TextView readingToolbarTitle,
      @NonNull MyViewPager readingViewpager) {
    this.rootView = rootView;
    this.readingPageIndictor = readingPageIndictor;
    this.readingRlLoading = readingRlLoading;
    this.readingToolbar = readingToolbar;
    this.readingToolbarTitle = readingToolbarTitle;
    this.readingViewpager = readingViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added by hand so that bind gets
    // the layout root, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadingBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id still set to that view's id,
    // skipping the return.
    missingId: {
      id = R.id.reading_page_indictor;
      MagicIndicator readingPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (readingPageIndictor == null) {
        break missingId;
      }

      id = R.id.reading_rl_loading;
      RelativeLayout readingRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (readingRlLoading == null) {
        break missingId;
      }

      id = R.id.reading_toolbar;
      Toolbar readingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (readingToolbar == null) {
        break missingId;
      }

      id = R.id.reading_toolbar_title;
      TextView readingToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (readingToolbarTitle == null) {
        break missingId;
      }

      id = R.id.reading_viewpager;
      // If a view with this id exists but is not a MyViewPager, the assignment throws
      // ClassCastException instead of breaking out.
      MyViewPager readingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (readingViewpager == null) {
        break missingId;
      }

      return new ActivityReadingBinding((LinearLayout) rootView, readingPageIndictor,
          readingRlLoading, readingToolbar, readingToolbarTitle, readingViewpager);
    }
    // For example, if reading_toolbar were absent, the first two lookups succeed, id is left as
    // R.id.reading_toolbar, and the message ends with its resource name, id/reading_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
