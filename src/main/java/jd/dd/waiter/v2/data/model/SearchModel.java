package jd.dd.waiter.v2.data.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.SearchService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.up.search_universe_global;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

/**
 * Searches for the search screens: contacts, workmates, groups and chat messages in the local
 * database (results handed back on the main thread), and chat history on the server (the answer
 * arrives as a search_universe packet).
 */
public class SearchModel {
    /** Contacts per page of {@link #searchContacts}. */
    public static final int PAGE_SIZE = 20;
    /** Messages per page of a history search. */
    private static final int HISTORY_PAGE_SIZE = 50;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Contacts whose note, nickname, account or pin contain the keyword, most recently updated
     * first. page > 0 returns the first page * PAGE_SIZE, any other value all of them.
     */
    public void searchContacts(final Context context, final String myPin, final String keyword, final int page,
                               final SearchContact.Model.OnSearchListener listener) {
        run(keyword, listener, new Query() {
            @Override
            public List<SearchResultPojo> query() {
                int maxCount = page > 0 ? page * PAGE_SIZE : 0;
                List<UserEntity> users = SearchService.searchContacts(context, myPin, keyword, maxCount);
                List<SearchResultPojo> result = new ArrayList<>();
                for (UserEntity user : users) {
                    result.add(fromUser(myPin, user));
                }
                return result;
            }
        });
    }

    /** Workmates of the organisation matching the keyword, whatever their status. */
    public void searchWorkmates(final Context context, final String myPin, final String keyword,
                                final SearchContact.Model.OnSearchListener listener) {
        run(keyword, listener, new Query() {
            @Override
            public List<SearchResultPojo> query() {
                List<GroupUserRelatedEntity> users = SearchService.searchWorkmates(context, myPin, keyword, -1);
                List<SearchResultPojo> result = new ArrayList<>();
                List<String> seen = new ArrayList<>();
                for (GroupUserRelatedEntity entity : users) {
                    // A workmate in several groups is listed once.
                    if (seen.contains(entity.getAppPin())) {
                        continue;
                    }
                    seen.add(entity.getAppPin());
                    SearchResultPojo pojo = entity.getUser() != null ? fromUser(myPin, entity.getUser())
                            : new SearchResultPojo();
                    pojo.setMyPin(myPin);
                    pojo.setContactsPin(entity.getUserPin());
                    pojo.setContactsApp(entity.getAppType());
                    result.add(pojo);
                }
                return result;
            }
        });
    }

    /**
     * Group chats whose name contains the keyword; the group id stands in the contact pin. An
     * empty keyword finds nothing.
     */
    public void searchGroups(final Context context, final String myPin, final String keyword, final int page,
                             final SearchContact.Model.OnSearchListener listener) {
        run(keyword, listener, new Query() {
            @Override
            public List<SearchResultPojo> query() {
                List<SearchResultPojo> result = new ArrayList<>();
                List<TbGroupInfo> groups = GroupInfoService.queryAllGroupInfo(myPin);
                if (groups == null) {
                    return result;
                }
                String lower = keyword.toLowerCase();
                for (TbGroupInfo group : groups) {
                    String name = TextUtils.isEmpty(group.name) ? group.groupName : group.name;
                    if (name == null || !name.toLowerCase().contains(lower)) {
                        continue;
                    }
                    SearchResultPojo pojo = new SearchResultPojo();
                    pojo.setMyPin(myPin);
                    pojo.setContactsPin(group.gid);
                    pojo.setNickname(name);
                    pojo.setAvatar(group.avatar);
                    result.add(pojo);
                    if (page > 0 && result.size() >= page * PAGE_SIZE) {
                        break;
                    }
                }
                return result;
            }
        });
    }

