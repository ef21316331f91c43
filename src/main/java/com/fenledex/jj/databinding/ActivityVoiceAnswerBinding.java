/*
 * Gives typed access to thirteen required child views of the activity_voice_answer layout under a
 * LinearLayout root. These include a RecyclerView, an EditText and a WaveLineView imported from
 * jaygoo.widget.wlv. Inflation goes through the inflate methods into bind, and bind can also wrap
 * a view inflated elsewhere. bind resolves the children by id one after another and builds the
 * binding only when none is missing. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

import jaygoo.widget.wlv.WaveLineView;

public final class ActivityVoiceAnswerBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot. bind's cast means it is always a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and every field after it are final, assigned once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final RelativeLayout voiceAnswerToolbar;

  @NonNull
  public final ImageView voiceAnswerToolbarIvBack;

  @NonNull
  public final RecyclerView voiceAnswerToolbarRvMessages;

  @NonNull
  public final TextView voiceAnswerToolbarTvHistory;

  @NonNull
  public final TextView voiceAnswerToolbarTvSearchModeChs;

  @NonNull
  public final TextView voiceAnswerToolbarTvSearchModeEng;

  @NonNull
  public final LinearLayout voiceAnswerVInputLayout;

  @NonNull
  public final LinearLayout voiceAnswerVVoiceContent;

  @NonNull
  public final EditText voiceAnswerVoiceEtSearchContent;

  @NonNull
  public final ImageView voiceAnswerVoiceIvVoiceState;

  @NonNull
  public final TextView voiceAnswerVoiceTvOver;

  @NonNull
  public final TextView voiceAnswerVoiceTvSearch;

  @NonNull
  public final WaveLineView voiceAnswerVoiceWlv;

  /**
   * Takes the root and the thirteen views in the same order in which bind finds them. Because it
   * is private, it cannot be called from outside with an unchecked view.
   */
  private ActivityVoiceAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout voiceAnswerToolbar, @NonNull ImageView voiceAnswerToolbarIvBack,
      @NonNull RecyclerView voiceAnswerToolbarRvMessages,
      @NonNull TextView voiceAnswerToolbarTvHistory,
      @NonNull TextView voiceAnswerToolbarTvSearchModeChs,
      @NonNull TextView voiceAnswerToolbarTvSearchModeEng,
      @NonNull LinearLayout voiceAnswerVInputLayout, @NonNull LinearLayout voiceAnswerVVoiceContent,
      @NonNull EditText voiceAnswerVoiceEtSearchContent,
      @NonNull ImageView voiceAnswerVoiceIvVoiceState, @NonNull TextView voiceAnswerVoiceTvOver,
      @NonNull TextView voiceAnswerVoiceTvSearch, @NonNull WaveLineView voiceAnswerVoiceWlv) {
    this.rootView = rootView;
    this.voiceAnswerToolbar = voiceAnswerToolbar;
    this.voiceAnswerToolbarIvBack = voiceAnswerToolbarIvBack;
    this.voiceAnswerToolbarRvMessages = voiceAnswerToolbarRvMessages;
    this.voiceAnswerToolbarTvHistory = voiceAnswerToolbarTvHistory;
    this.voiceAnswerToolbarTvSearchModeChs = voiceAnswerToolbarTvSearchModeChs;
    this.voiceAnswerToolbarTvSearchModeEng = voiceAnswerToolbarTvSearchModeEng;
    this.voiceAnswerVInputLayout = voiceAnswerVInputLayout;
    this.voiceAnswerVVoiceContent = voiceAnswerVVoiceContent;
    this.voiceAnswerVoiceEtSearchContent = voiceAnswerVoiceEtSearchContent;
    this.voiceAnswerVoiceIvVoiceState = voiceAnswerVoiceIvVoiceState;
    this.voiceAnswerVoiceTvOver = voiceAnswerVoiceTvOver;
    this.voiceAnswerVoiceTvSearch = voiceAnswerVoiceTvSearch;
    this.voiceAnswerVoiceWlv = voiceAnswerVoiceWlv;
  }

  /**
   * Returns the stored root itself, typed as LinearLayout rather than View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false, so the
   * root comes back unattached.
   */
  @NonNull
  public static ActivityVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The inflater therefore returns the layout root
    // rather than parent, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_voice_answer, parent, false);
    // A null parent is allowed only when attachToParent is false. Otherwise addView is called on
    // null and throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceAnswerBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      // The search runs from the toolbar through to voice_answer_voice_wlv. For example, if both
      // voice_answer_toolbar_tv_history and voice_answer_voice_wlv are missing, only the history
      // id appears in the thrown message.
      id = R.id.voice_answer_toolbar;
      RelativeLayout voiceAnswerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnswerToolbar == null) {
        break missingId;
      }

      id = R.id.voice_answer_toolbar_iv_back;
      ImageView voiceAnswerToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnswerToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.voice_answer_toolbar_rv_messages;
      RecyclerView voiceAnswerToolbarRvMessages = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnswerToolbarRvMessages == null) {
        break missingId;
      }

      id = R.id.voice_answer_toolbar_tv_history;
      TextView voiceAnswerToolbarTvHistory = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnswerToolbarTvHistory == null) {
        break missingId;
      }

      id = R.id.voice_answer_toolbar_tv_search_mode_chs;
      TextView voiceAnswerToolbarTvSearchModeChs = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnswerToolbarTvSearchModeChs == null) {
        break missingId;
      }

      id = R.id.voice_answer_toolbar_tv_search_mode_eng;
      TextView voiceAnswerToolbarTvSearchModeEng = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnswerToolbarTvSearchModeEng == null) {
        break missingId;
      }

      id = R.id.voice_answer_v_input_layout;
      LinearLayout voiceAnswerVInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnswerVInputLayout == null) {
        break missingId;
      }

      id = R.id.voice_answer_v_voice_content;
      LinearLayout voiceAnswerVVoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnswerVVoiceContent == null) {
        break missingId;
      }

      id = R.id.voice_answer_voice_et_search_content;
      EditText voiceAnswerVoiceEtSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnswerVoiceEtSearchContent == null) {
        break missingId;
      }

      id = R.id.voice_answer_voice_iv_voice_state;
      ImageView voiceAnswerVoiceIvVoiceState = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnswerVoiceIvVoiceState == null) {
        break missingId;
      }

      id = R.id.voice_answer_voice_tv_over;
      TextView voiceAnswerVoiceTvOver = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnswerVoiceTvOver == null) {
        break missingId;
      }

      id = R.id.voice_answer_voice_tv_search;
      TextView voiceAnswerVoiceTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnswerVoiceTvSearch == null) {
        break missingId;
      }

      id = R.id.voice_answer_voice_wlv;
      WaveLineView voiceAnswerVoiceWlv = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnswerVoiceWlv == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. Casting rootView here throws a
      // ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityVoiceAnswerBinding((LinearLayout) rootView, voiceAnswerToolbar,
          voiceAnswerToolbarIvBack, voiceAnswerToolbarRvMessages, voiceAnswerToolbarTvHistory,
          voiceAnswerToolbarTvSearchModeChs, voiceAnswerToolbarTvSearchModeEng,
          voiceAnswerVInputLayout, voiceAnswerVVoiceContent, voiceAnswerVoiceEtSearchContent,
          voiceAnswerVoiceIvVoiceState, voiceAnswerVoiceTvOver, voiceAnswerVoiceTvSearch,
          voiceAnswerVoiceWlv);
    }
    // getResourceName maps the id back to its package:id/entry name so the message is readable.
    // The method throws rather than returning null to keep its @NonNull return true.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
