package com.obdanor.login.usercenter.dao;

import com.obdanor.login.usercenter.entity.User;

import java.util.List;

/**
 * Pin-keyed access to stored users. The shown implementation returns null from find methods when
 * no record exists, so callers must check.
 */
public interface UserDao2 {
    /**
     * 更改用户顺序
     * @param pin
     * @param loginIndex
     */
    void updateLoginIndex(String pin, int loginIndex);

    /**
     * 更改用户备注
     * @param pin
     * @param remark
     */
    void updateRemark(String pin,String remark);

    /**
     * 根据用户id查询用户
     * @param pin 用户id
     * @return
     *          用户信息
     */
    User findUser(String pin);

    /**
     * 查询所有用户
     * @return
     *          用户列表
     */
    List<User> listUsers();

    /**
     * 删除用户
     * @param pin
     */
    void deleteUser(String pin);

    /**
     * 查询当前登录用户
     * @return
     *          用户信息
     */
    User findHostUser();
}
