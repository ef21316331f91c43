/*
 * Holds typed references for an evaluating-result list item: a LinearLayout root and one TextView.
 * The inflate overloads create the view tree from its layout resource and delegate to bind. bind
 * checks that the TextView exists under the root before constructing the binding, and callers that
 * already have an inflated view can call it directly.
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

public final class ItemRvXunfeiEvaluatingResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRvXunfeiEvaluatingResultTv;

  private ItemRvXunfeiEvaluatingResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRvXunfeiEvaluatingResultTv) {
    this.rootView = rootView;
    this.itemRvXunfeiEvaluatingResultTv = itemRvXunfeiEvaluatingResultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvXunfeiEvaluatingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvXunfeiEvaluatingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the item root as the return value while
    // still using the parent for layout params.
    View root = inflater.inflate(R.layout.item_rv_xunfei_evaluating_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvXunfeiEvaluatingResultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's id when leaving the block.
    int id;
    missingId: {
      id = R.id.item_rv_xunfei_evaluating_result_tv;
      // Returns null when no descendant of the root carries this id, which triggers the break
      // below.
      TextView itemRvXunfeiEvaluatingResultTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRvXunfeiEvaluatingResultTv == null) {
        break missingId;
      }

      return new ItemRvXunfeiEvaluatingResultBinding((LinearLayout) rootView,
          itemRvXunfeiEvaluatingResultTv);
    }
    // Only a missing view leads here; the thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
