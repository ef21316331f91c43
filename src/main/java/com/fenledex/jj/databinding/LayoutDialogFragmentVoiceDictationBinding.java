/*
 * Holds the LinearLayout root of layout_dialog_fragment_voice_dictation and its single required
 * child, a close image under R.id.kousuan_result_iv_close.
 * LayoutDialogFragmentKousuanResultBinding binds the same ID. inflate inflates the resource and
 * passes the root to bind, which either returns the binding or throws, naming that ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutDialogFragmentVoiceDictationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView kousuanResultIvClose;

  private LayoutDialogFragmentVoiceDictationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView kousuanResultIvClose) {
    this.rootView = rootView;
    this.kousuanResultIvClose = kousuanResultIvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFragmentVoiceDictationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFragmentVoiceDictationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below attaches only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_dialog_fragment_voice_dictation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFragmentVoiceDictationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.kousuan_result_iv_close;
      // With one lookup, any failure reports kousuan_result_iv_close; a view of another class
      // under that ID throws ClassCastException instead.
      ImageView kousuanResultIvClose = ViewBindings.findChildViewById(rootView, id);
      if (kousuanResultIvClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new LayoutDialogFragmentVoiceDictationBinding((LinearLayout) rootView,
          kousuanResultIvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
