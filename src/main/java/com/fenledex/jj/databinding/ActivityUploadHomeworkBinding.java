/*
 * Binds the activity_upload_homework layout, whose root is a ScrollView, to eleven required child
 * views. Among them are a MyEditView, a MyScrollView, a NormalToolBar, a Spinner and a
 * RecyclerView. inflate creates the root and passes it to bind, which resolves each id in
 * declaration order and builds the binding only when all are found; otherwise it throws with the
 * name of the first absent id. getRoot and the public root field refer to different views.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyEditView;
import com.fenledex.jj.widget.MyScrollView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityUploadHomeworkBinding implements ViewBinding {
  /**
   * The outer ScrollView; this is what getRoot returns, not the root field below.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final Button btnFabu;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final MyEditView mev;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final Spinner qingdou;

  /**
   * A LinearLayout found by R.id.root inside the ScrollView; despite its name it is a child view,
   * distinct from rootView and getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MyScrollView sv;

  @NonNull
  public final TextView tvAskFocus;

  private ActivityUploadHomeworkBinding(@NonNull ScrollView rootView, @NonNull TextView bookname,
      @NonNull Button btnFabu, @NonNull CheckBox checkBox, @NonNull FrameLayout fl,
      @NonNull MyEditView mev, @NonNull NormalToolBar ntb, @NonNull Spinner qingdou,
      @NonNull LinearLayout root, @NonNull RecyclerView rv, @NonNull MyScrollView sv,
      @NonNull TextView tvAskFocus) {
    this.rootView = rootView;
    this.bookname = bookname;
    this.btnFabu = btnFabu;
    this.checkBox = checkBox;
    this.fl = fl;
    this.mev = mev;
    this.ntb = ntb;
    this.qingdou = qingdou;
    this.root = root;
    this.rv = rv;
    this.sv = sv;
    this.tvAskFocus = tvAskFocus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated ScrollView, not the root field; parent is used only for
    // layout params because attachToRoot is false.
    View root = inflater.inflate(R.layout.activity_upload_homework, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadHomeworkBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bookname;
      TextView bookname = ViewBindings.findChildViewById(rootView, id);
      if (bookname == null) {
        break missingId;
      }

      id = R.id.btn_fabu;
      Button btnFabu = ViewBindings.findChildViewById(rootView, id);
      if (btnFabu == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.mev;
      MyEditView mev = ViewBindings.findChildViewById(rootView, id);
      if (mev == null) {
        break missingId;
      }

      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.qingdou;
      // A view of another class under this id fails the implicit cast to Spinner with
      // ClassCastException rather than reaching the missing-view message.
      Spinner qingdou = ViewBindings.findChildViewById(rootView, id);
      if (qingdou == null) {
        break missingId;
      }

      // Looks up R.id.root, a child id, which is unrelated to the rootView parameter it is
      // searched in.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sv;
      MyScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_ask_focus;
      TextView tvAskFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvAskFocus == null) {
        break missingId;
      }

      // rootView must itself be a ScrollView; the cast fails otherwise even after all eleven
      // lookups succeed.
      return new ActivityUploadHomeworkBinding((ScrollView) rootView, bookname, btnFabu, checkBox,
          fl, mev, ntb, qingdou, root, rv, sv, tvAskFocus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
