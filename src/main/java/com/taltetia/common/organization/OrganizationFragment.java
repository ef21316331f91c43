/*
 * Shows a paged, searchable list of organizations that can be narrowed by the device's
 * coordinates, a chosen city and a search word. onViewCreated binds the views, restores any saved
 * coordinates, wires the listeners and starts the location flow. That flow goes from the
 * permission check to the location-services check to a one-shot current-location request, and it
 * hands off to the list by calling autoRefresh. autoRefresh fires the refresh listener, which
 * calls fetchOrganizationInfos. lat, lng, city, page and joinUrl are shared between the location
 * flow, the request builder and the click handlers.
 */
package com.taltetia.common.organization;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.core.os.ExecutorCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.permission.PermissionSettingPage;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.PermissionManager;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.organization.bean.OrganizationInfo;
import com.taltetia.common.organization.bean.OrganizationInfos;
import com.taltetia.common.parent.bean.District;
import com.taltetia.common.parent.event.OnCityChoosedEvent;
import com.taltetia.common.parent.ui.LocationDialog;
import com.taltetia.kt.utils.ViewUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Expects its host to call currentIsShowing when its visibility changes, and may call
 * adjustPadding before the view is laid out.
 */
public class OrganizationFragment extends Fragment {
    @BindView(R.id.organization_ll_root)
    View rootView;
    @BindView(R.id.organization_ll_toolbar)
    View mLlToolbar;
    @BindView(R.id.organization_ll_toolbar_et_search)
    EditText mEtSearch;
    @BindView(R.id.organization_ll_toolbar_tv_add_organization)
    TextView mTvAddOrganization;
    @BindView(R.id.organization_iv_toolbar_root_bg)
    ImageView mIvToolbarBg;
    @BindView(R.id.organization_ll_toolbar_tv_location)
    TextView mTvLocation;
    @BindView(R.id.organization_ll_gps_notice)
    View mVGpsNotice;
    @BindView(R.id.organization_ll_gps_notice_tv_open_gps)
    TextView mTvOpenGPS;
    @BindView(R.id.organization_rv)
    RecyclerView mRvOrganization;
    @BindView(R.id.organization_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created on first registerGPSState; set back to null once unregistered, so the next
     * registration builds a fresh instance.
     */
    private GpsStatusReceiver receiver;
    /**
     * Last response received, kept for reference only; the adapter holds the displayed list.
     */
    private OrganizationInfos organizationInfos;
    /**
     * Built lazily by the first successful response, which also attaches the layout manager and
     * adapter to the RecyclerView.
     */
    private OrganizationAdapter organizationAdapter;

    /**
     * Set only from OnCityChoosedEvent; a non-null city adds district_id2 to requests and stops
     * the server's city name from overwriting the location label.
     */
    private District province;
    private District city;
    private LocationDialog mLocationDialog;
    /**
     * Stays empty until a response carries a non-empty join_url, and the add-organization click
     * refuses to navigate until then.
     */
    private String joinUrl = "";
    /**
     * Read only when the toolbar runnable posted in initViews runs, so a value set before that run
     * takes effect.
     */
    private int mPaddingTopForImmer = 0;
    /**
     * Gate for checkPermissionBeforeFetchDatas: while true that method returns at once.
     */
    private boolean isCheckedPermission = true;
    /**
     * Lets onResume rerun the permission check only while the host reports this page as visible.
     */
    private boolean currentIsShowing = false;
    /**
     * Coordinates as decimal strings; an empty string means no location yet, and both must be
     * non-empty to be sent or to skip the location flow.
     */
    private String lng = "", lat = "";
    /**
     * Next page to request: reset to 1 on refresh and advanced only after a non-empty page, e.g.
     * refresh sends 1, ten items come back, so load-more sends 2.
     */
    private int page = 1;
    /**
     * Trimmed search text captured at the start of each fetch.
     */
    private String inputKey = "";
    private int prevGPSIsOpening = 0;

    public void adjustPadding(int paddingTopForImmer) {
        mPaddingTopForImmer = paddingTopForImmer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_organization, container, false);
    }

