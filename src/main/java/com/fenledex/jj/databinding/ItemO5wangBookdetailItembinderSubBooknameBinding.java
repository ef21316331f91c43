/*
 * Gives typed access to the sub-book name item layout. Either inflate call loads the layout into a
 * detached root and hands it to bind, which locates the single TextView by ID and wraps it with
 * the LinearLayout root. bind may also be called on a view inflated elsewhere, as long as that
 * view has the child.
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

public final class ItemO5wangBookdetailItembinderSubBooknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's children by ID; a layout without it makes bind throw before any binding
   * exists.
   */
  @NonNull
  public final TextView itemSubbookTvBookname;

  private ItemO5wangBookdetailItembinderSubBooknameBinding(@NonNull LinearLayout rootView,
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
  public static ItemO5wangBookdetailItembinderSubBooknameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller gets a detached root and must add it somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangBookdetailItembinderSubBooknameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins it solely through the addView
    // call below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_o5wang_bookdetail_itembinder_sub_bookname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangBookdetailItembinderSubBooknameBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.item_subbook_tv_bookname;
      TextView itemSubbookTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (itemSubbookTvBookname == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemO5wangBookdetailItembinderSubBooknameBinding((LinearLayout) rootView,
          itemSubbookTvBookname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
