package jd.dd.database.framework.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import jd.dd.database.framework.dbtable.TbContactGroup;
import jd.dd.database.framework.dbtable.TbGroupInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbManagerTest {

    /** Rows written through the annotated tables are read back after the database is reopened. */
    @Test
    public void annotatedRowsSurviveReopen() {
        Application app = RuntimeEnvironment.getApplication();
        DbManager db = DbManager.get(app, "dd_waiter1.db");

        TbContactGroup group = new TbContactGroup();
        group.pin = "Waiter1";
        group.groupId = 7L;
        group.name = "VIP";
        group.version = 3L;
        assertTrue(db.save(group));
        assertTrue(group.id > 0);
        group.name = "VIP customers";
        assertTrue(db.saveOrUpdate(group));

        TbGroupInfo info = new TbGroupInfo();
        info.gid = "g-1";
        info.groupId = "first";
        db.saveOrUpdate(info);
        info.groupId = "second";
        db.saveOrUpdate(info);

        DbManager.close("dd_waiter1.db");
        DbManager reopened = DbManager.get(app, "dd_waiter1.db");

        // pin is a NOCASE column, so the lower-case query finds the row.
        List<TbContactGroup> groups = reopened.findAll(TbContactGroup.class, "pin=?", new String[]{"waiter1"}, null, null);
        assertEquals(1, groups.size());
        assertEquals("VIP customers", groups.get(0).name);
        assertEquals(Long.valueOf(7), groups.get(0).groupId);
        assertEquals(group.id, groups.get(0).id);

        // TbGroupInfo is keyed by its @Id gid, so the second save replaced the first row.
        List<TbGroupInfo> infos = reopened.findAll(TbGroupInfo.class);
        assertEquals(1, infos.size());
        assertEquals("second", infos.get(0).groupId);
    }
}
