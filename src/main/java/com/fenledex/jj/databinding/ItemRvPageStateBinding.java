/*
 * Holds typed references to the LinearLayout root of the item_rv_page_state layout and four
 * children: a RelativeLayout, a plain View and two TextViews. It uses the same page_rl_itemroot,
 * page_tv_info and page_tv_tags ID constants as ItemRvPageBinding but inflates its own layout. Its
 * bind also requires page_tv_has_upload and does not look up page_tv_other_tags.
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

public final class ItemRvPageStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout pageRlItemroot;

  /**
   * Typed as View rather than TextView, so only View members such as visibility are available
   * without a cast.
   */
  @NonNull
  public final View pageTvHasUpload;

  @NonNull
  public final TextView pageTvInfo;

  @NonNull
  public final TextView pageTvTags;

  private ItemRvPageStateBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout pageRlItemroot, @NonNull View pageTvHasUpload,
      @NonNull TextView pageTvInfo, @NonNull TextView pageTvTags) {
    this.rootView = rootView;
    this.pageRlItemroot = pageRlItemroot;
    this.pageTvHasUpload = pageTvHasUpload;
    this.pageTvInfo = pageTvInfo;
    this.pageTvTags = pageTvTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPageStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; a true attachToParent then needs it non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_rv_page_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPageStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks to the throw with id naming that view. For example, a missing
    // page_tv_has_upload is reported even if info and tags are also absent, because it is checked
    // before them.
    missingId: {
      id = R.id.page_rl_itemroot;
      RelativeLayout pageRlItemroot = ViewBindings.findChildViewById(rootView, id);
      if (pageRlItemroot == null) {
        break missingId;
      }

      id = R.id.page_tv_has_upload;
      View pageTvHasUpload = ViewBindings.findChildViewById(rootView, id);
      if (pageTvHasUpload == null) {
        break missingId;
      }

      id = R.id.page_tv_info;
      TextView pageTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageTvInfo == null) {
        break missingId;
      }

      id = R.id.page_tv_tags;
      TextView pageTvTags = ViewBindings.findChildViewById(rootView, id);
      if (pageTvTags == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view with another root type throws
      // ClassCastException.
      return new ItemRvPageStateBinding((LinearLayout) rootView, pageRlItemroot, pageTvHasUpload,
          pageTvInfo, pageTvTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
