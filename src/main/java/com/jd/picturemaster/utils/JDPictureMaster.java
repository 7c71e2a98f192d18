package com.jd.picturemaster.utils;

import android.app.Activity;
import android.content.Intent;

import com.jd.picturemaster.Size;
import com.jd.picturemaster.activity.PictureMasterActivity;
import com.jd.picturemaster.base.MasterConstant;

import java.util.List;

/**
 * Entry of the picture master: picks pictures from the album, compresses them and reports their
 * files.
 * <pre>
 * JDPictureMaster.builder(activity).setMaxImageNum(9).setCallBack(callBack).start(activity);
 * </pre>
 */
public class JDPictureMaster {

    public static Builder builder(Activity activity) {
        return new Builder();
    }

    /**
     * Result of a session: the compressed files' paths, or why it ended without pictures.
     */
    public interface MasterCallBack {
        void onSuccess(List<String> list);

        void onFailure(String s);
    }

    /**
     * Told when a page of the session is shown.
     */
    public interface MasterPageMai {
        void pageMai(int page);
    }

    /**
     * Told when something on a page is clicked.
     */
    public interface MasterClickMai {
        void clickMai(int page, int id);
    }

    public static class Builder {

        private int maxImageNum = 9;
        private Size squareSize = new Size(800, 800);
        private Size rectangleSize = new Size(624, 800);
        private int toastPosition;
        private MasterCallBack callBack;
        private MasterPageMai pageMai;
        private MasterClickMai clickMai;

        public Builder setMaxImageNum(int maxImageNum) {
            this.maxImageNum = maxImageNum;
            return this;
        }

        public Builder setSquareSize(Size size) {
            this.squareSize = size;
            return this;
        }

        public Builder setRectangleSzie(Size size) {
            this.rectangleSize = size;
            return this;
        }

        public Builder setToastPosition(int gravity) {
            this.toastPosition = gravity;
            return this;
        }

        public Builder setCallBack(MasterCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setPageMaiInterface(MasterPageMai pageMai) {
            this.pageMai = pageMai;
            return this;
        }

        public Builder setClickMaiInterface(MasterClickMai clickMai) {
            this.clickMai = clickMai;
            return this;
        }

        /**
         * Stores the settings for the session and opens it.
         */
        public void start(Activity activity) {
            MasterConstant.maxImageNum = maxImageNum;
            MasterConstant.squareSize = squareSize;
            MasterConstant.rectangleSize = rectangleSize;
            MasterConstant.toastPosition = toastPosition;
            MasterConstant.callBack = callBack;
            MasterConstant.pageMai = pageMai;
            MasterConstant.clickMai = clickMai;
            activity.startActivity(new Intent(activity, PictureMasterActivity.class));
        }
    }
}
