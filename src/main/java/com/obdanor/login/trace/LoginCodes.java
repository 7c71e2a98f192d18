/*
 * Static predicates that compare an int state against the codes 1 to 5 and check whether a numeric
 * string equals zero.
 */
package com.obdanor.login.trace;

public class LoginCodes {
    private static int STATE_ONE = 1;
    private static int STATE_TWO = 2;
    private static int STATE_THREE = 3;
    private static int STATE_FOUR = 4;
    private static int STATE_FIVE = 5;

    //状态为4
    public static boolean isStateFour(int state) {
        return state == STATE_FOUR;
    }

    //状态为1或5
    public static boolean isStateOneOrFive(int state) {
        return state == STATE_ONE || state == STATE_FIVE;
    }

    //状态为3
    public static boolean isStateThree(int state) {
        return state == STATE_THREE;
    }

    //状态为2
    public static boolean isStateTwo(int state) {
        return state == STATE_TWO;
    }

    //判断是否为0，无法解析时按0处理
    public static boolean isZeroNumber(String number) {
        int num = 0;
        try {
            // parseInt also throws NumberFormatException for null, so null, "abc" and " 0" all
            // return true, while "007" parses to 7 and returns false.
            num = Integer.parseInt(number);
        } catch (NumberFormatException e) {
        }
        return num == 0;
    }
}
