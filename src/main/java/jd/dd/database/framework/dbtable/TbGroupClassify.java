package jd.dd.database.framework.dbtable;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

/**
 * 群聊分组；
 */
public class TbGroupClassify implements Serializable {
    /**
     * One group category: a title, its group count kept as text, and the groups in it.
     */
    @a
    @c(a = "title")
    public String title;
    @a
    @c(a = "groupCount")
    public String groupCount;
    @a
    @c(a = "groupData")
    public List<TbGroup> groupData;
}
