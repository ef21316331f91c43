/*
 * Holds typed references to the views of the activity_search_new layout so callers can reach them
 * without repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind can also be called directly on a tree that is already inflated. It finds thirteen
 * child views by id, takes the root itself as a fourteenth, and hands them all to the private
 * constructor. Every field is final and set once, so an instance stays tied to the one tree it was
 * bound to, and a missing id makes bind throw rather than return a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ChooseBar;
import com.fenledex.jj.widget.Toolbars.SearchToolbar;

public final class ActivitySearchNewBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind casts the same object into the public root field,
   * so both refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttom;

  @NonNull
  public final ChooseBar chooseBar;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final RecyclerView history;

  @NonNull
  public final TextView ivHelpQqun;

  @NonNull
  public final LinearLayout layoutOther;

  @NonNull
  public final RecyclerView recommendation;

  @NonNull
  public final RelativeLayout resultLayout;

  /**
   * Not found by id: bind fills this with rootView itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView searchCount;

  @NonNull
  public final LinearLayout searchCountLayout;

  @NonNull
  public final LinearLayout searchLlContactTeacher;

  @NonNull
  public final SearchToolbar toolBar;

  @NonNull
  public final TextView tvChoose;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it only
   * stores each argument.
   */
  private ActivitySearchNewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout buttom,
      @NonNull ChooseBar chooseBar, @NonNull TextView commitBtn, @NonNull RecyclerView history,
      @NonNull TextView ivHelpQqun, @NonNull LinearLayout layoutOther,
      @NonNull RecyclerView recommendation, @NonNull RelativeLayout resultLayout,
      @NonNull LinearLayout root, @NonNull RecyclerView searchCount,
      @NonNull LinearLayout searchCountLayout, @NonNull LinearLayout searchLlContactTeacher,
      @NonNull SearchToolbar toolBar, @NonNull TextView tvChoose) {
    this.rootView = rootView;
    this.buttom = buttom;
    this.chooseBar = chooseBar;
    this.commitBtn = commitBtn;
    this.history = history;
    this.ivHelpQqun = ivHelpQqun;
    this.layoutOther = layoutOther;
    this.recommendation = recommendation;
    this.resultLayout = resultLayout;
    this.root = root;
    this.searchCount = searchCount;
    this.searchCountLayout = searchCountLayout;
    this.searchLlContactTeacher = searchLlContactTeacher;
    this.toolBar = toolBar;
    this.tvChoose = tvChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, so the root's
   * layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is always
    // left false here and done by addView below; with attachToParent true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated view is the layout root, which bind expects to be a LinearLayout.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this labeled block and skips the return, so control falls to the throw below
    // with id still holding the lookup that failed; only the first missing view in this order is
    // reported, even if several are absent.
    missingId: {
      id = R.id.buttom;
      // The generic result is assigned straight to the declared type, so a view with this id but
      // of another class fails with a ClassCastException instead of yielding null.
      RelativeLayout buttom = ViewBindings.findChildViewById(rootView, id);
      if (buttom == null) {
        break missingId;
      }

      id = R.id.choose_bar;
      ChooseBar chooseBar = ViewBindings.findChildViewById(rootView, id);
      if (chooseBar == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.history;
      RecyclerView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.iv_help_qqun;
      TextView ivHelpQqun = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpQqun == null) {
        break missingId;
      }

      id = R.id.layout_other;
      LinearLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.recommendation;
      RecyclerView recommendation = ViewBindings.findChildViewById(rootView, id);
      if (recommendation == null) {
        break missingId;
      }

      id = R.id.result_layout;
      RelativeLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws a
      // ClassCastException before the remaining lookups run.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.search_count;
      RecyclerView searchCount = ViewBindings.findChildViewById(rootView, id);
      if (searchCount == null) {
        break missingId;
      }

      id = R.id.search_count_layout;
      LinearLayout searchCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchCountLayout == null) {
        break missingId;
      }

      id = R.id.search_ll_contact_teacher;
      LinearLayout searchLlContactTeacher = ViewBindings.findChildViewById(rootView, id);
      if (searchLlContactTeacher == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      SearchToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      return new ActivitySearchNewBinding((LinearLayout) rootView, buttom, chooseBar, commitBtn,
          history, ivHelpQqun, layoutOther, recommendation, resultLayout, root, searchCount,
          searchCountLayout, searchLlContactTeacher, toolBar, tvChoose);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so a failed
    // tv_choose lookup reports a name ending in id/tv_choose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
