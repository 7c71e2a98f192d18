/*
 * Shows a bottom sheet of four colour marks from which the user picks a customer tag filter, kept
 * as a bit mask in currentSelectSign. onCreateView inflates the layout, and initView binds the
 * four images, the close control and the send button, filling signArray so that list index i
 * stands for bit 1 << i. Taps go through onClick, which toggles one colour via chooseSignColor,
 * redraws every image in showChooseSign and enables send only for a non-zero mask. Sending passes
 * the mask to whichever of the two listeners are set, then dismisses and records an analytics
 * event. The setters that touch views must run after the view exists.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.flavors.StaticFlavor;

public class CustomSignBottomDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "CustomSignBottomDialog";
    private ImageView mTvBlueContainer;
    private ImageView mTvRedContainer;
    private ImageView mTvGreenContainer;
    private ImageView mTvYellowContainer;
    private TextView mTvTitle;
    private LinearLayout mTvClose;
    private Button mBtSend;

    /**
     * Bit mask of the selected colours, where 0 means none. Clicks only ever store a single bit
     * (1, 2, 4 or 8), but the setters accept any value, and showChooseSign marks every image whose
     * bit is set.
     */
    private int currentSelectSign = 0;
    /**
     * List position defines each image's bit: red 0, blue 1, green 2, yellow 3, matching the
     * values onClick passes to chooseSignColor.
     */
    private List<ImageView> signArray = new ArrayList<>();
    private onCustomSignSendListener mOnCustomSignSendListener;
    private onCustomSignFilterListener mOnCustomSignFilterListener;
    /**
     * 0 selects the first title text and any other value the second; it is read only in initView,
     * so it must be set before the view is created.
     */
    private int styleCode = 0;

    public void setStyleCode(int styleCode) {
        this.styleCode = styleCode;
    }

    /**
     * Dereferences mBtSend, so it must be called after onCreateView has run; before that the
     * button field is still null.
     */
    public void setCurrentSelectSign(int currentSelectSign, onCustomSignSendListener onCustomSignSendListener) {
        this.currentSelectSign = currentSelectSign;
        this.mOnCustomSignSendListener = onCustomSignSendListener;
        if (currentSelectSign == 0) {
            mBtSend.setBackground(getContext().getDrawable(R.drawable.dd_dialog_custom_sign_bg));
            mBtSend.setEnabled(false);
        } else {
            mBtSend.setBackground(getContext().getDrawable(R.drawable.dd_dialog_custom_sign_send_bg));
            mBtSend.setEnabled(true);
        }
        showChooseSign();
    }

    /**
     * Negative values are clamped to 0, meaning no selection. Before the view exists, signArray is
     * empty, so the value is only stored and no image is redrawn. The send button's state is not
     * updated here.
     */
    public void setOnCustomSignFilterListener(int currentSelectSign, onCustomSignFilterListener onCustomSignFilterListener) {
        this.mOnCustomSignFilterListener = onCustomSignFilterListener;
        if (currentSelectSign<0){
            this.currentSelectSign = 0;
        }else {
            this.currentSelectSign = currentSelectSign;
        }
        showChooseSign();
    }

    public CustomSignBottomDialog() {
    }

    public static CustomSignBottomDialog getInstance() {
        return new CustomSignBottomDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title bar, and R.style.CustomSignWindow supplies the
        // window theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomSignWindow);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog already exists when onStart runs, so getDialog() is available. The window is
        // pinned to the bottom with no decor padding and stretched to fill the screen.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dd_dialog_custom_sign, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mTvBlueContainer = view.findViewById(R.id.iv_dd_dialog_custom_sign_blue);
        // The tag text, not the field name, decides which drawable judgeCurrentStatus loads for an
        // image. Because redraws rewrite the tag, these initial values are the only source of each
        // image's colour.
        mTvBlueContainer.setTag("绿");
        mTvRedContainer = view.findViewById(R.id.iv_dd_dialog_custom_sign_red);
        mTvRedContainer.setTag("黄");
        mTvGreenContainer = view.findViewById(R.id.iv_dd_dialog_custom_sign_green);
        mTvGreenContainer.setTag("蓝");
        mTvYellowContainer = view.findViewById(R.id.iv_dd_dialog_custom_sign_yellow);
        mTvYellowContainer.setTag("红");
        mTvTitle = view.findViewById(R.id.tv_dd_dialog_custom_sign_title);
        if (styleCode == 0) {
            mTvTitle.setText(StringUtils.string(getContext(), R.string.dd_custom_sign_title1));
        } else {
            mTvTitle.setText(StringUtils.string(getContext(), R.string.dd_custom_sign_title2));
        }
        mTvClose = view.findViewById(R.id.tv_dd_dialog_custom_sign_close);
        mBtSend = view.findViewById(R.id.bt_dd_dialog_custom_sign_send);
        mTvBlueContainer.setOnClickListener(this);
        mTvRedContainer.setOnClickListener(this);
        mTvGreenContainer.setOnClickListener(this);
        mTvYellowContainer.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        mBtSend.setOnClickListener(this);

        // Order matters here: each image's position becomes its bit in currentSelectSign.
        signArray.add(mTvRedContainer);
        signArray.add(mTvBlueContainer);
        signArray.add(mTvGreenContainer);
        signArray.add(mTvYellowContainer);
    }


    @Override
    public void onClick(View v) {
        // Colour taps map to single bits: red 1, blue 2, green 4, yellow 8.
        if (v.getId() == R.id.iv_dd_dialog_custom_sign_red) {
            chooseSignColor(1);
        } else if (v.getId() == R.id.iv_dd_dialog_custom_sign_blue) {
            chooseSignColor(2);
        } else if (v.getId() == R.id.iv_dd_dialog_custom_sign_green) {
            chooseSignColor(4);
        } else if (v.getId() == R.id.iv_dd_dialog_custom_sign_yellow) {
            chooseSignColor(8);
        } else if (v.getId() == R.id.tv_dd_dialog_custom_sign_close) {
            dismiss();
        } else if (v.getId() == R.id.bt_dd_dialog_custom_sign_send) {
            Log.i(TAG, "onClick: ");
            // Both listeners receive the same mask, with the send listener called before the
            // filter listener.
            if (mOnCustomSignSendListener != null) {
                mOnCustomSignSendListener.onSend(currentSelectSign);
            }
            LogUtils.d(TAG, currentSelectSign + "");
            if (mOnCustomSignFilterListener != null) {
                mOnCustomSignFilterListener.onFilterClick(currentSelectSign);
            }
            // Dismiss is wrapped so that a failure is only logged and the analytics event below
            // still fires.
            try {
                dismiss();
            } catch (Exception e) {
                LogUtils.e(TAG, "ACustomSignBottomDialog dismiss Exception" + e.toString());
            }
            StaticUtil.onEvent(getActivity(), StaticFlavor.CLICK_FILTER, null, StaticFlavor.CLICK_FILTER_PID);
        }
        // Runs after every click, including close and send, so the send button is disabled exactly
        // when no colour is selected.
        if (currentSelectSign == 0) {
            mBtSend.setBackground(getContext().getDrawable(R.drawable.dd_dialog_custom_sign_bg));
            mBtSend.setEnabled(false);
        } else {
            mBtSend.setBackground(getContext().getDrawable(R.drawable.dd_dialog_custom_sign_send_bg));
            mBtSend.setEnabled(true);
        }
    }


    /**
     * Tapping the colour that is already selected clears the mask to 0, and any other colour
     * replaces the mask with its own single bit. Example: with mask 2, a red tap gives 1, and a
     * second red tap gives 0.
     */
    private void chooseSignColor(int sign) {
        //点击同种颜色，则取消选择
        if (currentSelectSign == sign) {
            currentSelectSign = 0;
        } else {
            currentSelectSign = sign;
        }
        showChooseSign();
    }

    private void showChooseSign() {
        // Returns early while signArray is empty, which is the case until initView runs.
        if (signArray.isEmpty()) {
            return;
        }
        for (int i = 0; i < signArray.size(); i++) {
            // Example: mask 6 (binary 0110) has bits 1 and 2 set, so the blue and green containers
            // are drawn selected and the red and yellow ones unselected.
            if ((currentSelectSign & (1 << i)) == (1 << i)) {
                judgeCurrentStatus(true, signArray.get(i));
            } else {
                judgeCurrentStatus(false, signArray.get(i));
            }
        }
    }

    private void judgeCurrentStatus(boolean isSelect, ImageView image) {
        // The colour is read from the image's tag, and the tag is cleared before the redraw
        // rewrites it.
        String currentColor = (String) image.getTag();
        image.setTag(null);
        // The selected branch compares with equals, so it loads a checked drawable only when the
        // tag is the plain colour text. It then stores that text with the selection prefix.
        if (isSelect) {
            if (currentColor.equals("黄")) {
                Glide.with(this).load(R.drawable.yel_yellow_checked).dontAnimate().into(image);
                image.setTag(null);
            } else if (currentColor.equals("绿")) {
                Glide.with(this).load(R.drawable.yel_green_checked).dontAnimate().into(image);
                image.setTag(null);
            } else if (currentColor.equals("蓝")) {
                Glide.with(this).load(R.drawable.yel_blue_checked).dontAnimate().into(image);
                image.setTag(null);
            } else if (currentColor.equals("红")) {
                Glide.with(this).load(R.drawable.yel_pink_checked).dontAnimate().into(image);
                image.setTag(null);
            }
            image.setTag("选择了" + currentColor);
        } else {
            // The unselected branch uses contains, so it matches both the plain tag and the
            // prefixed one left by a selection, and it restores the plain colour text as the tag.
            if (currentColor.contains("黄")) {
                Glide.with(this).load(R.drawable.yel_yellow).dontAnimate().into(image);
                image.setTag("黄");
            } else if (currentColor.contains("绿")) {
                Glide.with(this).load(R.drawable.yel_green).dontAnimate().into(image);
                image.setTag("绿");
            } else if (currentColor.contains("蓝")) {
                Glide.with(this).load(R.drawable.yel_blue).dontAnimate().into(image);
                image.setTag("蓝");
            } else if (currentColor.contains("红")) {
                Glide.with(this).load(R.drawable.yel_pink).dontAnimate().into(image);
                image.setTag("红");
            }
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Adds the fragment through its own transaction instead of the default show. With
        // commitAllowingStateLoss, the added dialog may be missing if the Activity's state is
        // later restored.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, tag); //解决java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState的问题
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 发送客户标签筛选
     */
    public interface onCustomSignSendListener {
        void onSend(int currentSelectSign);
    }

    /**
     * 发送客户标签筛选
     */
    public interface onCustomSignFilterListener {
        void onFilterClick(int currentSelectSign);
    }
}
