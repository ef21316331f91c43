/*
 * Binds the item_vp_book_detail_content layout, a RelativeLayout root with two LinearLayouts and a
 * RecyclerView exposed as public fields. Both inflate overloads route through bind, which resolves
 * volume_fragment_ll_contents, volume_fragment_ll_uploads and volume_fragment_rv_contents in that
 * order. It builds the instance only when all three are present. A missing view stops the search,
 * the lookups after it are skipped, and its resource name is reported in a NullPointerException.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemVpBookDetailContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and non-null for the instance's whole life, while the views they
   * point to stay mutable.
   */
  @NonNull
  public final LinearLayout volumeFragmentLlContents;

  @NonNull
  public final LinearLayout volumeFragmentLlUploads;

  @NonNull
  public final RecyclerView volumeFragmentRvContents;

  private ItemVpBookDetailContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout volumeFragmentLlContents, @NonNull LinearLayout volumeFragmentLlUploads,
      @NonNull RecyclerView volumeFragmentRvContents) {
    this.rootView = rootView;
    this.volumeFragmentLlContents = volumeFragmentLlContents;
    this.volumeFragmentLlUploads = volumeFragmentLlUploads;
    this.volumeFragmentRvContents = volumeFragmentRvContents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpBookDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpBookDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root itself, which bind needs; attaching, when
    // asked, is done below with addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vp_book_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpBookDetailContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.volume_fragment_ll_contents;
      LinearLayout volumeFragmentLlContents = ViewBindings.findChildViewById(rootView, id);
      if (volumeFragmentLlContents == null) {
        break missingId;
      }

      id = R.id.volume_fragment_ll_uploads;
      LinearLayout volumeFragmentLlUploads = ViewBindings.findChildViewById(rootView, id);
      if (volumeFragmentLlUploads == null) {
        break missingId;
      }

      // Example: a root holding only the two LinearLayouts passes the first two checks and leaves
      // here with id set to volume_fragment_rv_contents.
      id = R.id.volume_fragment_rv_contents;
      RecyclerView volumeFragmentRvContents = ViewBindings.findChildViewById(rootView, id);
      if (volumeFragmentRvContents == null) {
        break missingId;
      }

      return new ItemVpBookDetailContentBinding((RelativeLayout) rootView,
          volumeFragmentLlContents, volumeFragmentLlUploads, volumeFragmentRvContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
