/*
 * View binding for an answer detail screen whose root is a FrameLayout. It holds typed references
 * to nine children: a sector menu button, edit and back icons, the book and catalogue pickers with
 * their container, play/pause and stop controls, and a MyViewPager. inflate creates the layout and
 * calls bind. bind finds each child by id in a fixed order and either builds the binding or throws
 * a NullPointerException naming the first missing view, so a returned binding never has an unset
 * field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;
import com.fenledex.jj.widget.rance.SectorMenuButton;
import com.thinkcool.circletextimageview.CircleTextImageView;

public final class ActivityAnswerVeryDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SectorMenuButton bottomSectorMenu;

  @NonNull
  public final ImageView dianduDetailIvEdit;

  @NonNull
  public final LinearLayout dianduDetailLlChooseLayout;

  @NonNull
  public final ImageView dianduDetailToolbarIvBack;

  @NonNull
  public final TextView dianduDetailTvChooseBook;

  @NonNull
  public final TextView dianduDetailTvChoosemulu;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final CircleTextImageView playStop;

  @NonNull
  public final MyViewPager viewPager;

  private ActivityAnswerVeryDetailBinding(@NonNull FrameLayout rootView,
      @NonNull SectorMenuButton bottomSectorMenu, @NonNull ImageView dianduDetailIvEdit,
      @NonNull LinearLayout dianduDetailLlChooseLayout,
      @NonNull ImageView dianduDetailToolbarIvBack, @NonNull TextView dianduDetailTvChooseBook,
      @NonNull TextView dianduDetailTvChoosemulu, @NonNull ImageView playPause,
      @NonNull CircleTextImageView playStop, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.bottomSectorMenu = bottomSectorMenu;
    this.dianduDetailIvEdit = dianduDetailIvEdit;
    this.dianduDetailLlChooseLayout = dianduDetailLlChooseLayout;
    this.dianduDetailToolbarIvBack = dianduDetailToolbarIvBack;
    this.dianduDetailTvChooseBook = dianduDetailTvChooseBook;
    this.dianduDetailTvChoosemulu = dianduDetailTvChoosemulu;
    this.playPause = playPause;
    this.playStop = playStop;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerVeryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so that the returned view is the layout root that bind
   * expects, then added to parent only when attachToParent is true. In that case parent must not
   * be null.
   */
  @NonNull
  public static ActivityAnswerVeryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_answer_very_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerVeryDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Lookups run in the order below, and the first null breaks out with id naming that view. For
    // example, a layout without playStop finds the first seven views and then throws with
    // R.id.playStop, never checking viewPager.
    missingId: {
      id = R.id.bottom_sector_menu;
      SectorMenuButton bottomSectorMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomSectorMenu == null) {
        break missingId;
      }

      id = R.id.diandu_detail_iv_edit;
      ImageView dianduDetailIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (dianduDetailIvEdit == null) {
        break missingId;
      }

      id = R.id.diandu_detail_ll_chooseLayout;
      LinearLayout dianduDetailLlChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (dianduDetailLlChooseLayout == null) {
        break missingId;
      }

      id = R.id.diandu_detail_toolbar_iv_back;
      ImageView dianduDetailToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (dianduDetailToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.diandu_detail_tv_chooseBook;
      TextView dianduDetailTvChooseBook = ViewBindings.findChildViewById(rootView, id);
      if (dianduDetailTvChooseBook == null) {
        break missingId;
      }

      id = R.id.diandu_detail_tv_choosemulu;
      TextView dianduDetailTvChoosemulu = ViewBindings.findChildViewById(rootView, id);
      if (dianduDetailTvChoosemulu == null) {
        break missingId;
      }

      id = R.id.playPause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.playStop;
      CircleTextImageView playStop = ViewBindings.findChildViewById(rootView, id);
      if (playStop == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after all nine children are found, so a layout whose
      // root is another type fails here with ClassCastException.
      return new ActivityAnswerVeryDetailBinding((FrameLayout) rootView, bottomSectorMenu,
          dianduDetailIvEdit, dianduDetailLlChooseLayout, dianduDetailToolbarIvBack,
          dianduDetailTvChooseBook, dianduDetailTvChoosemulu, playPause, playStop, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
