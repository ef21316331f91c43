/*
 * Binds activity_more_example_sentence: bind finds a TabLayout, a RelativeLayout, an ImageView and
 * the app's own MyViewPager under a LinearLayout root and stores them in public final fields
 * through the private constructor. Both inflate overloads inflate the layout and defer to bind, so
 * a missing id surfaces as a NullPointerException naming that id during inflate itself.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

public final class ActivityMoreExampleSentenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout moreSentenceTablayout;

  @NonNull
  public final RelativeLayout moreSentenceToolbar;

  @NonNull
  public final ImageView moreSentenceToolbarIvBack;

  /**
   * Typed as MyViewPager, not a library pager, so the view at more_sentence_viewpager must be a
   * MyViewPager or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyViewPager moreSentenceViewpager;

  private ActivityMoreExampleSentenceBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout moreSentenceTablayout, @NonNull RelativeLayout moreSentenceToolbar,
      @NonNull ImageView moreSentenceToolbarIvBack, @NonNull MyViewPager moreSentenceViewpager) {
    this.rootView = rootView;
    this.moreSentenceTablayout = moreSentenceTablayout;
    this.moreSentenceToolbar = moreSentenceToolbar;
    this.moreSentenceToolbarIvBack = moreSentenceToolbarIvBack;
    this.moreSentenceViewpager = moreSentenceViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreExampleSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreExampleSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the return value is the layout root; attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_more_example_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreExampleSentenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this labeled block with id holding the failed lookup; the return inside runs
    // only when all four views were found.
    missingId: {
      id = R.id.more_sentence_tablayout;
      TabLayout moreSentenceTablayout = ViewBindings.findChildViewById(rootView, id);
      if (moreSentenceTablayout == null) {
        break missingId;
      }

      id = R.id.more_sentence_toolbar;
      RelativeLayout moreSentenceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moreSentenceToolbar == null) {
        break missingId;
      }

      id = R.id.more_sentence_toolbar_iv_back;
      ImageView moreSentenceToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moreSentenceToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.more_sentence_viewpager;
      MyViewPager moreSentenceViewpager = ViewBindings.findChildViewById(rootView, id);
      if (moreSentenceViewpager == null) {
        break missingId;
      }

      return new ActivityMoreExampleSentenceBinding((LinearLayout) rootView, moreSentenceTablayout,
          moreSentenceToolbar, moreSentenceToolbarIvBack, moreSentenceViewpager);
    }
    // Maps the int id to its full resource name so the message shows, e.g., one ending in
    // id/more_sentence_viewpager instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
