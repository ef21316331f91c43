/*
 * Gives typed access to fifteen views of the item_search_result_newnew2 layout: a RecyclerView, an
 * ImageView, eight TextViews, three CardViews, a RelativeLayout and a LinearLayout, all below a
 * LinearLayout root. inflate builds the tree and passes the root to bind, which looks up every
 * child by ID in a fixed order. bind stops at the first absent child and throws naming it;
 * otherwise it hands all fifteen to the private constructor. Because that constructor is called
 * only from bind after every check passes, each public field is non-null for the life of the
 * binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemSearchResultNewnew2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView books;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView grade;

  @NonNull
  public final CardView itemSearchResultAdContainer;

  @NonNull
  public final RelativeLayout itemSearchResultExtraItem;

  /**
   * A CardView inside the layout, distinct from the LinearLayout that getRoot returns; code that
   * needs the outermost view must use getRoot, not this field.
   */
  @NonNull
  public final CardView itemSearchResultRoot;

  @NonNull
  public final CardView itemSearchResultShowMore;

  @NonNull
  public final TextView itemSearchResultShowMoreTv;

  @NonNull
  public final TextView itemSearchResultTvCloseAd;

  @NonNull
  public final LinearLayout llAttrsRoot;

  @NonNull
  public final TextView sortname;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView volume;

  @NonNull
  public final TextView volume2;

  /**
   * Fields are assigned in the same order as the lookups in bind, but nothing ties the two orders
   * together. Adding a view means updating the field, this parameter list, a lookup and the
   * constructor call together.
   */
  private ItemSearchResultNewnew2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView books, @NonNull ImageView cover, @NonNull TextView grade,
      @NonNull CardView itemSearchResultAdContainer,
      @NonNull RelativeLayout itemSearchResultExtraItem, @NonNull CardView itemSearchResultRoot,
      @NonNull CardView itemSearchResultShowMore, @NonNull TextView itemSearchResultShowMoreTv,
      @NonNull TextView itemSearchResultTvCloseAd, @NonNull LinearLayout llAttrsRoot,
      @NonNull TextView sortname, @NonNull TextView subject, @NonNull TextView version,
      @NonNull TextView volume, @NonNull TextView volume2) {
    this.rootView = rootView;
    this.books = books;
    this.cover = cover;
    this.grade = grade;
    this.itemSearchResultAdContainer = itemSearchResultAdContainer;
    this.itemSearchResultExtraItem = itemSearchResultExtraItem;
    this.itemSearchResultRoot = itemSearchResultRoot;
    this.itemSearchResultShowMore = itemSearchResultShowMore;
    this.itemSearchResultShowMoreTv = itemSearchResultShowMoreTv;
    this.itemSearchResultTvCloseAd = itemSearchResultTvCloseAd;
    this.llAttrsRoot = llAttrsRoot;
    this.sortname = sortname;
    this.subject = subject;
    this.version = version;
    this.volume = volume;
    this.volume2 = volume2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultNewnew2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultNewnew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params sized for that
    // parent, while the method still returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_search_result_newnew2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultNewnew2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, while the
    // return at its end skips that code. id is reassigned before each lookup so that it names
    // whichever child was missing.
    missingId: {
      id = R.id.books;
      RecyclerView books = ViewBindings.findChildViewById(rootView, id);
      if (books == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.item_search_result_adContainer;
      CardView itemSearchResultAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultAdContainer == null) {
        break missingId;
      }

      id = R.id.item_search_result_extra_item;
      RelativeLayout itemSearchResultExtraItem = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultExtraItem == null) {
        break missingId;
      }

      id = R.id.item_search_result_root;
      CardView itemSearchResultRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultRoot == null) {
        break missingId;
      }

      id = R.id.item_search_result_showMore;
      CardView itemSearchResultShowMore = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultShowMore == null) {
        break missingId;
      }

      id = R.id.item_search_result_showMore_tv;
      TextView itemSearchResultShowMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultShowMoreTv == null) {
        break missingId;
      }

      id = R.id.item_search_result_tv_closeAd;
      TextView itemSearchResultTvCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultTvCloseAd == null) {
        break missingId;
      }

      id = R.id.ll_attrs_root;
      LinearLayout llAttrsRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAttrsRoot == null) {
        break missingId;
      }

      id = R.id.sortname;
      TextView sortname = ViewBindings.findChildViewById(rootView, id);
      if (sortname == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Lookups stop at the first absent child, so when several are missing only the earliest in
      // this sequence is reported. For example, with both volume and volume2 absent, the message
      // names volume.
      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volume2;
      TextView volume2 = ViewBindings.findChildViewById(rootView, id);
      if (volume2 == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed, so a root that holds every ID but is
      // not a LinearLayout fails here with a ClassCastException.
      return new ItemSearchResultNewnew2Binding((LinearLayout) rootView, books, cover, grade,
          itemSearchResultAdContainer, itemSearchResultExtraItem, itemSearchResultRoot,
          itemSearchResultShowMore, itemSearchResultShowMoreTv, itemSearchResultTvCloseAd,
          llAttrsRoot, sortname, subject, version, volume, volume2);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, for example
    // ending in id/volume2 when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
