package com.obdanor.protocol.buf;

/**
 * <pre>
 * 动态菜单定义
 * </pre>
 */
public final class FunctionDynamicDefineBuf {
    /**
     * Holder for the nested enums only. The private constructor keeps it from ever being
     * instantiated.
     */
    private FunctionDynamicDefineBuf() {
    }

    /**
     * This file declares no extensions, so the method does nothing and leaves the registry
     * unchanged. Callers can still invoke it uniformly alongside other generated files.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * <pre>
     * 模块ID
     * </pre>
     */
    public enum ModuleIdEnum
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <pre>
         * APP
         * </pre>
         * <p>
         * <code>BANNER_APP = 101001;</code>
         */
        BANNER_APP(101001),
        /**
         * <code>SHOP_MESSAGE_APP = 101002;</code>
         */
        SHOP_MESSAGE_APP(101002),
        /**
         * <code>SHOP_NOTIFY_APP = 101003;</code>
         */
        SHOP_NOTIFY_APP(101003),
        /**
         * <code>SHOP_DATA_APP = 101004;</code>
         */
        SHOP_DATA_APP(101004),
        /**
         * <code>HORSE_RACE_APP = 101005;</code>
         */
        HORSE_RACE_APP(101005),
        /**
         * <code>BRAND_DATA_APP = 101006;</code>
         */
        BRAND_DATA_APP(101006),
        /**
         * <code>JZT_APP = 101007;</code>
         */
        JZT_APP(101007),
        /**
         * <code>MARKETING_APP = 101008;</code>
         */
        MARKETING_APP(101008),
        /**
         * <code>MTT_REPORT_APP = 101009;</code>
         */
        MTT_REPORT_APP(101009),
        /**
         * <code>PLUGIN_APP = 101010;</code>
         */
        PLUGIN_APP(101010),
        /**
         * <code>NOTICE_APP = 101011;</code>
         */
        NOTICE_APP(101011),
        /**
         * <pre>
         * 头部
         * </pre>
         * <p>
         * <code>PROMOTION_ENTRY_PC = 201001;</code>
         */
        PROMOTION_ENTRY_PC(201001),
        /**
         * <pre>
         * 左侧
         * </pre>
         * <p>
         * <code>SHOP_MENU_PC = 202001;</code>
         */
        SHOP_MENU_PC(202001),
        /**
         * <pre>
         * 中间
         * </pre>
         * <p>
         * <code>COMMON_PLUGIN_PC = 203001;</code>
         */
        COMMON_PLUGIN_PC(203001),
        /**
         * <code>SHOP_NOTIFY_PC = 203002;</code>
         */
        SHOP_NOTIFY_PC(203002),
        /**
         * <code>SHOP_DATA_PC = 203003;</code>
         */
        SHOP_DATA_PC(203003),
        /**
         * <code>BRAND_DATA_PC = 203004;</code>
         */
        BRAND_DATA_PC(203004),
        /**
         * <code>MARKETING_PC = 203005;</code>
         */
        MARKETING_PC(203005),
        /**
         * <code>JZT_PC = 203006;</code>
         */
        JZT_PC(203006),
        /**
         * <pre>
         * 右侧
         * </pre>
         * <p>
         * <code>SHOP_MESSAGE_PC = 204001;</code>
         */
        SHOP_MESSAGE_PC(204001),
        /**
         * <code>MTT_PC = 204002;</code>
         */
        MTT_PC(204002),
        /**
         * <code>SHOP_VANE_PC = 204003;</code>
         */
        SHOP_VANE_PC(204003),
        /**
         * <code>SELLER_GROW_PC = 204004;</code>
         */
        SELLER_GROW_PC(204004),
        /**
         * <code>FW_MARKET_PC = 204005;</code>
         */
        FW_MARKET_PC(204005),
        /**
         * <code>NOTICE_PC = 204006;</code>
         */
        NOTICE_PC(204006),;

