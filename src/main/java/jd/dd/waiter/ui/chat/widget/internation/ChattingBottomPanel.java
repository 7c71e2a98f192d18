/*
 * Provides the chat screen's bottom input bar. It inflates the panel layout and binds the text
 * box, emoji board, extension panel, quick reply, keyboard and send buttons, and onClick routes
 * each tap to a method that chooses which of these is visible while hiding the soft keyboard. Text
 * reaches the input box in several ways: emoji picks insert smiley spans, and quick replies or
 * shortcut tips replace the whole text, with any image downloaded on a worker thread and then
 * posted back through the chatting handler. Sending collects @ mentions from the AtTextWatcher and
 * hands them to the SendClickListener. Callers must call setChatInfo before text changes or quick
 * replies happen, and setChattingHandler before image sends or image downloads, because those
 * paths read info or mChattingHandler without checks.
 */
package jd.dd.waiter.ui.chat.widget.internation;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import dd.ddui.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.WeakHandler;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.chat.IChattingView;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.widget.ChattingInputControlView;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyUtils;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsTips;
import jd.dd.waiter.ui.utils.ContextUtils;
import jd.dd.waiter.ui.utils.DDDensityUtils;
import jd.dd.waiter.ui.utils.span.ImageSpanEx;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.ui.widget.RecommendPhotoPop;
import jd.dd.waiter.ui.widget.atUser.AtTextWatcher;
import jd.dd.waiter.ui.widget.atUser.OnAtListener;
import jd.dd.waiter.ui.widget.emoji.EmojiAdapter;
import jd.dd.waiter.ui.widget.emoji.EmojiBoard;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.OnRecommendPhotoPopClick;
import jd.dd.waiter.util.RecentlyPhotoUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.SoftKeyBoardListener;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.flavors.proxy.IBigJoySmilyProxy;
import jd.dd.waiter.v2.quickReply.ChattingQuickReplayDialog;
import jd.dd.waiter.v2.quickReply.QuickReplyParams;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyChildPojo;

public class ChattingBottomPanel extends LinearLayout implements View.OnClickListener, IChattingView, GroupChatBottomPanelRequest, ShortCutsTips.ShortCutsClickListener {

    /**
     * Log tag passed to LogUtils for every error and info line in this class.
     */
    private String TAG = ChattingBottomPanel.class.getSimpleName();

    IBigJoySmilyProxy proxy;

    private EditeTextWithParseSmily editeTextWithPastSmily;
    private ImageView rightsendImageButton;
    private ImageView sendRightImageButton;
    private ImageView smileyLeftImageButton;
    private ImageView quickReplyLeftImageButton;
    private ImageView extRightImageButton;
    private EmojiBoard mSmilyView;
    private ChattingInputControlView chattingInputControlView;
    private View fileExtensionPanalView;
    /**
     * Set to true only by showExtentionUI, and set back to false when the input click handler or
     * hideOtherView hides the extension panel; it is public so the host can read it.
     */
    public Boolean isExtensionBarShowBoolean = false;
    public boolean isKeySoftOut = false;
    /**
     * Weak reference to the constructing context. getWeakContext falls back to it, and it supplies
     * the FragmentActivity for the quick reply dialog and the resources for the image placeholder.
     */
    private WeakReference<Context> mContext;

    private TextView chattingQuoteEt;
    private ConstraintLayout chattingQuoteCl;

    public ConstraintLayout getChattingQuoteCl() {
        return chattingQuoteCl;
    }

    /**
     * Looks up each child of the inflated layout, wires the emoji board to the click, delete and
     * send listeners, and registers this view as click listener for the buttons. The keyboard
     * button, the inner send button and the quote views come from ChattingInputControlView instead
     * of from the layout directly.
     */
    private void initView(View convertView) {
        fileExtensionPanalView = convertView.findViewById(R.id.chatting_bottom_ext_file_ext_ll);

        mSmilyView = (EmojiBoard) convertView.findViewById(R.id.smily_view);
        mSmilyView.setOnEmojiItemSelectedListener(mOnEmojiClickListener);
        mSmilyView.setOnEmojiDeleteListener(mOnEmojiDeleteListener);
        mSmilyView.setOnEmojiSendListener(mOnEmojiSendListener);

        smileyLeftImageButton = (ImageView) convertView.findViewById(R.id.chatting_bar_right_smily_ib);
        smileyLeftImageButton.setOnClickListener(this);

        quickReplyLeftImageButton = (ImageView) convertView.findViewById(R.id.chatting_bar_left_quick_reply_ib);
        quickReplyLeftImageButton.setOnClickListener(this);

        extRightImageButton = (ImageView) convertView.findViewById(R.id.chatting_bar_ext_ib);
        extRightImageButton.setOnClickListener(this);

        sendRightImageButton = (ImageView) convertView.findViewById(R.id.chatting_bar_send_ib);
        sendRightImageButton.setOnClickListener(this);

        chattingInputControlView = (ChattingInputControlView) convertView.findViewById(R.id.chatting_bottom_input_control_view);
        // Uses this.findViewById rather than convertView; it resolves only because the constructor
        // adds convertView to this panel before calling initView.
        editeTextWithPastSmily = (EditeTextWithParseSmily) this.findViewById(R.id.chatting_custom_et);
        editeTextWithPastSmily.setOnClickListener(this);

        keyboardImageButton = chattingInputControlView.getKeyboard();
        keyboardImageButton.setOnClickListener(this);
        rightsendImageButton = chattingInputControlView.getRightsendImageButton();
        chattingQuoteEt = chattingInputControlView.getChattingQuoteEt();
        chattingQuoteCl = chattingInputControlView.getChattingQuoteCl();


        // Field initializers have already run when the constructor reaches initView, so this
        // always passes false at construction.
        chattingInputControlView.setOpen(isOpen);


    }

