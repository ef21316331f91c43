/*
 * Inflates or wraps the activity_voice_dictation layout and exposes its RelativeLayout root and
 * five child views as typed final fields. Both inflate overloads funnel into bind, which is the
 * only place views are looked up and the only caller of the private constructor, so an instance
 * exists only once every view has been found. Fields are assigned once and never changed.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityVoiceDictationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView voiceDictationIvClose;

  @NonNull
  public final ImageView voiceDictationIvVoice;

  @NonNull
  public final RecyclerView voiceDictationRvExample;

  @NonNull
  public final TextView voiceDictationTvResult;

  @NonNull
  public final TextView voiceDictationTvState;

  private ActivityVoiceDictationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView voiceDictationIvClose, @NonNull ImageView voiceDictationIvVoice,
      @NonNull RecyclerView voiceDictationRvExample, @NonNull TextView voiceDictationTvResult,
      @NonNull TextView voiceDictationTvState) {
    this.rootView = rootView;
    this.voiceDictationIvClose = voiceDictationIvClose;
    this.voiceDictationIvVoice = voiceDictationIvVoice;
    this.voiceDictationRvExample = voiceDictationRvExample;
    this.voiceDictationTvResult = voiceDictationTvResult;
    this.voiceDictationTvState = voiceDictationTvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceDictationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no parent LayoutParams and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout's own root rather than parent,
    // while parent still supplies LayoutParams; attaching is then done by hand, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_voice_dictation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceDictationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first missing view; e.g. if
    // voice_dictation_iv_voice is absent, the close check passes and the message names the voice
    // ID.
    missingId: {
      id = R.id.voice_dictation_iv_close;
      ImageView voiceDictationIvClose = ViewBindings.findChildViewById(rootView, id);
      if (voiceDictationIvClose == null) {
        break missingId;
      }

      id = R.id.voice_dictation_iv_voice;
      ImageView voiceDictationIvVoice = ViewBindings.findChildViewById(rootView, id);
      if (voiceDictationIvVoice == null) {
        break missingId;
      }

      id = R.id.voice_dictation_rv_example;
      RecyclerView voiceDictationRvExample = ViewBindings.findChildViewById(rootView, id);
      if (voiceDictationRvExample == null) {
        break missingId;
      }

      id = R.id.voice_dictation_tv_result;
      TextView voiceDictationTvResult = ViewBindings.findChildViewById(rootView, id);
      if (voiceDictationTvResult == null) {
        break missingId;
      }

      id = R.id.voice_dictation_tv_state;
      TextView voiceDictationTvState = ViewBindings.findChildViewById(rootView, id);
      if (voiceDictationTvState == null) {
        break missingId;
      }

      return new ActivityVoiceDictationBinding((RelativeLayout) rootView, voiceDictationIvClose,
          voiceDictationIvVoice, voiceDictationRvExample, voiceDictationTvResult,
          voiceDictationTvState);
    }
    // Reached only by a break; the numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
