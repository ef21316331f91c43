/*
 * Holds typed references to the LinearLayout root of the item_rv_page layout, a RelativeLayout and
 * three TextViews. Instances come only from bind, reached directly or through either inflate
 * overload. bind succeeds only when all four children are found under the root.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemRvPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout pageRlItemroot;

  @NonNull
  public final TextView pageTvInfo;

  @NonNull
  public final TextView pageTvOtherTags;

  @NonNull
  public final TextView pageTvTags;

  private ItemRvPageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout pageRlItemroot, @NonNull TextView pageTvInfo,
      @NonNull TextView pageTvOtherTags, @NonNull TextView pageTvTags) {
    this.rootView = rootView;
    this.pageRlItemroot = pageRlItemroot;
    this.pageTvInfo = pageTvInfo;
    this.pageTvOtherTags = pageTvOtherTags;
    this.pageTvTags = pageTvTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, possibly null, only shapes the root's LayoutParams here; attaching happens
    // below.
    View root = inflater.inflate(R.layout.item_rv_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order: itemroot, info, other tags, tags. The first null breaks out, so
    // if info and tags are both missing, the message names page_tv_info.
    missingId: {
      id = R.id.page_rl_itemroot;
      RelativeLayout pageRlItemroot = ViewBindings.findChildViewById(rootView, id);
      if (pageRlItemroot == null) {
        break missingId;
      }

      id = R.id.page_tv_info;
      TextView pageTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageTvInfo == null) {
        break missingId;
      }

      id = R.id.page_tv_other_tags;
      TextView pageTvOtherTags = ViewBindings.findChildViewById(rootView, id);
      if (pageTvOtherTags == null) {
        break missingId;
      }

      id = R.id.page_tv_tags;
      TextView pageTvTags = ViewBindings.findChildViewById(rootView, id);
      if (pageTvTags == null) {
        break missingId;
      }

      // ClassCastException arises here if the bound root is not a LinearLayout.
      return new ItemRvPageBinding((LinearLayout) rootView, pageRlItemroot, pageTvInfo,
          pageTvOtherTags, pageTvTags);
    }
    // Reached only by a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
