/*
 * Fetches the current user's role list and belong info over TCP and writes them into PinUserCache,
 * announcing each update on EventBus2 with a string tag. getRoleList returns an Observable that
 * the caller must subscribe to. getUserInfo subscribes itself and returns nothing, so callers
 * learn it finished only through the RXBUS_TAG_GET_USERINFO_SUCCESS event.
 */
package com.meltatix.login.userinfo;

import com.jd.jm.logger.Logger;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinRoleUserInfo;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.db.entity.RoleInfo;
import com.obdanor.protocol.buf.UserCenterUserBuf;
import com.meltatix.event.EventBus2;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class UserInfoRepository {

    /**
     * The mapping runs on the io scheduler and results arrive on the Android main thread. The map
     * has side effects, so every subscription saves the roles into the cached user and posts the
     * role count again.
     */
    public static Observable<List<RoleInfo>> getRoleList() {
        return new RxTcpRequest<UserCenterUserBuf.GetBelongInfoListResp>() {
        }.cmd(2200002).format(1).cmdVersion("1.1").flag(0).name("get current user's roles list").request()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<UserCenterUserBuf.GetBelongInfoListResp, List<RoleInfo>>() {
                    @Override
                    public List<RoleInfo> apply(UserCenterUserBuf.GetBelongInfoListResp getBelongInfoListResp) throws Exception {
                        List<RoleInfo> list = new ArrayList<>();
                        List<UserCenterUserBuf.GetBelongInfoListResp.BelongInfo> listResp = getBelongInfoListResp.getBelongInfoListList();
                        // Null entries are skipped, so the count posted can be smaller than the
                        // response list.
                        if (listResp != null) {
                            RoleInfo roleInfo;

                            for (UserCenterUserBuf.GetBelongInfoListResp.BelongInfo info : listResp) {
                                if (info != null) {
                                    roleInfo = new RoleInfo();
                                    // belongId takes the belong type, the company fields take the
                                    // biz name and id, and belongName takes the type name.
                                    roleInfo.setBelongId(info.getBelongType());
                                    roleInfo.setCompanyName(info.getBelongBizName());
                                    roleInfo.setCompanyId(info.getBelongBizId());
                                    roleInfo.setBelongName(info.getBelongTypeName());
                                    info.getSubPin();

                                    list.add(roleInfo);
                                }
                            }

                        }
                        // With no cached user the list is still returned and the event still
                        // posted, but nothing is saved.
                        PinUserInfo userInfo = PinUserCache.getInstance().getCurrentUser();
                        if (userInfo != null) {
                            userInfo.setRoles(list);
                            PinUserCache.getInstance().saveUserInfo(userInfo);
                        }
                        // Posts the size, for example 3 for three non-null roles, under the
                        // roles-loaded tag.
                        EventBus2.getInstance().post(list.size(),"RXBUS_TAG_GET_ROLEINFOS_SUCCESS");
                        return list;
                    }

                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static void getUserInfo() {
        new RxTcpRequest<UserCenterUserBuf.GetBelongInfoResp>() {
        }.cmd(2200003).format(1).flag(1).name("getUserInfo").request()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<UserCenterUserBuf.GetBelongInfoResp>() {
                    @Override
                    public void accept(UserCenterUserBuf.GetBelongInfoResp getBelongInfoResp) throws Exception {
                        handleUserInfo(getBelongInfoResp);
                    }

                    private void handleUserInfo(UserCenterUserBuf.GetBelongInfoResp getBelongInfoResp)throws Exception{
                        // Starts from the cached role-user record; if there is none, it seeds a
                        // new one from the current user's pin, remembered flag and user type, or
                        // leaves it empty when no user is cached.
                        PinRoleUserInfo roleUserInfo = PinUserCache.getInstance().getCurrentRoleUserInfo();

                        if (roleUserInfo == null) {
                            roleUserInfo = new PinRoleUserInfo();
                            PinUserInfo userInfo = PinUserCache.getInstance().getCurrentUser();
                            if (userInfo != null) {
                                roleUserInfo.setEnabled(userInfo.isRemembered());
                                roleUserInfo.setPin(userInfo.getPin());
                                roleUserInfo.setSortOrder(userInfo.getUserType());
                            }
                        }

                        // Shop fields map col type to role desc, shop id to role group, and col
                        // type name to role code.
                        UserCenterUserBuf.GetBelongInfoResp.ShopInfo shopInfo = getBelongInfoResp.getShopInfo();
                        if (shopInfo != null) {
                            roleUserInfo.setRoleDesc(shopInfo.getColType());
                            roleUserInfo.setRoleGroup(shopInfo.getShopId());
                            roleUserInfo.setRoleCode(shopInfo.getColTypeName());
                        }
                        if (getBelongInfoResp.getCommonInfo() != null){
                            roleUserInfo.setRoleExtra(getBelongInfoResp.getCommonInfo().getBelongBizName());
                        }
                        // Saved even when both shop and common info are null; the event follows
                        // the save, so listeners can read the updated cache.
                        PinUserCache.getInstance().saveRoleUserInfo(roleUserInfo);
                        EventBus2.getInstance().post("","RXBUS_TAG_GET_USERINFO_SUCCESS");
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                         handleError(throwable);
                    }

                    private void handleError(Throwable t) throws Exception{
                        // A failure is only logged, and no event is posted.
                        Logger.error("sjdfaskf");
                    }
                });
    }

}
