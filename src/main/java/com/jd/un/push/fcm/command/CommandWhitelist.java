/*
 * Holds the fixed sets of command codes the client may send and may receive. Both sets are filled
 * once in a static block and queried only by membership.
 */
package com.jd.un.push.fcm.command;

import java.util.ArrayList;

/**
 * 描述：指令白名单列表
 */

public class CommandWhitelist {

    /**
     * 前向（c->s）指令白名单
     */
    private static ArrayList<Short> primaryCommands = new ArrayList<Short>();

    /** 反向（s -> c）指令白名单 */
    private static ArrayList<Short> secondaryCommands = new ArrayList<Short>();

    static {
        // 前向（c->s）指令
        primaryCommands.add((short) 1001);
        primaryCommands.add((short) 1003);
        primaryCommands.add((short) 1005);
        primaryCommands.add((short) 1007);
        primaryCommands.add((short) 2122);
        primaryCommands.add((short) 1009);
        // 反向（s -> c）指令
        secondaryCommands.add((short) 1002);
        // The reverse list mirrors the forward one, each entry being its forward code plus one:
        // 1001 pairs with 1002, and 2122 with 2123.
        secondaryCommands.add((short) 1004);
        secondaryCommands.add((short) 1006);
        secondaryCommands.add((short) 1008);
        secondaryCommands.add((short) 2123);
        secondaryCommands.add((short) 1010);
    }

    /**
     * 是否为前向（c->s）指令
     *
     * @param command 指令
     * @return 结果
     */
    public static boolean isPrimaryCommand(short command) {
        // contains boxes the short and compares by value, so any code outside the six listed
        // returns false.
        return primaryCommands.contains(command);
    }

    /**
     * 是否为反向（s -> c）指令
     *
     * @param command 指令
     * @return 结果
     */
    public static boolean isSecondaryCommand(short command) {
        return secondaryCommands.contains(command);
    }
}
