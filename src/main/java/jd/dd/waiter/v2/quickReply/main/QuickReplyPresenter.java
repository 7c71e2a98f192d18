/*
 * Reads the current user's quick replies from the local database, turns them into one flat list of
 * group and child rows, and hands that list to the fragment. The constructor picks a Strategy
 * once, from the mode in the "params" bundle. init, loadFromDB and request then delegate to it.
 * The two strategies differ only in which database query and which remote fetch they use. Each
 * result passes through convert before it reaches the view, whether it comes from a dispatcher
 * task or from a request callback.
 */
package jd.dd.waiter.v2.quickReply.main;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.quickReply.QuickReplayRequest;
import jd.dd.waiter.v2.quickReply.QuickReplyParams;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyBasePojo;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyChildPojo;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyGroupPojo;

public class QuickReplyPresenter extends AbstractPresenter<QuickReplyFragment> implements QuickReplyContracts.Presenter {

    /**
     * Set only when a bundle is passed. While it is null, init, loadFromDB and request do nothing.
     */
    private      Strategy         mStrategy;
    /**
     * Read from the bundle under the key "params". It supplies myPin for every query and request,
     * and the mode that convert stamps onto each row.
     */
    private      QuickReplyParams mParams;

    /**
     * With a null bundle, neither field is set and the presenter stays inert; the view gets no
     * callbacks at all.
     */
    public QuickReplyPresenter(QuickReplyFragment view, Bundle bundle) {
        super(view);
        if (bundle != null) {
            mParams = (QuickReplyParams) bundle.getSerializable("params");
            // mode 1 is the team quick reply list, anything else the personal one
            mStrategy = mParams.mode == QuickReplyFragment.MODE_TEAM ? new Team() : new Personal();
        }
    }

    @Override
    public void init() {
        if (mStrategy != null) {
            mStrategy.init();
        }
    }

    /**
     * 从数据库加载
     */
    @Override
    public void loadFromDB() {
        // Re-reads the same table as init. Only the view callback differs, so the fragment can
        // tell a first load from a later reload.
        if (mStrategy != null) {
            mStrategy.loadFromDB();
        }
    }

    @Override
    public void request() {
        // Starts the remote fetch for the chosen mode. The view is answered from the database
        // whether the fetch succeeds or fails.
        if (mStrategy != null) {
            mStrategy.request();
        }
    }

    /**
     * Implemented by Personal and Team. One instance is chosen in the constructor and never
     * replaced.
     */
    private interface Strategy {
        void init();

        void loadFromDB();

        void request();
    }

