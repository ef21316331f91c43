/*
 * Collects typed references to the views of one inflated item tree whose root is a ScrollView, so
 * callers read fields instead of searching the tree. Both inflate overloads create the tree and
 * pass it to bind. bind looks up each required child by ID in a fixed order. It then either builds
 * the binding or throws, naming the first ID it could not find. The fields are final and set once,
 * so an instance stays tied to the single tree it was bound from.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * A view binding class for the layout file {@code res/layout/item_lv_pyq.xml}.
 */
public final class ItemLvPyqBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addTime;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout imagesContainer;

  @NonNull
  public final ImageView img;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final TextView name;

  /**
   * rl1 to rl4 are required children like the rest: bind fails if any of the four is absent.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  /**
   * rvGrid and rvList are only located here; nothing in this class attaches an adapter or layout
   * manager, so the caller must set both before either list shows rows.
   */
  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView scoreDetail;

  @NonNull
  public final ImageView spinner;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * built instance is null.
   */
  private ItemLvPyqBinding(@NonNull ScrollView rootView, @NonNull TextView addTime,
      @NonNull TextView bookname, @NonNull TextView desc, @NonNull ImageView icon,
      @NonNull FrameLayout imagesContainer, @NonNull ImageView img,
      @NonNull FrameLayout listContainer, @NonNull TextView name, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4,
      @NonNull RecyclerView rvGrid, @NonNull RecyclerView rvList, @NonNull TextView score,
      @NonNull TextView scoreDetail, @NonNull ImageView spinner) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.bookname = bookname;
    this.desc = desc;
    this.icon = icon;
    this.imagesContainer = imagesContainer;
    this.img = img;
    this.listContainer = listContainer;
    this.name = name;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rvGrid = rvGrid;
    this.rvList = rvList;
    this.score = score;
    this.scoreDetail = scoreDetail;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvPyqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvPyqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // parent, which is the view bind needs; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.item_lv_pyq, parent, false);
    // Attaching is a separate addView call; passing true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvPyqBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping the constructor;
    // reaching the return means all seventeen children were found.
    missingId: {
      id = R.id.add_time;
      // findChildViewById searches below rootView; the result is cast to the declared type on
      // assignment, so a view with this ID but another class fails with ClassCastException rather
      // than returning null.
      TextView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.bookname;
      TextView bookname = ViewBindings.findChildViewById(rootView, id);
      if (bookname == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.images_container;
      FrameLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rv_grid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_detail;
      TextView scoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetail == null) {
        break missingId;
      }

      id = R.id.spinner;
      ImageView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root itself is not checked above; if the view passed to bind is not a ScrollView, this
      // cast throws ClassCastException even though every child was found.
      return new ItemLvPyqBinding((ScrollView) rootView, addTime, bookname, desc, icon,
          imagesContainer, img, listContainer, name, rl1, rl2, rl3, rl4, rvGrid, rvList, score,
          scoreDetail, spinner);
    }
    // Example: if add_time is found but bookname is not, id still holds R.id.bookname, so
    // getResourceName returns a name of the form package:id/bookname, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here surfaces a layout lacking a required view at bind time instead of as a null
    // field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
