/*
 * Gives typed access to the nine required children of the dialog_updata layout: a ProgressBar,
 * three Buttons, four TextViews and a LinearLayout. inflate builds the tree and delegates to bind.
 * bind looks each view up by id in a fixed order and aborts with a NullPointerException naming the
 * first missing one. When all nine are found, it constructs a binding whose final fields keep
 * those exact views for its lifetime. The root must be a LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Instances are obtainable only through bind or inflate, because the constructor is private.
 */
public final class DialogUpdataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar bar;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button commit;

  @NonNull
  public final Button commitOut;

  @NonNull
  public final TextView des;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView version;

  /**
   * The constructor copies all nine references as they are, because bind has already proven that
   * each one is non-null.
   */
  private DialogUpdataBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar bar,
      @NonNull Button cancel, @NonNull Button commit, @NonNull Button commitOut,
      @NonNull TextView des, @NonNull LinearLayout ll, @NonNull TextView rate,
      @NonNull TextView size, @NonNull TextView version) {
    this.rootView = rootView;
    this.bar = bar;
    this.cancel = cancel;
    this.commit = commit;
    this.commitOut = commitOut;
    this.des = des;
    this.ll = ll;
    this.rate = rate;
    this.size = size;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is accepted only because attachToParent is false here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets parent shape the root's LayoutParams,
    // while inflate still returns the root that bind needs.
    View root = inflater.inflate(R.layout.dialog_updata, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this call throws NullPointerException before
      // any lookup.
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a lookup failure here leaves it inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogUpdataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block to the throw below. Views later in the order are
    // then never looked up.
    missingId: {
      // The lookup order is bar, cancel, commit, commit_out, des, ll, rate, size, version. If both
      // commit and version are missing, only commit is reported.
      id = R.id.bar;
      ProgressBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.commit_out;
      Button commitOut = ViewBindings.findChildViewById(rootView, id);
      if (commitOut == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // This line runs only when all nine lookups succeeded. The cast throws ClassCastException
      // for a root that is not a LinearLayout.
      return new DialogUpdataBinding((LinearLayout) rootView, bar, cancel, commit, commitOut, des,
          ll, rate, size, version);
    }
    // getResourceName turns the failing integer id into its package:type/entry name, for example
    // ending in id/commit_out if that Button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