    private class Personal implements QuickReplyPresenter.Strategy {
        @Override
        public void init() {
            DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                @Override
                public void run() {
                    // When mView is null, no query runs and the view gets no callback.
                    if (mView != null) {
                        final List<DDMallShortCutsGroup> personal = QuickReplyDBHelper.getInstance().getQuickReply(mParams.myPin, true);
                        final List<QuickReplyBasePojo> browse = convert(personal);
                        mView.initFinish(browse);
                    }
                }
            });
        }

        @Override
        public void loadFromDB() {
            DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                @Override
                public void run() {
                    if (mView != null) {
                        final List<DDMallShortCutsGroup> personal = QuickReplyDBHelper.getInstance().getQuickReply(mParams.myPin, true);
                        final List<QuickReplyBasePojo> browse = convert(personal);
                        mView.loadDBFinish(browse);
                    }
                }
            });
        }

        @Override
        public void request() {
            // Both outcomes ignore the callback arguments and re-read the database. The view
            // therefore receives the locally stored list either way; after a failure, that is what
            // was already stored.
            QuickReplayRequest.getPersonal(mParams.myPin, new QuickReplayRequest.CallBack() {
                @Override
                public void onSucceed(Object... obj) {
                    if (mView != null) {
                        final List<DDMallShortCutsGroup> personal = QuickReplyDBHelper.getInstance().getQuickReply(mParams.myPin, true);
                        final List<QuickReplyBasePojo> browse = convert(personal);
                        mView.requestSucceed(browse);
                    }
                }

                @Override
                public void onFailed(Object... obj) {
                    if (mView != null) {
                        final List<DDMallShortCutsGroup> personal = QuickReplyDBHelper.getInstance().getQuickReply(mParams.myPin, true);
                        final List<QuickReplyBasePojo> browse = convert(personal);
                        mView.requestFailed(browse);
                    }
                }
            });
        }
    }

    private class Team implements QuickReplyPresenter.Strategy {
        @Override
        public void init() {
            DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                @Override
                public void run() {
                    if (mView != null) {
                        // Same flow as Personal.init, but reads getTeamQuickReply. The mode
                        // written into each row still comes from mParams, not from the strategy.
                        final List<DDMallShortCutsGroup> team = QuickReplyDBHelper.getInstance().getTeamQuickReply(mParams.myPin, true);
                        final List<QuickReplyBasePojo> browse = convert(team);
                        mView.initFinish(browse);
                    }
                }
            });
        }

        @Override
        public void loadFromDB() {
            DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                @Override
                public void run() {
                    if (mView != null) {
                        final List<DDMallShortCutsGroup> team = QuickReplyDBHelper.getInstance().getTeamQuickReply(mParams.myPin, true);
                        final List<QuickReplyBasePojo> browse = convert(team);
                        mView.loadDBFinish(browse);
                    }
                }
            });
        }

        @Override
        public void request() {
            // Mirrors Personal.request, using getTeam for the fetch and getTeamQuickReply for the
            // reread.
            QuickReplayRequest.getTeam(mParams.myPin, new QuickReplayRequest.CallBack() {
                @Override
                public void onSucceed(Object... obj) {
                    if (mView != null) {
                        final List<DDMallShortCutsGroup> team = QuickReplyDBHelper.getInstance().getTeamQuickReply(mParams.myPin, true);
                        final List<QuickReplyBasePojo> browse = convert(team);
                        mView.requestSucceed(browse);
                    }
                }

                @Override
                public void onFailed(Object... obj) {
                    if (mView != null) {
                        final List<DDMallShortCutsGroup> team = QuickReplyDBHelper.getInstance().getTeamQuickReply(mParams.myPin, true);
                        final List<QuickReplyBasePojo> browse = convert(team);
                        mView.requestFailed(browse);
                    }
                }
            });
        }
    }

    /**
     * 将 数据库里查出来的数据 转成 页面可以显示的实体类型
     * 只实现了两层，如果以后都改了，这里也要改
     *
     * @param source 数据库里查出来的数据
     * @return 页面可以显示的实体类型
     */
    private List<QuickReplyBasePojo> convert(List<DDMallShortCutsGroup> source) {
        // A null or empty source yields an empty list that is not null, so callers never get null
        // back.
        final List<QuickReplyBasePojo> result = new ArrayList<>();
        if (CollectionUtils.isListEmpty(source)) {
            return result;
        }
        // Each group row is added before its children, giving one flat list. For example, group A
        // with two replies and group B with none give [A(count 2), a1, a2(end), B(count 0)], four
        // rows in all.
        for (DDMallShortCutsGroup sc : source) {
            QuickReplyGroupPojo group = new QuickReplyGroupPojo();
            // The group id is written onto every child row too, tying each reply to the group it
            // was listed under.
            final int groupid = sc.groupid;
            group.setGroupId(groupid);
            group.setOrder(sc.order);
            group.setGroupName(sc.groupName);
            // Every row, group or child, carries the same mode taken from mParams.
            group.setMode(mParams.mode);

            // A group with a null or empty child list still gets its row, showing a count of 0.
            if (CollectionUtils.isListEmpty(sc.sps)) {
                group.setQuickReplayCount(0);
                result.add(group);
            } else {
                group.setQuickReplayCount(sc.sps.size());
                result.add(group);

                int size = sc.sps.size();
                for (int i = 0; i < size; i++) {
                    final DDMallShortCutsChild scc = sc.sps.get(i);
                    QuickReplyChildPojo qrc = new QuickReplyChildPojo();
                    qrc.setId(scc.phaseid);
                    qrc.setContent(scc.content);
                    qrc.setImagesURL(scc.imagesURL);
                    qrc.setOrder(scc.order);
                    qrc.setGroupId(groupid);
                    qrc.setMode(mParams.mode);
                    // Only the last child of a group is marked as end. QuickReplyChildHolder shows
                    // its divider only on that row. With three replies, i runs 0, 1, 2, so only i
                    // == 2 is true.
                    qrc.setEnd(i == size - 1);

                    result.add(qrc);
                }
            }
        }
        return result;
    }
}
