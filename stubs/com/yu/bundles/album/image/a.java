// Stand-in for the album library's base image engine (named by its callers by the short name a).
package com.yu.bundles.album.image;

public abstract class a implements ImageEngine {
}
