package com.taltetia.common.user.utils

import com.taltetia.common.TalUiTestBase
import com.taltetia.common.interf.OnRequestListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The VIP check (is_vip and its expiry) and the payments that stay unpaid, through VipHelper against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VipHelperTest : TalUiTestBase() {

    private val vip get() = VipHelper.getInstance()

    private fun refetch() {
        var done = false
        vip.fetchVipInfo(object : OnRequestListener<com.taltetia.common.user.bean.VipInfo> {
            override fun onSuccess(result: com.taltetia.common.user.bean.VipInfo?) { done = true }
            override fun onFailure(error: String?) = throw AssertionError(error)
        }, true)
        ui.waitFor { assertTrue(done) }
    }

    private fun paidOrder(daysAgo: Long) = table("tal_orders").add(com.google.gson.JsonObject().apply {
        addProperty("id", 1); addProperty("uid", 3001); addProperty("type", "vip_weixin"); addProperty("cid", 0)
        addProperty("days", 30); addProperty("amount", 30); addProperty("status", 1)
        addProperty("paidtime", System.currentTimeMillis() / 1000 - daysAgo * 24 * 3600)
    })

    @Test
    fun vipHoldsOnlyWithinThePaidTerm() {
        parentWithChild()
        refetch()
        assertFalse(vip.isVip)
        // a month paid 40 days ago has run out; one paid 10 days ago holds for 20 more days
        paidOrder(40)
        refetch()
        assertFalse(vip.isVip)
        table("tal_orders").clear()
        paidOrder(10)
        refetch()
        vip.checkVipState()
        assertTrue(vip.isVip)
        assertEquals(20L, (vip.fetchVipInfo().expire_time - System.currentTimeMillis() / 1000 + 3600) / (24 * 3600))
        // a refunded order no longer counts
        table("tal_orders").single().addProperty("status", 2)
        refetch()
        vip.checkVipState()
        assertFalse(vip.isVip)
    }

    @Test
    fun goldBeanPaymentNeedsBeansAndOtherWaysStayUnpaid() {
        parentWithChild()
        refetch()
        var failure: String? = null
        val listener = object : OnRequestListener<Any> {
            override fun onSuccess(result: Any?) { failure = "" }
            override fun onFailure(error: String?) { failure = error }
        }
        vip.vipPlan(vip.fetchVipPlans()[1])
        vip.payWithJindou(2, 78, listener)
        ui.waitFor { assertEquals("金豆余额不足", failure) }
        failure = null
        vip.wxPay(2, 78, listener)
        ui.waitFor { assertEquals("微信支付失败:请先安装微信!", failure) }
        assertEquals(0, table("tal_orders").single()["status"].asInt)
        refetch()
        assertFalse(vip.isVip)
        // gold beans the test gives pay at once: three months are added at once, then confirmed by the server
        server.store().users.first { it["uid"].asInt == 3001 }.addProperty("jindou", 100)
        failure = null
        vip.payWithJindou(2, 78, listener)
        ui.waitFor { assertEquals("", failure) }
        assertTrue(vip.isVip)
        assertEquals(90L, (vip.fetchVipInfo().expire_time - System.currentTimeMillis() / 1000 + 3600) / (24 * 3600))
        ui.waitFor { assertEquals(22, server.store().users.first { it["uid"].asInt == 3001 }["jindou"].asInt) }
    }
}
