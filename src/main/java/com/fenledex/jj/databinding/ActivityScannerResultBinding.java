/*
 * Binds the views of the activity_scanner_result layout to typed final fields. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up seven child views by ID
 * and passes them, with the root, to the private constructor. If any view is missing, binding
 * stops with a NullPointerException that names that view's resource ID. getRoot returns the
 * LinearLayout at the top of the tree.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding class implementation for the {@code activity_scanner_result.xml} layout file.
 * <p>
 * An instance can be created in an Activity's {@link android.app.Activity#onCreate(android.os.Bundle)}
 * method using the {@link #inflate(android.view.LayoutInflater)} method.
 * <pre>
 * protected void onCreate(Bundle savedInstanceState) {
 *     ActivityScannerResultBinding binding = ActivityScannerResultBinding.inflate(getLayoutInflater());
 *     setContentView(binding.getRoot());
 * }
 * </pre>
 * <p>You can also create an instance at runtime using the {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
 * method.
 * <pre>
 * ViewGroup parentView = ...;
 * ActivityScannerResultBinding binding = ActivityScannerResultBinding.inflate(inflater, parentView, attachToParent);
 * </pre>
 *
 * @see androidx.viewbinding.ViewBindings
 */
public final class ActivityScannerResultBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it is given to LinearLayout, so that view
   * must be the layout's root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout scannerResultLlForHelp;

  @NonNull
  public final LinearLayout scannerResultLlIsbn;

  @NonNull
  public final SmartRefreshLayout scannerResultRf;

  @NonNull
  public final RecyclerView scannerResultRvBooks;

  @NonNull
  public final Toolbar scannerResultToolbar;

  @NonNull
  public final TextView scannerResultTvForHelp;

  @NonNull
  public final TextView scannerResultTvIsbn;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field of a built
   * instance is null.
   */
  private ActivityScannerResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scannerResultLlForHelp, @NonNull LinearLayout scannerResultLlIsbn,
      @NonNull SmartRefreshLayout scannerResultRf, @NonNull RecyclerView scannerResultRvBooks,
      @NonNull Toolbar scannerResultToolbar, @NonNull TextView scannerResultTvForHelp,
      @NonNull TextView scannerResultTvIsbn) {
    this.rootView = rootView;
    this.scannerResultLlForHelp = scannerResultLlForHelp;
    this.scannerResultLlIsbn = scannerResultLlIsbn;
    this.scannerResultRf = scannerResultRf;
    this.scannerResultRvBooks = scannerResultRvBooks;
    this.scannerResultToolbar = scannerResultToolbar;
    this.scannerResultTvForHelp = scannerResultTvForHelp;
    this.scannerResultTvIsbn = scannerResultTvIsbn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached; the caller attaches it, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new layout root rather than the parent, which is
    // what bind needs. A given parent still supplies the layout params, and attaching happens
    // separately below. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_scanner_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerResultBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, with id still
    // holding the ID that was not found; reaching the return means all seven views were found.
    missingId: {
      id = R.id.scanner_result_ll_for_help;
      // Lookups run in a fixed order, so when several views are missing only the first one is
      // reported; if both the for-help and ISBN rows were absent, the message would name
      // scanner_result_ll_for_help.
      LinearLayout scannerResultLlForHelp = ViewBindings.findChildViewById(rootView, id);
      if (scannerResultLlForHelp == null) {
        break missingId;
      }

      id = R.id.scanner_result_ll_isbn;
      LinearLayout scannerResultLlIsbn = ViewBindings.findChildViewById(rootView, id);
      if (scannerResultLlIsbn == null) {
        break missingId;
      }

      id = R.id.scanner_result_rf;
      SmartRefreshLayout scannerResultRf = ViewBindings.findChildViewById(rootView, id);
      if (scannerResultRf == null) {
        break missingId;
      }

      id = R.id.scanner_result_rv_books;
      RecyclerView scannerResultRvBooks = ViewBindings.findChildViewById(rootView, id);
      if (scannerResultRvBooks == null) {
        break missingId;
      }

      id = R.id.scanner_result_toolbar;
      Toolbar scannerResultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scannerResultToolbar == null) {
        break missingId;
      }

      id = R.id.scanner_result_tv_for_help;
      TextView scannerResultTvForHelp = ViewBindings.findChildViewById(rootView, id);
      if (scannerResultTvForHelp == null) {
        break missingId;
      }

      id = R.id.scanner_result_tv_isbn;
      TextView scannerResultTvIsbn = ViewBindings.findChildViewById(rootView, id);
      if (scannerResultTvIsbn == null) {
        break missingId;
      }

      return new ActivityScannerResultBinding((LinearLayout) rootView, scannerResultLlForHelp,
          scannerResultLlIsbn, scannerResultRf, scannerResultRvBooks, scannerResultToolbar,
          scannerResultTvForHelp, scannerResultTvIsbn);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
