/*
 * Shows a bottom sheet in which the user picks a province and then a city from a two-level list
 * loaded through LocationHelper. init clears the selection, wires the cancel, OK and
 * province-header clicks, and requests the first list with id 0. Each successful fetch rebuilds
 * the adapter in initList. Tapping a level-1 item stores the province and fetches its children.
 * Tapping any other item stores the city, posts an OnCityChoosedEvent with both districts and the
 * isSchoolLocation flag, and dismisses. The two header TextViews show progress, and the selected
 * colour marks the level still waiting for a choice.
 */
package com.taltetia.common.parent.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.adapter.DistrictAdapter;
import com.taltetia.common.parent.bean.District;
import com.taltetia.common.parent.event.OnCityChoosedEvent;
import com.taltetia.common.parent.utils.LocationHelper;
import com.taltetia.kt.utils.ScreenUtilsKt;

import java.util.List;

public class LocationDialog extends BottomFragmentDialog {
    private View vCancel;
    private View vOk;
    private RecyclerView rvDistrict;
    private TextView tvProvince;
    private TextView tvCity;
    private DistrictAdapter mAdapter;
    private District mProvince;
    private District mCity;
    private District mDefaultProvince;
    private District mDefaultCity;
    private boolean isSchoolLocation = true;
    private int mSelectedColor = Color.parseColor("#FF0BC3F2");
    private int mNormalColor = Color.parseColor("#FF242939");

    @Override
    protected int getHeight() {
        // The sheet is seventy percent of the screen height, in integer math with the multiply
        // done first: a 1920 px screen gives 1920*7/10 = 1344.
        return ScreenUtilsKt.screenHeight(this) * 7 / 10;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_school;
    }

    /**
     * Despite its name this is a setter; the stored flag is copied into every posted event's
     * inRelationToSchool field.
     */
    public void isSchoolLocation(boolean isSchoolLocation) {
        this.isSchoolLocation = isSchoolLocation;
    }

    /**
     * initList reads these two values to preselect and scroll, and only when both are non-null, so
     * they must be set before a list loads to have any effect.
     */
    public void setDefaultDistricts(District province, District city) {
        mDefaultProvince = province;
        mDefaultCity = city;
    }

    /**
     * Builds a new adapter for every fetched list instead of updating the old one, so the click
     * listener and default selection are applied again at each level.
     */
    private void initList(List<District> districts) {
        Logger.d("LocationDialog initList districts.size=" + districts.size());
        // The view is looked up in init; a result that arrives before that is dropped, leaving
        // only the log line.
        if (rvDistrict == null) {
            Logger.d("LocationDialog initList rvDistrict == null");
            return;
        }
        Logger.d("LocationDialog initList mAdapter");
        mAdapter = new DistrictAdapter();
        mAdapter.setDatas(districts);
        if (mDefaultCity != null && mDefaultProvince != null) {
            mAdapter.setSelectedIds(mDefaultProvince.id, mDefaultCity.id);
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener<District>() {
            @Override
            public void onItemClick(District district, int pos) {
                // Only level 1 counts as a province; any other level is handled as a city.
                if (district.level == 1) {
                    //click on province
                    mProvince = district;
                    // Clearing the city makes the OK button refuse until a city from the new
                    // province is tapped.
                    mCity = null;
                    tvProvince.setTextColor(mNormalColor);
                    tvProvince.setText(mProvince.name);
                    tvCity.setVisibility(View.VISIBLE);
                    tvCity.setText("请选择");
                    tvCity.setTextColor(mSelectedColor);
                    // Loads the tapped province's children; initList swaps the list in when they
                    // arrive.
                    fetchDistrict(district.id);
                } else {
                    //click on city
                    mCity = district;
                    tvCity.setText(mCity.name);
                    tvCity.setTextColor(mNormalColor);
                    mAdapter.setSelectedIds(-1, mCity.id);
                    // Tapping a city finishes the choice directly, posting the same event the OK
                    // button posts.
                    OnCityChoosedEvent oe = new OnCityChoosedEvent();
                    oe.province = mProvince;
                    oe.city = mCity;
                    oe.inRelationToSchool = isSchoolLocation;
                    EventBusHelper.post(oe);
                    dismissAllowingStateLoss();
                }
            }
        });
        rvDistrict.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDistrict.setAdapter(mAdapter);
        //scroll to selected province
        if (mDefaultProvince != null && mDefaultCity != null && ListUtils.isNotEmpty(districts)) {
            // Scrolling only applies to a province-level list, which is detected from the first
            // item's level.
            boolean needScrollDown = districts.get(0).level == 1;
            if (needScrollDown) {
                // indexOf depends on District equality; a result of 0 is already in view and -1
                // means not found, so only positive positions scroll.
                int i = districts.indexOf(mDefaultProvince);
                if (i > 0) {
                    rvDistrict.smoothScrollToPosition(i);
                }
            }
        }
    }

    /**
     * Asynchronous. On failure only a toast is shown, and the current list and header texts stay
     * as they were.
     */
    private void fetchDistrict(int id) {
        Logger.d("LocationDialog fetchDistrict(id)");
        LocationHelper.fetchDistrict(id, new OnRequestListener<List<District>>() {
            @Override
            public void onSuccess(List<District> result) {
                initList(result);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.toastCS("数据获取失败，请重试", false);
            }
        });
    }
    /**
     * Runs at the start of init so a reused dialog starts without a stale adapter or selection;
     * the default districts set from outside are kept.
     */
    private void reset(){
        mAdapter=null;
        mProvince=null;
        mCity=null;
    }

    @Override
    protected void init(View rootView) {
        reset();
        Logger.d("LocationDialog init");
        vCancel = rootView.findViewById(R.id.dialog_choose_school_tv_cancel);
        rvDistrict = rootView.findViewById(R.id.dialog_choose_school_rv_district);
        vCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        vOk = rootView.findViewById(R.id.dialog_choose_school_tv_ok);
        vOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both levels must be chosen before the event is posted.
                if (mProvince == null || mCity == null) {
                    ToastUtil.toastCS("请选择位置!", false);
                    return;
                }
                OnCityChoosedEvent oe = new OnCityChoosedEvent();
                oe.province = mProvince;
                oe.city = mCity;
                oe.inRelationToSchool = isSchoolLocation;
                EventBusHelper.post(oe);
                dismissAllowingStateLoss();
            }
        });
        tvProvince = rootView.findViewById(R.id.dialog_choose_school_tv_province);
        tvCity = rootView.findViewById(R.id.dialog_choose_school_tv_city);

        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps.
                if (FastClickCheckerProxy.check(v)) return;
                // Going back is only possible once a province is chosen; it returns the headers to
                // the province step and reloads the list that init loads.
                if (mProvince == null) return;
                tvProvince.setText("请选择");
                tvCity.setText("请选择");
                tvProvince.setTextColor(mSelectedColor);

                tvProvince.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.GONE);
                fetchDistrict(0);
            }
        });
        // Initial state: the province prompt is highlighted and the city header stays hidden until
        // a province is picked.
        tvProvince.setText("请选择");
        tvCity.setText("请选择");
        tvProvince.setVisibility(View.VISIBLE);
        tvCity.setVisibility(View.GONE);
        tvProvince.setTextColor(mSelectedColor);
        Logger.d("LocationDialog fetchDistrict(0)");
        fetchDistrict(0);
    }
}
