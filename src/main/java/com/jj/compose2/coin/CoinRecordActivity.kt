/*
 * Shows a paged list of coin records for the student id passed in the launching intent. init reads
 * the id, wires the back button and sets up the refresh layout, whose immediate auto-refresh
 * triggers the first fetch. fetchCoinRecords requests the current page in a coroutine. It then
 * updates the coin total, the load-more flag and the list-or-empty views, and hands the items to
 * initCoinRecords, which builds the adapter once and later replaces or appends rows. currentPage
 * is the shared paging state, reset by refresh and advanced by successful responses.
 */
package com.jj.compose2.coin

import android.graphics.Color
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.invisible
import com.jj.common.utils.onClick
import com.jj.common.utils.stopImmediately
import com.jj.common.utils.toastCError
import com.jj.common.utils.visible
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.databinding.ActivityO5wangCoinRecordBinding
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import net.pellazo.base.utils.msg

class CoinRecordActivity : BaseActivity<ActivityO5wangCoinRecordBinding>() {
    private var coinRecordAdapter: CoinRecordAdapter? = null

    /**
     * Becomes empty when the intent has no "studentId" extra, and is still sent unchanged in every
     * request.
     */
    private var studentId: String = ""
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangCoinRecordBinding {
        return ActivityO5wangCoinRecordBinding.inflate(layoutInflater)
    }

    /**
     * Page sent with the next request: it starts at 1, is reset on refresh, and advances only when
     * a response reports a positive nextPage, so a failed request leaves it for a retry of the
     * same page.
     */
    private var currentPage: Int = 1
    override fun init() {
        studentId = intent.getStringExtra("studentId") ?: ""
        Logger.d("CoinRecordActivity:studentId=${studentId}")
        binding.coinRecordToolbarIvBack.onClick {
            finish()
        }
        initRefreshLayout()
    }

    /**
     * The first call creates the adapter and layout manager from records whatever refresh is.
     * Later calls either replace the whole list with a full notify (refresh) or append to it
     * (load-more).
     */
    private fun initCoinRecords(records: List<CoinBean.CoinRecord>, refresh:Boolean) {
        if (coinRecordAdapter == null) {
            coinRecordAdapter = CoinRecordAdapter()
            coinRecordAdapter!!.setData(records.toMutableList())
            binding.coinRecordRv.adapter = coinRecordAdapter
            binding.coinRecordRv.layoutManager = LinearLayoutManager(this)
        } else {
            if (refresh) {
                coinRecordAdapter!!.setData(records.toMutableList())
                coinRecordAdapter!!.notifyDataSetChanged()
            } else {
                coinRecordAdapter!!.appendAndNotify(records)
            }

        }
    }

    private fun initRefreshLayout() {
        val refreshLayout = binding.coinRecordSrl
        refreshLayout.setEnableLoadmore(true)
        refreshLayout.setEnableHeaderTranslationContent(false)
        refreshLayout.setDisableContentWhenLoading(true)
        refreshLayout.setDisableContentWhenRefresh(true)
        refreshLayout.setEnableOverScrollBounce(false)
        val header: MaterialHeader = MaterialHeader(this)
        header.setShowBezierWave(false)
        header.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE)
        refreshLayout.setRefreshHeader(header)
        refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                fetchCoinRecords(false)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // A response from the last page turned load-more off, so a new refresh turns it
                // back on before reloading page 1.
                refreshLayout.setEnableLoadmore(true)
                fetchCoinRecords(true)
            }
        })
        // Starts a refresh with no delay, which runs onRefresh and loads page 1. Without it the
        // screen stays empty until the user pulls.
        refreshLayout.autoRefresh(0)
    }

    private fun fetchCoinRecords(refresh: Boolean) {
        // Load-more keeps the page number left by the previous successful response.
        if (refresh) currentPage = 1
        Logger.d("CoinRecordActivity:fetchCoinRecords=${studentId}")
        Coroutines.async(this) {
            HttpManager.instance.apiService().coinLog(studentId, currentPage).parse()
        }.onSuccess {
            it?.items?.isEmpty()
            if (it != null) {
                iniCoinCount(it.total_coin)
                // Only the sign of nextPage matters, not its value. For example, on page 2 a
                // nextPage of 0 disables load-more and keeps currentPage at 2, while any positive
                // nextPage moves currentPage to 3.
                if (it.nextPage <= 0) {
                    // 没有更多数据了
                    binding.coinRecordSrl.setEnableLoadmore(false)
                } else {
                    currentPage++
                    binding.coinRecordSrl.setEnableLoadmore(true)
                }
                // Only a refresh can switch to the empty view. An empty load-more page keeps the
                // list and its existing rows visible.
                if (refresh) {
                    if (it.items.isEmpty()) {
                        noData()
                    } else {
                        hasData()
                    }
                } else {
                    hasData()
                }
                binding.coinRecordSrl.stopImmediately()
                initCoinRecords(it.items, refresh)
            }else{
                // With a null body, a refresh shows the empty view and load-more keeps the current
                // list. In both cases load-more is disabled and currentPage is not advanced.
                if (refresh){
                    noData()
                    binding.coinRecordSrl.setEnableLoadmore(false)
                }else{
                    binding.coinRecordSrl.setEnableLoadmore(false)
                    hasData()
                }
                binding.coinRecordSrl.stopImmediately()
            }
        }.onError {
            // Paging state and the load-more flag stay as they were, so the next pull or scroll
            // asks for the same page again.
            toastCError("请求失败:${it.msg()}")
            binding.coinRecordSrl.stopImmediately()
        }.start()
    }

    private fun iniCoinCount(coinCount: String) {
        binding.coinRecordToolbarTvCount.text = coinCount
    }

    /**
     * hasData and noData always set the list and the empty placeholder to opposite visibility.
     */
    private fun hasData() {
        binding.coinRecordSrl.visible()
        binding.coinRecordVNoData.invisible()
    }

    private fun noData() {
        binding.coinRecordSrl.invisible()
        binding.coinRecordVNoData.visible()
    }
}
