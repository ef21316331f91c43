package com.fenledex.jj.helper.httphelper.http;

import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/** A request's callback: the listener hears the result, or the message for the kind of failure. */
@RunWith(RobolectricTestRunner.class)
public class HttpCallBackTest {

    private static List<String> run(Observable<String> request) {
        final List<String> heard = new ArrayList<>();
        request.subscribe(new HttpCallBack<>(new HttpLisenter<String>() {
            @Override
            public void beforeRequest() {
                heard.add("before");
            }

            @Override
            public void onComplete() {
                heard.add("complete");
            }

            @Override
            public void onError(String err) {
                heard.add("error:" + err);
            }

            @Override
            public void onNext(String result) {
                heard.add("next:" + result);
            }
        }));
        return heard;
    }

    @Test
    public void successReachesTheListener() {
        assertEquals("[before, next:ok, complete]", run(Observable.just("ok")).toString());
    }

    @Test
    public void eachKindOfFailureGivesItsMessage() {
        HttpException status = new HttpException(Response.error(502,
                ResponseBody.create("bad gateway", MediaType.get("text/plain"))));
        assertEquals("[before, error:网络错误(502)]", run(Observable.error(status)).toString());
        assertEquals("[before, error:数据解析错误]", run(Observable.error(new JsonParseException("x"))).toString());
        assertEquals("[before, error:网络连接超时,请稍后重试]", run(Observable.error(new SocketTimeoutException())).toString());
        assertEquals("[before, error:网络连接失败,请检查网络]", run(Observable.error(new UnknownHostException())).toString());
        assertEquals("[before, error:未知错误]", run(Observable.error(new IllegalStateException())).toString());
    }
}
