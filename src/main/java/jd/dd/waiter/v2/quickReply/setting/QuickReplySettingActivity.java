/*
 * Settings screen for quick replies. It reads QuickReplyParams from the launching intent and
 * closes at once if they are absent. It then builds a ViewPager holding a personal list and, only
 * when the user may edit team replies, a team list. The selected page index is kept in
 * mCurrentPage and doubles as the mode (0 personal, 1 team) for every add, edit, rename and
 * delete. Adding and editing open another screen. Renames and deletions go through dialogs and a
 * QuickReplayRequest call chosen by mode. On success a ContentsManager notification reloads the
 * lists, and a toast reports either outcome.
 */
package jd.dd.waiter.v2.quickReply.setting;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.widget.dialog.InputDialog;
import jd.dd.waiter.ui.widget.dialog.ListDialog;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.adapters.FragmentPagerAdapterEx;
import jd.dd.waiter.v2.quickReply.QuickReplayRequest;
import jd.dd.waiter.v2.quickReply.QuickReplyParams;
import jd.dd.waiter.v2.quickReply.main.QuickReplyFragment;
import jd.dd.waiter.v2.quickReply.main.adapter.QuickReplyChildHolder;
import jd.dd.waiter.v2.quickReply.main.adapter.QuickReplyGroupHolder;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyChildPojo;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyGroupPojo;
import jd.dd.waiter.v2.utils.contents.ContentsManager;

