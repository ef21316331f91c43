/*
 * Binds the views of the fragment_course2 layout to typed fields. inflate builds the tree and
 * delegates to bind, which looks up nine child views in a fixed order and then calls the private
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource, so it never returns a partial binding. The fields are
 * final and set once, so a binding stays tied to the tree it was built from.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.R;

/**
 * 课程
 */
public final class FragmentCourse2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView course2ChatQq;

  @NonNull
  public final LinearLayout course2LlBannerIndicator;

  @NonNull
  public final RelativeLayout course2RlBannerRoot;

  @NonNull
  public final RecyclerView course2RvRecommCourse;

  @NonNull
  public final RecyclerView course2RvSubjects;

  @NonNull
  public final Toolbar course2Toolbar;

  @NonNull
  public final TextView course2TvFreemore;

  @NonNull
  public final TextView course2TvTitle1;

  @NonNull
  public final ViewPager course2VpBanner;

  /**
   * Called only from bind after all nine lookups succeed, and each argument is stored as it is.
   */
  private FragmentCourse2Binding(@NonNull LinearLayout rootView, @NonNull ImageView course2ChatQq,
      @NonNull LinearLayout course2LlBannerIndicator, @NonNull RelativeLayout course2RlBannerRoot,
      @NonNull RecyclerView course2RvRecommCourse, @NonNull RecyclerView course2RvSubjects,
      @NonNull Toolbar course2Toolbar, @NonNull TextView course2TvFreemore,
      @NonNull TextView course2TvTitle1, @NonNull ViewPager course2VpBanner) {
    this.rootView = rootView;
    this.course2ChatQq = course2ChatQq;
    this.course2LlBannerIndicator = course2LlBannerIndicator;
    this.course2RlBannerRoot = course2RlBannerRoot;
    this.course2RvRecommCourse = course2RvRecommCourse;
    this.course2RvSubjects = course2RvSubjects;
    this.course2Toolbar = course2Toolbar;
    this.course2TvFreemore = course2TvFreemore;
    this.course2TvTitle1 = course2TvTitle1;
    this.course2VpBanner = course2VpBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the returned root has no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentCourse2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourse2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only provides layout parameters. Attaching is done by addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_course2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourse2Binding bind(@NonNull View rootView) {
    // Records the id of the current lookup, so it still names the failing view after the break.
    int id;
    // For example, if course2_toolbar is missing, the five earlier lookups pass and id becomes
    // R.id.course2_toolbar. The break skips the remaining three searches and the constructor, and
    // the code after the block reports course2_toolbar.
    missingId: {
      id = R.id.course2_chat_qq;
      ImageView course2ChatQq = ViewBindings.findChildViewById(rootView, id);
      if (course2ChatQq == null) {
        break missingId;
      }

      id = R.id.course2_ll_banner_indicator;
      LinearLayout course2LlBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (course2LlBannerIndicator == null) {
        break missingId;
      }

      id = R.id.course2_rl_banner_root;
      RelativeLayout course2RlBannerRoot = ViewBindings.findChildViewById(rootView, id);
      if (course2RlBannerRoot == null) {
        break missingId;
      }

      // Both RecyclerViews have the same type and are told apart only by id. If the ids were
      // swapped in the layout, the fields would swap without any error.
      id = R.id.course2_rv_recomm_course;
      RecyclerView course2RvRecommCourse = ViewBindings.findChildViewById(rootView, id);
      if (course2RvRecommCourse == null) {
        break missingId;
      }

      id = R.id.course2_rv_subjects;
      RecyclerView course2RvSubjects = ViewBindings.findChildViewById(rootView, id);
      if (course2RvSubjects == null) {
        break missingId;
      }

      id = R.id.course2_toolbar;
      Toolbar course2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (course2Toolbar == null) {
        break missingId;
      }

      id = R.id.course2_tv_freemore;
      TextView course2TvFreemore = ViewBindings.findChildViewById(rootView, id);
      if (course2TvFreemore == null) {
        break missingId;
      }

      id = R.id.course2_tv_title1;
      TextView course2TvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (course2TvTitle1 == null) {
        break missingId;
      }

      id = R.id.course2_vp_banner;
      ViewPager course2VpBanner = ViewBindings.findChildViewById(rootView, id);
      if (course2VpBanner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentCourse2Binding((LinearLayout) rootView, course2ChatQq,
          course2LlBannerIndicator, course2RlBannerRoot, course2RvRecommCourse, course2RvSubjects,
          course2Toolbar, course2TvFreemore, course2TvTitle1, course2VpBanner);
    }
    // Converts the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
