/*
 * Returns the flag of the first func whose id matches, ignoring case. A null or empty list, or no
 * match, counts as enabled.
 */
package com.jd.apm.helper;

import com.jd.apm.entity.Func;

import java.util.List;

public class FuncChecker {

    public static boolean isFuncEnabled(List<Func> funcList, String funcId) {
        if (funcList != null && !funcList.isEmpty()) {
            for (Func func : funcList) {
                if (funcId.equalsIgnoreCase(func.func)) {
                    return func.flag;
                }
            }
        }
        return true;
    }

}
