/*
 * Binds the activity_search layout to typed fields. inflate builds the tree and always passes it
 * to bind, which finds each required child by id and builds the binding through the private
 * constructor. bind returns only when every lookup succeeds; otherwise it throws, naming the first
 * missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ChooseBar;
import com.fenledex.jj.widget.Toolbars.SearchToolbar;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttom;

  @NonNull
  public final ChooseBar cb;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final RelativeLayout fli;

  /**
   * The same object as rootView; bind fills it by casting the root rather than looking it up by
   * id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SearchToolbar stb;

  @NonNull
  public final TextView tvChoose;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout buttom,
      @NonNull ChooseBar cb, @NonNull TextView commitBtn, @NonNull RelativeLayout fli,
      @NonNull LinearLayout root, @NonNull SearchToolbar stb, @NonNull TextView tvChoose) {
    this.rootView = rootView;
    this.buttom = buttom;
    this.cb = cb;
    this.commitBtn = commitBtn;
    this.fli = fli;
    this.root = root;
    this.stb = stb;
    this.tvChoose = tvChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, which bind casts; attaching happens
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated root; with a view that is not a ViewGroup, the first lookup
   * already returns null and the call throws for buttom.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttom;
      RelativeLayout buttom = ViewBindings.findChildViewById(rootView, id);
      if (buttom == null) {
        break missingId;
      }

      id = R.id.cb;
      ChooseBar cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.fli;
      RelativeLayout fli = ViewBindings.findChildViewById(rootView, id);
      if (fli == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById searches only below rootView; the root itself is
      // taken by cast. A root that is not a LinearLayout throws ClassCastException at this point,
      // before stb and tvChoose are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.stb;
      SearchToolbar stb = ViewBindings.findChildViewById(rootView, id);
      if (stb == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, buttom, cb, commitBtn, fli, root,
          stb, tvChoose);
    }
    // For example, a missing stb gives "Missing required view with ID: com.fenledex.jj:id/stb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
