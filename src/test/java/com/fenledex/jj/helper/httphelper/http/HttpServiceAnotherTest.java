package com.fenledex.jj.helper.httphelper.http;

import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** The dictionary search's service (HttpServiceAnother, on its own client) fetches a page with the headers it is given. */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceAnotherTest {

    @Test
    public void searchFetchesThePageFromTheServer() throws Exception {
        StandInServer server = StandInServer.start(0);
        HttpConfig.setServer(server.url());
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", server.url());

        String page = HttpManagerNew.getInstance().getHttpAnother()
                .searchResult3(server.url() + "/about/user/", headers).blockingFirst().string();
        assertTrue(page.contains("<html>"));
    }
}