    /**
     * Looks up the same view fields again under the root container, assigning them directly after
     * the ButterKnife binding.
     */
    private void initViewBinder(View rootView) {
        View rootContainer = rootView.findViewById(R.id.organization_ll_root);
        //toolbar
        mLlToolbar = rootContainer.findViewById(R.id.organization_ll_toolbar);
        mIvToolbarBg = rootContainer.findViewById(R.id.organization_iv_toolbar_root_bg);
        mRefreshLayout = rootContainer.findViewById(R.id.organization_refresh_layout);
        mRvOrganization = rootContainer.findViewById(R.id.organization_rv);
        mTvLocation = rootContainer.findViewById(R.id.organization_ll_toolbar_tv_location);
        mEtSearch = rootContainer.findViewById(R.id.organization_ll_toolbar_et_search);
        mTvAddOrganization = rootContainer.findViewById(R.id.organization_ll_toolbar_tv_add_organization);
        mVGpsNotice = rootContainer.findViewById(R.id.organization_ll_gps_notice);
        mTvOpenGPS = rootContainer.findViewById(R.id.organization_ll_gps_notice_tv_open_gps);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must precede initViews and the permission check, which both dereference these
        // views.
        ButterKnife.bind(this, view);
        initViewBinder(view);
        EventBusHelper.register(this);
        // Restores coordinates only into fields that are still empty, and normalizes a stored null
        // back to "" so later isEmpty checks stay valid.
        if (savedInstanceState != null) {
            try {
                if (lat == null || lat.isEmpty()) {
                    if (savedInstanceState.containsKey("lat")) {
                        lat = savedInstanceState.getString("lat");
                        if (lat == null) {
                            lat = "";
                        }
                    }
                }
                if (lng == null || lng.isEmpty()) {
                    if (savedInstanceState.containsKey("lng")) {
                        lng = savedInstanceState.getString("lng");
                        if (lng == null) {
                            lng = "";
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
        initViews();
        // Runs the ungated permission check once per view creation; later rechecks go through
        // checkPermissionBeforeFetchDatas.
        checkPermissionBeforeFetchDatasV2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while the page is hidden does nothing, so a hidden page does not prompt for
        // permission.
        if (currentIsShowing) {
            checkPermissionBeforeFetchDatas();
        }
    }

    private void checkPermissionBeforeFetchDatasV2() {
        // Coordinates restored from saved state are enough: the notice is hidden and the list
        // loads without asking for permission or location again.
        if (lat != null && !lat.isEmpty() && lng != null && !lng.isEmpty()) {
            mVGpsNotice.setVisibility(View.GONE);
            mRefreshLayout.autoRefresh();
            return;
        }
        Logger.d("OrganizationFragment checkPermissionBeforeFetchDatas");
        // Without permission, a rationale notice is shown, and its runnable requests both location
        // permissions. Grant moves on to the location-services check.
        if (!hasGPSPermission()) {
            PermissionUtils.showPermissionNotice("通过定位服务获取您的位置信息以便方便快捷地获取您周围机构信息以及您与机构的距离，该功能需要您授予<font color = '#FF0000'>GPS定位权限</font>,是否允许(您可以拒绝，手动选择地区并输入机构名称进行搜索)?", getActivity(), new Runnable() {
                @Override
                public void run() {
                    PermissionManager.requestPermission(getActivity(), new PermissionManager.PermissionListener() {
                        @Override
                        public void onGranted() {
                            checkGPSStateAfterPermissionGranted();
                        }

                        @Override
                        public void onDenied(boolean never) {
                            // On denial the list still loads, filtered only by city and search
                            // word, because no coordinates are sent.
                            PermissionUtils.showPermissionDisableDialog("GPS定位权限!", getActivity());
                            Logger.d("never:" + never);
                            mRefreshLayout.autoRefresh();
                        }
                    }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            checkGPSStateAfterPermissionGranted();
        }
    }

    /**
     * Same flow as checkPermissionBeforeFetchDatasV2, but gated by isCheckedPermission.
     */
    private void checkPermissionBeforeFetchDatas() {
        if (isCheckedPermission) {
            return;
        }
        // Set before any work so that repeated calls from onResume and currentIsShowing do not
        // stack permission prompts.
        isCheckedPermission = true;
        if (lat != null && !lat.isEmpty() && lng != null && !lng.isEmpty()) {
            mVGpsNotice.setVisibility(View.GONE);
            mRefreshLayout.autoRefresh();
            return;
        }
        Logger.d("OrganizationFragment checkPermissionBeforeFetchDatas");
        if (!hasGPSPermission()) {
            PermissionUtils.showPermissionNotice("通过定位服务获取您的位置信息以便方便快捷地获取您周围机构信息以及您与机构的距离，该功能需要您授予<font color = '#FF0000'>GPS定位权限</font>,是否允许(您可以拒绝，手动选择地区并输入机构名称进行搜索)?", getActivity(), new Runnable() {
                @Override
                public void run() {
                    PermissionManager.requestPermission(getActivity(), new PermissionManager.PermissionListener() {
                        @Override
                        public void onGranted() {
                            checkGPSStateAfterPermissionGranted();
                        }

                        @Override
                        public void onDenied(boolean never) {
                            PermissionUtils.showPermissionDisableDialog("GPS定位权限!", getActivity());
                            Logger.d("never:" + never);
                            mRefreshLayout.autoRefresh();
                        }
                    }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            checkGPSStateAfterPermissionGranted();
        }
    }

    public void currentIsShowing(boolean isShowing) {
        Logger.d("OrganizationFragment currentIsShowing:" + isShowing);
        currentIsShowing = isShowing;
        // isResumed guards against prompting before the fragment is resumed; onResume performs the
        // check in that case instead.
        if (currentIsShowing && isResumed()) {
            checkPermissionBeforeFetchDatas();
        }
    }

    /**
     * With location on, the list refresh waits for the location result. With it off, the notice
     * appears, the list loads now without coordinates, and a receiver waits for the provider
     * switch.
     */
    private void checkGPSStateAfterPermissionGranted() {
        if (isGPSIsOpening()) {
            mVGpsNotice.setVisibility(View.GONE);
            requestGPSLocationReal();
        } else {
            mVGpsNotice.setVisibility(View.VISIBLE);
            mRefreshLayout.autoRefresh();
            registerGPSState();
        }
    }

    /**
     * Pull-down calls fetchOrganizationInfos with true, which resets to page 1; scrolling to the
     * end calls it with false and appends the next page.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadmore(true);
        // Keeps the list in place while the material header spins over it.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setShowBezierWave(false);
        materialHeader.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mRefreshLayout.setRefreshHeader(materialHeader);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                fetchOrganizationInfos(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                fetchOrganizationInfos(true);
            }
        });
    }

    /**
     * Stops whichever indicator the request started; it must run on both success and error, or the
     * spinner keeps showing.
     */
    private void endRefreshOrLoadMore(boolean isRefresh) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Persists the coordinates so a recreated view can load the list without locating again.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putString("lat", lat);
            outState.putString("lng", lng);
        } catch (Throwable e) {
        }
    }

    /**
     * Builds optional filters, e.g. no coordinates, word "abc" and city id 110 give {word=abc,
     * district_id2=110, page=1}; page is always sent.
     */
    private void fetchOrganizationInfos(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // Reads the search box at request time, so a refresh triggered by the keyboard search
        // action picks up the typed word.
        inputKey = mEtSearch.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        if (lng != null && !lng.isEmpty() && lat != null && !lat.isEmpty()) {
            params.put("lng", lng);
            params.put("lat", lat);
        }
        if (inputKey != null && !inputKey.isEmpty()) {
            params.put("word", inputKey);
        }
        // A city id of 0 or below, or no chosen city, leaves the district filter out.
        int district_id2 = 0;
        if (city != null) {
            district_id2 = city.id;
        }
        if (district_id2 > 0) {
            params.put("district_id2", "" + district_id2);
        }
        params.put("page", "" + page);
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // views are touched.
        HttpManagerNew.getInstance().getHttpService().organizationInfos(params).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<OrganizationInfos>() {
            @Override
            protected void error(Throwable e) {
                endRefreshOrLoadMore(isRefresh);
                // Only a failed refresh is reported; a failed load-more just stops the footer and
                // keeps page unchanged so it can be retried.
                if (isRefresh) {
                    ToastUtil.toastCS("获取机构列表失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                }
            }

            @Override
            protected void success(OrganizationInfos organizationInfos) {
                // An empty page leaves page as it is, so the next load-more asks for the same page
                // again.
                if (organizationInfos != null && !organizationInfos.items.isEmpty()) {
                    ++page;
                }
                initOrganizationInfos(organizationInfos, isRefresh);
                endRefreshOrLoadMore(isRefresh);
            }
        });
    }

    /**
     * Merges a response into the screen: a refresh replaces the adapter data, while a load-more
     * appends to it.
     */
    private void initOrganizationInfos(OrganizationInfos organizationInfos, boolean isRefresh) {
        this.organizationInfos = organizationInfos;
        // joinUrl is taken from the first response that has one and is not replaced by later
        // responses.
        if (joinUrl.isEmpty() && organizationInfos != null && !organizationInfos.join_url.isEmpty()) {
            joinUrl = organizationInfos.join_url;
        }
        // The server's city name is shown only while the user has not picked a city, so a manual
        // choice keeps its label.
        if (city == null && organizationInfos.city != null && !organizationInfos.city.isEmpty()) {
            mTvLocation.setText(organizationInfos.city);
        }
        if (isRefresh && (organizationInfos == null || ListUtils.isEmpty(organizationInfos.items))) {
            ToastUtil.toastCS("暂无机构哦!", false);
        }
        // The first response creates the adapter with its items, whether it came from a refresh or
        // a load-more.
        if (organizationAdapter == null) {
            organizationAdapter = new OrganizationAdapter();
            organizationAdapter.setDatas(organizationInfos.items);
            organizationAdapter.setOnItemClickListener(new OnItemClickListener<OrganizationInfo>() {
                @Override
                public void onItemClick(OrganizationInfo item, int position) {
                    // Opens the detail page only when a detail URL exists, passing name, id, cover
                    // and URL as extras.
                    if (item.detail_url != null && !item.detail_url.isEmpty()) {
                        Intent intentOrg = new Intent(getActivity(), OrganizationWebActivity.class);
                        intentOrg.putExtra("title", item.name);
                        intentOrg.putExtra("id", item.id);
                        intentOrg.putExtra("image", item.cover);
                        intentOrg.putExtra("url", item.detail_url);
                        startActivity(intentOrg);
                    } else {
                        ToastUtil.toastCS("数据异常!", false);
                    }
                }
            });
            mRvOrganization.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvOrganization.setAdapter(organizationAdapter);
        } else {
            if (isRefresh) {
                organizationAdapter.setDatas(organizationInfos.items);
                organizationAdapter.notifyDataSetChanged();
            } else {
                // e.g. 20 rows shown and 10 arrive: the new rows are appended and positions 20 to
                // 29 are announced as inserted, so existing rows are not rebound.
                if (organizationInfos != null && !ListUtils.isEmpty(organizationInfos.items)) {
                    int oldDataSize = organizationAdapter.getItemCount();
                    int addDataSize = organizationInfos.items.size();
                    organizationAdapter.getDatas().addAll(organizationInfos.items);
                    organizationAdapter.notifyItemRangeInserted(oldDataSize, addDataSize);
                }
            }
        }
    }

    /**
     * Opens the system location settings when some activity can handle that intent; otherwise it
     * falls back to PermissionSettingPage. A failure to start the activity is ignored.
     */
    private void toGPSSettingPageReal() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                startActivity(intent);
            } catch (Throwable ex) {
            }
        } else {
            PermissionSettingPage.start(getActivity(), false);
        }
    }

    /**
     * Lazily obtains the LocationManager, which needs the fragment to have a context.
     */
    private boolean isGPSIsOpening() {
        if (locationManager == null) {
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        }
        boolean instate = false;
        // On API 28 and later this asks whether location is on at all. Below that, the network
        // and GPS providers count. GpsStatusReceiver repeats the same test, so keep both in step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            instate = locationManager.isLocationEnabled();
        } else {
            instate = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return instate;
    }

    //GPS状态改变
    private void onGPSStateChanged(boolean instate) {
        // The notice tracks the switch; a location request follows only when location is on,
        // permission is held and no coordinates are known yet.
        mVGpsNotice.setVisibility(instate ? View.GONE : View.VISIBLE);
        if (instate && hasGPSPermission()) {
            //状态改变并且GPS已开,请求位置
            if (lng != null && !lng.isEmpty() && lat != null && !lat.isEmpty()) {
                // Existing coordinates are kept and nothing is refetched.
                return;
            }
            requestGPSLocationReal();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here covers a receiver still waiting for a provider change when the
        // fragment goes away.
        unregisterGPSState();
        // Pairs with the registration in onViewCreated.
        EventBusHelper.unregister(this);
    }

    /**
     * Shared by isGPSIsOpening, registerGPSState and requestGPSLocationReal, whichever runs first
     * creates it.
     */
    private LocationManager locationManager;

    /**
     * Listens for location provider changes; registration is skipped while the fragment has no
     * context.
     */
    private void registerGPSState() {
        if (locationManager == null) {
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        }
        if (receiver == null) {
            receiver = new GpsStatusReceiver(locationManager);
        }
        IntentFilter filter = new IntentFilter(); // 创建意图过滤器
        filter.addAction("android.location.PROVIDERS_CHANGED"); // 添加动作,监听GPS开关
        Context context = getContext();
        if (context != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * swallowed here; nulling the field stops a second unregister from onDestroy.
     */
    private void unregisterGPSState() {
        try {
            Context context = getContext();
            if (context != null) {
                if (receiver != null) {
                    context.unregisterReceiver(receiver);
                    receiver = null;
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Requires both coarse and fine location permissions.
     */
    private boolean hasGPSPermission() {
        return PermissionManager.hasPermissions(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Belongs to the current location request; a new request cancels the previous one first, so
     * only one callback is pending.
     */
    private CancellationSignal cancellationSignal;
    /**
     * Wraps a main-looper Handler so the location callback runs on the main thread and can update
     * views.
     */
    private Executor executor;

    /**
     * Asks once for the current location and then refreshes the list whether or not a fix arrived.
     */
    private void requestGPSLocationReal() {
        if (locationManager == null) {
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        }
        if (executor == null) {
            executor = ExecutorCompat.create(new Handler(Looper.getMainLooper()));
        }
        if (cancellationSignal != null) {
            if (!cancellationSignal.isCanceled()) {
                Logger.d("[requestGPSLocationReal]停止定位!");
                cancellationSignal.cancel();
            }
            cancellationSignal = null;
        }
        cancellationSignal = new CancellationSignal();
        // Prefers the network provider and falls back to the passive one. GPS is not asked here,
        // so with only GPS enabled the list loads without coordinates.
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : "";
        if (provider.isEmpty() && locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
            provider = LocationManager.PASSIVE_PROVIDER;
        }
        // No usable provider means the list loads at once, without coordinates.
        if (provider.isEmpty()) {
            mRefreshLayout.autoRefresh();
            return;
        }
        LocationManagerCompat.getCurrentLocation(locationManager, provider, cancellationSignal, executor, new Consumer<Location>() {
            @Override
            public void accept(Location location) {
                // Cancels the signal after delivery so a later request does not cancel a finished
                // one.
                if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                    cancellationSignal.cancel();
                }
                // A null fix keeps the old coordinates, e.g. a fix at latitude 39.9 is stored as
                // "39.9".
                if (location != null) {
                    ToastUtil.toastCSD("获取到位置信息了!", true);
                    lat = "" + location.getLatitude();
                    lng = "" + location.getLongitude();
                }
                // The refresh runs even without a fix, so the user always gets a list.
                mRefreshLayout.autoRefresh();
            }
        });
    }

    //GPS状态监控
    private class GpsStatusReceiver extends BroadcastReceiver {
        /**
         * Holds the manager passed in by registerGPSState rather than reading the fragment's
         * field.
         */
        private LocationManager locationManager;

        private GpsStatusReceiver(LocationManager lm) {
            locationManager = lm;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action against the same action string the filter was registered with.
            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) { // 如果广播是GPS
                boolean instate = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    instate = locationManager.isLocationEnabled();
                } else {
                    instate = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                }
                onGPSStateChanged(instate);
                // Unregisters after the first matching broadcast; a later switch is seen only if
                // registerGPSState runs again.
                unregisterGPSState();
            }
        }
    }

    private void initViews() {
        // Posting defers the code until after layout, so the toolbar's measured height is
        // non-zero, e.g. 56 plus padding 24 gives a background 80 high.
        mLlToolbar.post(new Runnable() {
            @Override
            public void run() {
                int height = mLlToolbar.getMeasuredHeight() + mPaddingTopForImmer;
                // The background keeps its layout height when there is no top padding.
                if (mPaddingTopForImmer > 0) {
                    ViewUtils.INSTANCE.newHeight(mIvToolbarBg, height);
                }
                mIvToolbarBg.setVisibility(View.VISIBLE);
            }
        });
        // A long press opens OrganizationMarkActivity, while a short press opens the join page.
        mTvAddOrganization.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(getContext(), OrganizationMarkActivity.class);
                startActivity(intent);
                return true;
            }
        });
        mTvAddOrganization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The join page opens only once a response has supplied joinUrl.
                if (joinUrl.isEmpty()) {
                    ToastUtil.toastCS("请等待数据记载完毕!", false);
                } else {
                    Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                    intentWeb.putExtra("url", joinUrl);
                    startActivity(intentWeb);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The refresh reads the search box itself, so starting it is enough to apply
                    // the new word.
                    mRefreshLayout.autoRefresh();
                    hideInputLayout();
                }
                // Returning true consumes every editor action, not only search.
                return true;
            }
        });
        mTvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that FastClickCheckerProxy reports as too fast are dropped, so the
                // dialog is not shown twice.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showLocationDialog();
            }
        });
        mTvOpenGPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGPSSettingPageReal();
            }
        });
        initRefreshLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChoosed(OnCityChoosedEvent ev) {
        Logger.d("选择了城市信息:" + GsonUtils.toJson(ev));
        // Events flagged inRelationToSchool are skipped, as are events missing a province or city;
        // the dialog here is opened with isSchoolLocation(false).
        if (ev == null || ev.city == null || ev.province == null || ev.inRelationToSchool) {
            return;
        }
        province = ev.province;
        city = ev.city;
        if (TextUtils.equals(province.name, city.name)) {
            mTvLocation.setText(province.name);
        } else {
            mTvLocation.setText(province.name + city.name);
        }
        mTvLocation.setText(city.name);
        // The new city becomes the district_id2 filter on the refresh started here.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Reuses one dialog instance and preselects the last chosen province and city.
     */
    private void showLocationDialog() {
        if (mLocationDialog == null) {
            mLocationDialog = new LocationDialog();
        }
        mLocationDialog.setDefaultDistricts(province, city);
        mLocationDialog.isSchoolLocation(false);
        mLocationDialog.show(getChildFragmentManager(), "dialog_location");
    }

    private InputMethodManager imm;

    /**
     * Hides the keyboard after a search; the InputMethodManager is looked up once and cached.
     */
    private void hideInputLayout() {
        if (imm == null) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Returns early when isActive() reports false.
        if (!imm.isActive()) {
            //未打开键盘状态
            return;
        }
        Logger.d("InputMethodManager,hide input layout");
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }
}
