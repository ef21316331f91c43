/*
 * Wraps the dialog_voice_answer_guide_notice layout, a LinearLayout root with one required
 * TextView, in a typed holder. Callers either inflate a new tree through inflate, which passes it
 * to bind, or call bind on a tree they already have. The constructor is private and only bind
 * calls it, so every holder has both views set.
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

public final class DialogVoiceAnswerGuideNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeShowAggressTvOk;

  private DialogVoiceAnswerGuideNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeShowAggressTvOk) {
    this.rootView = rootView;
    this.homeShowAggressTvOk = homeShowAggressTvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceAnswerGuideNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceAnswerGuideNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it can supply the root's layout
    // parameters without adding the view. The addView call below attaches the view only when
    // asked, which means attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_answer_guide_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceAnswerGuideNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.home_show_aggress_tv_ok;
      TextView homeShowAggressTvOk = ViewBindings.findChildViewById(rootView, id);
      if (homeShowAggressTvOk == null) {
        break missingId;
      }

      // This cast expects the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after the TextView lookup has already succeeded.
      return new DialogVoiceAnswerGuideNoticeBinding((LinearLayout) rootView, homeShowAggressTvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
