/*
 * Binds one item_friend_circle view tree, whose root is a CardView, to nineteen typed descendant
 * references. inflate creates the tree and forwards it to bind, while code holding an existing
 * tree can call bind directly. bind checks every required id in sequence and builds the object
 * only when all nineteen are present. Otherwise it throws, naming the first id it could not find.
 * The object has no other state or behaviour beyond handing back these references and the root.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.InteruptEventByNetStateFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFriendCircleBinding implements ViewBinding {
  /**
   * Returned by getRoot. The root passed to bind must be a CardView, or the cast in the return
   * statement throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final TextView collect;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView giveScore;

  @NonNull
  public final RecyclerView gv;

  /**
   * Typed as the app's own InteruptEventByNetStateFrameLayout, so the view with id item_layout
   * must be that class or a subclass.
   */
  @NonNull
  public final InteruptEventByNetStateFrameLayout itemLayout;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final RecyclerView lv;

  @NonNull
  public final TextView name;

  /**
   * Comes from the de.hdodenhof circleimageview library. The view with id photo must be a
   * CircleImageView, because the generic lookup result is cast to the local variable's type on
   * assignment.
   */
  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final LinearLayout rl1;

  @NonNull
  public final LinearLayout rl2;

  @NonNull
  public final LinearLayout rl3;

  @NonNull
  public final LinearLayout rl4;

  @NonNull
  public final TextView score;

  /**
   * Private. Only bind calls it, and only after all nineteen lookups have returned non-null views.
   */
  private ItemFriendCircleBinding(@NonNull CardView rootView, @NonNull TextView bookname,
      @NonNull TextView collect, @NonNull TextView comment, @NonNull TextView date,
      @NonNull ImageView delete, @NonNull TextView desc, @NonNull TextView giveScore,
      @NonNull RecyclerView gv, @NonNull InteruptEventByNetStateFrameLayout itemLayout,
      @NonNull ImageView ivCollect, @NonNull TextView likesCount, @NonNull RecyclerView lv,
      @NonNull TextView name, @NonNull CircleImageView photo, @NonNull LinearLayout rl1,
      @NonNull LinearLayout rl2, @NonNull LinearLayout rl3, @NonNull LinearLayout rl4,
      @NonNull TextView score) {
    this.rootView = rootView;
    this.bookname = bookname;
    this.collect = collect;
    this.comment = comment;
    this.date = date;
    this.delete = delete;
    this.desc = desc;
    this.giveScore = giveScore;
    this.gv = gv;
    this.itemLayout = itemLayout;
    this.ivCollect = ivCollect;
    this.likesCount = likesCount;
    this.lv = lv;
    this.name = name;
    this.photo = photo;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.score = score;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters to the inflater without attaching. The view is attached
   * by addView afterwards, which requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_friend_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCircleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when leaving the block.
    int id;
    // Each step sets id before its lookup, so the break leaves the offending id behind. The field
    // giveScore maps to R.id.give_Score, whose capital S must match the layout exactly. If it were
    // missing, the message would read "Missing required view with ID:
    // com.fenledex.jj:id/give_Score", and the eleven later lookups would not run.
    missingId: {
      id = R.id.bookname;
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

      id = R.id.item_layout;
      // If the found view is of another class, the implicit cast on this assignment throws
      // ClassCastException rather than reaching the null check.
      InteruptEventByNetStateFrameLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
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

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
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

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // Reached only when none of the nineteen breaks fired, so every constructor argument here is
      // non-null.
      return new ItemFriendCircleBinding((CardView) rootView, bookname, collect, comment, date,
          delete, desc, giveScore, gv, itemLayout, ivCollect, likesCount, lv, name, photo, rl1, rl2,
          rl3, rl4, score);
    }
    // getResourceName maps the id to its package:type/entry form, which keeps the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
