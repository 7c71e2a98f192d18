/*
 * Writes contact-group rows and group-member rows for one account (myPin) through a content
 * provider. Every write is an upsert: it tries an update keyed on the row's identifying columns
 * and inserts only when nothing matched. saveOrUpdateGroup builds its ContentValues itself. The
 * two batch methods instead hand the whole list to GroupDao or GroupUserDao.updateBatch, then pair
 * result i with list entry i to choose which entries to insert. The public VENDER_OPERATOR_GROUP
 * constant is a fixed group id that other code can use.
 */
package jd.dd.contentproviders.data.service;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.dao.GroupDao;
import jd.dd.contentproviders.data.dao.GroupUserDao;
import jd.dd.contentproviders.data.entity.GroupEntity;
import jd.dd.contentproviders.data.entity.GroupUserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * @description 联系人、群组操作逻辑封装
 *
 */
public class GroupService {
    private static final String TAG = "GroupService";
    /**
     * 组织架构的虚拟群组
     */
    public static final long VENDER_OPERATOR_GROUP = 99999999;

    /**
     * 更新或存储群组
     * @param context
     * @param myPin
     * @param entity
     */
    public static void saveOrUpdateGroup(Context context, String myPin, GroupEntity entity) {
        // groupId, parentGroupId and myPin together form the match key for the update below. An
        // entity missing any of them is logged and dropped instead of being written with a partial
        // key.
        if (null == entity 
                || TextUtils.isEmpty(entity.getGroupId())
                || TextUtils.isEmpty(entity.getParentGroupId())
                || TextUtils.isEmpty(myPin)) {
            LogUtils.e("存储失败");
            return;
        }

        ContentResolver mContentResolver = context.getContentResolver();

        ContentValues values = new ContentValues();
        String mPin = myPin;
        String parentGroupId = entity.getParentGroupId();
        String groupId = entity.getGroupId();
        values.put("contact_group_pin", mPin);
        values.put("contact_group_id", groupId);
        values.put("contact_parent_group_id", parentGroupId);
        values.put("contact_group_name", entity.getGroupName());
        values.put("contact_group_type", entity.getGroupType());
        values.put("contact_group_version", entity.getVersion());
        values.put("contact_group_newest_version", entity.getNewestVersion());
        // The URI is derived from the owner of myPin and reused for both the update and the
        // insert, so both calls hit the same per-account table.
        String database_owner = LogicUtils.databaseOwner(mPin);
        // The match uses pin, parent id and group id, so the same groupId under two different
        // parents is stored as two separate rows; update returns the number of rows changed.
        int num = mContentResolver.update(DD.Group.contentUri(database_owner), values,
                "contact_group_pin=? AND contact_parent_group_id=? AND contact_group_id=?",
                new String[] { mPin, parentGroupId, groupId });
        // Zero changed rows means no row had this key yet, so the same values are inserted. This
        // keeps one row per key without a separate existence query.
        if (0 == num) {
            mContentResolver.insert(DD.Group.contentUri(database_owner), values);
        }
    }

    /**
     * 安全的批量插入群组
     *
     * @param context
     * @param myPin
     * @param groups
     */
    public static void safeUpdateBatch(Context context, String myPin, List<GroupEntity> groups) {
        // A missing context or pin, or an empty list, returns silently with nothing written.
        if (context == null || TextUtils.isEmpty(myPin) || groups == null || groups.isEmpty()) {
            return;
        }
        ContentProviderResult[] updateResults = GroupDao.updateBatch(context, myPin, groups);
        // A null or empty result array is treated as failure, and nothing is inserted.
        if (updateResults == null || updateResults.length == 0) {
            LogUtils.e(TAG, "safeUpdateBatch 更新失败.myPin:" + myPin);
            return;
        }
        int oldSize = groups.size();
        int newSize = updateResults.length;
        LogUtils.d(TAG, "safeUpdateBatch，更新了" + newSize + "条数据");
        // The loop below assumes updateResults[i] belongs to groups.get(i). When the sizes differ
        // that pairing cannot hold, so the method stops without inserting anything.
        if (oldSize != newSize) {
            LogUtils.e(TAG, "safeUpdateBatch 更新操作有误，更新数据条数和传入的list条数不匹配.myPin:" + myPin);
            return;
        }
        List<GroupEntity> insertList = new ArrayList<GroupEntity>();
        // Example: groups [A, B, C] with update counts [1, 0, 0] gives insertList [B, C]; A was
        // already updated in place.
        for (int i = 0; i < updateResults.length; i++) {
            if (updateResults[i].count == 0) {
                insertList.add(groups.get(i));
            }
        }
        // Every entry matched an existing row, so no insert batch is sent.
        if (insertList.size() == 0) {
            return;
        }
        ContentProviderResult[] insertResults = GroupDao.insertBatch(context, myPin, insertList);
        if (insertResults != null) {
            LogUtils.d(TAG, "safeUpdateBatch，插入了" + insertResults.length + "条数据");
        }
    }

    /**
     * 安全的批量插入分组下的员工
     *
     * @param context
     * @param myPin
     * @param user
     */
    public static void safeUpdateBatchGroupUser(Context context, String myPin, List<GroupUserEntity> user) {
        // Runs the same update, size check and insert-the-unmatched sequence as safeUpdateBatch,
        // but for member rows through GroupUserDao.
        if (context == null || TextUtils.isEmpty(myPin) || user == null || user.isEmpty()) {
            return;
        }
        ContentProviderResult[] updateResults = GroupUserDao.updateBatch(context, myPin, user);
        if (updateResults == null || updateResults.length == 0) {
            LogUtils.e(TAG, "safeUpdateBatchGroupUser 更新失败.myPin:" + myPin);
            return;
        }
        int oldSize = user.size();
        int newSize = updateResults.length;
        LogUtils.d(TAG, "safeUpdateBatchGroupUser，更新了" + newSize + "条数据");
        // A size mismatch means results can't be matched to users by index, so nothing is
        // inserted.
        if (oldSize != newSize) {
            LogUtils.e(TAG, "safeUpdateBatchGroupUser 更新操作有误，更新数据条数和传入的list条数不匹配.myPin:" + myPin);
            return;
        }
        List<GroupUserEntity> insertList = new ArrayList<GroupUserEntity>();
        for (int i = 0; i < updateResults.length; i++) {
            // Only users whose update touched zero rows are queued for insertion; with counts [0,
            // 2], only the first user is inserted.
            if (updateResults[i].count == 0) {
                insertList.add(user.get(i));
            }
        }
        if (insertList.size() == 0) {
            return;
        }
        ContentProviderResult[] insertResults = GroupUserDao.insertBatch(context, myPin, insertList);
        if (insertResults != null) {
            LogUtils.d(TAG, "safeUpdateBatchGroupUser，插入了" + insertResults.length + "条数据");
        }
    }

}
