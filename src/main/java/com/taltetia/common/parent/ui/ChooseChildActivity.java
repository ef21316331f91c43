/*
 * Lists the account's children for selection and handles switching, deleting, unbinding, and
 * opening ChildManageActivity to add or update one. initView wires the buttons, then builds the
 * list through initChilds, optionally after a forced user sync. initChilds orders the entries,
 * resolves the selection and feeds a copy to the ChildAdapter that initChildList creates once. Row
 * taps change only the local mCurrentChild until commit hands it to UserManager.changeChild.
 * Delete and unbind are confirmed in a dialog and rebuild the list on success, as onResume does
 * after a pause.
 */
package com.taltetia.common.parent.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.adapter.ChildAdapter;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.bean.User;
import com.taltetia.common.parent.utils.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseChildActivity extends BaseActivityAdapter
{

    @Override
    protected int getLayoutRes()
    {
        return R.layout.activity_choose_child;
    }

    @BindView(R.id.choose_child_toolbar_iv_back)
    View mVBack;

    //添加孩子
    @BindView(R.id.choose_child_tv_add_child)
    View mVAddChild;

    //保存
    @BindView(R.id.choose_child_tv_commit)
    View mVCommit;

    //修改孩子信息
    @BindView(R.id.choose_child_toolbar_tv_update_child)
    View mVUpdateChild;

    @BindView(R.id.choose_child_rv_children)
    RecyclerView mRvChildren;
    @BindView(R.id.choose_child_ll_action_root)
    View mVActions;

    /**
     * Read from the intent in initCommon; when true, the list is built only after
     * UserManager.forceSyncUser succeeds.
     */
    private boolean force_update = false;
    /**
     * After initChilds, this holds the uid <= 0 entries sorted by bid, then the uid > 0 entries in
     * UserManager order; the same list is cleared and refilled on every refresh.
     */
    private List<Child> children = new ArrayList<>();
    private int mSelectedBgRes = R.drawable.shape_rect_choose_child_item_selected_bg;
    private int mNormalBgRes = R.drawable.shape_rect_choose_child_item_normal_bg;

    /**
     * Row picked on this screen; UserManager switches to it only in commit, and unbinding this
     * child sets it to null.
     */
    private Child mCurrentChild;
    /**
     * Index of mCurrentChild in children, given to the adapter as the highlighted row.
     */
    private int mCurrentChildIndex;
    private boolean paused = false;

    /**
     * initCommon and initChilds use these fields without null checks, so this lookup must come
     * before them.
     */
    @Override
    protected void initViewBinder()
    {
        mVBack = findViewById(R.id.choose_child_toolbar_iv_back);
        mVAddChild = findViewById(R.id.choose_child_tv_add_child);
        mVCommit = findViewById(R.id.choose_child_tv_commit);
        mVUpdateChild = findViewById(R.id.choose_child_toolbar_tv_update_child);
        mRvChildren = ((RecyclerView) findViewById(R.id.choose_child_rv_children));
        mVActions = findViewById(R.id.choose_child_ll_action_root);
    }

    /**
     * initCommon must run first because it reads force_update from the intent; before that the
     * field is still false.
     */
    @Override
    protected void initView() {
        initImmersionBar();
        initCommon();
        if (force_update) {
            fetchChilds();
        } else {
            initChilds();
        }
    }

    /**
     * On failure only a toast appears and initChilds never runs, so the list stays empty until a
     * later refresh.
     */
    private void fetchChilds() {
        UserManager.getInstance().forceSyncUser(new OnRequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                initChilds();
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toastCS("获取孩子信息失败，请稍后重试!", false);
            }
        });
    }

    private void initImmersionBar()
    {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true).init();
    }

    /**
     * The update button shows only for uid <= 0 entries; uid > 0 entries hide it.
     */
    private void onSelfChildSelected()
    {
        mVUpdateChild.setVisibility(View.VISIBLE);
    }

    private void onOtherChildSelected()
    {
        mVUpdateChild.setVisibility(View.GONE);
    }

    /**
     * The adapter and its listeners are created on the first call only; later calls just swap the
     * data and the selection.
     */
    private void initChildList(List<Child> children)
    {
        if (mChildAdapter == null)
        {
            mChildAdapter = new ChildAdapter();
            mChildAdapter.setDatas(children);
            mChildAdapter.currentSelectedUser(mCurrentChildIndex);
            // A tap changes only the local selection and the update button; UserManager is
            // untouched until commit.
            mChildAdapter.setOnItemClickListener((child, position) -> {
                mCurrentChild = child;
                if(child.uid > 0){
                    onOtherChildSelected();
                } else {
                    onSelfChildSelected();
                }

                if (mChildAdapter != null)
                {
                    mChildAdapter.onItemSelected(position);
                }
            });
            //解绑
            mChildAdapter.addOnSubViewClickListener(R.id.item_rv_choose_child_list_tv_child_unbind, (child, position) -> {
                // Unbind and delete pass different keys to FastClickCheckerProxy, the row plus
                // 2000 or 1000, so row 3 uses 2003 here and 1003 for delete.
                if (FastClickCheckerProxy.check(2000 + position)) return;
                showDeleteDialog(child, false);
            });
            mChildAdapter.addOnSubViewClickListener(R.id.item_rv_choose_child_list_iv_child_delete, (child, position) -> {
                if (FastClickCheckerProxy.check(1000 + position))
                {
                    return;
                }
                showDeleteDialog(child, true);
            });
            mRvChildren.setLayoutManager(new LinearLayoutManager(this));
            mRvChildren.setAdapter(mChildAdapter);
        } else
        {
            // The selection is set before the data, and notifyDataSetChanged then redraws the rows
            // with both applied.
            mChildAdapter.currentSelectedUser(mCurrentChildIndex);
            mChildAdapter.setDatas(children);
            mChildAdapter.notifyDataSetChanged();
        }
    }

    private int currentShowChildIndex()
    {

        if (mCurrentChild == null || children == null) return -1;
        for (int i = 0; i < children.size(); i++)
        {
            Child child = children.get(i);
            if (child.uid == mCurrentChild.uid && child.bid == mCurrentChild.bid) return i;
        }
        return -1;
    }

    /**
     * Null until initChildList first runs; that null test decides between creating and reusing the
     * adapter.
     */
    private ChildAdapter mChildAdapter;

    private void initChilds()
    {
        List<Child> allChild = UserManager.getInstance().getAllChild();

        // The list object is reused, so it is emptied before refilling.
        children.clear();

        for (Child child : allChild) {
            if (child.uid <= 0) {
                children.add(child);
            }
        }

        // Counts only uid <= 0 entries, before any uid > 0 ones are appended. Three own entries
        // plus two others hide the button; two own plus five others show it.
        mVAddChild.setVisibility(children.size() >= 3 ? View.GONE : View.VISIBLE);

        Collections.sort(children, new Comparator<Child>()
        {
            @Override
            public int compare(Child o1, Child o2)
            {
                // Sorts ascending by bid: bids 5 and 3 give a difference of 2, so bid 3 comes
                // first.
                return o1.bid - o2.bid;
            }
        });

        // Appended after the sort, uid > 0 entries keep their UserManager order at the end. For
        // example, (bid 5, uid 0), (bid 2, uid 9), (bid 3, uid 0) become bids 3, 5, 2.
        for (Child child : allChild) {
            if (child.uid > 0) {
                children.add(child);
            }
        }

        // A selection still present (equal bid and uid) is kept. A
        // selection no longer present falls back to the first entry.
        if (mCurrentChild == null)
        {
            // With no earlier selection, on first load or after unbindChild cleared it,
            // UserManager's current child is used.
            mCurrentChild = UserManager.getInstance().getChild();
        } else
        {
            // contains and indexOf use Child.equals, which compares bid and uid only.
            boolean exit = children.contains(mCurrentChild);
            if (!exit)
            {
                mCurrentChild = children.isEmpty() ? null : children.get(0);
            } else
            {
                // Takes the refreshed instance with the same bid and uid, so edited nickname or
                // head_id fields are picked up.
                mCurrentChild = children.get(children.indexOf(mCurrentChild));
            }
        }

        // If no entry matches, mCurrentChildIndex keeps its previous value, which starts at 0.
        for (int i = 0; i < children.size(); i++)
        {
            Child child = children.get(i);
            if (child.uid == mCurrentChild.uid && child.bid == mCurrentChild.bid)
            {
                mCurrentChildIndex = i;
                break;
            }
        }

        if (mCurrentChild != null)
        {
            if (mCurrentChild.uid > 0)
            {
                onOtherChildSelected();
            } else
            {
                onSelfChildSelected();
            }
        }

        // Passes a copy, so clearing children on the next refresh does not touch the adapter's
        // list.
        initChildList(new ArrayList<>(children));
    }

    private void initCommon()
    {
        force_update = getIntent().getBooleanExtra("force_update", false);
        mVAddChild.setOnClickListener((view) -> addChild());
        mVCommit.setOnClickListener((view) -> commit());
        mVUpdateChild.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                updateChild();
            }
        });
        // Back skips commit, so a row choice that was not saved is dropped.
        mVBack.setOnClickListener((view) -> finish());
    }

    /**
     * The delete flag picks the verb in the title, message and left button, and whether that
     * button deletes or unbinds; the right button's task is empty.
     */
    private void showDeleteDialog(Child child, boolean delete)
    {
        String nickname = UserManager.getInstance().getChildNickname(child);
        String action = delete ? "删除" : "解绑";
        DialogFactory.remedialSpecil2().title("确认" + action + nickname + "?").message(action + "后将无法查看和恢复改孩子的学习数据，请谨慎" + action + "！").roundedRadius(16).left(action, new Runnable()
        {
            @Override
            public void run() {
                if (delete) {
                    deleteChild(child);
                } else {
                    unbindChild(child);
                }
            }
        }).leftBtnColor(Color.parseColor("#FFFE5558")).right("取消", new Runnable()
        {
            @Override
            public void run()
            {

            }
        }).rightBtnColor(Color.parseColor("#FF0BC3F2")).show(this);
    }

    private void deleteChild(Child child) {
        // The nickname is taken before the request so the toast can still name the removed child.
        if (child != null) {
            String nickname = UserManager.getInstance().getChildNickname(child);
            // Deletion sends bid alone, while unbindChild sends uid and bid.
            UserManager.getInstance().delChild(child.bid, new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object o) {
                    ToastUtil.toastCS("删除" + nickname + "成功", true);
                    // If the refreshed list no longer holds the selected child, initChilds falls
                    // back to its first entry.
                    initChilds();
                }

                @Override
                public void onFailure(String error) {
                    ToastUtil.toastCS("删除" + nickname + "失败:" + error, false);
                }
            });
        }
    }

    private Child findingTargetChildByIndex(int index)
    {

        if (children != null)
        {
            for (Child child : children)
            {
                if (child.head_id == index || child.head_id == index + 1) return child;
            }
        }
        return null;
    }

    private void commit()
    {
        // With no selection, or a UserManager bid of 0, nothing is saved and the screen stays
        // open.
        if (mCurrentChild == null)
        {
            return;
        }
        if(UserManager.getInstance().getBid() == 0){
            return;
        }

        Child currentShowChild = UserManager.getInstance().getChild();

        // The selection counts as changed when bid or uid differs. A selection of (bid 7, uid 0)
        // against a current child of (bid 7, uid 0) is unchanged, so only finish runs.
        boolean hasChange = !(mCurrentChild.bid == currentShowChild.bid && mCurrentChild.uid == currentShowChild.uid);

        Logger.d("mCurrentChild.bid=" + mCurrentChild.bid + ",currentShowChild.Bid=" + UserManager.getInstance().getBid());

        if (hasChange){
            UserManager.getInstance().changeChild(mCurrentChild.uid, mCurrentChild.bid);
            ToastUtil.toastCS("切换孩子成功!", true );
        }

        finish();
    }

    private void unbindChild(Child child)
    {
        UserManager.getInstance().unbindChild(child.uid, child.bid, new OnRequestListener<Object>()
        {
            @Override
            public void onSuccess(Object o)
            {
                ToastUtil.toastCS("解绑成功!", true);
                // Clearing it makes initChilds reselect UserManager's current child instead of
                // falling back to the first entry.
                if (mCurrentChild != null && mCurrentChild.uid == child.uid && mCurrentChild.bid == child.bid) {
                    mCurrentChild = null;
                }
                initChilds();
            }

            @Override
            public void onFailure(String error)
            {
                ToastUtil.toastCS("解绑失败:" + error, false);
            }
        });
    }

    private void addChild()
    {
        // No child data is sent; onResume reloads the list when this screen returns.
        Intent intent = new Intent(this, ChildManageActivity.class);
        intent.putExtra("action", 2);
        startActivity(intent);
    }

    private void updateChild()
    {
        if (FastClickChecker.check(400)) return;
        Intent intent = new Intent(this, ChildManageActivity.class);
        intent.putExtra("action", 3);
        // -1 is sent when nothing is selected.
        intent.putExtra("avatar_id", mCurrentChild != null ? mCurrentChild.head_id : -1);
        intent.putExtra("nickname", UserManager.getInstance().getChildNickname(mCurrentChild));
        startActivity(intent);
    }

    private void changeCurrentChild(int idS, int idE)
    {//显示选中
        if (children != null && children.size() > 0)
        {
            for (Child child : children)
            {
                if (child.head_id >= idS && child.head_id <= idE)
                {
                    mCurrentChild = child;
                    break;
                }
            }
        }
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // The first resume skips the reload, while a resume that follows a pause, such as a return
        // from ChildManageActivity, rebuilds the list from UserManager.
        if (paused)
        {
            initChilds();
            paused = false;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        paused = true;
    }


}
