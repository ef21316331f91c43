/*
 * Resolves six required children of a LinearLayout-rooted message row: a CircleImageView, four
 * TextViews and one untyped View. inflate builds the tree without attaching it, then attaches it
 * on request and passes it to bind. bind checks each child in turn and either constructs the
 * binding or throws a NullPointerException carrying the resource name of the first absent ID.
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
 * A view binding class for the layout file {@code res/layout/item_message2_rv.xml}.
 */
public final class ItemMessage2RvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView itemMessage2RvAvator;

  @NonNull
  public final TextView itemMessage2RvTvDelete;

  @NonNull
  public final TextView itemMessage2RvTvSource;

  @NonNull
  public final TextView itemMessage2RvTvTime;

  @NonNull
  public final TextView itemMessage2RvTvType;

  /**
   * Declared as plain View, so a view of any class with this ID satisfies bind; callers get only
   * View methods such as setVisibility.
   */
  @NonNull
  public final View itemMessage2RvVDot;

  /**
   * Private, so bind is the only way to build an instance, which guarantees every field is
   * non-null.
   */
  private ItemMessage2RvBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView itemMessage2RvAvator, @NonNull TextView itemMessage2RvTvDelete,
      @NonNull TextView itemMessage2RvTvSource, @NonNull TextView itemMessage2RvTvTime,
      @NonNull TextView itemMessage2RvTvType, @NonNull View itemMessage2RvVDot) {
    this.rootView = rootView;
    this.itemMessage2RvAvator = itemMessage2RvAvator;
    this.itemMessage2RvTvDelete = itemMessage2RvTvDelete;
    this.itemMessage2RvTvSource = itemMessage2RvTvSource;
    this.itemMessage2RvTvTime = itemMessage2RvTvTime;
    this.itemMessage2RvTvType = itemMessage2RvTvType;
    this.itemMessage2RvVDot = itemMessage2RvVDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessage2RvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout width and height are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessage2RvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; bind
    // depends on receiving that root.
    View root = inflater.inflate(R.layout.item_message2_rv, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessage2RvBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block knows which ID failed.
    int id;
    // Breaking out of this block skips the return and falls through to the throw.
    missingId: {
      id = R.id.item_message2_rv_avator;
      CircleImageView itemMessage2RvAvator = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2RvAvator == null) {
        break missingId;
      }

      id = R.id.item_message2_rv_tv_delete;
      TextView itemMessage2RvTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2RvTvDelete == null) {
        break missingId;
      }

      id = R.id.item_message2_rv_tv_source;
      TextView itemMessage2RvTvSource = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2RvTvSource == null) {
        break missingId;
      }

      id = R.id.item_message2_rv_tv_time;
      TextView itemMessage2RvTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2RvTvTime == null) {
        break missingId;
      }

      id = R.id.item_message2_rv_tv_type;
      TextView itemMessage2RvTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2RvTvType == null) {
        break missingId;
      }

      id = R.id.item_message2_rv_v_dot;
      View itemMessage2RvVDot = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage2RvVDot == null) {
        break missingId;
      }

      // Cast of the root to LinearLayout; a root of another class fails here with
      // ClassCastException after the child checks have all passed.
      return new ItemMessage2RvBinding((LinearLayout) rootView, itemMessage2RvAvator,
          itemMessage2RvTvDelete, itemMessage2RvTvSource, itemMessage2RvTvTime,
          itemMessage2RvTvType, itemMessage2RvVDot);
    }
    // Example: if the first four lookups succeed and item_message2_rv_tv_type fails, id equals
    // R.id.item_message2_rv_tv_type, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
