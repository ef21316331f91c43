package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityO5wangWrongQuestionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wrongQuestionListIvCheck;

  @NonNull
  public final ImageView wrongQuestionListIvFilterGrade;

  @NonNull
  public final ImageView wrongQuestionListIvFilterSubject;

  @NonNull
  public final ImageView wrongQuestionListIvFilterVersion;

  @NonNull
  public final SmartRefreshLayout wrongQuestionListRefreshLayout;

  @NonNull
  public final RecyclerView wrongQuestionListRvWrongQuestions;

  @NonNull
  public final ImageView wrongQuestionListToolbarIvBack;

  @NonNull
  public final TextView wrongQuestionListToolbarTvMore;

  @NonNull
  public final TextView wrongQuestionListToolbarTvTitle;

  @NonNull
  public final TextView wrongQuestionListTvCheck;

  @NonNull
  public final TextView wrongQuestionListTvFilterGrade;

  @NonNull
  public final TextView wrongQuestionListTvFilterSubject;

  @NonNull
  public final TextView wrongQuestionListTvFilterVersion;

  @NonNull
  public final TextView wrongQuestionListTvPrint;

  @NonNull
  public final TextView wrongQuestionListTvWrongQuestionCount;

  @NonNull
  public final View wrongQuestionListVBlockinglayer;

  @NonNull
  public final LinearLayout wrongQuestionListVCheck;

  @NonNull
  public final LinearLayout wrongQuestionListVFilter;

  @NonNull
  public final LinearLayout wrongQuestionListVFilterGrade;

  @NonNull
  public final LinearLayout wrongQuestionListVFilterSubject;

  @NonNull
  public final LinearLayout wrongQuestionListVFilterVersion;

  @NonNull
  public final LinearLayout wrongQuestionListVNoData;

  @NonNull
  public final WebView wrongQuestionListWvContent;

  private ActivityO5wangWrongQuestionListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wrongQuestionListIvCheck,
      @NonNull ImageView wrongQuestionListIvFilterGrade,
      @NonNull ImageView wrongQuestionListIvFilterSubject,
      @NonNull ImageView wrongQuestionListIvFilterVersion,
      @NonNull SmartRefreshLayout wrongQuestionListRefreshLayout,
      @NonNull RecyclerView wrongQuestionListRvWrongQuestions,
      @NonNull ImageView wrongQuestionListToolbarIvBack,
      @NonNull TextView wrongQuestionListToolbarTvMore,
      @NonNull TextView wrongQuestionListToolbarTvTitle,
      @NonNull TextView wrongQuestionListTvCheck,
      @NonNull TextView wrongQuestionListTvFilterGrade,
      @NonNull TextView wrongQuestionListTvFilterSubject,
      @NonNull TextView wrongQuestionListTvFilterVersion,
      @NonNull TextView wrongQuestionListTvPrint,
      @NonNull TextView wrongQuestionListTvWrongQuestionCount,
      @NonNull View wrongQuestionListVBlockinglayer,
      @NonNull LinearLayout wrongQuestionListVCheck,
      @NonNull LinearLayout wrongQuestionListVFilter,
      @NonNull LinearLayout wrongQuestionListVFilterGrade,
      @NonNull LinearLayout wrongQuestionListVFilterSubject,
      @NonNull LinearLayout wrongQuestionListVFilterVersion,
      @NonNull LinearLayout wrongQuestionListVNoData,
      @NonNull WebView wrongQuestionListWvContent) {
    this.rootView = rootView;
    this.wrongQuestionListIvCheck = wrongQuestionListIvCheck;
    this.wrongQuestionListIvFilterGrade = wrongQuestionListIvFilterGrade;
    this.wrongQuestionListIvFilterSubject = wrongQuestionListIvFilterSubject;
    this.wrongQuestionListIvFilterVersion = wrongQuestionListIvFilterVersion;
    this.wrongQuestionListRefreshLayout = wrongQuestionListRefreshLayout;
    this.wrongQuestionListRvWrongQuestions = wrongQuestionListRvWrongQuestions;
    this.wrongQuestionListToolbarIvBack = wrongQuestionListToolbarIvBack;
    this.wrongQuestionListToolbarTvMore = wrongQuestionListToolbarTvMore;
    this.wrongQuestionListToolbarTvTitle = wrongQuestionListToolbarTvTitle;
    this.wrongQuestionListTvCheck = wrongQuestionListTvCheck;
    this.wrongQuestionListTvFilterGrade = wrongQuestionListTvFilterGrade;
    this.wrongQuestionListTvFilterSubject = wrongQuestionListTvFilterSubject;
    this.wrongQuestionListTvFilterVersion = wrongQuestionListTvFilterVersion;
    this.wrongQuestionListTvPrint = wrongQuestionListTvPrint;
    this.wrongQuestionListTvWrongQuestionCount = wrongQuestionListTvWrongQuestionCount;
    this.wrongQuestionListVBlockinglayer = wrongQuestionListVBlockinglayer;
    this.wrongQuestionListVCheck = wrongQuestionListVCheck;
    this.wrongQuestionListVFilter = wrongQuestionListVFilter;
    this.wrongQuestionListVFilterGrade = wrongQuestionListVFilterGrade;
    this.wrongQuestionListVFilterSubject = wrongQuestionListVFilterSubject;
    this.wrongQuestionListVFilterVersion = wrongQuestionListVFilterVersion;
    this.wrongQuestionListVNoData = wrongQuestionListVNoData;
    this.wrongQuestionListWvContent = wrongQuestionListWvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangWrongQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangWrongQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_o5wang_wrong_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangWrongQuestionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wrong_question_list_iv_check;
      ImageView wrongQuestionListIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListIvCheck == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_iv_filter_grade;
      ImageView wrongQuestionListIvFilterGrade = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListIvFilterGrade == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_iv_filter_subject;
      ImageView wrongQuestionListIvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListIvFilterSubject == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_iv_filter_version;
      ImageView wrongQuestionListIvFilterVersion = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListIvFilterVersion == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_refresh_layout;
      SmartRefreshLayout wrongQuestionListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_rv_wrong_questions;
      RecyclerView wrongQuestionListRvWrongQuestions = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListRvWrongQuestions == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_toolbar_iv_back;
      ImageView wrongQuestionListToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_toolbar_tv_more;
      TextView wrongQuestionListToolbarTvMore = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListToolbarTvMore == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_toolbar_tv_title;
      TextView wrongQuestionListToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_tv_check;
      TextView wrongQuestionListTvCheck = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListTvCheck == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_tv_filter_grade;
      TextView wrongQuestionListTvFilterGrade = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListTvFilterGrade == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_tv_filter_subject;
      TextView wrongQuestionListTvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListTvFilterSubject == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_tv_filter_version;
      TextView wrongQuestionListTvFilterVersion = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListTvFilterVersion == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_tv_print;
      TextView wrongQuestionListTvPrint = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListTvPrint == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_tv_wrong_question_count;
      TextView wrongQuestionListTvWrongQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListTvWrongQuestionCount == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_v_blockinglayer;
      View wrongQuestionListVBlockinglayer = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListVBlockinglayer == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_v_check;
      LinearLayout wrongQuestionListVCheck = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListVCheck == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_v_filter;
      LinearLayout wrongQuestionListVFilter = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListVFilter == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_v_filter_grade;
      LinearLayout wrongQuestionListVFilterGrade = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListVFilterGrade == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_v_filter_subject;
      LinearLayout wrongQuestionListVFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListVFilterSubject == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_v_filter_version;
      LinearLayout wrongQuestionListVFilterVersion = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListVFilterVersion == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_v_no_data;
      LinearLayout wrongQuestionListVNoData = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListVNoData == null) {
        break missingId;
      }

      id = R.id.wrong_question_list_wv_content;
      WebView wrongQuestionListWvContent = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionListWvContent == null) {
        break missingId;
      }

      return new ActivityO5wangWrongQuestionListBinding((LinearLayout) rootView,
          wrongQuestionListIvCheck,
          wrongQuestionListIvFilterGrade,
          wrongQuestionListIvFilterSubject,
          wrongQuestionListIvFilterVersion,
          wrongQuestionListRefreshLayout,
          wrongQuestionListRvWrongQuestions,
          wrongQuestionListToolbarIvBack,
          wrongQuestionListToolbarTvMore,
          wrongQuestionListToolbarTvTitle,
          wrongQuestionListTvCheck,
          wrongQuestionListTvFilterGrade,
          wrongQuestionListTvFilterSubject,
          wrongQuestionListTvFilterVersion,
          wrongQuestionListTvPrint,
          wrongQuestionListTvWrongQuestionCount,
          wrongQuestionListVBlockinglayer,
          wrongQuestionListVCheck,
          wrongQuestionListVFilter,
          wrongQuestionListVFilterGrade,
          wrongQuestionListVFilterSubject,
          wrongQuestionListVFilterVersion,
          wrongQuestionListVNoData,
          wrongQuestionListWvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