public class QuickReplySettingActivity extends AbstractActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "QUICK_REPLY";

    private QuickReplyParams mParams;
    private ViewPager mViewPager;
    private View mPersonalBar;
    private View mTeamBar;
    /**
     * Index of the page on screen; getCurrentMode reads it, so every request and screen launched
     * from here follows the tab the user is on.
     */
    private int mCurrentPage;
    private TextView mPersonalTv;
    private TextView mTeamTv;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_quick_reply_setting);
        if (getIntent() != null) {
            mParams = (QuickReplyParams) getIntent().getSerializableExtra("params");
        }

        // Without params there is no myPin or mode to work with, so the screen finishes before any
        // view is bound; the early return keeps initView from reading a null mParams.
        if (null == mParams) {
            finish();
            return;
        }

        initView(findViewById(R.id.setting_quick_reply_root));
    }

    private void initView(final View root) {
        initTitle(root);
        initViewPager(root);
    }

    private void initViewPager(final View contentView) {
        mViewPager = (ViewPager) contentView.findViewById(R.id.setting_quick_reply_vp);
        mViewPager.addOnPageChangeListener(this);
        mPersonalBar = contentView.findViewById(R.id.setting_quick_reply_personal_bar);
        mTeamBar = contentView.findViewById(R.id.setting_quick_reply_team_bar);

        mPersonalTv = (TextView) contentView.findViewById(R.id.setting_quick_reply_personal_tv);
        mTeamTv = (TextView) contentView.findViewById(R.id.setting_quick_reply_team_tv);

        // Page 0 is always the personal list. The team list is appended as page 1 only when
        // LogicHelper grants team editing for myPin, and the tab strip is shown only then, so with
        // one page the mode can never become team.
        FragmentPagerAdapterEx adapter = new FragmentPagerAdapterEx(getSupportFragmentManager());
        List<Fragment> list = new ArrayList<>(2);
        list.add(createFragment(QuickReplyFragment.MODE_PERSONAL));

        if (LogicHelper.hasPermissionEditTeamQR(mParams.myPin)) {
            contentView.findViewById(R.id.setting_quick_reply_tab).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.setting_quick_reply_personal_ll).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Tab clicks reuse the page-change callback, so the tab styling, mCurrentPage
                    // and the pager position move together.
                    onPageSelected(0);
                }
            });
            contentView.findViewById(R.id.setting_quick_reply_team_ll).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    onPageSelected(1);
                }
            });
            list.add(createFragment(QuickReplyFragment.MODE_TEAM));
        } else {
            contentView.findViewById(R.id.setting_quick_reply_tab).setVisibility(View.GONE);
        }

        adapter.addData(list);
        mViewPager.setAdapter(adapter);
        // Keeps every page (one or two) alive off screen, so switching tabs doesn't rebuild the
        // lists.
        mViewPager.setOffscreenPageLimit(list.size());

        // A team start asked for in the params is honoured only if the team page was added; for
        // example, mode team without permission gives a count of 1 and the screen opens on page 0.
        if (mParams.mode == QuickReplyFragment.MODE_TEAM && adapter.getCount() > 1) {
            onPageSelected(1);
        } else {
            onPageSelected(0);
        }
    }

    /**
     * Builds one list fragment for the given type by wrapping mParams with that type, then wires
     * its callbacks. Plain taps on groups and phrases do nothing here, while edit, add and
     * long-press actions are routed to this activity.
     */
    private QuickReplyFragment createFragment(int type) {
        QuickReplyFragment fragment = QuickReplyFragment.newInstance(
                QuickReplyParams.wrapper(mParams, type, true));
        fragment.setOnChildClickListener(new QuickReplyChildHolder.OnChildClickListener() {
            @Override
            public void onReplyClick(QuickReplyChildPojo model) {
                //默认为空实现,可重写点击功能

            }

            @Override
            public void onReplyEditClick(QuickReplyChildPojo model) {
                // Opens the add/edit screen for this existing phrase, with the mode taken from the
                // page currently shown.
                DDUIHelper.openAddQuickReplayActivity(QuickReplySettingActivity.this, mParams.myPin,
                        getCurrentMode(), model.getGroupId(), model.getId());
            }
        });

        fragment.setOnGroupClickListener(new QuickReplyGroupHolder.OnGroupClickListener() {
            @Override
            public void onGroupClick(QuickReplyGroupPojo model) {
                //默认为空实现,可重写点击功能

            }

            @Override
            public void onEditClick(QuickReplyGroupPojo model) {
                showEditGroupDialog(model.getGroupName(), model.getGroupId());
            }

            /**
             * 添加快捷短语
             */
            @Override
            public void onAddClick(QuickReplyGroupPojo model) {
                // Same screen as editing, but with -1 as the phrase id in place of an existing
                // one, under this group.
                DDUIHelper.openAddQuickReplayActivity(QuickReplySettingActivity.this,
                        mParams.myPin, getCurrentMode(), model.getGroupId(), -1);
            }
        });

        fragment.setOnChildLongClickListener(new QuickReplyChildHolder.OnChildLongClickListener() {
            @Override
            public boolean onReplyLongClick(QuickReplyChildPojo model) {
                // The parent id is held as a String and parsed here; it must be a decimal integer,
                // or parseInt throws NumberFormatException. Returning true consumes the long
                // press.
                childLongClick(Integer.parseInt(model._getParentId()), model.getId());
                return true;
            }
        });

        fragment.setOnGroupLongClickListener(new QuickReplyGroupHolder.OnGroupLongClickListener() {
            @Override
            public boolean onGroupLongClick(QuickReplyGroupPojo model) {
                // Group objects supply their id as an int directly, unlike children, whose group
                // id comes from the parsed parent id.
                groupLongClick(model.getGroupId());
                return true;
            }
        });
        return fragment;
    }

    private void initTitle(final View contentView) {
        contentView.findViewById(R.id.setting_quick_reply_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        contentView.findViewById(R.id.setting_quick_reply_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar button opens the same screen with -1 for both group and phrase id,
                // under the current page's mode.
                DDUIHelper.openAddQuickReplayActivity(QuickReplySettingActivity.this,
                        mParams.myPin, getCurrentMode(),
                        -1, -1);
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored first so getCurrentMode sees the new page. After a tab click,
        // setCurrentItem moves the pager, which reports the change and re-enters here once. On
        // that pass the item already matches, and ViewPager only reports a selection when the item
        // changes, so the nesting ends.
        mCurrentPage = position;
        changeUI(mCurrentPage);
        mViewPager.setCurrentItem(position);
    }

    private void changeUI(int position) {
        // Only indexes 0 and 1 restyle the tabs; any other value leaves both tabs as they were.
        switch (position) {
            case 0:
                setItemSelected(mPersonalTv, mPersonalBar, true);
                setItemSelected(mTeamTv, mTeamBar, false);
                break;
            case 1:
                setItemSelected(mTeamTv, mTeamBar, true);
                setItemSelected(mPersonalTv, mPersonalBar, false);
            default:
                break;
        }
    }

    private void setItemSelected(TextView text, View bar, boolean selected) {
        text.setSelected(selected);
        // A selected tab gets bold text and a visible underline bar. The unselected bar is
        // INVISIBLE rather than GONE, so it keeps its space and the tab row does not shift.
        text.setTypeface(selected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        bar.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    private int getCurrentMode() {
        // Any page other than 0 counts as team (1); page 1 exists only when team editing is
        // allowed.
        return mCurrentPage == 0 ? 0 : 1;
    }

    private boolean isTeamMode() {
        return getCurrentMode() == 1;
    }

    private void showEditGroupDialog(String name, final int groupid) {
        final InputDialog inputDialog = new InputDialog(QuickReplySettingActivity.this, R.style.CustomInputDialog);
        inputDialog.setOnInputListener(new InputDialog.OnInputListener() {
            @Override
            public void onInput(CharSequence input) {
                // Empty or whitespace-only input shows a hint and sends nothing; otherwise the
                // trimmed name is sent and the keyboard is hidden.
                String info = input.toString().trim();
                if (TextUtils.isEmpty(info)) {
                    showMsg(StringUtils.string(R.string.dd_please_input_group_name));
                } else {
                    updateAPhaseGroup(groupid, info);
                    InputMethodUtils.hideImm(inputDialog.getContext(), inputDialog.getCurrentFocus());
                }
            }
        });
        // Names are capped at 20 characters.
        inputDialog.setMaxLength(20);
        // 编辑分组名称
        inputDialog.setTitle(StringUtils.string(R.string.dd_edit_group_name));
        inputDialog.setInputHint(StringUtils.string(R.string.dd_please_input_group_name));
        inputDialog.setInputContent(name);
        inputDialog.setConfirmButtonText(StringUtils.string(R.string.dd_save));
        // Puts the cursor after the prefilled name, e.g. position 4 for a four-character name, or
        // 0 when the name is null or empty.
        inputDialog.setCurrentPosition(TextUtils.isEmpty(name)? 0 : name.length());
        inputDialog.show();
    }

    /**
     * 分组长按
     */
    public void groupLongClick(final int groupId) {
        // The menu has a single entry, delete, at index 0, so only position 0 leads on to the
        // confirmation dialog.
        final List<Object> listDatas = new ArrayList<>();
        ListDialog.Data deleteItem = new ListDialog.Data();
        deleteItem.content = StringUtils.string(R.string.dd_delete);
        deleteItem.resourceId = R.drawable.dialog_delete_icon;

        listDatas.add(deleteItem);

        ListDialog deleteGroupDialog = new ListDialog(QuickReplySettingActivity.this,
                new ListDialog.ListItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            showDeleteGroupDialog(groupId);
                        }
                    }
                });
        deleteGroupDialog.setListData(listDatas);
        deleteGroupDialog.show();
    }

    /**
     * 短语长按，可以删除短语
     */
    public void childLongClick(final int groupid, final int phaseid) {
        // Same one-entry delete menu as for groups, carrying both the group id and the phrase id
        // into the confirmation.
        final List<Object> listDatas = new ArrayList<>();
        ListDialog.Data deleteItem = new ListDialog.Data();
        deleteItem.content = StringUtils.string(R.string.dd_delete);
        deleteItem.resourceId = R.drawable.dialog_delete_icon;

        listDatas.add(deleteItem);

        ListDialog deletePchaseDialog = new ListDialog(QuickReplySettingActivity.this,
                new ListDialog.ListItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            showDeletePhaseDialog(groupid, phaseid);
                        }
                    }
                });
        deletePchaseDialog.setListData(listDatas);
        deletePchaseDialog.show();
    }

    /**
     * 删除短语提示
     */
    private void showDeletePhaseDialog(final int groupid, final int phaseid) {
        // 确定要删除此快捷回复?
        DialogUtil.showDialogWithOkCancel(
                this,
                StringUtils.string(R.string.dd_delete_quick_replay_tips),
                new DialogInterface.OnClickListener() {
                    // Confirm runs the delete and cancel does nothing; setCancelable(false) makes
                    // the dialog close only through one of its two buttons.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAPhase(groupid, phaseid);
                    }
                },
                StringUtils.string(R.string.dd_button_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                },
                StringUtils.string(R.string.dd_button_cancel)).setCancelable(false);
    }

    /**
     * 删除短语分组提示
     */
    private void showDeleteGroupDialog(final int groupId) {
        // 确定要删除此分组?
        DialogUtil.showDialogWithOkCancel(
                this,
                StringUtils.string(R.string.dd_delete_group_tips),
                new DialogInterface.OnClickListener() {
                    // Confirming deletes the whole group through deleteAPhaseGroup, with the mode
                    // read when the request is made.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAPhaseGroup(groupId);
                    }
                },
                StringUtils.string(R.string.dd_button_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                },
                StringUtils.string(R.string.dd_button_cancel)).setCancelable(false);
    }

    /**
     * 更新快捷回复分组名称
     */
    private void updateAPhaseGroup(final int groupId, final String groupName) {
        // The mode is captured before the request, so the reload notification names the list the
        // request was for, even if the user switches tabs before the reply arrives.
        final int mode = getCurrentMode();
        QuickReplayRequest.CallBack callBack = new QuickReplayRequest.CallBack() {
            @Override
            public void onSucceed(Object... objects) {
                // The callback is not assumed to arrive on the main thread, so the notification
                // and toast are posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 通知快捷回复页面刷新数据
                        ContentsManager.getInstance().notifyContentUpdateSuccess(
                                "content_updated_reload_quick_reply",
                                mode);

                        ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, StringUtils.string(R.string.dd_update_success));
                    }
                });
            }

            @Override
            public void onFailed(Object... objects) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only a toast is shown; the lists are not reloaded, so they
                        // keep their current data.
                        ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, StringUtils.string(R.string.dd_update_fail));
                    }
                });
            }
        };
        // Team and personal groups use separate requests; both carry myPin, the group id and the
        // trimmed new name.
        if (isTeamMode()) {
            QuickReplayRequest.updateTeamGroup(mParams.myPin, groupId, groupName, callBack);
        } else {
            QuickReplayRequest.updatePersonalGroup(mParams.myPin, groupId, groupName, callBack);
        }
    }

    /**
     * 删除快捷回复短语
     */
    private void deleteAPhase(final int groupId, final int phaseId) {
        // Captured up front for the same reason as in updateAPhaseGroup: the refresh must target
        // the list the phrase was removed from.
        final int mode = getCurrentMode();
        QuickReplayRequest.CallBack callBack = new QuickReplayRequest.CallBack() {
            @Override
            public void onSucceed(Object... objects) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same reload key as a rename, tagged with the captured mode, so the
                        // matching list refreshes after the phrase is removed.
                        ContentsManager.getInstance().notifyContentUpdateSuccess(
                                "content_updated_reload_quick_reply",
                                mode);
                        ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, StringUtils.string(R.string.dd_remove_success));
                    }
                });
            }

            @Override
            public void onFailed(Object... objects) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, StringUtils.string(R.string.dd_remove_fail));
                    }
                });
            }
        };
        // The phrase is identified by both its group id and its own id, sent to the team or
        // personal endpoint by the current mode.
        if (isTeamMode()) {
            QuickReplayRequest.delTeamQR(mParams.myPin, groupId, phaseId, callBack);
        } else {
            QuickReplayRequest.delPersonalQR(mParams.myPin, groupId, phaseId, callBack);
        }
    }

    /**
     * 删除短语分组
     */
    private void deleteAPhaseGroup(final int groupId) {
        // Mode captured before the request, as in the other two operations.
        final int mode = getCurrentMode();
        QuickReplayRequest.CallBack callBack = new QuickReplayRequest.CallBack() {
            @Override
            public void onSucceed(Object... objects) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 通知快捷回复页面刷新数据
                        ContentsManager.getInstance().notifyContentUpdateSuccess(
                                "content_updated_reload_quick_reply",
                                mode);
                        // Group and phrase deletions share the same success and failure texts.
                        ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, StringUtils.string(R.string.dd_remove_success));
                    }
                });
            }

            @Override
            public void onFailed(Object... objects) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, StringUtils.string(R.string.dd_remove_fail));
                    }
                });
            }
        };
        // Only the group id is sent; the request chosen here depends on the tab shown when the
        // user confirmed.
        if (isTeamMode()) {
            QuickReplayRequest.delTeamGroup(mParams.myPin, groupId, callBack);
        } else {
            QuickReplayRequest.delPersonalGroup(mParams.myPin, groupId, callBack);
        }
    }

    /**
     * Scroll progress and scroll state are not used; only onPageSelected drives the tab state.
     */
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
