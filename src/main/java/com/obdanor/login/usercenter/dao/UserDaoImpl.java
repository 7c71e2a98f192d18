/*
 * Implements UserDao2 on top of the PinUserCache singleton. Lookups fetch PinUserInfo records from
 * the cache and turn them into User objects through toUser and toBelongInfo. Updates fetch a
 * record, change one field and hand it back to updateUserInfo. The class keeps no state of its
 * own, so every call reads the cache afresh.
 */
package com.obdanor.login.usercenter.dao;

import android.text.TextUtils;

import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.db.entity.RoleInfo;
import com.obdanor.login.usercenter.entity.BelongInfo;
import com.obdanor.login.usercenter.entity.User;

import java.util.ArrayList;
import java.util.List;

public class UserDaoImpl implements UserDao2{

    @Override
    public void updateLoginIndex(String pin, int loginIndex) {
        // Does nothing when the pin is not cached; otherwise it changes the fetched object and
        // stores it back.
        PinUserInfo pinUserInfo = PinUserCache.getInstance().getUserInfo(pin);
        if (pinUserInfo != null){
            pinUserInfo.setLoginIndex(loginIndex);
            PinUserCache.getInstance().updateUserInfo(pinUserInfo);
        }
    }

    @Override
    public void updateRemark(String pin, String remark) {
        // Uses the same fetch, change and store-back steps as updateLoginIndex, applied to the
        // remark.
        PinUserInfo pinUserInfo = PinUserCache.getInstance().getUserInfo(pin);
        if (pinUserInfo != null){
            pinUserInfo.setRemark(remark);
            PinUserCache.getInstance().updateUserInfo(pinUserInfo);
        }
    }

    @Override
    public User findUser(String pin) {
        PinUserInfo info = PinUserCache.getInstance().getUserInfo(pin);
        if (info != null){
            return toUser(info);
        }
        // Null signals that the cache has no record for this pin.
        return null;
    }

    @Override
    public List<User> listUsers() {
        // Never returns null. A null or empty cache result, null entries and records with a null
        // or empty nickname are all left out, so the list can be shorter than the cache.
        List<User> users = new ArrayList<>();
        List<PinUserInfo> infos = PinUserCache.getInstance().getAllUserInfos();
        if (infos!= null && infos.size() > 0){
            for (PinUserInfo info : infos){
                if (info != null && !TextUtils.isEmpty(info.getNickname())){
                    users.add(toUser(info));
                }
            }
        }
        return users;
    }

    /**
     * Copies fields by the pairs written below, which do not follow matching names: for example,
     * nickname goes to setEmail, avatar to setNickname, appKey to setMobile and pin to setUserId.
     * Callers reading User getters get the value placed by these pairs.
     */
    private User toUser(PinUserInfo info){
        User user = new User();
        user.setEmail(info.getNickname());
        user.setAvatarUrl(info.getDisplayName());
        user.setVerified(info.isHost());
        user.setDistrict(info.getEmail());
        user.setProvince(info.getDeviceId());
        user.setCity(info.getMobile());
        user.setZipCode(info.getSignature());
        user.setAddress(info.getAddress());
        user.setBirthday(info.getRemark());
        user.setAge(info.getLoginIndex());
        user.setVip(info.isPrimary());
        user.setNickname(info.getAvatar());
        user.setEmailVerified(info.isOnline());
        user.setMobile(info.getAppKey());
        user.setStatus(info.getState());
        // belongs stays null, not an empty list, when the record has no roles.
        List<BelongInfo> belongs= null;
        List<RoleInfo> roleList = info.getRoles();
        if (roleList != null && roleList.size() > 0) {
            belongs = new ArrayList<>(roleList.size());
            for(RoleInfo role : roleList) {
                belongs.add(toBelongInfo(role));
            }
        }
        user.setBelongs(belongs);
        user.setRegistered(info.isRemembered());
        user.setGender(info.getUserType());
        user.setUserId(info.getPin());
        return user;
    }

    /**
     * Also crosses names: the role's company fields fill the department fields, and its belong
     * fields fill the company fields.
     */
    private BelongInfo toBelongInfo(RoleInfo roleInfo){
        BelongInfo belong = new BelongInfo();
        belong.setDepartmentName(roleInfo.getCompanyName());
        belong.setDepartmentId(roleInfo.getCompanyId());
        belong.setCompanyId(roleInfo.getBelongId());
        belong.setCompanyName(roleInfo.getBelongName());
        belong.setSelected(roleInfo.isPrimary());
        return belong;
    }

    @Override
    public void deleteUser(String pin) {
        PinUserCache.getInstance().removeUserInfo(pin);
    }

    @Override
    public User findHostUser() {
        PinUserInfo pinUserInfo = PinUserCache.getInstance().getCurrentUser();
        if (pinUserInfo != null){
            return toUser(pinUserInfo);
        }
        return null;
    }
}
