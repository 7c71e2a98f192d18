/*
 * An immutable record built in two steps: the Builder takes the category and operation type up
 * front and the optional fields through chained setters, and build copies all five values into the
 * final fields. Fields never set on the builder keep Java defaults: false for remind and receive,
 * null for type.
 */
package com.jm.message.entity;

/**
 * A settings change of one category, kept to apply it to the cached categories once the server
 * accepted it. Operation types: 1 remind switch, 2 pin to top, 3 subscribe, 4 receive one message
 * type.
 */
public class SysMsgSetingOperation {

    private final String categoryId;

    private final int operationType;

    private final boolean remind;

    private final boolean receive;

    private final String type;

    /**
     * Values are copied at build time, so setter calls made on the same builder afterwards do not
     * change an operation already built.
     */
    private SysMsgSetingOperation(Builder builder) {
        this.categoryId = builder.categoryId;
        this.operationType = builder.operationType;
        this.remind = builder.remind;
        this.receive = builder.receive;
        this.type = builder.type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getOperationType() {
        return operationType;
    }

    public boolean isRemind() {
        return remind;
    }

    public boolean isReceive() {
        return receive;
    }

    public String getType() {
        return type;
    }

    public static class Builder {

        private final String categoryId;

        private final int operationType;

        private boolean remind;

        private boolean receive;

        private String type;

        /**
         * Both required values are stored as given, with no check, so a null category or an
         * operation type outside 1 to 4 passes through unchanged.
         */
        public Builder(String categoryId, int operationType) {
            this.categoryId = categoryId;
            this.operationType = operationType;
        }

        /**
         * Each setter returns the same builder, so calls can be chained and the last value set for
         * a field wins.
         */
        public Builder remind(boolean remind) {
            this.remind = remind;
            return this;
        }

        public Builder receive(boolean receive) {
            this.receive = receive;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public SysMsgSetingOperation build() {
            return new SysMsgSetingOperation(this);
        }
    }
}
