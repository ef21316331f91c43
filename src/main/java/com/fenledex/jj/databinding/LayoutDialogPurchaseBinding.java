/*
 * Holds typed references to the views of the purchase dialog layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and end in bind, and bind
 * also accepts a root that was inflated elsewhere. bind resolves seven required children by id and
 * gives up at the first one it cannot find, so a binding exists only when every field is non-null.
 * The root must be a RelativeLayout, because bind casts it before building the binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutDialogPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView dialogPurchaseIvDismiss;

  @NonNull
  public final ImageView dialogPurchaseTvBookcover;

  @NonNull
  public final TextView dialogPurchaseTvBookname;

  @NonNull
  public final TextView dialogPurchaseTvJindou;

  @NonNull
  public final TextView dialogPurchaseTvPrice;

  @NonNull
  public final TextView dialogPurchaseTvPurchase;

  private LayoutDialogPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardview, @NonNull ImageView dialogPurchaseIvDismiss,
      @NonNull ImageView dialogPurchaseTvBookcover, @NonNull TextView dialogPurchaseTvBookname,
      @NonNull TextView dialogPurchaseTvJindou, @NonNull TextView dialogPurchaseTvPrice,
      @NonNull TextView dialogPurchaseTvPurchase) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.dialogPurchaseIvDismiss = dialogPurchaseIvDismiss;
    this.dialogPurchaseTvBookcover = dialogPurchaseTvBookcover;
    this.dialogPurchaseTvBookname = dialogPurchaseTvBookname;
    this.dialogPurchaseTvJindou = dialogPurchaseTvJindou;
    this.dialogPurchaseTvPrice = dialogPurchaseTvPrice;
    this.dialogPurchaseTvPurchase = dialogPurchaseTvPurchase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element are not turned into layout
    // params; use the three-argument overload with a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root and not the
    // parent, while the parent still supplies the layout params. Attaching is then done by hand,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_dialog_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so a break leaves id on the child that was
    // missing. The checks run in field order, so if both the price and purchase views are absent,
    // only the price id is reported.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_iv_dismiss;
      ImageView dialogPurchaseIvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseIvDismiss == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_tv_bookcover;
      ImageView dialogPurchaseTvBookcover = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseTvBookcover == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_tv_bookname;
      TextView dialogPurchaseTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseTvBookname == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_tv_jindou;
      TextView dialogPurchaseTvJindou = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseTvJindou == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_tv_price;
      TextView dialogPurchaseTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseTvPrice == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_tv_purchase;
      TextView dialogPurchaseTvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseTvPurchase == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws a ClassCastException if the
      // layout root is not a RelativeLayout.
      return new LayoutDialogPurchaseBinding((RelativeLayout) rootView, cardview,
          dialogPurchaseIvDismiss, dialogPurchaseTvBookcover, dialogPurchaseTvBookname,
          dialogPurchaseTvJindou, dialogPurchaseTvPrice, dialogPurchaseTvPurchase);
    }
    // getResourceName gives the full package:type/entry name, so a missing price view produces
    // "Missing required view with ID: " followed by that name ending in
    // id/dialog_purchase_tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
