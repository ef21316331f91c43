/*
 * Holds typed references to the views of the item_vp_homework_record4 layout, reached through
 * inflate or directly through bind. bind searches fourteen child views in a fixed order; when all
 * are present it builds a binding whose fields never change, otherwise it throws naming the first
 * missing id. The first four lookups use the same resource ids as the first four in the record3
 * binding, so this layout must also declare views with those ids and matching classes. The
 * remaining ten use ids prefixed item_vp_homework_record4.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenledex.jj.R;
import com.jj.o5wang.bookinfo.widget.NestedWebView;

/**
 * Only bind can create an instance, because the constructor is private, so each field is backed by
 * a successful lookup.
 */
public final class ItemVpHomeworkRecord4Binding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout and returned by getRoot; it is not looked up by
   * id.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * These four fields carry record3 names because they match the homework_record3 and
   * item_vp_homework_record3 ids bind uses for them, not this layout's name.
   */
  @NonNull
  public final TextView homeworkRecord3EmptyTvReload;

  @NonNull
  public final LinearLayout homeworkRecord3VError;

  @NonNull
  public final RelativeLayout homeworkRecord3VLoading;

  @NonNull
  public final FrameLayout itemVpHomeworkRecord3FlError;

  /**
   * The state0, state1, state12 and state3 fields each pair a container with views bind finds by
   * ids sharing that number; nothing in this class relates the groups to one another.
   */
  @NonNull
  public final LinearLayout itemVpHomeworkRecord4VState0;

  /**
   * Declared as LottieAnimationView, so the view with this id must be that class or a subclass for
   * the cast in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView itemVpHomeworkRecord4VState0IvUpload;

  @NonNull
  public final LinearLayout itemVpHomeworkRecord4VState1;

  @NonNull
  public final FrameLayout itemVpHomeworkRecord4VState12;

  @NonNull
  public final ImageView itemVpHomeworkRecord4VState12IvPigai;

  @NonNull
  public final NestedWebView itemVpHomeworkRecord4VState12Webview;

  @NonNull
  public final TextView itemVpHomeworkRecord4VState1TvUpload;

  @NonNull
  public final LinearLayout itemVpHomeworkRecord4VState3;

  @NonNull
  public final ImageView itemVpHomeworkRecord4VState3IvUpload;

  @NonNull
  public final ProgressBar itemVpHomeworkRecord4VState3PbProcess;

  /**
   * Copies the fourteen looked-up views and the root into final fields; no checks are repeated
   * here, since bind already rejected every null.
   */
  private ItemVpHomeworkRecord4Binding(@NonNull FrameLayout rootView,
      @NonNull TextView homeworkRecord3EmptyTvReload, @NonNull LinearLayout homeworkRecord3VError,
      @NonNull RelativeLayout homeworkRecord3VLoading, @NonNull FrameLayout itemVpHomeworkRecord3FlError,
      @NonNull LinearLayout itemVpHomeworkRecord4VState0,
      @NonNull LottieAnimationView itemVpHomeworkRecord4VState0IvUpload,
      @NonNull LinearLayout itemVpHomeworkRecord4VState1,
      @NonNull FrameLayout itemVpHomeworkRecord4VState12,
      @NonNull ImageView itemVpHomeworkRecord4VState12IvPigai,
      @NonNull NestedWebView itemVpHomeworkRecord4VState12Webview,
      @NonNull TextView itemVpHomeworkRecord4VState1TvUpload,
      @NonNull LinearLayout itemVpHomeworkRecord4VState3,
      @NonNull ImageView itemVpHomeworkRecord4VState3IvUpload,
      @NonNull ProgressBar itemVpHomeworkRecord4VState3PbProcess) {
    this.rootView = rootView;
    this.homeworkRecord3EmptyTvReload = homeworkRecord3EmptyTvReload;
    this.homeworkRecord3VError = homeworkRecord3VError;
    this.homeworkRecord3VLoading = homeworkRecord3VLoading;
    this.itemVpHomeworkRecord3FlError = itemVpHomeworkRecord3FlError;
    this.itemVpHomeworkRecord4VState0 = itemVpHomeworkRecord4VState0;
    this.itemVpHomeworkRecord4VState0IvUpload = itemVpHomeworkRecord4VState0IvUpload;
    this.itemVpHomeworkRecord4VState1 = itemVpHomeworkRecord4VState1;
    this.itemVpHomeworkRecord4VState12 = itemVpHomeworkRecord4VState12;
    this.itemVpHomeworkRecord4VState12IvPigai = itemVpHomeworkRecord4VState12IvPigai;
    this.itemVpHomeworkRecord4VState12Webview = itemVpHomeworkRecord4VState12Webview;
    this.itemVpHomeworkRecord4VState1TvUpload = itemVpHomeworkRecord4VState1TvUpload;
    this.itemVpHomeworkRecord4VState3 = itemVpHomeworkRecord4VState3;
    this.itemVpHomeworkRecord4VState3IvUpload = itemVpHomeworkRecord4VState3IvUpload;
    this.itemVpHomeworkRecord4VState3PbProcess = itemVpHomeworkRecord4VState3PbProcess;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    // Returns the same object passed to bind, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static ItemVpHomeworkRecord4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpHomeworkRecord4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs, while parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_vp_homework_record4, parent, false);
    // Attachment happens only here via addView, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpHomeworkRecord4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return, so the throw below sees id
    // set to the view that was missing.
    missingId: {
      // Order matters for the error: with both the reload text and the progress bar absent, only
      // homework_record3_empty_tv_reload is named.
      id = R.id.homework_record3_empty_tv_reload;
      // Searches the root's descendants; a root that is not a ViewGroup yields null here, so the
      // first id gets reported.
      TextView homeworkRecord3EmptyTvReload = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3EmptyTvReload == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_error;
      LinearLayout homeworkRecord3VError = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VError == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_loading;
      RelativeLayout homeworkRecord3VLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VLoading == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_fl_error;
      FrameLayout itemVpHomeworkRecord3FlError = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3FlError == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record4_v_state0;
      LinearLayout itemVpHomeworkRecord4VState0 = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord4VState0 == null) {
        break missingId;
      }

      // A view with this id that is not a LottieAnimationView fails the assignment's cast with
      // ClassCastException, not the missing-view error.
      id = R.id.item_vp_homework_record4_v_state0_iv_upload;
      LottieAnimationView itemVpHomeworkRecord4VState0IvUpload = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord4VState0IvUpload == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record4_v_state1;
      LinearLayout itemVpHomeworkRecord4VState1 = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord4VState1 == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record4_v_state12;
      FrameLayout itemVpHomeworkRecord4VState12 = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord4VState12 == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record4_v_state12_iv_pigai;
      ImageView itemVpHomeworkRecord4VState12IvPigai = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord4VState12IvPigai == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record4_v_state12_webview;
      NestedWebView itemVpHomeworkRecord4VState12Webview = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord4VState12Webview == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record4_v_state1_tv_upload;
      TextView itemVpHomeworkRecord4VState1TvUpload = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord4VState1TvUpload == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record4_v_state3;
      LinearLayout itemVpHomeworkRecord4VState3 = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord4VState3 == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record4_v_state3_iv_upload;
      ImageView itemVpHomeworkRecord4VState3IvUpload = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord4VState3IvUpload == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record4_v_state3_pb_process;
      ProgressBar itemVpHomeworkRecord4VState3PbProcess = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord4VState3PbProcess == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the root cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new ItemVpHomeworkRecord4Binding((FrameLayout) rootView,
          homeworkRecord3EmptyTvReload, homeworkRecord3VError, homeworkRecord3VLoading,
          itemVpHomeworkRecord3FlError, itemVpHomeworkRecord4VState0,
          itemVpHomeworkRecord4VState0IvUpload, itemVpHomeworkRecord4VState1,
          itemVpHomeworkRecord4VState12, itemVpHomeworkRecord4VState12IvPigai,
          itemVpHomeworkRecord4VState12Webview, itemVpHomeworkRecord4VState1TvUpload,
          itemVpHomeworkRecord4VState3, itemVpHomeworkRecord4VState3IvUpload,
          itemVpHomeworkRecord4VState3PbProcess);
    }
    // getResourceName gives the id's full package:type/entry name, so the message identifies the
    // view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never hold a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