    /**
     * Stored messages containing the keyword, one result per conversation (its messages newest
     * first), conversations with the newest match first. A conversation with a single match also
     * carries that message's id, text and time.
     */
    public void searchChat(final Context context, final String myPin, final String keyword,
                           final SearchContact.Model.OnSearchListener listener) {
        run(keyword, listener, new Query() {
            @Override
            public List<SearchResultPojo> query() {
                List<TbChatMessages> messages = SearchService.searchChat(context, myPin, keyword);
                Map<String, SearchResultPojo> byPeer = new LinkedHashMap<>();
                for (TbChatMessages msg : messages) {
                    String peer = LogicUtils.comparePins(msg.from2, myPin) ? msg.to2 : msg.from2;
                    String key = msg.app_pin != null ? msg.app_pin : peer;
                    SearchResultPojo pojo = byPeer.get(key);
                    if (pojo == null) {
                        pojo = new SearchResultPojo();
                        pojo.setMyPin(myPin);
                        pojo.setContactsPin(peer);
                        pojo.setContactsApp(msg.app);
                        pojo.setMsgList(new ArrayList<TbChatMessages>());
                        pojo.fillByUserEntity(UserService.queryByAppPin(context, myPin, msg.app_pin));
                        byPeer.put(key, pojo);
                    }
                    pojo.getMsgList().add(msg);
                }
                List<SearchResultPojo> result = new ArrayList<>(byPeer.values());
                for (SearchResultPojo pojo : result) {
                    pojo.setMsgCount(pojo.getMsgList().size());
                    if (pojo.getMsgCount() == 1) {
                        TbChatMessages only = pojo.getMsgList().get(0);
                        pojo.setMsgId(only.msgid);
                        pojo.setMid(String.valueOf(only.mid));
                        pojo.setMsgContent(only.content);
                        pojo.setDatetime(only.datetime);
                    }
                }
                return result;
            }
        });
    }

    /** Asks the server for conversations whose history matches the keyword, from index start. */
    public void searchHistoryChats(String myPin, String keyword, int start) {
        if (TextUtils.isEmpty(myPin) || TextUtils.isEmpty(keyword)) {
            return;
        }
        search_universe_global packet = new search_universe_global(MessageFactory.createMsgId(),
                WaiterManager.getInstance().getAidByPin(myPin), myPin, keyword, 0, start, HISTORY_PAGE_SIZE, 0, 1, 2);
        ServiceManager.getInstance().sendPacket(packet);
    }

    /** Asks the server for one customer's messages matching the keyword, from index start. */
    public void searchSingleHistoryChats(String myPin, String customerPin, String customerApp, String keyword, int start) {
        if (TextUtils.isEmpty(myPin) || TextUtils.isEmpty(keyword)) {
            return;
        }
        search_universe_global packet = new search_universe_global(MessageFactory.createMsgId(),
                WaiterManager.getInstance().getAidByPin(myPin), myPin, customerPin, customerApp, keyword, 0, start,
                HISTORY_PAGE_SIZE, 0, 1, 1);
        ServiceManager.getInstance().sendPacket(packet);
    }

    /** Sorts conversations by match count, most matches first; the order of equal ones stays. */
    public void sort(List<SearchResultPojo> list) {
        if (list == null || list.size() < 2) {
            return;
        }
        Collections.sort(list, new Comparator<SearchResultPojo>() {
            @Override
            public int compare(SearchResultPojo o1, SearchResultPojo o2) {
                return Integer.compare(o2.getMsgCount(), o1.getMsgCount());
            }
        });
    }

    private static SearchResultPojo fromUser(String myPin, UserEntity user) {
        SearchResultPojo pojo = new SearchResultPojo();
        pojo.setMyPin(myPin);
        pojo.setContactsPin(user.getUserPin());
        pojo.setContactsApp(user.getAppType());
        pojo.setNickname(user.getNickname());
        pojo.setNote(user.getNote());
        pojo.setAvatar(user.getAvatar());
        pojo.setDdAccount(user.getDdAccount());
        return pojo;
    }

    private interface Query {
        List<SearchResultPojo> query();
    }

    /**
     * Runs the query off the main thread and hands its result to the listener on the main thread.
     * An empty keyword gives an empty list without a query.
     */
    private void run(final String keyword, final SearchContact.Model.OnSearchListener listener, final Query query) {
        if (TextUtils.isEmpty(keyword)) {
            deliver(keyword, new ArrayList<SearchResultPojo>(), listener);
            return;
        }
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                List<SearchResultPojo> result;
                try {
                    result = query.query();
                } catch (RuntimeException e) {
                    result = new ArrayList<>();
                }
                deliver(keyword, result, listener);
            }
        });
    }

    private void deliver(final String keyword, final List<SearchResultPojo> result,
                         final SearchContact.Model.OnSearchListener listener) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(keyword, result);
            }
        });
    }
}
