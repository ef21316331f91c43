/*
 * Wraps the view tree of the activity_poetry_main layout and exposes twenty-eight of its
 * descendant views as typed, final fields. Callers either pass an already inflated root to bind or
 * call one of the inflate methods, which inflate the layout and then hand the result to bind. bind
 * looks up each view by id in a fixed order. It stops at the first view it cannot find and throws,
 * naming that id. Only when every lookup succeeds does it call the private constructor, which
 * stores the root and all the views; the object holds no other state and never changes after that.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Implements ViewBinding, so getRoot must return the top of the view tree; here its return type is
 * narrowed to RelativeLayout.
 */
public final class ActivityPoetryMainBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null once construction finishes, because bind throws before the
   * constructor runs if any lookup returns null.
   */
  @NonNull
  public final LinearLayout llPoetContainer;

  @NonNull
  public final LinearLayout llPoetRoot;

  /**
   * First of five ImageView fields with the poetFuncIv prefix. The suffixes Beisong, Gendu,
   * Shangxi, Yiwen and Zhengwen recur on the poetFuncLl and poetFuncTv fields below, giving one
   * LinearLayout, one ImageView and one TextView per suffix.
   */
  @NonNull
  public final ImageView poetFuncIvBeisong;

  @NonNull
  public final ImageView poetFuncIvGendu;

  @NonNull
  public final ImageView poetFuncIvShangxi;

  @NonNull
  public final ImageView poetFuncIvYiwen;

  @NonNull
  public final ImageView poetFuncIvZhengwen;

  @NonNull
  public final LinearLayout poetFuncLlBeisong;

  @NonNull
  public final LinearLayout poetFuncLlGendu;

  @NonNull
  public final LinearLayout poetFuncLlShangxi;

  @NonNull
  public final LinearLayout poetFuncLlYiwen;

  @NonNull
  public final LinearLayout poetFuncLlZhengwen;

  @NonNull
  public final TextView poetFuncTvBeisong;

  @NonNull
  public final TextView poetFuncTvGendu;

  @NonNull
  public final TextView poetFuncTvShangxi;

  @NonNull
  public final TextView poetFuncTvYiwen;

  @NonNull
  public final TextView poetFuncTvZhengwen;

  @NonNull
  public final LinearLayout poetLlBeisongRoot;

  @NonNull
  public final LinearLayout poetMainFunc;

  @NonNull
  public final TextView poetTvBeisongStart;

  @NonNull
  public final TextView poetTvBeisongStop;

  @NonNull
  public final ImageView poetryMainIvBack;

  @NonNull
  public final ImageView poetryMainIvSetting;

  @NonNull
  public final LinearLayout poetryMainLlRoot;

  @NonNull
  public final ScrollView svPoetYiwenShangxi;

  @NonNull
  public final TextView tvPoetAuthor;

  @NonNull
  public final TextView tvPoetTitle;

  @NonNull
  public final TextView tvPoetYiwenShangxi;

  /**
   * Private, so bind is the only way to build an instance. Parameters follow the field declaration
   * order, and bind must pass them in exactly that order: many neighbouring parameters share a
   * type, so a swap would still compile but wire the wrong views.
   */
  private ActivityPoetryMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPoetContainer, @NonNull LinearLayout llPoetRoot,
      @NonNull ImageView poetFuncIvBeisong, @NonNull ImageView poetFuncIvGendu,
      @NonNull ImageView poetFuncIvShangxi, @NonNull ImageView poetFuncIvYiwen,
      @NonNull ImageView poetFuncIvZhengwen, @NonNull LinearLayout poetFuncLlBeisong,
      @NonNull LinearLayout poetFuncLlGendu, @NonNull LinearLayout poetFuncLlShangxi,
      @NonNull LinearLayout poetFuncLlYiwen, @NonNull LinearLayout poetFuncLlZhengwen,
      @NonNull TextView poetFuncTvBeisong, @NonNull TextView poetFuncTvGendu,
      @NonNull TextView poetFuncTvShangxi, @NonNull TextView poetFuncTvYiwen,
      @NonNull TextView poetFuncTvZhengwen, @NonNull LinearLayout poetLlBeisongRoot,
      @NonNull LinearLayout poetMainFunc, @NonNull TextView poetTvBeisongStart,
      @NonNull TextView poetTvBeisongStop, @NonNull ImageView poetryMainIvBack,
      @NonNull ImageView poetryMainIvSetting, @NonNull LinearLayout poetryMainLlRoot,
      @NonNull ScrollView svPoetYiwenShangxi, @NonNull TextView tvPoetAuthor,
      @NonNull TextView tvPoetTitle, @NonNull TextView tvPoetYiwenShangxi) {
    // Each field is assigned once here and is final, so a binding can never be repointed at other
    // views.
    this.rootView = rootView;
    this.llPoetContainer = llPoetContainer;
    this.llPoetRoot = llPoetRoot;
    this.poetFuncIvBeisong = poetFuncIvBeisong;
    this.poetFuncIvGendu = poetFuncIvGendu;
    this.poetFuncIvShangxi = poetFuncIvShangxi;
    this.poetFuncIvYiwen = poetFuncIvYiwen;
    this.poetFuncIvZhengwen = poetFuncIvZhengwen;
    this.poetFuncLlBeisong = poetFuncLlBeisong;
    this.poetFuncLlGendu = poetFuncLlGendu;
    this.poetFuncLlShangxi = poetFuncLlShangxi;
    this.poetFuncLlYiwen = poetFuncLlYiwen;
    this.poetFuncLlZhengwen = poetFuncLlZhengwen;
    this.poetFuncTvBeisong = poetFuncTvBeisong;
    this.poetFuncTvGendu = poetFuncTvGendu;
    this.poetFuncTvShangxi = poetFuncTvShangxi;
    this.poetFuncTvYiwen = poetFuncTvYiwen;
    this.poetFuncTvZhengwen = poetFuncTvZhengwen;
    this.poetLlBeisongRoot = poetLlBeisongRoot;
    this.poetMainFunc = poetMainFunc;
    this.poetTvBeisongStart = poetTvBeisongStart;
    this.poetTvBeisongStop = poetTvBeisongStop;
    this.poetryMainIvBack = poetryMainIvBack;
    this.poetryMainIvSetting = poetryMainIvSetting;
    this.poetryMainLlRoot = poetryMainLlRoot;
    this.svPoetYiwenShangxi = svPoetYiwenShangxi;
    this.tvPoetAuthor = tvPoetAuthor;
    this.tvPoetTitle = tvPoetTitle;
    this.tvPoetYiwenShangxi = tvPoetYiwenShangxi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root without any lookup, so repeated calls are cheap.
    return rootView;
  }

  @NonNull
  public static ActivityPoetryMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against a
    // parent and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoetryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so the inflater uses parent only to build layout
    // parameters for the root. Attaching is done separately below, so that root stays the inflated
    // layout rather than the parent the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_poetry_main, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPoetryMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block is the single failure exit: any break jumps past it with id still holding
    // the id that failed, while success returns from inside the block.
    missingId: {
      id = R.id.ll_poet_container;
      // findChildViewById searches the views beneath rootView. A view with this id but a different
      // class fails with ClassCastException at this assignment rather than reaching the null
      // check.
      LinearLayout llPoetContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPoetContainer == null) {
        break missingId;
      }

      id = R.id.ll_poet_root;
      LinearLayout llPoetRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPoetRoot == null) {
        // Example: with ll_poet_container found but ll_poet_root and tv_poet_title both absent,
        // the break here leaves id at R.id.ll_poet_root, so only ll_poet_root is named in the
        // exception and tv_poet_title is never looked up.
        break missingId;
      }

      id = R.id.poet_func_iv_beisong;
      ImageView poetFuncIvBeisong = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncIvBeisong == null) {
        break missingId;
      }

      id = R.id.poet_func_iv_gendu;
      ImageView poetFuncIvGendu = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncIvGendu == null) {
        break missingId;
      }

      id = R.id.poet_func_iv_shangxi;
      ImageView poetFuncIvShangxi = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncIvShangxi == null) {
        break missingId;
      }

      id = R.id.poet_func_iv_yiwen;
      ImageView poetFuncIvYiwen = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncIvYiwen == null) {
        break missingId;
      }

      id = R.id.poet_func_iv_zhengwen;
      ImageView poetFuncIvZhengwen = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncIvZhengwen == null) {
        break missingId;
      }

      id = R.id.poet_func_ll_beisong;
      LinearLayout poetFuncLlBeisong = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncLlBeisong == null) {
        break missingId;
      }

      id = R.id.poet_func_ll_gendu;
      LinearLayout poetFuncLlGendu = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncLlGendu == null) {
        break missingId;
      }

      id = R.id.poet_func_ll_shangxi;
      LinearLayout poetFuncLlShangxi = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncLlShangxi == null) {
        break missingId;
      }

      id = R.id.poet_func_ll_yiwen;
      LinearLayout poetFuncLlYiwen = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncLlYiwen == null) {
        break missingId;
      }

      id = R.id.poet_func_ll_zhengwen;
      LinearLayout poetFuncLlZhengwen = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncLlZhengwen == null) {
        break missingId;
      }

      id = R.id.poet_func_tv_beisong;
      TextView poetFuncTvBeisong = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncTvBeisong == null) {
        break missingId;
      }

      id = R.id.poet_func_tv_gendu;
      TextView poetFuncTvGendu = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncTvGendu == null) {
        break missingId;
      }

      id = R.id.poet_func_tv_shangxi;
      TextView poetFuncTvShangxi = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncTvShangxi == null) {
        break missingId;
      }

      id = R.id.poet_func_tv_yiwen;
      TextView poetFuncTvYiwen = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncTvYiwen == null) {
        break missingId;
      }

      id = R.id.poet_func_tv_zhengwen;
      TextView poetFuncTvZhengwen = ViewBindings.findChildViewById(rootView, id);
      if (poetFuncTvZhengwen == null) {
        break missingId;
      }

      id = R.id.poet_ll_beisong_root;
      LinearLayout poetLlBeisongRoot = ViewBindings.findChildViewById(rootView, id);
      if (poetLlBeisongRoot == null) {
        break missingId;
      }

      id = R.id.poet_main_func;
      LinearLayout poetMainFunc = ViewBindings.findChildViewById(rootView, id);
      if (poetMainFunc == null) {
        break missingId;
      }

      id = R.id.poet_tv_beisong_start;
      TextView poetTvBeisongStart = ViewBindings.findChildViewById(rootView, id);
      if (poetTvBeisongStart == null) {
        break missingId;
      }

      id = R.id.poet_tv_beisong_stop;
      TextView poetTvBeisongStop = ViewBindings.findChildViewById(rootView, id);
      if (poetTvBeisongStop == null) {
        break missingId;
      }

      id = R.id.poetry_main_iv_back;
      ImageView poetryMainIvBack = ViewBindings.findChildViewById(rootView, id);
      if (poetryMainIvBack == null) {
        break missingId;
      }

      id = R.id.poetry_main_iv_setting;
      ImageView poetryMainIvSetting = ViewBindings.findChildViewById(rootView, id);
      if (poetryMainIvSetting == null) {
        break missingId;
      }

      id = R.id.poetry_main_ll_root;
      LinearLayout poetryMainLlRoot = ViewBindings.findChildViewById(rootView, id);
      if (poetryMainLlRoot == null) {
        break missingId;
      }

      id = R.id.sv_poet_yiwen_shangxi;
      ScrollView svPoetYiwenShangxi = ViewBindings.findChildViewById(rootView, id);
      if (svPoetYiwenShangxi == null) {
        break missingId;
      }

      id = R.id.tv_poet_author;
      TextView tvPoetAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvPoetAuthor == null) {
        break missingId;
      }

      id = R.id.tv_poet_title;
      TextView tvPoetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPoetTitle == null) {
        break missingId;
      }

      id = R.id.tv_poet_yiwen_shangxi;
      TextView tvPoetYiwenShangxi = ViewBindings.findChildViewById(rootView, id);
      if (tvPoetYiwenShangxi == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed. The cast throws ClassCastException if
      // the supplied root is not a RelativeLayout, even though every child was found.
      return new ActivityPoetryMainBinding((RelativeLayout) rootView, llPoetContainer, llPoetRoot,
          poetFuncIvBeisong, poetFuncIvGendu, poetFuncIvShangxi, poetFuncIvYiwen,
          poetFuncIvZhengwen, poetFuncLlBeisong, poetFuncLlGendu, poetFuncLlShangxi,
          poetFuncLlYiwen, poetFuncLlZhengwen, poetFuncTvBeisong, poetFuncTvGendu,
          poetFuncTvShangxi, poetFuncTvYiwen, poetFuncTvZhengwen, poetLlBeisongRoot, poetMainFunc,
          poetTvBeisongStart, poetTvBeisongStop, poetryMainIvBack, poetryMainIvSetting,
          poetryMainLlRoot, svPoetYiwenShangxi, tvPoetAuthor, tvPoetTitle, tvPoetYiwenShangxi);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate methods never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
