/*
 * Wraps the views of the activity_message2 layout so callers reach nineteen widgets through typed
 * final fields instead of repeated id lookups. Control runs from either inflate overload into
 * bind, which looks up every id below the root and, on success, hands all views to the private
 * constructor. The first id not found stops the lookups and becomes a NullPointerException naming
 * that resource, so no partly filled binding is returned. The root must be a LinearLayout because
 * bind casts it. Instances hold nothing but view references fixed at construction.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is
 * assigned once in the constructor and never changes.
 */
public final class ActivityMessage2Binding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot, which narrows the
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of five widgets whose types (CircleImageView, LinearLayout, two TextViews, plain View)
   * repeat in the same order in the five itemMessage2Work fields below.
   */
  @NonNull
  public final CircleImageView itemMessage2Avator;

  @NonNull
  public final LinearLayout itemMessage2System;

  @NonNull
  public final TextView itemMessage2TvSource;

  @NonNull
  public final TextView itemMessage2Type;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View itemMessage2VDot;

  @NonNull
  public final CircleImageView itemMessage2WorkAvator;

  @NonNull
  public final LinearLayout itemMessage2WorkSystem;

  @NonNull
  public final TextView itemMessage2WorkTvSource;

  @NonNull
  public final TextView itemMessage2WorkType;

  @NonNull
  public final View itemMessage2WorkVDot;

  /**
   * The fields from here on are single widgets of the layout, each found by its own id in bind.
   */
  @NonNull
  public final ProgressBar message2PbLoading;

  @NonNull
  public final RecyclerView message2RecyclerView;

  /**
   * SmartRefreshLayout comes from a third-party refresh library, so this binding cannot load
   * without that dependency on the classpath.
   */
  @NonNull
  public final SmartRefreshLayout message2RefreshLayout;

  @NonNull
  public final RelativeLayout message2RlLoading;

  @NonNull
  public final LinearLayout message2SystemMessageRoot;

  @NonNull
  public final LinearLayout message2SystemMessageWorkRoot;

  @NonNull
  public final TabLayout message2TabLayout;

  @NonNull
  public final Toolbar message2Toolbar;

  @NonNull
  public final TextView message2TvNodata;

  /**
   * Private, so bind is the only way to build an instance; arguments are stored as given, bind
   * having already rejected any null lookup.
   */
  private ActivityMessage2Binding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView itemMessage2Avator, @NonNull LinearLayout itemMessage2System,
      @NonNull TextView itemMessage2TvSource, @NonNull TextView itemMessage2Type,
      @NonNull View itemMessage2VDot, @NonNull CircleImageView itemMessage2WorkAvator,
      @NonNull LinearLayout itemMessage2WorkSystem, @NonNull TextView itemMessage2WorkTvSource,
      @NonNull TextView itemMessage2WorkType, @NonNull View itemMessage2WorkVDot,
      @NonNull ProgressBar message2PbLoading, @NonNull RecyclerView message2RecyclerView,
      @NonNull SmartRefreshLayout message2RefreshLayout, @NonNull RelativeLayout message2RlLoading,
      @NonNull LinearLayout message2SystemMessageRoot,
      @NonNull LinearLayout message2SystemMessageWorkRoot, @NonNull TabLayout message2TabLayout,
      @NonNull Toolbar message2Toolbar, @NonNull TextView message2TvNodata) {
    this.rootView = rootView;
    this.itemMessage2Avator = itemMessage2Avator;
    this.itemMessage2System = itemMessage2System;
    this.itemMessage2TvSource = itemMessage2TvSource;
    this.itemMessage2Type = itemMessage2Type;
    this.itemMessage2VDot = itemMessage2VDot;
    this.itemMessage2WorkAvator = itemMessage2WorkAvator;
    this.itemMessage2WorkSystem = itemMessage2WorkSystem;
    this.itemMessage2WorkTvSource = itemMessage2WorkTvSource;
    this.itemMessage2WorkType = itemMessage2WorkType;
    this.itemMessage2WorkVDot = itemMessage2WorkVDot;
    this.message2PbLoading = message2PbLoading;
    this.message2RecyclerView = message2RecyclerView;
    this.message2RefreshLayout = message2RefreshLayout;
    this.message2RlLoading = message2RlLoading;
    this.message2SystemMessageRoot = message2SystemMessageRoot;
    this.message2SystemMessageWorkRoot = message2SystemMessageWorkRoot;
    this.message2TabLayout = message2TabLayout;
    this.message2Toolbar = message2Toolbar;
    this.message2TvNodata = message2TvNodata;
  }

  /**
   * Returns the same LinearLayout instance on each call, the one bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attach, so the new root is
   * returned detached.
   */
  @NonNull
  public static ActivityMessage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, letting a non-null parent supply
    // layout params while the attach is done below; the returned View is therefore the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_message2, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing any of the nineteen ids fails at inflate
    // time rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityMessage2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block used as a forward jump: any break skips the constructor call and falls through
    // to the error code with id still holding the failed lookup.
    missingId: {
      // Lookups run in field order, so if several views are absent only the first is reported,
      // e.g. item_message2_avator rather than message2_tv_nodata.
      id = R.id.item_message2_avator;
      // The generic result is cast to the target type on assignment, so a view of another type
      // under this id throws ClassCastException rather than the missing-view exception.
      CircleImageView itemMessage2Avator = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2Avator == null) {
        break missingId;
      }

      id = R.id.item_message2_system;
      LinearLayout itemMessage2System = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2System == null) {
        break missingId;
      }

      id = R.id.item_message2_tv_source;
      TextView itemMessage2TvSource = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2TvSource == null) {
        break missingId;
      }

      id = R.id.item_message2_type;
      TextView itemMessage2Type = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2Type == null) {
        break missingId;
      }

      id = R.id.item_message2_v_dot;
      // Any View matches here, so this check fails only when the id is absent, never because of
      // the view's type.
      View itemMessage2VDot = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2VDot == null) {
        break missingId;
      }

      id = R.id.item_message2_work_avator;
      CircleImageView itemMessage2WorkAvator = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2WorkAvator == null) {
        break missingId;
      }

      id = R.id.item_message2_work_system;
      LinearLayout itemMessage2WorkSystem = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2WorkSystem == null) {
        break missingId;
      }

      id = R.id.item_message2_work_tv_source;
      TextView itemMessage2WorkTvSource = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2WorkTvSource == null) {
        break missingId;
      }

      id = R.id.item_message2_work_type;
      TextView itemMessage2WorkType = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2WorkType == null) {
        break missingId;
      }

      id = R.id.item_message2_work_v_dot;
      View itemMessage2WorkVDot = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2WorkVDot == null) {
        break missingId;
      }

      id = R.id.message2_pb_loading;
      ProgressBar message2PbLoading = ViewBindings.findChildViewById(rootView, id);
      if (message2PbLoading == null) {
        break missingId;
      }

      id = R.id.message2_recyclerView;
      RecyclerView message2RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (message2RecyclerView == null) {
        break missingId;
      }

      id = R.id.message2_refreshLayout;
      SmartRefreshLayout message2RefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (message2RefreshLayout == null) {
        break missingId;
      }

      id = R.id.message2_rl_loading;
      RelativeLayout message2RlLoading = ViewBindings.findChildViewById(rootView, id);
      if (message2RlLoading == null) {
        break missingId;
      }

      id = R.id.message2_system_message_root;
      LinearLayout message2SystemMessageRoot = ViewBindings.findChildViewById(rootView, id);
      if (message2SystemMessageRoot == null) {
        break missingId;
      }

      id = R.id.message2_system_message_work_root;
      LinearLayout message2SystemMessageWorkRoot = ViewBindings.findChildViewById(rootView, id);
      if (message2SystemMessageWorkRoot == null) {
        break missingId;
      }

      id = R.id.message2_tabLayout;
      TabLayout message2TabLayout = ViewBindings.findChildViewById(rootView, id);
      if (message2TabLayout == null) {
        break missingId;
      }

      id = R.id.message2_toolbar;
      Toolbar message2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (message2Toolbar == null) {
        break missingId;
      }

      id = R.id.message2_tv_nodata;
      TextView message2TvNodata = ViewBindings.findChildViewById(rootView, id);
      if (message2TvNodata == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root cast needs rootView to be a
      // LinearLayout.
      return new ActivityMessage2Binding((LinearLayout) rootView, itemMessage2Avator,
          itemMessage2System, itemMessage2TvSource, itemMessage2Type, itemMessage2VDot,
          itemMessage2WorkAvator, itemMessage2WorkSystem, itemMessage2WorkTvSource,
          itemMessage2WorkType, itemMessage2WorkVDot, message2PbLoading, message2RecyclerView,
          message2RefreshLayout, message2RlLoading, message2SystemMessageRoot,
          message2SystemMessageWorkRoot, message2TabLayout, message2Toolbar, message2TvNodata);
    }
    // Converts the int id to its package:type/entry resource name, e.g. one ending in
    // id/message2_toolbar, so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces from bind and from both inflate overloads alike; callers never receive a binding
    // with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
