// Stand-in for Matisse's GlideEngine: the image engine that shows thumbnails in the picker.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
