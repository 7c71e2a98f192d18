/*
 * Opens the full-screen image browser for a list of images, and keeps one shared instance holding
 * a map from string keys to views. openBrowser starts the browser activity with the list and start
 * position and suppresses the transition. getViewRectOnScreen gives a view's on-screen rectangle,
 * and clearViewCache empties the shared map only if the instance exists.
 */
package com.meltatix.imagebrowse.cache;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.meltatix.imagebrowse.entity.ImageContent;
import com.meltatix.imagebrowse.ui.JMImageBrowserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 *
 * @Description  点击放大管理器
 **/
public class ImageBrowseManager {

    private static volatile ImageBrowseManager instance;
    private Map<String, View> viewCache;
    private static Lock lock = new ReentrantLock();

    public ImageBrowseManager() {
        this.viewCache = new HashMap<>();
    }

    public static ImageBrowseManager getInstance() {
        // The second check, made under the lock, stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new ImageBrowseManager();
            }
            lock.unlock();
        }
        return instance;
    }

    public Map<String, View> getViewCache() {
        return this.viewCache;
    }

    public static void clearViewCache() {
        if (null != instance) {
            instance.getViewCache().clear();
        }
    }

    public static void openBrowser(Activity context, ArrayList<ImageContent> imageContents, int startPosition) {
        // A null activity or list starts nothing, and type 0 is always passed from here.
        if (context != null && imageContents != null) {
            startBrowserActivity(context, imageContents, startPosition, 0);
        }
    }

    private static void startBrowserActivity(Activity context, ArrayList<ImageContent> imageContents, int startPosition, int type) {
        Intent intent = new Intent(context, JMImageBrowserActivity.class);
        intent.putParcelableArrayListExtra("JM_IMAGE_LIST", imageContents);
        intent.putExtra("JM_IMAGE_START_POS", startPosition);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
        // Together with the no-animation flag, zero enter and exit animations make the browser
        // appear with no transition.
        context.overridePendingTransition(0, 0);
    }

    public static Rect getViewRectOnScreen(View v) {
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        // This is true when any part of the view is visible; e.g. a 50x30 view at screen (100,
        // 200) gives (100, 200, 150, 230), or an empty rect at (100, 200) when hidden.
        boolean isV = v.getGlobalVisibleRect(new Rect());
        Rect rect = new Rect();
        rect.left = l[0];
        rect.top = l[1];
        if (isV) {
            rect.right = rect.left + v.getWidth();
            rect.bottom = rect.top + v.getHeight();
        } else {
            rect.right = rect.left;
            rect.bottom = rect.top;
        }
        return rect;
    }
}
