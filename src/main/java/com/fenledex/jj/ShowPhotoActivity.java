/*
 * Shows a swipeable preview of photos passed in the launching intent, with a checkbox per page to
 * select or deselect the shown photo and a running selected-count label. The intent's "flag" extra
 * picks the mode: -1 previews "sendList" with a passed selection count and a cap of 9, 1 previews
 * "photo_list" with every photo counted and the cap equal to its size, and any other value closes
 * the activity at once. mList and checkFlags stay parallel by position: checkbox clicks write
 * both, and page changes read checkFlags to refresh the checkbox. The back text returns the whole
 * list and the detail text returns the adapter's checked list, each under a result code chosen by
 * mode.
 */
package com.fenledex.jj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.fenledex.jj.adapter.VpPhotoAdapter;
import com.fenledex.jj.helper.ImageItem;
import com.fenledex.jj.bean.SelectFlag;
import com.fenledex.jj.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示照片界面
 *
 */
public class ShowPhotoActivity extends Activity {

    /**
     * Result code set by the detail text in flag -1 mode.
     */
    public static final int RESULT_IMMIDATE = 2345;
    /**
     * Result code set by the detail text in flag 1 mode.
     */
    public static final int RESULT_IMMIDATE_LIST = 6789;
    private VpPhotoAdapter adapter;
    private MyViewPager vp;
    private TextView select2no;
    private CheckBox cb;
    private TextView tv_detail;
    /**
     * Current number of selected photos; drives the counter label and whether the detail text is
     * clickable.
     */
    private int count;
    private int index;
    String bucket;
    // 当前要显示的照片集合
    private List<ImageItem> mList;
    /**
     * One entry per mList item in the same order, seeded from each item's check flag and read by
     * page changes.
     */
    private List<SelectFlag> checkFlags;
    private int maxCount;
    /**
     * Mode from the intent; only -1 or 1 survive past onCreate.
     */
    private int flag;
    private int defaultPosition;

