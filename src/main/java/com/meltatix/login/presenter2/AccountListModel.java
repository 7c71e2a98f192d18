/*
 * Keeps the current user's role list. The constructor first takes the roles cached on the current
 * PinUserInfo, then subscribes to UserInfoRepository.getRoleList; each result replaces the field
 * and is written back to the user cache. On error the cached roles stay in place. Construction
 * needs a current user in PinUserCache, since getRoles is called on it directly.
 */
package com.meltatix.login.presenter2;

import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.db.entity.RoleInfo;
import com.meltatix.base.BaseCallbackPresenter;
import com.meltatix.base.PresenterCallback;
import com.meltatix.login.contract.AccountListConstract;
import com.meltatix.login.userinfo.UserInfoRepository;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AccountListModel extends BaseCallbackPresenter<PresenterCallback> implements AccountListConstract.AccountListPresenter2 {

    private List<RoleInfo> roleList;

    public AccountListModel(PresenterCallback callback) {
        super(callback);
        loadRoles();
    }

    private void loadRoles() {
        PinUserInfo currentUser = PinUserCache.getInstance().getCurrentUser();
        roleList = currentUser.getRoles();
        if (roleList != null) {
            int size = roleList.size();
        }

        // The subscription is not stored, so it stays active until the source ends; each emission
        // fetches the current user again before saving, so the roles go to whoever is current at
        // that moment.
        UserInfoRepository.getRoleList().subscribe(new Consumer<List<RoleInfo>>() {
            @Override
            public void accept(List<RoleInfo> roleInfos) throws Exception {
                handleRoles(roleInfos);
            }

            public void handleRoles(List<RoleInfo> roles) throws Exception {
                setRoleList(roles);

                // 角色列表缓存
                PinUserInfo pinUserInfo = PinUserCache.getInstance().getCurrentUser();
                pinUserInfo.setRoles(roles);
                PinUserCache.getInstance().saveUserInfo(pinUserInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Keep the cached roles when the request fails.
            }
        });
    }

    private void setRoleList(List<RoleInfo> roleList) {
        this.roleList = roleList;
    }
}
