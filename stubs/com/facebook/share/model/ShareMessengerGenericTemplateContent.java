// Stand-in for the Facebook SDK's ShareMessengerGenericTemplateContent: a Messenger card sent for a page.
package com.facebook.share.model;

/**
 * The shared link is the card button's URL, or null when the element or its button is missing;
 * nothing else sets it.
 */
public final class ShareMessengerGenericTemplateContent extends ShareContent {

    private final String pageId;
    private final ShareMessengerGenericTemplateElement genericTemplateElement;

    private ShareMessengerGenericTemplateContent(Builder builder) {
        super(builder.genericTemplateElement != null && builder.genericTemplateElement.getButton() != null
                ? builder.genericTemplateElement.getButton().getUrl() : null);
        this.pageId = builder.pageId;
        this.genericTemplateElement = builder.genericTemplateElement;
    }

    public String getPageId() {
        return pageId;
    }

    public ShareMessengerGenericTemplateElement getGenericTemplateElement() {
        return genericTemplateElement;
    }

    public static final class Builder {

        private String pageId;
        private ShareMessengerGenericTemplateElement genericTemplateElement;

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setGenericTemplateElement(ShareMessengerGenericTemplateElement element) {
            this.genericTemplateElement = element;
            return this;
        }

        public ShareMessengerGenericTemplateContent build() {
            return new ShareMessengerGenericTemplateContent(this);
        }
    }
}
