/*
 * Wraps one inflated item_uploaded_content_vp layout and holds direct references to fourteen of
 * its descendant views, so callers reach them through fields instead of repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind, which can also be called on a tree
 * inflated elsewhere. bind searches for every required id in a fixed order and runs the private
 * constructor only afterwards, so an instance exists only when all fourteen views were found. A
 * missing view ends the search at the first absent id and raises a NullPointerException naming
 * that resource; the instance keeps no other state.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.AnalysisView;

public final class ItemUploadedContentVpBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to that class; getRoot returns it
   * with that type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once; bind supplies a found, non-null view for each,
   * which is what the NonNull annotations rely on.
   */
  @NonNull
  public final RelativeLayout itemMyHomeworkRlLoading;

  @NonNull
  public final AnalysisView itemMyHomeworkVpAnalysisview;

  @NonNull
  public final ImageView itemMyHomeworkVpIvClose;

  @NonNull
  public final PhotoView itemMyHomeworkVpIvHomework;

  @NonNull
  public final ImageView itemMyHomeworkVpIvUploadHomeowrk;

  @NonNull
  public final LinearLayout itemMyHomeworkVpLlNotice;

  @NonNull
  public final LinearLayout itemMyHomeworkVpLlUploaded;

  @NonNull
  public final RelativeLayout itemMyHomeworkVpRlContinueUpload;

  @NonNull
  public final RelativeLayout itemMyHomeworkVpRlUnupload;

  @NonNull
  public final TextView itemMyHomeworkVpTvCurrentPage;

  @NonNull
  public final TextView itemMyHomeworkVpTvPageIndicator;

  @NonNull
  public final TextView itemMyHomeworkVpTvSeeOldAnswer;

  @NonNull
  public final TextView itemMyHomeworkVpTvStatus;

  @NonNull
  public final TextView itemMyHomeworkVpTvUploadNext;

  /**
   * Private so that bind is the only way to build an instance; arguments follow the field order
   * and are stored as given.
   */
  private ItemUploadedContentVpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemMyHomeworkRlLoading,
      @NonNull AnalysisView itemMyHomeworkVpAnalysisview, @NonNull ImageView itemMyHomeworkVpIvClose,
      @NonNull PhotoView itemMyHomeworkVpIvHomework,
      @NonNull ImageView itemMyHomeworkVpIvUploadHomeowrk,
      @NonNull LinearLayout itemMyHomeworkVpLlNotice, @NonNull LinearLayout itemMyHomeworkVpLlUploaded,
      @NonNull RelativeLayout itemMyHomeworkVpRlContinueUpload,
      @NonNull RelativeLayout itemMyHomeworkVpRlUnupload,
      @NonNull TextView itemMyHomeworkVpTvCurrentPage, @NonNull TextView itemMyHomeworkVpTvPageIndicator,
      @NonNull TextView itemMyHomeworkVpTvSeeOldAnswer, @NonNull TextView itemMyHomeworkVpTvStatus,
      @NonNull TextView itemMyHomeworkVpTvUploadNext) {
    this.rootView = rootView;
    this.itemMyHomeworkRlLoading = itemMyHomeworkRlLoading;
    this.itemMyHomeworkVpAnalysisview = itemMyHomeworkVpAnalysisview;
    this.itemMyHomeworkVpIvClose = itemMyHomeworkVpIvClose;
    this.itemMyHomeworkVpIvHomework = itemMyHomeworkVpIvHomework;
    this.itemMyHomeworkVpIvUploadHomeowrk = itemMyHomeworkVpIvUploadHomeowrk;
    this.itemMyHomeworkVpLlNotice = itemMyHomeworkVpLlNotice;
    this.itemMyHomeworkVpLlUploaded = itemMyHomeworkVpLlUploaded;
    this.itemMyHomeworkVpRlContinueUpload = itemMyHomeworkVpRlContinueUpload;
    this.itemMyHomeworkVpRlUnupload = itemMyHomeworkVpRlUnupload;
    this.itemMyHomeworkVpTvCurrentPage = itemMyHomeworkVpTvCurrentPage;
    this.itemMyHomeworkVpTvPageIndicator = itemMyHomeworkVpTvPageIndicator;
    this.itemMyHomeworkVpTvSeeOldAnswer = itemMyHomeworkVpTvSeeOldAnswer;
    this.itemMyHomeworkVpTvStatus = itemMyHomeworkVpTvStatus;
    this.itemMyHomeworkVpTvUploadNext = itemMyHomeworkVpTvUploadNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching, so the root gets no
   * layout parameters from a container.
   */
  @NonNull
  public static ItemUploadedContentVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadedContentVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout root rather than the parent,
    // which is what bind needs; a given parent still supplies layout parameters for the root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_uploaded_content_vp, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the root of the layout, whether it was inflated here or elsewhere, and keeps that same
   * object as the root.
   */
  @NonNull
  public static ItemUploadedContentVpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // ViewBindings.findChildViewById looks among the descendants of rootView; the order of these
      // checks decides which id is reported when several views are missing.
      id = R.id.item_my_homework_rl_loading;
      RelativeLayout itemMyHomeworkRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkRlLoading == null) {
        break missingId;
      }

      id = R.id.item_my_homework_vp_analysisview;
      AnalysisView itemMyHomeworkVpAnalysisview = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkVpAnalysisview == null) {
        break missingId;
      }

      id = R.id.item_my_homework_vp_iv_close;
      ImageView itemMyHomeworkVpIvClose = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkVpIvClose == null) {
        break missingId;
      }

      id = R.id.item_my_homework_vp_iv_homework;
      PhotoView itemMyHomeworkVpIvHomework = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkVpIvHomework == null) {
        break missingId;
      }

      id = R.id.item_my_homework_vp_iv_upload_homeowrk;
      ImageView itemMyHomeworkVpIvUploadHomeowrk = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkVpIvUploadHomeowrk == null) {
        break missingId;
      }

      id = R.id.item_my_homework_vp_ll_notice;
      LinearLayout itemMyHomeworkVpLlNotice = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkVpLlNotice == null) {
        break missingId;
      }

      id = R.id.item_my_homework_vp_ll_uploaded;
      LinearLayout itemMyHomeworkVpLlUploaded = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkVpLlUploaded == null) {
        break missingId;
      }

      id = R.id.item_my_homework_vp_rl_continue_upload;
      RelativeLayout itemMyHomeworkVpRlContinueUpload = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkVpRlContinueUpload == null) {
        break missingId;
      }

      id = R.id.item_my_homework_vp_rl_unupload;
      RelativeLayout itemMyHomeworkVpRlUnupload = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkVpRlUnupload == null) {
        break missingId;
      }

      id = R.id.item_my_homework_vp_tv_currentPage;
      TextView itemMyHomeworkVpTvCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkVpTvCurrentPage == null) {
        break missingId;
      }

      id = R.id.item_my_homework_vp_tv_pageIndicator;
      TextView itemMyHomeworkVpTvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkVpTvPageIndicator == null) {
        break missingId;
      }

      id = R.id.item_my_homework_vp_tv_see_old_answer;
      TextView itemMyHomeworkVpTvSeeOldAnswer = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkVpTvSeeOldAnswer == null) {
        break missingId;
      }

      id = R.id.item_my_homework_vp_tv_status;
      TextView itemMyHomeworkVpTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkVpTvStatus == null) {
        break missingId;
      }

      id = R.id.item_my_homework_vp_tv_upload_next;
      TextView itemMyHomeworkVpTvUploadNext = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHomeworkVpTvUploadNext == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a RelativeLayout, and that is checked only here,
      // after the children were found.
      return new ItemUploadedContentVpBinding((RelativeLayout) rootView, itemMyHomeworkRlLoading,
          itemMyHomeworkVpAnalysisview, itemMyHomeworkVpIvClose, itemMyHomeworkVpIvHomework,
          itemMyHomeworkVpIvUploadHomeowrk, itemMyHomeworkVpLlNotice, itemMyHomeworkVpLlUploaded,
          itemMyHomeworkVpRlContinueUpload, itemMyHomeworkVpRlUnupload,
          itemMyHomeworkVpTvCurrentPage, itemMyHomeworkVpTvPageIndicator,
          itemMyHomeworkVpTvSeeOldAnswer, itemMyHomeworkVpTvStatus, itemMyHomeworkVpTvUploadNext);
    }
    // Example: if only the view with id item_my_homework_vp_tv_status is absent, the first twelve
    // lookups pass, the thirteenth breaks out with id set to that value, and getResourceName turns
    // it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
