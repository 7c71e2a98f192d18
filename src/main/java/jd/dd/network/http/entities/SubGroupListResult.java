package jd.dd.network.http.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

public class SubGroupListResult implements Serializable {
    @a
    @c(a = "code")
    public String code;
    /**
     * The field and its class are both named data.
     */
    @a
    @c(a = "data")
    public data data;
    @a
    @c(a = "msg")
    public String msg;

    /**
     * Inner, non-static classes, so Java creates them only through an enclosing
     * SubGroupListResult.
     */
    public class SubGroup {
        @a
        @c(a = "name")
        public String name;
        @a
        @c(a = "avatar")
        public String avatar;
        @a
        @c(a = "gid")
        public String gid;
        @a
        @c(a = "identity")
        public String identity;
        /**
         * Capacity and current member count are sent as two separate ints.
         */
        @a
        @c(a = "maxUserNum")
        public int maxUserNum;
        @a
        @c(a = "curUserNum")
        public int curUserNum;
    }

    /**
     * One page of sub-groups. page, pageSize and totalCount describe the paging.
     */
    public class data {
        @a
        @c(a = "totalCount")
        public int totalCount;
        /**
         * Paging relies on this flag rather than on comparing totalCount with pageSize.
         */
        @a
        @c(a = "hasNextPage")
        public boolean hasNextPage;
        @a
        @c(a = "pageSize")
        public int pageSize;
        @a
        @c(a = "page")
        public int page;
        @a
        @c(a = "subGroupData")
        public List<SubGroup> subGroupData;
    }
}
