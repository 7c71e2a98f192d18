/*
 * Sends the quick-reply requests to the server and mirrors each accepted change into the local
 * quick-reply store; these cover refreshing the whole list and adding, deleting and updating
 * groups and replies, for either the personal list or the team list. Every method builds one
 * protocol task, sets its parameters, registers a finish listener and then calls execute. The
 * listener checks netResponseSuccess and code == 1, and only then writes through
 * QuickReplyDBHelper. It then asks the helper to refresh the personal or team quick replies and
 * finally reports onSucceed or onFailed to the optional CallBack. Personal rows are stored with
 * phaseType 0 and team rows with phaseType 1, and the same value is passed to deleteAllPhases and
 * saveAllPhases during a refresh. A failed transport or any code other than 1 leaves the local
 * store untouched.
 */
package jd.dd.waiter.v2.quickReply;

import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.entities.IepAddAPhase;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.network.http.protocol.TAddAPhase;
import jd.dd.network.http.protocol.TAddAPhaseGroup;
import jd.dd.network.http.protocol.TAddATeamPhase;
import jd.dd.network.http.protocol.TAddATeamPhaseGroup;
import jd.dd.network.http.protocol.TDeleteAPhase;
import jd.dd.network.http.protocol.TDeleteAPhaseGroup;
import jd.dd.network.http.protocol.TDeleteATeamPhase;
import jd.dd.network.http.protocol.TDeleteATeamPhaseGroup;
import jd.dd.network.http.protocol.TGetAllPhase;
import jd.dd.network.http.protocol.TGetAllTeamPhase;
import jd.dd.network.http.protocol.TUpdateAPhase;
import jd.dd.network.http.protocol.TUpdateAPhaseGroup;
import jd.dd.network.http.protocol.TUpdateATeamPhase;
import jd.dd.network.http.protocol.TUpdateATeamPhaseGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.db.QuickReplyDBHelper;

public class QuickReplayRequest {

