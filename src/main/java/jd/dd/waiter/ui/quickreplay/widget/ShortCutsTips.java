/*
 * While the waiter types, setInput rebuilds the matching replies, and show then places them in a
 * popup just above the input box. setInput only fills or closes the popup; it never opens it, so
 * the caller calls show after it. mMatches and the adapter hold the same replies in the same
 * order, so a tapped row's position picks its reply.
 */
package jd.dd.waiter.ui.quickreplay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jd.dd.config.SwitchCenter;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.db.QuickReplyDBHelper;

/**
 * Input association: while the waiter types, the quick replies (personal, then the team's) whose
 * text or key holds the input are offered in a popup above the input box. A tap hands the reply
 * to the listener; the gear opens the switch that turns these tips off.
 */
public class ShortCutsTips extends PopupWindow {

    /**
     * The cap spans both lists: with 4 personal matches, only 1 team reply can still be added.
     */
    private static final int MAX_TIPS = 5;

    public interface ShortCutsClickListener {
        void onShortCutsClickListener(DDMallShortCutsChild child);
    }

    private final Context mContext;
    private final String mMyPin;
    private final List<DDMallShortCutsChild> mMatches = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    private ShortCutsClickListener mListener;

    /** The replies are the waiter's (myPin) whoever the customer (appPin) is. */
    public ShortCutsTips(Context context, String myPin, String appPin) {
        // The last argument makes the popup not focusable, so the input box keeps focus and the
        // keyboard.
        super(LayoutInflater.from(context).inflate(R.layout.dd_pop_short_cuts_tips, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mContext = context;
        mMyPin = myPin;
        setOutsideTouchable(true);
        View content = getContentView();
        ListView list = content.findViewById(R.id.short_cuts_lv);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // The position check keeps a tap on a stale row from reading past the end of
                // mMatches.
                if (mListener != null && position < mMatches.size()) {
                    mListener.onShortCutsClickListener(mMatches.get(position));
                }
            }
        });
        content.findViewById(R.id.short_cuts_setting_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The settings popup is shown on the root view of the tapped gear, after the tips
                // are closed.
                new ShortCutsSetting(mContext).show(v.getRootView());
            }
        });
    }

    public void setShortCutsClickListener(ShortCutsClickListener listener) {
        mListener = listener;
    }

    /** Finds the replies for input, and closes the tips when none is left. */
    public void setInput(String input) {
        mMatches.clear();
        mAdapter.clear();
        // Blank input such as "  " trims to "", so nothing is searched and an open popup closes.
        String key = input == null ? "" : input.trim().toLowerCase(Locale.ROOT);
        if (!TextUtils.isEmpty(key)) {
            QuickReplyDBHelper helper = QuickReplyDBHelper.getInstance();
            collect(helper.getQuickReply(mMyPin), key);
            // Personal replies are searched first, so they take the five slots before any team
            // reply.
            collect(helper.getTeamQuickReply(mMyPin), key);
        }
        for (DDMallShortCutsChild child : mMatches) {
            mAdapter.add(child.content);
        }
        if (mMatches.isEmpty() && isShowing()) {
            dismiss();
        }
    }

    private void collect(List<DDMallShortCutsGroup> groups, String key) {
        if (groups == null) {
            return;
        }
        for (DDMallShortCutsGroup group : groups) {
            if (group.sps == null) {
                continue;
            }
            for (DDMallShortCutsChild child : group.sps) {
                // The cap is checked before each reply, and return ends the search over all
                // remaining groups at once.
                if (mMatches.size() >= MAX_TIPS) {
                    return;
                }
                // A reply whose text and key both match is still added only once.
                if (matches(child.content, key) || matches(child.quickCode, key)) {
                    mMatches.add(child);
                }
            }
        }
    }

    private static boolean matches(String text, String key) {
        // Matching ignores case, because the key was lowercased the same way.
        return !TextUtils.isEmpty(text) && text.toLowerCase(Locale.ROOT).contains(key);
    }

    /** Shows the tips above anchor when some reply matches and the waiter has not turned them off. */
    public void show(View anchor) {
        // An anchor that is not attached to a window has no token, so no popup can be shown on it.
        if (mMatches.isEmpty() || anchor == null || anchor.getWindowToken() == null
                || !SwitchCenter.getInstance().gutInputAssociationSwitch(mContext)) {
            return;
        }
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(anchor.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.UNSPECIFIED);
        // A drop-down starts under the anchor, so it is moved up by both heights: for an anchor of
        // 120 px and tips of 300 px, the offset is -420, and the tips end at the anchor's top.
        showAsDropDown(anchor, 0, -(anchor.getHeight() + getContentView().getMeasuredHeight()));
    }
}
