/*
 * Lets the user pick a school, either by searching a keyword within the chosen city or by drilling
 * into a district list. On start, a location bar is shown, and then either a one-time prompt to
 * use device location appears or the user's district is fetched straight away. A device fix is
 * turned into a province, a city and nearby schools. The chosen province and city arrive through
 * onCityChoosed, from that lookup or from an event bus post by the location dialog. The shared
 * city field then scopes every later school search. Commit returns the selected school's id and
 * name to the caller.
 */
package com.taltetia.common.parent.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.location.LocationManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.core.os.ExecutorCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionSettingPage;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.base.widget.LoadingView;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.adapter.DistrictAdapter;
import com.taltetia.common.parent.adapter.SchoolSearchResultAdapter;
import com.taltetia.common.parent.bean.District;
import com.taltetia.common.parent.bean.School;
import com.taltetia.common.parent.bean.UserDistrict;
import com.taltetia.common.parent.event.OnCityChoosedEvent;
import com.taltetia.common.parent.utils.LocationHelper;
import com.taltetia.kt.utils.AndroidUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseSchoolActivity extends BaseActivityAdapter {

    /**
     * School id read from the launching intent (0 when absent). It is applied as the selected id
     * every time the result list is filled.
     */
    private int mDefaultSchoolId;

    @BindView(R.id.choose_school_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.choose_school_tv_commit)
    View mVCommit;

    @BindView(R.id.choose_school_search)
    View mVSearchRoot;

    @BindView(R.id.choose_school_search_et)
    EditText mEtSchool;

    @BindView(R.id.choose_school_search_iv_search)
    ImageView mIvSearch;

    @BindView(R.id.choose_school_ll_result)
    View mVSearchResult;

    @BindView(R.id.choose_school_rv_result)
    RecyclerView mRvSearchResult;

    @BindView(R.id.choose_school_rv_district)
    RecyclerView mRvDistrict;

    @BindView(R.id.choose_school_v_loading)
    LoadingView mVLoading;

    /**
     * chosen location layout
     */
    @BindView(R.id.choose_school_search_v_location)
    View mVLocation;

    @BindView(R.id.choose_school_search_tv_location)
    TextView mTvLocation;

    @BindView(R.id.choose_school_search_lv_location)
    View mLLLocation;

    @BindView(R.id.choose_school_search_tv_relocation)
    TextView mTvRelocation;

    /**
     * using gps location
     */
    @BindView(R.id.choose_school_search_ll_gps_location)
    View mLlGPSLocation;
    @BindView(R.id.choose_school_search_tv_gps_location)
    TextView mTvGPSLocation;

    @BindView(R.id.choose_school_search_tv_current_location)
    TextView mTvCurrentLocation;
    /**
     * Cached pixel width for long city names; 0 means it has not been measured yet.
     */
    private int mSearchLocationTvMaxWidth = 0;


    private SchoolSearchResultAdapter mResultAdapter;

    private DistrictAdapter mDistrictAdapter;
    /**
     * Created on first use and reused, so each open receives the current province and city.
     */
    private LocationDialog mLocationDialog;
    /**
     * Districts tapped so far, in tap order. Their names are joined to form the school search
     * keyword.
     */
    private List<District> mDistricts = new ArrayList<>();
    private InputMethodManager imm;

    /**
     * GPS location
     */
    private LocationManager locationManager;
    /**
     * Signal for the one location request in flight. It is replaced on each new request and
     * cancelled in onStop.
     */
    private CancellationSignal cancellationSignal;
    /**
     * Executor built on the main looper, so the location callback can touch views directly.
     */
    private Executor executor;

    /**
     * Last chosen province and city. The city's id is the district filter for searchSchool, or 0
     * while no city is set.
     */
    private District province, city;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_choose_school;
    }

    /**
     * Looks up every view by id and assigns the same fields the annotations name.
     */
    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.choose_school_toolbar_iv_back);
        mVCommit = findViewById(R.id.choose_school_tv_commit);
        mVSearchRoot = findViewById(R.id.choose_school_search);
        mEtSchool = findViewById(R.id.choose_school_search_et);
        mIvSearch = findViewById(R.id.choose_school_search_iv_search);
        mVSearchResult = findViewById(R.id.choose_school_ll_result);
        mRvSearchResult = findViewById(R.id.choose_school_rv_result);
        mRvDistrict = findViewById(R.id.choose_school_rv_district);
        mVLoading = findViewById(R.id.choose_school_v_loading);

        mVLocation = findViewById(R.id.choose_school_search_v_location);
        mTvLocation = findViewById(R.id.choose_school_search_tv_location);
        mLLLocation = findViewById(R.id.choose_school_search_lv_location);
        mTvRelocation = findViewById(R.id.choose_school_search_tv_relocation);

        mLlGPSLocation = findViewById(R.id.choose_school_search_ll_gps_location);
        mTvGPSLocation = findViewById(R.id.choose_school_search_tv_gps_location);

        mTvCurrentLocation = findViewById(R.id.choose_school_search_tv_current_location);
    }


    @Override
    protected void initView() {
        // Registered before any lookup starts, so a city event posted by the location dialog
        // reaches onCityChoosed.
        EventBusHelper.register(this);

        initImmersionBar();

        initDatas();

        initBtns();

        // The bar is made visible first. The next call then either shows the location prompt or
        // fetches the district in the background.
        showRequestLocationDialog();

        showForUsingGPSLocationDialog();

    }

    /**
     * 显示是否使用GPS定位切换获取学校列表
     */
    private void showForUsingGPSLocationDialog() {
        // Starts false, so a failed preference read skips the prompt and falls through to
        // fetchUserDistrict. A successful read defaults to true when the key is unset.
        boolean showGpsDialog = false;
        try {
            showGpsDialog = (boolean)SpUtil.get(MyApp.getAppContext(), "flag_choose_school_show_using_gps_dialog", true, "file_simple_data");
        }catch (Throwable e){
        }
        if(showGpsDialog && AndroidUtils.INSTANCE.hasGps(this)){
            // The left button passes null, so declining only closes the dialog. Confirming starts
            // the permission and location flow.
            DialogFactory.notice()
                    .message("是否使用定位服务来获取您附近的学校列表?")
                    .leftButton("取消", null)
                    .rightButtonColor(Color.parseColor("#FF6666"))
                    .rightButton("确定", new Runnable() {
                        @Override
                        public void run() {
                            requestGPSLocation();
                        }
                    })
                    .show(this);

            /* 标记显示过dialog */
            SpUtil.put(MyApp.getAppContext(), "flag_choose_school_show_using_gps_dialog", false, "file_simple_data");
            return;
        }

        // Reached when the prompt is not shown. The district comes from the lookup that takes no
        // coordinates.
        fetchUserDistrict();
    }

    private void toGPSSettingPage(){
        DialogFactory.notice()
                .message("定位服务未开启，是否前往开启页面开启定位服务?")
                .leftButton("否", null)
                .rightButton("去开启", new Runnable() {
                    @Override
                    public void run() {
                        // Opens the settings only after the user confirms. Choosing "否" just
                        // closes the dialog.
                        toGPSSettingPageReal();
                    }
                })
                .rightButtonColor(Color.parseColor("#FF6666"))
                .show(this);
    }

    private void toGPSSettingPageReal(){
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Checks that some activity can handle the location settings intent. When none can, it
        // falls back to the general permission settings page.
        if(intent.resolveActivity(getPackageManager()) != null) {
            try {
                // A failure to launch is swallowed, leaving the user on this screen.
                startActivity(intent);
            }catch (Throwable e){
            }
        }else{
            // 没有对应的Activity，尝试跳转到系统的设置页面
            PermissionSettingPage.start(this, false);
        }
    }

    /** GPS定位 */
    private void requestGPSLocation(){
        // Obtained lazily here and again in requestGPSLocationReal, because either method may run
        // first.
        if(locationManager == null){
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        }
        boolean isLocationAvailable = false;
        // From Android P the global location switch decides; below it, the network or GPS
        // provider must be on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? locationManager.isLocationEnabled(): (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
            isLocationAvailable = true;
        }
        // With location switched off, the user is offered the settings page and no request is
        // made.
        if(!isLocationAvailable){
            toGPSSettingPage();
            return;
        }

        // Works in two stages. An explanatory notice comes first, and only its confirm Runnable
        // asks for the coarse and fine location permissions at runtime.
        PermissionUtils.showPermissionNotice("通过定位服务获取您的位置信息以便方便快捷地获取您周围学校信息，该功能需要您授予<font color = '#FF0000'>GPS定位权限</font>,是否允许(您可以拒绝，手动选择地区并输入学校名称进行搜索)?",
                this, new Runnable() {
            @Override
            public void run() {
                PermissionManager.requestPermission(ChooseSchoolActivity.this, new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted() {
                        // Starts the location request only after the permissions are granted.
                        requestGPSLocationReal();
                    }

                    @Override
                    public void onDenied(boolean never) {
                        // On denial, including a permanent one, a dialog about the disabled
                        // permission is shown.
                        PermissionUtils.showPermissionDisableDialog("GPS定位权限!", ChooseSchoolActivity.this);
                    }
                }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Asks once for the current location and routes the result into the geocoding lookup, or falls
     * back to fetchUserDistrict when there is no provider or no fix.
     */
    private void requestGPSLocationReal(){
        mTvGPSLocation.setText("GPS正在定位中");
        if(locationManager == null){
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        }
        if(executor == null){
            executor = ExecutorCompat.create(new Handler(Looper.getMainLooper()));
        }

        // Cancels a request still pending from an earlier tap, so only one callback stays live.
        if(cancellationSignal != null){
            if(!cancellationSignal.isCanceled()){
                Logger.d("[requestGPSLocationReal]停止定位!");
                cancellationSignal.cancel();
            }
            cancellationSignal = null;
        }
        cancellationSignal = new CancellationSignal();

        // Only the network provider, then the passive one, is tried here. If both are off, the
        // provider stays empty.
        String provider = "";
        if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if(provider.isEmpty() && locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)){
            provider = LocationManager.PASSIVE_PROVIDER;
        }
        // With no usable provider, the label is reset and the district lookup without coordinates
        // runs instead.
        if(provider.isEmpty()){
            mTvGPSLocation.setText("点击GPS定位");
            fetchUserDistrict();
            return;
        }

        // The consumer runs once on the main-looper executor. It receives either a fix or null.
        LocationManagerCompat.getCurrentLocation(locationManager, provider, cancellationSignal, executor, new Consumer<Location>() {
            @Override
            public void accept(Location location) {
                mTvGPSLocation.setText("点击GPS定位");
                // Marks this request as finished. A later call at the top of this method then sees
                // the signal as cancelled and skips a second cancel.
                if(cancellationSignal != null && !cancellationSignal.isCanceled()){
                    cancellationSignal.cancel();
                }
                // A null fix falls back to the district lookup without coordinates.
                if(location == null){
                    fetchUserDistrict();
                }else {
                    ToastUtil.toastCSD("获取到位置信息了!", true);
                    Logger.d("getLatitude:" + location.getLatitude());
                    Logger.d("getLongitude:" + location.getLongitude());
                    geoGPSLocation(location.getLatitude(), location.getLongitude());
                }
            }
        });
    }

    /**
     * Sends the coordinates to the district lookup. The reply can carry a province, a city and a
     * list of nearby schools.
     */
    private void geoGPSLocation(double latitude, double longitude){
        LocationHelper.fetchUserDistrict(latitude, longitude, new OnRequestListener<UserDistrict>() {
            @Override
            public void onSuccess(UserDistrict result) {
                if(result != null) {
                    // Both levels are needed. A reply with only one leaves the current province
                    // and city as they are.
                    if (result.lv1 != null && result.lv2 != null) {
                        OnCityChoosedEvent event = new OnCityChoosedEvent();
                        event.province = result.lv1;
                        // Sets the levels on the returned objects themselves, 1 for province and 2
                        // for city, before they are cached in onCityChoosed.
                        event.province.level = 1;
                        event.city = result.lv2;
                        event.city.level = 2;
                        onCityChoosed(event);
                    }

                    List<School> schools = result.schools;
                    // A null or empty school list keeps whatever list is currently shown.
                    if(schools != null && schools.size() > 0){
                        initSearchResult(schools);
                    }
                }
                // Runs whether or not the reply held usable data, relabelling the bar for a change
                // of selection.
                mVLocation.setVisibility(View.VISIBLE);
                mTvRelocation.setText("重新选择");
            }

            @Override
            public void onFailure(String msg) {
                // On failure the lookup without coordinates runs as a fallback.
                ToastUtil.toastCS("获取地区信息失败，请重试!", false);
                fetchUserDistrict();
            }
        });
    }

    /**
     * Cancels an outstanding location request when the screen is no longer visible and resets the
     * label. The signal is nulled only when it was still active.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(cancellationSignal != null && !cancellationSignal.isCanceled()){
            cancellationSignal.cancel();
            cancellationSignal = null;
            Logger.d("[onStop]停止定位!");
        }
        mTvGPSLocation.setText("点击GPS定位");
    }

    /**
     * 显示地区选择栏
     */
    private void showRequestLocationDialog() {
        mVLocation.setVisibility(View.VISIBLE);
        mTvRelocation.setText("点击选择");
    }

    /**
     * Package-private so that helper runnables in this package can trigger the lookup without
     * coordinates. It fills province and city through onCityChoosed when both levels come back.
     */
    final void fetchUserDistrict() {
        LocationHelper.fetchUserDistrict(new OnRequestListener<UserDistrict>() {
            @Override
            public void onSuccess(UserDistrict result) {
                if(result != null) {
                    if (result.lv1 != null && result.lv2 != null) {
                        OnCityChoosedEvent event = new OnCityChoosedEvent();
                        event.province = result.lv1;
                        event.province.level = 1;
                        event.city = result.lv2;
                        event.city.level = 2;
                        onCityChoosed(event);
                    }
                }
                mVLocation.setVisibility(View.VISIBLE);
                mTvRelocation.setText("重新选择");
            }

            @Override
            public void onFailure(String msg) {
                // On failure the bar is still shown, but its label is not changed.
                mVLocation.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Requests the district list with parent id 0. Because 0 is not negative, the tapped-district
     * path is kept.
     */
    private void fetchDistricts() {
        searchDistrict(0);
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initDatas() {
        mDefaultSchoolId = getIntent().getIntExtra("school_id", 0);
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that FastClickCheckerProxy.check rejects is ignored, so rapid taps
                // cannot finish twice.
                if (FastClickCheckerProxy.check(v)) return;

                School selectedSchool = null;
                if (mResultAdapter != null) {
                    selectedSchool = mResultAdapter.getSelectedSchool();
                }

                Intent intent = new Intent();
                // Without a selection, the result carries no extras.
                if (selectedSchool != null) {
                    intent.putExtra("school_id", selectedSchool.id);
                    intent.putExtra("school_name", selectedSchool.name);
                }
                // RESULT_OK is returned even when no school is selected. The caller must check for
                // the extras.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;

                // Trimmed so that a keyword of only spaces counts as empty and triggers the toast.
                String key = mEtSchool.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.toastCS("请输入关键字", false);
                    return;
                }

                searchSchool(key);
                hideInputLayout();
            }
        });

        mEtSchool.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action reuses the button's click handler, so the
                // empty-keyword check also applies here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                  mIvSearch.performClick();
                  hideInputLayout();
                }
                // Returns true for every editor action, so no action reaches the default handling.
                return true;
            }
        });

        /**
         * choose location {@link LocationDialog}
         */
        mLLLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickCheckerProxy.check(v)) return;
                showLocationDialog();
            }
        });
        mTvCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickCheckerProxy.check(v)) return;
                showLocationDialog();
            }
        });
        mLlGPSLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickCheckerProxy.check(v)) return;
                requestGPSLocation();
            }
        });

        // The device-location entry is hidden on devices without GPS hardware.
        if(AndroidUtils.INSTANCE.hasGps(this)){
            mLlGPSLocation.setVisibility(View.VISIBLE);
        }else{
            mLlGPSLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the city name in the search bar. Names longer than five characters get a fixed width
     * equal to the measured width of five characters. For example, a seven-character name is held
     * to that width, while a three-character name uses wrap_content. Empty names and views without
     * layout params leave the view unchanged.
     */
    private void setSearchLocationTvText(String cityName){
        if(!TextUtils.isEmpty(cityName)){
            ViewGroup.LayoutParams params = mTvCurrentLocation.getLayoutParams();
            if(params != null) {
                if (cityName.length() > 5) {
                    // Measured once with the view's own paint and then cached.
                    if (mSearchLocationTvMaxWidth <= 0) {
                        mSearchLocationTvMaxWidth = (int) mTvCurrentLocation.getPaint().measureText("安全安全安");
                    }
                    params.width = mSearchLocationTvMaxWidth;
                }else{
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                mTvCurrentLocation.setLayoutParams(params);
                mTvCurrentLocation.setText(cityName);
            }
        }
    }

    private void hideInputLayout(){
        if(imm == null){
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Skips the hide call when the input method has no active view.
        if(!imm.isActive()){
            return;
        }
        Logger.d("InputMethodManager,hide input layout");
        imm.hideSoftInputFromWindow(mEtSchool.getWindowToken(), 0);
    }

    private void showLocationDialog(){
        if(mLocationDialog == null){
            mLocationDialog = new LocationDialog();
        }
        // Passes the current province and city, which may both be null, so the dialog can
        // preselect them.
        mLocationDialog.setDefaultDistricts(province, city);
        mLocationDialog.show(getSupportFragmentManager(), "dialog_location");
    }

    /**
     * Loads the children of parent id pid into the district list. It shows the loading view until
     * the request succeeds or fails.
     */
    private void searchDistrict(int pid) {
        mVLoading.loading();

        // Only a negative pid clears the tapped-district path; 0 or any positive id keeps it.
        if (pid < 0) {
            mDistricts.clear();
        }

        // The request runs on the IO scheduler, and its result is delivered on the main thread
        // before any views are touched.
        HttpManagerNew.getInstance()
                .getHttpService()
                .fetchDistrict(pid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<District>>() {
                    @Override
                    protected void error(Throwable e) {
                        mVLoading.error();
                        ToastUtil.toastCS("获取地区信息失败，请重试!", false);
                    }

                    @Override
                    protected void success(List<District> districts) {
                        mVLoading.success();
                        initDistricts(districts);
                    }
                });
    }

    private void initDistricts(List<District> districts) {
        // The district list and the school results share one area, so showing one hides the other.
        mRvDistrict.setVisibility(View.VISIBLE);
        mVSearchResult.setVisibility(View.GONE);

        // The adapter and its click listener are built once. Later loads only swap its data.
        if (mDistrictAdapter == null) {
            mDistrictAdapter = new DistrictAdapter();
            mDistrictAdapter.setDatas(districts);
            mDistrictAdapter.setOnItemClickListener(new OnItemClickListener<District>() {
                @Override
                public void onItemClick(District data, int pos) {
                    // Each tap appends the district and searches by all names joined in order. For
                    // example, tapping "A" and then "B" searches "AB".
                    mDistricts.add(data);
                    StringBuilder str = new StringBuilder();
                    if (mDistricts != null && mDistricts.size() > 0) {
                        for (District district : mDistricts) {
                            str.append(district.name);
                        }
                    }
                    if (str.length() > 0) {
                        searchSchool(str.toString());
                    }
                }
            });

            mRvDistrict.setLayoutManager(new LinearLayoutManager(this));
            mRvDistrict.setAdapter(mDistrictAdapter);
        } else {
            mDistrictAdapter.setDatas(districts);
            mDistrictAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives city events from the bus on the main thread. The lookup callbacks in this class
     * also call it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChoosed(OnCityChoosedEvent ev) {
        Logger.d("选择了城市信息:" + GsonUtils.toJson(ev));
        // Both levels are required; an event missing either is ignored.
        if(ev != null && ev.city != null && ev.province != null) {
            //缓存起来
            province = ev.province;
            city = ev.city;

            // When the province and city have the same name, it is shown once. For example, "X"
            // and "X" shows "X", while "P" and "C" shows "PC".
            if (TextUtils.equals(province.name, city.name)) {
                mTvLocation.setText(province.name);
            } else {
                mTvLocation.setText(province.name + city.name);
            }
            if (mTvCurrentLocation.getVisibility() != View.VISIBLE) {
                mTvCurrentLocation.setVisibility(View.VISIBLE);
            }

            setSearchLocationTvText(ev.city.name);

            // Reruns the current keyword under the new city. With no keyword, the list is left
            // unchanged.
            String key = mEtSchool.getText().toString().trim();
            if (!TextUtils.isEmpty(key)) {
                searchSchool(key);
            }
        }
    }

    /**
     * Searches schools by keyword within the cached city. A null keyword becomes empty, and the
     * district id is 0 while no city is chosen.
     */
    private void searchSchool(String key) {
        mVLoading.loading();

        if (key == null) key = "";
        int districtId = city == null ? 0 : city.id;
        HttpManagerNew.getInstance()
                .getHttpService()
                .searchSchool(key, districtId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<School>>() {
                    @Override
                    protected void error(Throwable e) {
                        mVLoading.error();
                        ToastUtil.toastCS("搜索失败，请重试!", false);
                    }

                    @Override
                    protected void success(List<School> schools) {
                        mVLoading.success();
                        initSearchResult(schools);
                    }
                });
    }

    private void initSearchResult(List<School> schools) {
        // Swaps the shared area over to the school results.
        mRvDistrict.setVisibility(View.GONE);
        mVSearchResult.setVisibility(View.VISIBLE);

        if (mResultAdapter == null) {
            mResultAdapter = new SchoolSearchResultAdapter();
            mResultAdapter.setDatas(schools);
            // Each fill reapplies the id from the launching intent, so the selection returns to
            // that school after every new search.
            mResultAdapter.setSelectedSchoolId(mDefaultSchoolId);
            mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
            mRvSearchResult.setAdapter(mResultAdapter);
        } else {
            mResultAdapter.setSelectedSchoolId(mDefaultSchoolId);
            mResultAdapter.setDatas(schools);
            mResultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no bus events reach a destroyed activity.
        EventBusHelper.unregister(this);
    }
}
