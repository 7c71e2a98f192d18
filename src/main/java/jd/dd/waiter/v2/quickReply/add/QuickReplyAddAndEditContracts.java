/*
 * Pairs the view and presenter of the screen that adds or edits a quick reply. The presenter can
 * load the groups, add a group, add a reply or update one. Each of these presenter actions is
 * answered by a succeed or failed callback on the view, and load is answered by onLoadFinish with
 * the groups a reply can be put in.
 */
package jd.dd.waiter.v2.quickReply.add;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.base.IView;

/**
 * Adding or editing a quick reply (and adding a group for it).
 */
public interface QuickReplyAddAndEditContracts {

    interface View extends IView {
        /** The groups a reply can go in. */
        void onLoadFinish(List<DDMallShortCutsGroup> groupList);

        void addNewGroupSucceed(DDMallShortCutsGroup group);

        void addNetGroupFailed();

        void addNewQuickReplySucceed();

        void addNewQuickReplyFailed();

        void updateQuickReplySucceed();

        void updateQuickReplyFailed();
    }

    interface Presenter extends IPresenter {
        void load();

        void addNewGroup(String groupName);

        void addNewQuickReply(String keyword, int groupId, String groupName, String key, String imagePath);

        /**
         * Unlike addNewQuickReply, this takes the reply's own id and a separate image argument
         * next to imagePath, and takes no group name.
         */
        void updateQuickReply(String keyword, int groupId, int id, String key, String imagePath, String image);
    }
}
