/*
 * Gives typed access to the views of the activity_given_score layout, so callers avoid repeated id
 * lookups. Both inflate methods build the view tree and pass it to bind. bind finds each required
 * child by id, casts the top view to a LinearLayout, and calls the private constructor. If any
 * child is absent, bind aborts with an exception that names it. getRoot and the public root field
 * return the same top-level LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyEditView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityGivenScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar csb1;

  @NonNull
  public final RatingBar csb2;

  @NonNull
  public final RatingBar csb3;

  @NonNull
  public final MyEditView et;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final TextView pos;

  /**
   * Same object as rootView, because bind passes the cast top view for both constructor arguments.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ScrollView sv;

  private ActivityGivenScoreBinding(@NonNull LinearLayout rootView, @NonNull RatingBar csb1,
      @NonNull RatingBar csb2, @NonNull RatingBar csb3, @NonNull MyEditView et,
      @NonNull NormalToolBar ntb, @NonNull TextView pos, @NonNull LinearLayout root,
      @NonNull ScrollView sv) {
    this.rootView = rootView;
    this.csb1 = csb1;
    this.csb2 = csb2;
    this.csb3 = csb3;
    this.et = et;
    this.ntb = ntb;
    this.pos = pos;
    this.root = root;
    this.sv = sv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGivenScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater takes no layout params from any container, and the returned
    // tree is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGivenScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build layout params for the new view, but attach is
    // forced to false. addView below then attaches it only on request, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_given_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGivenScoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a jump. Each lookup stores its id before searching, so a break
    // leaves id at the first required view not found, checked in the order listed. For example,
    // with csb1 and csb2 present but csb3 absent, the lookups for et onward never run and the
    // message names csb3.
    missingId: {
      id = R.id.csb1;
      RatingBar csb1 = ViewBindings.findChildViewById(rootView, id);
      if (csb1 == null) {
        break missingId;
      }

      id = R.id.csb2;
      RatingBar csb2 = ViewBindings.findChildViewById(rootView, id);
      if (csb2 == null) {
        break missingId;
      }

      id = R.id.csb3;
      RatingBar csb3 = ViewBindings.findChildViewById(rootView, id);
      if (csb3 == null) {
        break missingId;
      }

      id = R.id.et;
      MyEditView et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.pos;
      TextView pos = ViewBindings.findChildViewById(rootView, id);
      if (pos == null) {
        break missingId;
      }

      // The cast runs before the sv lookup. A top view that is not a LinearLayout therefore raises
      // ClassCastException even when sv is also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      return new ActivityGivenScoreBinding((LinearLayout) rootView, csb1, csb2, csb3, et, ntb, pos,
          root, sv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
