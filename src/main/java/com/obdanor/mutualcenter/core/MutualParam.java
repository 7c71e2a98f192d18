/*
 * Describes one mutual-call request: the target api, its raw param, and the caller and callback
 * names. It also carries category, categoryName, routing and type, which are filled in once a
 * route is known. The constructor is private, so instances come only from Builder.
 * newBuilder(existing) copies every field, letting a stage replace a few (such as routing and
 * type) and build a new object while the original stays as it was. build swaps null strings for
 * defaults, so the string getters return non-null values.
 */
package com.obdanor.mutualcenter.core;

import java.io.Serializable;

public class MutualParam implements Serializable {

    private String category;
    private String categoryName;

    private String api;
    private String param;//入参
    private String caller; //主调方
    private String callback;//被调方
    private String routing;
    /**
     * Defaults to 0. clientHandle sets it to 1, and the server path sets it from the response.
     */
    private int type;

    /**
     * Private, so Builder.build is the only way to create an instance.
     */
    private MutualParam() {
    }

    public String category() {
        return category;
    }

    public String categoryName() {
        return categoryName;
    }

    public String api() {
        return api;
    }

    public String param() {
        return param;
    }

    public String caller() {
        return caller;
    }

    public String callback() {
        return callback;
    }

    public String routing() {
        return routing;
    }

    public int type() {
        return type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies all eight fields from mutualParam. A null argument fails with a NullPointerException
     * when its fields are read.
     */
    public static Builder newBuilder(MutualParam mutualParam) {
        return new Builder(mutualParam);
    }

    /**
     * Prints param in full. ServerCenterImpl logs this string for every server lookup.
     */
    @Override
    public String toString() {
        return "MutualParam{" +
                "category='" + category + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", api='" + api + '\'' +
                ", param='" + param + '\'' +
                ", caller='" + caller + '\'' +
                ", callback='" + callback + '\'' +
                ", routing='" + routing + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * Fields start as null or 0. Any field left unset is given its default in build.
     */
    public static class Builder {

        private String category;
        private String categoryName;
        private String api;
        private String param;
        private String caller;
        private String callback;
        private String routing;
        private int type;

        private Builder() {
        }

        private Builder(MutualParam mutualParam) {
            this.category = mutualParam.category;
            this.categoryName = mutualParam.categoryName;
            this.api = mutualParam.api;
            this.param = mutualParam.param;
            this.caller = mutualParam.caller;
            this.callback = mutualParam.callback;
            this.routing = mutualParam.routing;
            this.type = mutualParam.type;
        }

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder categoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public Builder api(String api) {
            this.api = api;
            return this;
        }

        public Builder param(String param) {
            this.param = param;
            return this;
        }

        public Builder caller(String caller) {
            this.caller = caller;
            return this;
        }

        public Builder callback(String callback) {
            this.callback = callback;
            return this;
        }

        public Builder routing(String routing) {
            this.routing = routing;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        /**
         * For example, newBuilder().api("openChat").build() yields category "", param "", caller
         * "caller", callback "callback", routing "" and type 0.
         */
        public MutualParam build() {
            MutualParam mutualParam = new MutualParam();
            mutualParam.category = category == null ? "" : category;
            mutualParam.categoryName = categoryName == null ? "" : categoryName;
            mutualParam.api = api == null ? "" : api;
            mutualParam.param = param == null ? "" : param;
            // caller and callback default to the literal words "caller" and "callback", not to
            // empty strings. ServerCenterImpl sends these values unchanged in its request.
            mutualParam.caller = caller == null ? "caller" : caller;
            mutualParam.callback = callback == null ? "callback" : callback;
            mutualParam.routing = routing == null ? "" : routing;
            // No substitution applies to type; it stays 0 if never set.
            mutualParam.type = type;
            return mutualParam;
        }
    }
}
