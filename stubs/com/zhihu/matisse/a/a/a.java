// Stand-in for Matisse's GlideEngine (in the app's copy, named by the short name a.a.a): the image engine that shows
// thumbnails in the picker.
package com.zhihu.matisse.a.a;

public class a {
}
