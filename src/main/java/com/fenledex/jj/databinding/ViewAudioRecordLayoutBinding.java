/*
 * Binds the view_audio_record_layout layout, whose root is a LinearLayout, to five required
 * children. Two are ImageViews, two are LinearLayouts and one is a TextView, each under an ID
 * prefixed view_audio_record_layout. Either inflate overload inflates the layout and gives the
 * root to bind. bind looks up the five IDs in order and builds the binding only when every one
 * resolves. Otherwise it throws a NullPointerException naming the first missing ID. All fields are
 * final and set once in the private constructor, so a binding never holds a partial set of views.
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

public final class ViewAudioRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewAudioRecordLayoutIvAudio;

  @NonNull
  public final ImageView viewAudioRecordLayoutIvCancelAudio;

  @NonNull
  public final LinearLayout viewAudioRecordLayoutLlTextInput;

  @NonNull
  public final TextView viewAudioRecordLayoutTvState;

  @NonNull
  public final LinearLayout viewAudioRecordLayoutVCancelAudio;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ViewAudioRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewAudioRecordLayoutIvAudio,
      @NonNull ImageView viewAudioRecordLayoutIvCancelAudio,
      @NonNull LinearLayout viewAudioRecordLayoutLlTextInput,
      @NonNull TextView viewAudioRecordLayoutTvState,
      @NonNull LinearLayout viewAudioRecordLayoutVCancelAudio) {
    this.rootView = rootView;
    this.viewAudioRecordLayoutIvAudio = viewAudioRecordLayoutIvAudio;
    this.viewAudioRecordLayoutIvCancelAudio = viewAudioRecordLayoutIvCancelAudio;
    this.viewAudioRecordLayoutLlTextInput = viewAudioRecordLayoutLlTextInput;
    this.viewAudioRecordLayoutTvState = viewAudioRecordLayoutTvState;
    this.viewAudioRecordLayoutVCancelAudio = viewAudioRecordLayoutVCancelAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it. If attachToParent is true, the root is then
    // added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.view_audio_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioRecordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns its ID to id before searching, so a break leaves id on the view that
    // could not be found. Lookups run in field order, and only the first absent view is reported.
    missingId: {
      id = R.id.view_audio_record_layout_iv_audio;
      ImageView viewAudioRecordLayoutIvAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioRecordLayoutIvAudio == null) {
        break missingId;
      }

      id = R.id.view_audio_record_layout_iv_cancel_audio;
      ImageView viewAudioRecordLayoutIvCancelAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioRecordLayoutIvCancelAudio == null) {
        break missingId;
      }

      id = R.id.view_audio_record_layout_ll_text_input;
      LinearLayout viewAudioRecordLayoutLlTextInput = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioRecordLayoutLlTextInput == null) {
        break missingId;
      }

      id = R.id.view_audio_record_layout_tv_state;
      TextView viewAudioRecordLayoutTvState = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioRecordLayoutTvState == null) {
        break missingId;
      }

      // Last lookup. If it fails, the four views already found are discarded and the error names
      // view_audio_record_layout_v_cancel_audio.
      id = R.id.view_audio_record_layout_v_cancel_audio;
      LinearLayout viewAudioRecordLayoutVCancelAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioRecordLayoutVCancelAudio == null) {
        break missingId;
      }

      // Only reached with all five children non-null. The root cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new ViewAudioRecordLayoutBinding((LinearLayout) rootView,
          viewAudioRecordLayoutIvAudio, viewAudioRecordLayoutIvCancelAudio,
          viewAudioRecordLayoutLlTextInput, viewAudioRecordLayoutTvState,
          viewAudioRecordLayoutVCancelAudio);
    }
    // getResourceName gives the full resource name for id, which makes the message identify the
    // missing view rather than show a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
