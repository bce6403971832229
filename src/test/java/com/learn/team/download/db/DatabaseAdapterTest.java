/*
 * Exercises DatabaseAdapter's create, find, update and remove steps on one adapter in sequence,
 * each step relying on the rows the previous ones left.
 */
package com.learn.team.download.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.learn.team.download.base.MyApplication;
import com.learn.team.download.bean.PandianInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local record store in pandianinfo.db.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseAdapterTest {

    /**
     * A record not yet uploaded (isupload "0") with fixed device and user fields; only create_time
     * and content vary, and the tests tell rows apart by them.
     */
    public static PandianInfo record(long createTime, String content) {
        PandianInfo info = new PandianInfo();
        info.create_time = createTime;
        info.content = content;
        info.isupload = "0";
        info.devicename = "rack1";
        info.userid = "u1";
        info.usertype = "1";
        info.fromtype = "app";
        return info;
    }

    @Test
    public void recordsAreStoredUpdatedAndRemoved() {
        DatabaseAdapter adapter = new DatabaseAdapter(MyApplication.context);
        adapter.create(record(100, "open"));
        adapter.create(record(200, "close"));

        // findAll is expected in insertion order, so index 0 is the 100 row.
        List<PandianInfo> all = adapter.findAll();
        assertEquals(2, all.size());
        PandianInfo first = all.get(0);
        assertEquals("open", first.content);
        assertEquals("app", adapter.findById(first.id).fromtype);

        first.isupload = "1";
        adapter.update(first);
        // With the first row marked uploaded, the only row not uploaded is "close".
        assertEquals("close", adapter.findOneByisUpload().content);

        // the cutoff is strict: a row stamped at it stays
        assertEquals(1, adapter.findAllqtq(200).size());
        adapter.removeByHistoryTime(200);
        assertEquals(200, adapter.findAll().get(0).create_time);

        // all was read before the changes, so index 1 still carries the 200 row's id; removing it
        // leaves no row that is not uploaded.
        adapter.remove(all.get(1).id);
        assertNull(adapter.findOneByisUpload());
        adapter.create(record(300, "again"));
        adapter.removeAll();
        assertEquals(0, adapter.findAll().size());
        // After removeAll, looking up a removed id gives null.
        assertNull(adapter.findById(first.id));
    }
}
