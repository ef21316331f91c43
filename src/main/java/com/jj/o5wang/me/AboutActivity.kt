package com.jj.o5wang.me

import android.content.Intent
import android.view.LayoutInflater
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Coroutines.Companion.async
import com.jj.common.utils.onClick
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.login.WebInfoActivity
import com.fenledex.jj.databinding.ActivityO5wangAboutBinding
import com.taltetia.common.config.HttpConfig
import java.util.Calendar

/**
 * 关于页面
 */
class AboutActivity: BaseActivity<ActivityO5wangAboutBinding>()  {

    private companion object{
        /**
         * Failure text shown in tvDesc both when the request errors and when the response has no
         * "des" value.
         */
        private val APP_DESC = "数据获取失败!"
    }

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangAboutBinding {
        return ActivityO5wangAboutBinding.inflate(layoutInflater)
    }

    override fun init() {

        binding.aboutToolbarIvBack.onClick { finish() }

        binding.splashTvAppversion.text = "零五网" + " " + AppInfoProvider.getInstance().versionName()
        try {
            val year = Calendar.getInstance().get(Calendar.YEAR)
            // The year comes from the device clock each time the page opens.
            binding.splashTvCopyright.text = "Example Ltd. ©$year"
        } catch (e: Exception) {
        }

        //用户协议
        binding.userAgreement.onClick {
            // WebInfoActivity reads the page heading from the "title" extra and the address from
            // the "url" extra.
            Intent(this, WebInfoActivity::class.java).apply {
                putExtra("title", "用户协议")
                putExtra("url", HttpConfig.userAgreement())
                startActivity(this)
            }
        }

        //隐私政策
        binding.privacyPolicy.onClick {
            Intent(this, WebInfoActivity::class.java).apply {
                putExtra("title", "隐私政策")
                // The version code is joined as text straight onto the privacy URL, so each app
                // version loads its own policy address.
                putExtra("url", HttpConfig.privacyAgreement() + AppInfoProvider.getInstance().versionCode())
                startActivity(this)
            }
        }

        fetchDesc()
    }

    /**
     * 抓取应用介绍
     */
    private fun fetchDesc() {
        showLoading("获取中...")
        async {
            parse(HttpManager.getInstance().apiService().appDesc())
        }.onSuccess {
            // Covers both a null response and a response without a "des" key.
            val text = it?.get("des") ?: APP_DESC
            binding.tvDesc.text = text
            hideLoading()
        }.onError {
            binding.tvDesc.text = APP_DESC
            hideLoading()
        }.start()
    }



}
