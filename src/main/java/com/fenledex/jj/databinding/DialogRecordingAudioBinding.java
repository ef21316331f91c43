/*
 * Gives typed access to the three child views of the dialog_recording_audio layout, plus its
 * LinearLayout root. Inflating calls bind on the new tree. bind looks up the button, the image and
 * the text in that order, and stops at the first one absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogRecordingAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogRecordingAudioBtnRecord;

  @NonNull
  public final ImageView dialogRecordingAudioBtnStatus;

  @NonNull
  public final TextView dialogRecordingAudioTvDesc;

  /**
   * Private, with bind as its only caller, which has already null-checked all three views.
   */
  private DialogRecordingAudioBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogRecordingAudioBtnRecord,
      @NonNull ImageView dialogRecordingAudioBtnStatus,
      @NonNull TextView dialogRecordingAudioTvDesc) {
    this.rootView = rootView;
    this.dialogRecordingAudioBtnRecord = dialogRecordingAudioBtnRecord;
    this.dialogRecordingAudioBtnStatus = dialogRecordingAudioBtnStatus;
    this.dialogRecordingAudioTvDesc = dialogRecordingAudioTvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordingAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view without a parent and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to inflate is fixed at false. Any attaching happens in the next step,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_recording_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordingAudioBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    // Three lookups share the single id variable, so whichever lookup fails leaves its own id
    // behind for the throw.
    missingId: {
      id = R.id.dialog_recording_audio_btn_record;
      Button dialogRecordingAudioBtnRecord = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecordingAudioBtnRecord == null) {
        break missingId;
      }

      id = R.id.dialog_recording_audio_btn_status;
      ImageView dialogRecordingAudioBtnStatus = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecordingAudioBtnStatus == null) {
        break missingId;
      }

      id = R.id.dialog_recording_audio_tv_desc;
      TextView dialogRecordingAudioTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecordingAudioTvDesc == null) {
        break missingId;
      }

      // Casting the root to LinearLayout comes after the lookups. A root of another type is
      // therefore reported with ClassCastException, not with the missing-view message.
      return new DialogRecordingAudioBinding((LinearLayout) rootView, dialogRecordingAudioBtnRecord,
          dialogRecordingAudioBtnStatus, dialogRecordingAudioTvDesc);
    }
    // If only dialog_recording_audio_tv_desc is missing, the first two lookups pass and the block
    // breaks with id set to R.id.dialog_recording_audio_tv_desc. getResourceName then turns that
    // into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
