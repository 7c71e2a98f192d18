/*
 * Renders an outgoing welcome template message. The message's _data JSON is parsed with Gson into
 * TplData, its message text goes in mContent, and one white TextView per option goes in
 * mContainer. Empty data, a missing template or a parse exception all fall back to
 * fillNotSupportMsg, which shows the best plain text available. The container starts hidden on
 * every bind and is shown only when options exist.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.TplData;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.LinkMovementClickMethod;
import jd.dd.waiter.util.LogImpl;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class RightAnsWelcomeHolder extends BaseRightChatItemHolder {

    private TextView mContent;
    private LinearLayout mContainer;

    RightAnsWelcomeHolder(@NonNull Context context,
                                 @NonNull View itemView,
                                 @NonNull
                                 AbsChattingMessageAdapter adapter,
                                 @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_right_ans_welcome;
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);
        this.mContent = view.findViewById(R.id.chat_item_right_ans_tv);
        this.mContainer = view.findViewById(R.id.chat_item_right_ans_container);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);
        // With no template data, the plain fallback text is shown and the options area stays
        // hidden.
        if (TextUtils.isEmpty(item._data)) {
            fillNotSupportMsg(item);
            this.mContainer.setVisibility(View.GONE);
            return;
        }
        // Hidden before parsing, so a recycled holder shows no options from an earlier message
        // unless this template has its own.
        this.mContainer.setVisibility(View.GONE);
        try {
            TplData tplData = new Gson().fromJson(item._data, TplData.class);
            if (tplData == null || tplData.getTplData() == null) {
                fillNotSupportMsg(item);
                return;
            }
            TplData.TplDataBean bean = tplData.getTplData();
            // INVISIBLE keeps the text's space in the layout, whereas GONE would collapse it.
            if (TextUtils.isEmpty(bean.getMessage())) {
                this.mContent.setVisibility(View.INVISIBLE);
            } else {
                this.mContent.setVisibility(View.VISIBLE);
            }
            this.mContent.setText(bean.getMessage());
            setUpTemplate2Item(bean);
        } catch (Exception e) {
            // A parse failure is logged through both loggers, and the plain fallback is shown
            // instead.
            LogUtils.e(TAG, "ERROR: 解析失败,_data:" + item._data);
            LogImpl.getInstance().e("DDUI_CRASH","ERROR: 模板消息解析失败，_data:" + item._data);
            fillNotSupportMsg(item);
        }
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    private void setUpTemplate2Item(TplData.TplDataBean tplConditionBean) {
        List<TplData.TplDataBean.OptionsBean> options = tplConditionBean.getOptions();
        if (options != null && options.size() > 0) {
            // Old option rows are removed first, so rebinding does not stack duplicates.
            this.mContainer.removeAllViews();
            this.mContainer.setVisibility(View.VISIBLE);
            for (TplData.TplDataBean.OptionsBean option : options) {
                TextView optionView = new TextView(getContext());
                optionView.setText(option.getOptionName());
                // setTextSize with a single argument uses sp units.
                optionView.setTextSize(14);
                optionView.setTextColor(getColor(R.color.white));
                // Adds 10dp of padding above and below each option.
                optionView.setPadding(0, DensityUtil.dip2px(getContext(), 10), 0,
                        DensityUtil.dip2px(getContext(), 10));
                this.mContainer.addView(optionView);
            }
        }
    }

    private void fillNotSupportMsg(TbChatMessages chatMessage) {
        if (this.mContent != null) {
            // The fallback order is smileyMsg, then content, then the not-supported string for
            // "file" messages, then name, and finally the not-supported string.
            if (!TextUtils.isEmpty(chatMessage.smileyMsg)) {
                this.mContent.setText(chatMessage.smileyMsg);
            } else if (!TextUtils.isEmpty(chatMessage.content)) {
                this.mContent.setText(chatMessage.content);
            } else if (TextUtils.equals(chatMessage.type, "file")) {
                this.mContent.setText(StringUtils.string(R.string.msg_not_support));
            } else if (!TextUtils.isEmpty(chatMessage.name)) {
                this.mContent.setText(chatMessage.name);
            } else {
                this.mContent.setText(StringUtils.string(R.string.msg_not_support));
            }
            // The movement method makes links in the fallback text respond to taps.
            this.mContent.setMovementMethod(LinkMovementClickMethod.getInstance());
            this.mContent.setVisibility(View.VISIBLE);
        }
    }
}
