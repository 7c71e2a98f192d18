// Stand-in for the album library's base image engine.
package com.yu.bundles.album.image;

public abstract class BaseImageEngine implements ImageEngine {
}
