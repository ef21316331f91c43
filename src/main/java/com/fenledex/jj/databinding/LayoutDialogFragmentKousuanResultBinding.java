/*
 * Holds the LinearLayout root of layout_dialog_fragment_kousuan_result with its three required
 * children: a MagicIndicator, a close image and a MyViewPager from the app's widget package.
 * Either inflate overload inflates that resource and defers to bind. bind resolves the children by
 * ID in order and constructs the binding only when none is missing.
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
import com.fenledex.jj.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LayoutDialogFragmentKousuanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator kousuanResultIndicator;

  @NonNull
  public final ImageView kousuanResultIvClose;

  /**
   * Declared as the app's own MyViewPager; a view of another class under kousuan_result_vp fails
   * the cast in bind.
   */
  @NonNull
  public final MyViewPager kousuanResultVp;

  private LayoutDialogFragmentKousuanResultBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator kousuanResultIndicator, @NonNull ImageView kousuanResultIvClose,
      @NonNull MyViewPager kousuanResultVp) {
    this.rootView = rootView;
    this.kousuanResultIndicator = kousuanResultIndicator;
    this.kousuanResultIvClose = kousuanResultIvClose;
    this.kousuanResultVp = kousuanResultVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFragmentKousuanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFragmentKousuanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_fragment_kousuan_result, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFragmentKousuanResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.kousuan_result_indicator;
      MagicIndicator kousuanResultIndicator = ViewBindings.findChildViewById(rootView, id);
      if (kousuanResultIndicator == null) {
        break missingId;
      }

      // The voice-dictation binding looks up this same ID; each bind searches only under the root
      // it is given, so the two layouts do not clash.
      id = R.id.kousuan_result_iv_close;
      ImageView kousuanResultIvClose = ViewBindings.findChildViewById(rootView, id);
      if (kousuanResultIvClose == null) {
        break missingId;
      }

      id = R.id.kousuan_result_vp;
      MyViewPager kousuanResultVp = ViewBindings.findChildViewById(rootView, id);
      if (kousuanResultVp == null) {
        break missingId;
      }

      return new LayoutDialogFragmentKousuanResultBinding((LinearLayout) rootView,
          kousuanResultIndicator, kousuanResultIvClose, kousuanResultVp);
    }
    // Example: the indicator is found but the close image is absent, so id stays
    // R.id.kousuan_result_iv_close and the viewpager lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