    public ImageView getRightsendImageButton() {
        return rightsendImageButton;
    }


    /**
     * Clears focus before hiding the input method, then hides the extension panel, the emoji board
     * and the text box itself; button visibility is left as it was.
     */
    public void showAudioUI(View v) {

        if (editeTextWithPastSmily.isFocused()) {
            // 隐藏键盘
            editeTextWithPastSmily.clearFocus();
        }
        hideImm(v.getContext(), v);

        fileExtensionPanalView.setVisibility(GONE);
        mSmilyView.setVisibility(GONE);
        editeTextWithPastSmily.setVisibility(GONE);

    }

    /**
     * 显示键盘布局
     */
    public void showKeyboardUI() {

        keyboardImageButton.setVisibility(GONE);
        fileExtensionPanalView.setVisibility(GONE);
        mSmilyView.setVisibility(GONE);

        smileyLeftImageButton.setVisibility(VISIBLE);
        editeTextWithPastSmily.setVisibility(VISIBLE);

    }

    /**
     * 显示笑脸布局
     */
    private void showSmilyUI(WeakHandler weakHandler, View v) {

        if (editeTextWithPastSmily.isFocused()) {
            // 隐藏键盘
            editeTextWithPastSmily.clearFocus();
        }
        hideImm(v.getContext(), v);

        fileExtensionPanalView.setVisibility(GONE);
        smileyLeftImageButton.setVisibility(GONE);

        mSmilyView.setVisibility(VISIBLE);
        keyboardImageButton.setVisibility(VISIBLE);

        scrollListView(weakHandler);
    }

    /**
     * 显示扩展布局
     */
    private void showExtentionUI(WeakHandler weakHandler, View v) {
        if (editeTextWithPastSmily.isFocused()) {
            // 隐藏键盘
            editeTextWithPastSmily.clearFocus();
        }
        hideImm(v.getContext(), v);

        fileExtensionPanalView.setVisibility(VISIBLE);
        isExtensionBarShowBoolean = true;

        if (weakHandler != null) {
            weakHandler.sendEmptyMessage(3003);
        }
        checkNewPhoto();

        smileyLeftImageButton.setVisibility(VISIBLE);
        mSmilyView.setVisibility(GONE);
        keyboardImageButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The keyboard button taken from ChattingInputControlView in
        // initView is also routed here; ids with no match are ignored.
        int vId = view.getId();

        if (vId == R.id.chatting_custom_et) {
            clickCustomEt();
        } else if (vId == R.id.chatting_bar_right_smily_ib) {
            showSmilyUI(AppConfig.getInst().getChatHandler(), view);
        } else if (vId == R.id.chatting_bar_ext_ib) {
            clickExt(view);
        } else if (vId == R.id.chatting_bar_right_keyboard_ib) {
            clickKeyboard();
        } else if (vId == R.id.chatting_bar_left_quick_reply_ib) {
            clickQuickReply(view);
        } else if (vId == R.id.chatting_bar_send_ib) {
            send();
        }

    }

    /**
     * 点击了发送按钮、返回At的User集合及处理At的Content
     */
    private void send() {
        List<TbChatMessages.AtUser> atList = processAtUsers();

        if (sendClickListener != null) sendClickListener.onSendClick(atList);

    }

    /**
     * Returns the mentions AtTextWatcher finds in the current text, or a new empty list when the
     * watcher is missing or finds none.
     */
    private List<TbChatMessages.AtUser> processAtUsers() {
        if (mAtTextWatcher == null) return new ArrayList<>();
        String inputContent = editeTextWithPastSmily.getText().toString();

        List<TbChatMessages.AtUser> ets = mAtTextWatcher.getAtUsers(inputContent);
        if (!CollectionUtils.isListEmpty(ets)) {
            return ets;
        }
        return new ArrayList<>();
    }

