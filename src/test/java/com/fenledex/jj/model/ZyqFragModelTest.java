package com.fenledex.jj.model;

import android.os.Looper;

import com.fenledex.jj.helper.httphelper.Subject.TrueNewFriendCircle;
import com.sun.net.httpserver.HttpServer;
import com.taltetia.common.base.utils.Subscriber;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The homework circle, page by page. */
@RunWith(RobolectricTestRunner.class)
public class ZyqFragModelTest {

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextLoadMore() throws Exception {
        List<String> pages = new CopyOnWriteArrayList<>();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            pages.add(path.substring(path.lastIndexOf('/') + 1));
            byte[] body = "{\"status\":1,\"msg\":\"\"}".getBytes(StandardCharsets.UTF_8);
            // the first load-more meets a server error
            ex.sendResponseHeaders(pages.size() == 2 ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            HttpConfig.setServer("http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort());
            ZyqFragModel model = new ZyqFragModel();
            model.getCircleInfo(1, 2, 0, true, ignored());
            model.getCircleInfo(1, 2, 0, false, ignored());
            model.getCircleInfo(1, 2, 0, false, ignored());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("1", "2", "2"), pages);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            server.stop(0);
        }
    }

    private static Subscriber<TrueNewFriendCircle> ignored() {
        return new Subscriber<TrueNewFriendCircle>() {
            @Override
            public void onNext(TrueNewFriendCircle circle) {
            }

            @Override
            public void onError(Throwable e) {
            }
        };
    }
}
