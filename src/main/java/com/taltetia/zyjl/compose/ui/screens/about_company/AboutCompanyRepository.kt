/*
 * Loads the app's introduction text through the injected HTTP service with RxJava, runs the
 * request on the IO scheduler and delivers the outcome on the Android main thread. The caller gets
 * the result only through the two lambdas passed to fetchAppDesc, and the response map is reduced
 * to its "des" entry, with the bundled constant text used when that entry is absent.
 */
package com.taltetia.zyjl.compose.ui.screens.about_company

import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.http.HttpServiceNew
import com.fenledex.jj.util.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AboutCompanyRepository @Inject constructor (private val apiService: HttpServiceNew){
    companion object{
        private const val DESC = "作业精灵（http://www.homework-helper.example)收集了大量小学、初中、高中的同步练习册答案、课后习题答案、寒假作业答案、暑假作业答案以及各种练习册答案，只要在上面输入练习册名称就可以找到自己想要的练习册，目的是为了让同学在做完作业之后方便对答案用的，切勿抄袭"
    }
    /**
     * 获取app介绍
     */
    fun fetchAppDesc(success:(String)->Unit,error:(String)->Unit){
        apiService
            .fetchAPPDesc()
            //订阅事件在子线程
            .subscribeOn(Schedulers.io())
            //回调在主线程
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<HashMap<String, String>>() {
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    Logger.d("4. onSubscribe in ${Thread.currentThread().name}")
                }

                override fun error(e: Throwable?) {
                    Logger.d("6. error in ${Thread.currentThread().name}")
                    // A null throwable and one without a message both yield "Unknown Error!".
                    val msg = e?.message ?: "Unknown Error!"
                    error.invoke(msg)
                }

                override fun success(result: HashMap<String, String>?) {
                    Logger.d("5. success in ${Thread.currentThread().name}")
                    // A null map or one lacking "des" falls back to DESC, while a map holding
                    // "des" to "abc" yields "abc".
                    val originDesc = result?.get("des") ?: DESC
                    success.invoke(originDesc)
                }
            })
    }
}
