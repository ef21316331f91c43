/*
 * Shows a paged list of friend entries in a pull-to-refresh RecyclerView and lets the user open a
 * person's profile or remove an entry. The fragment builds its presenter and adapter in init, then
 * calls refresh so the first page loads. Pull-to-refresh and load-more both go through
 * presenter.initDataFromNet, with true for the first page and false for the next one, and the
 * presenter reports back through loadDataSuccess or loadDataError. A long press records the row
 * and opens a popup menu, and picking the cancel item sends a delete request. deleteSuccess then
 * reloads the list from the first page.
 */
package com.fenledex.jj.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.fenledex.jj.R;
import com.fenledex.jj.act.PersonalCenter2Activity;
import com.fenledex.jj.adapter.FriendAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseFragment;
import com.fenledex.jj.bean.NewFriendBean;
import com.fenledex.jj.presener.MeAboutFragPresener;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.MeAboutFragView;

import java.util.ArrayList;
import java.util.List;

public class FriendFragment extends BaseFragment implements MeAboutFragView, PopupMenu.OnMenuItemClickListener {

  private List<NewFriendBean> mDataLists;
  private FriendAdapter mAdapter;
  private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
  @BindView(R.id.recycler_view) LRecyclerView lRecyclerView;
  MeAboutFragPresener presener;
  private ProgressDialog progressDialog;
  /**
   * Page length the paging logic expects: it is handed to refreshComplete, and a load that returns
   * fewer rows than this marks the list as finished.
   */
  private int pageSize = 10;
  /**
   * Row captured by the long-click listener so that onMenuItemClick, which only receives the
   * MenuItem, knows which entry's uid to delete.
   */
  private int selectedPosition;
  /**
   * List category passed unchanged to every initDataFromNet call, whether from refresh, load-more
   * or notifyFriendsChanged.
   */
  public String type = "concern_me";

  /**
   * Read only in init, where it is handed to the presenter and, when it equals 1, stops the
   * long-click menu from being installed, so it must be set before init runs.
   */
  public int mTAG = 0;


  /**
   * Reloads from the first page. Before init has created the presenter this does nothing.
   */
  public void notifyFriendsChanged() {
    if (presener != null) {
      presener.initDataFromNet(true,type);
    }
  }

  @Override
  protected void initViewBinder(View rootView) {
    lRecyclerView = (LRecyclerView) rootView.findViewById(R.id.recycler_view);

  }

  @Override
  protected void init() {
    presener = new MeAboutFragPresener(this, mTAG);
    mDataLists = new ArrayList<>();
    mAdapter = new FriendAdapter(getActivity(), R.layout.item_friend_info, mDataLists);
    mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);

    lRecyclerView.setAdapter(mLRecyclerViewAdapter);

    //添加分割线
    DividerDecoration divider = new DividerDecoration.Builder(getActivity())
        .setHeight(R.dimen.px_12)
        .setPadding(R.dimen.px_4)
        .setColorResource(R.color.transparent)
        .build();

    lRecyclerView.addItemDecoration(divider);
    lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    lRecyclerView.setRefreshProgressStyle(5);
    lRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
    lRecyclerView.setLoadingMoreProgressStyle(22);

    lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        presener.initDataFromNet(true,type);
      }
    });

    lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        presener.initDataFromNet(false,type);
      }
    });

    // Starts the pull-to-refresh, which fires the OnRefreshListener above and loads the first
    // page, so both listeners must already be attached.
    lRecyclerView.refresh();

    if (mTAG != 1) {
      mLRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
        @Override
        public void onItemLongClick(View view, final int position) {
          selectedPosition = position;
          PopupMenu menu=new PopupMenu(getActivity(),view);
          menu.getMenuInflater().inflate(R.menu.menu,menu.getMenu());
          menu.setOnMenuItemClickListener(FriendFragment.this);
          menu.show();
        }
      });
    }

    mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        if (MyApp.isInDebug) {
          Log.i(FriendFragment.class.getSimpleName(), "onItemClick: position= "
              + position
              + " fuid="
              + mAdapter.getDatas().get(position).uid);
        }
        Intent intent = new Intent(getActivity(), PersonalCenter2Activity.class);
        // The uid is stored as a string and parsed here, so a non-numeric uid throws
        // NumberFormatException and the profile screen is not opened.
        intent.putExtra("uid", Integer.parseInt(mAdapter.getDatas().get(position).uid));
        intent.putExtra("MYSPACE", false);
        startActivity(intent);
      }
    });
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    return inflater.inflate(R.layout.fragment_about_me, container, false);
  }

  @Override
  protected void initToolBar() {

  }

  @Override
  public void loadDataSuccess(List<NewFriendBean> lists, boolean isRef) {
    if (MyApp.isInDebug) {
      Log.i(FriendFragment.class.getSimpleName(), "List<FriendEntity = " + lists.size());
    }
    // A refresh replaces the rows and a load-more appends to them. For example, with pageSize 10,
    // a load-more that returns 7 rows adds them and then calls setNoMore, so no further page is
    // requested.
    if (isRef) {
      mDataLists.clear();
    }
    mDataLists.addAll(lists);
    lRecyclerView.refreshComplete(pageSize);
    if (lists.size() < pageSize) {
      //the end
      lRecyclerView.setNoMore(true);
    }
    // The adapter is notified when scrolling is idle, or during a scroll as long as RecyclerView
    // is not in a layout pass, where a data-change notification is not allowed.
    if (lRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
      mLRecyclerViewAdapter.notifyDataSetChanged();
    } else if (!lRecyclerView.isComputingLayout()) {
      mLRecyclerViewAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void toastAboudDelete(String url) {

  }

  @Override
  public void deleteSuccess() {
    if (progressDialog != null) progressDialog.dismiss();

    // Reloads from the first page, and loadDataSuccess then clears the old rows, so the deleted
    // entry disappears.
    lRecyclerView.refresh();
  }

  @Override
  public void loadDataError(String errorMsg) {
    // Stops the refresh or load-more indicator even on failure, so the list does not stay stuck in
    // its loading state.
    lRecyclerView.refreshComplete(pageSize);
    ToastUtil.showToast(getActivity(), "获取好友失败!");
  }

  @Override
  public void sentToTargetFriendCircleInfo(int cid) {
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    if(item.getItemId()==R.id.cancel)
    {
      // The last argument makes the dialog cancelable, so the user can dismiss it before
      // deleteSuccess does.
      progressDialog = ProgressDialog.show(getActivity(),
              "",
              "请稍等...",
              false, true);
      presener.doDeleteTargetFriendCircle(Integer.parseInt(
              mAdapter.getDatas().get(selectedPosition).uid));
    }
    return false;
  }
}
