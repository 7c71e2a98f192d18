/*
 * Handles CLICK_IMAGE_ITEM messages by opening an image preview at a chosen index. The image list,
 * index and pin are read from the bundle, and the preview is launched on the UI thread.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;

public class ImageItemClickEvent extends AbstractChatClickEvent {
    public static final String BUNDLE_KEY_IMAGE_LIST = "bundle_key_image_list";
    public static final String BUNDLE_KEY_SHOW_INDEX = "bundle_key_show_index";

    public ImageItemClickEvent(IChatItemContext chatContext) {
        super(chatContext);
        TAG = ImageItemClickEvent.class.getSimpleName();
    }

    @Override
    public int getType() {
        return ChatClickHandler.CLICK_IMAGE_ITEM;
    }

    @Override
    protected void handleClick(TbChatMessages message, Bundle bundle) {
        // getActivity goes through the weak context on every call, so it is checked here before
        // any bundle reads.
        if (bundle == null || getActivity() == null) {
            LogUtils.e("bundle is null || getActivity is null" + bundle + " | " + getActivity());
            return;
        }
        // The list comes back as a raw ArrayList from the serialized extra. A missing index reads
        // as 0, which opens the first image.
        final ArrayList imageList = (ArrayList) bundle.getSerializable(BUNDLE_KEY_IMAGE_LIST);
        final int showIndex = bundle.getInt(BUNDLE_KEY_SHOW_INDEX);
        final String myPin = bundle.getString("key_mypin");
        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise. getActivity is read again inside the task.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DDUIHelper.showActivityImagePreview(getActivity(), imageList, showIndex,myPin);
            }
        });
    }

}
