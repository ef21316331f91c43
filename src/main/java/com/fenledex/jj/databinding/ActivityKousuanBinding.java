/*
 * Binds the activity_kousuan layout to eleven typed child views under a LinearLayout root. They
 * are a circular image view, a floating action button, two image views, three relative layouts, a
 * recycler view and three text views. Callers go through an inflate overload or call bind
 * directly. bind checks each id in declaration order and only then calls the private constructor,
 * so a binding never holds a null view. When a view is missing, bind throws a NullPointerException
 * whose message carries the resource name of the first id that failed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All eleven public fields are final and set once by the constructor. The root stays private and
 * is reached through getRoot.
 */
public final class ActivityKousuanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView comes from an external image library. The layout must use that exact class at
   * this id, since bind's typed lookup would otherwise fail with a ClassCastException.
   */
  @NonNull
  public final CircleImageView kousuanCivKousuanTake;

  @NonNull
  public final FloatingActionButton kousuanFabAdd;

  @NonNull
  public final ImageView kousuanIvIcon;

  @NonNull
  public final RelativeLayout kousuanRlKousuanTake;

  @NonNull
  public final RelativeLayout kousuanRlLoading;

  @NonNull
  public final RelativeLayout kousuanRlRecord;

  @NonNull
  public final RecyclerView kousuanRv;

  @NonNull
  public final ImageView kousuanToolbarIvBack;

  @NonNull
  public final TextView kousuanToolbarTvAction;

  @NonNull
  public final TextView kousuanToolbarTvTitle;

  @NonNull
  public final TextView kousuanTvNodata;

  /**
   * Private, so the eleven-view check in bind cannot be bypassed. Arguments are stored as given,
   * with no further checks.
   */
  private ActivityKousuanBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView kousuanCivKousuanTake,
      @NonNull FloatingActionButton kousuanFabAdd, @NonNull ImageView kousuanIvIcon,
      @NonNull RelativeLayout kousuanRlKousuanTake, @NonNull RelativeLayout kousuanRlLoading,
      @NonNull RelativeLayout kousuanRlRecord, @NonNull RecyclerView kousuanRv,
      @NonNull ImageView kousuanToolbarIvBack, @NonNull TextView kousuanToolbarTvAction,
      @NonNull TextView kousuanToolbarTvTitle, @NonNull TextView kousuanTvNodata) {
    this.rootView = rootView;
    this.kousuanCivKousuanTake = kousuanCivKousuanTake;
    this.kousuanFabAdd = kousuanFabAdd;
    this.kousuanIvIcon = kousuanIvIcon;
    this.kousuanRlKousuanTake = kousuanRlKousuanTake;
    this.kousuanRlLoading = kousuanRlLoading;
    this.kousuanRlRecord = kousuanRlRecord;
    this.kousuanRv = kousuanRv;
    this.kousuanToolbarIvBack = kousuanToolbarIvBack;
    this.kousuanToolbarTvAction = kousuanToolbarTvAction;
    this.kousuanToolbarTvTitle = kousuanToolbarTvTitle;
    this.kousuanTvNodata = kousuanTvNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKousuanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach getRoot itself, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKousuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so root is the layout's own top view. With attachToParent true
    // it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_kousuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKousuanBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in a fixed order. The first null breaks out of this block and skips the
    // constructor, leaving id at the failing view's id.
    missingId: {
      id = R.id.kousuan_civ_kousuan_take;
      CircleImageView kousuanCivKousuanTake = ViewBindings.findChildViewById(rootView, id);
      if (kousuanCivKousuanTake == null) {
        break missingId;
      }

      id = R.id.kousuan_fab_add;
      FloatingActionButton kousuanFabAdd = ViewBindings.findChildViewById(rootView, id);
      if (kousuanFabAdd == null) {
        break missingId;
      }

      id = R.id.kousuan_iv_icon;
      ImageView kousuanIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (kousuanIvIcon == null) {
        break missingId;
      }

      id = R.id.kousuan_rl_kousuan_take;
      RelativeLayout kousuanRlKousuanTake = ViewBindings.findChildViewById(rootView, id);
      if (kousuanRlKousuanTake == null) {
        break missingId;
      }

      id = R.id.kousuan_rl_loading;
      RelativeLayout kousuanRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (kousuanRlLoading == null) {
        break missingId;
      }

      id = R.id.kousuan_rl_record;
      RelativeLayout kousuanRlRecord = ViewBindings.findChildViewById(rootView, id);
      if (kousuanRlRecord == null) {
        break missingId;
      }

      id = R.id.kousuan_rv;
      RecyclerView kousuanRv = ViewBindings.findChildViewById(rootView, id);
      if (kousuanRv == null) {
        break missingId;
      }

      id = R.id.kousuan_toolbar_iv_back;
      ImageView kousuanToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (kousuanToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.kousuan_toolbar_tv_action;
      TextView kousuanToolbarTvAction = ViewBindings.findChildViewById(rootView, id);
      if (kousuanToolbarTvAction == null) {
        break missingId;
      }

      id = R.id.kousuan_toolbar_tv_title;
      TextView kousuanToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (kousuanToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.kousuan_tv_nodata;
      TextView kousuanTvNodata = ViewBindings.findChildViewById(rootView, id);
      if (kousuanTvNodata == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of activity_kousuan; anything else throws
      // ClassCastException rather than the missing-id error.
      return new ActivityKousuanBinding((LinearLayout) rootView, kousuanCivKousuanTake,
          kousuanFabAdd, kousuanIvIcon, kousuanRlKousuanTake, kousuanRlLoading, kousuanRlRecord,
          kousuanRv, kousuanToolbarIvBack, kousuanToolbarTvAction, kousuanToolbarTvTitle,
          kousuanTvNodata);
    }
    // getResourceName renders the numeric id as package:type/entry, so a missing kousuan_rv would
    // be reported by that name. Any later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
