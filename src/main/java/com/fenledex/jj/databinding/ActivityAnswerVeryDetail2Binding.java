/*
 * View binding for a drawer-based answer detail screen whose layout root is itself a DrawerLayout.
 * It holds typed references to the drawer, its content column, toolbar, title, contents button,
 * the navigation panel with its menu list, and a MyViewPager. inflate creates the layout and
 * passes it to bind. bind resolves each child by id in a fixed order and throws, naming the first
 * id it cannot find, so every field of a returned binding is set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

public final class ActivityAnswerVeryDetail2Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout answerJiexiDrawer;

  @NonNull
  public final LinearLayout answerJiexiRoot;

  @NonNull
  public final Toolbar answerJiexiToolbar;

  @NonNull
  public final ImageView contents;

  @NonNull
  public final RecyclerView navJiexiMenuRv;

  @NonNull
  public final LinearLayout navigationView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final MyViewPager viewPager;

  private ActivityAnswerVeryDetail2Binding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout answerJiexiDrawer, @NonNull LinearLayout answerJiexiRoot,
      @NonNull Toolbar answerJiexiToolbar, @NonNull ImageView contents,
      @NonNull RecyclerView navJiexiMenuRv, @NonNull LinearLayout navigationView,
      @NonNull TextView toolbarTitle, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.answerJiexiDrawer = answerJiexiDrawer;
    this.answerJiexiRoot = answerJiexiRoot;
    this.answerJiexiToolbar = answerJiexiToolbar;
    this.contents = contents;
    this.navJiexiMenuRv = navJiexiMenuRv;
    this.navigationView = navigationView;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerVeryDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added to it with addView
   * after inflating unattached.
   */
  @NonNull
  public static ActivityAnswerVeryDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_answer_very_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerVeryDetail2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    DrawerLayout answerJiexiDrawer = (DrawerLayout) rootView;

    int id;
    // A failed lookup breaks from this block with id set to the id that was not found. For
    // example, a layout lacking navigation_view passes the first four lookups and throws with
    // R.id.navigation_view.
    missingId: {
      id = R.id.answer_jiexi_root;
      LinearLayout answerJiexiRoot = ViewBindings.findChildViewById(rootView, id);
      if (answerJiexiRoot == null) {
        break missingId;
      }

      id = R.id.answer_jiexi_toolbar;
      Toolbar answerJiexiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (answerJiexiToolbar == null) {
        break missingId;
      }

      id = R.id.contents;
      ImageView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.nav_jiexi_menu_rv;
      RecyclerView navJiexiMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (navJiexiMenuRv == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      LinearLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as the drawer, so getRoot() and
      // answerJiexiDrawer refer to one object.
      return new ActivityAnswerVeryDetail2Binding((DrawerLayout) rootView, answerJiexiDrawer,
          answerJiexiRoot, answerJiexiToolbar, contents, navJiexiMenuRv, navigationView,
          toolbarTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
