/*
 * Binds the activity_audio_record layout, a RelativeLayout root holding one required Button,
 * start_record_audio. Both inflate overloads defer to bind, which either returns a binding holding
 * that button or throws with its id's name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityAudioRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button startRecordAudio;

  private ActivityAudioRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button startRecordAudio) {
    this.rootView = rootView;
    this.startRecordAudio = startRecordAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params; the root is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Even with a single lookup, the labeled block sends a null Button to the error path below,
    // where id still holds R.id.start_record_audio.
    missingId: {
      id = R.id.start_record_audio;
      Button startRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (startRecordAudio == null) {
        break missingId;
      }

      return new ActivityAudioRecordBinding((RelativeLayout) rootView, startRecordAudio);
    }
    // Reached only through the break, so the message always names start_record_audio's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
