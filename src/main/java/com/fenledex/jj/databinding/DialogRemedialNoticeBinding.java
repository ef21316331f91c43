/*
 * Exposes the five child views of the dialog_remedial_notice layout: three TextViews, an ImageView
 * and another TextView, under a LinearLayout root. Inflation feeds the new tree to bind. bind
 * searches for each id in declaration order and builds the binding only after the last one is
 * found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogRemedialNoticeBinding implements ViewBinding {
  /**
   * Set from the view given to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogRemedialNoticeTvCancel;

  @NonNull
  public final TextView dialogRemedialNoticeTvOk;

  @NonNull
  public final ImageView dialogRemediaoNoticeIvClose;

  @NonNull
  public final TextView dialogRemediaoNoticeTvContent;

  @NonNull
  public final TextView dialogRemediaoNoticeTvTitle;

  /**
   * Field names follow the ids as they stand. The last three fields carry the dialogRemediao
   * prefix of their ids, and the first two carry dialogRemedialNotice.
   */
  private DialogRemedialNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogRemedialNoticeTvCancel, @NonNull TextView dialogRemedialNoticeTvOk,
      @NonNull ImageView dialogRemediaoNoticeIvClose,
      @NonNull TextView dialogRemediaoNoticeTvContent,
      @NonNull TextView dialogRemediaoNoticeTvTitle) {
    this.rootView = rootView;
    this.dialogRemedialNoticeTvCancel = dialogRemedialNoticeTvCancel;
    this.dialogRemedialNoticeTvOk = dialogRemedialNoticeTvOk;
    this.dialogRemediaoNoticeIvClose = dialogRemediaoNoticeIvClose;
    this.dialogRemediaoNoticeTvContent = dialogRemediaoNoticeTvContent;
    this.dialogRemediaoNoticeTvTitle = dialogRemediaoNoticeTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemedialNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent, left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemedialNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, and addView below does the attaching instead.
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_remedial_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemedialNoticeBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    // The two remedial_notice ids are looked up before the three remediao_notice ones. A missing
    // id is reported only if every id before it was found.
    missingId: {
      id = R.id.dialog_remedial_notice_tv_cancel;
      TextView dialogRemedialNoticeTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemedialNoticeTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_remedial_notice_tv_ok;
      TextView dialogRemedialNoticeTvOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemedialNoticeTvOk == null) {
        break missingId;
      }

      id = R.id.dialog_remediao_notice_iv_close;
      ImageView dialogRemediaoNoticeIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemediaoNoticeIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_remediao_notice_tv_content;
      TextView dialogRemediaoNoticeTvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemediaoNoticeTvContent == null) {
        break missingId;
      }

      id = R.id.dialog_remediao_notice_tv_title;
      TextView dialogRemediaoNoticeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemediaoNoticeTvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all five children are present, so a wrong root
      // type surfaces as ClassCastException.
      return new DialogRemedialNoticeBinding((LinearLayout) rootView, dialogRemedialNoticeTvCancel,
          dialogRemedialNoticeTvOk, dialogRemediaoNoticeIvClose, dialogRemediaoNoticeTvContent,
          dialogRemediaoNoticeTvTitle);
    }
    // If dialog_remediao_notice_iv_close is absent, id holds that id when the block breaks.
    // getResourceName expands it into the full resource name placed after the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
