/*
 * Resolves seven required children of a LinearLayout-rooted message item: a CircleImageView, a
 * nested LinearLayout, four TextViews and one untyped View. inflate produces the tree and hands it
 * to bind. bind checks the children in a fixed order, stops at the first one absent and reports it
 * by resource name. All fields are final and set together by the private constructor, so a built
 * binding never holds a partial set.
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
 * A view binding class for the layout file {@code res/layout/item_message3.xml}.
 */
public final class ItemMessage3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView itemMessage3CivAvator;

  /**
   * A LinearLayout inside the root, bound as a container; its own children are not bound by this
   * class and must be found by the caller if needed.
   */
  @NonNull
  public final LinearLayout itemMessage3LlContent;

  @NonNull
  public final TextView itemMessage3RvTvDelete;

  @NonNull
  public final TextView itemMessage3TvContent;

  @NonNull
  public final TextView itemMessage3TvDate;

  @NonNull
  public final TextView itemMessage3TvTitle;

  /**
   * Plain View type, so any view class with this ID passes bind, and only View methods are
   * available through the field.
   */
  @NonNull
  public final View itemMessage3VRedDot;

  /**
   * Only bind calls this, after all seven lookups returned non-null.
   */
  private ItemMessage3Binding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView itemMessage3CivAvator,
      @NonNull LinearLayout itemMessage3LlContent, @NonNull TextView itemMessage3RvTvDelete,
      @NonNull TextView itemMessage3TvContent, @NonNull TextView itemMessage3TvDate,
      @NonNull TextView itemMessage3TvTitle, @NonNull View itemMessage3VRedDot) {
    this.rootView = rootView;
    this.itemMessage3CivAvator = itemMessage3CivAvator;
    this.itemMessage3LlContent = itemMessage3LlContent;
    this.itemMessage3RvTvDelete = itemMessage3RvTvDelete;
    this.itemMessage3TvContent = itemMessage3TvContent;
    this.itemMessage3TvDate = itemMessage3TvDate;
    this.itemMessage3TvTitle = itemMessage3TvTitle;
    this.itemMessage3VRedDot = itemMessage3VRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root rather than parent; attaching
    // happens afterwards with addView.
    View root = inflater.inflate(R.layout.item_message3, parent, false);
    // With a null parent this branch throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessage3Binding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error names the failed view.
    int id;
    // Any null result breaks to the throw; reaching the return means every child exists.
    missingId: {
      id = R.id.item_message3_civ_avator;
      // The assignment casts the found view; a view of another class with this ID throws
      // ClassCastException instead of breaking out.
      CircleImageView itemMessage3CivAvator = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage3CivAvator == null) {
        break missingId;
      }

      id = R.id.item_message3_ll_content;
      LinearLayout itemMessage3LlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage3LlContent == null) {
        break missingId;
      }

      id = R.id.item_message3_rv_tv_delete;
      TextView itemMessage3RvTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage3RvTvDelete == null) {
        break missingId;
      }

      id = R.id.item_message3_tv_content;
      TextView itemMessage3TvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage3TvContent == null) {
        break missingId;
      }

      id = R.id.item_message3_tv_date;
      TextView itemMessage3TvDate = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage3TvDate == null) {
        break missingId;
      }

      id = R.id.item_message3_tv_title;
      TextView itemMessage3TvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage3TvTitle == null) {
        break missingId;
      }

      id = R.id.item_message3_v_redDot;
      View itemMessage3VRedDot = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage3VRedDot == null) {
        break missingId;
      }

      // The root is not verified by the lookups; a root that is not a LinearLayout fails this
      // cast.
      return new ItemMessage3Binding((LinearLayout) rootView, itemMessage3CivAvator,
          itemMessage3LlContent, itemMessage3RvTvDelete, itemMessage3TvContent, itemMessage3TvDate,
          itemMessage3TvTitle, itemMessage3VRedDot);
    }
    // Example: if only item_message3_tv_date is absent, the first three lookups pass, id becomes
    // R.id.item_message3_tv_date, and that resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
