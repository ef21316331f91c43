/*
 * Wraps a LinearLayout root with a toolbar, a back icon, a RatingStar score control and three text
 * views. Both inflate overloads end in bind, which resolves the six children in a fixed order and
 * throws naming the first missing id. The fields are final and set once in the private
 * constructor, so a binding always refers to the views of one inflated tree.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.taltetia.common.answerfeedback.widget.RatingStar;

public final class ActivityOrganizationMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under add_task_toolbar, not under an organization_mark id, so renaming ids in the
   * layout must keep this one in step.
   */
  @NonNull
  public final RelativeLayout addTaskToolbar;

  /**
   * bind assigns whatever view has this id to RatingStar, so the layout must declare that class or
   * a subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final RatingStar organizationMarkRsScore;

  @NonNull
  public final ImageView organizationMarkToolbarIvBack;

  @NonNull
  public final TextView organizationMarkTvName;

  @NonNull
  public final TextView organizationMarkTvSaveScore;

  @NonNull
  public final TextView organizationMarkTvScoreDesc;

  private ActivityOrganizationMarkBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addTaskToolbar, @NonNull RatingStar organizationMarkRsScore,
      @NonNull ImageView organizationMarkToolbarIvBack, @NonNull TextView organizationMarkTvName,
      @NonNull TextView organizationMarkTvSaveScore, @NonNull TextView organizationMarkTvScoreDesc) {
    this.rootView = rootView;
    this.addTaskToolbar = addTaskToolbar;
    this.organizationMarkRsScore = organizationMarkRsScore;
    this.organizationMarkToolbarIvBack = organizationMarkToolbarIvBack;
    this.organizationMarkTvName = organizationMarkTvName;
    this.organizationMarkTvSaveScore = organizationMarkTvSaveScore;
    this.organizationMarkTvScoreDesc = organizationMarkTvScoreDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is this layout's root. A non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_organization_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationMarkBinding bind(@NonNull View rootView) {
    int id;
    // Example: if add_task_toolbar and organization_mark_rs_score are found but the back icon is
    // not, the break leaves id at organization_mark_toolbar_iv_back and the message names it.
    missingId: {
      id = R.id.add_task_toolbar;
      RelativeLayout addTaskToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addTaskToolbar == null) {
        break missingId;
      }

      id = R.id.organization_mark_rs_score;
      RatingStar organizationMarkRsScore = ViewBindings.findChildViewById(rootView, id);
      if (organizationMarkRsScore == null) {
        break missingId;
      }

      id = R.id.organization_mark_toolbar_iv_back;
      ImageView organizationMarkToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (organizationMarkToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.organization_mark_tv_name;
      TextView organizationMarkTvName = ViewBindings.findChildViewById(rootView, id);
      if (organizationMarkTvName == null) {
        break missingId;
      }

      id = R.id.organization_mark_tv_save_score;
      TextView organizationMarkTvSaveScore = ViewBindings.findChildViewById(rootView, id);
      if (organizationMarkTvSaveScore == null) {
        break missingId;
      }

      id = R.id.organization_mark_tv_score_desc;
      TextView organizationMarkTvScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (organizationMarkTvScoreDesc == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityOrganizationMarkBinding((LinearLayout) rootView, addTaskToolbar,
          organizationMarkRsScore, organizationMarkToolbarIvBack, organizationMarkTvName,
          organizationMarkTvSaveScore, organizationMarkTvScoreDesc);
    }
    // Reached only after a break. getResourceName turns id into its full name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
