/*
 * Reads and writes one signed-in account's contact users and organization members. Storage goes
 * either through UserDao or through content-resolver URIs derived from
 * LogicUtils.databaseOwner(myPin). A user is identified by an app pin that CommonUtil.formatAppPin
 * builds from user pin plus app type. A roster contact is an enabled user row whose label id is
 * not the literal text 'NULL'. Removing or clearing contacts writes that marker back instead of
 * deleting rows. Single writes update first and insert when nothing matched. onlineStatus reads
 * the stored status through getOnlineStatus and writes only when it differs.
 */
package jd.dd.contentproviders.data.service;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.ContactUser;
import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.down_remove_roster;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class UserService {
    /**
     * 日志TAG.
     */
    private static final String TAG = "UserService";

    /**
     * 从本地数据库查询用户POJO.
     * 
     * @param context 上下文
     * @param myPin 我的账号
     * @param appPin 用户的APP的账号
     * @return
     */
    public static UserEntity queryByAppPin(Context context, String myPin, String appPin) {
        // Returns null on bad input, otherwise whatever UserDao.query finds for this app pin.
        if (null == context || TextUtils.isEmpty(appPin) || TextUtils.isEmpty(myPin)) {
            return null;
        }

        return UserDao.query(context, myPin, appPin);
    }

    /**
     * 检查本地数据库中，对应账号是否替你加为联系人.
     * 
     * @param context 上下文
     * @param myPin 我的账号
     * @param userPin 用户账号
     * @param app 用户的APP类型
     * @return
     */
    public static boolean isRoster(Context context, String myPin, String userPin, String app) {
        // The app pin is built before the checks, and the emptiness check is applied to that
        // combined value, not to userPin or app individually.
        String appPin = CommonUtil.formatAppPin(userPin, app);

        if (null == context || TextUtils.isEmpty(appPin) || TextUtils.isEmpty(myPin)) {
            return false;
        }

        // 'NULL' is compared as text, matching the marker that removeRoster and clearLabels write;
        // it is not SQL NULL. Rows whose _enable is not 1 are excluded too.
        Cursor cur = UserDao.query(context, myPin, new String[] { "_id" }, "contact_user_pin =? AND "
                + "contact_user_app_pin =? AND contact_user_label_id <> 'NULL'" + " AND "
                + "_enable =1", new String[] { myPin, appPin });
        
       
        if (null != cur) {
            int cnt = cur.getCount();
            cur.close();

            // True when at least one enabled, labelled row exists for this app pin.
            return (0 != cnt);
        }

        return false;
    }

    /**
     * 拿到你所有的联系人.
     * 
     * @param context 上下文
     * @param myPin 我的账号
     * @return
     */
    public static List<UserEntity> getAllRosters(Context context, String myPin) {
        if (null == context || TextUtils.isEmpty(myPin)) {
            return null;
        }
        // Applies the same roster rule as isRoster, with the 'NULL' marker and enable flag 1 bound
        // as arguments.
        return UserDao.queryAll(context, myPin, "contact_user_pin =? AND contact_user_label_id <> ? AND _enable =?",
                new String[] { myPin, "NULL", String.valueOf(1) });
    }

    /**
     * 修改备注
     * 
     * @param context
     * @param myPin
     * @param body
     */
    public static void modifyNote(Context context, String myPin, down_modify_roster.Body body) {
        if (null == context || null == body || TextUtils.isEmpty(myPin)) {
            return;
        }
        
        // The entity is keyed by myPin, body.pin and body.app and carries the new note.
        UserEntity entity = new UserEntity(myPin, body.pin, body.app);
        entity.setNote(body.note);
        UserDao.update(context, entity);
    }

    /**
     * 解除好友关系.
     * 
     * @param context
     * @param myPin
     * @param body
     */
    public static void removeRoster(Context context, String myPin, down_remove_roster.Body body) {
        if (null == context || null == body || TextUtils.isEmpty(myPin)) {
            return;
        }

        // The row and its other columns are kept; only the label is reset to the 'NULL' marker and
        // the note to empty, so isRoster and getAllRosters stop returning this user.
        String appPin = CommonUtil.formatAppPin(body.pin, body.app);
        String[] selectionArgs = new String[] { myPin, appPin };
        // 将标签和备注名清空
        ContentValues v = new ContentValues();
        v.put("contact_user_label_id", "NULL");
        v.put("contact_user_remarks_note", "");

        UserDao.update(context, myPin, v, "contact_user_pin =? AND contact_user_app_pin =? ", selectionArgs);

    }

    /**
     * 修改用户状态
     * 
     * @param context
     * @param myPin
     * @param userPin
     * @param appType
     * @param onlineStatus
     */
    public static void onlineStatus(Context context, String myPin, String userPin, String appType, int onlineStatus) {
        if (null == context || TextUtils.isEmpty(userPin) || TextUtils.isEmpty(appType) || TextUtils.isEmpty(myPin)) {
            return;
        }

        // getOnlineStatus returns -1 when no row exists. For example, stored 1 and incoming 1
        // skips the write, while stored -1 and incoming 0 calls insertOrUpdate. An incoming -1 for
        // an unknown user is never written.
        int _onlineStatus = getOnlineStatus(context, myPin, userPin, appType);//查询数据库中的状态，不同时才写入
        if (_onlineStatus != onlineStatus) {
            LogUtils.v(TAG, "更新用户状态，userPin：" + userPin + "，数据库中的状态：" + _onlineStatus + "，更新为：" + onlineStatus);
            UserEntity entity = new UserEntity(myPin, userPin, appType);
            entity.setStatus(onlineStatus);
            UserDao.insertOrUpdate(context, entity);
        }
    }

    /**
     * 返回所有显示用户列表.
     * 
     * @param context
     * @param myPin
     * @return
     */
    public static List<UserEntity> getAllUsers(Context context, String myPin) {
        if (null == context || TextUtils.isEmpty(myPin)) {
            return null;
        }

        // Only rows flagged as shown and enabled are returned.
        Cursor cur = UserDao.query(context, myPin, "contact_user_pin =? AND contact_user_is_show =1 AND _enable =1 ",
                new String[] { myPin });

       
        // Both a failed query and zero matching rows give null, not an empty list; the cursor is
        // closed on either non-null path.
        if (null != cur) {
            if (cur.getCount() > 0) {
                List<UserEntity> users = new ArrayList<UserEntity>();
                while (cur.moveToNext()) {
                    UserEntity entity = new UserEntity(myPin);
                    entity.fillFromCursor(entity, cur);
                    
                    users.add(entity);
                    
                }
                cur.close();
                
                return users;
            } else {
                cur.close();
            }
        }

        return null;
    }

    /**
     * 返回我的同事。
     * 
     * @param context
     * @param myPin
     * @return
     */
    public static List<UserEntity> getMyWokemates(Context context, String myPin) {
        if (null == context || TextUtils.isEmpty(myPin)) {
            return null;
        }

        Cursor cur = null;
        List<UserEntity> list = new ArrayList<UserEntity>();
        try {
            String selection = "contact_group_user_my_pin =? ";
            String[] selectionArgs = new String[] { myPin };
            // A null projection returns all columns of the group-member table, and each row is
            // turned into a UserEntity with fillFromCursor.
            cur = context.getContentResolver().query(DD.GroupUser.groupUserUri(LogicUtils.databaseOwner(myPin)), null,
                    selection, selectionArgs, null);

            if (cur != null && cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    UserEntity userEntity = new UserEntity(myPin);
                    userEntity.fillFromCursor(userEntity, cur);
                    list.add(userEntity);
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the list built so far is returned; after the input
            // checks this method never returns null.
            LogUtils.e(e.toString());
        } finally {
            // The finally block closes the cursor whether the loop finished or threw.
            if (cur != null) {
                cur.close();
            }
        }

        return list;
    }

    /**
     * 清除所有好友标签。
     * 
     * @param context
     * @param myPin
     * @return
     */
    public static int clearLabels(Context context, String myPin) {
        if (null == context || TextUtils.isEmpty(myPin)) {
            return -1;
        }
        // Every user row of the account is reset, not just roster contacts. The returned value is
        // the number of rows updated, or -1 on bad input.
        String selection = "contact_user_pin =? ";
        String[] selectionArgs = new String[] { myPin };

        ContentValues values = new ContentValues();
        values.put("contact_user_label_id", "NULL");
        values.put("contact_user_remarks_note", "");

        int count = UserDao.update(context, myPin, values, selection, selectionArgs);
        LogUtils.d("清除了 【" + count + " 】个好友");
        return count;
    }

    /**
     * 清除所有的组织架构的关系。
     */
    public static int clearGroupUser(Context context, String myPin) {
        if (null == context || TextUtils.isEmpty(myPin)) {
            return -1;
        }

        ContentResolver mContentResolver = context.getContentResolver();

        // GroupUser
        String selection = "contact_group_user_my_pin =? ";
        String[] selectionArgs = new String[] { myPin };

        // Unlike the label clearing, member rows are physically deleted. The returned value is the
        // number of rows removed.
        int count = mContentResolver.delete(DD.GroupUser.contentUri(LogicUtils.databaseOwner(myPin)), selection, selectionArgs);
        LogUtils.i("清除了 【" + count + " 】个组织架构关系");
        return count;
    }

    /**
     * 返回好友的在线状态
     * 
     * @param context 上下文
     * @param myPin 自己帐号pin
     * @param userPin 好友pin
     * @param appType 客户端类型
     * @return
     */
    public static int getOnlineStatus(Context context, String myPin, String userPin, String appType) {
        String appPin = CommonUtil.formatAppPin(userPin, appType);
        if (null == context || TextUtils.isEmpty(appPin)) {
            // -1 doubles as the no-row result, so a stored status of -1 cannot be told apart from
            // a missing user.
            return -1;
        }

        String selection = "contact_user_pin =? AND contact_user_app_pin =? ";
        String[] selectionArgs = new String[] { myPin, appPin };
        Cursor cur = UserDao.query(context, myPin, ContactUser.PROJECTIONS, selection, selectionArgs);
        
        if (null != cur && cur.getCount() > 0) {
            // Only the first matching row is read.
            cur.moveToNext();
            int colomIndex = cur.getColumnIndex("contact_user_status");
            int onlinestatus = cur.getInt(colomIndex);
            cur.close();
            return onlinestatus;
        }
        if (null != cur) {
            cur.close();
        }
        LogUtils.e("QUERY: userOnlineStatus cursor count = 0 ,appPin:" + appPin);
        return -1;
    }

    /**
     * 保存或更新用户到数据库
     * 
     * @param context
     * @param myPin
     * @param entity
     */
    public static void saveOrUpdateUser(Context context, String myPin, UserEntity entity) {
        if (null == context || TextUtils.isEmpty(myPin) || null == entity  || TextUtils.isEmpty(entity.getAppPin())) {
            return;
        }
        try {
            // UserDao.update returns the rows changed, and 0 triggers an insert. Exceptions are
            // printed and swallowed, so callers get no signal when either step fails.
            int num = UserDao.update(context, entity);

            if (0 == num) {
                UserDao.insert(context, entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存或更新组织结构用户
     * 
     * @param context
     * @param myPin
     * @param gid
     * @param pin
     * @param app
     */
    public static void saveOrUpdateGroupUser(Context context, String myPin, String gid, String pin, String app) {
        if (null == context || TextUtils.isEmpty(myPin) || TextUtils.isEmpty(gid) || TextUtils.isEmpty(app)
                || TextUtils.isEmpty(pin)) {
            return;
        }

        String mDatabase_owner = LogicUtils.databaseOwner(myPin);
        String appPin = CommonUtil.formatAppPin(pin, app);
        ContentResolver mContentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("contact_group_user_my_pin", myPin);
        values.put("contact_group_user_app_pin", appPin);
        values.put("contact_group_user_user_pin", pin);
        values.put("contact_group_user_app_type", app);
        values.put("contact_group_user_gid", gid);

        // The match key is owner pin, group id and app pin, so a user who belongs to two groups
        // gets two member rows.
        int num = mContentResolver.update(DD.GroupUser.contentUri(mDatabase_owner), values, "contact_group_user_my_pin"
                + " =? AND " + "contact_group_user_gid" + "= ? AND " + "contact_group_user_app_pin" + " =? ", new String[] {
                myPin, gid, appPin });
        if (0 == num) {
            mContentResolver.insert(DD.GroupUser.contentUri(mDatabase_owner), values);
        }
    }

    /**
     * 创建系统消息联系人
     * 
     * @param context
     * @param myPin
     */
    public static void createSystemNotice(Context context, String myPin) {
        if (null == context || TextUtils.isEmpty(myPin)) {
            return;
        }

        // 给数据库填充一个系统消息,系统消息userPin和app在ConfigCenter中返回
        try {
            UserEntity systemUser = new UserEntity(myPin);
            // The system-notice contact takes its user pin from ConfigCenter.getServer() and its
            // app type from ConfigCenter.getClientApp(myPin). Its app pin is then formatted like
            // any other user's, so lookups by app pin find it.
            systemUser.setUserPin(ConfigCenter.getServer());
            systemUser.setAppType(ConfigCenter.getClientApp(myPin));
            String appPin = CommonUtil.formatAppPin(systemUser.getUserPin(), systemUser.getAppType());
            systemUser.setAppPin(appPin);
            try {
                // If the string resource can't be read, a literal nickname is used instead. Any
                // other failure is swallowed silently by the outer catch, leaving no system
                // contact.
                systemUser.setNickname(StringUtils.getString(DDApp.getApplication(), R.string.dd_system_notice));
            } catch (Throwable e) {
                systemUser.setNickname("咚咚系统消息");
            }

            UserDao.insertOrUpdate(context, systemUser);
        } catch (Exception e) {
        }
    }

    /**
     * 批量更新用户为离线
     * 
     * @param context
     * @param myPin
     * @param entitys
     */
    public static void allOffline(Context context, String myPin, List<UserEntity> entitys) {
        if (null == context || TextUtils.isEmpty(myPin) || null == entitys || entitys.isEmpty()) {
            return;
        }

        // Sets no field itself: the list is passed to UserDao.updateBatch as given, and the
        // results are ignored, so users with no matching row are not inserted.
        UserDao.updateBatch(context, myPin, entitys);
    }

    /**
     * Upserts a list of users. It runs one batch update, checks that there is one result per
     * entity, then batch-inserts only the entities whose update matched no row.
     */
    public static void safeUpdateBatch(Context context, String myPin, List<UserEntity> entitys) {
        if (context == null || TextUtils.isEmpty(myPin) || entitys == null || entitys.isEmpty()) {
            return;
        }

        ContentProviderResult[] updateResults = UserDao.updateBatch(context, myPin, entitys);
        if (updateResults == null || updateResults.length == 0) {
            LogUtils.e(TAG, "safeUpdateBatch 更新失败.myPin:" + myPin);
            return;
        }
        int oldSize = entitys.size();
        int newSize = updateResults.length;
        LogUtils.d(TAG, "safeUpdateBatch，更新了" + newSize + "条数据");
        // When the counts differ, results can't be paired with entities by index, so the method
        // returns without inserting anything.
        if (oldSize != newSize) {
            LogUtils.e(TAG, "safeUpdateBatch 更新操作有误，更新数据条数和传入的list条数不匹配.myPin:" + myPin);
            return;
        }
        List<UserEntity> insertList = new ArrayList<UserEntity>();
        for (int i = 0; i < updateResults.length; i++) {
            // Example: entities [U1, U2] with counts [0, 1] insert only U1.
            if (updateResults[i].count == 0) {
                insertList.add(entitys.get(i));
            }
        }
        if (insertList.size() == 0) {
            return;
        }
        ContentProviderResult[] insertResults = UserDao.insertBatch(context, myPin, insertList);
        if (insertResults != null) {
            LogUtils.d(TAG, "safeUpdateBatch，插入了" + insertResults.length + "条数据");
        }
    }
}
