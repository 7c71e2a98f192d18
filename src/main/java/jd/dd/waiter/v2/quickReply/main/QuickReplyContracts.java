package jd.dd.waiter.v2.quickReply.main;

import java.util.List;

import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.base.IView;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyBasePojo;

/**
 * The quick reply list (personal or team) and its presenter.
 */
public interface QuickReplyContracts {

    interface View extends IView {
        void showLoading();

        void hideLoading();

        /** The list first shown (stored replies, fetched when none are). */
        void initFinish(List<QuickReplyBasePojo> list);

        void loadDBFinish(List<QuickReplyBasePojo> list);

        void requestSucceed(List<QuickReplyBasePojo> list);

        /** The fetch failed; list is what is stored. */
        void requestFailed(List<QuickReplyBasePojo> list);
    }

    interface Presenter extends IPresenter {
        void init();

        void loadFromDB();

        void request();
    }
}
