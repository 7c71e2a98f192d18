/*
 * Keeps a waiter's quick replies as flat rows of one table, split into personal and team by a type
 * code, and rebuilds them into groups with their replies on read. saveAllPhases writes one group
 * row plus one row per reply; queryAllPhases sorts the rows and folds them back into groups by
 * group id; the update and delete helpers match rows by type, group and reply id. The singleton
 * holds per-pin lists for each type, filled from queryAllPhases on first read or on reload and
 * replaced or dropped by the setters. saveAllPhases only adds rows, so replacing a type's data
 * needs deleteAllPhases first.
 */
package jd.dd.waiter.db;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.database.framework.sqlite.DbManager;

/**
 * The quick replies of a waiter in its database (table phase): personal ones (phaseType 0) and the
 * team's (phaseType 1). A group is a row without a phase (phaseid 0); each reply is a row of its
 * group. The lists last read are kept in memory per pin.
 */
public class QuickReplyDBHelper {
    /**
     * Type codes stored in phaseType; every query, update and delete here filters on one of them,
     * so personal and team rows never mix.
     */
    private static final int PERSONAL = 0;
    private static final int TEAM = 1;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile QuickReplyDBHelper sInstance;

    /**
     * Pin to the personal groups last read or set. The static save, update and delete methods do
     * not touch these maps, so after a write the list shows the change only after a reload or
     * refresh.
     */
    private final Map<String, List<DDMallShortCutsGroup>> mPersonal = new ConcurrentHashMap<>();
    private final Map<String, List<DDMallShortCutsGroup>> mTeam = new ConcurrentHashMap<>();

    private QuickReplyDBHelper() {
    }

    /**
     * Double-checked: the unlocked test skips the lock once the instance exists, and the second
     * test under the lock stops two threads that both saw null from each creating one.
     */
    public static QuickReplyDBHelper getInstance() {
        if (sInstance == null) {
            synchronized (QuickReplyDBHelper.class) {
                if (sInstance == null) {
                    sInstance = new QuickReplyDBHelper();
                }
            }
        }
        return sInstance;
    }

    private static DbManager db(String pin) {
        return DbManager.ofWaiter(DDApp.getApplication(), pin);
    }

    /** Replaces nothing: adds the groups and their replies of the given type. */
    public static void saveAllPhases(String pin, int type, List<DDMallShortCutsGroup> groups) {
        if (groups == null) {
            return;
        }
        DbManager db = db(pin);
        for (DDMallShortCutsGroup group : groups) {
            TbPhase row = new TbPhase();
            // The group row gets only group fields and no phaseid, which is what queryAllPhases
            // reads as a group without a reply.
            row.groupid = group.groupid;
            row.group_name = group.groupName;
            row.group_order = group.order;
            row.phaseType = type;
            db.save(row);
            if (group.sps == null) {
                continue;
            }
            // Each reply row repeats the group's id, name and order, so queryAllPhases can build
            // the group from whichever of its rows sorts first, and a rename or delete by groupid
            // reaches the replies too.
            for (DDMallShortCutsChild child : group.sps) {
                TbPhase phase = new TbPhase();
                phase.groupid = group.groupid;
                phase.group_name = group.groupName;
                phase.group_order = group.order;
                phase.phaseid = child.phaseid;
                phase.phase_name = child.content;
                phase.phase_order = child.order;
                phase.imagesURL = child.imagesURL;
                phase.quickCode = child.quickCode;
                phase.phaseType = type;
                db.save(phase);
            }
        }
    }

    public static void deleteAllPhases(String pin, int type) {
        db(pin).delete(TbPhase.class, "phaseType=?", new String[]{String.valueOf(type)});
    }

    /** The groups of the type in their order, each with its replies in theirs. */
    public static List<DDMallShortCutsGroup> queryAllPhases(String pin, int type) {
        // Sorting by group_order then groupid keeps each group's rows adjacent and the groups in
        // display order; phase_order then phaseid orders replies inside a group. Example: rows
        // (order 2, group 5) and (order 1, group 3, reply 7) give group 3 first.
        List<TbPhase> rows = db(pin).findAll(TbPhase.class, "phaseType=?", new String[]{String.valueOf(type)},
                "group_order, groupid, phase_order, phaseid", null);
        // Insertion order is the first-seen order of each groupid, which the sort above makes the
        // display order.
        Map<Integer, DDMallShortCutsGroup> groups = new LinkedHashMap<>();
        if (rows == null) {
            return new ArrayList<>();
        }
        for (TbPhase row : rows) {
            DDMallShortCutsGroup group = groups.get(row.groupid);
            if (group == null) {
                group = new DDMallShortCutsGroup();
                group.groupid = row.groupid;
                group.groupName = row.group_name;
                group.order = row.group_order;
                group.sps = new ArrayList<>();
                groups.put(row.groupid, group);
            }
            // A group row (phaseid 0) only creates the group; a reply row is also appended to it.
            // A group whose own row is missing still appears, named from its first reply row.
            if (row.phaseid != 0) {
                DDMallShortCutsChild child = new DDMallShortCutsChild();
                child.phaseid = row.phaseid;
                child.content = row.phase_name;
                child.order = row.phase_order;
                child.imagesURL = row.imagesURL;
                child.quickCode = row.quickCode;
                group.sps.add(child);
            }
        }
        return new ArrayList<>(groups.values());
    }

    /** Saves a personal group row, or a reply row when it carries a phase. */
    public static void saveAPhaseGroup(String pin, TbPhase entity) {
        // Forces the personal type whatever the entity carried; the team variant below forces the
        // team type the same way.
        entity.phaseType = PERSONAL;
        db(pin).save(entity);
    }

