/*
 * Shows first-run guide overlays by adding an inflated full-screen view directly to an activity's
 * WindowManager. The chat-page guide is a chain of guider objects, each linked to the next,
 * started from the message-read guider and ending with one that holds the window manager and the
 * caller's listener. The chat-list guide is a single overlay that is removed when its button is
 * tapped. Whether a guide was already seen is read from boolean flags in AppPreference, and an
 * in-memory force flag on the singleton can make the chat page count as guided regardless of those
 * flags.
 */
package jd.dd.waiter.v2.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import dd.ddui.R;

import jd.dd.waiter.AppPreference;
import jd.dd.waiter.ui.report.ReportHelper;

public class GuideManager {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance.
     */
    private static volatile GuideManager mInstance;

    private GuideManager(){}
    /**
     * Double-checked locking: the outer check avoids locking once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static GuideManager getInstance() {
        if(mInstance==null){
            synchronized (GuideManager.class){
                if(mInstance==null){
                    mInstance = new GuideManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Held only in memory on the singleton, so it is lost with the process and never written to
     * AppPreference.
     */
    private boolean mIsChattingGuidedForce;

    /** 首次进入聊天时的消息已读引导 */
    public static final String GUIDE_READ = "guide_dd_read_msg";

    /** 快捷回复置顶引导 */
    public static final String GUIDE_CHAT_SHORT_CUTS = "guide_dd_chat_short_cuts";

    /** 快捷回复引导 */
    public static final String GUIDE_QUICK_REPLAY = "guide_dd_quick_replay";

    /** 上报引导 */
    public static final String GUIDE_REPORT = "REPORT_SP_GUIDE_SHOW";

    /** 首页会话置顶引导 */
    public static final String GUIDE_CHAT_TOPPING = "guide_dd_chat_topping";



    /**
     * Returns true as soon as the force flag is set, without touching preferences; otherwise it
     * falls back to the stored flags.
     */
    public boolean isChattingGuided(Context context) {
        if (mIsChattingGuidedForce) {
            return true;
        }

        return realChattingGuided(context);
    }

    /**
     * Reads the stored per-guide flags; a null context counts as not guided, so the guide would be
     * shown.
     */
    public boolean realChattingGuided(Context context) {
        if (context == null) {
            return false;
        }

        // 读到消息的引导
        boolean isChattingRead = AppPreference.getBoolean(context,
                GUIDE_READ, false);

        // 快捷回复引导
        boolean isChattingQuickReplay = AppPreference.getBoolean(context,
                GUIDE_QUICK_REPLAY, false);

        // 上报引导
        boolean isChattingReport = AppPreference.getBoolean(context.getApplicationContext(), GUIDE_REPORT, false);
        // The report flag matters only while ReportHelper's switch is on. With read and
        // quick-reply true but report false, the result is true when the switch is off and false
        // when it is on.
        if(ReportHelper.getInstance().reportSwitch()){
            // 只有在打开上报的时候，才控制全局引导开关
            return isChattingRead&&isChattingReport&&isChattingQuickReplay;
        }else{
            return isChattingRead&&isChattingQuickReplay;
        }
    }

    public interface GuideListener {
        void guideFinished();
    }

    public void setChattingGuidedForce(boolean isGuided) {
        mIsChattingGuidedForce = isGuided;
    }


    /**
     * 聊天界面进行引导，依次展示各个引导
     */
    public void showChattingGuide(Activity activity, GuideListener listener) {
        if (activity == null) {
            return;
        }

        // 引导完隐藏
        if (isChattingGuided(activity)) {
            return;
        }

        // Inflated with no parent because the view is attached straight to the window rather than
        // to the activity's hierarchy.
        View guideView = LayoutInflater.from(activity)
                .inflate(R.layout.dd_layout_guide_chatting_page, null, false);

        WindowManager windowManager = activity.getWindowManager();
        // Full-screen overlay of type LAST_APPLICATION_WINDOW with no flags and a transparent
        // pixel format, so it covers the whole activity.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                0,
                PixelFormat.TRANSPARENT
        );
        // The overlay is in the window before any guider is built on it or started.
        windowManager.addView(guideView, params);
        MsgReadGuider msgReadGuider = new MsgReadGuider(activity, guideView);
        ReportGuider reportGuider = new ReportGuider(activity, guideView);
        QuickReplayGuider quickReplayGuider = new QuickReplayGuider(activity, guideView);
        // The only guider given the window manager and the caller's listener, and it is linked
        // last in the chain.
        ChattingEndGuider chattingEndGuider = new ChattingEndGuider(activity,
                windowManager, guideView, listener);
        ShortCutsGuider shortCutsGuider = new ShortCutsGuider(activity, guideView);
        // Chain order is read, report, quick reply, short cuts, end; only the first is started
        // below, so the others are reached only through these links.
        msgReadGuider.setNextGuider(reportGuider);
        reportGuider.setNextGuider(quickReplayGuider);
        quickReplayGuider.setNextGuider(shortCutsGuider);
        shortCutsGuider.setNextGuider(chattingEndGuider);
        msgReadGuider.guide();
    }

    public void showChatListGuide(final Activity activity) {
        if (activity == null) {
            return;
        }

        // 引导完隐藏
        if (AppPreference.getBoolean(activity, GUIDE_CHAT_TOPPING, false)) {
            return;
        }

        View guideView = LayoutInflater.from(activity)
                .inflate(R.layout.dd_layout_guide_chat_list_page, null, false);

        WindowManager windowManager = activity.getWindowManager();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                0,
                PixelFormat.TRANSPARENT
        );
        windowManager.addView(guideView, params);
        showChatToppingGuide(guideView, windowManager, activity);
    }

    /**
     * Checks the flag again, then only wires the button; the overlay stays on screen until that
     * button is tapped.
     */
    private void showChatToppingGuide(final View guide, final WindowManager windowManager,final Activity context) {
        if(AppPreference.getBoolean(context,GUIDE_CHAT_TOPPING,false)){
            return;
        }
        guide.findViewById(R.id.guide_button_chat_topping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the view is removed, so later calls to
                // showChatListGuide return early.
                AppPreference.putBoolean(context,GUIDE_CHAT_TOPPING,true);
                windowManager.removeView(guide);
            }
        });
    }
}
