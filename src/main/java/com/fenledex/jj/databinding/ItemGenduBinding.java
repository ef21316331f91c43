/*
 * Holds typed references to the item_gendu layout: a LinearLayout root with a RecyclerView, three
 * ArcProgress views, an inner LinearLayout and three TextViews. The inflate overloads build the
 * tree and pass it to bind, and bind can also wrap a view already inflated from this layout. bind
 * searches for the eight children in a fixed order and builds the binding only when all are
 * present, so its public fields are not null on a returned binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.circleseekbar.ArcProgress;

public final class ItemGenduBinding implements ViewBinding {
  /**
   * Private, so the root is read through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cpScore;

  @NonNull
  public final TextView enTitle;

  @NonNull
  public final ArcProgress huifanProgress;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ArcProgress readProgress;

  @NonNull
  public final ArcProgress recordProgress;

  @NonNull
  public final TextView totalScore;

  @NonNull
  public final TextView zhTitle;

  private ItemGenduBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cpScore,
      @NonNull TextView enTitle, @NonNull ArcProgress huifanProgress,
      @NonNull LinearLayout progressLayout, @NonNull ArcProgress readProgress,
      @NonNull ArcProgress recordProgress, @NonNull TextView totalScore,
      @NonNull TextView zhTitle) {
    this.rootView = rootView;
    this.cpScore = cpScore;
    this.enTitle = enTitle;
    this.huifanProgress = huifanProgress;
    this.progressLayout = progressLayout;
    this.readProgress = readProgress;
    this.recordProgress = recordProgress;
    this.totalScore = totalScore;
    this.zhTitle = zhTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenduBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent only shapes layout params. The
    // manual addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gendu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenduBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search and left unchanged on a null result, so the break carries the
    // first missing view's id. For example, if record_progress and zh_title are both absent, the
    // first five lookups succeed, id is R.id.record_progress, and zh_title is never looked up.
    missingId: {
      id = R.id.cp_score;
      RecyclerView cpScore = ViewBindings.findChildViewById(rootView, id);
      if (cpScore == null) {
        break missingId;
      }

      id = R.id.en_title;
      TextView enTitle = ViewBindings.findChildViewById(rootView, id);
      if (enTitle == null) {
        break missingId;
      }

      id = R.id.huifan_progress;
      ArcProgress huifanProgress = ViewBindings.findChildViewById(rootView, id);
      if (huifanProgress == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.read_progress;
      ArcProgress readProgress = ViewBindings.findChildViewById(rootView, id);
      if (readProgress == null) {
        break missingId;
      }

      id = R.id.record_progress;
      ArcProgress recordProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordProgress == null) {
        break missingId;
      }

      id = R.id.total_score;
      TextView totalScore = ViewBindings.findChildViewById(rootView, id);
      if (totalScore == null) {
        break missingId;
      }

      id = R.id.zh_title;
      TextView zhTitle = ViewBindings.findChildViewById(rootView, id);
      if (zhTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ItemGenduBinding((LinearLayout) rootView, cpScore, enTitle, huifanProgress,
          progressLayout, readProgress, recordProgress, totalScore, zhTitle);
    }
    // The message uses the resource's full name, e.g. "com.fenledex.jj:id/cp_score", rather than its
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
