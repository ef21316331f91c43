/*
 * Gives typed access to the feedback screen's layout. The views bound are a RelativeLayout
 * toolbar, two EditText fields, three ImageViews, a text-limit label and a commit TextView.
 * inflate creates the tree detached, optionally adds it to a parent, and then calls bind. bind
 * searches for eight views by id in a fixed order and builds the binding through a private
 * constructor only when every search succeeds. The first view found absent ends the call with a
 * NullPointerException whose message carries that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * This class provides access to all the views in a layout by assigning
 * IDs for each view defined in the layout.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The object given to bind, cast to LinearLayout. getRoot returns it, so an activity can pass it
   * to setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a RelativeLayout. The view under this id must be that class or a subclass, or the
   * typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout feedbackToolbar;

  /**
   * Contact and content are both EditText, looked up under separate ids, so they are always two
   * distinct references.
   */
  @NonNull
  public final EditText feedbackToolbarEtContact;

  @NonNull
  public final EditText feedbackToolbarEtContent;

  @NonNull
  public final ImageView feedbackToolbarIvBack;

  /**
   * The photo view and the add-photo view are separate ImageViews. bind requires both to exist.
   */
  @NonNull
  public final ImageView feedbackToolbarIvPhoto;

  @NonNull
  public final ImageView feedbackToolbarIvPhotoAdd;

  @NonNull
  public final TextView feedbackToolbarTvTextLimit;

  @NonNull
  public final TextView feedbackTvCommit;

  /**
   * Argument order matches the lookup order in bind. Reordering one without the other would assign
   * views to the wrong fields when the types coincide, as with the three ImageViews.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout feedbackToolbar, @NonNull EditText feedbackToolbarEtContact,
      @NonNull EditText feedbackToolbarEtContent, @NonNull ImageView feedbackToolbarIvBack,
      @NonNull ImageView feedbackToolbarIvPhoto, @NonNull ImageView feedbackToolbarIvPhotoAdd,
      @NonNull TextView feedbackToolbarTvTextLimit, @NonNull TextView feedbackTvCommit) {
    this.rootView = rootView;
    this.feedbackToolbar = feedbackToolbar;
    this.feedbackToolbarEtContact = feedbackToolbarEtContact;
    this.feedbackToolbarEtContent = feedbackToolbarEtContent;
    this.feedbackToolbarIvBack = feedbackToolbarIvBack;
    this.feedbackToolbarIvPhoto = feedbackToolbarIvPhoto;
    this.feedbackToolbarIvPhotoAdd = feedbackToolbarIvPhotoAdd;
    this.feedbackToolbarTvTextLimit = feedbackToolbarTvTextLimit;
    this.feedbackTvCommit = feedbackTvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, so the returned view is the layout root and not the
    // parent. bind relies on that to find the children.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Attaching is done only on request, after inflating. This requires a non-null parent, or
      // addView is invoked on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Lookups start with the toolbar container and end with the commit text, in constructor order.
    // A break leaves id holding the failed id, so only the first missing view is ever reported.
    missingId: {
      id = R.id.feedback_toolbar;
      RelativeLayout feedbackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToolbar == null) {
        break missingId;
      }

      id = R.id.feedback_toolbar_et_contact;
      EditText feedbackToolbarEtContact = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToolbarEtContact == null) {
        break missingId;
      }

      id = R.id.feedback_toolbar_et_content;
      EditText feedbackToolbarEtContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToolbarEtContent == null) {
        break missingId;
      }

      id = R.id.feedback_toolbar_iv_back;
      ImageView feedbackToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.feedback_toolbar_iv_photo;
      ImageView feedbackToolbarIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToolbarIvPhoto == null) {
        break missingId;
      }

      id = R.id.feedback_toolbar_iv_photo_add;
      ImageView feedbackToolbarIvPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToolbarIvPhotoAdd == null) {
        break missingId;
      }

      id = R.id.feedback_toolbar_tv_text_limit;
      TextView feedbackToolbarTvTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToolbarTvTextLimit == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all eight references are non-null.
      id = R.id.feedback_tv_commit;
      TextView feedbackTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTvCommit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws a
      // ClassCastException only after every child was found.
      return new ActivityFeedbackBinding((LinearLayout) rootView, feedbackToolbar,
          feedbackToolbarEtContact, feedbackToolbarEtContent, feedbackToolbarIvBack,
          feedbackToolbarIvPhoto, feedbackToolbarIvPhotoAdd, feedbackToolbarTvTextLimit,
          feedbackTvCommit);
    }
    // Resolves the failed numeric id to its resource name for the message. For example, if the
    // toolbar exists but feedback_toolbar_et_contact does not, the message names that contact
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
