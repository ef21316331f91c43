/*
 * Holds typed references to four child views (two LinearLayouts and two TextViews) of one inflated
 * item layout whose root is a RelativeLayout. Both inflate overloads end in bind, and a caller can
 * also call bind on a view it already has. bind looks up each child in a fixed order and builds
 * the object only when all four are found, so every public field is non-null once construction
 * succeeds, and none of them change afterwards.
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

public final class ItemAvailableUploadItemForMeasurementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemAvailableUploadItemLlReward;

  @NonNull
  public final TextView itemAvailableUploadItemName;

  @NonNull
  public final LinearLayout itemAvailableUploadItemRoot;

  @NonNull
  public final TextView itemAvailableUploadItemTvReward;

  private ItemAvailableUploadItemForMeasurementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemAvailableUploadItemLlReward,
      @NonNull TextView itemAvailableUploadItemName,
      @NonNull LinearLayout itemAvailableUploadItemRoot,
      @NonNull TextView itemAvailableUploadItemTvReward) {
    this.rootView = rootView;
    this.itemAvailableUploadItemLlReward = itemAvailableUploadItemLlReward;
    this.itemAvailableUploadItemName = itemAvailableUploadItemName;
    this.itemAvailableUploadItemRoot = itemAvailableUploadItemRoot;
    this.itemAvailableUploadItemTvReward = itemAvailableUploadItemTvReward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailableUploadItemForMeasurementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailableUploadItemForMeasurementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false lets the inflater build the root's layout
    // params from parent without adding it. The add happens below, and only on request.
    View root = inflater.inflate(R.layout.item_available_upload_item_for_measurement, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvailableUploadItemForMeasurementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that was not found.
      // The thrown message therefore names the first missing view in this order.
      id = R.id.item_available_upload_item_ll_reward;
      LinearLayout itemAvailableUploadItemLlReward = ViewBindings.findChildViewById(rootView, id);
      if (itemAvailableUploadItemLlReward == null) {
        break missingId;
      }

      id = R.id.item_available_upload_item_name;
      TextView itemAvailableUploadItemName = ViewBindings.findChildViewById(rootView, id);
      if (itemAvailableUploadItemName == null) {
        break missingId;
      }

      id = R.id.item_available_upload_item_root;
      LinearLayout itemAvailableUploadItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemAvailableUploadItemRoot == null) {
        break missingId;
      }

      id = R.id.item_available_upload_item_tv_reward;
      TextView itemAvailableUploadItemTvReward = ViewBindings.findChildViewById(rootView, id);
      if (itemAvailableUploadItemTvReward == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemAvailableUploadItemForMeasurementBinding((RelativeLayout) rootView,
          itemAvailableUploadItemLlReward, itemAvailableUploadItemName, itemAvailableUploadItemRoot,
          itemAvailableUploadItemTvReward);
    }
    // Reached only through a break. If the name view were the first one missing, getResourceName
    // would give "com.fenledex.jj:id/item_available_upload_item_name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
