/*
 * Binds a selection list item layout, whose root is a LinearLayout holding a RelativeLayout and
 * two TextView children. Both inflate overloads end in bind. bind resolves the three ids in order
 * and throws on the first one that is missing, so a returned binding always has every field set.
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

public final class ItemDialogShowSelectionRvBinding implements ViewBinding {
  /**
   * Private root handed back by getRoot. This is the view a caller places in its container, while
   * the fields point inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout pageRlItemroot;

  @NonNull
  public final TextView pageTvInfo;

  @NonNull
  public final TextView pageTvTags;

  private ItemDialogShowSelectionRvBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout pageRlItemroot, @NonNull TextView pageTvInfo,
      @NonNull TextView pageTvTags) {
    this.rootView = rootView;
    this.pageRlItemroot = pageRlItemroot;
    this.pageTvInfo = pageTvInfo;
    this.pageTvTags = pageTvTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogShowSelectionRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogShowSelectionRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the item layout itself. Adding it to the parent
    // happens afterwards and only on request, with a non-null parent required.
    View root = inflater.inflate(R.layout.item_dialog_show_selection_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogShowSelectionRvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks the item root, then info, then tags. The id stored before the failing search is the
    // one the exception reports. For example, a missing info view stops the search before tags is
    // looked up.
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

      id = R.id.page_tv_tags;
      TextView pageTvTags = ViewBindings.findChildViewById(rootView, id);
      if (pageTvTags == null) {
        break missingId;
      }

      // Every lookup returned a view. A root that is not a LinearLayout fails the cast here.
      return new ItemDialogShowSelectionRvBinding((LinearLayout) rootView, pageRlItemroot,
          pageTvInfo, pageTvTags);
    }
    // Reports the missing view by resource name instead of by raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
