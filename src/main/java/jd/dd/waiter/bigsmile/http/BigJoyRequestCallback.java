package jd.dd.waiter.bigsmile.http;

/**
 * Told when the sticker packs were fetched again (updated: the new pack is unpacked).
 */
public interface BigJoyRequestCallback {
    void onUpdate(boolean updated);
}
