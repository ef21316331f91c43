/*
 * Holds direct references to the views of the activity_qiuzhu_detail layout, so callers can use
 * them without repeated id lookups. A caller either inflates the layout through an inflate method,
 * which hands the new root to bind, or passes an already inflated root straight to bind. bind
 * looks up thirteen child views by id and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Otherwise it gives the root and every view to the private
 * constructor, so no instance exists with a null field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityQiuzhuDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as LinearLayout because bind casts the root to that type;
   * it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qiuzhuIvBookcover;

  @NonNull
  public final RelativeLayout qiuzhuRlEmpty;

  @NonNull
  public final RecyclerView qiuzhuRv;

  @NonNull
  public final SmartRefreshLayout qiuzhuSrl;

  @NonNull
  public final Toolbar qiuzhuToolbar;

  @NonNull
  public final TextView qiuzhuTvBookname;

  @NonNull
  public final TextView qiuzhuTvDesc;

  @NonNull
  public final TextView qiuzhuTvGrade;

  @NonNull
  public final TextView qiuzhuTvSubject;

  @NonNull
  public final TextView qiuzhuTvUploadAnswer;

  @NonNull
  public final TextView qiuzhuTvUploadContent;

  @NonNull
  public final TextView qiuzhuTvVersion;

  @NonNull
  public final TextView qiuzhuTvVolume;

  /**
   * Private so that bind, after verifying every view, is the only way to build an instance; it
   * only stores the references it is given.
   */
  private ActivityQiuzhuDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qiuzhuIvBookcover, @NonNull RelativeLayout qiuzhuRlEmpty,
      @NonNull RecyclerView qiuzhuRv, @NonNull SmartRefreshLayout qiuzhuSrl,
      @NonNull Toolbar qiuzhuToolbar, @NonNull TextView qiuzhuTvBookname,
      @NonNull TextView qiuzhuTvDesc, @NonNull TextView qiuzhuTvGrade,
      @NonNull TextView qiuzhuTvSubject, @NonNull TextView qiuzhuTvUploadAnswer,
      @NonNull TextView qiuzhuTvUploadContent, @NonNull TextView qiuzhuTvVersion,
      @NonNull TextView qiuzhuTvVolume) {
    this.rootView = rootView;
    this.qiuzhuIvBookcover = qiuzhuIvBookcover;
    this.qiuzhuRlEmpty = qiuzhuRlEmpty;
    this.qiuzhuRv = qiuzhuRv;
    this.qiuzhuSrl = qiuzhuSrl;
    this.qiuzhuToolbar = qiuzhuToolbar;
    this.qiuzhuTvBookname = qiuzhuTvBookname;
    this.qiuzhuTvDesc = qiuzhuTvDesc;
    this.qiuzhuTvGrade = qiuzhuTvGrade;
    this.qiuzhuTvSubject = qiuzhuTvSubject;
    this.qiuzhuTvUploadAnswer = qiuzhuTvUploadAnswer;
    this.qiuzhuTvUploadContent = qiuzhuTvUploadContent;
    this.qiuzhuTvVersion = qiuzhuTvVersion;
    this.qiuzhuTvVolume = qiuzhuTvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created with no parent and is left
   * unattached.
   */
  @NonNull
  public static ActivityQiuzhuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQiuzhuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attach is always
    // false here, so the call returns the layout root itself rather than the parent, and that root
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_qiuzhu_detail, parent, false);
    // When attaching, the parent must be non-null because addView is called on it directly; with
    // attachToParent false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiuzhuDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the return and leaves id
    // holding the view that was not found; only a full pass reaches the constructor.
    missingId: {
      id = R.id.qiuzhu_iv_bookcover;
      ImageView qiuzhuIvBookcover = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuIvBookcover == null) {
        break missingId;
      }

      id = R.id.qiuzhu_rl_empty;
      RelativeLayout qiuzhuRlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuRlEmpty == null) {
        break missingId;
      }

      id = R.id.qiuzhu_rv;
      RecyclerView qiuzhuRv = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuRv == null) {
        break missingId;
      }

      id = R.id.qiuzhu_srl;
      SmartRefreshLayout qiuzhuSrl = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuSrl == null) {
        break missingId;
      }

      id = R.id.qiuzhu_toolbar;
      Toolbar qiuzhuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuToolbar == null) {
        break missingId;
      }

      id = R.id.qiuzhu_tv_bookname;
      TextView qiuzhuTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuTvBookname == null) {
        break missingId;
      }

      id = R.id.qiuzhu_tv_desc;
      TextView qiuzhuTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuTvDesc == null) {
        break missingId;
      }

      id = R.id.qiuzhu_tv_grade;
      TextView qiuzhuTvGrade = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuTvGrade == null) {
        break missingId;
      }

      id = R.id.qiuzhu_tv_subject;
      TextView qiuzhuTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuTvSubject == null) {
        break missingId;
      }

      id = R.id.qiuzhu_tv_uploadAnswer;
      TextView qiuzhuTvUploadAnswer = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuTvUploadAnswer == null) {
        break missingId;
      }

      id = R.id.qiuzhu_tv_uploadContent;
      TextView qiuzhuTvUploadContent = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuTvUploadContent == null) {
        break missingId;
      }

      id = R.id.qiuzhu_tv_version;
      TextView qiuzhuTvVersion = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuTvVersion == null) {
        break missingId;
      }

      id = R.id.qiuzhu_tv_volume;
      TextView qiuzhuTvVolume = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhuTvVolume == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout; any other root type fails here
      // with a ClassCastException, even after all lookups succeed.
      return new ActivityQiuzhuDetailBinding((LinearLayout) rootView, qiuzhuIvBookcover,
          qiuzhuRlEmpty, qiuzhuRv, qiuzhuSrl, qiuzhuToolbar, qiuzhuTvBookname, qiuzhuTvDesc,
          qiuzhuTvGrade, qiuzhuTvSubject, qiuzhuTvUploadAnswer, qiuzhuTvUploadContent,
          qiuzhuTvVersion, qiuzhuTvVolume);
    }
    // Turns the failing id into its full resource name, of the form package:id/entry, so if
    // qiuzhu_rv were absent the message would end in id/qiuzhu_rv; when several views are missing,
    // only the first in the lookup order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