        /**
         * <pre>
         * APP
         * </pre>
         * <p>
         * <code>BANNER_APP = 101001;</code>
         */
        public static final int BANNER_APP_VALUE = 101001;
        /**
         * <code>SHOP_MESSAGE_APP = 101002;</code>
         */
        public static final int SHOP_MESSAGE_APP_VALUE = 101002;
        /**
         * <code>SHOP_NOTIFY_APP = 101003;</code>
         */
        public static final int SHOP_NOTIFY_APP_VALUE = 101003;
        /**
         * <code>SHOP_DATA_APP = 101004;</code>
         */
        public static final int SHOP_DATA_APP_VALUE = 101004;
        /**
         * <code>HORSE_RACE_APP = 101005;</code>
         */
        public static final int HORSE_RACE_APP_VALUE = 101005;
        /**
         * <code>BRAND_DATA_APP = 101006;</code>
         */
        public static final int BRAND_DATA_APP_VALUE = 101006;
        /**
         * <code>JZT_APP = 101007;</code>
         */
        public static final int JZT_APP_VALUE = 101007;
        /**
         * <code>MARKETING_APP = 101008;</code>
         */
        public static final int MARKETING_APP_VALUE = 101008;
        /**
         * <code>MTT_REPORT_APP = 101009;</code>
         */
        public static final int MTT_REPORT_APP_VALUE = 101009;
        /**
         * <code>PLUGIN_APP = 101010;</code>
         */
        public static final int PLUGIN_APP_VALUE = 101010;
        /**
         * <code>NOTICE_APP = 101011;</code>
         */
        public static final int NOTICE_APP_VALUE = 101011;
        /**
         * <pre>
         * 头部
         * </pre>
         * <p>
         * <code>PROMOTION_ENTRY_PC = 201001;</code>
         */
        public static final int PROMOTION_ENTRY_PC_VALUE = 201001;
        /**
         * <pre>
         * 左侧
         * </pre>
         * <p>
         * <code>SHOP_MENU_PC = 202001;</code>
         */
        public static final int SHOP_MENU_PC_VALUE = 202001;
        /**
         * <pre>
         * 中间
         * </pre>
         * <p>
         * <code>COMMON_PLUGIN_PC = 203001;</code>
         */
        public static final int COMMON_PLUGIN_PC_VALUE = 203001;
        /**
         * <code>SHOP_NOTIFY_PC = 203002;</code>
         */
        public static final int SHOP_NOTIFY_PC_VALUE = 203002;
        /**
         * <code>SHOP_DATA_PC = 203003;</code>
         */
        public static final int SHOP_DATA_PC_VALUE = 203003;
        /**
         * <code>BRAND_DATA_PC = 203004;</code>
         */
        public static final int BRAND_DATA_PC_VALUE = 203004;
        /**
         * <code>MARKETING_PC = 203005;</code>
         */
        public static final int MARKETING_PC_VALUE = 203005;
        /**
         * <code>JZT_PC = 203006;</code>
         */
        public static final int JZT_PC_VALUE = 203006;
        /**
         * <pre>
         * 右侧
         * </pre>
         * <p>
         * <code>SHOP_MESSAGE_PC = 204001;</code>
         */
        public static final int SHOP_MESSAGE_PC_VALUE = 204001;
        /**
         * <code>MTT_PC = 204002;</code>
         */
        public static final int MTT_PC_VALUE = 204002;
        /**
         * <code>SHOP_VANE_PC = 204003;</code>
         */
        public static final int SHOP_VANE_PC_VALUE = 204003;
        /**
         * <code>SELLER_GROW_PC = 204004;</code>
         */
        public static final int SELLER_GROW_PC_VALUE = 204004;
        /**
         * <code>FW_MARKET_PC = 204005;</code>
         */
        public static final int FW_MARKET_PC_VALUE = 204005;
        /**
         * <code>NOTICE_PC = 204006;</code>
         */
        public static final int NOTICE_PC_VALUE = 204006;

