/*
 * Presenter for a search screen that starts history-chat searches through SearchModel and receives
 * results as TCP packets delivered to its BaseHelper callbacks. A "search_universe" packet carries
 * both users and chats, while a "search_new" packet carries users only. User results are saved
 * through UserService, converted to SearchResultPojo, stripped of the user's own pin and passed to
 * fillContactsData. Chat results are built per conversation, filled from locally stored user
 * records, sorted by the model and passed to fillChatMessageData. mMyPin scopes every search, save
 * and lookup.
 */
package jd.dd.waiter.v2.presenters;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_search_new;
import jd.dd.network.tcp.protocol.down.down_search_universe;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.util.JsonUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.model.SearchModel;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

public class SearchPresenter extends AbstractPresenter<SearchContact.View>
        implements SearchContact.Presenter, BaseHelpInterface {
    private String mMyPin;
    private SearchModel mSearchModel;
    /**
     * Created with this presenter as its callback interface, which is how packets reach
     * onServiceReceivedPacket; destroyed in onDestroy.
     */
    private BaseHelper mBaseHelper;

    public SearchPresenter(String mMyPin, SearchContact.View view) {
        super(view);
        // TAG is an inherited field and is set here for log output.
        TAG = SearchPresenter.class.getSimpleName();
        this.mMyPin = mMyPin;
        mSearchModel = new SearchModel();
        mBaseHelper = new BaseHelper(view.getFragmentActivity(), this);
    }

    @Override
    public void search(String keyword, int source) {

    }

    @Override
    public void searchHistoryChats(String keyword, int source) {
        mSearchModel.searchHistoryChats(mMyPin, keyword, source);
    }

    @Override
    public void searchSingleHistoryChats(String customerPin, String customerApp, String keyword, int source) {
        mSearchModel.searchSingleHistoryChats(mMyPin, customerPin, customerApp, keyword, source);
    }

    /**
     * Removes in place through the iterator, comparing both pins after LogicUtils formatting; null
     * entries are kept, and a null or empty list is returned unchanged.
     */
    private List<SearchResultPojo> processSearchResult(List<SearchResultPojo> entityList) {
        if (entityList != null && entityList.size() > 0) {
            Iterator<SearchResultPojo> it = entityList.iterator();
            while (it.hasNext()) {
                SearchResultPojo pojo = it.next();
                if(pojo!=null) {
                    if (TextUtils.equals(LogicUtils.getFormattedMyPin(mMyPin),
                            LogicUtils.getFormattedMyPin(pojo.getContactsPin()))) {
                        it.remove();
                    }
                }
            }
        }

        return entityList;
    }

    @Override
    public void onServiceCommand(int id, Object object1, Object object2) {

    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        // Any exception, including a failed cast or a null message, is only logged at debug level,
        // so the view gets no update for that packet.
        try {
            if (TextUtils.equals("search_universe",
                    message.type)) {
                down_search_universe downSearchUniverse = (down_search_universe) message;
                List<UserEntity> users = downSearchUniverse.switchSearchHistoryUniverseToUserEntity(
                        downSearchUniverse);
                dealSearchUserResult(users);
                // Users are handled and saved before the chats of the same packet are built.
                dealSearchChatsResult(downSearchUniverse);
            } else if (TextUtils.equals("search_new",
                    message.type)) {
                down_search_new downSearchNew = (down_search_new) message;
                List<UserEntity> users = downSearchNew.switchSearchNewToUserEntity(
                        downSearchNew);
                dealSearchUserResult(users);
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
    }

    @Override
    public void onServiceSentPacket(BaseMessage message) {

    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {

    }

    private void dealSearchUserResult(List<UserEntity> userEntityList) {
        // Saving comes first; the view is filled afterwards from the same list, not from the
        // stored copy.
        saveNetSearchUserResult(mMyPin, userEntityList);
        handleNetSearchUserResult(userEntityList);
    }

    private void dealSearchChatsResult(final down_search_universe downSearchUniverse) {
        handleNetSearchChatsResult(downSearchUniverse);
    }

    private void saveNetSearchUserResult(final String myPin,
                                           List<UserEntity> userEntityList) {
        UserService.safeUpdateBatch(
                DDApp.getApplication(),
                myPin,
                userEntityList);
    }

    private void handleNetSearchUserResult(final List<UserEntity> userEntityList) {
        // A null or empty list clears the contacts section by passing null.
        if (userEntityList == null || userEntityList.isEmpty()) {
            mView.fillContactsData(null);
        } else {
            List<SearchResultPojo> searchResultPojos = new ArrayList<>();
            for (UserEntity userEntity : userEntityList) {
                SearchResultPojo searchResultPojo = new SearchResultPojo();
                // The pojo's own pin comes from the entity's getPin and the contact pin from
                // getUserPin.
                searchResultPojo.setMyPin(userEntity.getPin());
                searchResultPojo.setNickname(userEntity.getNickname());
                searchResultPojo.setContactsPin(userEntity.getUserPin());
                searchResultPojo.setContactsApp(userEntity.getAppType());
                searchResultPojo.setDdAccount(userEntity.getDdAccount());
                searchResultPojo.setAvatar(userEntity.getAvatar());
                searchResultPojos.add(searchResultPojo);
            }
            // The view is checked only after the list is built, so a detached view drops the
            // result.
            if(mView==null){
                return;
            }
            // Drops the entry for the user's own account. For example, three users where one
            // matches mMyPin leave two shown.
            List<SearchResultPojo> userResults = processSearchResult(searchResultPojos);
            mView.fillContactsData(userResults);
        }
    }

    private void handleNetSearchChatsResult(final down_search_universe downSearchUniverse) {
        // A missing packet, body or chats list returns without touching the view, so earlier chat
        // results stay; only an empty list clears them.
        if (downSearchUniverse == null) {
            return;
        }
        if (downSearchUniverse.body == null) {
            return;
        }
        if (downSearchUniverse.body.chats == null) {
            return;
        }

        if (downSearchUniverse.body.chats.isEmpty()) {
            mView.fillChatMessageData(null);
        } else {
            List<SearchResultPojo> searchResultPojos = new ArrayList<>();
            for (down_search_universe.BodyBean.ChatsBean chatsBean : downSearchUniverse.body.chats) {
                // Null conversation entries are skipped, so the result can hold fewer items than
                // the packet.
                if (chatsBean == null) {
                    continue;
                }
                SearchResultPojo searchResultPojo = new SearchResultPojo();
                searchResultPojo.setMyPin(mMyPin);
                searchResultPojo.setContactsPin(chatsBean.customer);
                searchResultPojo.setContactsApp(chatsBean.customerApp);
                //搜索结果个数
                searchResultPojo.setMsgCount(chatsBean.hitCount);
                searchResultPojo.setMsgKeywordList(chatsBean.msgList);
                // Content, ids and time are filled only when exactly one message matched; with two
                // or more hits only the count and keyword list are set.
                if (chatsBean.msgList != null && chatsBean.msgList.size() == 1) {
                    //只有一条的时候填充该条消息的详情
                    searchResultPojo.setMsgContent(chatsBean.msgList.get(0).msg);
                    searchResultPojo.setMsgId(chatsBean.msgList.get(0).id);
                    searchResultPojo.setMid(String.valueOf(chatsBean.msgList.get(0).mid));
                    // The time format is chosen by whether JsonUtil reports Chinese as the
                    // language.
                    searchResultPojo.setDatetime(JsonUtil.isChineseLanguage() ?
                            DateUtils.formatchTime(chatsBean.msgList.get(0).datetime) :
                            DateUtils.formatchGlobalTime(chatsBean.msgList.get(0).datetime));
                }
                // Looks up the locally stored record for the customer's formatted app pin under
                // mMyPin and copies it into the pojo.
                UserEntity userEntity = UserService.queryByAppPin(mActivity, mMyPin, CommonUtil.formatAppPin(chatsBean.customer, chatsBean.customerApp));
                searchResultPojo.fillByUserEntity(userEntity);

                searchResultPojos.add(searchResultPojo);

            }
            // Sorted by the model before the view check, so ordering is decided here and not by
            // the view.
            mSearchModel.sort(searchResultPojos);
            if(mView==null){
                return;
            }
            mView.fillChatMessageData(searchResultPojos);
        }

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
    }
}
