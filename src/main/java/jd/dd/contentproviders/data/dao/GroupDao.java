/*
 * Turns a list of GroupEntity into one provider batch of updates or of inserts. Before writing,
 * each group is stamped with the waiter's pin, so the written row and the update key agree. Both
 * methods hand the operations to DaoSupport.applyBatch, so an empty list gives an empty array and
 * a failed batch gives null.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.GroupEntity;
import jd.dd.contentproviders.utils.LogicUtils;

/**
 * Batch writes of organisation groups; a group is keyed by the waiter, its parent and its id.
 */
public class GroupDao {
    private static Uri uri(String myPin) {
        return DD.Group.contentUri(LogicUtils.databaseOwner(myPin));
    }

    public static ContentProviderResult[] updateBatch(Context context, String myPin, List<GroupEntity> groups) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (GroupEntity group : groups) {
            // setPin changes the caller's entity, and it must run before toContentValues so the
            // pin column is written.
            group.setPin(myPin);
            // Each update matches on pin, parent group id and group id. A group with no existing
            // row matches nothing and is not created here; only insertBatch adds rows.
            ops.add(ContentProviderOperation.newUpdate(uri(myPin)).withValues(group.toContentValues())
                    .withSelection("contact_group_pin=? AND contact_parent_group_id=? AND contact_group_id=?",
                            new String[]{myPin, group.getParentGroupId(), group.getGroupId()}).build());
        }
        return DaoSupport.applyBatch(context, ops);
    }

    public static ContentProviderResult[] insertBatch(Context context, String myPin, List<GroupEntity> groups) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (GroupEntity group : groups) {
            group.setPin(myPin);
            ops.add(ContentProviderOperation.newInsert(uri(myPin)).withValues(group.toContentValues()).build());
        }
        return DaoSupport.applyBatch(context, ops);
    }
}
