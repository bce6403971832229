/*
 * Checks the Retrofit client that MyApplication.initApi builds. For each endpoint it queues a
 * canned JSON reply on a MockWebServer, runs the call, and reads back the recorded request to
 * check path, query and body, then inspects how the reply was parsed. Outcome, a WrapperCallback,
 * turns whichever callback fired into a label in result plus the parsed data or business code, and
 * run blocks on its latch until that happens. Because setUp repoints the static
 * MyApplication.taylorAction at this server, the helpers run, json and string also serve
 * WrapperCallbackTest and Example.
 */
package com.learn.team.download.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.learn.team.download.base.MyApplication;
import com.learn.team.download.bean.BannerDao;
import com.learn.team.download.bean.CheckVersionDao;
import com.learn.team.download.bean.DeviceInfoDao;
import com.learn.team.download.bean.DeviceListDao;
import com.learn.team.download.bean.GetCodeDao;
import com.learn.team.download.bean.None;
import com.learn.team.download.bean.OpenBody;
import com.learn.team.download.bean.OrderSendList;
import com.learn.team.download.bean.ParamsDao;
import com.learn.team.download.bean.PostDoorDao;
import com.learn.team.download.bean.RegisterDoorDao;
import com.learn.team.download.bean.getCodeBody;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;

