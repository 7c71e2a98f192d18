package com.jd.picturemaster.base;

import com.jd.picturemaster.Size;
import com.jd.picturemaster.utils.JDPictureMaster;

/**
 * Settings of the running picture master session, set by {@link JDPictureMaster.Builder}.
 */
public class MasterConstant {

    /**
     * 100 when pictures are only picked and compressed, without processing.
     */
    public static int PROCESS_TYPE = 100;
    public static int maxImageNum = 9;
    public static Size squareSize = new Size(800, 800);
    public static Size rectangleSize = new Size(624, 800);
    public static int toastPosition;
    public static JDPictureMaster.MasterCallBack callBack;
    public static JDPictureMaster.MasterPageMai pageMai;
    public static JDPictureMaster.MasterClickMai clickMai;
}
