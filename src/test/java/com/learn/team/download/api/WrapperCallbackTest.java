/*
 * Feeds canned replies from a MockWebServer through the shared client and checks which
 * WrapperCallback outcome each kind of reply is expected to give, by comparing run's result label
 * with messages read from the app's string resources. Business codes 2 and 3 are expected to end
 * in onFailed and to post a LogoutEvent on the default EventBus, which this test counts through
 * its own subscriber. HTTP status codes, unparsable bodies and connection failures are expected to
 * end in onHttpFailed.
 */
package com.learn.team.download.api;

import static com.learn.team.download.api.TaylorActionTest.run;
import static com.learn.team.download.api.TaylorActionTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cpic.team.basetools.model.LogoutEvent;
import com.learn.team.download.R;
import com.learn.team.download.base.MyApplication;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/**
 * How WrapperCallback sorts business codes, HTTP codes and failures.
 */
@RunWith(RobolectricTestRunner.class)
public class WrapperCallbackTest {
    MockWebServer server = new MockWebServer();
    TaylorAction api;
    /**
     * Counts LogoutEvents; it starts at 0, so tryAcquire only passes once enough posts have
     * arrived.
     */
    final Semaphore logouts = new Semaphore(0);

    /**
     * With no thread mode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        logouts.release();
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        MyApplication.initApi(server.url("/").toString());
        api = MyApplication.taylorAction;
        // Registered only while a test runs; tearDown unregisters so a finished test object stops
        // counting.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    void reply(int status, String body) {
        server.enqueue(new MockResponse().setResponseCode(status).setBody(body));
    }

    @Test
    public void expiredTokenFailsAndPostsLogoutForEachEnvelope() throws Exception {
        String expired = "failed: " + string(R.string.api_tokenout);
        reply(200, "{\"code\":2,\"msg\":\"token\"}");
        // Code 2 without a data field, expected as onFailed with code 2 and the token-expired
        // message rather than the server's msg.
        TaylorActionTest.Outcome<?> base = run(api.deviceinfo("rack1"));
        assertEquals(2, base.code);
        assertEquals(expired, base.result);
        reply(200, "{\"code\":2,\"msg\":\"token\",\"data\":[]}");
        assertEquals(expired, run(api.getparam()).result);
        reply(200, "{\"code\":2,\"msg\":\"token\"}");
        assertEquals(expired, run(api.error("rack1", "log", "1")).result);
        // Waits up to 5 seconds for three logout posts, one for each code 2 reply above.
        assertTrue(logouts.tryAcquire(3, 5, TimeUnit.SECONDS));
    }

    @Test
    public void bannedAccountAndOtherCodes() throws Exception {
        String banned = "failed: " + string(R.string.api_notlogin);
        reply(200, "{\"code\":3,\"msg\":\"账号已被封禁\"}");
        assertEquals(banned, run(api.deviceinfo("rack1")).result);
        reply(200, "{\"code\":3,\"msg\":\"账号已被封禁\",\"data\":[]}");
        assertEquals(banned, run(api.banner()).result);
        reply(200, "{\"code\":3,\"msg\":\"账号已被封禁\"}");
        assertEquals(banned, run(api.Close("rack1", "u", "1", "app", "1", "0")).result);
        assertTrue(logouts.tryAcquire(2, 5, TimeUnit.SECONDS));

        // Code 0 is expected to keep the server's own msg, with or without data.
        reply(200, "{\"code\":0,\"msg\":\"设备不存在\"}");
        assertEquals("failed: 设备不存在", run(api.deviceinfo("rack9")).result);
        reply(200, "{\"code\":0,\"msg\":\"无设备\",\"data\":[]}");
        assertEquals("failed: 无设备", run(api.getparam()).result);
        reply(200, "{\"code\":0,\"msg\":\"设备名为空\"}");
        assertEquals("failed: 设备名为空", run(api.Check("", "u", "1", "app", "", "", "")).result);
    }

    @Test
    public void httpCodesMapToMessages() throws Exception {
        // Parallel arrays: 404 maps to api_error, 408 to api_timeout, 500 to api_server, and both
        // 503 and 204 to api_unknow.
        int[] codes = {404, 408, 500, 503, 204};
        int[] messages = {R.string.api_error, R.string.api_timeout, R.string.api_server,
                R.string.api_unknow, R.string.api_unknow};
        for (int i = 0; i < codes.length; i++) {
            reply(codes[i], "");
            if (codes[i] == 408) {
                reply(408, ""); // OkHttp retries a lone 408 once
            }
            assertEquals("http: " + string(messages[i]), run(api.banner()).result);
        }
    }

    @Test
    public void badJsonNoNetworkAndUnknownBodyType() throws Exception {
        String parse = "http: " + string(R.string.api_parse);
        // A 200 whose body is not JSON is expected as the api_parse HTTP failure.
        reply(200, "not json");
        assertEquals(parse, run(api.banner()).result);

        // The .invalid top-level domain never resolves, so the call fails before any response and
        // is expected as api_connet.
        MyApplication.initApi("http://backend.invalid/");
        assertEquals("http: " + string(R.string.api_connet), run(MyApplication.taylorAction.banner()).result);

        // Calls onResponse directly, with no Call and a success whose body is a plain String
        // rather than an envelope; this too is expected as the parse failure.
        TaylorActionTest.Outcome<String> text = new TaylorActionTest.Outcome<>();
        text.onResponse(null, Response.success("plain"));
        assertEquals(parse, text.result);
    }
}