        /**
         * This is the wire value, not ordinal(). SHOP_MENU_PC has ordinal 12 but number 202001, so
         * persist or send the number: reordering the constants changes ordinals only. All numbers
         * here lie between 16384 and 2097152, so each encodes as a 3-byte varint.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static ModuleIdEnum valueOf(int value) {
            // This is the int overload. The implicit valueOf(String) that every Java enum has
            // looks up by constant name instead. So valueOf("BANNER_APP") and valueOf(101001)
            // reach the same constant by different routes.
            return forNumber(value);
        }

        /**
         * Maps a wire number back to its constant. Unknown numbers return null rather than
         * throwing, and so do negative numbers and numbers a newer sender may add. Every caller
         * must null-check, because there is no UNRECOGNIZED constant to fall back on.
         */
        public static ModuleIdEnum forNumber(int value) {
            // Each case label must equal the constructor argument and the matching _VALUE constant
            // of the same entry. When adding an entry, update all three, or forNumber will return
            // null or the wrong constant for it.
            switch (value) {
                // The leading three digits of each number equal a ModuleGroupTypeEnum number. For
                // example, 101001 / 1000 = 101 (APP_MAIN_GROUP) and 203004 / 1000 = 203
                // (PC_CENTER_GROUP). Nothing in this file checks or relies on that pattern, so it
                // is kept only by how new numbers are chosen.
                case 101001:
                    return BANNER_APP;
                case 101002:
                    return SHOP_MESSAGE_APP;
                case 101003:
                    return SHOP_NOTIFY_APP;
                case 101004:
                    return SHOP_DATA_APP;
                case 101005:
                    return HORSE_RACE_APP;
                case 101006:
                    return BRAND_DATA_APP;
                case 101007:
                    return JZT_APP;
                case 101008:
                    return MARKETING_APP;
                case 101009:
                    return MTT_REPORT_APP;
                case 101010:
                    return PLUGIN_APP;
                case 101011:
                    return NOTICE_APP;
                case 201001:
                    return PROMOTION_ENTRY_PC;
                case 202001:
                    return SHOP_MENU_PC;
                case 203001:
                    return COMMON_PLUGIN_PC;
                case 203002:
                    return SHOP_NOTIFY_PC;
                case 203003:
                    return SHOP_DATA_PC;
                case 203004:
                    return BRAND_DATA_PC;
                case 203005:
                    return MARKETING_PC;
                case 203006:
                    return JZT_PC;
                case 204001:
                    return SHOP_MESSAGE_PC;
                case 204002:
                    return MTT_PC;
                case 204003:
                    return SHOP_VANE_PC;
                case 204004:
                    return SELLER_GROW_PC;
                case 204005:
                    return FW_MARKET_PC;
                case 204006:
                    return NOTICE_PC;
                // Returning null instead of throwing lets lookups through internalValueMap report
                // the number as unknown. Decoding the rest of the data is not aborted.
                default:
                    return null;
            }
        }

        /**
         * Exposes the lookup the protobuf runtime uses to turn parsed numbers into constants. It
         * returns the same instance on every call.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<ModuleIdEnum>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Stateless and created once during class initialisation, so a single instance serves all
         * threads. It only delegates to forNumber, so the two lookups can never disagree.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                ModuleIdEnum> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<ModuleIdEnum>() {
                    @Override
                    public ModuleIdEnum findValueByNumber(int number) {
                        return ModuleIdEnum.forNumber(number);
                    }
                };

        /**
         * Set once in the constructor and never reassigned, so getNumber is stable for the life of
         * the constant.
         */
        private final int value;

