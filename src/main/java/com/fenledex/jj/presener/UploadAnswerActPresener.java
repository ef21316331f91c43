/*
 * Drives a screen that lists answer workbooks: it asks the model for pages of data, builds one
 * adapter when the first non-empty list arrives, and forwards the adapter's clicks to the view.
 * The model holds the list, the page number, the chosen filter tags and the popup flag, while the
 * presenter keeps only the adapter. Refresh, tag change and load-more all fall back to
 * getInitDataFromNet until that adapter exists. The first load, refresh, load-more and help
 * request check connectivity first and show the view's network error when offline. The choose bar
 * builds its popups lazily on first use and sizes each one by how many tags it holds.
 */
package com.fenledex.jj.presener;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.fenledex.jj.adapter.UploadAnswerAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.Subject.AnswerSubject;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.ShuBenInfo;
import com.fenledex.jj.helper.httphelper.Subject.TrueAnswerSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.UploadAnswerActModel;
import com.fenledex.jj.util.SplashUtils;
import com.fenledex.jj.view.UploadAnswerActView;
import com.fenledex.jj.widget.FlowLayout.FlowLayout;
import com.fenledex.jj.widget.FlowLayout.TagAdapter;
import com.fenledex.jj.widget.FlowLayout.TagFlowLayout;

import java.util.List;

public class UploadAnswerActPresener {
	private UploadAnswerActView uav;
	private UploadAnswerActModel uam;
	/**
	 * Stays null until the first non-empty list arrives; the refresh, load-more and tag-click
	 * paths test it to decide whether to do a first load instead.
	 */
	private UploadAnswerAdapter uaa;
	private Context context;

	public UploadAnswerActPresener(Context context, UploadAnswerActView uav) {
		this.uav = uav;
		this.context = context;
		uam = new UploadAnswerActModel();
	}

	public void getInitDataFromNet() {
		uam.initRecordChoose();
		if (SplashUtils.checkedConnStates(MyApp.getAppContext())) {
			HttpCallBack<TrueAnswerSubject> data = new HttpCallBack<TrueAnswerSubject>(
					new HttpLisenter<TrueAnswerSubject>() {
						public void onNext(TrueAnswerSubject data) {
							// A null or empty workbook leaves the model and adapter untouched, so
							// an empty first page builds no adapter and the next call tries again.
							if (data.workbook != null && data.workbook.size() > 0) {
								uam.reSetDataList(data.workbook);
								// Only the first non-empty result builds and binds the adapter.
								if (uaa == null) {
									uaa = new UploadAnswerAdapter(context, uam.getDataList());
									// Item, upload-content and upload-answer clicks pass the book
									// id straight to the view; ask-for-help goes through
									// needAnswer, which needs the entity to update its row.
									uaa.setmOnClickListener(new UploadAnswerAdapter.OnClickListener() {

										@Override
										public void onItemClicked(int bookid) {
											uav.sendToBookDetailAct(bookid);
										}

										@Override
										public void onUploadContentClicked(int bookid) {
											uav.onUploadContentClicked(bookid);

										}

										@Override
										public void onUploadAnserClicked(int bookid) {
											uav.onUploadAnserClicked(bookid);

										}

										@Override
										public void onAskHelpClicked(int position, AnswerSubject entity) {
											needAnswer(position, entity);
										}
									});
									uav.bindAdapter(uaa);
								}
							}
						}

						@Override
						public void onError(String errorMessage) {
							Log.d("test", "onError: " + errorMessage);
						}

						@Override
						public void beforeRequest() {

						}

						@Override
						public void onComplete() {

						}
					});
			uam.getDataFromNet(data);
		} else {
			uav.toastNetError();
		}
	}

	private void needAnswer(final int position, final AnswerSubject entity) {
		if (SplashUtils.checkedConnStates(MyApp.getAppContext())) {
			final int banci = entity.getBook_id();
			HttpCallBack<BaseSubject> callBack = new HttpCallBack<BaseSubject>(new HttpLisenter<BaseSubject>() {
				@Override
				public void onNext(BaseSubject data) {
					// Only status 1 redraws the row for this entity; the server message is shown
					// whatever the status.
					if (data.status==1) {
						uaa.getDataList();
						uaa.notifyOneChanged(entity);
					}
					uav.toastMessage(data.message);

				}

				@Override
				public void onError(String errorMessage) {

				}

				@Override
				public void beforeRequest() {

				}

				@Override
				public void onComplete() {

				}
			});
			uam.needAnswer(banci, callBack);
		} else {
			uav.toastNetError();
		}
	}

	public void initChooseBar() {
		uam.initTexts();
		uav.initChooseBar(uam.getInitTexts());
	}

	public void controlChooseBar(int position) {
		// hasInitPopum lives in the model, so the view builds the popups once, on the first
		// choose-bar click, and later clicks only show the one at position.
		if (!uam.hasInitPopum) {
			uav.initPopumWindows();
			uam.hasInitPopum = true;
		}
		uav.showPopumWindow(position);
	}

