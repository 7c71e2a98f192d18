/*
 * Presenter for the quick-reply add and edit screen, working on personal or team replies as chosen
 * by the mode given at construction. load reads groups from the local database. addNewGroup,
 * addNewQuickReply and updateQuickReply send requests through QuickReplayRequest, first uploading
 * a local image when a path is supplied. After each successful change it broadcasts the
 * reload-quick-reply content key with the mode, so quick-reply lists of the same mode reload from
 * the database, and then tells the view. Failures go straight to the view's matching failure
 * callback.
 */
package jd.dd.waiter.v2.quickReply.add;

import android.text.TextUtils;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.quickReply.QuickReplayRequest;
import jd.dd.waiter.v2.quickReply.main.QuickReplyFragment;
import jd.dd.waiter.v2.utils.contents.ContentsManager;

/**
 * 快捷键添加编辑页
 */
public class QuickReplyAddAndEditPresenter extends AbstractPresenter<QuickReplyAddAndEditFragment> implements
        QuickReplyAddAndEditContracts.Presenter {

    /**
     * Account pin, used as the vendor id for database lookups and as the owner passed to every
     * request and upload.
     */
    private final String myPin;
    /**
     * Compared only with QuickReplyFragment.MODE_TEAM; any other value is handled as personal.
     */
    private final int mode;


    public QuickReplyAddAndEditPresenter(QuickReplyAddAndEditFragment view, String myPin, int mode) {
        super(view);
        this.myPin = myPin;
        this.mode = mode;
    }

    /**
     * Reads the personal groups synchronously from the database helper and hands the returned list
     * to the view on the calling thread.
     */
    private void getPersonal(String vendorId) {
        List<DDMallShortCutsGroup> shortCutsGroupList = QuickReplyDBHelper.getInstance().getQuickReply(vendorId, true);
        mView.onLoadFinish(shortCutsGroupList);
    }

    /**
     * Same as getPersonal but reads the team groups.
     */
    private void getTeam(String vendorId) {
        List<DDMallShortCutsGroup> shortCutsGroupList = QuickReplyDBHelper.getInstance().getTeamQuickReply(vendorId, true);
        mView.onLoadFinish(shortCutsGroupList);
    }

    @Override
    public void load() {
        if (isTeamMode()) {
            getTeam(myPin);
        } else {
            getPersonal(myPin);
        }
    }

    private boolean isTeamMode() {
        return mode == QuickReplyFragment.MODE_TEAM;
    }

    /**
     * Creates a group on the server; the view receives a group built from the returned id and
     * order, with the name taken from the argument.
     */
    @Override
    public void addNewGroup(final String groupName) {
        QuickReplayRequest.CallBack callBack = new QuickReplayRequest.CallBack() {
            @Override
            public void onSucceed(Object... results) {
                // Only a first result of type IepAddAPhaseGroup counts; for a null, empty or other
                // result the view is told of neither success nor failure.
                if (results != null && results.length != 0 && results[0] instanceof IepAddAPhaseGroup) {
                    IepAddAPhaseGroup result = (IepAddAPhaseGroup) results[0];
                    DDMallShortCutsGroup group = new DDMallShortCutsGroup();
                    group.groupid = result.groupid;
                    group.groupName = groupName;
                    group.order = result.order;
                    // Broadcast before the view callback; QuickReplyFragment reads the first value
                    // of an update as the mode and reloads from the database only when it equals
                    // its own.
                    ContentsManager.getInstance().notifyContentUpdateSuccess("content_updated_reload_quick_reply", mode);
                    mView.addNewGroupSucceed(group);
                }
            }

            @Override
            public void onFailed(Object... results) {
                mView.addNetGroupFailed();
            }
        };
        if (isTeamMode()) {
            QuickReplayRequest.addTeamGroup(myPin, groupName, callBack);
        } else {
            QuickReplayRequest.addPersonalGroup(myPin, groupName, callBack);
        }

    }

    /**
     * When image_path is empty the reply is added with no image; otherwise the file is uploaded
     * first and only its returned origin URL is sent, so an upload error ends with
     * addNewQuickReplyFailed and no add request is made.
     */
    @Override
    public void addNewQuickReply(final String keyword, final int groupId, final String groupName, final String key, String image_path) {
        if (TextUtils.isEmpty(image_path)) {
            realAddNewQuickReply(keyword, groupId, groupName, key, null);
        } else {
            // A new message id is created for every upload attempt.
            HttpManager.UploadBitmapMessage(DDApp.getApplication(), image_path, MessageFactory.createMsgId(), new BitmapUploader.TBitMapUploaderListener() {

                @Override
                public void onError(String uuid, String localPath, String errorStr, boolean
                        progressNotify) {
                    mView.addNewQuickReplyFailed();
                }

                @Override
                public void onCompleted(String uuid, String localPath, String originUrl, String
                        thumbUrl, String objectID, boolean progressNotify) {
                    realAddNewQuickReply(keyword, groupId, groupName, key, originUrl);
                }
            }, false, myPin);
        }
    }

    /**
     * Sends the add request; remoteUrl is null when no image was chosen.
     */
    private void realAddNewQuickReply(final String keyword, int groupId, String groupName, final String key, String remoteUrl) {
        QuickReplayRequest.CallBack callBack = new QuickReplayRequest.CallBack() {
            @Override
            public void onSucceed(Object... results) {
                ContentsManager.getInstance().notifyContentUpdateSuccess("content_updated_reload_quick_reply", mode);
                mView.addNewQuickReplySucceed();
            }

            @Override
            public void onFailed(Object... results) {
                mView.addNewQuickReplyFailed();

            }
        };
        if (isTeamMode()) {
            QuickReplayRequest.addTeamQR(myPin, groupId, groupName, keyword, key, remoteUrl, callBack);
        } else {
            QuickReplayRequest.addPersonalQR(myPin, groupId, groupName, keyword, key, remoteUrl, callBack);
        }

    }


    /**
     * image is the reply's current image and is sent unchanged when image_path is empty; a
     * non-empty image_path replaces it with the uploaded file's origin URL.
     */
    @Override
    public void updateQuickReply(final String keyword, final int groupId, final int id, final String key, String image_path, final String image) {
        if (TextUtils.isEmpty(image_path)) {
            realUpdateQuickReply(keyword, groupId, id, key, image);
        } else {
            HttpManager.UploadBitmapMessage(DDApp.getApplication(), image_path, MessageFactory.createMsgId(), new BitmapUploader.TBitMapUploaderListener() {

                @Override
                public void onError(String uuid, String localPath, String errorStr, boolean
                        progressNotify) {
                    mView.updateQuickReplyFailed();
                }

                @Override
                public void onCompleted(String uuid, String localPath, String originUrl, String
                        thumbUrl, String objectID, boolean progressNotify) {
                    realUpdateQuickReply(keyword, groupId, id, key, originUrl);
                }
            }, false, myPin);
        }
    }

    /**
     * The update calls take image before key, the reverse of the order used by the add calls.
     */
    private void realUpdateQuickReply(final String keyword, final int groupId, final int id, final String key, final String image) {
        QuickReplayRequest.CallBack callBack = new QuickReplayRequest.CallBack() {
            @Override
            public void onSucceed(Object... results) {
                ContentsManager.getInstance().notifyContentUpdateSuccess("content_updated_reload_quick_reply", mode);
                mView.updateQuickReplySucceed();
            }

            @Override
            public void onFailed(Object... results) {
                mView.updateQuickReplyFailed();
            }
        };
        if (isTeamMode()) {
            QuickReplayRequest.updateTeamQR(myPin, groupId, id, keyword, image, key, callBack);
        } else {
            QuickReplayRequest.updatePersonalQR(myPin, groupId, id, keyword, image, key, callBack);
        }
    }
}
