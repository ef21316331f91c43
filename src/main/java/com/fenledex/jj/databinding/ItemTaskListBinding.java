/*
 * Binds the item_task_list layout, a RelativeLayout root with three required TextViews for a
 * task's action, coin and title. Inflate builds the tree and passes it to bind, which looks them
 * up in that order. The first one missing raises an exception naming its resource. Otherwise all
 * three are stored with the root in final fields.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemTaskListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTaskItemAction;

  @NonNull
  public final TextView tvTaskItemCoin;

  @NonNull
  public final TextView tvTaskItemTitle;

  private ItemTaskListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTaskItemAction, @NonNull TextView tvTaskItemCoin,
      @NonNull TextView tvTaskItemTitle) {
    this.rootView = rootView;
    this.tvTaskItemAction = tvTaskItemAction;
    this.tvTaskItemCoin = tvTaskItemCoin;
    this.tvTaskItemTitle = tvTaskItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params because attach is false. The add below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if tv_task_item_coin is missing, the action lookup succeeds, id becomes
    // R.id.tv_task_item_coin and the break fires. The title is never looked up, and the message
    // names tv_task_item_coin.
    missingId: {
      id = R.id.tv_task_item_action;
      TextView tvTaskItemAction = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskItemAction == null) {
        break missingId;
      }

      id = R.id.tv_task_item_coin;
      TextView tvTaskItemCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskItemCoin == null) {
        break missingId;
      }

      id = R.id.tv_task_item_title;
      TextView tvTaskItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskItemTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemTaskListBinding((RelativeLayout) rootView, tvTaskItemAction, tvTaskItemCoin,
          tvTaskItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
