/*
 * Drives each TaylorAction call and then the local DatabaseAdapter once, in order, against
 * whatever backend api_url points to, printing every outcome instead of asserting anything. The
 * static call helper enqueues a Retrofit call, lets a WrapperCallback print which of its four
 * outcomes fired, and blocks until one does. Only onSuccess hands data back. Later steps reuse
 * earlier results: the code returned by getcode feeds gettelcode, and the database steps work on
 * the rows this run inserted.
 */
package com.learn.team.download;

import static com.learn.team.download.api.TaylorActionTest.json;

import com.google.gson.Gson;
import com.learn.team.download.api.TaylorAction;
import com.learn.team.download.api.WrapperCallback;
import com.learn.team.download.base.MyApplication;
import com.learn.team.download.bean.OpenBody;
import com.learn.team.download.bean.OrderSendList;
import com.learn.team.download.bean.PandianInfo;
import com.learn.team.download.bean.ParamsDao;
import com.learn.team.download.bean.PostDoorDao;
import com.learn.team.download.bean.getCodeBody;
import com.learn.team.download.db.DatabaseAdapter;
import com.learn.team.download.db.DatabaseAdapterTest;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs every job against the backend at api_url, as the app's other parts would:
 * java stubs/Backend.java &amp; then mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    static final Gson GSON = new Gson();

    /** Prints what came back and hands the data on. */
    static <T> T call(String name, Call<T> call) throws InterruptedException {
        // One count: whichever callback fires first releases the wait, and the countDown/await
        // pair also makes result[0] visible to the test thread.
        CountDownLatch done = new CountDownLatch(1);
        // A one-slot array, since the anonymous callback can only capture effectively final
        // locals; it stays null unless onSuccess runs.
        Object[] result = new Object[1];
        call.enqueue(new WrapperCallback<T>() {
            @Override
            public void onSuccess(T data, Response response) {
                System.out.println(name + " onSuccess " + GSON.toJson(data));
                result[0] = data;
                done.countDown();
            }

            @Override
            public void onHttpFailed(String message) {
                System.out.println(name + " onHttpFailed " + message);
                done.countDown();
            }

            @Override
            public void onFailed(int code, String message) {
                System.out.println(name + " onFailed " + code + " " + message);
                done.countDown();
            }

            @Override
            public void onNoMoreDatas(String message) {
                System.out.println(name + " onNoMoreDatas " + message);
                done.countDown();
            }
        });
        // The timeout's result is ignored: after 20 seconds with no callback the helper goes on
        // and returns null, the same as any outcome other than success.
        done.await(20, TimeUnit.SECONDS);
        // Unchecked cast back to T; the slot only ever holds onSuccess's T or null.
        return (T) result[0];
    }

    @Test
    public void run() throws Exception {
        // Uses the client that MyApplication.onCreate built from api_url, since Robolectric starts
        // the application before the test runs.
        TaylorAction api = MyApplication.taylorAction;

        getCodeBody phone = new getCodeBody();
        phone.telephone = "13800000000";
        ParamsDao sent = call("getcode", api.getcode(json(phone)));
        OpenBody open = new OpenBody();
        open.telephone = phone.telephone;
        // If getcode failed or timed out, sent is null and an empty code goes out, so gettelcode
        // prints its failure instead of this line throwing.
        open.code = sent == null ? "" : sent.data.messcode;
        call("gettelcode", api.gettelcode(json(open)));
        // A deliberately wrong code, so telopen prints its rejection path.
        open.code = "wrong";
        call("telopen", api.telopen(json(open)));

        PostDoorDao door = new PostDoorDao();
        door.command = "close";
        door.errorcode = "0";
        call("repdevstatus", api.repdevstatus(json(door)));
        OrderSendList order = new OrderSendList();
        order.orderno = "A1";
        call("insertorder", api.insertorder(json(order)));

        call("registerMQTT", api.registerMQTT("rack1", "7"));
        call("deviceinfo", api.deviceinfo("rack1"));
        call("getparam", api.getparam());
        call("Close", api.Close("rack1", "u1", "1", "app", "2", "1"));
        call("Check", api.Check("rack1", "u1", "1", "app", "3,4", "1700000000", "jam"));
        call("error", api.error("rack1", "door stuck", "1700000000"));
        // The same call with an empty device name, to print how a missing device is answered.
        call("error without device", api.error("", "door stuck", "1700000000"));
        call("banner", api.banner());
        call("Beta", api.Beta("rack1", 1, "m1", 0));
        call("unbind", api.unbind());

        DatabaseAdapter adapter = new DatabaseAdapter(MyApplication.context);
        adapter.create(DatabaseAdapterTest.record(100, "open"));
        adapter.create(DatabaseAdapterTest.record(200, "close"));
        // findAll is expected in insertion order, so marking this row (create_time 100) uploaded
        // leaves the 200 row as the one findOneByisUpload finds.
        PandianInfo first = adapter.findAll().get(0);
        first.isupload = "1";
        adapter.update(first);
        System.out.println("findAll " + GSON.toJson(adapter.findAll()));
        System.out.println("findOneByisUpload " + GSON.toJson(adapter.findOneByisUpload()));
        System.out.println("findAllqtq(200) " + GSON.toJson(adapter.findAllqtq(200)));
        // The cutoff is strict, so this drops the 100 row and keeps the 200 row, which is still
        // not uploaded.
        adapter.removeByHistoryTime(200);
        System.out.println("after removeByHistoryTime(200): findAll " + GSON.toJson(adapter.findAll()));
        // findOneByisUpload now yields that 200 row, so this removes it; with only this run's
        // rows, the last print shows an empty list and null.
        adapter.remove(adapter.findOneByisUpload().id);
        System.out.println("after remove: findAll " + GSON.toJson(adapter.findAll())
                + ", findOneByisUpload " + GSON.toJson(adapter.findOneByisUpload())
                + ", findAllqtq(300) " + GSON.toJson(adapter.findAllqtq(300)));
    }
}
