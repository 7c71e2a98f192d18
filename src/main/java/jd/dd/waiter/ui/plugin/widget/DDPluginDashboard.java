package jd.dd.waiter.ui.plugin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.dependency.IJMChatPluginProvider;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.plugin.model.DDPluginHolder;

/**
 * The chat's extension panel: the plugin entries (album, camera, transfer and those the server
 * adds) in pages of eight cells, as the host app's plugin provider lists them. A tap on a cell goes
 * to the click listener. In a chat with a workmate only the app's own entries are shown.
 */
public class DDPluginDashboard extends LinearLayout implements IDDChatPluginListener, View.OnClickListener {

    private static final int PAGE_SIZE = 8;

    private final List<DDPluginGroupModel> mPlugins = new ArrayList<>();
    private final List<DDPluginHolder> mPages = new ArrayList<>();
    private ChattingUserInfo mChattingUserInfo;
    private IDDPluginClickListener mClickListener;
    private String mKey;
    private boolean mIsWorkmate;

    public DDPluginDashboard(Context context) {
        this(context, null);
    }

    public DDPluginDashboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setChattingUserInfo(ChattingUserInfo info) {
        mChattingUserInfo = info;
    }

    public void setDDPluginClickListener(IDDPluginClickListener listener) {
        mClickListener = listener;
    }

    /** Asks the host app for the plugins of the waiter myPin. */
    public void getImPluginList(String myPin) {
        mKey = myPin;
        IJMChatPluginProvider provider = DDUniversalUI.getInstance().getChatPluginProvider();
        if (provider != null) {
            provider.getImPluginList(myPin, this);
        }
    }

    /** Asks again; force lets the provider skip what it has cached. */
    public void refreshPlugins(boolean force) {
        if (mKey == null && mChattingUserInfo != null) {
            mKey = mChattingUserInfo.getmMyPin();
        }
        IJMChatPluginProvider provider = DDUniversalUI.getInstance().getChatPluginProvider();
        if (provider != null) {
            provider.getImPluginList(mKey, this, force);
        }
    }

    public void toggleWaiterSession(boolean isWorkmate) {
        mIsWorkmate = isWorkmate;
        bind();
    }

    @Override
    public void onPluginFetched(List<? extends DDPluginGroupModel> plugins) {
        mPlugins.clear();
        if (plugins != null) {
            mPlugins.addAll(plugins);
        }
        bind();
    }

    /** The entries shown now, in panel order. */
    private List<DDPluginGroupModel> getShownPlugins() {
        List<DDPluginGroupModel> shown = new ArrayList<>();
        for (DDPluginGroupModel plugin : mPlugins) {
            if (!mIsWorkmate || plugin.isLocal) {
                shown.add(plugin);
            }
        }
        return shown;
    }

    private void bind() {
        List<DDPluginGroupModel> shown = getShownPlugins();
        int pageCount = (shown.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        while (mPages.size() < pageCount) {
            View page = LayoutInflater.from(getContext()).inflate(R.layout.dd_layout_plugin_page, this, false);
            addView(page);
            mPages.add(new DDPluginHolder(page, this));
        }
        for (int p = 0; p < getChildCount(); p++) {
            getChildAt(p).setVisibility(p < pageCount ? VISIBLE : GONE);
        }
        for (int p = 0; p < pageCount; p++) {
            DDPluginHolder holder = mPages.get(p);
            for (int i = 0; i < PAGE_SIZE; i++) {
                int index = p * PAGE_SIZE + i;
                holder.bindData(index < shown.size() ? shown.get(index) : null, i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Object model = v.getTag(R.id.tag_first);
        if (mClickListener != null && model instanceof DDPluginGroupModel) {
            mClickListener.onPluginClicked((DDPluginGroupModel) model);
        }
    }
}
