/*
 * Wraps an inflated item_qiuzhu_detail_item_rv view, a RelativeLayout holding one image view, and
 * exposes that image as itemQiuzhuDetailItemRvIv. The inflate overloads create the view and pass
 * it to bind, which requires the image to be present before it constructs the binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * A view binding class for the layout file {@code res/layout/item_qiuzhu_detail_item_rv.xml}.
 */
public final class ItemQiuzhuDetailItemRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemQiuzhuDetailItemRvIv;

  /**
   * Private, so bind is the only way to create a binding, which is what keeps both fields
   * non-null.
   */
  private ItemQiuzhuDetailItemRvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemQiuzhuDetailItemRvIv) {
    this.rootView = rootView;
    this.itemQiuzhuDetailItemRvIv = itemQiuzhuDetailItemRvIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQiuzhuDetailItemRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while keeping attachToRoot false lets the row pick up LayoutParams of the
   * parent's type. With attachToParent true, the row is also added as the parent's last child.
   */
  @NonNull
  public static ItemQiuzhuDetailItemRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qiuzhu_detail_item_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQiuzhuDetailItemRvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required child, the block has two outcomes: the image is found and the
      // binding is returned, or the exception below names item_qiuzhu_detail_item_rv_iv.
      id = R.id.item_qiuzhu_detail_item_rv_iv;
      ImageView itemQiuzhuDetailItemRvIv = ViewBindings.findChildViewById(rootView, id);
      if (itemQiuzhuDetailItemRvIv == null) {
        break missingId;
      }

      return new ItemQiuzhuDetailItemRvBinding((RelativeLayout) rootView, itemQiuzhuDetailItemRvIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
