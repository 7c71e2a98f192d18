package com.meltatix.db.entity;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * The login details the earlier account store kept as JSON: the pin, shop, vendor, provider and
 * the account's roles.
 */
public class LoginInfo {
    public String pin;
    public String venderId;
    public String shopId;
    public String shopName;
    public String model;
    public String subPin;
    public ProviderInfo providerInfo;
    public List<RoleInfo> roleInfos;

    public static class ProviderInfo {
        public String providerCode;

        public String getProviderCode() {
            return providerCode;
        }
    }

    public static class RoleInfo {
        public String roleCode;
        public String roleName;

        public String getRoleCode() {
            return roleCode;
        }

        public String getRoleName() {
            return roleName;
        }
    }

    /**
     * Reads the JSON text; null when there is none or it is not valid.
     */
    public static LoginInfo paseLoginInfo(String json) {
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, LoginInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getPin() {
        return pin;
    }

    public String getVenderId() {
        return venderId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getModel() {
        return model;
    }

    public String getSubPin() {
        return subPin;
    }

    public ProviderInfo getProviderInfo() {
        return providerInfo;
    }

    public List<RoleInfo> getRoleInfos() {
        return roleInfos;
    }
}
