/*
 * Wraps the inflated item_o5wang_vp_homework_record4 layout and exposes fifteen of its descendant
 * views as final fields. The FrameLayout root is kept in a private field. Both inflate methods
 * create the view tree and hand it to bind. bind looks up each required view by id in a fixed
 * order and only then calls the private constructor. Since construction goes only through bind,
 * every field of a returned binding refers to a view that was found. A missing id ends bind with a
 * NullPointerException rather than a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.bookinfo.widget.NestedWebView;
import com.fenledex.jj.R;

public final class ItemO5wangVpHomeworkRecord4Binding implements ViewBinding {
   /**
    * The view passed to bind, cast to FrameLayout; getRoot returns it and no public field exposes
    * it.
    */
   private final FrameLayout rootView;

   /**
    * Each public field is assigned once in the constructor with a view that bind has already
    * checked for null, so callers can use these fields without their own null checks.
    */
   public final TextView homeworkRecord3EmptyTvReload;

   public final LinearLayout homeworkRecord3VError;

   public final RelativeLayout homeworkRecord3VLoading;

   public final FrameLayout itemVpHomeworkRecord3FlError;

   public final LinearLayout itemVpHomeworkRecord4VState0;

   public final ImageView itemVpHomeworkRecord4VState0IvUpload;

   public final TextView itemVpHomeworkRecord4VState0TvUpload;

   public final LinearLayout itemVpHomeworkRecord4VState1;

   public final FrameLayout itemVpHomeworkRecord4VState12;

   public final ImageView itemVpHomeworkRecord4VState12IvPigai;

   /**
    * Declared as NestedWebView, so the element under this id in the layout must be that class or a
    * subclass; the generic findChildViewById result is cast on assignment in bind.
    */
   public final NestedWebView itemVpHomeworkRecord4VState12Webview;

   public final TextView itemVpHomeworkRecord4VState1TvUpload;

   public final LinearLayout itemVpHomeworkRecord4VState3;

   public final ImageView itemVpHomeworkRecord4VState3IvUpload;

   public final ProgressBar itemVpHomeworkRecord4VState3PbProcess;

   /**
    * Private so that only bind can build an instance; it stores the arguments as given and checks
    * nothing itself, relying on bind's lookups.
    */
   private ItemO5wangVpHomeworkRecord4Binding(FrameLayout rootView, TextView homeworkRecord3EmptyTvReload,
         LinearLayout homeworkRecord3VError, RelativeLayout homeworkRecord3VLoading,
         FrameLayout itemVpHomeworkRecord3FlError, LinearLayout itemVpHomeworkRecord4VState0,
         ImageView itemVpHomeworkRecord4VState0IvUpload, TextView itemVpHomeworkRecord4VState0TvUpload,
         LinearLayout itemVpHomeworkRecord4VState1, FrameLayout itemVpHomeworkRecord4VState12,
         ImageView itemVpHomeworkRecord4VState12IvPigai, NestedWebView itemVpHomeworkRecord4VState12Webview,
         TextView itemVpHomeworkRecord4VState1TvUpload, LinearLayout itemVpHomeworkRecord4VState3,
         ImageView itemVpHomeworkRecord4VState3IvUpload, ProgressBar itemVpHomeworkRecord4VState3PbProcess) {
      // Only references are stored; the views remain part of the tree under rootView.
      this.rootView = rootView;
      this.homeworkRecord3EmptyTvReload = homeworkRecord3EmptyTvReload;
      this.homeworkRecord3VError = homeworkRecord3VError;
      this.homeworkRecord3VLoading = homeworkRecord3VLoading;
      this.itemVpHomeworkRecord3FlError = itemVpHomeworkRecord3FlError;
      this.itemVpHomeworkRecord4VState0 = itemVpHomeworkRecord4VState0;
      this.itemVpHomeworkRecord4VState0IvUpload = itemVpHomeworkRecord4VState0IvUpload;
      this.itemVpHomeworkRecord4VState0TvUpload = itemVpHomeworkRecord4VState0TvUpload;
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
      // Returns the same FrameLayout that bind received, narrowing the View type declared by
      // ViewBinding.
      return this.rootView;
   }

   @NonNull
   public static ItemO5wangVpHomeworkRecord4Binding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with attachToParent false means the root gets no layout params from a parent
      // and nothing is attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemO5wangVpHomeworkRecord4Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
      // parent rather than the layout's own root, and bind needs that root; parent is still used
      // to build the root's layout params.
      View root = inflater.inflate(R.layout.item_o5wang_vp_homework_record4, parent, false);
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemO5wangVpHomeworkRecord4Binding bind(@NonNull View rootView) {
      // Declared outside the labelled block so that after a break it still holds the id whose
      // lookup failed.
      int id;
      // Each step writes id before searching, and the first null result breaks out of the block,
      // so later ids are never checked. For example, if both homework_record3_v_loading and
      // item_vp_homework_record4_v_state3 are missing, the exception names only the loading view.
      missingId:
      {
         id = R.id.homework_record3_empty_tv_reload;
         // findChildViewById searches the root's children and their subtrees, so each of these
         // views must lie below rootView rather than be rootView itself.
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

         // Every state container and each of its children is required; the layout must contain all
         // of them for bind to succeed.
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

         id = R.id.item_vp_homework_record4_v_state0_tv_upload;
         TextView itemVpHomeworkRecord4VState0TvUpload = ViewBindings.findChildViewById(rootView, id);
         if (itemVpHomeworkRecord4VState0TvUpload == null) {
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

         // The cast requires the layout's root element to be a FrameLayout; any other root type
         // fails here with a ClassCastException even after every child was found.
         return new ItemO5wangVpHomeworkRecord4Binding((FrameLayout) rootView, homeworkRecord3EmptyTvReload, homeworkRecord3VError, homeworkRecord3VLoading, itemVpHomeworkRecord3FlError, itemVpHomeworkRecord4VState0, itemVpHomeworkRecord4VState0IvUpload, itemVpHomeworkRecord4VState0TvUpload, itemVpHomeworkRecord4VState1, itemVpHomeworkRecord4VState12, itemVpHomeworkRecord4VState12IvPigai, itemVpHomeworkRecord4VState12Webview, itemVpHomeworkRecord4VState1TvUpload, itemVpHomeworkRecord4VState3, itemVpHomeworkRecord4VState3IvUpload, itemVpHomeworkRecord4VState3PbProcess);
      }
      // getResourceName turns the numeric id into a name of the form package:id/entry, so the
      // message names the failing view by its layout id instead of a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
