/*
 * Reloads overridden URLs in the same WebView and calls onFinish whenever a page finishes. Every
 * general load error goes to onError. An HTTP error goes to onError only when the constructor url
 * contains tutor_homework_detail; otherwise it is only logged.
 */
package com.jj.o5wang.clazz.ui

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jj.common.utils.Logger

class PigaiWebViewClient(private val url: String, private val onError: (String) -> Unit, private val onFinish: () -> Unit) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        // This is the failing resource's URL, or an empty string when the request is null; it
        // differs from this.url, which the check below uses.
        val url = request?.url?.toString() ?: ""
        if (this.url.contains("tutor_homework_detail") ){
            onError("ReceivedHttpError:$url,${errorResponse?.reasonPhrase}")
        }else{
            Logger.d("WebView onReceivedHttpError:$url,${errorResponse?.reasonPhrase}")
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        onError((error?.description ?: "ReceivedError").toString())
    }

    override fun onPageFinished(view: WebView, url: String) {
        onFinish()
    }
}
