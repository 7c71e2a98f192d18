/*
 * A bottom-anchored, full-screen dialog fragment offering personal and team quick replies in a
 * two-page ViewPager with tab headers. Parameters arrive as a serializable argument read in
 * onAttach, and each page is a QuickReplyFragment built from them with its own mode, whose reply
 * clicks go to the single listener set on the dialog. Tab taps and swipes both pass through
 * onPageSelected, which records mCurrentPage and restyles the tabs. The current mode then drives
 * the refresh and settings buttons. Root layout changes are watched so the soft keyboard is hidden
 * when the layout shrinks by more than a quarter of the window height.
 */
package jd.dd.waiter.v2.quickReply;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.adapters.FragmentPagerAdapterEx;
import jd.dd.waiter.v2.quickReply.main.QuickReplyFragment;
import jd.dd.waiter.v2.quickReply.main.adapter.QuickReplyChildHolder;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyChildPojo;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v2.utils.contents.ContentsManager;

public class ChattingQuickReplayDialog extends DialogFragment implements
        ViewPager.OnPageChangeListener, View.OnLayoutChangeListener {
    private static final String TAG = "QUICK_REPLY";

    /**
     * Taken from the inflated root and set to null again in onDismiss.
     */
    private Context mContext;
    private QuickReplyParams mParams;
    private ViewPager mViewPager;
    private View mRootLayout;
    /**
     * 0 is the personal page and 1 the team page; getCurrentMode treats any value other than 0 as
     * team.
     */
    private int mCurrentPage;
    private TextView mPersonalTv;
    private TextView mTeamTv;
    private View mPersonalBar;
    private View mTeamBar;

    /**
     * Reply clicks from both pages are dropped while this listener is null.
     */
    public void setOnQuickReplyClickListener(OnQuickReplyClickListener listener) {
        this.mOnQuickReplyClickListener = listener;
    }

    private OnQuickReplyClickListener mOnQuickReplyClickListener;

    public interface OnQuickReplyClickListener {
        void onReplyClick(QuickReplyChildPojo pojo);
    }


    /**
     * Stores the params under the "params" key that onAttach reads back.
     */
    public static ChattingQuickReplayDialog newInstance(QuickReplyParams params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        ChattingQuickReplayDialog fragment = new ChattingQuickReplayDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reading arguments here means mParams is ready before onCreate checks it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            mParams = (QuickReplyParams) getArguments().getSerializable("params");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomWindow);
        // Without params the dialog closes itself at once; the check runs after the style is set.
        if (mParams == null) {
            LogUtils.e(TAG, ">>>>>> ChattingQuickReplayDialog 参数错误！");
            close();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart because the dialog's window exists by then. It
        // has a transparent background, is pinned to the bottom and fills both dimensions.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //获得手机屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mRootLayout = inflater.inflate(R.layout.dd_dialog_quick_replay, container, false);
        mContext = mRootLayout.getContext();

        // initViewPager runs last and ends with onPageSelected(0). That call needs the tab views
        // and the pager, and all of these are looked up earlier inside initViewPager itself.
        initRootView(mRootLayout);
        initSpace(mRootLayout);
        initTitle(mRootLayout);
        initViewPager(mRootLayout);

        return mRootLayout;
    }

    private void initViewPager(View root) {
        mViewPager = root.findViewById(R.id.quick_reply_vp);
        mViewPager.setId(R.id.quick_reply_vp);
        mViewPager.addOnPageChangeListener(this);

        mPersonalBar = root.findViewById(R.id.quick_reply_personal_bar);
        mTeamBar = root.findViewById(R.id.quick_reply_team_bar);
        mPersonalTv = root.findViewById(R.id.quick_reply_personal_tv);
        mTeamTv = root.findViewById(R.id.quick_reply_team_tv);

        root.findViewById(R.id.quick_reply_personal_ll)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab taps reuse onPageSelected, which also moves the pager. Tapping team calls
                // onPageSelected(1), and setCurrentItem(1) fires the pager listener with 1 again,
                // which then finds the item unchanged and stops.
                onPageSelected(0);
            }
        });
        root.findViewById(R.id.quick_reply_team_ll)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPageSelected(1);
            }
        });

        // The child fragment manager ties both pages to this dialog's lifecycle.
        FragmentPagerAdapterEx adapter = new FragmentPagerAdapterEx(getChildFragmentManager());
        List<Fragment> list = new ArrayList<>(2);
        // The false flag is passed for display pages; the settings button passes true when opening
        // the editor.
        QuickReplyFragment personalFragment = QuickReplyFragment.newInstance(
                QuickReplyParams.wrapper(mParams, QuickReplyFragment.MODE_PERSONAL, false));
        personalFragment.setOnChildClickListener(new QuickReplyChildHolder.OnChildClickListener() {
            @Override
            public void onReplyClick(QuickReplyChildPojo pojo) {
                if (mOnQuickReplyClickListener != null) {
                    mOnQuickReplyClickListener.onReplyClick(pojo);
                }
            }

            // Edit clicks are ignored in this dialog; only reply clicks are forwarded.
            @Override
            public void onReplyEditClick(QuickReplyChildPojo pojo) {
                // no support
            }
        });
        QuickReplyFragment teamFragment = QuickReplyFragment.newInstance(
                QuickReplyParams.wrapper(mParams, QuickReplyFragment.MODE_TEAM, false));
        teamFragment.setOnChildClickListener(new QuickReplyChildHolder.OnChildClickListener() {
            @Override
            public void onReplyClick(QuickReplyChildPojo pojo) {
                if (mOnQuickReplyClickListener != null) {
                    mOnQuickReplyClickListener.onReplyClick(pojo);
                }
            }

            @Override
            public void onReplyEditClick(QuickReplyChildPojo pojo) {
                // no support
            }
        });

        list.add(personalFragment);
        list.add(teamFragment);

        adapter.addData(list);
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages created while either one is shown.
        mViewPager.setOffscreenPageLimit(list.size());

        // The dialog always opens on the personal tab.
        onPageSelected(0);
    }

    private void initRootView(View root) {
        // A click handled by the root view closes the dialog.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        root.addOnLayoutChangeListener(this);
    }

    private void initSpace(View root) {
        View view = root.findViewById(R.id.quick_reply_space);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The spacer is a quarter of the screen height, for example 600 px on a 2400 px screen.
        lp.height = DisplayUtils.getScreenHeight(DDApp.getApplication()) / 4;
        view.setLayoutParams(lp);
    }

    private void initTitle(View root) {
        root.findViewById(R.id.quick_reply_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        root.findViewById(R.id.quick_reply_refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends ContentsManager the refresh key together with the current mode.
                ContentsManager.getInstance().notifyContentUpdateSuccess(
                        "content_updated_refresh_quick_reply", getCurrentMode());
            }
        });
        root.findViewById(R.id.quick_reply_setting_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the team tab needs the edit permission; the personal tab always opens the
                // editor.
                if (getCurrentMode() == QuickReplyFragment.MODE_TEAM) {
                    if (!hasPermissionEditTeamQR()) {
                        ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail,
                                StringUtils.string(R.string.dd_text_quick_reply_team_empty)
                        );
                        return;
                    }
                }
                // Opens the editor with the current mode and the edit flag set to true.
                DDUIHelper.openEditQuickReplayActivity(mContext,
                        QuickReplyParams.wrapper(mParams, getCurrentMode(), true));

                // The same event name is logged for either mode.
                StaticUtil.onEvent(DDApp.getApplication(),
                        "Dongdong_ChatScreen_EditPersonalShortcutPhraseSettingButton",
                        null,
                        "Dongdong_ChatScreen");
            }
        });
    }

    /**
     * 是否有权限编辑团队快捷短语
     */
    private boolean hasPermissionEditTeamQR() {
        // Permission holds only when waiterLevel equals "non_jd_primary_pin" ignoring case; a
        // missing waiter or missing info denies it.
        Waiter waiter = WaiterManager.getInstance().getWaiter(mParams.myPin);
        if (waiter == null) {
            return false;
        }
        UserInfo myInfo = waiter.getMyInfo();
        if (myInfo == null) {
            return false;
        }
        return "non_jd_primary_pin".equalsIgnoreCase(myInfo.waiterLevel);
    }

    /**
     * dismissAllowingStateLoss lets the dialog close after the activity's state is saved, and any
     * exception is logged instead of thrown.
     */
    private void close() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mContext = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Shared by swipes, tab taps and initial setup; the field is written first because
        // changeUI and getCurrentMode read it.
        mCurrentPage = position;
        changeUI(mCurrentPage);
        mViewPager.setCurrentItem(mCurrentPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Any page other than 0 or 1 leaves the tab styling unchanged.
     */
    private void changeUI(int page) {
        switch (page) {
            case 0:// 个人
                setItemSelected(mPersonalTv, mPersonalBar, true);
                setItemSelected(mTeamTv, mTeamBar, false);
                break;
            case 1:// 团队
                setItemSelected(mTeamTv, mTeamBar, true);
                setItemSelected(mPersonalTv, mPersonalBar, false);
                break;
            default:
                break;
        }
    }

    /**
     * A selected tab is bold with its bar visible. An unselected bar is INVISIBLE rather than
     * GONE, so it keeps its space and the tabs do not shift.
     */
    private void setItemSelected(TextView tv, View bar, boolean selected) {
        tv.setSelected(selected);
        tv.setTypeface(selected ? Typeface.defaultFromStyle(Typeface.BOLD)
                : Typeface.defaultFromStyle(Typeface.NORMAL));
        bar.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    private int getCurrentMode() {
        return mCurrentPage == 0 ? QuickReplyFragment.MODE_PERSONAL : QuickReplyFragment.MODE_TEAM;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 键盘弹出判断原理，  oldBottom - bottom > 此界面的高度 1/4
        if (oldBottom != 0 && bottom != 0 && oldBottom != bottom) {
            if (getActivity() != null) {
                int splitPoint = (getActivity().getWindow().getDecorView().getRootView().getHeight()) / 4;
                if (oldBottom - bottom > splitPoint) {
                    // 去隐藏键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) DDApp.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Both listeners are removed before super, while mViewPager and mRootLayout are still set.
        mViewPager.removeOnPageChangeListener(this);
        mRootLayout.removeOnLayoutChangeListener(this);
        super.onDestroyView();
    }
}
