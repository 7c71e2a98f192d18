/*
 * Turns a ShareInfo's channel names into display entries and launches the chosen ShareChannel.
 * load() fills in a default channel list when none is set and builds the entries, each a map with
 * channel, image and text keys; getChannels, getFilteredChannels and getFallbackChannels read that
 * result, so load must run first. The filtered list drops SMS, copy-link and config-disabled app
 * channels, while the fallback list holds just SMS and copy-link. openChannel maps a name through
 * CHANNEL_MAP to a new channel instance, sending WeChat names through an extra step that supplies
 * image bytes and the target.
 */
package com.jm.th.sdk.share.dispatch;

import android.app.Activity;
import android.text.TextUtils;

import com.jd.obdanor.R;
import com.jm.th.sdk.share.channel.CopyLinkChannel;
import com.jm.th.sdk.share.channel.FacebookChannel;
import com.jm.th.sdk.share.channel.LineChannel;
import com.jm.th.sdk.share.channel.MessengerChannel;
import com.jm.th.sdk.share.channel.ShareChannel;
import com.jm.th.sdk.share.channel.SmsChannel;
import com.jm.th.sdk.share.channel.TwitterChannel;
import com.jm.th.sdk.share.channel.WeChatChannel;
import com.jm.th.sdk.share.entity.ShareInfo;
import com.jm.th.sdk.util.ConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareChannelManager {


    /**
     * Null until load() runs; entries follow the fixed order in buildChannelList.
     */
    private List<Map<String, Object>> channels;//展示的渠道
    private Activity activity;
    private ShareInfo shareInfo;

    /**
     * Keys are the channel names used in ShareInfo and the entry maps; both WeChat names share one
     * class and are told apart later by setTargetType.
     */
    protected static final HashMap<String, Class<? extends ShareChannel>> CHANNEL_MAP = new HashMap<>();

    static {
        CHANNEL_MAP.put("Line", LineChannel.class);
        CHANNEL_MAP.put("Facebook", FacebookChannel.class);
        CHANNEL_MAP.put("Wxfriends", WeChatChannel.class);
        CHANNEL_MAP.put("Wxmoments", WeChatChannel.class);
        CHANNEL_MAP.put("Messenger", MessengerChannel.class);
        CHANNEL_MAP.put("Twitter", TwitterChannel.class);
        CHANNEL_MAP.put("Phone_message", SmsChannel.class);
        CHANNEL_MAP.put("CopyURL", CopyLinkChannel.class);
    }

    public ShareChannelManager(Activity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    public void load() {
        ensureDefaultChannels();
        channels = buildChannelList(shareInfo.getChannelList());
    }

    public void openChannel(String channel) {
        // Unknown names give null and are ignored without any message.
        Class<? extends ShareChannel> shareChannel = CHANNEL_MAP.get(channel);
        if (shareChannel != null) {
            try {
                // Each call makes a fresh instance through the public no-argument constructor;
                // reflection failures are only printed, so no share happens.
                ShareChannel shareChannelImpl = shareChannel.newInstance();
                if (isWeChatChannel(channel)) {
                    shareWithExtras(shareChannelImpl, activity, shareInfo, channel);
                } else {
                    shareChannelImpl.share(activity, shareInfo);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * used to ensure default share channels when it is not specified.
     */
    private void ensureDefaultChannels() {
        // Only fills the comma-separated list when it is null or empty, so a caller's selection is
        // kept as given.
        if (TextUtils.isEmpty(shareInfo.getChannels())) {
            shareInfo.setChannels("Line" + "," +
                    "Facebook" + "," +
                    "Messenger" + "," +
                    "Twitter" + "," +
                    "Wxfriends" + "," +
                    "Wxmoments" + "," +
                    "Phone_message" + "," +
                    "CopyURL");
        }
    }

    private List<Map<String, Object>> buildChannelList(List channelNames) {
        List<Map<String, Object>> channelList = new ArrayList<>();
        List<Object[]> channelItemsList = new ArrayList<>();
        channelItemsList.add(new Object[] { "Facebook",  R.drawable.icon_share_to_facebook, R.string.bundle_share_to_facebook });
        channelItemsList.add(new Object[] { "Line", R.drawable.icon_share_to_line, R.string.bundle_share_to_line });
        channelItemsList.add(new Object[] { "Messenger", R.drawable.icon_share_to_messenger, R.string.bundle_share_to_messenger });
        channelItemsList.add(new Object[] { "Twitter",  R.drawable.icon_share_to_twitter, R.string.bundle_share_to_twitter });
        channelItemsList.add(new Object[] { "Wxfriends", R.drawable.icon_share_to_wechat, R.string.bundle_share_to_wechat_friends });
        channelItemsList.add(new Object[] { "Wxmoments", R.drawable.icon_share_to_moments, R.string.bundle_share_to_wechat_moments });
        channelItemsList.add(new Object[] { "CopyURL", R.drawable.icon_share_to_copy_url, R.string.bundle_share_to_copy });
        channelItemsList.add(new Object[] { "Phone_message", R.drawable.icon_share_to_duanxin, R.string.bundle_share_to_phone_message });

        // The output order is this table's order, not the order of channelNames; names missing
        // from the table are dropped, and a name listed twice still yields one entry.
        int size = channelItemsList.size();
        for (int i = 0; i < size; i++) {
            Object[] item = channelItemsList.get(i);
            if (channelNames.contains(item[0])) {
                HashMap<String, Object> itemMap = new HashMap<>();
                itemMap.put("channel", item[0]);
                itemMap.put("image", item[1]);
                // The third slot holds a string resource id, resolved against the activity here so
                // the label text is fixed at load time.
                itemMap.put("text", activity.getString(Integer.parseInt(item[2].toString())));
                channelList.add(itemMap);
            }
        }
        return channelList;
    }

    public List<Map<String, Object>> getFilteredChannels(){
        List<Map<String, Object>> dataAfter = new ArrayList<>();
        if (channels == null || channels.size() == 0) {
            return dataAfter;
        }
        // Works on a copy so removals do not disturb the loop over channels; removal by map
        // equality hits the right entry because each channel name appears once.
        dataAfter.addAll(channels);
        for(int i = 0; i < channels.size(); i++){
            Map<String, Object> map = channels.get(i);
            if("Phone_message".equals(map.get("channel"))
                    ||"CopyURL".equals(map.get("channel"))){
                dataAfter.remove(map);
            }
            if(isChannelHidden("Facebook", map.get("channel"))
                    ||
                    isChannelHidden("Line", map.get("channel"))
                    ||
                    isChannelHidden("Messenger", map.get("channel"))
                    ||
                    isChannelHidden("Twitter", map.get("channel"))
                    ||
                    isChannelHidden("Wxfriends", map.get("channel"))
                    ||
                    isChannelHidden("Wxmoments", map.get("channel"))
                    ){
                dataAfter.remove(map);
            }
        }
        return dataAfter;
    }

    private boolean isChannelHidden(String target, Object value) {
        // Hidden only when the config value for the channel under the share group is exactly "0";
        // a missing value defaults to "1" and keeps it, e.g. Twitter with "0" is dropped, with
        // "false" it stays.
        return target.equals(value) && "0".equals(ConfigUtils.getConfigValueWithDefault("share", target, "1"));
    }

    public List<Map<String, Object>> getFallbackChannels(){
        List<Map<String, Object>> dataAfter = new ArrayList<>();
        if (channels == null || channels.size() == 0) {
            return dataAfter;
        }
        // The complement of the SMS and copy-link removal in getFilteredChannels, keeping the
        // table order.
        for(int i = 0; i < channels.size(); i++){
            Map map = channels.get(i);
            if(map.get("channel").equals("Phone_message")
                    ||map.get("channel").equals("CopyURL")){
                dataAfter.add(map);
            }
        }
        return dataAfter;
    }

    public List<Map<String, Object>> getChannels() {
        return channels;
    }

    private boolean isWeChatChannel(String channel) {
        return "Wxmoments".equals(channel) || "Wxfriends".equals(channel);
    }

    private void shareWithExtras(ShareChannel shareChannel, Activity activity, ShareInfo shareInfo, String channel) {
        // WeChat channels share only when the hosting activity's intent carries a bytes extra;
        // without it nothing happens and no callback fires.
        if (!activity.getIntent().hasExtra("bytes")) {
            return;
        }
        if (shareChannel instanceof WeChatChannel) {
            byte[] imageLight = activity.getIntent().getByteArrayExtra("bytes");
            ((WeChatChannel) shareChannel).setImageBytes(imageLight).setTargetType(channel);
            shareChannel.share(activity, shareInfo);
        }
    }

}
