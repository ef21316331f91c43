/*
 * Binds the activity_display_uploaded_answer layout: a LinearLayout root plus sixteen required
 * views, among them a toolbar, a RecyclerView, a CardView, a CircleImageView and a set of
 * TextViews. inflate creates the view tree from the layout and hands its root to bind. bind looks
 * up each view by ID in a fixed order and constructs the object only when all sixteen are found.
 * Otherwise it throws a NullPointerException naming the first missing ID, so code holding an
 * instance can use every public field without null checks.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityDisplayUploadedAnswerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the uploaded_answer_* fields, this and cardview are found by IDs with no prefix.
   */
  @NonNull
  public final LinearLayout bookinfo;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final CircleImageView uploadedAnswerCivVerifyStatus;

  @NonNull
  public final ImageView uploadedAnswerIvCover;

  @NonNull
  public final LinearLayout uploadedAnswerLlDelete;

  @NonNull
  public final LinearLayout uploadedAnswerLlDesc;

  @NonNull
  public final RecyclerView uploadedAnswerRv;

  @NonNull
  public final Toolbar uploadedAnswerToolbar;

  @NonNull
  public final TextView uploadedAnswerTvBookinfo;

  @NonNull
  public final TextView uploadedAnswerTvBookname;

  @NonNull
  public final TextView uploadedAnswerTvDesc;

  @NonNull
  public final TextView uploadedAnswerTvEdit;

  @NonNull
  public final TextView uploadedAnswerTvNotice;

  @NonNull
  public final TextView uploadedAnswerTvSubject;

  @NonNull
  public final TextView uploadedAnswerTvUploader;

  @NonNull
  public final TextView uploadedAnswerTvVerifyStatus;

  private ActivityDisplayUploadedAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookinfo, @NonNull CardView cardview,
      @NonNull CircleImageView uploadedAnswerCivVerifyStatus,
      @NonNull ImageView uploadedAnswerIvCover, @NonNull LinearLayout uploadedAnswerLlDelete,
      @NonNull LinearLayout uploadedAnswerLlDesc, @NonNull RecyclerView uploadedAnswerRv,
      @NonNull Toolbar uploadedAnswerToolbar, @NonNull TextView uploadedAnswerTvBookinfo,
      @NonNull TextView uploadedAnswerTvBookname, @NonNull TextView uploadedAnswerTvDesc,
      @NonNull TextView uploadedAnswerTvEdit, @NonNull TextView uploadedAnswerTvNotice,
      @NonNull TextView uploadedAnswerTvSubject, @NonNull TextView uploadedAnswerTvUploader,
      @NonNull TextView uploadedAnswerTvVerifyStatus) {
    this.rootView = rootView;
    this.bookinfo = bookinfo;
    this.cardview = cardview;
    this.uploadedAnswerCivVerifyStatus = uploadedAnswerCivVerifyStatus;
    this.uploadedAnswerIvCover = uploadedAnswerIvCover;
    this.uploadedAnswerLlDelete = uploadedAnswerLlDelete;
    this.uploadedAnswerLlDesc = uploadedAnswerLlDesc;
    this.uploadedAnswerRv = uploadedAnswerRv;
    this.uploadedAnswerToolbar = uploadedAnswerToolbar;
    this.uploadedAnswerTvBookinfo = uploadedAnswerTvBookinfo;
    this.uploadedAnswerTvBookname = uploadedAnswerTvBookname;
    this.uploadedAnswerTvDesc = uploadedAnswerTvDesc;
    this.uploadedAnswerTvEdit = uploadedAnswerTvEdit;
    this.uploadedAnswerTvNotice = uploadedAnswerTvNotice;
    this.uploadedAnswerTvSubject = uploadedAnswerTvSubject;
    this.uploadedAnswerTvUploader = uploadedAnswerTvUploader;
    this.uploadedAnswerTvVerifyStatus = uploadedAnswerTvVerifyStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayUploadedAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root then has no layout params from a
    // container until something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayUploadedAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent. Passing the parent still lets the inflater fit the root's layout params to
    // it.
    View root = inflater.inflate(R.layout.activity_display_uploaded_answer, parent, false);
    // Attaching is done by hand after inflation. A null parent together with attachToParent set to
    // true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayUploadedAnswerBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched. It is assigned before each lookup, so when the labelled block
    // is left early it identifies the view that was not found.
    int id;
    missingId: {
      // Each lookup searches below rootView for one ID, and a null result breaks out of the block
      // at once.
      id = R.id.bookinfo;
      LinearLayout bookinfo = ViewBindings.findChildViewById(rootView, id);
      if (bookinfo == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // Uses CircleImageView, a library view type, so the layout must declare that exact class
      // under this ID.
      id = R.id.uploaded_answer_civ_verifyStatus;
      CircleImageView uploadedAnswerCivVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerCivVerifyStatus == null) {
        break missingId;
      }

      id = R.id.uploaded_answer_iv_cover;
      ImageView uploadedAnswerIvCover = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerIvCover == null) {
        break missingId;
      }

      id = R.id.uploaded_answer_ll_delete;
      LinearLayout uploadedAnswerLlDelete = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerLlDelete == null) {
        break missingId;
      }

      id = R.id.uploaded_answer_ll_desc;
      LinearLayout uploadedAnswerLlDesc = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerLlDesc == null) {
        break missingId;
      }

      // Example of the ordering rule: if both uploaded_answer_rv and uploaded_answer_tv_notice are
      // absent, the exception names uploaded_answer_rv, because the search stops there and never
      // reaches the later ID.
      id = R.id.uploaded_answer_rv;
      RecyclerView uploadedAnswerRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerRv == null) {
        break missingId;
      }

      id = R.id.uploaded_answer_toolbar;
      Toolbar uploadedAnswerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerToolbar == null) {
        break missingId;
      }

      id = R.id.uploaded_answer_tv_bookinfo;
      TextView uploadedAnswerTvBookinfo = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerTvBookinfo == null) {
        break missingId;
      }

      id = R.id.uploaded_answer_tv_bookname;
      TextView uploadedAnswerTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerTvBookname == null) {
        break missingId;
      }

      id = R.id.uploaded_answer_tv_desc;
      TextView uploadedAnswerTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerTvDesc == null) {
        break missingId;
      }

      id = R.id.uploaded_answer_tv_edit;
      TextView uploadedAnswerTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerTvEdit == null) {
        break missingId;
      }

      id = R.id.uploaded_answer_tv_notice;
      TextView uploadedAnswerTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerTvNotice == null) {
        break missingId;
      }

      id = R.id.uploaded_answer_tv_subject;
      TextView uploadedAnswerTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerTvSubject == null) {
        break missingId;
      }

      id = R.id.uploaded_answer_tv_uploader;
      TextView uploadedAnswerTvUploader = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerTvUploader == null) {
        break missingId;
      }

      id = R.id.uploaded_answer_tv_verifyStatus;
      TextView uploadedAnswerTvVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAnswerTvVerifyStatus == null) {
        break missingId;
      }

      // Reached only when none of the sixteen lookups returned null. The cast throws
      // ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityDisplayUploadedAnswerBinding((LinearLayout) rootView, bookinfo, cardview,
          uploadedAnswerCivVerifyStatus, uploadedAnswerIvCover, uploadedAnswerLlDelete,
          uploadedAnswerLlDesc, uploadedAnswerRv, uploadedAnswerToolbar, uploadedAnswerTvBookinfo,
          uploadedAnswerTvBookname, uploadedAnswerTvDesc, uploadedAnswerTvEdit,
          uploadedAnswerTvNotice, uploadedAnswerTvSubject, uploadedAnswerTvUploader,
          uploadedAnswerTvVerifyStatus);
    }
    // Converts the numeric ID left in id into its resource name, such as
    // "<package>:id/uploaded_answer_tv_notice", so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
