package com.fenledex.jj.model;

import android.os.Looper;

import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionData;
import com.fenledex.jj.helper.httphelper.Subject.TrueNewFriendCircle;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.sun.net.httpserver.HttpServer;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.config.HttpConfig;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The lists loaded page by page: a page whose load failed is asked for again on the next load-more. */
@RunWith(RobolectricTestRunner.class)
public class PagedModelsTest {

    @Test
    public void theCircleAsksAgainForAPageThatFailed() throws Exception {
        ZyqFragModel model = new ZyqFragModel();
        Subscriber<TrueNewFriendCircle> ignored = new Subscriber<TrueNewFriendCircle>() {
            @Override
            public void onNext(TrueNewFriendCircle circle) {
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        List<String> pages = pagesAskedFor(uri -> uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1), "{\"status\":1,\"msg\":\"\"}",
                refresh -> model.getCircleInfo(1, 2, 0, refresh, ignored));
        assertEquals(Arrays.asList("1", "2", "2"), pages);
    }

    @Test
    public void theQuestionsAskAgainForAPageThatFailed() throws Exception {
        QuestionModel model = new QuestionModel();
        HttpCallBack<NewApiBaseEntity<List<QuestionData>>> ignored = new HttpCallBack<>(new HttpLisenter<NewApiBaseEntity<List<QuestionData>>>() {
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
        List<String> pages = pagesAskedFor(uri -> uri.getQuery().replaceAll(".*\\bpage=([^&]*).*", "$1"), "{\"code\":0,\"msg\":\"\",\"result\":[]}",
                refresh -> model.getQuestionList(new HashMap<>(), refresh, ignored));
        assertEquals(Arrays.asList("1", "2", "2"), pages);
    }

    interface Load {
        void load(boolean refresh);
    }

    /** A refresh and two load-mores, the first load-more meeting a server error; the pages that the requests named. */
    private static List<String> pagesAskedFor(Function<URI, String> page, String reply, Load load) throws Exception {
        // one server for the class: the managers keep the first address that they are given
        pages.clear();
        pageOf = page;
        replied = reply;
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            load.load(true);
            load.load(false);
            load.load(false);
            shadowOf(Looper.getMainLooper()).idle();
            return pages;
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    private static final List<String> pages = new CopyOnWriteArrayList<>();
    private static volatile Function<URI, String> pageOf;
    private static volatile String replied;
    private static HttpServer server;

    @BeforeClass
    public static void serve() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", ex -> {
            pages.add(pageOf.apply(ex.getRequestURI()));
            byte[] body = replied.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(pages.size() == 2 ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        HttpConfig.setServer("http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }
}
