// Stand-in for the JD database library's BaseDao: a data access object over a BaseDbHelper, which it closes on destroy.
package com.jd.database.core;

public abstract class BaseDao {

    /** Closes what the dao opened. */
    public abstract void destroy();
}
