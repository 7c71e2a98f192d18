/*
 * Orders group members by numeric role, lowest first, then by initials, with "@" first, "#" last
 * and all others in string order.
 */
package jd.dd.network.http.utils;

import android.text.TextUtils;

import java.util.Comparator;

import jd.dd.database.framework.dbtable.TbGroupUserInfo;

/**
 * @Description: 群成员页面的成员列表排序
 */
public class GroupUserComparator implements Comparator<TbGroupUserInfo> {
    @Override
    public int compare(TbGroupUserInfo o1, TbGroupUserInfo o2) {
        // An empty role is written back as "2" on the object itself, so sorting changes the list's
        // items. A non-numeric role makes parseInt throw.
        if (TextUtils.isEmpty(o1.role)) {
            o1.role = "2";
        }
        if (TextUtils.isEmpty(o2.role)) {
            o2.role = "2";
        }

        //排序规则：先按角色，然后同角色按照首字母排序
        //同角色中@排在最前面，而#排在最后面
        int result = Integer.parseInt(o1.role) - Integer.parseInt(o2.role);
        if (result != 0) {
            return result;
        }

        if (o1.initials.equals(o2.initials)) {
            return 0;
        } else if (o1.initials.equals("@") || o2.initials.equals("#")) {
            return -1;
        } else if (o1.initials.equals("#") || o2.initials.equals("@")) {
            return 1;
        } else {
            return o1.initials.compareTo(o2.initials);
        }
    }
}
