/*
 * Binds the dialog_choose_children layout to a RecyclerView and three TextViews. inflate builds
 * the tree and gives the root to bind. bind looks up the list, then the cancel, desc and ok texts
 * by id, and only if all four are present passes them with the root to the private constructor.
 * The first absent id stops binding with a NullPointerException that names it.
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

public final class DialogChooseChildrenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds the RecyclerView and sets no adapter or layout manager on it, so those
   * must be set before it shows any items.
   */
  @NonNull
  public final RecyclerView chooseChildrenDialogRvChildren;

  @NonNull
  public final TextView chooseChildrenDialogTvCancel;

  @NonNull
  public final TextView chooseChildrenDialogTvDesc;

  @NonNull
  public final TextView chooseChildrenDialogTvOk;

  private DialogChooseChildrenBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chooseChildrenDialogRvChildren,
      @NonNull TextView chooseChildrenDialogTvCancel,
      @NonNull TextView chooseChildrenDialogTvDesc, @NonNull TextView chooseChildrenDialogTvOk) {
    this.rootView = rootView;
    this.chooseChildrenDialogRvChildren = chooseChildrenDialogRvChildren;
    this.chooseChildrenDialogTvCancel = chooseChildrenDialogTvCancel;
    this.chooseChildrenDialogTvDesc = chooseChildrenDialogTvDesc;
    this.chooseChildrenDialogTvOk = chooseChildrenDialogTvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params from that parent
   * without adding it. Passing true also adds the root via addView and needs a non-null parent.
   */
  @NonNull
  public static DialogChooseChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseChildrenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The list is looked up first, so when it is absent the message names it even if the texts
      // are missing too.
      id = R.id.choose_children_dialog_rv_children;
      RecyclerView chooseChildrenDialogRvChildren = ViewBindings.findChildViewById(rootView, id);
      if (chooseChildrenDialogRvChildren == null) {
        break missingId;
      }

      id = R.id.choose_children_dialog_tv_cancel;
      TextView chooseChildrenDialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (chooseChildrenDialogTvCancel == null) {
        break missingId;
      }

      id = R.id.choose_children_dialog_tv_desc;
      TextView chooseChildrenDialogTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (chooseChildrenDialogTvDesc == null) {
        break missingId;
      }

      id = R.id.choose_children_dialog_tv_ok;
      TextView chooseChildrenDialogTvOk = ViewBindings.findChildViewById(rootView, id);
      if (chooseChildrenDialogTvOk == null) {
        break missingId;
      }

      return new DialogChooseChildrenBinding((LinearLayout) rootView,
          chooseChildrenDialogRvChildren, chooseChildrenDialogTvCancel,
          chooseChildrenDialogTvDesc, chooseChildrenDialogTvOk);
    }
    // Reached only after a break, with id still holding the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
