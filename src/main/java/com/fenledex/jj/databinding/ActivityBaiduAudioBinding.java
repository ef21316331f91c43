/*
 * Binds the activity_baidu_audio layout, a LinearLayout root with a back ImageView and a TextView,
 * both toolbar children. Both inflate overloads end in bind, which looks up the two views in order
 * and throws if either is absent.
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

public final class ActivityBaiduAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView baiduAudioToolbarIvBack;

  @NonNull
  public final TextView baiduAudioToolbarTvRecordQuery;

  /**
   * Private; bind is the sole caller and passes only views it has already found.
   */
  private ActivityBaiduAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView baiduAudioToolbarIvBack,
      @NonNull TextView baiduAudioToolbarTvRecordQuery) {
    this.rootView = rootView;
    this.baiduAudioToolbarIvBack = baiduAudioToolbarIvBack;
    this.baiduAudioToolbarTvRecordQuery = baiduAudioToolbarTvRecordQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaiduAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaiduAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attaching waits for the check below, so the root is
    // never added twice.
    View root = inflater.inflate(R.layout.activity_baidu_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaiduAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If baidu_audio_toolbar_iv_back is missing, the break fires before the TextView is looked up,
    // so the message names the ImageView; the TextView is reported only when the ImageView exists.
    missingId: {
      id = R.id.baidu_audio_toolbar_iv_back;
      ImageView baiduAudioToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (baiduAudioToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.baidu_audio_toolbar_tv_record_query;
      TextView baiduAudioToolbarTvRecordQuery = ViewBindings.findChildViewById(rootView, id);
      if (baiduAudioToolbarTvRecordQuery == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is a different type.
      return new ActivityBaiduAudioBinding((LinearLayout) rootView, baiduAudioToolbarIvBack,
          baiduAudioToolbarTvRecordQuery);
    }
    // Resolves the id left by the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
