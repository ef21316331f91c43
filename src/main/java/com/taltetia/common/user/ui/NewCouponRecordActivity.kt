/*
 * Paged list of redemption records inside a pull-to-refresh layout. A refresh sets currentPage
 * back to 1 and replaces the adapter data. A load-more requests currentPage and appends the
 * result. currentPage advances only when a page returns records, so it keeps pointing at the next
 * page to fetch. An empty first page shows the no-record view, and an empty later page turns
 * load-more off until the next refresh turns it back on.
 */
package com.taltetia.common.user.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.fenledex.jj.R
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.databinding.ActivityNewCouponRecordBinding
import com.fenledex.jj.dict_en.util.ListUtils
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.util.ToastUtil
import com.taltetia.common.user.adapter.CouponRecordAdapter
import com.taltetia.common.user.bean.CouponCodeRecords
import com.taltetia.kt.utils.ViewUtils.onClick
import com.taltetia.zyjl.kotlin.KotlinBaseActivity
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewCouponRecordActivity : KotlinBaseActivity<ActivityNewCouponRecordBinding>() {
    /**
     * Created when the first result arrives, and attached to the RecyclerView at that point.
     */
    private var mCouponRecordAdapter: CouponRecordAdapter? = null
    /**
     * One-based index of the next page to request.
     */
    private var currentPage = 1
    override fun viewBinding(inflater: LayoutInflater): ActivityNewCouponRecordBinding {
        return ActivityNewCouponRecordBinding.inflate(inflater)
    }

    override fun init() {
        binding.newCouponRecordToolbarIvBack.onClick {
            finish()
        }
        initRefreshLayout()
        // autoRefresh(0) starts a refresh immediately, which calls onRefresh and loads the first
        // page.
        binding.newCouponRecordRefreshLayout.autoRefresh(0)
    }

    private fun initRefreshLayout() {
        val mRefreshLayout = binding.newCouponRecordRefreshLayout
        mRefreshLayout.apply {
            setEnableLoadmore(true)
            setEnableHeaderTranslationContent(false)  //是否下拉Header的时候向下平移列表或者内容
            // The list ignores touches while a refresh or load-more is in progress.
            setDisableContentWhenLoading(true)
            setDisableContentWhenRefresh(true)
            setEnableOverScrollBounce(false)
            val material = MaterialHeader(this@NewCouponRecordActivity)
            material.setShowBezierWave(false)
            material.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE)
            setRefreshHeader(material)
            setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener{
                override fun onLoadmore(refreshlayout: RefreshLayout) {
                    fetchDatas(false)
                }

                override fun onRefresh(refreshlayout: RefreshLayout) {
                    // Load-more is re-enabled here because an earlier empty page may have switched
                    // it off.
                    setEnableLoadmore(true)
                    fetchDatas(true)
                }

            })
        }
    }

    private fun fetchDatas(refresh: Boolean) {
        if (refresh) currentPage = 1
        HttpManagerNew.getInstance().httpService.couponCodeRecords(currentPage)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<CouponCodeRecords>() {
                override fun error(e: Throwable?) {
                    ToastUtil.safelyToastCS(e?.message.toString(),false)
                    stopRefresh()
                }

                override fun success(result: CouponCodeRecords?) {
                    // A null response or null items list is treated as an empty page.
                    val records = result?.items ?: emptyList()
                    // For example, a refresh that returns 10 records sets currentPage to 2, and
                    // the next load-more asks for page 2. An empty page leaves the index
                    // unchanged.
                    if (!ListUtils.isEmpty(records)) currentPage++
                    stopRefresh()
                    initRecords(records, refresh)
                }
            })
    }

    private fun initRecords(result: List<CouponCodeRecords.CouponCodeRecord>, refresh: Boolean) {
        // The empty view is shown only when a refresh returns nothing. Any non-empty result, or
        // any load-more, hides it.
        if (ListUtils.isEmpty(result) && refresh) {
            binding.newCouponRecordVNoRecord.visibility = View.VISIBLE
        }
        else  binding.newCouponRecordVNoRecord.visibility = View.GONE
        val rvRecords = binding.newCouponRecordRvRecords
        // The first result always creates the adapter, whether it came from a refresh or a
        // load-more.
        if(mCouponRecordAdapter == null) {
            mCouponRecordAdapter = CouponRecordAdapter().apply {
                datas = result
                rvRecords.layoutManager = LinearLayoutManager(this@NewCouponRecordActivity)
                rvRecords.adapter = this
            }
        }else if(refresh){
            mCouponRecordAdapter!!.apply {
                datas = result
                notifyDataSetChanged()
            }
        }else {
            // An empty load-more page disables further load-more.
            if (ListUtils.isEmpty(result)) {
                binding.newCouponRecordRefreshLayout.apply {
                    setEnableLoadmore(false)
                }
            } else {
                mCouponRecordAdapter!!.apply {
                    // itemCount is read before addAll, so the inserted range starts at the old
                    // end. Ten existing items plus five new ones inserts positions 10 to 14.
                    val currentSize = itemCount
                    val newSize = result.size
                    datas.addAll(result)
                    notifyItemRangeInserted(currentSize, newSize)
                }
            }
        }
    }

    /**
     * Finishes whichever indicator is active. It is called on both success and error, so neither
     * spinner is left running.
     */
    private fun stopRefresh() {
        val mRefreshLayout = binding.newCouponRecordRefreshLayout
        if (mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh()
        if (mRefreshLayout.isLoading()) mRefreshLayout.finishLoadmore()
    }

    /**
     * Same bar styling as the redemption screen: white bars, dark status-bar text, and content
     * kept below the system bars.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)  // 设置状态栏颜色
            .statusBarDarkFont(true)  // 设置状态栏文字为深色
            .navigationBarColor(R.color.pure_white)  // 设置导航栏颜色
            .fitsSystemWindows(true)
            .init()
    }
}
