/*
 * Runs substring searches over one account's contacts, workmates and chat messages. Each method
 * rejects a null context or an empty pin or search text by returning an empty list, never null.
 * For contacts and workmates, the search text is escaped and wrapped in % wildcards, then bound to
 * every LIKE placeholder of a fixed selection string. Chat search is passed to ChatDbHelper as is.
 */
package jd.dd.contentproviders.data.service;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.dao.GroupUserRelatedDao;
import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.DbUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.db.ChatDbHelper;

/**
 * @description 搜索操作逻辑封装
 *
 */
public class SearchService {
	/**
	 * Expects six arguments: owner pin, the pattern four times, then an app type. Note, nickname
	 * and account match on the pattern alone, but the user-pin column matches only for rows whose
	 * app type differs from the last argument. The outer parentheses make the OR group bind before
	 * the leading AND.
	 */
	private static final String SEARCH_USER = "contact_user_pin =? AND  "
	        + "("
			+ "contact_user_remarks_note LIKE ?  ESCAPE '/' "
			+ " OR contact_user_nickname LIKE ?  ESCAPE '/' "
			+ " OR contact_user_dd_account LIKE ?  ESCAPE '/' "
			+ " OR ( contact_user_user_pin LIKE ?  ESCAPE '/'"
			     + " AND contact_user_app_type <> ? )"
			+ " ) ";
	
	/**
	 * Uses the same four matched columns with no app-type exclusion, so it expects five arguments.
	 */
	private static final String SEARCH_WORKMATES = "contact_user_pin =? AND  "
            + "("
            + "contact_user_remarks_note LIKE ?  ESCAPE '/' "
            + " OR contact_user_nickname LIKE ?  ESCAPE '/' "
            + " OR contact_user_dd_account LIKE ?  ESCAPE '/' "
            + " OR contact_user_user_pin LIKE ?  ESCAPE '/' "
            + "  " 
            + " ) ";
	
	
	/**
	 * Adds an exact match on contact_user_status as a sixth argument after the four patterns.
	 */
	private static final String SEARCH_WORKMATES_ONLINE = "contact_user_pin =? AND "
            + "(contact_user_user_pin LIKE ?  ESCAPE '/' "
            + " OR contact_user_nickname LIKE ?  ESCAPE '/' "
            + " OR contact_user_dd_account LIKE ?  ESCAPE '/' "
            + " OR contact_user_remarks_note LIKE ?  ESCAPE '/' "
            + " ) "
            + " AND contact_user_status =? ";

	/**
	 * 搜索我的好友<br>
	 * 
	 * @param context
	 * @param myPin
	 * @param search
	 * @param maxCount 返回的最大数目。如果<b>maxCount<=0</b>，则查询所有<b>库存的好友</b>数量。
	 * @return
	 */
	public static List<UserEntity> searchContacts(Context context, String myPin, String search, int maxCount) {
		if (isInvalid(context, myPin, search)) {
			return new ArrayList<UserEntity>();
		}
		// The row limit travels inside the ORDER BY string. For example, maxCount 20 gives
		// "row_last_update_time DESC  LIMIT 20", while 0 or a negative value gives the
		// newest-first order with no limit.
		String order = (maxCount > 0) ? ("row_last_update_time DESC  LIMIT " + maxCount) : "row_last_update_time DESC ";
		// The filters declare '/' as the escape character with ESCAPE '/'. A literal % or _ typed
		// by the user matches only itself if sqliteEscape prefixes it with '/'.
		String pattern = "%" + DbUtils.sqliteEscape(search) + "%";
		List<UserEntity> pinList = UserDao.queryAll(context, myPin, SEARCH_USER, new String[] {
				myPin, pattern, pattern, pattern, pattern, "ee" }, order);
		return pinList;
	}

	/**
	 * 搜索同事<br>
	 * 
	 * @param context
	 * @param myPin
	 * @param search
	 * @param status -1为全部
	 * @return
	 */
	public static List<GroupUserRelatedEntity> searchWorkmates(Context context, String myPin, String search, int status) {
		if (isInvalid(context, myPin, search)) {
			return new ArrayList<GroupUserRelatedEntity>();
		}
		String pattern = "%" + DbUtils.sqliteEscape(search) + "%";
		String selection;
		final String[] selectionArgs;
		// A status of -1 selects every status. Any other value, for example 1, is bound as the
		// string "1" against contact_user_status.
		if (status != -1) {
			selection = SEARCH_WORKMATES_ONLINE;
			selectionArgs = new String[] {
					myPin, pattern, pattern, pattern, pattern, String.valueOf(status) };
		} else {
			selection = SEARCH_WORKMATES;
			selectionArgs = new String[] {
					myPin, pattern, pattern, pattern, pattern };
		}
		List<GroupUserRelatedEntity> list = GroupUserRelatedDao.queryAll(context, myPin, selection, selectionArgs);
		return list;
	}

	/**
	 * 搜索聊天消息<br>
	 * 
	 * @param context
	 * @param myPin
	 * @param search
	 * @return
	 */
	public static List<TbChatMessages> searchChat(Context context, String myPin, String search) {
		if (isInvalid(context, myPin, search)) {
			return new ArrayList<TbChatMessages>();
		}
        // The context is not passed on; ChatDbHelper runs the search from myPin and the raw search
        // text.
        return ChatDbHelper.searchChat(myPin,search);
	}

	/**
	 * Treats null and empty strings alike as invalid input.
	 */
	private static boolean isInvalid(Context context, String myPin, String search) {
		return (context == null || TextUtils.isEmpty(myPin) || TextUtils.isEmpty(search));
	}

}