    private List<ImageItem> initList;
    /**
     * Written on each page change.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_photo_img);
        mList = new ArrayList<>();
        Intent intent = getIntent();
        // The default of 5 matches no mode, so a missing extra closes the activity.
        flag = intent.getIntExtra("flag", 5);
        if (flag == -1) {
            // 获得当前的编辑index
            index = intent.getIntExtra("index", 0);
            // 预览的时候传过来的已选择照片数目
            count = intent.getIntExtra("check_count", 0);
            defaultPosition = intent.getIntExtra("default_position", 0);
            mList = intent.getParcelableArrayListExtra("sendList");
            // 最多可以选择的数目是9
            maxCount = 9;
        } else if (flag == 1) {
            // 获取初始全部的照片
            List<ImageItem> checkedList = intent.getParcelableArrayListExtra("photo_list");
            index = intent.getIntExtra("index", 0);
            mList = checkedList;
            // Every passed photo starts counted, so 4 photos give a counter of 4/4.
            count = mList.size();
            maxCount = count;

        } else {
            this.finish();
            return;
        }
        // When flag is neither -1 nor 1, the activity finishes and returns before this point.
        checkFlags = new ArrayList<>(mList.size());
        for (int i = 0; i < mList.size(); i++) {
            boolean checkFlag = mList.get(i).isCheckFlag();
            SelectFlag sf = new SelectFlag(checkFlag);
            checkFlags.add(sf);
        }
        Log.d("test", checkFlags.size() + "==+==");
        initView();

    }

    private void initView() {
        TextView tv_all = (TextView) findViewById(R.id.tv_all);
        if (index == 0) {
            bucket = "所有照片";

        } else {
            // Index 0 means all photos, so album n is read from position n-1 of
            // LocationApplication.datas.
            bucket = LocationApplication.datas.get(index - 1).bucketName;

        }
        tv_all.setText(bucket + ":" + mList.size());
        TextView tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 1) {

                    Intent intent = new Intent(ShowPhotoActivity.this, PhotoshowActivity.class);
                    // 返回的是全部照片
                    intent.putParcelableArrayListExtra("previewedList", (ArrayList<ImageItem>) mList);
                    // Flag 1 mode returns result code 1 with the full list and its current check
                    // flags.
                    ShowPhotoActivity.this.setResult(1, intent);
                    ShowPhotoActivity.this.finish();
                } else if (flag == -1) {
                    Intent intent = new Intent(ShowPhotoActivity.this, PhotoshowActivity.class);
                    intent.putExtra("reback_check_cout", count);
                    intent.putParcelableArrayListExtra("previewedList", (ArrayList<ImageItem>) mList);
                    // Flag -1 mode returns result code 0 plus the updated selection count.
                    ShowPhotoActivity.this.setResult(0, intent);
                    ShowPhotoActivity.this.finish();

                }

            }
        });
        select2no = (TextView) findViewById(R.id.select2no);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        setTextDetail(count);
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter supplies which photos are checked.
                List<ImageItem> checkedList = adapter.getCheckedList();
                Intent intent = new Intent(ShowPhotoActivity.this, PhotoshowActivity.class);
                intent.putParcelableArrayListExtra("immidate", (ArrayList<ImageItem>) checkedList);

                if (flag == -1) {
                    ShowPhotoActivity.this.setResult(RESULT_IMMIDATE, intent);
                } else if (flag == 1) {
                    ShowPhotoActivity.this.setResult(RESULT_IMMIDATE_LIST, intent);
                }

                ShowPhotoActivity.this.finish();

            }
        });
        // 如果总数为0 立即发送不可能
        if (count == 0) {
            tv_detail.setClickable(false);
        } else {
            tv_detail.setClickable(true);

        }
        cb = (CheckBox) findViewById(R.id.cb);
        // The first flag is read only when the photo list is non-empty.
        if (!checkFlags.isEmpty()) {
            // Sets the checkbox for the first page before any page change occurs.
            cb.setChecked(checkFlags.get(0).isFlag());
        }

        cb.setOnClickListener(new View.OnClickListener() {
            private CheckBox cb;

            @Override
            public void onClick(View v) {
                cb = (CheckBox) v;
                boolean cb_Tag = cb.isChecked();
                // Below the cap each click moves count by one; at 9 a new tick is undone, so count
                // 9 stays 9 with a toast, while an untick drops it to 8.
                if (count < 9) {
                    if (cb_Tag) {
                        count++;
                    } else {
                        count--;
                    }
                } else {
                    if (cb_Tag) {
                        // 已达上限，撤销本次勾选
                        cb_Tag = !cb_Tag ? true : false;
                        cb.setChecked(cb_Tag);
                        Toast.makeText(ShowPhotoActivity.this, "已选择足够的图片", Toast.LENGTH_SHORT).show();
                    } else {
                        count--;
                    }
                }
                if (count == 0) {
                    tv_detail.setClickable(false);
                } else {
                    tv_detail.setClickable(true);

                }
                // Shadows the album index field; this is the shown page's position in mList.
                int index = vp.getCurrentItem();
                // 设置全部集合中的标志和当前显示的flag中标志
                mList.get(index).setCheckFlag(cb_Tag);
                checkFlags.get(index).setFlag(cb_Tag);

                // Label text: "已选择" when checked, "未选择" when not.
                select2no.setText(cb_Tag ? "已选择" : "未选择");

                setTextDetail(count);
            }
        });

        vp = (MyViewPager) findViewById(R.id.vp);

        // Keeps one page on each side of the current one alive.
        vp.setOffscreenPageLimit(1);
        adapter = new VpPhotoAdapter(this, mList);
        vp.setAdapter(adapter);
        vp.getCurrentItem();

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Local flag shadows the mode field; it is the selection state of page i.
                boolean flag = checkFlags.get(i).isFlag();
                cb.setChecked(flag);
                select2no.setText(flag ? "已选择" : "未选择");
                currentIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The adapter reports when swiping must pause or resume, and MyViewPager's
        // stopDrag/startDrag carry that out.
        adapter.setmItemDragListener(new VpPhotoAdapter.ItemDragListener() {
            @Override
            public void cantDrag() {
                vp.stopDrag();
            }

            @Override
            public void canDrag() {
                vp.startDrag();
            }
        });
        vp.setCurrentItem(defaultPosition);
    }

    /**
     * 设置已选择的文字
     *
     * @param count
     */
    private void setTextDetail(int count) {
        // With count 3 and cap 9 the label reads "已选择(3/9)".
        tv_detail.setText("已选择(" + count + "/" + maxCount + ")");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Finishes without setting a result, so unlike the back text no list or count is returned.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
