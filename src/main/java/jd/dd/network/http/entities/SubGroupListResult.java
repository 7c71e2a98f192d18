/*
 * Gson model of a paged list of sub groups: a string code, a message and a data object. That
 * object holds the totals, a hasNextPage flag, paging fields and SubGroup entries, each with name,
 * avatar, gid, identity and current and maximum member counts.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubGroupListResult implements Serializable {
    @Expose
    @SerializedName(value = "code")
    public String code;
    @Expose
    @SerializedName(value = "data")
    public data data;
    @Expose
    @SerializedName(value = "msg")
    public String msg;

    public class SubGroup {
        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "avatar")
        public String avatar;
        @Expose
        @SerializedName(value = "gid")
        public String gid;
        @Expose
        @SerializedName(value = "identity")
        public String identity;
        /**
         * maxUserNum and curUserNum default to 0 when absent, so a missing limit reads as 0.
         */
        @Expose
        @SerializedName(value = "maxUserNum")
        public int maxUserNum;
        @Expose
        @SerializedName(value = "curUserNum")
        public int curUserNum;
    }

    public class data {
        @Expose
        @SerializedName(value = "totalCount")
        public int totalCount;
        /**
         * hasNextPage is read as given and defaults to false when absent; nothing here derives it
         * from totalCount, page or pageSize.
         */
        @Expose
        @SerializedName(value = "hasNextPage")
        public boolean hasNextPage;
        @Expose
        @SerializedName(value = "pageSize")
        public int pageSize;
        @Expose
        @SerializedName(value = "page")
        public int page;
        @Expose
        @SerializedName(value = "subGroupData")
        public List<SubGroup> subGroupData;
    }
}
