/*
 * Holds direct references to R.layout.asd: a LinearLayout root with a LinearLayout with id
 * ll_share and four ImageViews below it. inflate builds the tree and passes the root to bind. bind
 * resolves all five views in order and builds the binding only when every one is found; otherwise
 * it throws with the id of the first one missing.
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

public final class AsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id, not taken from the root; findChildViewById searches only the root's descendants,
   * so this is a different view from rootView.
   */
  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final ImageView sharePyq;

  @NonNull
  public final ImageView shareQq;

  @NonNull
  public final ImageView shareQqzone;

  @NonNull
  public final ImageView shareWx;

  private AsdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llShare,
      @NonNull ImageView sharePyq, @NonNull ImageView shareQq, @NonNull ImageView shareQqzone,
      @NonNull ImageView shareWx) {
    this.rootView = rootView;
    this.llShare = llShare;
    this.sharePyq = sharePyq;
    this.shareQq = shareQq;
    this.shareQqzone = shareQqzone;
    this.shareWx = shareWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout parameters; addView below needs it non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.asd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    missingId: {
      // The lookup order decides the reported id. If ll_share and share_wx are both missing, only
      // R.id.ll_share is named.
      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.share_pyq;
      ImageView sharePyq = ViewBindings.findChildViewById(rootView, id);
      if (sharePyq == null) {
        break missingId;
      }

      id = R.id.share_qq;
      ImageView shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_qqzone;
      ImageView shareQqzone = ViewBindings.findChildViewById(rootView, id);
      if (shareQqzone == null) {
        break missingId;
      }

      id = R.id.share_wx;
      ImageView shareWx = ViewBindings.findChildViewById(rootView, id);
      if (shareWx == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed.
      return new AsdBinding((LinearLayout) rootView, llShare, sharePyq, shareQq, shareQqzone,
          shareWx);
    }
    // Only reached by a break; turns the failed id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
