/*
 * Renders a text message sent by the current user and keeps one recycled row in step with
 * whichever message is bound. onBindViewHolder stores the message, shows the sending spinner, and
 * runs the text pipeline in a fixed order: rewrite call tips, fill content, show the quote
 * preview, highlight and link. It then applies the keyword prompt, the long-press listener and the
 * translation area. Long presses and translation retries read the stored message. The shared
 * highlight animator is cancelled on every bind, so an animation started for one message never
 * runs on another.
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
import android.widget.ProgressBar;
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
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.Message;
import jd.dd.waiter.v2.adapters.chatting.handler.MessageQuoteUtil;
import jd.dd.waiter.v2.utils.DisplayUtils;

/**
 * 自己文字消息 Holder
 */
public class RightTextHolder extends BaseRightChatItemHolder implements View.OnClickListener, View.OnLongClickListener {

    private RelativeLayout mBgRelativeLayout;

    /**
     * 内容
     */
    private TextView mContentTextView;
    private TextView mChatRightQuoteText;

    /**
     * 加载中的进度条
     */
    private ProgressBar mPb;

    /**
     * Property name used by ObjectAnimator; the animator calls the matching setBackgroundColor
     * setter on the bubble layout.
     */
    private final String ANIMTOR_TYPE = "backgroundColor";

    /**
     * Kept so the next bind can cancel a highlight still running on this recycled row.
     */
    private ValueAnimator mHighlightAnimator;

    /**
     * 翻译布局
     */
    private LinearLayout mTranslateLayout;

    /**
     * 翻译内容
     */
    private TextView mTranslateContentTv;

    /**
     * 翻译成功布局
     */
    private RelativeLayout mTranslateSucceedRl;

    /**
     * 加载中布局
     */
    private TextView mTranslateLoadingTv;

    /**
     * 翻译失败提示布局
     */
    private RelativeLayout mTranslateFailRl;

    /**
     * 翻译重试
     */
    private TextView mTranslateRetryTv;

    /**
     * Message bound most recently; the long-press and retry handlers act on it, so it must be set
     * before any listener can fire.
     */
    private TbChatMessages mTbChatMessages;

    private View mPromptLayout;
    private TextView mPromptContentTv;

