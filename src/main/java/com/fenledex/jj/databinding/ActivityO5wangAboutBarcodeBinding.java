/*
 * Binds the activity_o5wang_about_barcode layout, whose root is a LinearLayout, to four child
 * views: a RelativeLayout, two ImageViews and a TextView. inflate builds the tree and passes it to
 * bind. bind finds all four children before it calls the private constructor. A missing child ends
 * in an exception that names its id, instead of a partial binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityO5wangAboutBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutBarcodeToolbar;

  @NonNull
  public final ImageView aboutBarcodeToolbarIvBack;

  @NonNull
  public final TextView aboutBarcodeToolbarTvTitle;

  @NonNull
  public final ImageView barcodeExplainIvBarcodeExample;

  /**
   * Reachable only from bind, so every field is set to a view that was found.
   */
  private ActivityO5wangAboutBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aboutBarcodeToolbar, @NonNull ImageView aboutBarcodeToolbarIvBack,
      @NonNull TextView aboutBarcodeToolbarTvTitle,
      @NonNull ImageView barcodeExplainIvBarcodeExample) {
    this.rootView = rootView;
    this.aboutBarcodeToolbar = aboutBarcodeToolbar;
    this.aboutBarcodeToolbarIvBack = aboutBarcodeToolbarIvBack;
    this.aboutBarcodeToolbarTvTitle = aboutBarcodeToolbarTvTitle;
    this.barcodeExplainIvBarcodeExample = barcodeExplainIvBarcodeExample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangAboutBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangAboutBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params; the false flag leaves attaching to the check
    // below.
    View root = inflater.inflate(R.layout.activity_o5wang_about_barcode, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangAboutBarcodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The first null lookup breaks out with id set to that view. If about_barcode_toolbar_tv_title
    // were absent, id would equal R.id.about_barcode_toolbar_tv_title, and
    // barcode_explain_iv_barcode_example would never be looked up. When several views are absent,
    // only the first in this order is reported.
    missingId: {
      id = R.id.about_barcode_toolbar;
      RelativeLayout aboutBarcodeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutBarcodeToolbar == null) {
        break missingId;
      }

      id = R.id.about_barcode_toolbar_iv_back;
      ImageView aboutBarcodeToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutBarcodeToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.about_barcode_toolbar_tv_title;
      TextView aboutBarcodeToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutBarcodeToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.barcode_explain_iv_barcode_example;
      ImageView barcodeExplainIvBarcodeExample = ViewBindings.findChildViewById(rootView, id);
      if (barcodeExplainIvBarcodeExample == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityO5wangAboutBarcodeBinding((LinearLayout) rootView, aboutBarcodeToolbar,
          aboutBarcodeToolbarIvBack, aboutBarcodeToolbarTvTitle, barcodeExplainIvBarcodeExample);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
