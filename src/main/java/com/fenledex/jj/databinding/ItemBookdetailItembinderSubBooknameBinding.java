/*
 * Gives typed access to the item_bookdetail_itembinder_sub_bookname layout: its LinearLayout root
 * and one TextView, itemSubbookTvBookname. The inflate overloads inflate without attaching, add
 * the root to parent only on request, and pass it to bind. bind fails fast if the text view is
 * absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemBookdetailItembinderSubBooknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSubbookTvBookname;

  private ItemBookdetailItembinderSubBooknameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSubbookTvBookname) {
    this.rootView = rootView;
    this.itemSubbookTvBookname = itemSubbookTvBookname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookdetailItembinderSubBooknameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookdetailItembinderSubBooknameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says; the addView below does the
    // attaching, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_bookdetail_itembinder_sub_bookname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookdetailItembinderSubBooknameBinding bind(@NonNull View rootView) {
    TextView itemSubbookTvBookname =
        ViewBindings.findChildViewById(rootView, R.id.item_subbook_tv_bookname);
    if (itemSubbookTvBookname == null) {
      // The message carries the resource name of the id, ending in id/item_subbook_tv_bookname.
      String missingId = rootView.getResources().getResourceName(R.id.item_subbook_tv_bookname);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemBookdetailItembinderSubBooknameBinding((LinearLayout) rootView,
        itemSubbookTvBookname);
  }
}
