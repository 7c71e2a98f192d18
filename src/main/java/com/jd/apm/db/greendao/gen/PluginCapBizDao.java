/*
 * Maps PluginCapBiz records to and from the PLUGIN_CAP_BIZ table. The table has an auto-increment
 * _id followed by six text columns: point, date, pluginCode, pluginName, capability and pin.
 * GreenDaoManager reads only rows whose pin equals the current user's pin. The untyped overrides
 * cast to PluginCapBiz and hand off to typed methods whose bind positions and cursor offsets
 * follow the Properties indexes.
 */
package com.jd.apm.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jd.apm.entity.PluginCapBiz;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PLUGIN_CAP_BIZ".
*/
public class PluginCapBizDao extends AbstractDao {

	/**
	 * Must match the quoted table name in createTable and dropTable.
	 */
	public static final String TABLENAME = "PLUGIN_CAP_BIZ";

	/**
	 * Properties of entity PluginCapBiz.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Index 0 with the primary-key flag true makes _id the key that hasKey and getKey read.
		 */
		public final static Property idProp = new Property(0, Long.class, "id", true, "_id");
		public final static Property buriedPointProp = new Property(1, String.class, "buriedPoint", false, "BURIED_POINT");
		public final static Property opdateProp = new Property(2, String.class, "opdate", false, "OPDATE");
		public final static Property pluginCodeProp = new Property(3, String.class, "pluginCode", false, "PLUGIN_CODE");
		public final static Property pluginNameProp = new Property(4, String.class, "pluginName", false, "PLUGIN_NAME");
		public final static Property capabilityProp = new Property(5, String.class, "capability", false, "CAPABILITY");
		/**
		 * GreenDaoManager's query compares this column with the current pin using exact equality.
		 */
		public final static Property pinProp = new Property(6, String.class, "pin", false, "PIN");
	}


	public PluginCapBizDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	// Untyped overrides of the base DAO, delegating to the typed methods below.
	@Override
	public Object getKey(Object entity) {
		// The cast throws ClassCastException for any entity that is not a PluginCapBiz; the other
		// overrides behave the same way.
		return getKey((PluginCapBiz) entity);
	}

	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return updateKeyAfterInsert((PluginCapBiz) entity, rowId);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		bindValues(stmt, (PluginCapBiz) entity);
	}

	@Override
	protected void bindValues(DatabaseStatement stmt, Object entity) {
		bindValues(stmt, (PluginCapBiz) entity);
	}

	/**
	 * Delegates to readKey, returning just the _id at the given offset.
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
		// Builds a fresh entity from the cursor and copies all seven fields onto the caller's
		// object, so that object is refreshed in place.
		PluginCapBiz read = readBiz(cursor, offset);
		PluginCapBiz target = (PluginCapBiz) entity;
		target.setId(read.getId());
		target.setBuriedPoint(read.getBuriedPoint());
		target.setCapability(read.getCapability());
		target.setOpdate(read.getOpdate());
		target.setPin(read.getPin());
		target.setPluginCode(read.getPluginCode());
		target.setPluginName(read.getPluginName());
	}

	@Override
	protected boolean hasKey(Object entity) {
		// A null id means the entity has not been inserted yet.
		return ((PluginCapBiz) entity).getId() != null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		// Allows the base DAO to update rows in this table.
		return true;
	}
	
	/** Creates the underlying database table. */
	public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
		// With ifNotExists true, the call is harmless when the table already exists.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Column order must match the Properties indexes, the bind positions and the cursor
		// offsets below.
		db.execSQL("CREATE TABLE " + constraint + "\"PLUGIN_CAP_BIZ\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"BURIED_POINT\" TEXT," + // 1: buriedPoint
				"\"OPDATE\" TEXT," + // 2: opdate
				"\"PLUGIN_CODE\" TEXT," + // 3: pluginCode
				"\"PLUGIN_NAME\" TEXT," + // 4: pluginName
				"\"CAPABILITY\" TEXT," + // 5: capability
				"\"PIN\" TEXT);"); // 6: pin
	}

	/** Drops the underlying database table. */
	public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
		// With ifExists false, dropping a missing table is an SQL error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLUGIN_CAP_BIZ\"";
		db.execSQL(sql);
	}

	protected final void bindValues(DatabaseStatement stmt, PluginCapBiz entity) {
		// Clearing prevents a value bound for an earlier row from surviving into this one, because
		// null fields are skipped and so stay NULL.
		stmt.clearBindings();
 
		Long id = entity.getId();
		// Leaving parameter 1 unbound for a null id lets AUTOINCREMENT pick the key.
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
 
		String pluginCode = entity.getPluginCode();
		if (pluginCode != null) {
			stmt.bindString(4, pluginCode);
		}
 
		String pluginName = entity.getPluginName();
		if (pluginName != null) {
			stmt.bindString(5, pluginName);
		}
 
		String capability = entity.getCapability();
		if (capability != null) {
			stmt.bindString(6, capability);
		}
 
		String pin = entity.getPin();
		if (pin != null) {
			// Position 7 is the pin, index 6 plus one.
			stmt.bindString(7, pin);
		}
	}

	/**
	 * Same column binding as the DatabaseStatement overload, for the platform SQLiteStatement.
	 * Keep the two in step.
	 */
	protected final void bindValues(SQLiteStatement stmt, PluginCapBiz entity) {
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
 
		String pluginCode = entity.getPluginCode();
		if (pluginCode != null) {
			stmt.bindString(4, pluginCode);
		}
 
		String pluginName = entity.getPluginName();
		if (pluginName != null) {
			stmt.bindString(5, pluginName);
		}
 
		String capability = entity.getCapability();
		if (capability != null) {
			stmt.bindString(6, capability);
		}
 
		String pin = entity.getPin();
		if (pin != null) {
			stmt.bindString(7, pin);
		}
	}

	public Long readKey(Cursor cursor, int offset) {
		// A NULL _id comes back as null instead of the 0 that getLong would return.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	public PluginCapBiz readBiz(Cursor cursor, int offset) {
		// Columns offset+0 through offset+6 are read in table order, and NULL columns become null
		// fields.
		PluginCapBiz entity = new PluginCapBiz(
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // buriedPoint
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // opdate
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pluginCode
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pluginName
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // capability
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // pin
		);
		return entity;
	}

	protected final Long updateKeyAfterInsert(PluginCapBiz entity, long rowId) {
		// Copies the new row id onto the entity; for example, the first insert into a new table
		// gives id 1.
		entity.setId(rowId);
		return rowId;
	}

	public Long getKey(PluginCapBiz entity) {
		// A null entity gives a null key.
		if(entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}
	
}
