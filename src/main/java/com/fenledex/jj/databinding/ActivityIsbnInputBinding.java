/*
 * Holds typed references to the eight views of the activity_isbn_input layout, including two text
 * entry fields and an appcompat Toolbar. Callers obtain an instance through inflate, which builds
 * the tree and passes it to bind, or by calling bind on a tree they already have. bind finds each
 * view by id, throws on the first one missing, and otherwise passes them all with the LinearLayout
 * root to the private constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Fields are final and, after a successful bind, all non-null; the binding holds no other state.
 */
public final class ActivityIsbnInputBinding implements ViewBinding {
  /**
   * Only readable through getRoot; its LinearLayout type relies on the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcodeExplainIvBarcodeExample;

  @NonNull
  public final EditText inputIsbnToolbarEtIsbn;

  @NonNull
  public final ImageView inputIsbnToolbarIvBack;

  /**
   * Declared as TextView, so whatever view carries this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView inputIsbnToolbarIvCommit;

  @NonNull
  public final TextView isbnInputCommit;

  @NonNull
  public final EditText isbnInputEtIsbn;

  @NonNull
  public final Toolbar isbnInputToolbar;

  @NonNull
  public final TextView tvIsbnInput;

  /**
   * Private so that instances exist only after bind has checked every view.
   */
  private ActivityIsbnInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barcodeExplainIvBarcodeExample,
      @NonNull EditText inputIsbnToolbarEtIsbn, @NonNull ImageView inputIsbnToolbarIvBack,
      @NonNull TextView inputIsbnToolbarIvCommit, @NonNull TextView isbnInputCommit,
      @NonNull EditText isbnInputEtIsbn, @NonNull Toolbar isbnInputToolbar,
      @NonNull TextView tvIsbnInput) {
    this.rootView = rootView;
    this.barcodeExplainIvBarcodeExample = barcodeExplainIvBarcodeExample;
    this.inputIsbnToolbarEtIsbn = inputIsbnToolbarEtIsbn;
    this.inputIsbnToolbarIvBack = inputIsbnToolbarIvBack;
    this.inputIsbnToolbarIvCommit = inputIsbnToolbarIvCommit;
    this.isbnInputCommit = isbnInputCommit;
    this.isbnInputEtIsbn = isbnInputEtIsbn;
    this.isbnInputToolbar = isbnInputToolbar;
    this.tvIsbnInput = tvIsbnInput;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the same root that bind received; every field view lies beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityIsbnInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params built from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIsbnInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, if any, still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_isbn_input, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIsbnInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow this order and stop at the first null. For example, if isbn_input_toolbar is
    // absent, the six views before it are found, id still holds that toolbar id, and tv_isbn_input
    // is not checked.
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

      id = R.id.isbn_input_commit;
      TextView isbnInputCommit = ViewBindings.findChildViewById(rootView, id);
      if (isbnInputCommit == null) {
        break missingId;
      }

      id = R.id.isbn_input_et_isbn;
      EditText isbnInputEtIsbn = ViewBindings.findChildViewById(rootView, id);
      if (isbnInputEtIsbn == null) {
        break missingId;
      }

      id = R.id.isbn_input_toolbar;
      Toolbar isbnInputToolbar = ViewBindings.findChildViewById(rootView, id);
      if (isbnInputToolbar == null) {
        break missingId;
      }

      id = R.id.tv_isbn_input;
      TextView tvIsbnInput = ViewBindings.findChildViewById(rootView, id);
      if (tvIsbnInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityIsbnInputBinding((LinearLayout) rootView, barcodeExplainIvBarcodeExample,
          inputIsbnToolbarEtIsbn, inputIsbnToolbarIvBack, inputIsbnToolbarIvCommit, isbnInputCommit,
          isbnInputEtIsbn, isbnInputToolbar, tvIsbnInput);
    }
    // Reports the missing view by resource name rather than by numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
