/*
 * Gives typed access to the nine child views of activity_photo_comment and its LinearLayout root.
 * inflate builds the tree and hands the root to bind. bind resolves each id in turn and throws,
 * naming the first one it cannot find. Otherwise it passes all nine views to the private
 * constructor, whose final fields then stay fixed for the binding's lifetime.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

/**
 * Implements ViewBinding so its root is available through getRoot() to code that only knows the
 * interface.
 */
public final class ActivityPhotoCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView detail;

  @NonNull
  public final EditText et;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final MyViewPager mvp;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvReward;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private ActivityPhotoCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView comment, @NonNull TextView detail, @NonNull EditText et,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llReward, @NonNull MyViewPager mvp,
      @NonNull TextView tvComment, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.back = back;
    this.comment = comment;
    this.detail = detail;
    this.et = et;
    this.llComment = llComment;
    this.llReward = llReward;
    this.mvp = mvp;
    this.tvComment = tvComment;
    this.tvReward = tvReward;
  }

  /**
   * Returned as LinearLayout because bind casts the root to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_photo_comment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root of the given tree must be a LinearLayout, or the cast in the return statement throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityPhotoCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving this block by break skips the return, so the code after it runs only when a lookup
    // came back null.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.et;
      // The cast on assignment requires an EditText; a view of another class with this id throws
      // ClassCastException instead of being reported missing.
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.mvp;
      // Must be a MyViewPager specifically, for the same reason as the EditText lookup above.
      MyViewPager mvp = ViewBindings.findChildViewById(rootView, id);
      if (mvp == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so each argument is non-null.
      return new ActivityPhotoCommentBinding((LinearLayout) rootView, back, comment, detail, et,
          llComment, llReward, mvp, tvComment, tvReward);
    }
    // Example message: "Missing required view with ID: com.fenledex.jj:id/mvp".
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups stop at the first null, if both ll_reward and tv_comment are absent, the
    // message names only ll_reward.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
