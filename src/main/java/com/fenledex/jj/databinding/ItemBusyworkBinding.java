/*
 * Holds typed references to the nineteen child views of the item_busywork layout and to its
 * LinearLayout root. The children include nested LinearLayouts, a RecyclerView, a MyWrapListView,
 * a CircleImageView, ImageViews and several TextViews. Callers get an instance from inflate or
 * from bind on an existing root; both paths end in bind, which resolves the children one by one
 * and calls the constructor only once all nineteen are in hand. Because the constructor is private
 * and bind is its only caller, every public field of a returned binding is non-null. A missing
 * child stops the whole binding with a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyWrapListView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemBusyworkBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind's cast fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout busyworkLlUserinfo;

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
  public final RecyclerView phoneRecycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadDate;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Stores each reference as given, without checks. The nineteen view arguments must follow the
   * same order as bind's call, because many share a type and a swap would still compile.
   */
  private ItemBusyworkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout busyworkLlUserinfo, @NonNull LinearLayout centerLayout,
      @NonNull TextView chapter, @NonNull MyWrapListView circleCommentList,
      @NonNull TextView collectCount, @NonNull LinearLayout commentBox,
      @NonNull TextView commentCount, @NonNull LinearLayout commentPosition,
      @NonNull TextView dianzan, @NonNull TextView fengxianCount, @NonNull ImageView hType,
      @NonNull ImageView indectorArrow, @NonNull TextView likeScorc, @NonNull TextView notUpload,
      @NonNull RecyclerView phoneRecycler, @NonNull TextView title, @NonNull TextView uploadDate,
      @NonNull CircleImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.busyworkLlUserinfo = busyworkLlUserinfo;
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
    this.phoneRecycler = phoneRecycler;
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
  public static ItemBusyworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusyworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_busywork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusyworkBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a break fires it still holds the id that failed.
    int id;
    missingId: {
      // Lookups run in the same order as the fields are declared. If several children are missing,
      // only the first in this order is reported; for example, with both chapter and title absent,
      // the error names chapter.
      id = R.id.busywork_ll_userinfo;
      LinearLayout busyworkLlUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (busyworkLlUserinfo == null) {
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

      id = R.id.phone_recycler;
      RecyclerView phoneRecycler = ViewBindings.findChildViewById(rootView, id);
      if (phoneRecycler == null) {
        break missingId;
      }

      // title and user_icon are ids that other bindings also look up; each lookup searches only
      // under this rootView, so the same id in another inflated layout does not interfere.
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

      // Reached only after all nineteen lookups succeed; the cast requires the layout's root to be
      // a LinearLayout.
      return new ItemBusyworkBinding((LinearLayout) rootView, busyworkLlUserinfo, centerLayout,
          chapter, circleCommentList, collectCount, commentBox, commentCount, commentPosition,
          dianzan, fengxianCount, hType, indectorArrow, likeScorc, notUpload, phoneRecycler, title,
          uploadDate, userIcon, userName);
    }
    // getResourceName gives the id's full resource name; for example, the name ends in
    // id/commentBox when that LinearLayout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
