package com.fenledex.jj.model;

import android.os.Looper;

import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionData;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.sun.net.httpserver.HttpServer;
import com.taltetia.common.config.HttpConfig;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The question list, page by page. */
@RunWith(RobolectricTestRunner.class)
public class QuestionModelTest {

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextLoadMore() throws Exception {
        List<String> pages = new CopyOnWriteArrayList<>();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", ex -> {
            for (String param : ex.getRequestURI().getQuery().split("&")) {
                if (param.startsWith("page=")) pages.add(param.substring(5));
            }
            byte[] body = "{\"code\":0,\"msg\":\"\",\"result\":[]}".getBytes(StandardCharsets.UTF_8);
            // the first load-more meets a server error
            ex.sendResponseHeaders(pages.size() == 2 ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            HttpConfig.setServer("http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort());
            QuestionModel model = new QuestionModel();
            model.getQuestionList(new HashMap<>(), true, ignored());
            model.getQuestionList(new HashMap<>(), false, ignored());
            model.getQuestionList(new HashMap<>(), false, ignored());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("1", "2", "2"), pages);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            server.stop(0);
        }
    }

    private static HttpCallBack<NewApiBaseEntity<List<QuestionData>>> ignored() {
        return new HttpCallBack<>(new HttpLisenter<NewApiBaseEntity<List<QuestionData>>>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String err) {
            }

            @Override
            public void onNext(NewApiBaseEntity<List<QuestionData>> result) {
            }
        });
    }
}
