/*
 * Maps BuriedBiz records to and from the BURIED_BIZ table. The table has an auto-increment _id
 * followed by text columns for the point, the date, five extend fields and the pin. Each
 * Properties index matches the column order in createTable, the cursor offset in readBiz, and,
 * plus one, the bind position in bindValues. The untyped overrides cast to BuriedBiz and delegate
 * to the typed methods, which lets the base DAO insert, read and key entities of this type.
 */
package com.jd.apm.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jd.apm.entity.BuriedBiz;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "BURIED_BIZ".
*/
public class BuriedBizDao extends AbstractDao {

	/**
	 * Must match the quoted table name in createTable and dropTable.
	 */
	public static final String TABLENAME = "BURIED_BIZ";

	/**
	 * Properties of entity BuriedBiz.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Index 0 with the primary-key flag true marks _id as the key column that hasKey and
		 * getKey rely on.
		 */
		public final static Property idProp = new Property(0, Long.class, "id", true, "_id");
		public final static Property buriedPointProp = new Property(1, String.class, "buriedPoint", false, "BURIED_POINT");
		public final static Property opdateProp = new Property(2, String.class, "opdate", false, "OPDATE");
		public final static Property extend1Prop = new Property(3, String.class, "extend1", false, "EXTEND1");
		public final static Property extend2Prop = new Property(4, String.class, "extend2", false, "EXTEND2");
		public final static Property extend3Prop = new Property(5, String.class, "extend3", false, "EXTEND3");
		public final static Property extend4Prop = new Property(6, String.class, "extend4", false, "EXTEND4");
		public final static Property extend5Prop = new Property(7, String.class, "extend5", false, "EXTEND5");
		/**
		 * GreenDaoManager filters on this column, matching either the current pin or the empty
		 * string.
		 */
		public final static Property pinProp = new Property(8, String.class, "pin", false, "PIN");
	}


	public BuriedBizDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	// Untyped overrides of the base DAO, delegating to the typed methods below.
	@Override
	public Object getKey(Object entity) {
		// Passing any other entity type throws ClassCastException here and in the other casting
		// overrides.
		return getKey((BuriedBiz) entity);
	}

	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return updateKeyAfterInsert((BuriedBiz) entity, rowId);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		bindValues(stmt, (BuriedBiz) entity);
	}

	@Override
	protected void bindValues(DatabaseStatement stmt, Object entity) {
		bindValues(stmt, (BuriedBiz) entity);
	}

	/**
	 * Delegates to readKey, returning only the _id found at the given cursor offset.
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
		// Builds a fresh entity from the cursor and then copies every field onto the caller's
		// instance, so that object is refreshed in place.
		BuriedBiz read = readBiz(cursor, offset);
		BuriedBiz target = (BuriedBiz) entity;
		target.setId(read.getId());
		target.setBuriedPoint(read.getBuriedPoint());
		target.setExtend1(read.getExtend1());
		target.setExtend2(read.getExtend2());
		target.setExtend3(read.getExtend3());
		target.setExtend4(read.getExtend4());
		target.setExtend5(read.getExtend5());
		target.setOpdate(read.getOpdate());
		target.setPin(read.getPin());
	}

	@Override
	protected boolean hasKey(Object entity) {
		// A null id marks an entity that has never been inserted.
		return ((BuriedBiz) entity).getId() != null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		// Allows the base DAO to update existing rows of this table.
		return true;
	}
	
	/** Creates the underlying database table. */
	public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
		// With ifNotExists true, running this against an existing table does nothing instead of
		// raising an SQL error.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Column order here must match the Properties indexes, the bind positions and the cursor
		// offsets used below.
		db.execSQL("CREATE TABLE " + constraint + "\"BURIED_BIZ\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"BURIED_POINT\" TEXT," + // 1: buriedPoint
				"\"OPDATE\" TEXT," + // 2: opdate
				"\"EXTEND1\" TEXT," + // 3: extend1
				"\"EXTEND2\" TEXT," + // 4: extend2
				"\"EXTEND3\" TEXT," + // 5: extend3
				"\"EXTEND4\" TEXT," + // 6: extend4
				"\"EXTEND5\" TEXT," + // 7: extend5
				"\"PIN\" TEXT);"); // 8: pin
	}

	/** Drops the underlying database table. */
	public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
		// Without ifExists, dropping a table that does not exist raises an SQL error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BURIED_BIZ\"";
		db.execSQL(sql);
	}

	protected final void bindValues(DatabaseStatement stmt, BuriedBiz entity) {
		// Clearing first means every field left unbound below is written as NULL, instead of
		// keeping a value bound for a previous row.
		stmt.clearBindings();
 
		Long id = entity.getId();
		// When the id is null, parameter 1 stays unbound, so the AUTOINCREMENT column assigns a
		// new key.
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
 
		String extend1 = entity.getExtend1();
		if (extend1 != null) {
			stmt.bindString(4, extend1);
		}
 
		String extend2 = entity.getExtend2();
		if (extend2 != null) {
			stmt.bindString(5, extend2);
		}
 
		String extend3 = entity.getExtend3();
		if (extend3 != null) {
			stmt.bindString(6, extend3);
		}
 
		String extend4 = entity.getExtend4();
		if (extend4 != null) {
			stmt.bindString(7, extend4);
		}
 
		String extend5 = entity.getExtend5();
		if (extend5 != null) {
			stmt.bindString(8, extend5);
		}
 
		String pin = entity.getPin();
		if (pin != null) {
			// Position 9 is the pin, index 8 plus one.
			stmt.bindString(9, pin);
		}
	}

	/**
	 * Performs the same binding as the DatabaseStatement version, but for the platform
	 * SQLiteStatement. The two methods must change together.
	 */
	protected final void bindValues(SQLiteStatement stmt, BuriedBiz entity) {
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
 
		String extend1 = entity.getExtend1();
		if (extend1 != null) {
			stmt.bindString(4, extend1);
		}
 
		String extend2 = entity.getExtend2();
		if (extend2 != null) {
			stmt.bindString(5, extend2);
		}
 
		String extend3 = entity.getExtend3();
		if (extend3 != null) {
			stmt.bindString(6, extend3);
		}
 
		String extend4 = entity.getExtend4();
		if (extend4 != null) {
			stmt.bindString(7, extend4);
		}
 
		String extend5 = entity.getExtend5();
		if (extend5 != null) {
			stmt.bindString(8, extend5);
		}
 
		String pin = entity.getPin();
		if (pin != null) {
			stmt.bindString(9, pin);
		}
	}

	public Long readKey(Cursor cursor, int offset) {
		// offset is where this entity's first column sits in the cursor row. A NULL _id is
		// returned as null, not as the 0 that getLong would give.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	public BuriedBiz readBiz(Cursor cursor, int offset) {
		// Columns offset+0 through offset+8 are read in table order, and each NULL column becomes
		// a null field.
		BuriedBiz entity = new BuriedBiz(
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // buriedPoint
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // opdate
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // extend1
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // extend2
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extend3
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // extend4
			cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extend5
			cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // pin
		);
		return entity;
	}

	protected final Long updateKeyAfterInsert(BuriedBiz entity, long rowId) {
		// Writes the SQLite row id back onto the entity; for example, the first insert into a new
		// table gives id 1.
		entity.setId(rowId);
		return rowId;
	}

	public Long getKey(BuriedBiz entity) {
		// A null entity yields a null key instead of an exception.
		if(entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}
	
}