    /**
     * Does nothing until setKeyBoardListener has created softKeyBoardListener, and restores the
     * keyboard layout only while the soft keyboard is reported hidden.
     */
    private void clickCustomEt() {
        // 每次点击输入框，如果当前键盘的开关结果是关的话。
        // 则需要还原话初始的UI状态
        if (softKeyBoardListener != null) {
            if (!softKeyBoardListener.isShowing()) {
                showKeyboardUI();
            }
        }
    }

    private void clickExt(View view) {
        WeakHandler handler = AppConfig.getInst().getChatHandler();
        showExtentionUI(handler, view);
    }

    private void clickKeyboard() {
        showKeyboard();
        showKeyboardUI();
    }

    /**
     * Resets the bar to the plain text input layout, then opens the quick reply dialog only when
     * the context is a FragmentActivity. It posts 3003 in every case, even when no dialog is
     * shown.
     */
    private void clickQuickReply(View v) {

        if (editeTextWithPastSmily.isFocused()) {
            // 隐藏键盘
            editeTextWithPastSmily.clearFocus();
        }
        hideImm(v.getContext(), v);

        fileExtensionPanalView.setVisibility(GONE);
        mSmilyView.setVisibility(GONE);
        smileyLeftImageButton.setVisibility(VISIBLE);
        editeTextWithPastSmily.setVisibility(VISIBLE);
        keyboardImageButton.setVisibility(GONE);

        try {
            if (mContext != null && mContext.get() != null && mContext.get() instanceof FragmentActivity) {
                // Builds the dialog from the ChattingUserInfo stored by setChatInfo.
                mDialog = ChattingQuickReplayDialog.newInstance(new QuickReplyParams(info));
                FragmentManager fm = ((FragmentActivity) mContext.get()).getSupportFragmentManager();
                mDialog.show(fm, null);
                // The listener is attached after show(). A reply replaces the whole input text,
                // records the selection for the next visit and then closes the dialog.
                mDialog.setOnQuickReplyClickListener(new ChattingQuickReplayDialog.OnQuickReplyClickListener() {


                    @Override
                    public void onReplyClick(QuickReplyChildPojo pojo) {

                        processEditable();

                        // Replaces the current text; a non-empty image URL also starts the
                        // background download handled by DownloadImgTask.
                        setInputContent(pojo.getImagesURL(), pojo.getContent());

                        // Stores mode, id and parent id so the same reply page and choice can be
                        // restored for this user pair.
                        putSelectedQuickReply(pojo.getMode(), pojo.getId(), Integer.parseInt(pojo._getParentId()));

                        dismissDialog();
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        scrollListView(AppConfig.getInst().getChatHandler());
    }


    /*
     *软键盘
     */
    private void showKeyboard() {
        editeTextWithPastSmily.requestFocus();
        editeTextWithPastSmily.setFocusable(true);
        InputMethodUtils.showImm(getWeakContext(), editeTextWithPastSmily);
    }


    //隐藏IMM键盘
    private void hideImm(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Ignores isgroup and gives group and single chats the same starting state, with the inner
     * send button hidden.
     */
    @Override
    public void initViewState(boolean isgroup) {
        editeTextWithPastSmily.setVisibility(VISIBLE);
        smileyLeftImageButton.setVisibility(VISIBLE);
        extRightImageButton.setVisibility(VISIBLE);
        sendRightImageButton.setVisibility(GONE);
    }

    /**
     * Posts message 3003 to the given handler; a null handler makes this a no-op.
     */
    public void scrollListView(WeakHandler weakHandler) {
        if (weakHandler != null) {
            weakHandler.sendEmptyMessage(3003);
        }
    }

    /**
     * Only this constructor inflates the layout and binds children. The layout is inflated with a
     * null root, then added to this panel, and initView must follow the addView call.
     */
    public ChattingBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = new WeakReference<Context>(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.dd_chatting_bottom_panal, null);
        this.addView(convertView);
        initView(convertView);
    }

    /**
     * Only stores the context; it neither inflates the layout nor calls initView.
     */
    public ChattingBottomPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = new WeakReference<Context>(context);
    }

    public ChattingBottomPanel(Context context) {
        super(context);
        mContext = new WeakReference<Context>(context);
    }

    /**
     * Handler set by the host. It receives message 61 for album images picked on the emoji board
     * and message 4008 when a quick reply image has been downloaded; emoji codes and 3003 go to
     * the AppConfig chat handler instead.
     */
    private WeakHandler mChattingHandler;

    @Override
    public void setChattingHandler(WeakHandler handler) {
        mChattingHandler = handler;
    }

    /**
     * View type 0 carries smiley text entries; view type 1 carries either custom emoji or album
     * images. Any other type is ignored.
     */
    private EmojiAdapter.OnEmojiClickListener mOnEmojiClickListener = new EmojiAdapter.OnEmojiClickListener() {

        @Override
        public void onItemClick(int viewType, int position, Object item) {
            switch (viewType) {
                case 0:
                    SmilyParser.SmilyEntry smilyEntry = (SmilyParser.SmilyEntry) item;
                    String text = smilyEntry.mText;
                    // Works on a copy of the text and then writes the whole copy back with setText
                    // instead of editing in place.
                    Editable editable = Editable.Factory.getInstance().newEditable(editeTextWithPastSmily.getEditableText());
                    int start = editeTextWithPastSmily.getSelectionStart();
                    int end = editeTextWithPastSmily.getSelectionEnd();

                    // A null span result aborts the click before any insertion, forwarding or Mta
                    // event.
                    CharSequence temp = SmilyParser.getInstance().addSmileySpans(text);
                    if (temp == null) {
                        return;
                    }

                    // Text containing either marker is not inserted; it is sent as message 3002
                    // with the text as obj, and the recent list is not updated.
                    if (temp.toString().contains("#E-j") || temp.toString().contains("#E-b")) {
                        Message emojiSmall = new Message();
                        emojiSmall.what = 3002;
                        emojiSmall.obj = temp.toString();
                        WeakHandler weakHandler = AppConfig.getInst().getChatHandler();
                        if (weakHandler != null) {
                            weakHandler.sendMessage(emojiSmall);
                        }


                    } else {


                        // The test sends every valid cursor position to replace, and a missing
                        // cursor to append. With no selection both insert at the cursor. For
                        // example, in "ab" a cursor at 2 runs replace(2, 2, temp), and a cursor
                        // at 1 runs replace(1, 1, temp).
                        if (start >= 0 && end <= editeTextWithPastSmily.length()) {// 选中一定字符才替换玩家
                            editable.replace(start, end, temp);
                        } else {// 没有字符被选中则直接添加表情
                            editable.append(temp);

                        }
                        editeTextWithPastSmily.setText(editable);

                        // The new cursor is computed from the pre-insert start. For example, cursor
                        // 1 in "ab" plus a 4-char smiley puts the cursor at 5, right after the
                        // smiley.
                        int newSelection = start >= 0 ? start + temp.length() : editable.length();
                        editeTextWithPastSmily.setSelection(newSelection, newSelection);
                        //添加至最近列表
                        if (!AppConfig.getInst().mSmilyRecentList.contains(smilyEntry)) {
                            // The newest entry goes to the front of the list, and the contains
                            // check skips entries that are already there.
                            AppConfig.getInst().mSmilyRecentList.add(0, smilyEntry);
                        }
                    }

                    // 添加至Mta指标
                    MtaService.sendChattingEmojiClick(info.getmMyPin(), smilyEntry.mText);
                    break;
                case 1:
                    // Does nothing when no custom emoji listener is set; among Emoji items, only
                    // type 5 is sent, as its stored url and md5.
                    if (item instanceof EmojiBoard.Emoji) {
                        // 发送自定义表情消息
                        if (onCustomEmojiChatSendListener == null) {
                            return;
                        }
                        EmojiBoard.Emoji emojiItem = (EmojiBoard.Emoji) item;
                        if (5 == emojiItem.getType()) {
                            TbEmoji tbEmoji = (TbEmoji) emojiItem.getEntity();
                            onCustomEmojiChatSendListener.onChatSend(tbEmoji.url, tbEmoji.md5);
                        }
                    } else if (item instanceof Image) {
                        // 发送图片消息
                        Message message = Message.obtain();
                        // Requires setChattingHandler to have been called before the board can
                        // post album images.
                        message.what = 61;
                        message.obj = (Image) item;
                        mChattingHandler.sendMessage(message);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Deletes, from a copy, the whole smiley code ending at the cursor when the board matches one,
     * otherwise one character, and then puts the cursor where the deleted text began. For example,
     * with "a" plus a 4-character code and the cursor at 5, it deletes 1 to 5 and leaves the
     * cursor at 1. At cursor 0 nothing is deleted, but the text is still reset.
     */
    private EmojiBoard.OnEmojiDeleteListener mOnEmojiDeleteListener = new EmojiBoard.OnEmojiDeleteListener() {
        @Override
        public void onDelete() {
            Editable editable = Editable.Factory.getInstance().newEditable(editeTextWithPastSmily.getEditableText());
            int start = editeTextWithPastSmily.getSelectionStart();
            CharSequence mstr = mSmilyView.getSmileyLastMacher(editable.subSequence(0, start));
            if (start > 0) {
                if (mstr != null) {
                    editable.delete(start - mstr.length(), start);
                } else {
                    editable.delete(start - 1, start);
                }
            }
            editeTextWithPastSmily.setText(editable);
            if (start > 0) {
                if (mstr != null) {
                    editeTextWithPastSmily.setSelection(start - mstr.length(), start - mstr.length());
                } else {
                    editeTextWithPastSmily.setSelection(start - 1, start - 1);
                }
            }
        }
    };
    //发送表情
    private EmojiBoard.OnEmojiSendListener mOnEmojiSendListener = new EmojiBoard.OnEmojiSendListener() {
        @Override
        public void onSend() {
            send();
        }
    };
    /**
     * Mirrors the open state kept through setOpen. The input click handler hides the extension
     * panel and emoji board only while this is false.
     */
    private boolean isOpen = false;
    /**
     * Must be set by setChatInfo before typing, sending the typing event, emoji analytics or quick
     * reply, since all of them read it without a null check.
     */
    private ChattingUserInfo info;
    private ChattingQuickReplayDialog mDialog;
    /**
     * Created on the first non-empty input and then reused for later inputs.
     */
    private ShortCutsTips shortListDialog;

    /**
     * 快速回复选项时，判断光标是否在小表情前。
     * 如果是，则删除小表情。
     */
    private void processEditable() {
        Editable editable = Editable.Factory.getInstance().newEditable(editeTextWithPastSmily.getEditableText());
        int start = editeTextWithPastSmily.getSelectionStart();
        CharSequence mstr = mSmilyView.getSmileyLastMacher(editable.subSequence(0, start));
        if (start > 0) {
            if (mstr != null) {
                editable.delete(start - mstr.length(), start);
            } else {
                editable.delete(start - 1, start);
            }
        }


    }

    /**
     * 填充快速回复选中的内容
     */
    private void setInputContent(String imagesURL, String content) {
        // Starts the image download before writing the text. When a URL is present, the content
        // goes through appendQRImgSuffix so a placeholder exists for fillQuickReplyText to turn
        // into an image span later.
        handlePhaseImg(imagesURL);

        String cnt = TextUtils.isEmpty(imagesURL) ? content : LogicHelper.appendQRImgSuffix(content);
        setInputContent(cnt);
    }

    /**
     * Silently ignored before initView. Null content still sets the text but leaves the selection
     * unchanged; otherwise the cursor moves to the raw content length.
     */
    public void setInputContent(String content) {
        if (editeTextWithPastSmily == null) {
            return;
        }

        editeTextWithPastSmily.setText(StringUtils.parseSmily(content));
        if (content != null) {
            editeTextWithPastSmily.setSelection(content.length());
        }
    }


    public int getInputWidth() {
        if (editeTextWithPastSmily == null) {
            return 0;
        }

        // Before measurement the measured width is 0, so the result is negative, 25dp below zero
        // in pixels.
        return editeTextWithPastSmily.getMeasuredWidth() - DDDensityUtils.dp2px(25);
    }

    public TextPaint getInputTextPaint() {
        if (editeTextWithPastSmily == null) {
            return null;
        }
        return editeTextWithPastSmily.getPaint();
    }

    /**
     * An empty URL does nothing. Otherwise the download runs on the DDThreadFactory dispatcher and
     * reports back through mChattingHandler.
     */
    private void handlePhaseImg(String imagesURL) {
        if (TextUtils.isEmpty(imagesURL)) {
            return;
        }

        Runnable downloadTask = new DownloadImgTask(imagesURL);
        DDThreadFactory.obtainThreadDispatcher().execute(downloadTask);
    }

    /**
     * Null-guarded so it can be called before the layout is bound.
     */
    @Override
    public void setQuickReplyVisible(boolean visible) {
        if (quickReplyLeftImageButton != null) {
            quickReplyLeftImageButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 保存本次选择的快速回复
     */
    private void putSelectedQuickReply(int mode, int id, int parentId) {
        // Any failure, including a missing info, is swallowed, so caching the last reply never
        // interrupts the reply itself.
        try {
            LastQuickReplyUtils.putCache(getWeakContext(), info.getmMyPin(), mode, info.getmAppPin(), parentId, id);
            LastQuickReplyUtils.saveSelectedPage(info.getmMyPin(), info.getmAppPin(), mode);
        } catch (Exception e) {
        }
    }

    private void dismissDialog() {
        // Swallows exceptions from dismiss, for example when the dialog is no longer attached.
        try {
            if (mDialog != null) {

                mDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setChatInfo(ChattingUserInfo value) {
        // value must be non-null, because its pin is read right away. Setting it also reloads the
        // emoji board's local data for that pin.
        info = value;
        if (mSmilyView != null) {
            mSmilyView.setPin(value.getmMyPin());
        }
        notifyEmojiUpdate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Dismisses the dialog and drops the reference so a detached panel does not keep the
        // dialog alive.
        dismissDialog();
        mDialog = null;
    }

    @Override
    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }


    /**
     * The subtype and type strings sent in the typing event built by sendInputEventMessage.
     */
    private static final String KEYTYPING = "key_typing";
    private static final String USERINTERFACEEVENT = "user_interface_event";

    private ImageView keyboardImageButton;
    SendClickListener sendClickListener;
    OnCustomEmojiChatSendListener onCustomEmojiChatSendListener;
    /**
     * 标记输入框商否有草稿字符串
     */
    private boolean hasDraft;

    @Override
    public void onShortCutsClickListener(DDMallShortCutsChild child) {
        if (child != null && !TextUtils.isEmpty(child.content)) {
            setInputContent(child.imagesURL, child.content);
        } else {
            return;
        }

    }


    /**
     * Null until initListener runs; every @ method below checks for null first.
     */
    AtTextWatcher mAtTextWatcher;

    /**
     * Null until setKeyBoardListener succeeds; clickCustomEt and release both depend on it.
     */
    SoftKeyBoardListener softKeyBoardListener;

    @Override
    public void initListener(final boolean isRequestAt) {
        // Uses the calling thread's queue, so this must run on a looper thread. Returning false
        // removes the idle handler, so requestAt runs at most once, after the queue first goes
        // idle.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (isRequestAt) requestAt();
                return false;
            }
        });

        // Registered before the watcher below, so @ mention tracking sees each change first.
        mAtTextWatcher = new AtTextWatcher();
        mAtTextWatcher.bindEditText(editeTextWithPastSmily);
        editeTextWithPastSmily.addTextChangedListener(mAtTextWatcher);

        editeTextWithPastSmily.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only sends the typing event while the box is focused, so text set without focus
                // sends no event.
                if (editeTextWithPastSmily.isFocused()) {
                    sendInputEventMessage();
                }

                // Input suggestions default to on when there is no waiter or setting for the
                // current pin.
                boolean isOpenAssociate = true;
                Waiter waiter = WaiterManager.getInstance().getWaiter(info.getmMyPin());
                if (waiter != null) {
                    TbMySetting mySetting = waiter.getMySetting();
                    if (mySetting != null) {
                        isOpenAssociate = mySetting.associate_switch;
                    }
                }
                LogUtils.i(TAG, "输入联想是否打开" + isOpenAssociate);

                // The shortcut tips close when the text is empty, when suggestions are off, or
                // when the chat has a non-empty group.
                if (TextUtils.isEmpty(s.toString()) || !isOpenAssociate || !TextUtils.isEmpty(info.getGroup())) {  //如果没有输入内容,就会消除对话气泡
                    if (shortListDialog != null) {
                        shortListDialog.dismiss();
                    }
                } else {
                    if (shortListDialog == null) {
                        shortListDialog = new ShortCutsTips(getWeakContext(), info.getmMyPin(),
                                info.getmAppPin());
                        shortListDialog.setShortCutsClickListener(ChattingBottomPanel.this);
                    }
                    //如果是有草稿的状态,也不弹出
                    if (!hasDraft) {
                        shortListDialog.setInput(s.toString());
                        if (!shortListDialog.isShowing()) {
                            shortListDialog.show(editeTextWithPastSmily);
                        }
                    }
                    // Cleared after every non-empty change, so a draft suppresses the tips for one
                    // change at most.
                    hasDraft = false;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A view keeps a single click listener, so this replaces the one set in initView. After
        // initListener, taps on the input run this handler rather than clickCustomEt.
        editeTextWithPastSmily.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only while not open does it start the keyboard timing and hide whichever of the
                // extension panel and emoji board is visible.
                if (!isOpen) {
                    TimeTracker.start(TimeTracker.TrackEvent.TS_KEYBOARD);
                    if (fileExtensionPanalView != null && fileExtensionPanalView.isShown()) {
                        fileExtensionPanalView.setVisibility(GONE);
                        isExtensionBarShowBoolean = false;
                    }
                    if (mSmilyView != null && mSmilyView.isShown()) {
                        mSmilyView.setVisibility(GONE);
                    }
                }


            }
        });


    }

    public TextView getChattingQuoteEt() {
        return chattingQuoteEt;
    }

    /**
     * Null-guarded; it only sets the quote text and does not change the quote container's
     * visibility.
     */
    public void setChattingQuoteEt(String chattingQuoteEtStr) {
        if (chattingQuoteEt != null) {
            chattingQuoteEt.setText(chattingQuoteEtStr);
        }
    }

    /**
     * 发送正在输入的事件
     */
    public void sendInputEventMessage() {
        // Sends a typing event for the current chat via ServiceManager using the pins and app from
        // info.
        TcpUpEvent.Body body = new TcpUpEvent.Body();
        body.type = USERINTERFACEEVENT;
        body.subType = KEYTYPING;
        ServiceManager.getInstance().sendEventMessage(info.getmMyPin(), info.getmCurrentChattingUID(), info.getmCurrentChattingApp(), body);
    }


    @Override
    public void requestAt() {
        editeTextWithPastSmily.requestFocus();
        editeTextWithPastSmily.setFocusable(true);
        InputMethodUtils.showImm(getWeakContext(), editeTextWithPastSmily);
    }

    /**
     * Empty or null content clears the box; otherwise the cursor moves to the end of the new text.
     */
    public void fillText(String content) {
        if (TextUtils.isEmpty(content)) {
            editeTextWithPastSmily.setText(null);
        } else {
            editeTextWithPastSmily.setText(content);
            editeTextWithPastSmily.setSelection(content.length());
        }
    }

    @Override
    public void fillText(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            editeTextWithPastSmily.setText(null);
        } else {
            editeTextWithPastSmily.setText(content);
            editeTextWithPastSmily.setSelection(content.length());
        }
    }

    @Override
    public void fillQuickReplyText(Bundle data) {
        Editable content = editeTextWithPastSmily.getText();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (data == null) {
            return;
        }

        Bitmap bitmap = (Bitmap) data.getParcelable("bundle_key_quick_reply_bitmap");
        if (bitmap == null) {
            return;
        }
        String imgUrl = data.getString("bundle_key_quick_reply_url");
        String localPath = data.getString("bundle_key_quick_reply_path");

        String target = mContext.get().getResources().getString(R.string.dd_text_placeholder_img);
        // The placeholder is used as a regex, so a leading bracket is escaped to stay literal. For
        // example, "[img]" becomes "\[img]", and only that first character is escaped.
        if (target.startsWith("[")) {
            target = String.format("\\%s", target);
        }
        Pattern pattern = Pattern.compile(target);
        Matcher matcher = pattern.matcher(content);

        SpannableStringBuilder ssb = new SpannableStringBuilder(StringUtils.parseSmily(content.toString()));
        // Every match gets its own ImageSpanEx sharing the one bitmap, URL and local path, placed
        // over the match range of the unparsed text.
        while (matcher.find()) {
            ImageSpanEx ise = new ImageSpanEx(getWeakContext(), bitmap);
            ise.setImageUrl(imgUrl);
            ise.setLocalPath(localPath);
            ssb.setSpan(ise, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        editeTextWithPastSmily.setText(ssb);
        editeTextWithPastSmily.setSelection(ssb.length());
    }

    @Override
    public Editable getEditContent() {
        return editeTextWithPastSmily.getText();
    }

    public TextView getEdit() {
        return chattingQuoteEt;
    }

    @Override
    public boolean hideOtherView() {

        // Hides at most one panel per call, checking the extension panel first, and returns true
        // when it hid one so the caller can treat the event as handled.
        if (fileExtensionPanalView != null && fileExtensionPanalView.isShown()) {
            fileExtensionPanalView.setVisibility(GONE);
            isExtensionBarShowBoolean = false;
            return true;
        }
        if (mSmilyView != null && mSmilyView.isShown()) {
            mSmilyView.setVisibility(GONE);
            return true;
        }
        return false;
    }

    @Override
    public View getView() {
        // This class extends LinearLayout, so the check always holds and the view itself is
        // returned.
        if (this instanceof View) {
            return this;
        }
        return null;
    }

    /**
     * 检查是否有最新的照片
     * 如果有，则做相应的推荐
     */
    private void checkNewPhoto() {
        final RecentlyPhotoUtils.FileItem item = RecentlyPhotoUtils.getRecentlyPhotoId(getWeakContext());
        if (RecentlyPhotoUtils.isNewPhoto(item)) {
            if (item.filePath == null) {
                return;
            }
            if (RecentlyPhotoUtils.equalsLastPath(item.filePath)) {
                return;
            }

            RecentlyPhotoUtils.saveLastPath(item.filePath);

            // Creates the Handler on the calling thread's looper and shows the popup 200 ms later,
            // anchored on the extension button.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    RecommendPhotoPop.recommendPhoto(getWeakContext(), extRightImageButton, item.filePath, new RecommendPhotoPop.OnClickPicListener() {
                        @Override
                        public void onClick(String path) {
                            // Wraps the picked path as an Image, using it as both path and
                            // thumbnail. The listener from setOnRecommendPhotoPopClick must be set
                            // before the popup is tapped.
                            Image in = new Image();
                            in.path = path;
                            in.thumbnailPath = path;
                            onRecommendPhotoPopClick.onClick(in);
                        }
                    });

                }
            }, 200);

        }
    }

    private OnRecommendPhotoPopClick onRecommendPhotoPopClick;

    @Override
    public void setOnRecommendPhotoPopClick(OnRecommendPhotoPopClick listener) {
        onRecommendPhotoPopClick = listener;
    }

    /**
     * 通知表情更新
     */
    public void notifyEmojiUpdate() {
        // Reloads the board's local emoji data; does nothing before initView.
        if (mSmilyView != null) {
            mSmilyView.loadLocalData();
        }
    }

    @Override
    public void release() {
        // Clears the keyboard listener if one was created; safe to call when setKeyBoardListener
        // failed or was never called.
        if (softKeyBoardListener != null) {
            softKeyBoardListener.clear();
        }
    }

    /**
     * 添加软键盘的监听
     */
    @Override
    public void setKeyBoardListener(View rootView) {
        try {
            // Hiding the soft keyboard closes the shortcut tips. If construction throws, the trace
            // is printed and softKeyBoardListener stays null.
            softKeyBoardListener = new SoftKeyBoardListener(rootView, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {

                }

                @Override
                public void keyBoardHide(int height) {
                    //判断快捷对话框是否显示 如显示则关闭
                    if (shortListDialog != null && shortListDialog.isShowing()) {
                        shortListDialog.dismiss();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setSendClickListener(SendClickListener listener) {
        this.sendClickListener = listener;
    }

    /**
     * Receives the @ mentions found in the input at the time send is tapped; the list may be empty
     * but is never null.
     */
    public interface SendClickListener {
        void onSendClick(List<TbChatMessages.AtUser> atList);
    }


    /**
     * 异步下载快捷回复的图片并将结果通知到UI界面显示
     */
    private class DownloadImgTask implements Runnable {

        private final String imagesURL;

        DownloadImgTask(String imagesURL) {
            this.imagesURL = imagesURL;
        }

        @Override
        public void run() {
            String imgPath = downloadImg(imagesURL);
            if (TextUtils.isEmpty(imgPath)) {
                return;
            }

            Bitmap bitmap = compressImg(imgPath);
            if (bitmap == null) {
                return;
            }

            notifyImgDownloadCompleted(imagesURL, bitmap, imgPath);
        }

        /**
         * 下载图片并返回图片文件的物理地址
         */
        private String downloadImg(String imgUrl) {
            try {
                // Integer.MIN_VALUE for both sizes is Glide's original-size value. The blocking
                // get() is why this must run off the main thread, and any failure is logged and
                // returns null.
                File file = Glide.with(getWeakContext())
                        .load(imgUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                return file.getAbsolutePath();
            } catch (InterruptedException e) {
                LogUtils.e(TAG, e);
            } catch (ExecutionException e) {
                LogUtils.e(TAG, e);
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
            return null;
        }


        /**
         * 将图像缩放为可以在输入框显示的高
         * 该图像将最终渲染在编辑框中
         */
        private Bitmap compressImg(String imgPath) {
            Bitmap bitmap = null;
            try {
                // Asks Glide for a bitmap that fits within 150 by 150 pixels so it can sit inline
                // in the text box; it returns null on any failure.
                bitmap = Glide.with(getWeakContext()).asBitmap()
                        .load(imgPath)
                        .submit(150, 150)
                        .get();

            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
            return bitmap;
        }


        /**
         * 通知UI界面快处回复的图像下载成功了
         * 拿到此图像文件在APP的物理地址以及使用网络图像资源拉取到的Bitmap
         */
        private void notifyImgDownloadCompleted(String imgUrl, Bitmap bitmap, String filePath) {
            // Posts message 4008 to mChattingHandler with the URL, bitmap and file path under the
            // keys fillQuickReplyText reads back.
            Message message = Message.obtain();
            message.what = 4008;
            Bundle reply = new Bundle();
            reply.putString("bundle_key_quick_reply_url", imgUrl);
            reply.putParcelable("bundle_key_quick_reply_bitmap", bitmap);
            reply.putString("bundle_key_quick_reply_path", filePath);
            message.setData(reply);
            mChattingHandler.sendMessage(message);
        }
    }

    public void setOnCustomEmojiChatSendListener(OnCustomEmojiChatSendListener listener) {
        this.onCustomEmojiChatSendListener = listener;
    }

    /**
     * Receives the url and md5 of a custom emoji picked from the board.
     */
    public interface OnCustomEmojiChatSendListener {
        void onChatSend(String url, String md5);
    }

    /**
     * Ignored when called before initListener, since the watcher does not exist yet.
     */
    public void setOnAtListener(OnAtListener onAtListener) {
        if (mAtTextWatcher != null) {
            mAtTextWatcher.setOnAtListener(onAtListener);
        }
    }

    public void insertAtUser(TbChatMessages.AtUser at, String queryString) {
        // Ignores a null user, and does nothing before initListener has created the watcher.
        if (at == null) return;
        if (mAtTextWatcher == null) return;
        mAtTextWatcher.insertAtUser(at, queryString);
    }

    @Override
    public List<TbChatMessages.AtUser> getAtUsers() {
        if (mAtTextWatcher != null) {
            return mAtTextWatcher.getAtUsers(editeTextWithPastSmily.getText().toString());
        }
        return null;
    }

    @Override
    public void clearAtUsers() {
        if (mAtTextWatcher != null) {
            mAtTextWatcher.clearAtUser();
        }
    }

    /**
     * Empty implementation; the listener passed in is not stored.
     */
    @Override
    public void setRecommendClickListener(IChattingView.ClickListener listener) {

    }

    /**
     * Empty implementation; the callback passed in is not stored.
     */
    @Override
    public void setViewCallback(ViewCallback viewCallback) {

    }

    public Context getWeakContext() {
        // Prefers the view's own context and falls back to the weakly held constructor context
        // only when that is null.
        final Context context = getContext();
        if (context != null) return context;
        return ContextUtils.getContext(mContext);
    }

}
