/*
 * Binds the item_vp_new_homework_detail layout. inflate builds it from the resource, and bind
 * finds fourteen views by id below the root. bind stores them, with the FrameLayout root, in
 * public final fields and throws if any one is absent. The views form a homework_record3 group: a
 * reload text, error and loading containers, and an error frame. They also form a homework_record4
 * group: containers for state0, state1, state12 and state3, plus their upload images, upload text,
 * web view and progress bar. After the single pass in bind, callers reach each view through a
 * field.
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

import com.fenledex.jj.R;
import com.jj.o5wang.bookinfo.widget.NestedWebView;

public final class ItemVpNewHomeworkDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four homework_record3 views are looked up with the same R.id constants that
   * ItemVpSimpleAnswerBinding uses, so both layouts must declare these ids for either bind to
   * succeed.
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
   * The state0, state1, state12 and state3 containers are separate views, and bind requires all of
   * them to be present together. Any showing or hiding among them is left to the code that uses
   * these fields.
   */
  @NonNull
  public final LinearLayout itemVpHomeworkRecord4VState0;

  @NonNull
  public final ImageView itemVpHomeworkRecord4VState0IvUpload;

  @NonNull
  public final LinearLayout itemVpHomeworkRecord4VState1;

  @NonNull
  public final FrameLayout itemVpHomeworkRecord4VState12;

  @NonNull
  public final ImageView itemVpHomeworkRecord4VState12IvPigai;

  /**
   * Typed as NestedWebView, not android.webkit.WebView as in ItemVpRemedialHomeworkDetailBinding,
   * so callers get NestedWebView's own methods without a cast.
   */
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
   * Only bind calls this private constructor, after every lookup has returned a view, so all
   * fourteen fields hold non-null views and, being final, never change.
   */
  private ItemVpNewHomeworkDetailBinding(@NonNull FrameLayout rootView,
                                         @NonNull TextView homeworkRecord3EmptyTvReload,
                                         @NonNull LinearLayout homeworkRecord3VError,
                                         @NonNull RelativeLayout homeworkRecord3VLoading,
                                         @NonNull FrameLayout itemVpHomeworkRecord3FlError,
                                         @NonNull LinearLayout itemVpHomeworkRecord4VState0,
                                         @NonNull ImageView itemVpHomeworkRecord4VState0IvUpload,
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpNewHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no parent to build its layout parameters from, so the
    // layout_ attributes on the root element are ignored until the view is added somewhere with
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpNewHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching. When attachToParent is true the root is
    // added with addView instead, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_vp_new_homework_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpNewHomeworkDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id holding that view's id, so
    // the exception names only the first missing view. For example, if both the state0 upload
    // image and the state3 progress bar are absent, only
    // item_vp_homework_record4_v_state0_iv_upload is reported.
    missingId: {
      id = R.id.homework_record3_empty_tv_reload;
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

      id = R.id.item_vp_homework_record4_v_state0_iv_upload;
      ImageView itemVpHomeworkRecord4VState0IvUpload = ViewBindings.findChildViewById(rootView, id);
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
      // The layout must declare com.jj.o5wang.bookinfo.widget.NestedWebView, or a subclass,
      // for this id.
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

      // Reaching this line means all fourteen lookups returned views. The cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new ItemVpNewHomeworkDetailBinding((FrameLayout) rootView,
          homeworkRecord3EmptyTvReload, homeworkRecord3VError, homeworkRecord3VLoading,
          itemVpHomeworkRecord3FlError, itemVpHomeworkRecord4VState0,
          itemVpHomeworkRecord4VState0IvUpload, itemVpHomeworkRecord4VState1,
          itemVpHomeworkRecord4VState12, itemVpHomeworkRecord4VState12IvPigai,
          itemVpHomeworkRecord4VState12Webview, itemVpHomeworkRecord4VState1TvUpload,
          itemVpHomeworkRecord4VState3, itemVpHomeworkRecord4VState3IvUpload,
          itemVpHomeworkRecord4VState3PbProcess);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
