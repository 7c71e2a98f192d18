package com.jd.apm.entity;

/**
 * A business record that BizReporter caches and reports: one row of a module's table.
 */
public abstract class BizBase {
}
