/*
 * Holds the LinearLayout root of layout_dialog_fragment_gendu_voice together with its three
 * required children: a close image, a description text view and a WaveLineView. inflate turns the
 * resource into a view tree and passes the root to bind. bind looks each child up by ID in a fixed
 * order and builds the binding only when all three are present; otherwise it throws, naming the
 * first absent ID.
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

import jaygoo.widget.wlv.WaveLineView;

public final class LayoutDialogFragmentGenduVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogFragmentGenduVoiceIvClose;

  @NonNull
  public final TextView dialogFragmentGenduVoiceTvDesc;

  /**
   * Typed as the library's WaveLineView; the lookup result is cast on assignment, so a different
   * view class under this ID fails with ClassCastException in bind.
   */
  @NonNull
  public final WaveLineView dialogFragmentGenduVoiceWlv;

  private LayoutDialogFragmentGenduVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogFragmentGenduVoiceIvClose,
      @NonNull TextView dialogFragmentGenduVoiceTvDesc,
      @NonNull WaveLineView dialogFragmentGenduVoiceWlv) {
    this.rootView = rootView;
    this.dialogFragmentGenduVoiceIvClose = dialogFragmentGenduVoiceIvClose;
    this.dialogFragmentGenduVoiceTvDesc = dialogFragmentGenduVoiceTvDesc;
    this.dialogFragmentGenduVoiceWlv = dialogFragmentGenduVoiceWlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFragmentGenduVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFragmentGenduVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a given parent only supplies layout params, and addView below
    // does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_fragment_gendu_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFragmentGenduVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.dialog_fragment_gendu_voice_iv_close;
      ImageView dialogFragmentGenduVoiceIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentGenduVoiceIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_gendu_voice_tv_desc;
      TextView dialogFragmentGenduVoiceTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentGenduVoiceTvDesc == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_gendu_voice_wlv;
      // Last lookup; a tree missing both earlier views and this one reports only
      // dialog_fragment_gendu_voice_iv_close.
      WaveLineView dialogFragmentGenduVoiceWlv = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentGenduVoiceWlv == null) {
        break missingId;
      }

      return new LayoutDialogFragmentGenduVoiceBinding((LinearLayout) rootView,
          dialogFragmentGenduVoiceIvClose, dialogFragmentGenduVoiceTvDesc,
          dialogFragmentGenduVoiceWlv);
    }
    // getResourceName turns the int ID into a package:id/entry name, so the message shows which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
