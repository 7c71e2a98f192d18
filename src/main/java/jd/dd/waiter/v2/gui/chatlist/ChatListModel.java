/*
 * Keeps an in-memory map of group info keyed by group id and can fetch one group from the network.
 * A network result is cached first and then passed to a listener that is held only weakly. The
 * fetch method reads the listener reference without a null check, so setGroupChatChangeListener is
 * meant to be called before any network fetch.
 */
package jd.dd.waiter.v2.gui.chatlist;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.waiter.v2.data.remote.GroupChatRequest;

/**
 * 会话列表使用的 model
 * 定义了 getGroupInfo 异步修改 UI 的接口定义
 */
public class ChatListModel {

    /**
     * This is keyed by the group's gid; putting a group whose gid is already present replaces the
     * older entry.
     */
    private Map<String, TbGroupInfo> mGroupInfoCache;
    /**
     * Because the listener is held weakly, the model does not keep it alive; once it is collected,
     * network results are still cached but nobody is notified.
     */
    private WeakReference<GroupInfoChangeListener> mWeakPreference;

    public ChatListModel() {
        mGroupInfoCache = new HashMap<>();
    }

    /**
     * 获取一个群的信息
     *
     * @param groupId 群 id
     * @return 群信息
     */
    public TbGroupInfo getGroupInfo(final String groupId) {

        // An empty id returns null, just like an id that is not in the cache.
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }

        return mGroupInfoCache.get(groupId);
    }

    /**
     * 批量插入群信息
     *
     * @param groups 群组信息
     */
    public void putGroupInfos(List<TbGroupInfo> groups) {
        if (groups == null || groups.isEmpty()) {
            return;
        }

        // Each group goes through putGroupInfo, so null entries and entries with an empty gid are
        // skipped.
        for (TbGroupInfo group : groups) {
            putGroupInfo(group);
        }
    }

    /**
     * 插入一个群信息
     *
     * @param group 群信息
     */
    public void putGroupInfo(TbGroupInfo group) {
        if (group == null || TextUtils.isEmpty(group.gid)) {
            return;
        }

        mGroupInfoCache.put(group.gid, group);
    }


    /**
     * 从网络获取群信息
     *
     * @param groupId 组 ID
     */
    public void getGroupInfo(String groupId, String customerPin) {
        // On success a non-null result is cached before the listener is told. A failure is ignored
        // and leaves the cache unchanged.
        GroupChatRequest.getGroupChatInfo(new NetCallBack<TbGroupInfo>() {
            @Override
            public void success(TbGroupInfo tbGroupInfo) {
                if (tbGroupInfo != null) {
                    putGroupInfo(tbGroupInfo);
                    final GroupInfoChangeListener listener = mWeakPreference.get();
                    if (listener != null) {
                        listener.onGroupInfoChange(tbGroupInfo);
                    }
                }
            }

            @Override
            public void fail(Exception e) {

            }
        }, groupId, customerPin);
    }


    public interface GroupInfoChangeListener {
        void onGroupInfoChange(TbGroupInfo cellData);
    }

    /**
     * 设置会话群信息修改监听
     *
     * @param listener 监听
     */
    public void setGroupChatChangeListener(GroupInfoChangeListener listener) {
        // Setting a listener replaces the previous one, so only one listener is notified at a
        // time.
        mWeakPreference = new WeakReference<>(listener);
    }
}
