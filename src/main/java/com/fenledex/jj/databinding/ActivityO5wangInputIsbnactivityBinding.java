/*
 * Binds the four required views of the ISBN input layout to typed fields, so callers can reach
 * them without looking them up by id. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated view straight to bind.
 * bind looks up each view by id in a fixed order and builds the object only when all four are
 * found. Otherwise it throws, naming the first id that was absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityO5wangInputIsbnactivityBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the given view to LinearLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcodeExplainIvBarcodeExample;

  @NonNull
  public final EditText inputIsbnToolbarEtIsbn;

  @NonNull
  public final ImageView inputIsbnToolbarIvBack;

  @NonNull
  public final TextView inputIsbnToolbarIvCommit;

  private ActivityO5wangInputIsbnactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barcodeExplainIvBarcodeExample, @NonNull EditText inputIsbnToolbarEtIsbn,
      @NonNull ImageView inputIsbnToolbarIvBack, @NonNull TextView inputIsbnToolbarIvCommit) {
    this.rootView = rootView;
    this.barcodeExplainIvBarcodeExample = barcodeExplainIvBarcodeExample;
    this.inputIsbnToolbarEtIsbn = inputIsbnToolbarEtIsbn;
    this.inputIsbnToolbarIvBack = inputIsbnToolbarIvBack;
    this.inputIsbnToolbarIvCommit = inputIsbnToolbarIvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangInputIsbnactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned root is unattached, and the caller must place it into a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangInputIsbnactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand below keeps the inflated root
    // as the return value, since inflating with attach true would return the parent instead; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_o5wang_input_isbnactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangInputIsbnactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still
    // holding the id that was not found, while a complete pass returns from inside the block.
    missingId: {
      id = R.id.barcode_explain_iv_barcode_example;
      ImageView barcodeExplainIvBarcodeExample = ViewBindings.findChildViewById(rootView, id);
      if (barcodeExplainIvBarcodeExample == null) {
        break missingId;
      }

      id = R.id.input_isbn_toolbar_et_isbn;
      EditText inputIsbnToolbarEtIsbn = ViewBindings.findChildViewById(rootView, id);
      if (inputIsbnToolbarEtIsbn == null) {
        break missingId;
      }

      id = R.id.input_isbn_toolbar_iv_back;
      ImageView inputIsbnToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (inputIsbnToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.input_isbn_toolbar_iv_commit;
      TextView inputIsbnToolbarIvCommit = ViewBindings.findChildViewById(rootView, id);
      if (inputIsbnToolbarIvCommit == null) {
        break missingId;
      }

      return new ActivityO5wangInputIsbnactivityBinding((LinearLayout) rootView,
          barcodeExplainIvBarcodeExample, inputIsbnToolbarEtIsbn, inputIsbnToolbarIvBack,
          inputIsbnToolbarIvCommit);
    }
    // Reached only through a break: if, say, the commit view is absent, id holds
    // R.id.input_isbn_toolbar_iv_commit and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
