/*
 * Builds provider batches that update or insert organisation group members for one waiter. Unlike
 * GroupDao, it leaves the entity untouched and sets the owner column in the ContentValues instead,
 * so the waiter's pin wins over any myPin already on the entity. Results and failures pass through
 * DaoSupport.applyBatch unchanged.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.GroupUserEntity;
import jd.dd.contentproviders.utils.LogicUtils;

/**
 * Batch writes of group members; a member is keyed by the waiter, the group and its app pin.
 */
public class GroupUserDao {
    private static Uri uri(String myPin) {
        return DD.GroupUser.contentUri(LogicUtils.databaseOwner(myPin));
    }

    private static ContentValues values(String myPin, GroupUserEntity user) {
        ContentValues v = user.toContentValues();
        // Put after toContentValues, so it replaces whatever owner the entity carried. That
        // includes a null owner, which BaseEntity.put would have skipped.
        v.put("contact_group_user_my_pin", myPin);
        return v;
    }

    public static ContentProviderResult[] updateBatch(Context context, String myPin, List<GroupUserEntity> users) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (GroupUserEntity user : users) {
            // The update key is owner, group id and app pin. A member without an existing row
            // stays absent, because only insertBatch creates rows.
            ops.add(ContentProviderOperation.newUpdate(uri(myPin)).withValues(values(myPin, user))
                    .withSelection("contact_group_user_my_pin=? AND contact_group_user_gid=? AND "
                            + "contact_group_user_app_pin=?", new String[]{myPin, user.getGid(), user.getAppPin()})
                    .build());
        }
        return DaoSupport.applyBatch(context, ops);
    }

    public static ContentProviderResult[] insertBatch(Context context, String myPin, List<GroupUserEntity> users) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (GroupUserEntity user : users) {
            ops.add(ContentProviderOperation.newInsert(uri(myPin)).withValues(values(myPin, user)).build());
        }
        return DaoSupport.applyBatch(context, ops);
    }
}
