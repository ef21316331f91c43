/*
 * Wraps a LinearLayout-rooted layout with final references to its input field, image buttons,
 * message list with its refresh container, and toolbar pieces, saving callers repeated id lookups.
 * inflate builds the tree and delegates to bind; bind resolves each view in turn and either
 * returns a complete binding or throws, naming the first missing id. Nothing changes after
 * construction.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText qaEtInput;

  @NonNull
  public final ImageView qaIvAlbum;

  @NonNull
  public final ImageView qaIvTakePhoto;

  @NonNull
  public final RecyclerView qaRvMsgs;

  @NonNull
  public final SmartRefreshLayout qaSrlMsgs;

  @NonNull
  public final RelativeLayout qaToolbar;

  @NonNull
  public final ImageView qaToolbarIvBack;

  @NonNull
  public final TextView qaToolbarTvTitle;

  @NonNull
  public final TextView qaTvSend;

  /**
   * Only bind calls this, once all nine views are found, so every field here is non-null.
   */
  private ActivityQaBinding(@NonNull LinearLayout rootView, @NonNull EditText qaEtInput,
      @NonNull ImageView qaIvAlbum, @NonNull ImageView qaIvTakePhoto,
      @NonNull RecyclerView qaRvMsgs, @NonNull SmartRefreshLayout qaSrlMsgs,
      @NonNull RelativeLayout qaToolbar, @NonNull ImageView qaToolbarIvBack,
      @NonNull TextView qaToolbarTvTitle, @NonNull TextView qaTvSend) {
    this.rootView = rootView;
    this.qaEtInput = qaEtInput;
    this.qaIvAlbum = qaIvAlbum;
    this.qaIvTakePhoto = qaIvTakePhoto;
    this.qaRvMsgs = qaRvMsgs;
    this.qaSrlMsgs = qaSrlMsgs;
    this.qaToolbar = qaToolbar;
    this.qaToolbarIvBack = qaToolbarIvBack;
    this.qaToolbarTvTitle = qaToolbarTvTitle;
    this.qaTvSend = qaTvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root itself; with true the inflater would
    // return the parent, which is not the view bind expects.
    View root = inflater.inflate(R.layout.activity_qa, parent, false);
    // Attachment is done by hand after inflation; a true flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree inflated from this layout; the cast in the return enforces the LinearLayout
   * root type.
   */
  @NonNull
  public static ActivityQaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.qa_et_input;
      EditText qaEtInput = ViewBindings.findChildViewById(rootView, id);
      if (qaEtInput == null) {
        break missingId;
      }

      id = R.id.qa_iv_album;
      ImageView qaIvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (qaIvAlbum == null) {
        break missingId;
      }

      id = R.id.qa_iv_take_photo;
      ImageView qaIvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (qaIvTakePhoto == null) {
        break missingId;
      }

      id = R.id.qa_rv_msgs;
      RecyclerView qaRvMsgs = ViewBindings.findChildViewById(rootView, id);
      if (qaRvMsgs == null) {
        break missingId;
      }

      // The refresh container and the RecyclerView are separate lookups, and both must be present
      // for bind to succeed.
      id = R.id.qa_srl_msgs;
      SmartRefreshLayout qaSrlMsgs = ViewBindings.findChildViewById(rootView, id);
      if (qaSrlMsgs == null) {
        break missingId;
      }

      id = R.id.qa_toolbar;
      RelativeLayout qaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (qaToolbar == null) {
        break missingId;
      }

      id = R.id.qa_toolbar_iv_back;
      ImageView qaToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (qaToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.qa_toolbar_tv_title;
      TextView qaToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (qaToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.qa_tv_send;
      TextView qaTvSend = ViewBindings.findChildViewById(rootView, id);
      if (qaTvSend == null) {
        break missingId;
      }

      return new ActivityQaBinding((LinearLayout) rootView, qaEtInput, qaIvAlbum, qaIvTakePhoto,
          qaRvMsgs, qaSrlMsgs, qaToolbar, qaToolbarIvBack, qaToolbarTvTitle, qaTvSend);
    }
    // Example: with qa_et_input and qa_iv_album present but qa_iv_take_photo absent, the third
    // check breaks out while id still holds qa_iv_take_photo's id, so that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