    /**
     * this：我的快捷回复刷新
     * @param mMyPin 自己的pin
     * @param callBack 请求回调
     */
    public static void getPersonal(final String mMyPin, final CallBack callBack){
        // Local personal rows are replaced only when the transport succeeds, code is 1 and mData
        // is non-null. Any other outcome, including code 1 with null data, reports onFailed and
        // keeps the stored rows as they were.
        final TGetAllPhase mTGetAllPhase = new TGetAllPhase(mMyPin);
        mTGetAllPhase.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                if(mTGetAllPhase.netResponseSuccess()){
                    IeqAllPhases mData = mTGetAllPhase.mData;
                    if (mTGetAllPhase.code == 1 && mData != null) {
                        // Deleting before saving turns the refresh into a full replacement. If the
                        // server returns an empty or null group list, the personal store ends up
                        // empty instead of keeping stale rows, and the call still counts as
                        // success.
                        QuickReplyDBHelper.deleteAllPhases(mMyPin, 0);
                        if (mData.groups != null && mData.groups.size()>0) {
                            QuickReplyDBHelper.saveAllPhases(mMyPin, 0, mData.groups);
                        }
                        // This runs after both database writes, so whatever the helper refreshes
                        // is built from the rows just written.
                        QuickReplyDBHelper.getInstance().refreshQuickReply(mMyPin);
                        mSuccess = true;
                    }else{
                        mSuccess = false;
                    }
                }else{
                    mSuccess = false;
                }
                // A null callBack is accepted: the request and the database writes still happen,
                // and only the report is skipped.
                if (callBack !=null){
                    if(mSuccess){
                        callBack.onSucceed();
                    }else{
                        callBack.onFailed();
                    }
                }
            }
        });
        mTGetAllPhase.execute();
    }

    /**
     * The server assigns the new group's groupid and order, and both come back in the
     * IepAddAPhaseGroup response. Only groupName is sent as a parameter.
     */
    public static void addPersonalGroup(final String myPin, final String groupName,final CallBack callBack){
        final TAddAPhaseGroup request = new TAddAPhaseGroup(myPin);
        request.setParam(groupName);
        request.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                if(request.netResponseSuccess()){
                    IepAddAPhaseGroup mData = request.mData;
                    if(mData!=null && request.code == 1){
                        // The local row is assembled from the server's groupid and order plus the
                        // caller's groupName. Its phase fields are not set here, so they keep
                        // whatever defaults TbPhase gives them.
                        TbPhase entity = new TbPhase();
                        entity.groupid = mData.groupid;
                        entity.group_name = groupName;
                        entity.group_order = mData.order;
                        entity.phaseType = 0;
                        QuickReplyDBHelper.saveAPhaseGroup(myPin,entity);
                        QuickReplyDBHelper.getInstance().refreshQuickReply(myPin);
                        mSuccess = true;
                    }else{
                        mSuccess = false;
                    }
                }else{
                    mSuccess = false;
                }
                if(callBack == null){
                    return;
                }
                if(mSuccess){
                    // Unlike most methods here, success passes the server response as the first
                    // vararg, so a caller can read the new groupid and order from objects[0].
                    callBack.onSucceed(request.mData);
                }else{
                    callBack.onFailed();
                }
            }
        });
        request.execute();
    }

    /**
     * The caller supplies groupName, but it is never sent to the server; it only labels the
     * locally stored row.
     */
    public static void addPersonalQR(final String myPin, final int groupId, final String groupName ,
                                     final String content,final String quickCode, final String imageURL, final CallBack callBack){
        final TAddAPhase mTAddPhase = new TAddAPhase(myPin);
        // The argument order here is groupId, content, imageURL, quickCode, which differs from the
        // order addTeamQR uses for its team request.
        mTAddPhase.setParam(groupId,content,imageURL,quickCode);
        mTAddPhase.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                if(mTAddPhase.netResponseSuccess()){
                    IepAddAPhase mData = mTAddPhase.mData;
                    if(mData!=null && mTAddPhase.code == 1){
                        TbPhase entity = new TbPhase();
                        entity.groupid = groupId;
                        entity.group_name = groupName;
                        // The phaseid and phase_order stored locally are the values the server
                        // assigned. For a reply added to group 5, the row gets groupid 5, the
                        // caller's groupName and content, and the id and order from the response.
                        entity.phaseid = mData.phaseid;
                        entity.phase_order = mData.order;
                        entity.phase_name = content;
                        entity.imagesURL = imageURL;
                        entity.quickCode = quickCode;
                        entity.phaseType = 0;
                        // The full reply row, group fields included, is stored through
                        // saveAPhaseGroup, the same helper addPersonalGroup uses for a bare group.
                        QuickReplyDBHelper.saveAPhaseGroup(myPin,entity);
                        QuickReplyDBHelper.getInstance().refreshQuickReply(myPin);
                        mSuccess = true;
                    }else{
                        mSuccess = false;
                    }
                }else{
                    mSuccess = false;
                }
                if(callBack == null){
                    return;
                }
                if(mSuccess){
                    callBack.onSucceed();
                }else{
                    callBack.onFailed();
                }
            }
        });
        mTAddPhase.execute();
    }


    /**
     * Deletes a whole personal group on the server, and only after the server accepts does it
     * remove the group locally by groupId.
     */
    public static void delPersonalGroup(final String mMyPin, final int groupId, final CallBack callBack){
        final TDeleteAPhaseGroup mTDeleteAPhaseGroup = new TDeleteAPhaseGroup(mMyPin);
        mTDeleteAPhaseGroup.setParam(groupId);
        mTDeleteAPhaseGroup.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                // No response body is inspected for delete and update requests, so success depends
                // only on the transport result and code == 1.
                if(mTDeleteAPhaseGroup.netResponseSuccess() && mTDeleteAPhaseGroup.code == 1){
                    QuickReplyDBHelper.deleteAPhaseGroup(mMyPin,groupId);
                    QuickReplyDBHelper.getInstance().refreshQuickReply(mMyPin);
                    mSuccess = true;
                }else{
                    mSuccess = false;
                }
                if(callBack == null){
                    return;
                }
                if(mSuccess){
                    callBack.onSucceed();
                }else{
                    callBack.onFailed();
                }
            }
        });
        mTDeleteAPhaseGroup.execute();
    }

    /**
     * Both groupId and replyId are sent to the server, and the same pair identifies the local row
     * to delete.
     */
    public static void delPersonalQR(final String mMyPin, final int groupId, final int replyId, final CallBack callBack){
        final TDeleteAPhase mTDeleteAPhase = new TDeleteAPhase(mMyPin);
        mTDeleteAPhase.setParam(groupId,replyId);
        mTDeleteAPhase.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                if(mTDeleteAPhase.netResponseSuccess() && mTDeleteAPhase.code == 1){
                    QuickReplyDBHelper.deleteAPhase(mMyPin,groupId,replyId);
                    QuickReplyDBHelper.getInstance().refreshQuickReply(mMyPin);
                    mSuccess = true;
                }else{
                    mSuccess = false;
                }
                if(callBack == null){
                    return;
                }
                if(mSuccess){
                    callBack.onSucceed();
                }else{
                    callBack.onFailed();
                }
            }
        });
        mTDeleteAPhase.execute();
    }

    /**
     * Renames a personal group; the id and the new name are both sent to the server.
     */
    public static void updatePersonalGroup(final String mMyPin, final int groupId,final String groupName ,final CallBack callBack){
        final TUpdateAPhaseGroup mTUpdateAPhaseGroup = new TUpdateAPhaseGroup(mMyPin);
        mTUpdateAPhaseGroup.setParam(groupId,groupName);
        mTUpdateAPhaseGroup.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                if(mTUpdateAPhaseGroup.netResponseSuccess() && mTUpdateAPhaseGroup.code == 1){
                    // The local row takes the name the caller passed, not a value echoed back by
                    // the server, so the store matches the request as sent.
                    QuickReplyDBHelper.updateAPhaseGroup(mMyPin,groupId,groupName);
                    QuickReplyDBHelper.getInstance().refreshQuickReply(mMyPin);
                    mSuccess = true;
                }else{
                    mSuccess = false;
                }
                if(callBack == null){
                    return;
                }
                if(mSuccess){
                    callBack.onSucceed();
                }else{
                    callBack.onFailed();
                }
            }
        });
        mTUpdateAPhaseGroup.execute();
    }
    /**
     * The parameter order is groupid, phaseid, content, imagesURL, quickCode. The same values are
     * passed, in the same order, to the local updateAPhase after success.
     */
    public static void updatePersonalQR(final String myPin,final int groupid,final int phaseid,final String content,
                                        final String imagesURL, final String quickCode,final CallBack callBack){
        final TUpdateAPhase mTUpdateAPhase = new TUpdateAPhase(myPin);
        mTUpdateAPhase.setParam(groupid,phaseid,content,imagesURL,quickCode);
        mTUpdateAPhase.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                if(mTUpdateAPhase.netResponseSuccess() && mTUpdateAPhase.code == 1){
                    QuickReplyDBHelper.updateAPhase(myPin,groupid,phaseid,content,imagesURL,quickCode);
                    QuickReplyDBHelper.getInstance().refreshQuickReply(myPin);
                    mSuccess = true;
                }else{
                    mSuccess = false;
                }
                if(callBack == null){
                    return;
                }
                if(mSuccess){
                    callBack.onSucceed();
                }else{
                    callBack.onFailed();
                }
            }
        });
        mTUpdateAPhase.execute();
    }

    /**
     * this：团队快捷回复刷新
     * @param mMyPin 自己的pin
     * @param callBack 请求回调
     */
    public static void getTeam(final String mMyPin,final CallBack callBack){
        // Refreshes the team list the same way getPersonal refreshes the personal one, but it
        // works on phaseType 1 rows and calls refreshTeamQuickReply.
        final TGetAllTeamPhase request = new TGetAllTeamPhase(mMyPin);
        request.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                // Here mData is not checked for null before the delete. Whether anything is saved
                // is decided only by CollectionUtils.isListEmpty, so a code 1 response with no
                // groups clears the team store and still reports success.
                if(request.netResponseSuccess() && request.code == 1){
                    // The value 1 limits the delete and the later save to team rows, so personal
                    // rows written by getPersonal with 0 are not touched.
                    QuickReplyDBHelper.deleteAllPhases(mMyPin, 1);
                    if(!CollectionUtils.isListEmpty(request.mData)){
                        QuickReplyDBHelper.saveAllPhases(mMyPin, 1, request.mData);
                    }
                    QuickReplyDBHelper.getInstance().refreshTeamQuickReply(mMyPin);
                    mSuccess = true;
                }else{
                    mSuccess = false;
                }
                if(callBack == null){
                    return;
                }
                if(mSuccess){
                    callBack.onSucceed();
                }else{
                    callBack.onFailed();
                }
            }
        });
        request.execute();
    }
    /**
     * The team counterpart of addPersonalGroup. It uses setGroupName instead of setParam and
     * stores the row through the team helper.
     */
    public static void addTeamGroup(final String myPin, final String groupName, final CallBack callBack){
        final TAddATeamPhaseGroup tAddATeamPhaseGroup = new TAddATeamPhaseGroup(myPin);
        tAddATeamPhaseGroup.setGroupName(groupName);
        tAddATeamPhaseGroup.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                if(tAddATeamPhaseGroup.netResponseSuccess()){
                    IepAddAPhaseGroup mData = tAddATeamPhaseGroup.mData;
                    if(mData!=null && tAddATeamPhaseGroup.code ==1){
                        TbPhase entity = new TbPhase();
                        entity.groupid = mData.groupid;
                        entity.group_name = groupName;
                        entity.group_order = mData.order;
                        // A phaseType of 1 marks the row as a team entry, matching the value
                        // getTeam uses for deleteAllPhases and saveAllPhases.
                        entity.phaseType = 1;
                        QuickReplyDBHelper.saveATeamPhaseGroup(myPin,entity);
                        QuickReplyDBHelper.getInstance().refreshTeamQuickReply(myPin);
                        mSuccess = true;
                    }else{
                        mSuccess = false;
                    }
                }else{
                    mSuccess = false;
                }
                if(callBack == null){
                    return;
                }
                if(mSuccess){
                    // As in addPersonalGroup, the server response travels in objects[0] so the
                    // caller can learn the assigned group id and order.
                    callBack.onSucceed(tAddATeamPhaseGroup.mData);
                }else{
                    callBack.onFailed();
                }
            }
        });
        tAddATeamPhaseGroup.execute();
    }

    /**
     * As in the personal version, groupName is only written to the local row and is not part of
     * the request.
     */
    public static void addTeamQR(final String myPin, final int groupId, final String groupName ,
                                 final String content,final String quickCode, final String imageURL, final CallBack callBack){
        final TAddATeamPhase mTAddPhase = new TAddATeamPhase(myPin);
        // TAddATeamPhase.setParams takes content, quickCode, imageURL, groupId, which is a
        // different order from TAddAPhase.setParam. Arguments copied from the personal call would
        // therefore land in the wrong positions.
        mTAddPhase.setParams(content,quickCode,imageURL,groupId);
        mTAddPhase.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                if(mTAddPhase.netResponseSuccess()){
                    IepAddAPhase mData = mTAddPhase.mData;
                    if(mData!=null && mTAddPhase.code == 1){
                        TbPhase entity = new TbPhase();
                        entity.groupid = groupId;
                        entity.group_name = groupName;
                        entity.phaseid = mData.phaseid;
                        entity.phase_order = mData.order;
                        entity.phase_name = content;
                        entity.imagesURL = imageURL;
                        entity.quickCode = quickCode;
                        entity.phaseType = 1;
                        // The server-assigned phaseid and order are stored together with the
                        // caller's content, image URL and quick code under team type 1.
                        QuickReplyDBHelper.saveATeamPhaseGroup(myPin,entity);
                        QuickReplyDBHelper.getInstance().refreshTeamQuickReply(myPin);
                        mSuccess = true;
                    }else{
                        mSuccess = false;
                    }
                }else{
                    mSuccess = false;
                }
                if(callBack == null){
                    return;
                }
                if(mSuccess){
                    callBack.onSucceed();
                }else{
                    callBack.onFailed();
                }
            }
        });
        mTAddPhase.execute();
    }

    /**
     * Deletes a team group and, only after code 1, removes it locally by groupId and refreshes the
     * team list.
     */
    public static void delTeamGroup(final String mMyPin, final int groupId, final CallBack callBack){
        final TDeleteATeamPhaseGroup mTDeleteAPhaseGroup = new TDeleteATeamPhaseGroup(mMyPin);
        mTDeleteAPhaseGroup.setParams(groupId);
        mTDeleteAPhaseGroup.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                if(mTDeleteAPhaseGroup.netResponseSuccess() && mTDeleteAPhaseGroup.code ==1){
                    QuickReplyDBHelper.deleteATeamPhaseGroup(mMyPin,groupId);
                    QuickReplyDBHelper.getInstance().refreshTeamQuickReply(mMyPin);
                    mSuccess = true;
                }else{
                    mSuccess = false;
                }
                if(callBack == null){
                    return;
                }
                if(mSuccess){
                    callBack.onSucceed();
                }else{
                    callBack.onFailed();
                }
            }
        });
        mTDeleteAPhaseGroup.execute();
    }

    /**
     * Only replyId goes to the server. groupId is used only to locate the local row in
     * deleteATeamPhase.
     */
    public static void delTeamQR(final String mMyPin,final int groupId,final int replyId,
                                                          final CallBack callBack){
        final TDeleteATeamPhase mTDeleteAPhase = new TDeleteATeamPhase(mMyPin);
        mTDeleteAPhase.setParams(replyId);
        mTDeleteAPhase.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                if(mTDeleteAPhase.netResponseSuccess() && mTDeleteAPhase.code ==1){
                    QuickReplyDBHelper.deleteATeamPhase(mMyPin,groupId,replyId);
                    QuickReplyDBHelper.getInstance().refreshTeamQuickReply(mMyPin);
                    mSuccess = true;
                }else{
                    mSuccess = false;
                }
                if(callBack == null){
                    return;
                }
                if(mSuccess){
                    callBack.onSucceed();
                }else{
                    callBack.onFailed();
                }
            }
        });
        mTDeleteAPhase.execute();
    }

    /**
     * Renames a team group. The new name is written locally exactly as passed, just as in
     * updatePersonalGroup.
     */
    public static void updateTeamGroup(final String mMyPin, final int groupId,final String groupName ,final CallBack callBack){
        final TUpdateATeamPhaseGroup mTUpdateAPhaseGroup = new TUpdateATeamPhaseGroup(mMyPin);
        mTUpdateAPhaseGroup.setParams(groupId,groupName);
        mTUpdateAPhaseGroup.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                if(mTUpdateAPhaseGroup.netResponseSuccess() && mTUpdateAPhaseGroup.code ==1){
                    QuickReplyDBHelper.updateATeamPhaseGroup(mMyPin,groupId,groupName);
                    QuickReplyDBHelper.getInstance().refreshTeamQuickReply(mMyPin);
                    mSuccess = true;
                }else{
                    mSuccess = false;
                }
                if(callBack == null){
                    return;
                }
                if(mSuccess){
                    callBack.onSucceed();
                }else{
                    callBack.onFailed();
                }
            }
        });
        mTUpdateAPhaseGroup.execute();
    }
    /**
     * The team update request does not carry groupid; it is used only for the local
     * updateATeamPhase call after success.
     */
    public static void updateTeamQR(final String myPin,final int groupid,final int phaseid,final String content,
                                    final String imagesURL, final String quickCode,final CallBack callBack){
        final TUpdateATeamPhase mTUpdateAPhase = new TUpdateATeamPhase(myPin);
        // The order here is phaseid, content, quickCode, imagesURL, while the local update below
        // takes groupid, phaseid, content, imagesURL, quickCode.
        mTUpdateAPhase.setParams(phaseid,content,quickCode,imagesURL);
        mTUpdateAPhase.setOnEventInThreadListener(new HttpTaskRunner.IEventInThreadListener() {
            @Override
            public void onFinished(Object userParam) {
                boolean mSuccess = false;
                if(mTUpdateAPhase.netResponseSuccess() && mTUpdateAPhase.code ==1){
                    QuickReplyDBHelper.updateATeamPhase(myPin,groupid,phaseid,content,imagesURL,quickCode);
                    QuickReplyDBHelper.getInstance().refreshTeamQuickReply(myPin);
                    mSuccess = true;
                }else{
                    mSuccess = false;
                }
                if(callBack == null){
                    return;
                }
                if(mSuccess){
                    callBack.onSucceed();
                }else{
                    callBack.onFailed();
                }
            }
        });
        mTUpdateAPhase.execute();
    }

    /**
     * Each request reports its result through this callback. onSucceed gets the server response
     * only from the two add-group methods and no arguments elsewhere. onFailed is always called
     * with no arguments, so a caller cannot tell a transport failure from a rejected code.
     */
    public interface CallBack {
        void onSucceed(Object... objects);
        void onFailed(Object... objects);
    }
}
