/*
 * Binds the second arithmetic-result dialog layout, which has two TextView children under a
 * LinearLayout root. The inflate overloads and external callers all reach bind. bind requires both
 * views and throws on the first missing one.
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

public final class ItemDialogShowArithmeticResult2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arithmeticResultTvOk;

  @NonNull
  public final TextView arithmeticResultTvScore;

  private ItemDialogShowArithmeticResult2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView arithmeticResultTvOk, @NonNull TextView arithmeticResultTvScore) {
    this.rootView = rootView;
    this.arithmeticResultTvOk = arithmeticResultTvOk;
    this.arithmeticResultTvScore = arithmeticResultTvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogShowArithmeticResult2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogShowArithmeticResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off returns the layout's own root for bind. A true attachToParent
    // then adds it to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_dialog_show_arithmetic_result2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogShowArithmeticResult2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ok view is checked before the score view. If both are missing, the exception names the
    // ok id.
    missingId: {
      id = R.id.arithmetic_result_tv_ok;
      TextView arithmeticResultTvOk = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticResultTvOk == null) {
        break missingId;
      }

      id = R.id.arithmetic_result_tv_score;
      TextView arithmeticResultTvScore = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticResultTvScore == null) {
        break missingId;
      }

      // Both views were found. The cast throws ClassCastException when the root is not a
      // LinearLayout.
      return new ItemDialogShowArithmeticResult2Binding((LinearLayout) rootView,
          arithmeticResultTvOk, arithmeticResultTvScore);
    }
    // Uses the resource name of the failing id as the exception detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
