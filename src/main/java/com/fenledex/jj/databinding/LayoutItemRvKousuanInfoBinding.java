/*
 * Binds layout_item_rv_kousuan_info, a LinearLayout root with one ImageView and one TextView. The
 * two inflate overloads load the layout and pass its root to bind, which resolves both children by
 * id. bind either returns a binding whose fields are all non-null or throws a NullPointerException
 * naming the first view it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutItemRvKousuanInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRvKousuanInfoIvPic;

  @NonNull
  public final TextView itemRvKousuanInfoTvTime;

  private LayoutItemRvKousuanInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemRvKousuanInfoIvPic, @NonNull TextView itemRvKousuanInfoTvTime) {
    this.rootView = rootView;
    this.itemRvKousuanInfoIvPic = itemRvKousuanInfoIvPic;
    this.itemRvKousuanInfoTvTime = itemRvKousuanInfoTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRvKousuanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRvKousuanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_rv_kousuan_info, parent, false);
    // This line runs only when attachToParent is true, and then parent must be non-null; the
    // inflater was told not to attach, so the inflated root, not parent, is what reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRvKousuanInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_rv_kousuan_info_iv_pic;
      ImageView itemRvKousuanInfoIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemRvKousuanInfoIvPic == null) {
        break missingId;
      }

      // This lookup runs only after the image view was found, so a failure here always reports
      // R.id.item_rv_kousuan_info_tv_time.
      id = R.id.item_rv_kousuan_info_tv_time;
      TextView itemRvKousuanInfoTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRvKousuanInfoTvTime == null) {
        break missingId;
      }

      return new LayoutItemRvKousuanInfoBinding((LinearLayout) rootView, itemRvKousuanInfoIvPic,
          itemRvKousuanInfoTvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