	public PopupWindow creatPupWindow(int position) {
		return uav.creatPupWindow(position);
	}

	public void bindTagAdapter(TagFlowLayout tfl, int position) {
		// Each choose-bar position takes its tag list from initFormXmlArray at that index, and the
		// view inflates one tag view per ShuBenInfo.
		TagAdapter adapter = new TagAdapter<ShuBenInfo>(uam.initFormXmlArray().get(position)) {
			@Override
			public View getView(FlowLayout parent, int position, ShuBenInfo s) {
				return uav.initTags(s);
			}
		};
		uav.bindTagAdapter(tfl, adapter);
	}

	public void responceTagClick(int position, int location) {
		// A new tag restarts paging, so the next request asks for page 1 and its result replaces
		// the list.
		uam.page = 1;
		uam.setFlagChangeTagAtLocation(position, location);
		uav.dismissPopumWindowAtPosition(position);
		List<ShuBenInfo> list = uam.initFormXmlArray().get(position);
		uav.setSingleChooseBar(position, list.get(location));
		// Until a first list has built the adapter, the reload is the first load.
		if (uaa == null) {
			getInitDataFromNet();
			return;
		}
		HttpCallBack<TrueAnswerSubject> data = new HttpCallBack<TrueAnswerSubject>(
				new HttpLisenter<TrueAnswerSubject>() {

					@Override
					public void beforeRequest() {

					}

					@Override
					public void onError(String errorMessage) {

					}

					@Override
					public void onComplete() {

					}

					@Override
					public void onNext(TrueAnswerSubject data) {
						if (data.workbook != null && data.workbook.size() > 0) {
							uam.reSetDataList(data.workbook);
							// Unlike the first load, this path swaps the adapter's list and
							// redraws the whole list.
							uaa.setDataList(uam.getDataList());
							uaa.notifyDataSetChanged();
						}
					}
				});
		uam.getDataFromNet(data);

	}

	public void adjustPopumWindowSize(PopupWindow pwPopupWindow, int position) {
		// Lists of more than 20 tags get a fixed height of a third of the screen, for example 640
		// pixels on a 1920-pixel screen; shorter ones wrap their content.
		if (uam.initFormXmlArray().get(position).size() > 20) {
			pwPopupWindow.setHeight(uam.getScreenHeight() / 3);
		} else {
			pwPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		}
		pwPopupWindow.setWidth(LayoutParams.MATCH_PARENT);

	}

	public void refreshDataFromNet() {
		uam.page = 1;
		// Until a first list has built the adapter, a refresh is the first load.
		if (uaa == null) {
			getInitDataFromNet();
			// finishRefresh runs at once here, without waiting for the first load to answer.
			uav.finishRefresh();
			return;
		}
		if (SplashUtils.checkedConnStates(MyApp.getAppContext())) {
			HttpCallBack<TrueAnswerSubject> data = new HttpCallBack<TrueAnswerSubject>(
					new HttpLisenter<TrueAnswerSubject>() {

						@Override
						public void beforeRequest() {

						}

						@Override
						public void onError(String errorMessage) {
							// Errors end the refresh too, so the view is released on failure as
							// well as on success.
							uav.finishRefresh();
						}

						@Override
						public void onNext(TrueAnswerSubject data) {
							if (data.workbook != null && data.workbook.size() > 0) {
								uam.reSetDataList(data.workbook);
								uaa.setDataList(uam.getDataList());
								uaa.notifyDataSetChanged();
							}
							uav.finishRefresh();
						}

						@Override
						public void onComplete() {

						}
					});
			uam.getDataFromNet(data);
		} else {
			uav.toastNetError();
			uav.finishRefresh();
		}
	}

	public void loadMoreDataFromNet() {
		// Until a first list has built the adapter, there is nothing to add to: load the first one.
		if (uaa == null) {
			getInitDataFromNet();
			uav.finishLoadMore();
			return;
		}
		// The page moves forward before the request; when offline it is moved back below, so the
		// next attempt asks for the same page.
		uam.page++;
		if (SplashUtils.checkedConnStates(MyApp.getAppContext())) {
			HttpCallBack<TrueAnswerSubject> data = new HttpCallBack<TrueAnswerSubject>(
					new HttpLisenter<TrueAnswerSubject>() {

						@Override
						public void beforeRequest() {

						}

						@Override
						public void onError(String errorMessage) {
							uav.finishLoadMore();
						}

						@Override
						public void onNext(TrueAnswerSubject data) {
							if (data.workbook != null && data.workbook.size() > 0) {
								// Load-more appends to the model's list instead of replacing it,
								// then tells the adapter about the inserted range.
								uam.addDataList(data.workbook);
								uaa.notifyItemRangeInserted(uam.getDataList().size() - data.workbook.size() + 1, data.workbook.size());
							}
							uav.finishLoadMore();
						}

						@Override
						public void onComplete() {

						}
					});
			uam.getDataFromNet(data);
		} else {
			uam.page--;
			uav.toastNetError();
			uav.finishLoadMore();
		}
	}

}
