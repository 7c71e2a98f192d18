package jd.dd.waiter.util;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import jd.dd.waiter.R;
import jd.dd.waiter.State;

/**
 * How an account's online status (a State code) is shown: its label and the tint of its avatar
 * (grey unless the account is online).
 */
public class StatusUtils {

    /** The string resource naming the status. */
    public static int getStatusLabel(int status) {
        switch (status) {
            case State.STATUS_ONLINE:
                return R.string.dd_login_state_online;
            case State.STATUS_AUTH_WAITING:
            case State.STATUS_CONNECT_STARTING:
                return R.string.dd_chatting_connecting;
            case State.STATUS_LOGOUT_WAITING:
                return R.string.dd_chatting_offlining;
            default:
                return R.string.dd_login_state_offline;
        }
    }

    /** No filter for an online account; a grey-scale filter for any other status. */
    public static ColorFilter getStatusColorFitler(int status) {
        if (status == State.STATUS_ONLINE) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }
}
