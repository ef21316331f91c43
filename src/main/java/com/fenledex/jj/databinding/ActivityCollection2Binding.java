/*
 * Gives typed, final access to the eleven required child views of the activity_collection2 layout,
 * under a LinearLayout root. The inflate overloads build the tree from that layout and pass its
 * root to bind. bind resolves each child by id in declaration order. It either returns a fully
 * populated instance or throws NullPointerException naming the first id it could not find. Every
 * field is set once in the private constructor, so an instance stays tied to the one tree it was
 * bound to.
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

import com.fenledex.jj.R;

public final class ActivityCollection2Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView collection2RvOnlybooks;

  @NonNull
  public final RelativeLayout collection2Toolbar;

  @NonNull
  public final ImageView collection2ToolbarIvBack;

  @NonNull
  public final ImageView collection2ToolbarIvDelete;

  @NonNull
  public final ImageView collection2ToolbarIvFilter;

  @NonNull
  public final TextView collection2ToolbarTvFinishDeleting;

  @NonNull
  public final TextView collection2ToolbarTvSubject;

  @NonNull
  public final TextView collection2ToolbarTvTitle;

  @NonNull
  public final LinearLayout collection2ToolbarVSubject;

  /**
   * Declared as plain View, so only View members are reachable without a cast, and bind accepts a
   * view of any class under this id.
   */
  @NonNull
  public final View collection2VChooseChildLayer;

  @NonNull
  public final LinearLayout collection2VEmpty;

  /**
   * Private so instances come only from bind, whose checks ensure no argument is null; each
   * reference is stored as passed.
   */
  private ActivityCollection2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView collection2RvOnlybooks, @NonNull RelativeLayout collection2Toolbar,
      @NonNull ImageView collection2ToolbarIvBack, @NonNull ImageView collection2ToolbarIvDelete,
      @NonNull ImageView collection2ToolbarIvFilter,
      @NonNull TextView collection2ToolbarTvFinishDeleting,
      @NonNull TextView collection2ToolbarTvSubject, @NonNull TextView collection2ToolbarTvTitle,
      @NonNull LinearLayout collection2ToolbarVSubject, @NonNull View collection2VChooseChildLayer,
      @NonNull LinearLayout collection2VEmpty) {
    this.rootView = rootView;
    this.collection2RvOnlybooks = collection2RvOnlybooks;
    this.collection2Toolbar = collection2Toolbar;
    this.collection2ToolbarIvBack = collection2ToolbarIvBack;
    this.collection2ToolbarIvDelete = collection2ToolbarIvDelete;
    this.collection2ToolbarIvFilter = collection2ToolbarIvFilter;
    this.collection2ToolbarTvFinishDeleting = collection2ToolbarTvFinishDeleting;
    this.collection2ToolbarTvSubject = collection2ToolbarTvSubject;
    this.collection2ToolbarTvTitle = collection2ToolbarTvTitle;
    this.collection2ToolbarVSubject = collection2ToolbarVSubject;
    this.collection2VChooseChildLayer = collection2VChooseChildLayer;
    this.collection2VEmpty = collection2VEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollection2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root comes back standalone and the caller
    // decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than parent. Passing parent still lets it build matching layout params for that root.
    View root = inflater.inflate(R.layout.activity_collection2, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a required view throws with its root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCollection2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each successful lookup falls through toward the return. A break skips it and leaves id at
    // the resource id that failed, which the code after the block reports.
    missingId: {
      // For example, if the recycler and toolbar are found but collection2_toolbar_iv_back is not,
      // the third check breaks and the message names that id; later ids are never looked up.
      id = R.id.collection2_rv_onlybooks;
      RecyclerView collection2RvOnlybooks = ViewBindings.findChildViewById(rootView, id);
      if (collection2RvOnlybooks == null) {
        break missingId;
      }

      id = R.id.collection2_toolbar;
      RelativeLayout collection2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (collection2Toolbar == null) {
        break missingId;
      }

      id = R.id.collection2_toolbar_iv_back;
      ImageView collection2ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (collection2ToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.collection2_toolbar_iv_delete;
      ImageView collection2ToolbarIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (collection2ToolbarIvDelete == null) {
        break missingId;
      }

      id = R.id.collection2_toolbar_iv_filter;
      ImageView collection2ToolbarIvFilter = ViewBindings.findChildViewById(rootView, id);
      if (collection2ToolbarIvFilter == null) {
        break missingId;
      }

      id = R.id.collection2_toolbar_tv_finish_deleting;
      TextView collection2ToolbarTvFinishDeleting = ViewBindings.findChildViewById(rootView, id);
      if (collection2ToolbarTvFinishDeleting == null) {
        break missingId;
      }

      id = R.id.collection2_toolbar_tv_subject;
      TextView collection2ToolbarTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (collection2ToolbarTvSubject == null) {
        break missingId;
      }

      id = R.id.collection2_toolbar_tv_title;
      TextView collection2ToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (collection2ToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.collection2_toolbar_v_subject;
      LinearLayout collection2ToolbarVSubject = ViewBindings.findChildViewById(rootView, id);
      if (collection2ToolbarVSubject == null) {
        break missingId;
      }

      id = R.id.collection2_v_choose_child_layer;
      View collection2VChooseChildLayer = ViewBindings.findChildViewById(rootView, id);
      if (collection2VChooseChildLayer == null) {
        break missingId;
      }

      id = R.id.collection2_v_empty;
      LinearLayout collection2VEmpty = ViewBindings.findChildViewById(rootView, id);
      if (collection2VEmpty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityCollection2Binding((LinearLayout) rootView, collection2RvOnlybooks,
          collection2Toolbar, collection2ToolbarIvBack, collection2ToolbarIvDelete,
          collection2ToolbarIvFilter, collection2ToolbarTvFinishDeleting,
          collection2ToolbarTvSubject, collection2ToolbarTvTitle, collection2ToolbarVSubject,
          collection2VChooseChildLayer, collection2VEmpty);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception shows
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
