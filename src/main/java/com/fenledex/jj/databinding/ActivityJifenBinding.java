/*
 * Binds the activity_jifen layout to six text views, two recycler views and a NormalToolBar under
 * a LinearLayout root. inflate inflates the layout and hands the view to bind. bind looks up all
 * nine children by id in a fixed order and builds the binding only when every one is present. The
 * first missing id ends the lookup with a NullPointerException carrying that id's resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

/**
 * Holds nine public views plus a private root. Objects are built only from bind, so no field is
 * ever null.
 */
public final class ActivityJifenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jbCredits;

  @NonNull
  public final TextView jblogs;

  @NonNull
  public final TextView qdCredits;

  @NonNull
  public final TextView qdlogs;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final RecyclerView rvQingdouList;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final TextView tips;

  /**
   * NormalToolBar is a custom view from the app's widget package. bind finds it like any other
   * child, so the layout must declare that class at tool_bar or the typed lookup throws
   * ClassCastException.
   */
  @NonNull
  public final NormalToolBar toolBar;

  private ActivityJifenBinding(@NonNull LinearLayout rootView, @NonNull TextView jbCredits,
      @NonNull TextView jblogs, @NonNull TextView qdCredits, @NonNull TextView qdlogs,
      @NonNull TextView recharge, @NonNull RecyclerView rvQingdouList,
      @NonNull RecyclerView rvTaskList, @NonNull TextView tips, @NonNull NormalToolBar toolBar) {
    this.rootView = rootView;
    this.jbCredits = jbCredits;
    this.jblogs = jblogs;
    this.qdCredits = qdCredits;
    this.qdlogs = qdlogs;
    this.recharge = recharge;
    this.rvQingdouList = rvQingdouList;
    this.rvTaskList = rvTaskList;
    this.tips = tips;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJifenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJifenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params, and attaching is done
    // separately below. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_jifen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJifenBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this block on the first null and skips the constructor. id keeps
    // the last value assigned, so with both tips and tool_bar absent the message names tips.
    missingId: {
      id = R.id.jb_credits;
      TextView jbCredits = ViewBindings.findChildViewById(rootView, id);
      if (jbCredits == null) {
        break missingId;
      }

      id = R.id.jblogs;
      TextView jblogs = ViewBindings.findChildViewById(rootView, id);
      if (jblogs == null) {
        break missingId;
      }

      id = R.id.qd_credits;
      TextView qdCredits = ViewBindings.findChildViewById(rootView, id);
      if (qdCredits == null) {
        break missingId;
      }

      id = R.id.qdlogs;
      TextView qdlogs = ViewBindings.findChildViewById(rootView, id);
      if (qdlogs == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.rv_qingdou_list;
      RecyclerView rvQingdouList = ViewBindings.findChildViewById(rootView, id);
      if (rvQingdouList == null) {
        break missingId;
      }

      id = R.id.rv_task_list;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a different root throws
      // ClassCastException here.
      return new ActivityJifenBinding((LinearLayout) rootView, jbCredits, jblogs, qdCredits, qdlogs,
          recharge, rvQingdouList, rvTaskList, tips, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
