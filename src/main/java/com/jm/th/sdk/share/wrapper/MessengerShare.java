package com.jm.th.sdk.share.wrapper;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.share.model.ShareMessengerGenericTemplateContent;
import com.facebook.share.model.ShareMessengerGenericTemplateElement;
import com.facebook.share.model.ShareMessengerURLActionButton;
import com.facebook.share.widget.MessageDialog;

/**
 * @description: Messenger share
 */

public class MessengerShare {

    /**
     * Whether the version of Facebook Messenger on the device is compatible with sending this type of content.
     *
     * @return boolean value.
     */
    public static boolean canShow() {
        // Checks support for the generic template content that shareGenericTemplate sends.
        return MessageDialog.canShow(ShareMessengerGenericTemplateContent.class);
    }



    /**
     * @param currentActivity The current Activity.
     * @param title           title of the element and of the button.
     * @param subtitle        subtitle, optional.
     * @param actionUrl       actionUrl. Opened by the button; empty if not given.
     * @param imageUrl        image URL.
     */
    public static void shareGenericTemplate(Activity currentActivity, String title,
                                            String subtitle, String actionUrl, Uri imageUrl) {
        // The title is used for both the button and the element. A null or empty actionUrl becomes
        // Uri.parse(""), so the button is always built.
        ShareMessengerURLActionButton urlButton = new ShareMessengerURLActionButton.Builder()
                .setTitle(title)
                .setUrl(Uri.parse(TextUtils.isEmpty(actionUrl) ? "" : actionUrl))
                .build();
        ShareMessengerGenericTemplateElement.Builder builder =
                new ShareMessengerGenericTemplateElement.Builder()
                        .setTitle(title)
                        .setImageUrl(imageUrl)
                        .setButton(urlButton);
        //set subtitle optional
        if(!TextUtils.isEmpty(subtitle)){
            builder.setSubtitle(subtitle);
        }
        ShareMessengerGenericTemplateElement genericTemplateElement = builder.build();
        ShareMessengerGenericTemplateContent content =
                new ShareMessengerGenericTemplateContent.Builder()
                        .setPageId("YOUR_FACEBOOK_APP_ID")
                        .setGenericTemplateElement(genericTemplateElement)
                        .build();
        // When Messenger cannot show this content, nothing happens and the caller gets no signal.
        // Call canShow() first to know in advance.
        if (MessageDialog.canShow(ShareMessengerGenericTemplateContent.class)) {
            MessageDialog.show(currentActivity, content);
        }
    }
}
