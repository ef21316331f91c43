/*
 * Wraps the inflated item_rv_wallet_task_rule layout, a FrameLayout root with one required
 * TextView, so callers get typed view references without repeated lookups. Both inflate overloads
 * end in bind, which finds the TextView under the root and builds the binding, or throws if the
 * view is missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemRvWalletTaskRuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemRvWalletTaskRuleTv;

  private ItemRvWalletTaskRuleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemRvWalletTaskRuleTv) {
    this.rootView = rootView;
    this.itemRvWalletTaskRuleTv = itemRvWalletTaskRuleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWalletTaskRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWalletTaskRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout params from the
    // parent, while inflate still returns the item root that bind expects and not the parent.
    View root = inflater.inflate(R.layout.item_rv_wallet_task_rule, parent, false);
    // Attaching requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWalletTaskRuleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's id when leaving the block.
    int id;
    missingId: {
      id = R.id.item_rv_wallet_task_rule_tv;
      TextView itemRvWalletTaskRuleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRvWalletTaskRuleTv == null) {
        break missingId;
      }

      return new ItemRvWalletTaskRuleBinding((FrameLayout) rootView, itemRvWalletTaskRuleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
