package jd.dd.waiter;

import android.net.Uri;

/**
 * One entry of the chat plugin panel: a local entry (icon resource and schema uri) or one from the
 * server (icon url and jump url).
 */
public class DDPluginGroupModel {
    public String groupCode;
    public String mTitle;
    public int mTitleRes;
    public String mIcon;
    public int mIconRes;
    public Uri mSchema;
    public int sortIndex;
    public boolean isLocal;
    public String jumpUrl;
}
