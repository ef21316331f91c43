/*
 * Shows a Qingdou record screen for one child and lets the user switch children through a popup
 * that drops down under the toolbar. initView wires the buttons, then loads the child list and
 * current index from UserManager, then selects the starting child, whose nickname fills the
 * header. The popup, its content view and its three-column adapter are built on first open and
 * reused afterwards. mCurrentChildIndex is shared by the popup and the selection handler, so the
 * highlighted entry follows the last pick. The overlay view mVLayer is shown while the popup is
 * open and hidden by its dismiss listener.
 */
package com.taltetia.common.task.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.task.adapter.ChildrenAdapter;

import java.util.List;

public class ChildQingdouRecordActivity extends BaseActivityAdapter {

    @BindView(R.id.child_qingdou_record_toolbar)
    View mToolbar;
    @BindView(R.id.child_qingdou_record_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.child_qingdou_record_v_child)
    View mVChild;
    @BindView(R.id.child_qingdou_record_tv_child_name)
    TextView mTvChildName;
    @BindView(R.id.child_qingdou_record_rv_list)
    RecyclerView mRvRecords;
    @BindView(R.id.child_qingdou_record_v_layer)
    View mVLayer;


    private List<Child> mAllChild;
    private int mCurrentChildIndex;
    private ChildrenAdapter mChildAdapter;
    private View mSwitchChildWindowContentView;
    private PopupWindow mSwitchChildWindow;
    private RecyclerView mSwitchChildWindowRecyclerView;

    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.child_qingdou_record_toolbar);
        mVBack = findViewById(R.id.child_qingdou_record_toolbar_iv_back);
        mVChild = findViewById(R.id.child_qingdou_record_v_child);
        mTvChildName = findViewById(R.id.child_qingdou_record_tv_child_name);
        mRvRecords = findViewById(R.id.child_qingdou_record_rv_list);
        mVLayer = findViewById(R.id.child_qingdou_record_v_layer);
    }

    @Override
    protected void initView() {
        // initChildren must run before initFirst, because initFirst reads mAllChild and
        // mCurrentChildIndex.
        initBtns();
        initChildren();
        initFirst();
    }

    /**
     * Prefers the child UserManager reports as current. Without one it falls back to index
     * mCurrentChildIndex, which initChildren set to 0, so the first child is used. With no current
     * child and an empty or null list, nothing is selected and the header name stays unset.
     */
    private void initFirst() {
        Child child = UserManager.getInstance().getChild();
        if (child == null && mAllChild != null && !mAllChild.isEmpty()) {
            child = mAllChild.get(mCurrentChildIndex);
        }
        if (child != null) {
            onChildSelected(child);
        }
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The child selector gets a rounded rectangle background with corner value 12 and a fixed
        // solid fill colour.
        Drawable drawable = DrawableFactory.rectangle()
                .corner(12)
                .solid(Color.parseColor("#FFF4F5F6"))
                .build();
        mVChild.setBackground(drawable);
        mVChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropped when FastClickCheckerProxy.check returns true, so one quick double tap
                // does not open the popup twice.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showSwitchChildWindow();
            }
        });
    }

    /**
     * The index is the current child's position in mAllChild as found by indexOf, which compares
     * with Child's equals. With no current child the index is 0.
     */
    private void initChildren() {
        mAllChild = UserManager.getInstance().getAllChild();
        Child child = UserManager.getInstance().getChild();
        if (child != null) {
            mCurrentChildIndex = mAllChild.indexOf(child);
        } else {
            mCurrentChildIndex = 0;
        }
    }

    /**
     * The header shows the nickname UserManager gives for this child rather than a field read
     * directly from it.
     */
    private void onChildSelected(Child child) {
        String childNickname = UserManager.getInstance().getChildNickname(child);
        mTvChildName.setText(childNickname);
        int bid = child.bid;
    }

    /**
     * Before reuse, an existing adapter gets mCurrentChildIndex again so its highlight matches the
     * latest pick. On first use it inflates the content view, builds the grid and adapter, and
     * wraps them in a focusable popup that is full width and as tall as its content. Tapping a
     * child dismisses the popup, stores the tapped position as the new index and updates the
     * header.
     */
    private void showSwitchChildWindow() {
        if (mChildAdapter != null) {
            mChildAdapter.setSelectedPos(mCurrentChildIndex);
            mChildAdapter.notifyDataSetChanged();
        }

        if (mSwitchChildWindow == null) {
            if (mSwitchChildWindowContentView == null) {
                mSwitchChildWindowContentView = getLayoutInflater().inflate(R.layout.popupwindow_discuss_choose_grade2, null);
                mSwitchChildWindowRecyclerView = mSwitchChildWindowContentView.findViewById(R.id.discuss_choose_grade2_recyclerview);
                mSwitchChildWindowRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                mChildAdapter = new ChildrenAdapter();
                mChildAdapter.setDatas(mAllChild);
                mChildAdapter.setSelectedPos(mCurrentChildIndex);
                mChildAdapter.setOnItemClickListener(new OnItemClickListener<Child>() {
                    @Override
                    public void onItemClick(Child child, int pos) {
                        if (mSwitchChildWindow != null) {
                            mSwitchChildWindow.dismiss();
                        }
                        mCurrentChildIndex = pos;
                        onChildSelected(child);
                    }
                });
                mSwitchChildWindowRecyclerView.setAdapter(mChildAdapter);
            }

            mSwitchChildWindow = new PopupWindow(mSwitchChildWindowContentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable, even one holding no bitmap, set together with
            // setOutsideTouchable(true) lets touches outside the popup close it.
            mSwitchChildWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mSwitchChildWindow.setOutsideTouchable(true);
            mSwitchChildWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            // Any dismissal, whether from an item tap or an outside touch, passes through here, so
            // the overlay is hidden whenever the popup closes.
            mSwitchChildWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideLayer();
                }
            });
        }

        // The popup is anchored directly below the toolbar with zero offsets, and the overlay is
        // shown right after it.
        mSwitchChildWindow.showAsDropDown(mToolbar, 0, 0);
        showLayer();
    }

    private void showLayer() {
        mVLayer.setVisibility(View.VISIBLE);
    }

    private void hideLayer() {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout while hiding it.
        mVLayer.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_child_qingdou_record;
    }
}
