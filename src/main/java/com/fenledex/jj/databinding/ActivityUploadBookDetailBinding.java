/*
 * Holds typed, non-null references to the views of the activity_upload_book_detail layout, so
 * callers can reach them without repeated lookups. Either inflate overload creates the view tree
 * and hands it to bind. bind finds each listed child id under the root, stops at the first one
 * that is absent and throws. Otherwise it passes all the views to the private constructor. Since
 * bind is the only caller of that constructor and checks every lookup for null, any instance has
 * all its fields set. The root must be a RelativeLayout, and the same object is exposed both by
 * getRoot and by the public root field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyEditView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityUploadBookDetailBinding implements ViewBinding {
  /**
   * Top view of the bound tree; returned by getRoot and identical to the public root field,
   * because bind passes the same cast rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final ImageView arrow4;

  @NonNull
  public final ImageView arrow5;

  @NonNull
  public final TextView contentTv2;

  @NonNull
  public final TextView contentTv3;

  @NonNull
  public final TextView contentTv4;

  @NonNull
  public final TextView contentTv5;

  @NonNull
  public final MyEditView mev0;

  @NonNull
  public final MyEditView mev1;

  @NonNull
  public final MyEditView mev6;

  @NonNull
  public final MyEditView mev7;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  /**
   * Bound to the id rl_2, not rl2, so rl2 and rl21 are two different views; the same pairing holds
   * for rl31 with rl_3, rl41 with rl_4 and rl51 with rl_5.
   */
  @NonNull
  public final RelativeLayout rl21;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl31;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl41;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final RelativeLayout rl51;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final RelativeLayout rl7;

  @NonNull
  public final RelativeLayout rl8;

  /**
   * Not looked up as a child: it is the root view itself cast to RelativeLayout, so it refers to
   * the same object as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView scanner;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it for
   * null; the constructor itself only stores them.
   */
  private ActivityUploadBookDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow2, @NonNull ImageView arrow3, @NonNull ImageView arrow4,
      @NonNull ImageView arrow5, @NonNull TextView contentTv2, @NonNull TextView contentTv3,
      @NonNull TextView contentTv4, @NonNull TextView contentTv5, @NonNull MyEditView mev0,
      @NonNull MyEditView mev1, @NonNull MyEditView mev6, @NonNull MyEditView mev7,
      @NonNull NormalToolBar ntb, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl21, @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl31,
      @NonNull RelativeLayout rl4, @NonNull RelativeLayout rl41, @NonNull RelativeLayout rl5,
      @NonNull RelativeLayout rl51, @NonNull RelativeLayout rl6, @NonNull RelativeLayout rl7,
      @NonNull RelativeLayout rl8, @NonNull RelativeLayout root, @NonNull ImageView scanner,
      @NonNull ScrollView sv, @NonNull TextView tv0, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7) {
    this.rootView = rootView;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.arrow5 = arrow5;
    this.contentTv2 = contentTv2;
    this.contentTv3 = contentTv3;
    this.contentTv4 = contentTv4;
    this.contentTv5 = contentTv5;
    this.mev0 = mev0;
    this.mev1 = mev1;
    this.mev6 = mev6;
    this.mev7 = mev7;
    this.ntb = ntb;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl21 = rl21;
    this.rl3 = rl3;
    this.rl31 = rl31;
    this.rl4 = rl4;
    this.rl41 = rl41;
    this.rl5 = rl5;
    this.rl51 = rl51;
    this.rl6 = rl6;
    this.rl7 = rl7;
    this.rl8 = rl8;
    this.root = root;
    this.scanner = scanner;
    this.sv = sv;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
  }

  /**
   * Returns the view bind received, typed as RelativeLayout; this is the object to attach to a
   * window or parent for the bound views to appear.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the layout is inflated without parent layout params, left detached, and
   * then bound.
   */
  @NonNull
  public static ActivityUploadBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given, so the parent only supplies
    // layout params. Attaching is done separately below so that bind always receives the inflated
    // layout's own top view; with true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_upload_book_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly and a
    // null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id, in the listed order, and fails on the first
   * one that cannot be found. rootView may come from inflate or from a tree inflated elsewhere,
   * but it must be a RelativeLayout or the casts below throw ClassCastException. A missing child
   * is reported before the first cast is reached.
   */
  @NonNull
  public static ActivityUploadBookDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this labeled block with id still holding the id that failed,
    // so the code after the block knows which view was missing; reaching the return inside means
    // every lookup succeeded.
    missingId: {
      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.arrow4;
      ImageView arrow4 = ViewBindings.findChildViewById(rootView, id);
      if (arrow4 == null) {
        break missingId;
      }

      id = R.id.arrow5;
      ImageView arrow5 = ViewBindings.findChildViewById(rootView, id);
      if (arrow5 == null) {
        break missingId;
      }

      id = R.id.contentTv2;
      TextView contentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv2 == null) {
        break missingId;
      }

      id = R.id.contentTv3;
      TextView contentTv3 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv3 == null) {
        break missingId;
      }

      id = R.id.contentTv4;
      TextView contentTv4 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv4 == null) {
        break missingId;
      }

      id = R.id.contentTv5;
      TextView contentTv5 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv5 == null) {
        break missingId;
      }

      id = R.id.mev0;
      MyEditView mev0 = ViewBindings.findChildViewById(rootView, id);
      if (mev0 == null) {
        break missingId;
      }

      id = R.id.mev1;
      MyEditView mev1 = ViewBindings.findChildViewById(rootView, id);
      if (mev1 == null) {
        break missingId;
      }

      id = R.id.mev6;
      MyEditView mev6 = ViewBindings.findChildViewById(rootView, id);
      if (mev6 == null) {
        break missingId;
      }

      id = R.id.mev7;
      MyEditView mev7 = ViewBindings.findChildViewById(rootView, id);
      if (mev7 == null) {
        break missingId;
      }

      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      // The id here is rl_2 while the variable is rl21; keep that pairing when the layout's ids
      // change.
      id = R.id.rl_2;
      RelativeLayout rl21 = ViewBindings.findChildViewById(rootView, id);
      if (rl21 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl_3;
      RelativeLayout rl31 = ViewBindings.findChildViewById(rootView, id);
      if (rl31 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl_4;
      RelativeLayout rl41 = ViewBindings.findChildViewById(rootView, id);
      if (rl41 == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.rl_5;
      RelativeLayout rl51 = ViewBindings.findChildViewById(rootView, id);
      if (rl51 == null) {
        break missingId;
      }

      id = R.id.rl6;
      RelativeLayout rl6 = ViewBindings.findChildViewById(rootView, id);
      if (rl6 == null) {
        break missingId;
      }

      id = R.id.rl7;
      RelativeLayout rl7 = ViewBindings.findChildViewById(rootView, id);
      if (rl7 == null) {
        break missingId;
      }

      id = R.id.rl8;
      RelativeLayout rl8 = ViewBindings.findChildViewById(rootView, id);
      if (rl8 == null) {
        break missingId;
      }

      // The root is the view passed in, so it needs no lookup or null check; the cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scanner;
      ImageView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Fourteen of them are
      // RelativeLayouts and many others share a type, so a swapped pair would still compile and
      // silently bind a field to the wrong view.
      return new ActivityUploadBookDetailBinding((RelativeLayout) rootView, arrow2, arrow3, arrow4,
          arrow5, contentTv2, contentTv3, contentTv4, contentTv5, mev0, mev1, mev6, mev7, ntb, rl1,
          rl2, rl21, rl3, rl31, rl4, rl41, rl5, rl51, rl6, rl7, rl8, root, scanner, sv, tv0, tv1,
          tv2, tv3, tv4, tv5, tv6, tv7);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its
    // package:type/entry name: if arrow2 and arrow3 are found but arrow4 is not, id still holds
    // the arrow4 id and the name ends in id/arrow4.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as a NullPointerException, so callers that catch other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
