package com.fenledex.jj.model;

import android.os.Looper;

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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The friend lists: the type that a caller passes picks the list that is asked for. */
@RunWith(RobolectricTestRunner.class)
public class ConcernFragModelTest {

    @Test
    public void theTypeNamesTheListThatIsFetched() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", ex -> {
            paths.add(ex.getRequestURI().getPath());
            byte[] body = "{\"code\":0,\"msg\":\"\",\"result\":[]}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            HttpConfig.setServer("http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort());
            new ConcernFragModel().getConcernFriendInfos("my_concern", null, false, true);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("/api/v9/user/friend/my_concern/1/10", paths.get(0));
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            server.stop(0);
        }
    }
}
