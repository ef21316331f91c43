/*
 * Binds one recommendation item layout, holding a CardView, an ImageView and a TextView under a
 * LinearLayout root. Callers either inflate through the two inflate overloads or hand an existing
 * view to bind. Both routes converge on bind, which finds the three children by id in a fixed
 * order and constructs the binding only when all three are present.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemDialogRvHome2RecommendBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot. bind casts the supplied view to LinearLayout before
   * storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView itemDialogRvHome2CvBookcover;

  @NonNull
  public final ImageView itemDialogRvHome2IvBookcover;

  @NonNull
  public final TextView itemDialogRvHome2TvBookname;

  private ItemDialogRvHome2RecommendBinding(@NonNull LinearLayout rootView,
      @NonNull CardView itemDialogRvHome2CvBookcover,
      @NonNull ImageView itemDialogRvHome2IvBookcover, @NonNull TextView itemDialogRvHome2TvBookname) {
    this.rootView = rootView;
    this.itemDialogRvHome2CvBookcover = itemDialogRvHome2CvBookcover;
    this.itemDialogRvHome2IvBookcover = itemDialogRvHome2IvBookcover;
    this.itemDialogRvHome2TvBookname = itemDialogRvHome2TvBookname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogRvHome2RecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogRvHome2RecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off during inflation so that root is the inflated layout, not the parent.
    // When attachToParent is true the root is added to the parent explicitly, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_rv_home2_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogRvHome2RecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run card, image, name, in that order. The id left in id when a break happens
    // decides which resource the exception reports. Example: with the image and the name both
    // missing, only the image id is reported.
    missingId: {
      id = R.id.item_dialog_rv_home2_cv_bookcover;
      CardView itemDialogRvHome2CvBookcover = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogRvHome2CvBookcover == null) {
        break missingId;
      }

      id = R.id.item_dialog_rv_home2_iv_bookcover;
      ImageView itemDialogRvHome2IvBookcover = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogRvHome2IvBookcover == null) {
        break missingId;
      }

      id = R.id.item_dialog_rv_home2_tv_bookname;
      TextView itemDialogRvHome2TvBookname = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogRvHome2TvBookname == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The cast requires the root to be a
      // LinearLayout.
      return new ItemDialogRvHome2RecommendBinding((LinearLayout) rootView,
          itemDialogRvHome2CvBookcover, itemDialogRvHome2IvBookcover, itemDialogRvHome2TvBookname);
    }
    // Missing views are reported by resource name through a NullPointerException, rather than by
    // returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