        ModuleIdEnum(int value) {
            this.value = value;
        }
    }

    /**
     * <pre>
     * 模块分组
     * </pre>
     */
    public enum ModuleGroupTypeEnum
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <pre>
         * APP 主页面
         * </pre>
         * <p>
         * <code>APP_MAIN_GROUP = 101;</code>
         */
        APP_MAIN_GROUP(101),
        /**
         * <pre>
         * PC 
         * </pre>
         * <p>
         * <code>PC_TOP_GROUP = 201;</code>
         */
        PC_TOP_GROUP(201),
        /**
         * <code>PC_LEFT_GROUP = 202;</code>
         */
        PC_LEFT_GROUP(202),
        /**
         * <code>PC_CENTER_GROUP = 203;</code>
         */
        PC_CENTER_GROUP(203),
        /**
         * <code>PC_RIGHT_GROUP = 204;</code>
         */
        PC_RIGHT_GROUP(204),
        /**
         * <pre>
         * IPAD 主页面
         * </pre>
         * <p>
         * <code>IPAD_MAIN_GROUP = 205;</code>
         */
        IPAD_MAIN_GROUP(205),;

        /**
         * <pre>
         * APP 主页面
         * </pre>
         * <p>
         * <code>APP_MAIN_GROUP = 101;</code>
         */
        public static final int APP_MAIN_GROUP_VALUE = 101;
        /**
         * <pre>
         * PC 
         * </pre>
         * <p>
         * <code>PC_TOP_GROUP = 201;</code>
         */
        public static final int PC_TOP_GROUP_VALUE = 201;
        /**
         * <code>PC_LEFT_GROUP = 202;</code>
         */
        public static final int PC_LEFT_GROUP_VALUE = 202;
        /**
         * <code>PC_CENTER_GROUP = 203;</code>
         */
        public static final int PC_CENTER_GROUP_VALUE = 203;
        /**
         * <code>PC_RIGHT_GROUP = 204;</code>
         */
        public static final int PC_RIGHT_GROUP_VALUE = 204;
        /**
         * <pre>
         * IPAD 主页面
         * </pre>
         * <p>
         * <code>IPAD_MAIN_GROUP = 205;</code>
         */
        public static final int IPAD_MAIN_GROUP_VALUE = 205;

        /**
         * Group numbers match the leading three digits of ModuleIdEnum numbers. For example,
         * PC_RIGHT_GROUP is 204, and SHOP_MESSAGE_PC through NOTICE_PC run 204001 to 204006.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static ModuleGroupTypeEnum valueOf(int value) {
            return forNumber(value);
        }

        /**
         * The numbers are not contiguous: 101 is the APP group, then 201 to 205. Values 102 to
         * 200, anything above 205, and 0 all return null. ModuleIdEnum has no entry whose leading
         * digits are 205, so IPAD_MAIN_GROUP matches no module number here.
         */
        public static ModuleGroupTypeEnum forNumber(int value) {
            switch (value) {
                case 101:
                    return APP_MAIN_GROUP;
                case 201:
                    return PC_TOP_GROUP;
                case 202:
                    return PC_LEFT_GROUP;
                case 203:
                    return PC_CENTER_GROUP;
                case 204:
                    return PC_RIGHT_GROUP;
                case 205:
                    return IPAD_MAIN_GROUP;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<ModuleGroupTypeEnum>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Same shared, stateless delegate as in the other enums, created once and returning
         * exactly what forNumber returns.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                ModuleGroupTypeEnum> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<ModuleGroupTypeEnum>() {
                    @Override
                    public ModuleGroupTypeEnum findValueByNumber(int number) {
                        return ModuleGroupTypeEnum.forNumber(number);
                    }
                };

        private final int value;

        ModuleGroupTypeEnum(int value) {
            this.value = value;
        }
    }

    /**
     * <pre>
     * 页面分类
     * </pre>
     */
    public enum ClientPageTypeEnum
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <pre>
         * APP 主页面
         * </pre>
         * <p>
         * <code>APP_MAIN_PAGE = 1;</code>
         */
        APP_MAIN_PAGE(1),
        /**
         * <pre>
         * PC 主页面
         * </pre>
         * <p>
         * <code>PC_MAIN_PAGE = 2;</code>
         */
        PC_MAIN_PAGE(2),;

        /**
         * <pre>
         * APP 主页面
         * </pre>
         * <p>
         * <code>APP_MAIN_PAGE = 1;</code>
         */
        public static final int APP_MAIN_PAGE_VALUE = 1;
        /**
         * <pre>
         * PC 主页面
         * </pre>
         * <p>
         * <code>PC_MAIN_PAGE = 2;</code>
         */
        public static final int PC_MAIN_PAGE_VALUE = 2;

        /**
         * Here the number equals ordinal + 1 (APP_MAIN_PAGE ordinal 0, number 1), but only because
         * of declaration order. Keep using getNumber.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static ClientPageTypeEnum valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Only 1 and 2 are defined. 0 and every other number return null, so a missing or unknown
         * page type shows up as null, not as a default constant.
         */
        public static ClientPageTypeEnum forNumber(int value) {
            switch (value) {
                case 1:
                    return APP_MAIN_PAGE;
                case 2:
                    return PC_MAIN_PAGE;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<ClientPageTypeEnum>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                ClientPageTypeEnum> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<ClientPageTypeEnum>() {
                    @Override
                    public ClientPageTypeEnum findValueByNumber(int number) {
                        return ClientPageTypeEnum.forNumber(number);
                    }
                };

        private final int value;

        ClientPageTypeEnum(int value) {
            this.value = value;
        }
    }

    /**
     * <pre>
     * 模块显示方式
     * </pre>
     */
    public enum ModuleDisplayTypeEnum
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <pre>
         * 始终显示
         * </pre>
         * <p>
         * <code>ALWAYS_DISPLAY = 1;</code>
         */
        ALWAYS_DISPLAY(1),
        /**
         * <pre>
         * 有数据显示
         * </pre>
         * <p>
         * <code>DISPLAY_WITH_DATA = 2;</code>
         */
        DISPLAY_WITH_DATA(2),;

        /**
         * <pre>
         * 始终显示
         * </pre>
         * <p>
         * <code>ALWAYS_DISPLAY = 1;</code>
         */
        public static final int ALWAYS_DISPLAY_VALUE = 1;
        /**
         * <pre>
         * 有数据显示
         * </pre>
         * <p>
         * <code>DISPLAY_WITH_DATA = 2;</code>
         */
        public static final int DISPLAY_WITH_DATA_VALUE = 2;

        /**
         * Numbers start at 1, so none of them is the int default 0. A zero read from anywhere is
         * not a valid display type.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static ModuleDisplayTypeEnum valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Only 1 and 2 are defined. A null result means neither ALWAYS_DISPLAY nor
         * DISPLAY_WITH_DATA applies, and the caller has to choose the behaviour.
         */
        public static ModuleDisplayTypeEnum forNumber(int value) {
            switch (value) {
                case 1:
                    return ALWAYS_DISPLAY;
                case 2:
                    return DISPLAY_WITH_DATA;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<ModuleDisplayTypeEnum>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                ModuleDisplayTypeEnum> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<ModuleDisplayTypeEnum>() {
                    @Override
                    public ModuleDisplayTypeEnum findValueByNumber(int number) {
                        return ModuleDisplayTypeEnum.forNumber(number);
                    }
                };

        private final int value;

        ModuleDisplayTypeEnum(int value) {
            this.value = value;
        }
    }

    /**
     * <pre>
     * 账户类型
     * </pre>
     */
    public enum FunctionAccountType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>AccountType_Default = 0;</code>
         */
        AccountType_Default(0),
        /**
         * <pre>
         * 普通账号
         * </pre>
         * <p>
         * <code>AccountType_Pop = 1;</code>
         */
        AccountType_Pop(1),
        /**
         * <code>AccountType_Vc = 2;</code>
         */
        AccountType_Vc(2),
        /**
         * <code>AccountType_Ziying = 3;</code>
         */
        AccountType_Ziying(3),
        /**
         * <pre>
         * 校园渠道账户
         * </pre>
         * <p>
         * <code>AccountType_Normal = 4;</code>
         */
        AccountType_Normal(4),
        /**
         * <pre>
         * 普通账号和VC账号
         * </pre>
         * <p>
         * <code>AccountType_PopVc = 5;</code>
         */
        AccountType_PopVc(5),
        /**
         * <pre>
         * VC账号和自营账号
         * </pre>
         * <p>
         * <code>AccountType_VcZiying = 6;</code>
         */
        AccountType_VcZiying(6),;

        /**
         * <code>AccountType_Default = 0;</code>
         */
        public static final int AccountType_Default_VALUE = 0;
        /**
         * <pre>
         * 普通账号
         * </pre>
         * <p>
         * <code>AccountType_Pop = 1;</code>
         */
        public static final int AccountType_Pop_VALUE = 1;
        /**
         * <code>AccountType_Vc = 2;</code>
         */
        public static final int AccountType_Vc_VALUE = 2;
        /**
         * <code>AccountType_Ziying = 3;</code>
         */
        public static final int AccountType_Ziying_VALUE = 3;
        /**
         * <pre>
         * 校园渠道账户
         * </pre>
         * <p>
         * <code>AccountType_Normal = 4;</code>
         */
        public static final int AccountType_Normal_VALUE = 4;
        /**
         * <pre>
         * 普通账号和VC账号
         * </pre>
         * <p>
         * <code>AccountType_PopVc = 5;</code>
         */
        public static final int AccountType_PopVc_VALUE = 5;
        /**
         * <pre>
         * VC账号和自营账号
         * </pre>
         * <p>
         * <code>AccountType_VcZiying = 6;</code>
         */
        public static final int AccountType_VcZiying_VALUE = 6;

        /**
         * Here the number equals the ordinal (0 to 6), unlike every other enum in this file. That
         * holds only while declaration order matches, so persist getNumber, not ordinal().
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static FunctionAccountType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * This is the only enum in the file with a 0 entry. forNumber(0) returns
         * AccountType_Default here, but 0 returns null in every other enum of the file.
         */
        public static FunctionAccountType forNumber(int value) {
            switch (value) {
                case 0:
                    return AccountType_Default;
                case 1:
                    return AccountType_Pop;
                case 2:
                    return AccountType_Vc;
                case 3:
                    return AccountType_Ziying;
                case 4:
                    return AccountType_Normal;
                // The combined types are separate numbers, not bit flags. AccountType_PopVc is 5,
                // while Pop | Vc is 1 | 2 = 3, which is AccountType_Ziying. Never build or test
                // these values with bitwise operators.
                case 5:
                    return AccountType_PopVc;
                case 6:
                    return AccountType_VcZiying;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<FunctionAccountType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                FunctionAccountType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<FunctionAccountType>() {
                    @Override
                    public FunctionAccountType findValueByNumber(int number) {
                        return FunctionAccountType.forNumber(number);
                    }
                };

        private final int value;

        FunctionAccountType(int value) {
            this.value = value;
        }
    }

    /**
     * <pre>
     * 展示类型
     * </pre>
     */
    public enum FunctionDisplayType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>DisplayType_Show = 1;</code>
         */
        DisplayType_Show(1),
        /**
         * <code>DisplayType_Hide = 2;</code>
         */
        DisplayType_Hide(2),
        /**
         * <pre>
         * 只toast提示
         * </pre>
         * <p>
         * <code>DisplayType_Toast = 3;</code>
         */
        DisplayType_Toast(3),;

        /**
         * <code>DisplayType_Show = 1;</code>
         */
        public static final int DisplayType_Show_VALUE = 1;
        /**
         * <code>DisplayType_Hide = 2;</code>
         */
        public static final int DisplayType_Hide_VALUE = 2;
        /**
         * <pre>
         * 只toast提示
         * </pre>
         * <p>
         * <code>DisplayType_Toast = 3;</code>
         */
        public static final int DisplayType_Toast_VALUE = 3;

        /**
         * Numbers start at 1, so 0 is not a valid display type. DisplayType_Toast (3) is a value
         * of its own, not a mix of Show and Hide.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static FunctionDisplayType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Only 1 to 3 are defined. Any other number, including 0, returns null.
         */
        public static FunctionDisplayType forNumber(int value) {
            switch (value) {
                case 1:
                    return DisplayType_Show;
                case 2:
                    return DisplayType_Hide;
                case 3:
                    return DisplayType_Toast;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<FunctionDisplayType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                FunctionDisplayType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<FunctionDisplayType>() {
                    @Override
                    public FunctionDisplayType findValueByNumber(int number) {
                        return FunctionDisplayType.forNumber(number);
                    }
                };

        private final int value;

        FunctionDisplayType(int value) {
            this.value = value;
        }
    }

    /**
     * <pre>
     * 组件id
     * </pre>
     */
    public enum FunctionComponentId
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <pre>
         * 客户端可复用代码，不提供组件
         * </pre>
         * <p>
         * <code>ComponentId_DongDong = 1;</code>
         */
        ComponentId_DongDong(1),
        /**
         * <code>ComponentId_SystemMessage = 2;</code>
         */
        ComponentId_SystemMessage(2),
        /**
         * <code>ComponentId_AuthManager = 3;</code>
         */
        ComponentId_AuthManager(3),
        /**
         * <code>ComponentId_Mtt = 4;</code>
         */
        ComponentId_Mtt(4),
        /**
         * <code>ComponentId_Vane = 5;</code>
         */
        ComponentId_Vane(5),
        /**
         * <code>ComponentId_FwMarket = 6;</code>
         */
        ComponentId_FwMarket(6),
        /**
         * <pre>
         * 多设备-无线调试
         * </pre>
         * <p>
         * <code>ComponentId_DeviceManager = 7;</code>
         */
        ComponentId_DeviceManager(7),
        /**
         * <pre>
         * 自动运转
         * </pre>
         * <p>
         * <code>ComponentId_AutoRun = 8;</code>
         */
        ComponentId_AutoRun(8),
        /**
         * <pre>
         * 金融用户分析
         * </pre>
         * <p>
         * <code>ComponentId_JDA = 9;</code>
         */
        ComponentId_JDA(9),
        /**
         * <pre>
         * app跳转，查看更多
         * </pre>
         * <p>
         * <code>ComponentId_MutualLink = 10;</code>
         */
        ComponentId_MutualLink(10),
        /**
         * <code>ComponentId_HelpFeedback = 11;</code>
         */
        ComponentId_HelpFeedback(11),
        /**
         * <code>ComponentId_NotificationBar = 12;</code>
         */
        ComponentId_NotificationBar(12),;

        /**
         * <pre>
         * 客户端可复用代码，不提供组件
         * </pre>
         * <p>
         * <code>ComponentId_DongDong = 1;</code>
         */
        public static final int ComponentId_DongDong_VALUE = 1;
        /**
         * <code>ComponentId_SystemMessage = 2;</code>
         */
        public static final int ComponentId_SystemMessage_VALUE = 2;
        /**
         * <code>ComponentId_AuthManager = 3;</code>
         */
        public static final int ComponentId_AuthManager_VALUE = 3;
        /**
         * <code>ComponentId_Mtt = 4;</code>
         */
        public static final int ComponentId_Mtt_VALUE = 4;
        /**
         * <code>ComponentId_Vane = 5;</code>
         */
        public static final int ComponentId_Vane_VALUE = 5;
        /**
         * <code>ComponentId_FwMarket = 6;</code>
         */
        public static final int ComponentId_FwMarket_VALUE = 6;
        /**
         * <pre>
         * 多设备-无线调试
         * </pre>
         * <p>
         * <code>ComponentId_DeviceManager = 7;</code>
         */
        public static final int ComponentId_DeviceManager_VALUE = 7;
        /**
         * <pre>
         * 自动运转
         * </pre>
         * <p>
         * <code>ComponentId_AutoRun = 8;</code>
         */
        public static final int ComponentId_AutoRun_VALUE = 8;
        /**
         * <pre>
         * 金融用户分析
         * </pre>
         * <p>
         * <code>ComponentId_JDA = 9;</code>
         */
        public static final int ComponentId_JDA_VALUE = 9;
        /**
         * <pre>
         * app跳转，查看更多
         * </pre>
         * <p>
         * <code>ComponentId_MutualLink = 10;</code>
         */
        public static final int ComponentId_MutualLink_VALUE = 10;
        /**
         * <code>ComponentId_HelpFeedback = 11;</code>
         */
        public static final int ComponentId_HelpFeedback_VALUE = 11;
        /**
         * <code>ComponentId_NotificationBar = 12;</code>
         */
        public static final int ComponentId_NotificationBar_VALUE = 12;

        /**
         * Here the number equals ordinal + 1: ComponentId_NotificationBar has ordinal 11 and
         * number 12. That offset holds only while the declaration order matches, so use getNumber
         * for anything sent or stored.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static FunctionComponentId valueOf(int value) {
            return forNumber(value);
        }

        /**
         * The range is dense, 1 to 12. Everything outside it, including 0 and negative numbers,
         * returns null. A new component needs a new case here as well as a new constant and _VALUE
         * field.
         */
        public static FunctionComponentId forNumber(int value) {
            switch (value) {
                case 1:
                    return ComponentId_DongDong;
                case 2:
                    return ComponentId_SystemMessage;
                case 3:
                    return ComponentId_AuthManager;
                case 4:
                    return ComponentId_Mtt;
                case 5:
                    return ComponentId_Vane;
                case 6:
                    return ComponentId_FwMarket;
                case 7:
                    return ComponentId_DeviceManager;
                case 8:
                    return ComponentId_AutoRun;
                case 9:
                    return ComponentId_JDA;
                case 10:
                    return ComponentId_MutualLink;
                case 11:
                    return ComponentId_HelpFeedback;
                case 12:
                    return ComponentId_NotificationBar;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<
                FunctionComponentId> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * One shared delegate per enum, created during class initialisation. It holds no state, so
         * concurrent lookups need no locking.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                FunctionComponentId> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<FunctionComponentId>() {
                    @Override
                    public FunctionComponentId findValueByNumber(int number) {
                        return FunctionComponentId.forNumber(number);
                    }
                };

        private final int value;

        /**
         * Every constant passes its wire number here exactly once. The number must not repeat
         * within this enum, or forNumber could return only one of the duplicates.
         */
        FunctionComponentId(int value) {
            this.value = value;
        }
    }
}