/**
 * MyApplication's client against a MockWebServer, each result sorted by a WrapperCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class TaylorActionTest {
    static final Gson GSON = new Gson();

    /**
     * A new server per test instance, since JUnit makes one instance per test method; start picks
     * a free port.
     */
    MockWebServer server = new MockWebServer();
    TaylorAction api;

    /** Records which of WrapperCallback's outcomes fired and with what. */
    static class Outcome<T> extends WrapperCallback<T> {
        /**
         * Released once by finish, whichever callback fires; run waits on it.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Set only by onSuccess, so it is null for every other outcome.
         */
        T data;
        /**
         * Set only by onFailed and 0 otherwise; a business code 0 looks the same, so tests check
         * result as well.
         */
        int code;
        /**
         * A label the tests compare as a whole string: "success", or "http: ", "failed: " or
         * "nomore: " followed by the message.
         */
        String result;

        @Override
        public void onSuccess(T data, Response response) {
            this.data = data;
            finish("success");
        }

        @Override
        public void onHttpFailed(String message) {
            finish("http: " + message);
        }

        @Override
        public void onFailed(int code, String message) {
            this.code = code;
            finish("failed: " + message);
        }

        @Override
        public void onNoMoreDatas(String message) {
            finish("nomore: " + message);
        }

        /**
         * Writes result before countDown, so the thread returning from await sees it.
         */
        void finish(String result) {
            this.result = result;
            done.countDown();
        }
    }

    /**
     * Fails the test with "no callback" if nothing fires within 20 seconds, rather than returning
     * an unfinished Outcome.
     */
    static <T> Outcome<T> run(Call<T> call) throws InterruptedException {
        Outcome<T> outcome = new Outcome<>();
        call.enqueue(outcome);
        assertTrue("no callback", outcome.done.await(20, TimeUnit.SECONDS));
        return outcome;
    }

    /**
     * Gson's JSON of the bean as the request body, with a UTF-8 JSON media type; Gson drops null
     * fields by default, so only fields the caller set are sent.
     */
    public static RequestBody json(Object bean) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), GSON.toJson(bean));
    }

    /**
     * Queues one 200 reply; the server hands queued replies out in order, one per request, so each
     * reply must be queued before its call runs.
     */
    void reply(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    /**
     * Reads a string resource through the application context, to build the message an outcome is
     * expected to carry.
     */
    static String string(int id) {
        return MyApplication.context.getString(id);
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // Replaces the app-wide static client, so everything after this in the test talks to the
        // mock server.
        MyApplication.initApi(server.url("/").toString());
        api = MyApplication.taylorAction;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void appStartBuildsClientFromApiUrl() {
        // Only builds the request URL and sends nothing: the banner path resolves under api_url to
        // the same /rjbk/banner the mock server sees.
        MyApplication.initApi(string(com.learn.team.download.R.string.api_url));
        assertEquals("http://localhost:8080/rjbk/banner",
                MyApplication.taylorAction.banner().request().url().toString());
    }

    @Test
    public void phoneCodeOpensDoorAndWrongCodeFails() throws Exception {
        getCodeBody phone = new getCodeBody();
        phone.telephone = "13800000000";
        reply("{\"code\":1,\"msg\":\"ok\",\"data\":{\"message\":\"sent\",\"messcode\":\"4821\"}}");
        Outcome<ParamsDao> code = run(api.getcode(json(phone)));
        // takeRequest returns requests in arrival order and waits if none has arrived yet.
        RecordedRequest request = server.takeRequest();
        assertEquals("/getcode", request.getPath());
        // An exact match, so the body must hold nothing but the telephone field.
        assertEquals("{\"telephone\":\"13800000000\"}", request.getBody().readUtf8());
        assertEquals("success", code.result);
        assertEquals("4821", code.data.data.messcode);

        OpenBody open = new OpenBody();
        open.telephone = phone.telephone;
        open.code = "4821";
        reply("{\"code\":1,\"msg\":\"ok\",\"data\":{\"message\":\"opened\",\"messcode\":\"4821\"}}");
        Outcome<GetCodeDao> opened = run(api.gettelcode(json(open)));
        assertEquals("/gettelcode", server.takeRequest().getPath());
        assertEquals("opened", opened.data.data.message);

        open.code = "0000";
        // A code 0 envelope without data, expected as onFailed with code 0 and the server's msg
        // unchanged.
        reply("{\"code\":0,\"msg\":\"验证码错误\"}");
        Outcome<GetCodeDao> wrong = run(api.telopen(json(open)));
        RecordedRequest telopen = server.takeRequest();
        assertEquals("/telopen", telopen.getPath());
        // Checked with contains, so only the changed code field is pinned and the rest of the body
        // is not restated.
        assertTrue(telopen.getBody().readUtf8().contains("\"code\":\"0000\""));
        assertEquals(0, wrong.code);
        assertEquals("failed: 验证码错误", wrong.result);
    }

    @Test
    public void doorStatusAndOrderReportsParseNestedLists() throws Exception {
        PostDoorDao door = new PostDoorDao();
        door.command = "close";
        door.errorcode = "0";
        // A nested object with two typed lists; price is read as a double and the banner list as
        // objects with a url.
        reply("{\"code\":1,\"msg\":\"ok\",\"data\":{\"param\":\"p\",\"rule_category\":"
                + "[{\"categoryid\":3,\"category_name\":\"纸\",\"price\":1.5,\"unit\":2}],"
                + "\"banner\":[{\"url\":\"http://localhost/b.png\"}]}}");
        Outcome<ParamsDao> status = run(api.repdevstatus(json(door)));
        RecordedRequest request = server.takeRequest();
        assertEquals("/repdevstatus", request.getPath());
        assertEquals(GSON.toJson(door), request.getBody().readUtf8());
        ParamsDao.Params params = status.data.data;
        assertEquals("纸", params.rule_category.get(0).category_name);
        // A delta of 0 is enough, because 1.5 is exact in binary floating point.
        assertEquals(1.5, params.rule_category.get(0).price, 0);
        assertEquals("http://localhost/b.png", params.banner.get(0).url);

        OrderSendList order = new OrderSendList();
        order.orderno = "A1";
        // One empty SendList, so the nested ordercontext list is part of the body too.
        order.ordercontext = new ArrayList<>();
        order.ordercontext.add(new OrderSendList.SendList());
        reply("{\"code\":1,\"msg\":\"ok\",\"data\":{\"param\":\"A1\"}}");
        Outcome<ParamsDao> inserted = run(api.insertorder(json(order)));
        request = server.takeRequest();
        assertEquals("/insertorder", request.getPath());
        // Compared with Gson's own output for the same bean, so the check follows the bean's field
        // names and order.
        assertEquals(GSON.toJson(order), request.getBody().readUtf8());
        assertEquals("A1", inserted.data.data.param);
    }

    @Test
    public void deviceRegistrationAndDeviceData() throws Exception {
        reply("{\"code\":1,\"msg\":\"ok\",\"data\":{\"productKey\":\"pk\",\"device_secret\":\"s\",\"device_name\":\"rack1\"}}");
        Outcome<RegisterDoorDao> registered = run(api.registerMQTT("rack1", "7"));
        // Query-style calls put their arguments into the query string in parameter order.
        assertEquals("/common/device/register?device_name=rack1&stand_id=7", server.takeRequest().getPath());
        assertEquals("pk", registered.data.data.productKey);

        reply("{\"code\":1,\"msg\":\"ok\",\"data\":{\"Name\":\"rack1\",\"UserName\":\"li\"}}");
        Outcome<DeviceInfoDao> info = run(api.deviceinfo("rack1"));
        assertEquals("/common/device/info?device_name=rack1", server.takeRequest().getPath());
        assertEquals("li", info.data.data.UserName);

        reply("{\"code\":1,\"msg\":\"ok\",\"data\":[{\"Name\":\"rack1\"},{\"Name\":\"rack2\"}]}");
        Outcome<DeviceListDao> list = run(api.getparam());
        assertEquals("/rjbk/list", server.takeRequest().getPath());
        // A data array is read through getEntity(); index 1 is the second device.
        assertEquals("rack2", list.data.getEntity().get(1).Name);

        reply("{\"code\":1,\"msg\":\"ok\",\"data\":[]}");
        Outcome<DeviceListDao> unbound = run(api.unbind());
        assertEquals("/common/device/unbind", server.takeRequest().getPath());
        // An empty data array counts as no more data and carries the api_notdata message.
        assertEquals("nomore: " + string(com.learn.team.download.R.string.api_notdata), unbound.result);
        reply("{\"code\":1,\"msg\":\"ok\"}");
        // A reply with no data field at all must give the same nomore outcome.
        assertEquals(unbound.result, run(api.unbind()).result);
    }

    @Test
    public void rackUploadsSendQueryAndParseNone() throws Exception {
        reply("{\"code\":1,\"msg\":\"ok\",\"data\":\"closed\"}");
        Outcome<None> closed = run(api.Close("rack1", "u1", "1", "app", "2", "1"));
        assertEquals("/user/upload/close?device_name=rack1&user_id=u1&user_type=1&from_type=app&plus=2&minus=1",
                server.takeRequest().getPath());
        // None's data field holds the plain string the reply carried.
        assertEquals("closed", closed.data.data);

        reply("{\"code\":1,\"msg\":\"ok\",\"data\":\"checked\"}");
        Outcome<None> checked = run(api.Check("rack1", "u1", "1", "app", "3,4", "2026-12-17", "jam"));
        // The comma in serial_nos is percent-encoded as %2C, and closed_at goes out as the string
        // given.
        assertEquals("/user/upload/check?device_name=rack1&user_id=u1&user_type=1&from_type=app"
                + "&serial_nos=3%2C4&closed_at=2026-12-17&reason=jam", server.takeRequest().getPath());
        assertEquals("checked", checked.data.data);

        reply("{\"code\":1,\"msg\":\"ok\",\"data\":\"logged\"}");
        Outcome<None> logged = run(api.error("rack1", "door stuck", "1700000000"));
        // The space in the log text is sent as %20.
        assertEquals("/common/stand/error?device_name=rack1&log=door%20stuck&time=1700000000",
                server.takeRequest().getPath());
        assertEquals("logged", logged.data.data);
    }

    @Test
    public void bannerAdsAndAppUpdate() throws Exception {
        reply("{\"code\":1,\"msg\":\"ok\",\"data\":[{\"U_id\":\"b1\",\"B_url\":\"http://localhost/1.png\"}]}");
        Outcome<BannerDao> banners = run(api.banner());
        assertEquals("/rjbk/banner", server.takeRequest().getPath());
        assertEquals("http://localhost/1.png", banners.data.data.get(0).B_url);

        reply("{\"code\":1,\"msg\":\"ok\",\"data\":{\"ver\":3,\"url\":\"http://localhost/app.bin\"}}");
        Outcome<CheckVersionDao> beta = run(api.Beta("rack1", 2, "m1", 0));
        // The int argument 2 appears as content=2.
        assertEquals("/common/stand/beta?device_name=rack1&content=2&device_mqttid=m1&close_state=0",
                server.takeRequest().getPath());
        // ver parses to the number 3.
        assertEquals(3, beta.data.data.ver);
    }
}
