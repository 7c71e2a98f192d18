package jd.dd.network.http.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * Quick-reply groups, plus the appid and pin they belong to.
 */
public class IeqAllPhases implements Serializable {

    @a
    @c(a = "groups")
    public List<DDMallShortCutsGroup> groups;

    @a
    @c(a = "appid")
    public String appid;

    @a
    @c(a = "pin")
    public String pin;
}
