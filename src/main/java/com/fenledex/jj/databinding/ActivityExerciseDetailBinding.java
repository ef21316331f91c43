/*
 * Binds the exercise-detail screen's layout to typed view references. Each view is looked up once,
 * checked, and kept in a final field, so callers never search for views by id themselves. A
 * binding is built by inflate, then bind, then the private constructor. The one-argument inflate
 * forwards with no parent, and the three-argument one inflates detached and may attach afterwards.
 * bind resolves five views in a fixed order and throws a NullPointerException naming the first
 * absent id, so a layout lacking any of them never yields a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

/**
 * This class provides access to all the views in a layout by assigning
 * IDs for each view defined in the layout.
 */
public final class ActivityExerciseDetailBinding implements ViewBinding {
  /**
   * Outer view of the layout. bind casts whatever view it is given to LinearLayout, so a root of
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exercise2DetailToolbarIvBack;

  @NonNull
  public final TextView exercise2DetailToolbarTvProgress;

  @NonNull
  public final TextView exercise2DetailTvTitle;

  @NonNull
  public final RelativeLayout exercise2Toolbar;

  /**
   * Typed as MyViewPager, so the view carrying this id must be that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MyViewPager exerciseDetailJiexiVpager;

  /**
   * Private, so the only way to get an instance is through bind, after every view has already been
   * found non-null.
   */
  private ActivityExerciseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exercise2DetailToolbarIvBack,
      @NonNull TextView exercise2DetailToolbarTvProgress, @NonNull TextView exercise2DetailTvTitle,
      @NonNull RelativeLayout exercise2Toolbar, @NonNull MyViewPager exerciseDetailJiexiVpager) {
    this.rootView = rootView;
    this.exercise2DetailToolbarIvBack = exercise2DetailToolbarIvBack;
    this.exercise2DetailToolbarTvProgress = exercise2DetailToolbarTvProgress;
    this.exercise2DetailTvTitle = exercise2DetailTvTitle;
    this.exercise2Toolbar = exercise2Toolbar;
    this.exerciseDetailJiexiVpager = exerciseDetailJiexiVpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies layout
    // params, and the returned view is the inflated root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_exercise_detail, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // A break skips the return below, and id still holds the id just looked up. For example, if
    // the back arrow and progress text are found but the title is not, id is the title's id when
    // the message is built.
    missingId: {
      id = R.id.exercise2_detail_toolbar_iv_back;
      ImageView exercise2DetailToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (exercise2DetailToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.exercise2_detail_toolbar_tv_progress;
      TextView exercise2DetailToolbarTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (exercise2DetailToolbarTvProgress == null) {
        break missingId;
      }

      id = R.id.exercise2_detail_tv_title;
      TextView exercise2DetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (exercise2DetailTvTitle == null) {
        break missingId;
      }

      id = R.id.exercise2_toolbar;
      RelativeLayout exercise2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (exercise2Toolbar == null) {
        break missingId;
      }

      id = R.id.exercise_detail_jiexi_vpager;
      MyViewPager exerciseDetailJiexiVpager = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDetailJiexiVpager == null) {
        break missingId;
      }

      return new ActivityExerciseDetailBinding((LinearLayout) rootView, exercise2DetailToolbarIvBack,
          exercise2DetailToolbarTvProgress, exercise2DetailTvTitle, exercise2Toolbar,
          exerciseDetailJiexiVpager);
    }
    // Converts the numeric id to its resource name so the exception text says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
