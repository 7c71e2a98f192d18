/*
 * Runs a selection over the joined group-member URI of the waiter's database and collects every
 * row into a list of GroupUserRelatedEntity.
 */
package jd.dd.contentproviders.data.dao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.contentproviders.utils.LogicUtils;

/**
 * Reads group members joined with their contact rows.
 */
public class GroupUserRelatedDao {
    public static List<GroupUserRelatedEntity> queryAll(Context context, String myPin, String selection,
                                                        String[] selectionArgs) {
        List<GroupUserRelatedEntity> list = new ArrayList<>();
        Cursor cursor = DaoSupport.query(context, DD.GroupUser.groupUserUri(LogicUtils.databaseOwner(myPin)), null,
                selection, selectionArgs, null);
        // A null cursor gives an empty list, so a failed query looks the same as no matches.
        if (cursor == null) {
            return list;
        }
        try {
            // Each row is visited once, starting from before the first row, and the finally block
            // closes the cursor even if filling an entity throws.
            while (cursor.moveToNext()) {
                GroupUserRelatedEntity entity = new GroupUserRelatedEntity();
                entity.fillFromCursor(cursor);
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
