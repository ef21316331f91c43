/*
 * Holds typed references to the root LinearLayout of the item_zyq layout and eighteen of its
 * descendants: TextViews, ImageViews, LinearLayouts, a CircleImageView and a MyWrapListView. The
 * inflate overloads create the view tree from the layout resource and pass its root to bind. bind
 * resolves every child by id before constructing the holder, so an instance exists only once all
 * eighteen views were found. Callers then reach the views through public final fields that never
 * change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyWrapListView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemZyqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final MyWrapListView circleCommentList;

  @NonNull
  public final TextView collectCount;

  @NonNull
  public final LinearLayout commentBox;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final LinearLayout commentPosition;

  @NonNull
  public final TextView dianzan;

  @NonNull
  public final TextView fengxianCount;

  @NonNull
  public final ImageView hType;

  @NonNull
  public final ImageView indectorArrow;

  @NonNull
  public final TextView likeScorc;

  @NonNull
  public final TextView notUpload;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadDate;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private ItemZyqBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookCover,
      @NonNull LinearLayout centerLayout, @NonNull TextView chapter,
      @NonNull MyWrapListView circleCommentList, @NonNull TextView collectCount,
      @NonNull LinearLayout commentBox, @NonNull TextView commentCount,
      @NonNull LinearLayout commentPosition, @NonNull TextView dianzan,
      @NonNull TextView fengxianCount, @NonNull ImageView hType, @NonNull ImageView indectorArrow,
      @NonNull TextView likeScorc, @NonNull TextView notUpload, @NonNull TextView title,
      @NonNull TextView uploadDate, @NonNull CircleImageView userIcon,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.centerLayout = centerLayout;
    this.chapter = chapter;
    this.circleCommentList = circleCommentList;
    this.collectCount = collectCount;
    this.commentBox = commentBox;
    this.commentCount = commentCount;
    this.commentPosition = commentPosition;
    this.dianzan = dianzan;
    this.fengxianCount = fengxianCount;
    this.hType = hType;
    this.indectorArrow = indectorArrow;
    this.likeScorc = likeScorc;
    this.notUpload = notUpload;
    this.title = title;
    this.uploadDate = uploadDate;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZyqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no container to resolve against and the
    // view is attached nowhere; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZyqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and false prevents the inflater from attaching,
    // so the attachToParent flag below is the single place attachment happens.
    View root = inflater.inflate(R.layout.item_zyq, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZyqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id and breaks out of this block on null, so the code
    // after the block knows which child was missing; reaching the return means all eighteen were
    // found.
    missingId: {
      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.center_layout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      // findChildViewById returns whatever view carries this id, cast to the declared type, so a
      // view of another class under circle_comment_list fails with ClassCastException rather than
      // a null.
      id = R.id.circle_comment_list;
      MyWrapListView circleCommentList = ViewBindings.findChildViewById(rootView, id);
      if (circleCommentList == null) {
        break missingId;
      }

      id = R.id.collect_count;
      TextView collectCount = ViewBindings.findChildViewById(rootView, id);
      if (collectCount == null) {
        break missingId;
      }

      id = R.id.commentBox;
      LinearLayout commentBox = ViewBindings.findChildViewById(rootView, id);
      if (commentBox == null) {
        break missingId;
      }

      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_position;
      LinearLayout commentPosition = ViewBindings.findChildViewById(rootView, id);
      if (commentPosition == null) {
        break missingId;
      }

      id = R.id.dianzan;
      TextView dianzan = ViewBindings.findChildViewById(rootView, id);
      if (dianzan == null) {
        break missingId;
      }

      id = R.id.fengxian_count;
      TextView fengxianCount = ViewBindings.findChildViewById(rootView, id);
      if (fengxianCount == null) {
        break missingId;
      }

      id = R.id.h_type;
      ImageView hType = ViewBindings.findChildViewById(rootView, id);
      if (hType == null) {
        break missingId;
      }

      id = R.id.indector_arrow;
      ImageView indectorArrow = ViewBindings.findChildViewById(rootView, id);
      if (indectorArrow == null) {
        break missingId;
      }

      id = R.id.like_scorc;
      TextView likeScorc = ViewBindings.findChildViewById(rootView, id);
      if (likeScorc == null) {
        break missingId;
      }

      id = R.id.not_upload;
      TextView notUpload = ViewBindings.findChildViewById(rootView, id);
      if (notUpload == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_date;
      TextView uploadDate = ViewBindings.findChildViewById(rootView, id);
      if (uploadDate == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; two same-typed views swapped here,
      // such as two TextViews, would still compile but bind the wrong views to fields.
      return new ItemZyqBinding((LinearLayout) rootView, bookCover, centerLayout, chapter,
          circleCommentList, collectCount, commentBox, commentCount, commentPosition, dianzan,
          fengxianCount, hType, indectorArrow, likeScorc, notUpload, title, uploadDate, userIcon,
          userName);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/name
    // form, so a missing user_name view produces a message ending in id/user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
