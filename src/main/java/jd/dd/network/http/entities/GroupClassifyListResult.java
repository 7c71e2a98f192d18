package jd.dd.network.http.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

import jd.dd.database.framework.dbtable.TbGroupClassify;

/**
 * code is a String here, while IeqSimple keeps it as an int.
 */
public class GroupClassifyListResult implements Serializable {
    @a
    @c(a = "code")
    public String code;
    @a
    @c(a = "data")
    public List<TbGroupClassify> data;
    @a
    @c(a = "msg")
    public String msg;
}
