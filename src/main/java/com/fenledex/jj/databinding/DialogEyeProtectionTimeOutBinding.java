/*
 * Binds the dialog_eye_protection_time_out layout, rooted at a LinearLayout, to four text views:
 * two action texts, a content text and a title text. inflate turns the layout resource into a view
 * tree and hands it to bind. bind resolves each text view by id in a fixed order and constructs
 * the binding only when all four are present, so no field of an instance is null. Field names
 * follow the layout's ids exactly, which is why two spellings appear among them.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogEyeProtectionTimeOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is final and assigned once in the constructor from a view found under the root, so
   * it stays valid for the life of that tree.
   */
  @NonNull
  public final TextView dialogRemedialNoticeTvCancel;

  @NonNull
  public final TextView dialogRemedialNoticeTvOk;

  @NonNull
  public final TextView dialogRemediaoNoticeTvContent;

  @NonNull
  public final TextView dialogRemediaoNoticeTvTitle;

  private DialogEyeProtectionTimeOutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogRemedialNoticeTvCancel,
      @NonNull TextView dialogRemedialNoticeTvOk,
      @NonNull TextView dialogRemediaoNoticeTvContent,
      @NonNull TextView dialogRemediaoNoticeTvTitle) {
    this.rootView = rootView;
    this.dialogRemedialNoticeTvCancel = dialogRemedialNoticeTvCancel;
    this.dialogRemedialNoticeTvOk = dialogRemedialNoticeTvOk;
    this.dialogRemediaoNoticeTvContent = dialogRemediaoNoticeTvContent;
    this.dialogRemediaoNoticeTvTitle = dialogRemediaoNoticeTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEyeProtectionTimeOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEyeProtectionTimeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Real attachment is the
    // addView call below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_eye_protection_time_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEyeProtectionTimeOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run cancel, ok, content, then title. For example, with ok and title both missing,
      // the exception names the ok view and the last two searches are skipped.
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

      // Construction happens only on this path, after all four checks pass. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new DialogEyeProtectionTimeOutBinding((LinearLayout) rootView,
          dialogRemedialNoticeTvCancel, dialogRemedialNoticeTvOk, dialogRemediaoNoticeTvContent,
          dialogRemediaoNoticeTvTitle);
    }
    // The numeric id still set from the failed lookup is converted to its resource name, so the
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
