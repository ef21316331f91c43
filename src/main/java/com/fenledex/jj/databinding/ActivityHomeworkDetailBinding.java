/*
 * Builds and holds typed references to the views of the activity_homework_detail layout, whose
 * outermost view is a RelativeLayout. Callers either inflate the layout through one of the inflate
 * methods or hand an already inflated view to bind. Both paths end in bind. It looks up each
 * required child by id in a fixed order, stops and throws at the first one that is absent, and
 * otherwise passes all the views to the private constructor. The finished object only exposes
 * final fields and getRoot, so its references never change after bind returns.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.JustForInteruptEventLayout;
import com.fenledex.jj.widget.MyEditView;
import com.fenledex.jj.widget.MyScrollView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot without knowing the
 * concrete layout. Each public field is one view that bind found, and none is null after
 * construction.
 */
public final class ActivityHomeworkDetailBinding implements ViewBinding {
  /**
   * Outermost view, kept private and exposed only through getRoot. Bind gets it by casting the
   * view it was given, so that view must itself be a RelativeLayout or a ClassCastException is
   * thrown after all lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final TextView collect;

  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout commentPosition;

  @NonNull
  public final TextView commitReplay;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView desc;

  @NonNull
  public final MyEditView et;

  /**
   * Typed JustForInteruptEventLayout, the same class as root. The two are separate views found
   * under the different ids fata_root and root.
   */
  @NonNull
  public final JustForInteruptEventLayout fataRoot;

  @NonNull
  public final LinearLayout fl;

  @NonNull
  public final TextView giveScore;

  /**
   * gv and lv are both RecyclerView, found under the ids gv and lv.
   */
  @NonNull
  public final RecyclerView gv;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llp;

  @NonNull
  public final RecyclerView lv;

  @NonNull
  public final TextView name;

  @NonNull
  public final NormalToolBar ntb;

  /**
   * There are two ProgressBars, pbLoading and progressBar, under the ids pb_loading and
   * progressBar. Field names follow the ids with underscores turned into camel case, so
   * comment_position becomes commentPosition and give_Score becomes giveScore.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final LinearLayout rl1;

  @NonNull
  public final LinearLayout rl2;

  @NonNull
  public final LinearLayout rl3;

  @NonNull
  public final LinearLayout rl4;

  /**
   * This is not the binding root. It is a descendant found under the id root, while the binding
   * root is rootView, and getRoot returns rootView.
   */
  @NonNull
  public final JustForInteruptEventLayout root;

  @NonNull
  public final TextView score;

  @NonNull
  public final MyScrollView sv;

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   * Arguments arrive in the same order as the lookups.
   */
  private ActivityHomeworkDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookname,
      @NonNull TextView collect, @NonNull TextView comment, @NonNull LinearLayout commentPosition,
      @NonNull TextView commitReplay, @NonNull TextView date, @NonNull ImageView delete,
      @NonNull TextView desc, @NonNull MyEditView et, @NonNull JustForInteruptEventLayout fataRoot,
      @NonNull LinearLayout fl, @NonNull TextView giveScore, @NonNull RecyclerView gv,
      @NonNull ImageView ivCollect, @NonNull TextView likesCount, @NonNull LinearLayout ll,
      @NonNull LinearLayout llp, @NonNull RecyclerView lv, @NonNull TextView name,
      @NonNull NormalToolBar ntb, @NonNull ProgressBar pbLoading, @NonNull CircleImageView photo,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rl, @NonNull LinearLayout rl1,
      @NonNull LinearLayout rl2, @NonNull LinearLayout rl3, @NonNull LinearLayout rl4,
      @NonNull JustForInteruptEventLayout root, @NonNull TextView score, @NonNull MyScrollView sv) {
    this.rootView = rootView;
    this.bookname = bookname;
    this.collect = collect;
    this.comment = comment;
    this.commentPosition = commentPosition;
    this.commitReplay = commitReplay;
    this.date = date;
    this.delete = delete;
    this.desc = desc;
    this.et = et;
    this.fataRoot = fataRoot;
    this.fl = fl;
    this.giveScore = giveScore;
    this.gv = gv;
    this.ivCollect = ivCollect;
    this.likesCount = likesCount;
    this.ll = ll;
    this.llp = llp;
    this.lv = lv;
    this.name = name;
    this.ntb = ntb;
    this.pbLoading = pbLoading;
    this.photo = photo;
    this.progressBar = progressBar;
    this.rl = rl;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.root = root;
    this.score = score;
    this.sv = sv;
  }

  /**
   * Returns the view passed to bind, typed as RelativeLayout through a covariant override of
   * ViewBinding.getRoot, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater creates no
   * layout params for the root from the XML attributes.
   */
  @NonNull
  public static ActivityHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false, so layout params come from parent while
   * the new view stays detached. It is then added by hand only when attachToParent is true, and in
   * that case parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_homework_detail, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws for a missing view, the inflated
      // view stays a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view tree that contains all the ids below a RelativeLayout. The
   * first absent id aborts the whole bind, so a partly filled binding never exists.
   */
  @NonNull
  public static ActivityHomeworkDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was not
      // found. The order follows the field order, from bookname first to sv last.
      id = R.id.bookname;
      // findChildViewById returns null when no view with this id is found. Its result is assigned
      // to TextView without a check, so a view of another class under this id fails here with
      // ClassCastException rather than with the missing-view error.
      TextView bookname = ViewBindings.findChildViewById(rootView, id);
      if (bookname == null) {
        break missingId;
      }

      id = R.id.collect;
      TextView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_position;
      LinearLayout commentPosition = ViewBindings.findChildViewById(rootView, id);
      if (commentPosition == null) {
        break missingId;
      }

      id = R.id.commit_replay;
      TextView commitReplay = ViewBindings.findChildViewById(rootView, id);
      if (commitReplay == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.et;
      MyEditView et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.fata_root;
      JustForInteruptEventLayout fataRoot = ViewBindings.findChildViewById(rootView, id);
      if (fataRoot == null) {
        break missingId;
      }

      id = R.id.fl;
      LinearLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.give_Score;
      TextView giveScore = ViewBindings.findChildViewById(rootView, id);
      if (giveScore == null) {
        break missingId;
      }

      id = R.id.gv;
      RecyclerView gv = ViewBindings.findChildViewById(rootView, id);
      if (gv == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.likes_count;
      TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llp;
      LinearLayout llp = ViewBindings.findChildViewById(rootView, id);
      if (llp == null) {
        break missingId;
      }

      id = R.id.lv;
      RecyclerView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl1;
      LinearLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      LinearLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      LinearLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      LinearLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      // Looks up the view with id root below rootView. Because the search covers only the children
      // of rootView and their subtrees, rootView itself is never returned here.
      id = R.id.root;
      JustForInteruptEventLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.sv;
      MyScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to RelativeLayout happens
      // here, after all lookups.
      return new ActivityHomeworkDetailBinding((RelativeLayout) rootView, bookname, collect,
          comment, commentPosition, commitReplay, date, delete, desc, et, fataRoot, fl, giveScore,
          gv, ivCollect, likesCount, ll, llp, lv, name, ntb, pbLoading, photo, progressBar, rl,
          rl1, rl2, rl3, rl4, root, score, sv);
    }
    // id still holds the last id tried, which is the first missing one in lookup order. When
    // several are missing, only that one is reported, for example com.fenledex.jj:id/bookname.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name. For example, when only sv is
    // absent, it ends with com.fenledex.jj:id/sv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
