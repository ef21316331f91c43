/*
 * Binds a LinearLayout-rooted concern item whose children include a nested layout that is wrapped
 * in its own binding rather than held as a raw View. inflate builds the tree and passes it to
 * bind. bind finds each child in order; for the header it first checks that the view exists, then
 * hands it to the nested binding's bind before checking the remaining TextViews. A missing child
 * throws with its resource name.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout file {@code res/layout/item_message_concern_rv.xml}.
 */
public final class ItemMessageConcernRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView itemMessageConcernRvAvator;

  /**
   * A binding object, not a View: the header's views are reached through its fields, and its root
   * through its getRoot.
   */
  @NonNull
  public final LayoutFragmentMessageRecyclerHeaderBinding itemMessageConcernRvHeader;

  @NonNull
  public final TextView itemMessageConcernTvConcernType;

  @NonNull
  public final TextView itemMessageConcernTvName;

  @NonNull
  public final TextView itemMessageConcernTvToConcern;

  /**
   * Receives the already-built nested binding, so constructing this object does no further
   * lookups.
   */
  private ItemMessageConcernRvBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView itemMessageConcernRvAvator,
      @NonNull LayoutFragmentMessageRecyclerHeaderBinding itemMessageConcernRvHeader,
      @NonNull TextView itemMessageConcernTvConcernType, @NonNull TextView itemMessageConcernTvName,
      @NonNull TextView itemMessageConcernTvToConcern) {
    this.rootView = rootView;
    this.itemMessageConcernRvAvator = itemMessageConcernRvAvator;
    this.itemMessageConcernRvHeader = itemMessageConcernRvHeader;
    this.itemMessageConcernTvConcernType = itemMessageConcernTvConcernType;
    this.itemMessageConcernTvName = itemMessageConcernTvName;
    this.itemMessageConcernTvToConcern = itemMessageConcernTvToConcern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageConcernRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageConcernRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned and bound; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_message_concern_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageConcernRvBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here to the throw; only a full set of children reaches the return.
    missingId: {
      id = R.id.item_message_concern_rv_avator;
      CircleImageView itemMessageConcernRvAvator = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageConcernRvAvator == null) {
        break missingId;
      }

      id = R.id.item_message_concern_rv_header;
      // Looked up as a plain View because its typed wrapping is done by the nested binding just
      // after this check.
      View itemMessageConcernRvHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageConcernRvHeader == null) {
        break missingId;
      }
      // Runs before the three TextView checks below, so any exception from the nested bind
      // propagates out of this method first and bypasses the message built after this block.
      LayoutFragmentMessageRecyclerHeaderBinding binditemMessageConcernRvHeader = LayoutFragmentMessageRecyclerHeaderBinding.bind(itemMessageConcernRvHeader);

      id = R.id.item_message_concern_tv_concernType;
      TextView itemMessageConcernTvConcernType = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageConcernTvConcernType == null) {
        break missingId;
      }

      id = R.id.item_message_concern_tv_name;
      TextView itemMessageConcernTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageConcernTvName == null) {
        break missingId;
      }

      id = R.id.item_message_concern_tv_toConcern;
      TextView itemMessageConcernTvToConcern = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageConcernTvToConcern == null) {
        break missingId;
      }

      // Takes the nested binding, not the raw header view, as the third argument; the root cast
      // fails with ClassCastException if the root is not a LinearLayout.
      return new ItemMessageConcernRvBinding((LinearLayout) rootView, itemMessageConcernRvAvator,
          binditemMessageConcernRvHeader, itemMessageConcernTvConcernType, itemMessageConcernTvName,
          itemMessageConcernTvToConcern);
    }
    // Example: if the header and item_message_concern_tv_concernType are found but
    // item_message_concern_tv_name is not, id holds R.id.item_message_concern_tv_name and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
