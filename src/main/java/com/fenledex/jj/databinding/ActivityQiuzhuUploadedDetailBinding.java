/*
 * Gives typed access to the eleven views of the activity_qiuzhu_uploaded_detail layout. The two
 * inflate overloads create the view tree and pass its root to bind, which can also be called on a
 * tree inflated elsewhere. bind resolves each view id in a fixed order and, on the first miss,
 * throws with that id's resource name instead of returning. When all lookups succeed, the private
 * constructor receives every reference, so each field of a returned binding is set and non-null.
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

public final class ActivityQiuzhuUploadedDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts whatever root it receives to LinearLayout before
   * storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field below, this is final and set only from a lookup that bind has confirmed
   * is non-null, so callers need no null checks.
   */
  @NonNull
  public final CardView qiuzhuUploadedDetailCv;

  @NonNull
  public final ImageView qiuzhuUploadedDetailIvCover;

  /**
   * This field is a LinearLayout found by id beneath the root, so it is separate from rootView
   * even though both share the same type.
   */
  @NonNull
  public final LinearLayout qiuzhuUploadedDetailLlBookinfo;

  @NonNull
  public final RecyclerView qiuzhuUploadedDetailRv;

  @NonNull
  public final Toolbar qiuzhuUploadedDetailToolbar;

  @NonNull
  public final TextView qiuzhuUploadedDetailTvBookinfo;

  @NonNull
  public final TextView qiuzhuUploadedDetailTvBookname;

  @NonNull
  public final TextView qiuzhuUploadedDetailTvNote;

  @NonNull
  public final TextView qiuzhuUploadedDetailTvSubject;

  @NonNull
  public final TextView qiuzhuUploadedDetailTvType;

  @NonNull
  public final TextView qiuzhuUploadedDetailTvUploader;

  /**
   * The only constructor; because it is private, instances can come only from bind and always
   * carry all eleven views.
   */
  private ActivityQiuzhuUploadedDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView qiuzhuUploadedDetailCv, @NonNull ImageView qiuzhuUploadedDetailIvCover,
      @NonNull LinearLayout qiuzhuUploadedDetailLlBookinfo,
      @NonNull RecyclerView qiuzhuUploadedDetailRv, @NonNull Toolbar qiuzhuUploadedDetailToolbar,
      @NonNull TextView qiuzhuUploadedDetailTvBookinfo,
      @NonNull TextView qiuzhuUploadedDetailTvBookname,
      @NonNull TextView qiuzhuUploadedDetailTvNote, @NonNull TextView qiuzhuUploadedDetailTvSubject,
      @NonNull TextView qiuzhuUploadedDetailTvType,
      @NonNull TextView qiuzhuUploadedDetailTvUploader) {
    this.rootView = rootView;
    this.qiuzhuUploadedDetailCv = qiuzhuUploadedDetailCv;
    this.qiuzhuUploadedDetailIvCover = qiuzhuUploadedDetailIvCover;
    this.qiuzhuUploadedDetailLlBookinfo = qiuzhuUploadedDetailLlBookinfo;
    this.qiuzhuUploadedDetailRv = qiuzhuUploadedDetailRv;
    this.qiuzhuUploadedDetailToolbar = qiuzhuUploadedDetailToolbar;
    this.qiuzhuUploadedDetailTvBookinfo = qiuzhuUploadedDetailTvBookinfo;
    this.qiuzhuUploadedDetailTvBookname = qiuzhuUploadedDetailTvBookname;
    this.qiuzhuUploadedDetailTvNote = qiuzhuUploadedDetailTvNote;
    this.qiuzhuUploadedDetailTvSubject = qiuzhuUploadedDetailTvSubject;
    this.qiuzhuUploadedDetailTvType = qiuzhuUploadedDetailTvType;
    this.qiuzhuUploadedDetailTvUploader = qiuzhuUploadedDetailTvUploader;
  }

  /**
   * Returns the same LinearLayout given to the constructor, which a caller can use as the content
   * view or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityQiuzhuUploadedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQiuzhuUploadedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root, not the parent; the
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_qiuzhu_uploaded_detail, parent, false);
    // Attachment is done by hand after inflation; this branch needs a non-null parent, while the
    // non-attaching path tolerates null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiuzhuUploadedDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup below writes its id before searching, so when a check breaks out of this block,
    // id names exactly the view that failed, and control skips to the throw.
    missingId: {
      id = R.id.qiuzhu_uploaded_detail_cv;
      CardView qiuzhuUploadedDetailCv = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuUploadedDetailCv == null) {
        break missingId;
      }

      id = R.id.qiuzhu_uploaded_detail_iv_cover;
      ImageView qiuzhuUploadedDetailIvCover = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuUploadedDetailIvCover == null) {
        break missingId;
      }

      id = R.id.qiuzhu_uploaded_detail_ll_bookinfo;
      LinearLayout qiuzhuUploadedDetailLlBookinfo = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuUploadedDetailLlBookinfo == null) {
        break missingId;
      }

      id = R.id.qiuzhu_uploaded_detail_rv;
      RecyclerView qiuzhuUploadedDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuUploadedDetailRv == null) {
        break missingId;
      }

      id = R.id.qiuzhu_uploaded_detail_toolbar;
      Toolbar qiuzhuUploadedDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuUploadedDetailToolbar == null) {
        break missingId;
      }

      id = R.id.qiuzhu_uploaded_detail_tv_bookinfo;
      TextView qiuzhuUploadedDetailTvBookinfo = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuUploadedDetailTvBookinfo == null) {
        break missingId;
      }

      id = R.id.qiuzhu_uploaded_detail_tv_bookname;
      TextView qiuzhuUploadedDetailTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuUploadedDetailTvBookname == null) {
        break missingId;
      }

      id = R.id.qiuzhu_uploaded_detail_tv_note;
      TextView qiuzhuUploadedDetailTvNote = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuUploadedDetailTvNote == null) {
        break missingId;
      }

      id = R.id.qiuzhu_uploaded_detail_tv_subject;
      TextView qiuzhuUploadedDetailTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuUploadedDetailTvSubject == null) {
        break missingId;
      }

      id = R.id.qiuzhu_uploaded_detail_tv_type;
      TextView qiuzhuUploadedDetailTvType = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuUploadedDetailTvType == null) {
        break missingId;
      }

      id = R.id.qiuzhu_uploaded_detail_tv_uploader;
      TextView qiuzhuUploadedDetailTvUploader = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuUploadedDetailTvUploader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast means a root that is not a
      // LinearLayout fails here with a ClassCastException.
      return new ActivityQiuzhuUploadedDetailBinding((LinearLayout) rootView, qiuzhuUploadedDetailCv,
          qiuzhuUploadedDetailIvCover, qiuzhuUploadedDetailLlBookinfo, qiuzhuUploadedDetailRv,
          qiuzhuUploadedDetailToolbar, qiuzhuUploadedDetailTvBookinfo,
          qiuzhuUploadedDetailTvBookname, qiuzhuUploadedDetailTvNote, qiuzhuUploadedDetailTvSubject,
          qiuzhuUploadedDetailTvType, qiuzhuUploadedDetailTvUploader);
    }
    // getResourceName turns the last attempted id into a readable name such as
    // package:id/qiuzhu_uploaded_detail_toolbar; if several views are missing, only the earliest
    // in the lookup sequence appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
