/*
 * Binds the views of the item_vp_help_content layout to typed, final fields so callers reach them
 * without repeating id lookups. A caller either gives inflate a LayoutInflater, which builds the
 * layout and passes its root to bind, or calls bind directly on a root it already has. bind looks
 * up thirteen child views by id, in a fixed order, and builds an instance only when all of them
 * are found. Apart from those view references the instance holds no state, and every public field
 * points into the tree returned by getRoot.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.jj.o5wang.bookinfo.widget.NestedWebView;

public final class ItemVpHelpContentBinding implements ViewBinding {
  /**
   * The layout's top view, private and reached through getRoot; bind casts the given root to
   * FrameLayout, so it always has that type here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is non-null because bind throws before construction if any one of the
   * thirteen views is missing.
   */
  @NonNull
  public final TextView homeworkRecord3EmptyTvReload;

  @NonNull
  public final LinearLayout homeworkRecord3VError;

  @NonNull
  public final RelativeLayout homeworkRecord3VLoading;

  @NonNull
  public final LinearLayout itemVpHelpContentVState0;

  @NonNull
  public final ImageView itemVpHelpContentVState0IvUpload;

  @NonNull
  public final LinearLayout itemVpHelpContentVState1;

  @NonNull
  public final FrameLayout itemVpHelpContentVState12;

  @NonNull
  public final ImageView itemVpHelpContentVState12IvPigai;

  @NonNull
  public final NestedWebView itemVpHelpContentVState12Webview;

  @NonNull
  public final TextView itemVpHelpContentVState1TvUpload;

  @NonNull
  public final LinearLayout itemVpHelpContentVState3;

  @NonNull
  public final ImageView itemVpHelpContentVState3IvUpload;

  @NonNull
  public final FrameLayout itemVpHomeworkRecord3FlError;

  /**
   * Private, so instances come only from bind, which checks every argument first; the constructor
   * itself only stores the references.
   */
  private ItemVpHelpContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView homeworkRecord3EmptyTvReload,
      @NonNull LinearLayout homeworkRecord3VError,
      @NonNull RelativeLayout homeworkRecord3VLoading,
      @NonNull LinearLayout itemVpHelpContentVState0,
      @NonNull ImageView itemVpHelpContentVState0IvUpload,
      @NonNull LinearLayout itemVpHelpContentVState1,
      @NonNull FrameLayout itemVpHelpContentVState12,
      @NonNull ImageView itemVpHelpContentVState12IvPigai,
      @NonNull NestedWebView itemVpHelpContentVState12Webview,
      @NonNull TextView itemVpHelpContentVState1TvUpload,
      @NonNull LinearLayout itemVpHelpContentVState3,
      @NonNull ImageView itemVpHelpContentVState3IvUpload,
      @NonNull FrameLayout itemVpHomeworkRecord3FlError) {
    this.rootView = rootView;
    this.homeworkRecord3EmptyTvReload = homeworkRecord3EmptyTvReload;
    this.homeworkRecord3VError = homeworkRecord3VError;
    this.homeworkRecord3VLoading = homeworkRecord3VLoading;
    this.itemVpHelpContentVState0 = itemVpHelpContentVState0;
    this.itemVpHelpContentVState0IvUpload = itemVpHelpContentVState0IvUpload;
    this.itemVpHelpContentVState1 = itemVpHelpContentVState1;
    this.itemVpHelpContentVState12 = itemVpHelpContentVState12;
    this.itemVpHelpContentVState12IvPigai = itemVpHelpContentVState12IvPigai;
    this.itemVpHelpContentVState12Webview = itemVpHelpContentVState12Webview;
    this.itemVpHelpContentVState1TvUpload = itemVpHelpContentVState1TvUpload;
    this.itemVpHelpContentVState3 = itemVpHelpContentVState3;
    this.itemVpHelpContentVState3IvUpload = itemVpHelpContentVState3IvUpload;
    this.itemVpHomeworkRecord3FlError = itemVpHomeworkRecord3FlError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the exact root given to bind; when inflate ran with attachToParent false, this is
    // the view the caller must add to a container.
    return rootView;
  }

  @NonNull
  public static ItemVpHelpContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout attributes are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpHelpContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; attaching, when asked for, happens through addView below.
    View root = inflater.inflate(R.layout.item_vp_help_content, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, because parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpHelpContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.homework_record3_empty_tv_reload;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when nothing matches; a null ends the block at once. Example: if
      // homework_record3_v_loading is absent, the two views already found are dropped and id still
      // holds that id.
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

      id = R.id.item_vp_help_content_v_state0;
      LinearLayout itemVpHelpContentVState0 = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHelpContentVState0 == null) {
        break missingId;
      }

      id = R.id.item_vp_help_content_v_state0_iv_upload;
      ImageView itemVpHelpContentVState0IvUpload = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHelpContentVState0IvUpload == null) {
        break missingId;
      }

      id = R.id.item_vp_help_content_v_state1;
      LinearLayout itemVpHelpContentVState1 = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHelpContentVState1 == null) {
        break missingId;
      }

      id = R.id.item_vp_help_content_v_state12;
      FrameLayout itemVpHelpContentVState12 = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHelpContentVState12 == null) {
        break missingId;
      }

      id = R.id.item_vp_help_content_v_state12_iv_pigai;
      ImageView itemVpHelpContentVState12IvPigai = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHelpContentVState12IvPigai == null) {
        break missingId;
      }

      id = R.id.item_vp_help_content_v_state12_webview;
      NestedWebView itemVpHelpContentVState12Webview = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHelpContentVState12Webview == null) {
        break missingId;
      }

      id = R.id.item_vp_help_content_v_state1_tv_upload;
      TextView itemVpHelpContentVState1TvUpload = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHelpContentVState1TvUpload == null) {
        break missingId;
      }

      id = R.id.item_vp_help_content_v_state3;
      LinearLayout itemVpHelpContentVState3 = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHelpContentVState3 == null) {
        break missingId;
      }

      id = R.id.item_vp_help_content_v_state3_iv_upload;
      ImageView itemVpHelpContentVState3IvUpload = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHelpContentVState3IvUpload == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_fl_error;
      FrameLayout itemVpHomeworkRecord3FlError = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3FlError == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root given to bind is not a FrameLayout.
      return new ItemVpHelpContentBinding((FrameLayout) rootView, homeworkRecord3EmptyTvReload,
          homeworkRecord3VError, homeworkRecord3VLoading, itemVpHelpContentVState0,
          itemVpHelpContentVState0IvUpload, itemVpHelpContentVState1, itemVpHelpContentVState12,
          itemVpHelpContentVState12IvPigai, itemVpHelpContentVState12Webview,
          itemVpHelpContentVState1TvUpload, itemVpHelpContentVState3, itemVpHelpContentVState3IvUpload,
          itemVpHomeworkRecord3FlError);
    }
    // getResourceName turns the numeric id into its package:type/name text, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