    public RightTextHolder(@NonNull Context context,
                           @NonNull View itemView,
                           @NonNull AbsChattingMessageAdapter chattingMessageAdapter,
                           @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, chattingMessageAdapter, chattingUserInfo);
        // TAG is inherited from the base holder and is used as the log tag in formatQuoteMsg and
        // setupTranslate.
        TAG = RightTextHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_right_text;
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);
        initContent(view);
        initPrompt(view);
        initTranslate(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages data, int position) {
        super.onBindViewHolder(data, position);
        this.mTbChatMessages = data;

        // Visibility is set on every bind because rows are recycled: a sent message must hide a
        // spinner left by an earlier sending one.
        ViewUtils.setViewVisible(mPb, data.state == TbChatMessages.MS_SENDING);

        setupText(data);

        // 关键词提醒
        setupPrompt(data);

        setupListener();

        // 翻译
        setupTranslate(data);
    }

    /**
     * 设置文本
     */
    private void setupText(TbChatMessages data) {

        // Must run before fillTextContent, because it rewrites data.smileyMsg and fillTextContent
        // reads that field.
        formatVideoTips(data);

        fillTextContent(data);

        formatQuoteMsg(data);

        // Runs after the text is set and before link matching; link matching reads back the text
        // now in the view.
        highLight(data);

        matcherLink();

    }

    private void fillTextContent(TbChatMessages data) {
        // The pre-parsed smiley text takes priority; raw content is used only when it is null or
        // empty.
        CharSequence content = data.smileyMsg;
        if (TextUtils.isEmpty(content)) {
            content = data.content;
        }

        try {
            MessageQuoteUtil messageQuoteUtil = new MessageQuoteUtil();
            // In quote input format only the third line is kept, as the user's own reply. With
            // fewer than three lines, or with null content, the exception is swallowed and the
            // full content is shown below.
            if (messageQuoteUtil.isQuoteInputModel(content.toString())) {
                String[] lines = content.toString().split("\n");
                content = lines[2].trim();
                ViewUtils.setText(mContentTextView, StringUtils.parseSmily(content.toString()));
                return;
            }
        } catch (Exception e) {
            e.getMessage();
        }

        ViewUtils.setText(mContentTextView, content);
    }

    /**
     * 满足高亮条件的消息需要高亮显示
     *
     * @param data
     */
    private void highLight(TbChatMessages data) {
        if (mHighlightAnimator != null) {
            // On Android, cancelling an animator also fires onAnimationEnd, so the listener resets
            // the old highlight's background to white before a new one can start.
            mHighlightAnimator.cancel();
            mHighlightAnimator = null;
        }
        boolean isReset = data.isAnchorMsg;
        if (isReset) {
            startValueAnimator();
        }
    }

    private void startValueAnimator() {

        // ArgbEvaluator blends each ARGB channel. The alpha falls from full to about half to zero
        // while the colour stays the same. Four keyframes give three 1500 ms steps within 4500 ms,
        // and the last step holds the transparent value.
        ValueAnimator valueAnimator = ObjectAnimator.ofInt(mBgRelativeLayout, ANIMTOR_TYPE, 0xfffceab6, 0x80fceab6, 0x00fceab6, 0x00fceab6);
        mHighlightAnimator = valueAnimator;
        valueAnimator.setDuration(4500);
        valueAnimator.setEvaluator(new ArgbEvaluator());
        valueAnimator.start();

        // The listener is added after start(), which still works because onAnimationEnd fires only
        // when the animation finishes or is cancelled later.
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBgRelativeLayout.setBackgroundResource(R.color.white);
            }

        });
    }

    /**
     * 对于内容中包含链接的，给他们设置颜色和点击事件
     *
     */
    private void matcherLink() {
        // Scans the text now shown, including a quote-trimmed body, and marks each URL it finds. A
        // click opens the URL in the app's web view with an empty title.
        TextViewUtils.setContentHttpPattern(mContentTextView, mContentTextView.getText(), getColor(R.color.link_right), new TextViewUtils.OnUrlClickListener() {
            @Override
            public void onClick(String url) {
                DDUIHelper.openSafeWebViewActivity(getContext(), "", url);
            }
        });
    }

    /**
     * 自己发出的语音通话消息，替换为聊天中显示的提示文案
     *
     * @param data
     */
    private void formatVideoTips(TbChatMessages data) {
        // Only messages whose from2 matches the user's own pin are rewritten, and only on an exact
        // text match. The new spanned text is written back into the message, so later binds no
        // longer match and keep it.
        if (TextUtils.equals(data.from2, getChattingUserInfo().getmMyPin())) {
            if (TextUtils.equals(data.smileyMsg, "[语音通话] 邀请已取消")) {
                data.smileyMsg = SmilyParser.getInstance().addSmileySpans("[语音通话] 已取消");
            } else if (TextUtils.equals(data.smileyMsg, "[语音通话] 邀请失败.")) {
                data.smileyMsg = SmilyParser.getInstance().addSmileySpans("[语音通话] 对方未接听");
            } else if (TextUtils.equals(data.smileyMsg, "[语音通话] 邀请失败")) {
                data.smileyMsg = SmilyParser.getInstance().addSmileySpans("[语音通话] 对方已拒绝");
            }
        }
    }

    private void formatQuoteMsg(TbChatMessages data) {
        // Without content there is nothing to test for quote format, and the quote view keeps
        // whatever visibility it had before.
        if (data.content == null) {
            // quote异常情况
            return;
        }

        if (!MessageQuoteUtil.isQuoteOutputModel(data.content)) {
            ViewUtils.setViewVisible(mChatRightQuoteText, View.GONE);
        } else {
            ViewUtils.setViewVisible(mChatRightQuoteText, View.VISIBLE);

            float height = getDimension(R.dimen.item_circle_chat_image_wh);
            float screenMargin = getDimension(R.dimen.dd_chat_avatar_content_margin);
            float margin = getDimension(R.dimen.dd_chat_text_margin_screen_min);

            float padding = getDimension(R.dimen.dd_chat_text_padding_screen_min) * 2;

            // Width left for the quote line after the avatar, the margins, the padding on both
            // sides and a fixed 25 dp. For example, on a 1080 px screen with a 120 px avatar,
            // margins of 30 and 40, padding of 20 per side and 25 dp equal to 75 px, this gives
            // 1080-120-70-40-75 = 775 px.
            int availableWidth = (int) (DisplayUtils.getScreenWidth(getContext()) - height - (screenMargin + margin) - padding - DisplayUtils.dp2px(getContext(), 25.0F));

            // The text view's paint is passed so the quote is measured in the same font as the
            // body.
            CharSequence firstLineString = MessageQuoteUtil.getOuoteOutputMessage(data.content, mContentTextView.getPaint(), availableWidth);
            // 只显示引用消息的第一行
            if (!TextUtils.isEmpty(firstLineString)) {
                // Even after fitting to the width, the result may span several lines; only the
                // first trimmed line is shown.
                String[] lines = firstLineString.toString().split("\n");
                firstLineString = lines[0].trim();
                LogUtils.d(TAG, firstLineString.toString());
                ViewUtils.setText(mChatRightQuoteText, StringUtils.parseSmily(firstLineString.toString()));
            }
        }
    }

    private void initContent(View view) {
        mBgRelativeLayout = (RelativeLayout) view.findViewById(R.id.chat_item_text_rl);
        mContentTextView = view.findViewById(R.id.chat_item_right_text_content_tv);
        mChatRightQuoteText = view.findViewById(R.id.chat_right_quote_text);
        mPb = view.findViewById(R.id.chat_item_right_text_pb);
    }

    /**
     * 初始化翻译布局
     *
     * @param view
     */
    private void initTranslate(View view) {
        mTranslateLayout = view.findViewById(R.id.chat_item_right_text_translate_layout);
        mTranslateContentTv = view.findViewById(R.id.chat_item_right_translate_content_left_tv);
        mTranslateSucceedRl = view.findViewById(R.id.chat_item_right_text_translate_success_rl);
        mTranslateLoadingTv = view.findViewById(R.id.chat_item_right_text_translate_loading_tv);
        mTranslateFailRl = view.findViewById(R.id.chat_item_right_text_translate_fail_rl);
        mTranslateRetryTv = view.findViewById(R.id.chat_item_right_text_translate_retry_tv);
        // Retry is the only view wired to this holder's onClick, which dispatches by view id.
        mTranslateRetryTv.setOnClickListener(this);
    }

    private void initPrompt(View view) {
        mPromptLayout = view.findViewById(R.id.chat_item_right_text_prompt_layout);
        mPromptContentTv = view.findViewById(R.id.chat_item_right_text_prompt_tv);
    }

    private void setupPrompt(TbChatMessages data) {
        // Both views are hidden first so a recycled row never shows the prompt of a message bound
        // earlier.
        mPromptLayout.setVisibility(View.GONE);
        mPromptContentTv.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(data.keyWordPrompt)) {
            mPromptContentTv.setText(data.keyWordPrompt);
            mPromptLayout.setVisibility(View.VISIBLE);
            mPromptContentTv.setVisibility(View.VISIBLE);
        }
    }

    private void setupListener() {
        // Set on each bind; the listener is this holder, which reads the current message when the
        // long press fires.
        mContentTextView.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, both when no handler exists and after
        // the event is sent.
        if (getChatItemHandler() == null) {
            return false;
        }
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        return false;
    }

    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        // Code 101 marks a group-chat long press and code 100 a one-to-one one. Each passes the
        // user's pin and the row's view type, with the content view as the anchor.
        Message msg = getChatItemHandler().obtain(101, mTbChatMessages, "GROUP_RIGHT_TEXT_LONG_CLICK", bundle, mContentTextView);
        getChatItemHandler().sendMessage(msg);
    }

    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        Message msg = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_TEXT_LONG_CLICK", bundle, mContentTextView);
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * 设置翻译
     */
    private void setupTranslate(TbChatMessages data) {
        // In the normal state the translation block is hidden and the body is fully white. Any
        // other state shows the block and dims the body to a translucent white.
        if (data.translateStatus == TranslateUtils.TRANSLATE_NORMAL) {
            ViewUtils.setViewVisible(mTranslateLayout, false);
            mContentTextView.setTextColor(getColor(R.color.white));
        } else {
            ViewUtils.setViewVisible(mTranslateLayout, true);
            mContentTextView.setTextColor(getColor(R.color.jm_80ffffff));

            changeTranslateView(data);

            // 设置翻译内容
            if (!TextUtils.isEmpty(data.chatTranslateContent)) {
                // Emoji markers are replaced and smileys parsed before the quote check, so the
                // check sees the final display text.
                CharSequence translateContent = StringUtils.parseSmily(TranslateUtils.replaceEM(data.chatTranslateContent));
                // A translated quote is cut to its third line, matching how the body shows a quote
                // in fillTextContent. Empty translations clear the field so no text from another
                // message survives recycling.
                if (MessageQuoteUtil.isQuoteOutputModel(translateContent.toString())) {
                    String[] lines = translateContent.toString().split("\n");
                    LogUtils.d(TAG, "引用消息" + lines[2]);
                    mTranslateContentTv.setText(lines[2].trim());
                } else if (translateContent != null) {
                    mTranslateContentTv.setText(translateContent);
                } else {
                    mTranslateContentTv.setText("");
                }
            } else {
                mTranslateContentTv.setText("");
            }
        }
    }

    /**
     * 改变翻译状态
     *
     * @param data
     */
    private void changeTranslateView(TbChatMessages data) {
        if (data == null) {
            return;
        }
        // Each branch sets all three state views so that exactly one shows. A status matching no
        // case leaves them as a recycled row had them.
        switch (data.translateStatus) {
            // 加载中
            case TranslateUtils.TRANSLATE_LOADING:
                mTranslateLoadingTv.setVisibility(View.VISIBLE);
                // Loading clears the translated text so a stale result is not shown next to the
                // loading label.
                mTranslateContentTv.setText("");
                mTranslateSucceedRl.setVisibility(View.GONE);
                mTranslateFailRl.setVisibility(View.GONE);
                break;
            // 加载成功
            case TranslateUtils.TRANSLATE_SUCCEED:
                mTranslateLoadingTv.setVisibility(View.GONE);
                mTranslateSucceedRl.setVisibility(View.VISIBLE);
                mTranslateFailRl.setVisibility(View.GONE);
                break;
            // 加载失败
            case TranslateUtils.TRANSLATE_FAILED:
                mTranslateLoadingTv.setVisibility(View.GONE);
                mTranslateFailRl.setVisibility(View.VISIBLE);
                mTranslateSucceedRl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_item_right_text_translate_retry_tv) {
            translateRetry();
        }
    }

    /**
     * 重试翻译
     */
    private void translateRetry() {
        if (getChattingUserInfo() == null) {
            return;
        }

        // Starts a new translation for the bound message in the configured app language, then
        // rebuilds only the text pipeline for it; the translation area is not redrawn here.
        TranslateUtils.doChatTranslate(getChattingUserInfo().getmMyPin(),
                mTbChatMessages, AppConfig.getInst().mLang);
        setupText(mTbChatMessages);
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }
}
