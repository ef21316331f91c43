/*
 * Maps the item_lv_anwser_upload layout onto sixteen public view fields and a LinearLayout root.
 * Both inflate methods create the view tree and pass its root to bind. bind resolves every
 * required child by ID, one after another, and either builds the binding with all sixteen or
 * throws naming the first ID it could not find. Callers read and fill these fields directly, so
 * each one must exist in the layout with the exact class declared here. The root must also be a
 * LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemLvAnwserUploadBinding implements ViewBinding {
  /**
   * Private. It is the top element of the layout, distinct from the public linearLayout field
   * below, which is a child found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView askHelp;

  @NonNull
  public final TextView award;

  @NonNull
  public final CardView cardImg;

  @NonNull
  public final TextView checi;

  @NonNull
  public final TextView credit;

  @NonNull
  public final TextView howmuch;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView kemu;

  /**
   * Shares its type with the root but is a separate child view, located by R.id.linearLayout in
   * bind.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView nianji;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView upAnwser;

  @NonNull
  public final TextView upBookContent;

  @NonNull
  public final TextView upContent;

  @NonNull
  public final TextView version;

  /**
   * Sixteen child views follow the root, in the same order as the constructor call at the end of
   * bind. Many are TextView, so swapping two of them would compile without error and bind the
   * wrong view.
   */
  private ItemLvAnwserUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView askHelp,
      @NonNull TextView award, @NonNull CardView cardImg, @NonNull TextView checi,
      @NonNull TextView credit, @NonNull TextView howmuch, @NonNull ImageView img,
      @NonNull TextView kemu, @NonNull LinearLayout linearLayout, @NonNull TextView nianji,
      @NonNull RelativeLayout rl, @NonNull TextView title, @NonNull TextView upAnwser,
      @NonNull TextView upBookContent, @NonNull TextView upContent, @NonNull TextView version) {
    this.rootView = rootView;
    this.askHelp = askHelp;
    this.award = award;
    this.cardImg = cardImg;
    this.checi = checi;
    this.credit = credit;
    this.howmuch = howmuch;
    this.img = img;
    this.kemu = kemu;
    this.linearLayout = linearLayout;
    this.nianji = nianji;
    this.rl = rl;
    this.title = title;
    this.upAnwser = upAnwser;
    this.upBookContent = upBookContent;
    this.upContent = upContent;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvAnwserUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and false. The root
    // therefore ignores any layout_ size attributes it declares until it is attached with its own
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvAnwserUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested. Attaching happens
    // separately, so the returned root is the layout's own top view and not the parent.
    View root = inflater.inflate(R.layout.item_lv_anwser_upload, parent, false);
    if (attachToParent) {
      // Adds the new root to parent. A null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvAnwserUploadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all sixteen failures. Each check breaks out with
    // id set to the view it could not find, and the code after the block turns that into an
    // exception.
    missingId: {
      id = R.id.ask_help;
      // findChildViewById returns null when no descendant of the root has this ID. The generic
      // result is cast to TextView on assignment, so a view of another class under this ID throws
      // ClassCastException.
      TextView askHelp = ViewBindings.findChildViewById(rootView, id);
      if (askHelp == null) {
        break missingId;
      }

      id = R.id.award;
      TextView award = ViewBindings.findChildViewById(rootView, id);
      if (award == null) {
        break missingId;
      }

      id = R.id.card_img;
      // CardView comes from the AndroidX cardview library, so the element with this ID must be
      // that class or a subclass.
      CardView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.checi;
      TextView checi = ViewBindings.findChildViewById(rootView, id);
      if (checi == null) {
        break missingId;
      }

      id = R.id.credit;
      TextView credit = ViewBindings.findChildViewById(rootView, id);
      if (credit == null) {
        break missingId;
      }

      id = R.id.howmuch;
      TextView howmuch = ViewBindings.findChildViewById(rootView, id);
      if (howmuch == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.kemu;
      TextView kemu = ViewBindings.findChildViewById(rootView, id);
      if (kemu == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nianji;
      TextView nianji = ViewBindings.findChildViewById(rootView, id);
      if (nianji == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.up_anwser;
      TextView upAnwser = ViewBindings.findChildViewById(rootView, id);
      if (upAnwser == null) {
        break missingId;
      }

      id = R.id.up_book_content;
      TextView upBookContent = ViewBindings.findChildViewById(rootView, id);
      if (upBookContent == null) {
        break missingId;
      }

      id = R.id.up_content;
      TextView upContent = ViewBindings.findChildViewById(rootView, id);
      if (upContent == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Runs only when all sixteen lookups found a view. Here the root is cast to LinearLayout,
      // which throws ClassCastException if the layout's top element is another type.
      return new ItemLvAnwserUploadBinding((LinearLayout) rootView, askHelp, award, cardImg, checi,
          credit, howmuch, img, kemu, linearLayout, nianji, rl, title, upAnwser, upBookContent,
          upContent, version);
    }
    // getResourceName gives the full name, for example com.fenledex.jj:id/version, so the
    // exception message identifies the absent view by name rather than by its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
