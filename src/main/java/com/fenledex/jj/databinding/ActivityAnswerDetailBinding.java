/*
 * Gives typed, non-null access to the eight child views of the answer-detail layout, so callers
 * use fields instead of repeated lookups. Both inflate overloads end in bind, which resolves each
 * child by id and only then calls the private constructor. No instance exists unless every view
 * was found. The root is treated as a FrameLayout, and getRoot returns it to whoever places it in
 * the window or a parent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyPhotoViewViewPager;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every field is final and set once by the private constructor, which only bind calls.
 */
public final class ActivityAnswerDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View layer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FloatingActionButton locker;

  @NonNull
  public final MagicIndicator pageIndictor;

  @NonNull
  public final NormalToolBar toolBar;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final MyPhotoViewViewPager viewPager;

  private ActivityAnswerDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull View layer, @NonNull ProgressBar loading, @NonNull FloatingActionButton locker,
      @NonNull MagicIndicator pageIndictor, @NonNull NormalToolBar toolBar,
      @NonNull TextView tvNodata, @NonNull MyPhotoViewViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.layer = layer;
    this.loading = loading;
    this.locker = locker;
    this.pageIndictor = pageIndictor;
    this.toolBar = toolBar;
    this.tvNodata = tvNodata;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself; a given
    // parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.activity_answer_detail, parent, false);
    // parent has to be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if container is
    // found but layer is not, id still holds R.id.layer and the exception names layer.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.locker;
      FloatingActionButton locker = ViewBindings.findChildViewById(rootView, id);
      if (locker == null) {
        break missingId;
      }

      id = R.id.page_indictor;
      MagicIndicator pageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (pageIndictor == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.view_pager;
      MyPhotoViewViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, after all eight lookups have
      // passed.
      return new ActivityAnswerDetailBinding((FrameLayout) rootView, container, layer, loading,
          locker, pageIndictor, toolBar, tvNodata, viewPager);
    }
    // Reached only through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
