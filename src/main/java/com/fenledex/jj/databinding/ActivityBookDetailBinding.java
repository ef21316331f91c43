/*
 * Holds typed references to the views of the activity_book_detail layout, so callers can reach
 * them without looking up ids themselves. A caller either inflates the layout through inflate,
 * which passes the new tree to bind, or hands an existing tree straight to bind. bind looks up
 * each required child by id and builds the object only when every lookup succeeds, so every public
 * field is non-null once an instance exists. Beyond these final references and the root view, the
 * object keeps no state.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.JustForInteruptEventLayout;
import com.fenledex.jj.widget.Toolbars.DetailToolbar;

public final class ActivityBookDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final TextView collect;

  @NonNull
  public final RelativeLayout commentPosition;

  @NonNull
  public final TextView commitReplay;

  @NonNull
  public final TextView count;

  @NonNull
  public final DetailToolbar dtb;

  @NonNull
  public final EditText et;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final TextView grade;

  @NonNull
  public final JustForInteruptEventLayout head;

  @NonNull
  public final ImageView heat;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final JustForInteruptEventLayout justForSwitch;

  @NonNull
  public final RelativeLayout rl;

  /**
   * This is the same object as rootView. bind fills it by casting the given root itself rather
   * than searching for a child, so the top-level view is reachable through this public field as
   * well as through getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView subject;

  @NonNull
  public final ViewPager vp;

  /**
   * The constructor is private so that only bind can create an instance, which keeps the non-null
   * promise on every field. The arguments are stored as given, with no further checks.
   */
  private ActivityBookDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookname,
      @NonNull TextView collect, @NonNull RelativeLayout commentPosition,
      @NonNull TextView commitReplay, @NonNull TextView count, @NonNull DetailToolbar dtb,
      @NonNull EditText et, @NonNull FrameLayout fl, @NonNull TextView grade,
      @NonNull JustForInteruptEventLayout head, @NonNull ImageView heat, @NonNull ImageView iv,
      @NonNull JustForInteruptEventLayout justForSwitch, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout root, @NonNull TextView subject, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.bookname = bookname;
    this.collect = collect;
    this.commentPosition = commentPosition;
    this.commitReplay = commitReplay;
    this.count = count;
    this.dtb = dtb;
    this.et = et;
    this.fl = fl;
    this.grade = grade;
    this.head = head;
    this.heat = heat;
    this.iv = iv;
    this.justForSwitch = justForSwitch;
    this.rl = rl;
    this.root = root;
    this.subject = subject;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the tree detached, and the root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that suit it. Attaching happens
    // separately below, so calling with a true attachToParent and a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step first records its id in id, then breaks out of this labelled block if the lookup
    // returns null. After the block, id therefore names the first missing view in the order below,
    // and reaching the return means every lookup succeeded. For example, if bookname and collect
    // are found but comment_position is not, id holds R.id.comment_position when the throw is
    // reached.
    missingId: {
      id = R.id.bookname;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id, and that null is what triggers the break.
      TextView bookname = ViewBindings.findChildViewById(rootView, id);
      if (bookname == null) {
        break missingId;
      }

      id = R.id.collect;
      TextView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.comment_position;
      RelativeLayout commentPosition = ViewBindings.findChildViewById(rootView, id);
      if (commentPosition == null) {
        break missingId;
      }

      id = R.id.commit_replay;
      TextView commitReplay = ViewBindings.findChildViewById(rootView, id);
      if (commitReplay == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.dtb;
      DetailToolbar dtb = ViewBindings.findChildViewById(rootView, id);
      if (dtb == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.head;
      JustForInteruptEventLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.heat;
      ImageView heat = ViewBindings.findChildViewById(rootView, id);
      if (heat == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.just_for_switch;
      JustForInteruptEventLayout justForSwitch = ViewBindings.findChildViewById(rootView, id);
      if (justForSwitch == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      // This view is not looked up, because the root itself is reused. The cast throws
      // ClassCastException if the given view is not a RelativeLayout, and that happens before the
      // remaining lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups returned a view. The cast here cannot
      // fail, because the same cast above already succeeded.
      return new ActivityBookDetailBinding((RelativeLayout) rootView, bookname, collect,
          commentPosition, commitReplay, count, dtb, et, fl, grade, head, heat, iv, justForSwitch,
          rl, root, subject, vp);
    }
    // The numeric id left by the failed lookup is turned into its full resource name, in
    // package:type/entry form, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view fails here at bind time, rather than producing a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
