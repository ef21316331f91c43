package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

/**
 * A view binding class implementation for the {@code activity_scanner_to_load.xml} layout file.
 * <p>
 * An instance can be created in an Activity's {@link android.app.Activity#onCreate(android.os.Bundle)}
 * method using the {@link #inflate(android.view.LayoutInflater)} method.
 * <pre>
 * protected void onCreate(Bundle savedInstanceState) {
 *     ActivityScannerToLoadBinding binding = ActivityScannerToLoadBinding.inflate(getLayoutInflater());
 *     setContentView(binding.getRoot());
 * }
 * </pre>
 * <p>You can also create an instance at runtime using the {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
 * method.
 * <pre>
 * ViewGroup parentView = ...;
 * ActivityScannerToLoadBinding binding = ActivityScannerToLoadBinding.inflate(inflater, parentView, attachToParent);
 * </pre>
 *
 * @see androidx.viewbinding.ViewBindings
 */
public final class ActivityScannerToLoadBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; the layout's top element must be a LinearLayout for the
   * cast in bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView award;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final ImageView scanner;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView tv;

  /**
   * Only bind calls this, after all seven views are found, so no field is ever null.
   */
  private ActivityScannerToLoadBinding(@NonNull LinearLayout rootView, @NonNull TextView award,
      @NonNull TextView code, @NonNull LinearLayout content, @NonNull NormalToolBar ntb,
      @NonNull ImageView scanner, @NonNull TextView share, @NonNull TextView tv) {
    this.rootView = rootView;
    this.award = award;
    this.code = code;
    this.content = content;
    this.ntb = ntb;
    this.scanner = scanner;
    this.share = share;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerToLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerToLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout root, not the parent; attaching
    // is done below instead.
    View root = inflater.inflate(R.layout.activity_scanner_to_load, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerToLoadBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // After a break, id still holds the ID whose lookup returned null, which is what the exception
    // reports.
    missingId: {
      id = R.id.award;
      TextView award = ViewBindings.findChildViewById(rootView, id);
      if (award == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ntb;
      // If the view with this ID is not a NormalToolBar, the assignment throws ClassCastException
      // instead of breaking out as missing.
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.scanner;
      ImageView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ActivityScannerToLoadBinding((LinearLayout) rootView, award, code, content, ntb,
          scanner, share, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
