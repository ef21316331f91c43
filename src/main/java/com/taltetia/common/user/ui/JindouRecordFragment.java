/*
 * Shows paged log records in a pull-to-refresh list, either the qingdou log or the jindou log as
 * chosen by setLogType. onViewCreated binds views and triggers an automatic refresh whose listener
 * calls fetchDatas; the matching fetch method requests one page on an IO thread and delivers it on
 * the main thread to mListener, which hands it to initRecords and then stops the refresh or
 * load-more spinner. Each log kind keeps its own page counter, reset to 1 on refresh and advanced
 * only when a page comes back non-empty. The chosen log kind survives recreation through the saved
 * instance state.
 */
package com.taltetia.common.user.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.qd.QdLogEntity;
import com.fenledex.jj.helper.httphelper.entity.qd.QdLogResult;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.Action1;
import com.taltetia.common.user.adapter.JindouRecordAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JindouRecordFragment extends Fragment {

	@BindView(R.id.jindou_record_refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.jindou_record_rv_records)
	RecyclerView mRvRecords;
	@BindView(R.id.jindou_record_v_no_record)
	View mVNoRecord;

	/**
	 * Chooses the fetch method and the adapter's mode; it changes only through setLogType or
	 * restored state.
	 */
	private boolean mIsQingdouLog = false;
	/**
	 * Sent with every request as the log-kind argument; setLogType keeps it in step with
	 * mIsQingdouLog.
	 */
	private String mRequestFlag = "";
	private JindouRecordAdapter mAdapter;
	/**
	 * Shared by both fetch methods; each callback ends with stopRefresh, so the spinner stops on
	 * success and failure alike.
	 */
	private OnRequestListener<List<QdLogEntity>> mListener = new OnRequestListener<List<QdLogEntity>>() {
		@Override
		public void onSuccess(List<QdLogEntity> result, boolean isRefresh) {
			initRecords(result, mIsQingdouLog, isRefresh);
			stopRefresh();
		}

		@Override
		public void onFailure(String errMsg, boolean isRefresh) {
			ToastUtil.toast("获取记录失败:" + errMsg);
			stopRefresh();
		}
	};
	private int mQingdouRecordPage = 1;
	private int mJindouRecordPage = 1;

	public JindouRecordFragment() {
	}

	/**
	 * Call before the view is created, because onViewCreated starts the first fetch; if never
	 * called, mIsQingdouLog stays false and requests carry an empty flag.
	 */
	public void setLogType(boolean isQingdouLog) {
		this.mIsQingdouLog = isQingdouLog;
		if (isQingdouLog) {
			mRequestFlag = "qingdou_log";
		} else {
			mRequestFlag = "jindou_log";
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring falls back to the current values when a key is absent, so a recreated fragment
		// keeps the log kind chosen earlier.
		if (savedInstanceState != null) {
			mIsQingdouLog = savedInstanceState.getBoolean("is_qingdou_log", mIsQingdouLog);
			mRequestFlag = savedInstanceState.getString("request_flag", mRequestFlag);
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("is_qingdou_log", mIsQingdouLog);
		outState.putString("request_flag", mRequestFlag);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_jindou_record, container, false);
	}

	private void initViewBinder(View rootView) {
		mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.jindou_record_refreshLayout);
		mRvRecords = (RecyclerView) rootView.findViewById(R.id.jindou_record_rv_records);
		mVNoRecord = rootView.findViewById(R.id.jindou_record_v_no_record);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// ButterKnife fills the @BindView fields, then initViewBinder assigns the same fields
		// again by id lookups.
		ButterKnife.bind(this, view);
		initViewBinder(view);
		init();
	}

	private void init() {
		initDatas();
		initViews();
		if (mRefreshLayout != null) {
			// Starts a refresh with no delay, which reaches onRefresh and so fetchDatas(true);
			// this is the first load.
			mRefreshLayout.autoRefresh(0);
		}
	}

	private void initViews() {
		initRefreshLayout();
		// An adapter is kept when the view is recreated while the fragment object stays, and is
		// attached to the new RecyclerView here; on first creation it is null and initRecords
		// builds it.
		if (mAdapter != null) {
			mRvRecords.setLayoutManager(new LinearLayoutManager(getActivity()));
			mRvRecords.setAdapter(mAdapter);
		}
	}

	private void initRefreshLayout() {
		mRefreshLayout.setEnableLoadmore(true);
		mRefreshLayout.setEnableHeaderTranslationContent(false);
		mRefreshLayout.setDisableContentWhenLoading(true);
		mRefreshLayout.setDisableContentWhenRefresh(true);
		mRefreshLayout.setEnableOverScrollBounce(false);
		MaterialHeader header = new MaterialHeader(getActivity());
		header.setShowBezierWave(false);
		header.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
		mRefreshLayout.setRefreshHeader(header);
		mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				fetchDatas(false);
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// A refresh re-enables load-more, which initRecords turns off after an empty
				// load-more page.
				mRefreshLayout.setEnableLoadmore(true);
				fetchDatas(true);
			}
		});
	}

	private void fetchDatas(boolean isRefresh) {
		if (mIsQingdouLog) {
			fetchQingdouRecords(isRefresh, mListener);
		} else {
			fetchJindouRecords(isRefresh, mListener);
		}
	}

	private void fetchQingdouRecords(final boolean isRefresh, final OnRequestListener<List<QdLogEntity>> listener) {
		if (isRefresh) {
			mQingdouRecordPage = 1;
		}
		HttpManagerNew.getInstance().getHttpService().qingdouLog(mRequestFlag, mQingdouRecordPage)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<QdLogResult>() {
					@Override
					public void call(QdLogResult qdLogResult) {
						// A missing body or missing list counts as failure, reported with the
						// server message or an empty string.
						if (qdLogResult == null || qdLogResult.getResult() == null) {
							if (listener != null) {
								listener.onFailure(qdLogResult != null ? qdLogResult.getMsg() : "", isRefresh);
							}
							return;
						}
						// The counter advances only for non-empty pages: after page 1 returns rows
						// the next load-more asks for page 2, while an empty page leaves it
						// unchanged.
						if (!ListUtils.isEmpty(qdLogResult.getResult())) {
							mQingdouRecordPage++;
						}
						if (listener != null) {
							listener.onSuccess(qdLogResult.getResult(), isRefresh);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if (listener != null) {
							listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable), isRefresh);
						}
					}
				});
	}

	private void stopRefresh() {
		if (mRefreshLayout != null) {
			// Finishes whichever operation is running, since one listener serves both refresh and
			// load-more.
			if (mRefreshLayout.isRefreshing()) {
				mRefreshLayout.finishRefresh();
			}
			if (mRefreshLayout.isLoading()) {
				mRefreshLayout.finishLoadmore();
			}
		}
	}

	private void initRecords(List<QdLogEntity> result, boolean isQingdouRecord, boolean isRefresh) {
		// The empty-state view appears only when a refresh returns nothing; any load-more result
		// hides it.
		mVNoRecord.setVisibility(ListUtils.isEmpty(result) && isRefresh ? View.VISIBLE : View.GONE);
		if (mAdapter == null) {
			// The adapter's mode is fixed at creation from the log kind in effect at that moment.
			mAdapter = new JindouRecordAdapter(isQingdouRecord);
			mAdapter.setDatas(result);
			mRvRecords.setLayoutManager(new LinearLayoutManager(getActivity()));
			mRvRecords.setAdapter(mAdapter);
		} else if (isRefresh) {
			mAdapter.setDatas(result);
			mAdapter.notifyDataSetChanged();
		} else {
			if (ListUtils.isEmpty(result)) {
				mRefreshLayout.setEnableLoadmore(false);
			} else {
				List<QdLogEntity> datas = mAdapter.getDatas();
				// The old count is read before appending so the inserted range starts at the old
				// end, e.g. 20 existing rows and 15 new ones notify an insertion at position 20 of
				// 15 items.
				int oldItemCount = mAdapter.getItemCount();
				int newItemCount = result.size();
				datas.addAll(result);
				mAdapter.notifyItemRangeInserted(oldItemCount, newItemCount);
			}
		}
	}

	private void fetchJindouRecords(final boolean isRefresh, final OnRequestListener<List<QdLogEntity>> listener) {
		if (isRefresh) {
			mJindouRecordPage = 1;
		}
		// Same flow as fetchQingdouRecords but with its own page counter; the log kind the server
		// sees comes from mRequestFlag.
		HttpManagerNew.getInstance().getHttpService().qingdouLog(mRequestFlag, mJindouRecordPage)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<QdLogResult>() {
					@Override
					public void call(QdLogResult qdLogResult) {
						if (qdLogResult == null || qdLogResult.getResult() == null) {
							if (listener != null) {
								listener.onFailure(qdLogResult != null ? qdLogResult.getMsg() : "", isRefresh);
							}
							return;
						}
						if (!ListUtils.isEmpty(qdLogResult.getResult())) {
							mJindouRecordPage++;
						}
						if (listener != null) {
							listener.onSuccess(qdLogResult.getResult(), isRefresh);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if (listener != null) {
							listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable), isRefresh);
						}
					}
				});
	}

	private void initDatas() {

	}
}
