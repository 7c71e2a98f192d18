/*
 * Maps LoginBiz records to and from the LOGIN_BIZ table. The table has an auto-increment _id
 * followed by seven text columns: point, date, loginType, status, loginOften, reason and param.
 * There is no pin column, and GreenDaoManager loads this table's rows without filtering. The
 * untyped base-DAO overrides cast to LoginBiz and delegate to typed methods that bind columns,
 * read cursor rows and manage the key.
 */
package com.jd.apm.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jd.apm.entity.LoginBiz;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "LOGIN_BIZ".
*/
public class LoginBizDao extends AbstractDao {

	/**
	 * Must match the quoted table name in createTable and dropTable.
	 */
	public static final String TABLENAME = "LOGIN_BIZ";

	/**
	 * Properties of entity LoginBiz.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Index 0 with the primary-key flag true makes _id the key used by hasKey, getKey and
		 * updateKeyAfterInsert.
		 */
		public final static Property idProp = new Property(0, Long.class, "id", true, "_id");
		public final static Property buriedPointProp = new Property(1, String.class, "buriedPoint", false, "BURIED_POINT");
		public final static Property opdateProp = new Property(2, String.class, "opdate", false, "OPDATE");
		public final static Property loginTypeProp = new Property(3, String.class, "loginType", false, "LOGIN_TYPE");
		public final static Property statusProp = new Property(4, String.class, "status", false, "STATUS");
		public final static Property loginOftenProp = new Property(5, String.class, "loginOften", false, "LOGIN_OFTEN");
		public final static Property reasonProp = new Property(6, String.class, "reason", false, "REASON");
		/**
		 * Highest index, 7; the last bind position is therefore 8 and the last cursor offset is
		 * offset+7.
		 */
		public final static Property paramProp = new Property(7, String.class, "param", false, "PARAM");
	}


	public LoginBizDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	// Untyped overrides of the base DAO, delegating to the typed methods below.
	@Override
	public Object getKey(Object entity) {
		// The cast here and in the other overrides throws ClassCastException for any entity that
		// is not a LoginBiz.
		return getKey((LoginBiz) entity);
	}

	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return updateKeyAfterInsert((LoginBiz) entity, rowId);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		bindValues(stmt, (LoginBiz) entity);
	}

	@Override
	protected void bindValues(DatabaseStatement stmt, Object entity) {
		bindValues(stmt, (LoginBiz) entity);
	}

	/**
	 * Delegates to readKey, returning only the _id at the given cursor offset.
	 */
	public Object c(Cursor cursor, int offset) {
		return readKey(cursor, offset);
	}

	@Override
	public Object readEntity(Cursor cursor, int offset) {
		return readBiz(cursor, offset);
	}

	@Override
	protected void readEntity(Cursor cursor, Object entity, int offset) {
		// Reads a fresh entity and copies all eight fields onto the caller's instance, refreshing
		// that object in place.
		LoginBiz read = readBiz(cursor, offset);
		LoginBiz target = (LoginBiz) entity;
		target.setId(read.getId());
		target.setBuriedPoint(read.getBuriedPoint());
		target.setLoginOften(read.getLoginOften());
		target.setLoginType(read.getLoginType());
		target.setOpdate(read.getOpdate());
		target.setParam(read.getParam());
		target.setReason(read.getReason());
		target.setStatus(read.getStatus());
	}

	@Override
	protected boolean hasKey(Object entity) {
		// An entity without an id is treated as not yet stored.
		return ((LoginBiz) entity).getId() != null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		// Permits the base DAO to update rows of this table.
		return true;
	}
	
	/** Creates the underlying database table. */
	public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
		// With ifNotExists true, an existing table is left as it is instead of causing an SQL
		// error.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Column order here must stay aligned with the Properties indexes, the bindValues
		// positions and the readBiz offsets.
		db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_BIZ\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"BURIED_POINT\" TEXT," + // 1: buriedPoint
				"\"OPDATE\" TEXT," + // 2: opdate
				"\"LOGIN_TYPE\" TEXT," + // 3: loginType
				"\"STATUS\" TEXT," + // 4: status
				"\"LOGIN_OFTEN\" TEXT," + // 5: loginOften
				"\"REASON\" TEXT," + // 6: reason
				"\"PARAM\" TEXT);"); // 7: param
	}

	/** Drops the underlying database table. */
	public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
		// With ifExists false, a missing table makes execSQL raise an SQL error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_BIZ\"";
		db.execSQL(sql);
	}

	protected final void bindValues(DatabaseStatement stmt, LoginBiz entity) {
		// Clearing first ensures that a null field, which is skipped below, goes in as NULL and
		// not as a value left over from an earlier row.
		stmt.clearBindings();
 
		Long id = entity.getId();
		// A null id leaves parameter 1 unbound, letting the AUTOINCREMENT column generate the key.
		if (id != null) {
			stmt.bindLong(1, id);
		}
 
		String buriedPoint = entity.getBuriedPoint();
		if (buriedPoint != null) {
			stmt.bindString(2, buriedPoint);
		}
 
		String opdate = entity.getOpdate();
		if (opdate != null) {
			stmt.bindString(3, opdate);
		}
 
		String loginType = entity.getLoginType();
		if (loginType != null) {
			stmt.bindString(4, loginType);
		}
 
		String status = entity.getStatus();
		if (status != null) {
			stmt.bindString(5, status);
		}
 
		String loginOften = entity.getLoginOften();
		if (loginOften != null) {
			stmt.bindString(6, loginOften);
		}
 
		String reason = entity.getReason();
		if (reason != null) {
			stmt.bindString(7, reason);
		}
 
		String param = entity.getParam();
		if (param != null) {
			// Position 8 is param, index 7 plus one.
			stmt.bindString(8, param);
		}
	}

	/**
	 * Mirrors the DatabaseStatement overload for the platform SQLiteStatement. The bind positions
	 * in the two methods must stay the same.
	 */
	protected final void bindValues(SQLiteStatement stmt, LoginBiz entity) {
		stmt.clearBindings();
 
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
 
		String buriedPoint = entity.getBuriedPoint();
		if (buriedPoint != null) {
			stmt.bindString(2, buriedPoint);
		}
 
		String opdate = entity.getOpdate();
		if (opdate != null) {
			stmt.bindString(3, opdate);
		}
 
		String loginType = entity.getLoginType();
		if (loginType != null) {
			stmt.bindString(4, loginType);
		}
 
		String status = entity.getStatus();
		if (status != null) {
			stmt.bindString(5, status);
		}
 
		String loginOften = entity.getLoginOften();
		if (loginOften != null) {
			stmt.bindString(6, loginOften);
		}
 
		String reason = entity.getReason();
		if (reason != null) {
			stmt.bindString(7, reason);
		}
 
		String param = entity.getParam();
		if (param != null) {
			stmt.bindString(8, param);
		}
	}

	public Long readKey(Cursor cursor, int offset) {
		// Returns null for a NULL _id, since getLong alone would return 0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	public LoginBiz readBiz(Cursor cursor, int offset) {
		// Reads columns offset+0 through offset+7 in table order, turning each NULL column into a
		// null field.
		LoginBiz entity = new LoginBiz(
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // buriedPoint
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // opdate
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loginType
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // loginOften
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // reason
			cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // param
		);
		return entity;
	}

	protected final Long updateKeyAfterInsert(LoginBiz entity, long rowId) {
		// Stores the new SQLite row id on the entity and returns it; the first row of a new table
		// gets 1.
		entity.setId(rowId);
		return rowId;
	}

	public Long getKey(LoginBiz entity) {
		// Returns null for a null entity instead of throwing.
		if(entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}
	
}
