/*
 * Shows one search result as a question heading plus an answer area whose form depends on the
 * result's type: a word list, a computed arithmetic answer with a column-style working view, or a
 * question answer with key-value notes. The result is passed in through setData and read only when
 * the view is created, so it must be set before the fragment's view exists. Each init branch
 * toggles the HTML answer view, the answer list and the explanation area so that only the relevant
 * parts show. Plain text is wrapped by limitHtmlTextSize before it is loaded into the HTML views.
 */
package com.fenledex.jj.dict2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.dict.ui.DBSearchActivity;
import com.fenledex.jj.dict2.adapter.ZiciAdapter;
import com.fenledex.jj.dict2.bean.KV;
import com.fenledex.jj.dict2.bean.SearchResult;
import com.fenledex.jj.dict2.bean.Sentence;
import com.fenledex.jj.dict2.widget.UprightAddView;
import com.fenledex.jj.dict2.widget.UprightDivisionView;
import com.fenledex.jj.dict2.widget.UprightMultiplicationView;
import com.fenledex.jj.dict2.widget.UprightSubView;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.other.arithmetic.calculator.Calculator;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.ProgressWebView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ResultFragment extends Fragment
{
	@BindView(R.id.result_tv_question)
	TextView mTvQuestion;
	@BindView(R.id.result_tv_answer)
	ProgressWebView mTvAnswer;
	@BindView(R.id.result_rv_answer)
	RecyclerView mRvAnswer;
	@BindView(R.id.result_ll_jiexi_root)
	View mVJiexiRoot;
	@BindView(R.id.result_tv_jiexi)
	ProgressWebView mTvJiexi;
	@BindView(R.id.result_rv_jiexi)
	RecyclerView mRvJiexi;
	@BindView(R.id.result_fl_jiexi_container)
	FrameLayout mFlJiexiContainer;
	
	private int _14SP = ScreenUtil.sp2px(MyApp.getAppContext(), 14);
	
	/**
	 * Set by setData and read once in init; if it is null, the inflated layout is left as it is.
	 */
	private SearchResult mSearchResult;
	
	public ResultFragment()
	{
	}
	
	public void setData(SearchResult result)
	{
		this.mSearchResult = result;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_result, container, false);
	}
	
	private void initViewBinder(View view)
	{
		mTvQuestion = view.findViewById(R.id.result_tv_question);
		mTvAnswer = view.findViewById(R.id.result_tv_answer);
		mRvAnswer = view.findViewById(R.id.result_rv_answer);
		mVJiexiRoot = view.findViewById(R.id.result_ll_jiexi_root);
		mTvJiexi = view.findViewById(R.id.result_tv_jiexi);
		mRvJiexi = view.findViewById(R.id.result_rv_jiexi);
		mFlJiexiContainer = view.findViewById(R.id.result_fl_jiexi_container);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The fields are bound here and assigned again by initViewBinder from the same view, all
		// before init reads them.
		ButterKnife.bind(this, view);
		initViewBinder(view);
		init();
	}
	
	private void init()
	{
		if(mSearchResult == null)
		{
			return;
		}
		if(!TextUtils.isEmpty(mSearchResult.title))
		{
			mTvQuestion.setText(mSearchResult.title);
		} else
		{
			mTvQuestion.setText("暂无数据");
		}
		// Any type other than these three leaves only the question text set.
		switch(mSearchResult.type)
		{
			case "zici":
			{
				initZici();
				break;
			}
			case "math":
			{
				initMath();
				break;
			}
			case "ti":
			{
				initTi();
				break;
			}
			default:
			{
				break;
			}
		}
	}
	
	private void initMath()
	{
		mRvAnswer.setVisibility(View.GONE);
		mTvAnswer.setVisibility(View.VISIBLE);
		boolean isCanNotCal = false;
		String num1 = mSearchResult.num1;
		String num2 = mSearchResult.num2;
		String op = mSearchResult.operator;
		// Only two non-empty, digit-only operands qualify for exact integer work; signs, decimal
		// points or blanks send the expression to the Calculator branch instead.
		if(!TextUtils.isEmpty(num1) && !TextUtils.isEmpty(num2) && TextUtils.isDigitsOnly(num1) && TextUtils.isDigitsOnly(num2))
		{
			// 可以当成整数计算
		} else
		{
			isCanNotCal = true;
		}
		// The parts are joined without spaces, so 1.1, * and 3 give 1.1*3.
		String cal = num1 + op + num2;
		if(TextUtils.equals("/", op) && !isCanNotCal)
		{
			BigInteger n1 = new BigInteger(num1);
			BigInteger n2 = new BigInteger(num2);
			// A zero divisor gives a quotient of zero, so the remainder line runs without an
			// exception and the placeholder is shown. For 17/5, res is 3 and yu is 17-5*3 = 2,
			// shown as 3余2; 15/5 leaves a remainder of 0 and shows only 3.
			BigInteger res = n2.signum() == 0 ? BigInteger.ZERO : n1.divide(n2);
			BigInteger yu = n1.subtract(n2.multiply(res));
			if(n2.signum() == 0)
			{
				mTvAnswer.loadData(limitHtmlTextSize("暂无数据"), "text/html", "UTF-8");
			} else if(yu.signum() > 0)
			{
				mTvAnswer.loadData(limitHtmlTextSize(res + "余" + yu), "text/html", "UTF-8");
			} else
			{
				mTvAnswer.loadData(limitHtmlTextSize(res.toString()), "text/html", "UTF-8");
			}
		} else
		{
			// A whole Calculator result is shown without a decimal point, any other with its fraction
			// to ten places, so 1.1*3 shows 3.3.
			String text = new DecimalFormat("0.##########").format(Calculator.conversion(cal));
			mTvAnswer.loadData(limitHtmlTextSize(text), "text/html", "UTF-8");
		}
		
		// The working area is cleared before each fill so views from an earlier call don't pile
		// up; operators without a column view hide the whole explanation block.
		mVJiexiRoot.setVisibility(View.VISIBLE);
		mFlJiexiContainer.setVisibility(View.VISIBLE);
		mFlJiexiContainer.removeAllViews();
		switch(op)
		{
			case "+":
			{
				UprightAddView uprightAddView = new UprightAddView(mFlJiexiContainer.getContext());
				uprightAddView.setNumbers(num1, num2);
				mFlJiexiContainer.addView(uprightAddView);
				break;
			}
			case "-":
			{
				UprightSubView uprightSubView = new UprightSubView(mFlJiexiContainer.getContext());
				uprightSubView.setNumbers(num1, num2);
				mFlJiexiContainer.addView(uprightSubView);
				break;
			}
			case "*":
			{
				UprightMultiplicationView uprightMultilicationView = new UprightMultiplicationView(mFlJiexiContainer.getContext());
				uprightMultilicationView.setNumbers(num1, num2);
				mFlJiexiContainer.addView(uprightMultilicationView);
				break;
			}
			case "/":
			{
				UprightDivisionView uprightDivisionView = new UprightDivisionView(mFlJiexiContainer.getContext());
				uprightDivisionView.setNumbers(num1, num2);
				mFlJiexiContainer.addView(uprightDivisionView);
				break;
			}
			default:
			{
				mFlJiexiContainer.setVisibility(View.GONE);
				mVJiexiRoot.setVisibility(View.GONE);
				break;
			}
		}
	}
	
	private void initZici()
	{
		// Called both for word results and from initTi for answers with several sentences, so it
		// sets the answer views' visibility itself.
		mRvAnswer.setVisibility(View.VISIBLE);
		mTvAnswer.setVisibility(View.GONE);
		mFlJiexiContainer.setVisibility(View.GONE);
		ZiciAdapter adapter = new ZiciAdapter();
		adapter.setOnItemClickListener(new OnItemClickListener<Sentence>()
		{
			@Override
			public void onItemClick(Sentence data, int position)
			{
				// Repeated taps that FastClickChecker reports are dropped, so one tap opens one
				// search screen.
				if(FastClickChecker.check())
				{
					return;
				}
				Intent it = new Intent(getActivity(), DBSearchActivity.class);
				// Searches by the entry's head when it has one, otherwise by its full text;
				// entries built from plain words have no head, so their text is used.
				it.putExtra("search_key", TextUtils.isEmpty(data.head) ? data.sentence : data.head);
				it.putExtra("from", 1);
				startActivity(it);
			}
		});
		// Sentences take precedence over words; words are wrapped into Sentence objects so one
		// adapter serves both.
		if(mSearchResult.sentences != null && mSearchResult.sentences.size() > 0)
		{
			adapter.setDatas(mSearchResult.sentences);
		} else if(mSearchResult.words != null && mSearchResult.words.size() > 0)
		{
			List<Sentence> sentences = new ArrayList<>();
			for(String s : mSearchResult.words)
			{
				Sentence sentence = new Sentence();
				sentence.sentence = s;
				sentences.add(sentence);
			}
			adapter.setDatas(sentences);
		} else
		{
			mRvAnswer.setVisibility(View.GONE);
			mTvAnswer.setVisibility(View.VISIBLE);
			mTvAnswer.loadData(limitHtmlTextSize("暂无数据"), "text/html", "UTF-8");
		}
		// The adapter is attached even when it has no data; in that case the list stays hidden and
		// the placeholder shows.
		mRvAnswer.setNestedScrollingEnabled(false);
		mRvAnswer.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRvAnswer.setAdapter(adapter);
	}
	
	private void initTi()
	{
		mRvAnswer.setVisibility(View.GONE);
		mTvAnswer.setVisibility(View.VISIBLE);
		mFlJiexiContainer.setVisibility(View.GONE);
		if(!TextUtils.isEmpty(mSearchResult.answer))
		{
			mTvAnswer.loadData(limitHtmlTextSize(mSearchResult.answer), "text/html", "UTF-8");
		} else if(mSearchResult.sentences != null && mSearchResult.sentences.size() > 0)
		{
			// A single sentence is shown as HTML text, and a null entry shows the placeholder; two
			// or more switch to the list through initZici.
			if(mSearchResult.sentences.size() == 1)
			{
				Sentence sentence = mSearchResult.sentences.get(0);
				if(sentence != null)
				{
					mTvAnswer.loadData(limitHtmlTextSize(sentence.sentence), "text/html", "UTF-8");
				} else
				{
					mTvAnswer.loadData(limitHtmlTextSize("暂无数据"), "text/html", "UTF-8");
				}
			} else
			{
				initZici();
			}
		} else
		{
			mTvAnswer.loadData(limitHtmlTextSize("暂无数据"), "text/html", "UTF-8");
		}
		// Each key-value pair becomes one row in the explanation list, so key A with value B gives
		// the row A:B.
		if(mSearchResult.keyValues != null && mSearchResult.keyValues.size() > 0)
		{
			ZiciAdapter adapter = new ZiciAdapter();
			List<Sentence> sentences = new ArrayList<>();
			for(KV kv : mSearchResult.keyValues)
			{
				Sentence sentence = new Sentence();
				sentence.sentence = kv.getKey() + ":" + kv.getValue();
				sentences.add(sentence);
			}
			adapter.setDatas(sentences);
			mVJiexiRoot.setVisibility(View.VISIBLE);
			mRvJiexi.setVisibility(View.VISIBLE);
			mRvJiexi.setNestedScrollingEnabled(false);
			mRvJiexi.setLayoutManager(new LinearLayoutManager(getActivity()));
			mRvJiexi.setAdapter(adapter);
		} else
		{
			mRvJiexi.setVisibility(View.GONE);
			mVJiexiRoot.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Wraps the text in a body with no margin and a gray 14px font; the text is inserted as
	 * markup, so HTML tags inside it render.
	 */
	private String limitHtmlTextSize(String htmll)
	{
		return "<body style='margin:0;padding:0'><font style=\"font-size:14px\" color=\"gray\">" + htmll + "</font></body>";
	}
	
	private String limitHtmlTextSize2(String htmll)
	{
		return " <meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width\"/>" + htmll;
	}
	
}
