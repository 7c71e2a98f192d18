/*
 * Chat input bar combining a text field, keyboard, extension and send buttons and a quote strip,
 * turning text and input events into changes of those views. Only the two-argument constructor,
 * the one Android uses when inflating from XML, builds the child views; the others leave every
 * view field null. Typing switches the send icon, focus triggers the listener's onHide, a touch
 * broadcasts a chat UI change, and the keyboard's send action clicks the send button so one
 * handler serves both. Callers reach the buttons and quote strip through the getters.
 */
package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dd.ddui.R;

import jd.dd.config.SwitchCenter;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;

public class ChattingInputControlView extends LinearLayout implements TextView.OnEditorActionListener {

    private ImageView keyboardRightImageButton;
    private ImageView rightExtImageButton;
    private ImageView rightsendImageButton;
    private ConstraintLayout chattingQuoteCl;
    private TextView chattingQuoteEt;
    private EditeTextWithParseSmily editeTextWithPastSmily;
    private ImageView imageBlack;
    private boolean isOpen;
    private String TAG = ChattingInputControlView.class.getSimpleName();

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public interface OnTextEditHideExtViewLinstener {

        void onHide();
    }

    /**
     * Called through onHide each time the text field gains focus; may be null.
     */
    OnTextEditHideExtViewLinstener listener;

    public ConstraintLayout getChattingQuoteCl() {
        return chattingQuoteCl;
    }

    public TextView getChattingQuoteEt() {
        return chattingQuoteEt;
    }

    public void setChattingQuoteEt(String content) {
        if (chattingQuoteEt != null) {
            chattingQuoteEt.setText(content);
        }
    }

    public ChattingInputControlView(Context context) {
        super(context);
    }

    public ChattingInputControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChattingInputControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent, so the XML root's layout parameters are dropped and addView
        // gives it LinearLayout defaults.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dd_activity_chatting_msgedit_and_control_bar, null);
        keyboardRightImageButton = contentView.findViewById(R.id.chatting_bar_right_keyboard_ib);
        rightsendImageButton = contentView.findViewById(R.id.chatting_bar_send_ib);
        chattingQuoteEt = contentView.findViewById(R.id.chatting_quote_et);
        rightExtImageButton = contentView.findViewById(R.id.chatting_bar_ext_ib);
        chattingQuoteCl = contentView.findViewById(R.id.chatting_quote_cl);
        editeTextWithPastSmily = contentView.findViewById(R.id.chatting_custom_et);
        imageBlack = contentView.findViewById(R.id.image_black);
        imageBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the quote also clears its text, so a hidden strip carries no leftover
                // quote.
                chattingQuoteEt.setText("");
                chattingQuoteCl.setVisibility(GONE);
            }
        });

        editeTextWithPastSmily.addTextChangedListener(new EditChangedListener());

        editeTextWithPastSmily.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (ChattingInputControlView.this.listener == null) {
                    return;
                }

                if (hasFocus) {
                    ChattingInputControlView.this.listener.onHide();
                }
            }
        });

        editeTextWithPastSmily.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Always returns false, so the text field still handles every touch itself,
                // including focus and cursor placement.
                boolean intercept = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        BCLocaLightweight.notifyChatUiChange(getContext());
                        break;
                    case MotionEvent.ACTION_UP:
                        // Calling performClick keeps the click path, including accessibility,
                        // working while a touch listener is set.
                        v.performClick();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    default:
                        break;
                }
                return intercept;
            }
        });
        //键盘的发送键直接发送消息
        if (SwitchCenter.getInstance().getKeyboardActionSendSwitch(context)) {
            editeTextWithPastSmily.setImeOptions(EditorInfo.IME_ACTION_SEND);
        }
        editeTextWithPastSmily.setOnEditorActionListener(this);
        addView(contentView);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEND) {
            //发送
            rightsendImageButton.performClick();
        }
        // Returning false lets the editor's default handling of the action run as well.
        return false;
    }


    class EditChangedListener implements TextWatcher {

        public void afterTextChanged(Editable s) {
            // Whitespace-only text counts as empty. Non-blank text shows the send button with the
            // send icon; blank text only swaps the icon back and leaves visibility unchanged.
            if (!TextUtils.isEmpty(editeTextWithPastSmily.getText().toString().trim())) {
                rightsendImageButton.setVisibility(View.VISIBLE);
                rightsendImageButton.setImageResource(R.drawable.dd_icon_chatting_send);
            } else {
                rightsendImageButton.setImageResource(R.drawable.dd_icon_chatting);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public ImageView getKeyboard() {
        return keyboardRightImageButton;
    }

    public ImageView getRightsendImageButton() {
        return rightsendImageButton;
    }

    public void setOnTextEditHideExtViewLinstener(OnTextEditHideExtViewLinstener listener) {
        this.listener = listener;
    }
}
