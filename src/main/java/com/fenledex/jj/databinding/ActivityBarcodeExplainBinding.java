/*
 * Binds the activity_barcode_explain layout, a LinearLayout root, into typed references for three
 * ImageViews, two TextViews and an AppCompat Toolbar. Callers get an instance from either inflate
 * overload or from bind on an existing tree. bind performs six lookups in a fixed order and never
 * builds a partial binding; it throws instead, naming the first absent view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityBarcodeExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcodeExplainIvBarcodeExample;

  @NonNull
  public final ImageView barcodeExplainIvQrExample;

  @NonNull
  public final ImageView barcodeExplainToolbarIvBack;

  @NonNull
  public final TextView barcodeInputIsbn;

  @NonNull
  public final TextView barcodeSearchBook;

  /**
   * Typed as androidx.appcompat.widget.Toolbar, so the view found under barcode_toolbar must be
   * that class, or the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final Toolbar barcodeToolbar;

  private ActivityBarcodeExplainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barcodeExplainIvBarcodeExample,
      @NonNull ImageView barcodeExplainIvQrExample,
      @NonNull ImageView barcodeExplainToolbarIvBack, @NonNull TextView barcodeInputIsbn,
      @NonNull TextView barcodeSearchBook, @NonNull Toolbar barcodeToolbar) {
    this.rootView = rootView;
    this.barcodeExplainIvBarcodeExample = barcodeExplainIvBarcodeExample;
    this.barcodeExplainIvQrExample = barcodeExplainIvQrExample;
    this.barcodeExplainToolbarIvBack = barcodeExplainToolbarIvBack;
    this.barcodeInputIsbn = barcodeInputIsbn;
    this.barcodeSearchBook = barcodeSearchBook;
    this.barcodeToolbar = barcodeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-based layout params without attaching it;
    // the addView below attaches once, and only when asked.
    View root = inflater.inflate(R.layout.activity_barcode_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeExplainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups share one error path: on the first null, break leaves id set to that view's
    // id. For example, if barcode_toolbar, the last, is missing, the five views found before it
    // are discarded.
    missingId: {
      id = R.id.barcode_explain_iv_barcode_example;
      ImageView barcodeExplainIvBarcodeExample = ViewBindings.findChildViewById(rootView, id);
      if (barcodeExplainIvBarcodeExample == null) {
        break missingId;
      }

      id = R.id.barcode_explain_iv_qr_example;
      ImageView barcodeExplainIvQrExample = ViewBindings.findChildViewById(rootView, id);
      if (barcodeExplainIvQrExample == null) {
        break missingId;
      }

      id = R.id.barcode_explain_toolbar_iv_back;
      ImageView barcodeExplainToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (barcodeExplainToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.barcode_input_isbn;
      TextView barcodeInputIsbn = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInputIsbn == null) {
        break missingId;
      }

      id = R.id.barcode_search_book;
      TextView barcodeSearchBook = ViewBindings.findChildViewById(rootView, id);
      if (barcodeSearchBook == null) {
        break missingId;
      }

      id = R.id.barcode_toolbar;
      Toolbar barcodeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (barcodeToolbar == null) {
        break missingId;
      }

      // All six references are non-null here; the root cast expects a LinearLayout.
      return new ActivityBarcodeExplainBinding((LinearLayout) rootView,
          barcodeExplainIvBarcodeExample, barcodeExplainIvQrExample, barcodeExplainToolbarIvBack,
          barcodeInputIsbn, barcodeSearchBook, barcodeToolbar);
    }
    // The message is built from the id's resource name, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
