/*
 * Row for a single quick reply. It shows the reply text, draws a divider under the last reply of a
 * group, and shrinks to nothing while its group is collapsed. Click, long-click and edit handlers
 * are attached once in onViewHolderCreated. They read mEntity only when fired, so they act on
 * whichever item was last bound to this recycled holder.
 */
package jd.dd.waiter.v2.quickReply.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyBasePojo;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyChildPojo;

public class QuickReplyChildHolder extends BaseViewHolder<QuickReplyBasePojo> {
    /**
     * Replaced on every bind. Before the first bind it is null, and the click handlers pass that
     * null to the listeners.
     */
    private QuickReplyChildPojo                      mEntity;
    private TextView                                 mContent;
    private View                                     divider;
    private ImageView                                mEditIcon;
    private QuickReplyAdapter                        mAdapter;
    private OnChildClickListener                     mOnChildClickListener;
    private OnChildLongClickListener                 mOnChildLongClickListener;

    public QuickReplyChildHolder(@NonNull Context context, @NonNull View itemView) {
        super(context, itemView);

    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.mOnChildClickListener = listener;
    }

    public void setOnChildLongClickListener(OnChildLongClickListener listener) {
        this.mOnChildLongClickListener = listener;
    }

    public void bindAdapter(QuickReplyAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        mContent = itemView.findViewById(R.id.quick_reply_content_tv);
        mEditIcon = itemView.findViewById(R.id.quick_reply_child_edit);
        divider = itemView.findViewById(R.id.divider);

        // Returning true from the listener consumes the long press, so the plain click does not
        // fire as well. With no listener, the press is left unhandled.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnChildLongClickListener != null) {
                    return mOnChildLongClickListener.onReplyLongClick(mEntity);
                }
                return false;
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClickListener != null) {
                    mOnChildClickListener.onReplyClick(mEntity);
                }
            }
        });

        // The edit icon gets a handler only in setting mode, which requires bindAdapter to have
        // run. Otherwise the icon is hidden and has no click handler.
        if (mAdapter != null && mAdapter.isSetting()) {
            mEditIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChildClickListener != null) {
                        mOnChildClickListener.onReplyEditClick(mEntity);
                    }
                }
            });
        } else {
            ViewUtils.setViewVisible(mEditIcon, false);
        }
    }

    @Override
    public void onBindViewHolder(QuickReplyBasePojo t, int position) {
        // The cast relies on view type 1 rows carrying QuickReplyChildPojo.
        mEntity = (QuickReplyChildPojo) t;

        if (mEntity.isEnd()) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        // Collapsed replies stay in the list and are only shrunk, so adapter positions do not
        // shift while groups open and close.
        setVisibility(t.isExpand());

        String text = mEntity.getContent();
        // A non-empty image URL sends the text through LogicHelper.appendQRImgSuffix before
        // display. A null or empty URL shows the content unchanged.
        if (!TextUtils.isEmpty(mEntity.getImagesURL())) {
            text = LogicHelper.appendQRImgSuffix(text);
        }
        ViewUtils.setText(mContent, text);
    }

    public void setVisibility(boolean visible) {
        // Besides GONE, width and height are set to 0 so a collapsed row takes no space. An
        // expanded row gets full width and wraps its content height. setLayoutParams applies the
        // new size in both cases.
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visible) {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * onReplyEditClick comes only from the edit icon, which is wired only in setting mode.
     */
    public interface OnChildClickListener {
        void onReplyClick(QuickReplyChildPojo entity);
        void onReplyEditClick(QuickReplyChildPojo entity);
    }

    public interface OnChildLongClickListener {
        boolean onReplyLongClick(QuickReplyChildPojo entity);
    }
}