    public static void saveATeamPhaseGroup(String pin, TbPhase entity) {
        entity.phaseType = TEAM;
        db(pin).save(entity);
    }

    public static void updateAPhase(String pin, int groupId, int phaseId, String content, String imagesURL, String quickCode) {
        updatePhase(pin, PERSONAL, groupId, phaseId, content, imagesURL, quickCode);
    }

    public static void updateATeamPhase(String pin, int groupId, int phaseId, String content, String imagesURL, String quickCode) {
        updatePhase(pin, TEAM, groupId, phaseId, content, imagesURL, quickCode);
    }

    /**
     * ContentValues keeps null values, so a null image list or quick code clears that column
     * instead of leaving it unchanged.
     */
    private static void updatePhase(String pin, int type, int groupId, int phaseId, String content, String imagesURL,
                                    String quickCode) {
        ContentValues values = new ContentValues();
        values.put("phase_name", content);
        values.put("imagesURL", imagesURL);
        values.put("quickCode", quickCode);
        db(pin).update(TbPhase.class, values, "phaseType=? AND groupid=? AND phaseid=?",
                new String[]{String.valueOf(type), String.valueOf(groupId), String.valueOf(phaseId)});
    }

    public static void updateAPhaseGroup(String pin, int groupId, String groupName) {
        updateGroup(pin, PERSONAL, groupId, groupName);
    }

    public static void updateATeamPhaseGroup(String pin, int groupId, String groupName) {
        updateGroup(pin, TEAM, groupId, groupName);
    }

    /**
     * All rows of the group carry group_name, so this renames the group row and every reply row of
     * it.
     */
    private static void updateGroup(String pin, int type, int groupId, String groupName) {
        ContentValues values = new ContentValues();
        values.put("group_name", groupName);
        db(pin).update(TbPhase.class, values, "phaseType=? AND groupid=?",
                new String[]{String.valueOf(type), String.valueOf(groupId)});
    }

    public static void deleteAPhase(String pin, int groupId, int phaseId) {
        deletePhase(pin, PERSONAL, groupId, phaseId);
    }

    public static void deleteATeamPhase(String pin, int groupId, int phaseId) {
        deletePhase(pin, TEAM, groupId, phaseId);
    }

    private static void deletePhase(String pin, int type, int groupId, int phaseId) {
        db(pin).delete(TbPhase.class, "phaseType=? AND groupid=? AND phaseid=?",
                new String[]{String.valueOf(type), String.valueOf(groupId), String.valueOf(phaseId)});
    }

    /** Removes the group with its replies. */
    public static void deleteAPhaseGroup(String pin, int groupId) {
        deleteGroup(pin, PERSONAL, groupId);
    }

    public static void deleteATeamPhaseGroup(String pin, int groupId) {
        deleteGroup(pin, TEAM, groupId);
    }

    /**
     * Matches by group only, so the group row goes with all its replies.
     */
    private static void deleteGroup(String pin, int type, int groupId) {
        db(pin).delete(TbPhase.class, "phaseType=? AND groupid=?",
                new String[]{String.valueOf(type), String.valueOf(groupId)});
    }

    /** The personal quick replies last read (read from the database the first time). */
    public List<DDMallShortCutsGroup> getQuickReply(String pin) {
        return getQuickReply(pin, false);
    }

    /** With reload the list is read from the database again first. */
    public List<DDMallShortCutsGroup> getQuickReply(String pin, boolean reload) {
        return get(mPersonal, pin, PERSONAL, reload);
    }

    public List<DDMallShortCutsGroup> getTeamQuickReply(String pin) {
        return getTeamQuickReply(pin, false);
    }

    public List<DDMallShortCutsGroup> getTeamQuickReply(String pin, boolean reload) {
        return get(mTeam, pin, TEAM, reload);
    }

    public void setQuickReply(String pin, List<DDMallShortCutsGroup> groups) {
        put(mPersonal, pin, groups);
    }

    public void setTeamQuickReply(String pin, List<DDMallShortCutsGroup> groups) {
        put(mTeam, pin, groups);
    }

    /** Reads the personal quick replies from the database again. */
    public void refreshQuickReply(String pin) {
        get(mPersonal, pin, PERSONAL, true);
    }

    public void refreshTeamQuickReply(String pin) {
        get(mTeam, pin, TEAM, true);
    }

    /**
     * A null pin gives a fresh empty list that is not cached. Otherwise the cached list object
     * itself is returned, so changes a caller makes to it show in later calls. A miss or reload
     * queries the database and caches the result: a first call for a pin queries, a second returns
     * that same list.
     */
    private static List<DDMallShortCutsGroup> get(Map<String, List<DDMallShortCutsGroup>> cache, String pin, int type,
                                                  boolean reload) {
        if (pin == null) {
            return new ArrayList<>();
        }
        List<DDMallShortCutsGroup> groups = cache.get(pin);
        if (groups == null || reload) {
            groups = queryAllPhases(pin, type);
            cache.put(pin, groups);
        }
        return groups;
    }

    /**
     * A null list drops the entry, so the next get for the pin reads the database again.
     */
    private static void put(Map<String, List<DDMallShortCutsGroup>> cache, String pin, List<DDMallShortCutsGroup> groups) {
        if (pin == null) {
            return;
        }
        if (groups == null) {
            cache.remove(pin);
        } else {
            cache.put(pin, groups);
        }
    }
}
