/*
 * Immutable once built: the builder collects values and build copies them into final fields that
 * Logger reads.
 */
package com.jd.jm.logger;

/**
 * Settings of {@link Logger}: debug mode, console output, lowest level written (android.util.Log
 * priorities, 2 = verbose ... 6 = error) and file output.
 */
public final class LoggerConfig {

    final boolean debug;
    final boolean console;
    final int level;
    final boolean file;

    private LoggerConfig(Builder builder) {
        this.debug = builder.debug;
        this.console = builder.console;
        this.level = builder.level;
        this.file = builder.file;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Defaults when a setter is not called: debug off, console on, level DEBUG, file off.
         */
        private boolean debug;
        private boolean console = true;
        private int level = android.util.Log.DEBUG;
        private boolean file;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder console(boolean console) {
            this.console = console;
            return this;
        }

        /**
         * No range check: a level above 6 silences every Logger call, and any level of 3 or less
         * lets all of them through, since Logger writes nothing below DEBUG.
         */
        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder file(boolean file) {
            this.file = file;
            return this;
        }

        /**
         * Each call makes a new config, so one builder can produce several.
         */
        public LoggerConfig build() {
            return new LoggerConfig(this);
        }
    }
}
