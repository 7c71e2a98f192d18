/*
 * Renders an incoming text chat message together with its quote title, keyword prompt and
 * translation block. onViewHolderCreated looks up the child views once, and onBindViewHolder
 * stores the message, then fills the text, highlight, links, prompt and translation state. A long
 * press on the text is forwarded to the chat item handler, tagged for group or one-to-one chat,
 * and the retry button asks for a new translation. The stored mTbChatMessages is what both click
 * paths read, so a bind must come before any click.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.Message;
import jd.dd.waiter.v2.adapters.chatting.handler.MessageQuoteUtil;
import jd.dd.waiter.v2.utils.DisplayUtils;

public class LeftTextHolder extends BaseLeftChatItemHolder implements View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Property name given to ObjectAnimator, which animates it by calling setBackgroundColor on
     * the target layout.
     */
    private final String ANIMTOR_TYPE = "backgroundColor";

    private View mPromptLayout;
    private TextView mContentTextView;
    private TextView mPromptContentTv;
    private TextView mChatLeftQuoteText;

    private LinearLayout mTranslateLayout;
    private TextView mTranslateLoadingTv;
    private TextView mTranslateRetryTv;
    private TextView mTranslateContentTv;
    private RelativeLayout mTranslateFailRl;
    private RelativeLayout mTranslateSucceedRl;

    private TbChatMessages mTbChatMessages;
    private RelativeLayout mBgRelativeLayout;
    /**
     * Kept so that rebinding this recycled holder can cancel a highlight that is still running.
     */
    private ValueAnimator mHighlightAnimator;

    public LeftTextHolder(
            @NonNull Context context,
            @NonNull View itemView,
            @NonNull AbsChattingMessageAdapter adapter,
            @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
        // TAG is a field of the base holder, overwritten so logs name this subclass.
        TAG = LeftTextHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_left_text;
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);
        initContent(view);
        initPrompt(view);
        initTranslate(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);

        this.mTbChatMessages = item;
        setupText(item);
        setupPrompt(item);
        setupTranslate(item);
        setupListener();
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    private void initContent(View view) {
        mBgRelativeLayout = view.findViewById(R.id.chat_item_text_rl);
        mContentTextView = view.findViewById(R.id.chat_item_left_text_content_tv);
        mChatLeftQuoteText = view.findViewById(R.id.chat_left_quote_text);
    }

    private void initPrompt(View view) {
        mPromptLayout = view.findViewById(R.id.chat_item_left_text_prompt_layout);
        mPromptContentTv = view.findViewById(R.id.chat_item_left_text_prompt_tv);
    }

    private void initTranslate(View view) {
        mTranslateLayout = view.findViewById(R.id.chat_item_left_text_translate_layout);
        mTranslateLoadingTv = view.findViewById(R.id.chat_item_left_text_translate_loading_tv);
        mTranslateFailRl = view.findViewById(R.id.chat_item_left_text_translate_fail_rl);
        mTranslateRetryTv = view.findViewById(R.id.chat_item_left_text_translate_retry_tv);
        // The retry listener is attached once here rather than on every bind.
        mTranslateRetryTv.setOnClickListener(this);
        mTranslateContentTv = view.findViewById(R.id.chat_item_left_translate_content_left_tv);
        mTranslateSucceedRl = view.findViewById(R.id.chat_item_left_text_translate_success_rl);
    }

    private void setupText(TbChatMessages chatMessage) {
        // Order matters: the text must be filled before matcherLink, because matcherLink reads
        // mContentTextView.getText() to find URLs.
        fillTextContent(chatMessage);
        formatQuoteMsg(chatMessage);
        highLight(chatMessage);
        matcherLink();
    }

    private void fillTextContent(TbChatMessages chatMessage) {

        // smileyMsg is preferred, and content is used only when smileyMsg is empty.
        CharSequence message = chatMessage.smileyMsg;
        if (TextUtils.isEmpty(message)) {
            message = chatMessage.content;
        }

        try {
            //引用消息只显示输入内容
            if (new MessageQuoteUtil().isQuoteInputModel(message.toString())) {
                message = message.toString().split("\n")[2].trim();
                ViewUtils.setText(mContentTextView, message);
                return;
            }
        } catch (Exception e) {
            e.getMessage();
        }

        ViewUtils.setText(mContentTextView, message);
    }

    /**
     * 文本匹配相应的 url 做到可点击跳转
     */
    private void matcherLink() {
        // Recolours the URLs in the text already shown, and opens a tapped URL in the web view
        // activity with an empty title.
        TextViewUtils.setContentHttpPattern(mContentTextView, mContentTextView.getText()
                , getColor(R.color.jm_4D80F0),
                new TextViewUtils.OnUrlClickListener() {
                    @Override
                    public void onClick(String url) {
                        DDUIHelper.openSafeWebViewActivity(getContext(), "", url);
                    }
                });
    }

    /**
     * 消息高亮显示
     */
    private void highLight(TbChatMessages chatMessage) {
        // The holder is recycled, so a highlight started for a previous message is stopped before
        // the new message is bound.
        if (mHighlightAnimator != null) {
            mHighlightAnimator.cancel();
            mHighlightAnimator = null;
        }
        // Only anchor messages get the background flash.
        if (chatMessage.isAnchorMsg) {
            startValueAnimator();
        }
    }

    /**
     * 设置项目背景的动画
     */
    private void startValueAnimator() {
        // Four keyframe colours that the animator moves through in order over the duration.
        int[] colors =
                new int[]{-202058, -2130908490, 0x00fceab6, 0x00fceab6};

        ValueAnimator anim = ObjectAnimator.ofInt(mBgRelativeLayout, ANIMTOR_TYPE,
                colors);
        mHighlightAnimator = anim;
        // 900 * 5 gives a 4500 ms animation.
        anim.setDuration(900 * 5);
        // Without ArgbEvaluator, ofInt would interpolate the packed colour ints as plain numbers
        // and mix channels between frames.
        anim.setEvaluator(new ArgbEvaluator());//颜色渐变必须的
        anim.start();
        // onAnimationEnd also fires after cancel(), so a highlight stopped by highLight still
        // resets the background to white.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBgRelativeLayout.setBackgroundResource(R.color.white);
            }
        });
    }

    private void setupPrompt(TbChatMessages message) {
        // Both views are hidden first so that a recycled holder does not keep a previous message's
        // prompt.
        mPromptLayout.setVisibility(View.GONE);
        mPromptContentTv.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(message.keyWordPrompt)) {
            mPromptContentTv.setText(message.keyWordPrompt);
            mPromptLayout.setVisibility(View.VISIBLE);
            mPromptContentTv.setVisibility(View.VISIBLE);
        }

    }

    private void setupTranslate(TbChatMessages item) {
        // In the normal state the translation block is hidden and the original text keeps its
        // usual colour. Every other state shows the block and tints the original text with the
        // tips colour.
        if (item.translateStatus == TranslateUtils.TRANSLATE_NORMAL) {
            ViewUtils.setViewVisible(mTranslateLayout, false);
            this.mContentTextView.setTextColor(getColor(R.color.dd_color_chatting_left_text));
            return;
        }
        ViewUtils.setViewVisible(mTranslateLayout, true);
        this.mContentTextView.setTextColor(getColor(R.color.opim_translate_common_tips));
        // Chooses which of the loading, success or fail views to show.
        changeTranslateView(item);
        if (TextUtils.isEmpty(item.chatTranslateContent)) {
            this.mTranslateContentTv.setText("");
        } else {
            // The translated text first goes through TranslateUtils.replaceEM, then through
            // parseSmily.
            final CharSequence message = StringUtils.parseSmily(TranslateUtils.replaceEM(item.chatTranslateContent));
            //判断引用消息
            if (MessageQuoteUtil.isQuoteOutputModel(message.toString())) {
                String[] messageAry = message.toString().split("\n");
                LogUtils.d(TAG, "引用消息" + messageAry[2]);
                CharSequence outputText = StringUtils.parseSmily(messageAry[2].trim());

                ViewUtils.setText(mTranslateContentTv, outputText);

            } else {
                if (message != null) {
                    this.mTranslateContentTv.setText(message);
                    ViewUtils.setText(mTranslateContentTv, message);
                } else {
                    this.mTranslateContentTv.setText("");
                }
            }
        }
    }

    private void formatQuoteMsg(TbChatMessages chatMessage) {
        // Cleared first so that a message without a quote shows no stale title.
        mChatLeftQuoteText.setText("");
        if (chatMessage.content == null) {
            return;
        }
        if (!MessageQuoteUtil.isQuoteOutputModel(chatMessage.content)) {
            return;
        }
        // The available width is the screen width minus the avatar, both margins, the padding on
        // each side and a further 25dp. For example, 1080 - 120 - 60 - 60 - 75 (25dp at density 3)
        // gives 765 px.
        float avatarW = getDimension(R.dimen.item_circle_chat_image_wh);
        float contentMarginH = getDimension(R.dimen.dd_chat_avatar_content_margin) +
                getDimension(R.dimen.dd_chat_text_margin_screen_min_left);

        float contentPaddingH =
                getDimension(R.dimen.dd_chat_text_padding_screen_min) * 2;

        int offest = (int) (DisplayUtils.getScreenWidth(getContext()) -
                avatarW -
                contentMarginH -
                contentPaddingH - DisplayUtils.dp2px(getContext(), 25f));

        // The quote is laid out with the text view's paint at that width, and the trimmed first
        // line of the result becomes the quote title.
        CharSequence message = MessageQuoteUtil.getOuoteOutputMessage(chatMessage.content,
                mContentTextView.getPaint(), offest);

        if (!TextUtils.isEmpty(message)) {
            String title = message.toString().split("\n")[0].trim();
            LogUtils.d(TAG, title);
            mChatLeftQuoteText.setText(title);
        }
    }

    private void setupListener() {
        // The long-click listener is set again on every bind.
        this.mContentTextView.setOnLongClickListener(this);
    }

    private void changeTranslateView(TbChatMessages messages) {
        if (messages == null) {
            return;
        }
        // A status other than these three leaves the visibility of all three views unchanged.
        switch (messages.translateStatus) {
            case TranslateUtils.TRANSLATE_LOADING:
                this.mTranslateLoadingTv.setVisibility(View.VISIBLE);
                this.mTranslateContentTv.setText("");
                this.mTranslateSucceedRl.setVisibility(View.GONE);
                this.mTranslateFailRl.setVisibility(View.GONE);
                break;
            case TranslateUtils.TRANSLATE_SUCCEED:
                this.mTranslateLoadingTv.setVisibility(View.GONE);
                this.mTranslateSucceedRl.setVisibility(View.VISIBLE);
                this.mTranslateFailRl.setVisibility(View.GONE);
                break;
            case TranslateUtils.TRANSLATE_FAILED:
                this.mTranslateLoadingTv.setVisibility(View.GONE);
                this.mTranslateFailRl.setVisibility(View.VISIBLE);
                this.mTranslateSucceedRl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // With no handler there is nothing to notify, so the press is not consumed.
        if (getChatItemHandler() == null) {
            return false;
        }

        // The chat type selects the message code and tag: 101 with a GROUP tag, or 100 otherwise.
        if (isGroupChat(this.mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }

        // Returning false leaves the long press unconsumed.
        return false;
    }

    private void onGroupChatLongClick() {
        // The bundle carries the user's pin and this item's view type, and the text view is passed
        // along with them.
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        Message message = getChatItemHandler().obtain(
                101,
                mTbChatMessages,
                "GROUP_LEFT_TEXT_LONG_CLICK",
                bundle,
                this.mContentTextView);
        getChatItemHandler().sendMessage(message);
    }

    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        Message message = getChatItemHandler().obtain(
                100,
                mTbChatMessages,
                "LEFT_TEXT_LONG_CLICK",
                bundle,
                this.mContentTextView);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        //重试事件
        if (v.getId() == R.id.chat_item_left_text_translate_retry_tv) {
            translateRetry();
        }
    }

    private void translateRetry() {
        if (getChattingUserInfo() == null) {
            return;
        }
        // The stored message is passed to TranslateUtils.doChatTranslate with the user's pin and
        // the app language. setupText then redraws the text, quote, highlight and links.
        TranslateUtils.doChatTranslate(getChattingUserInfo().getmMyPin(), mTbChatMessages, AppConfig.getInst().mLang);
        this.setupText(mTbChatMessages);
    }
}
