package com.melredor.entity;

/**
 * The shop's "vane" (its scores and rank) as the gateway returns it.
 */
public class ShopVaneResult {

    private ShopVaneInfo content;

    public ShopVaneInfo getContent() {
        return content;
    }

    public void setContent(ShopVaneInfo content) {
        this.content = content;
    }

    public static class ShopVaneInfo {
    }
}
