/*
 * Gives typed access to the popupwindow_home2_choose_child layout: one RecyclerView and two
 * TextViews under a LinearLayout root. The inflate overloads build the tree and delegate to bind.
 * bind checks the three ids in order and throws on the first absent one, so callers can use the
 * fields without null checks.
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

public final class PopupwindowHome2ChooseChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 小孩列表
   */
  @NonNull
  public final RecyclerView home2ChooseChildRvChildren;

  /**
   * 增加小孩
   */
  @NonNull
  public final TextView home2ChooseChildTvAdd;

  /**
   * 修改小孩信息
   */
  @NonNull
  public final TextView home2ChooseChildTvEdit;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private PopupwindowHome2ChooseChildBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView home2ChooseChildRvChildren, @NonNull TextView home2ChooseChildTvAdd,
      @NonNull TextView home2ChooseChildTvEdit) {
    this.rootView = rootView;
    this.home2ChooseChildRvChildren = home2ChooseChildRvChildren;
    this.home2ChooseChildTvAdd = home2ChooseChildTvAdd;
    this.home2ChooseChildTvEdit = home2ChooseChildTvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowHome2ChooseChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowHome2ChooseChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.popupwindow_home2_choose_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowHome2ChooseChildBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides which id is reported: with the list missing, id stays
    // home2_choose_child_rv_children and neither TextView is looked up.
    missingId: {
      id = R.id.home2_choose_child_rv_children;
      RecyclerView home2ChooseChildRvChildren = ViewBindings.findChildViewById(rootView, id);
      if (home2ChooseChildRvChildren == null) {
        break missingId;
      }

      id = R.id.home2_choose_child_tv_add;
      TextView home2ChooseChildTvAdd = ViewBindings.findChildViewById(rootView, id);
      if (home2ChooseChildTvAdd == null) {
        break missingId;
      }

      id = R.id.home2_choose_child_tv_edit;
      TextView home2ChooseChildTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (home2ChooseChildTvEdit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes the id checks but fails this cast.
      return new PopupwindowHome2ChooseChildBinding((LinearLayout) rootView,
          home2ChooseChildRvChildren, home2ChooseChildTvAdd, home2ChooseChildTvEdit);
    }
    // Builds the message from the resource name of whichever id was being checked when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
