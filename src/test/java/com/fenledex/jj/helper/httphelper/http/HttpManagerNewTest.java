package com.fenledex.jj.helper.httphelper.http;

import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The other version's HTTP layer (HttpManagerNew and its services) reaches the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerNewTest {

    @Test
    public void requestsReachTheServerStandIn() throws Exception {
        StandInServer server = StandInServer.start(0);
        HttpConfig.setServer(server.url());
        HttpManagerNew manager = HttpManagerNew.getInstance();

        // A service call, through the Rx call adapter, to a page of the configured host.
        ResponseBody page = manager.getHttpService().htmlTmp(HttpConfig.host() + "/about/user/").blockingFirst();
        assertTrue(page.string().contains("<html>"));

        // The API base, with the common headers and the signature, answers in the server's JSON shape.
        try (Response response = manager.getmOkHttpClient()
                .newCall(new Request.Builder().url(HttpManagerNew.BASE_URL + "c_config/v1").build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("\"code\":0"));
        }
    }
}
