/*
 * Lists recent conversations from a chat-list cursor, one contact row each, and reports a tapped
 * row through OnItemSelectedListener. On each bind the conversation type is checked. Single chats
 * are filled straight from the cursor. Group chats look up their group info on a background pool
 * thread and post the result back to the row's view. Rows can be recycled while that lookup runs,
 * so each holder carries a bind token, and a posted result is applied only if the holder still
 * holds the token it started with.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.contentproviders.utils.CursorUtils;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class RecentContactsAdapter extends CursorAdapter {
    public static final String[] PROJECTIONS = new String[]{
            "_id",
            "chat_list_pin",
            "contact_user_nickname",
            "contact_user_dd_account",
            "contact_user_app_type",
            "contact_user_user_pin",
            "chat_list_conversation_type",
            "chat_list_user_app_pin",
            "chat_list_use_app",
            "chat_list_user_pin",
            "contact_user_remarks_note",
            "contact_user_avatar"
    };
    private String mMyPin;
    protected Context mContext;
    private OnItemSelectedListener mListener;

    protected class ContactHolder {
        View itemView;
        TextView name;
        ImageView avatar;
        /**
         * Identity token of the latest group bind. setupUserInfo clears it, so a pending group
         * lookup cannot overwrite a row that has since been rebound to a single chat.
         */
        Object bindToken;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(boolean isGroup, String displayName, String pin, String groupId, String appId);
    }

    public RecentContactsAdapter(Context context, Cursor c, String myPin, boolean autoRequery) {
        super(context, c, autoRequery);
        mContext = context;
        mMyPin = myPin;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ContactHolder contactHolder = new ContactHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.dd_layout_contact_list_contact_item, parent, false);
        contactHolder.itemView = view.findViewById(R.id.contact_item_root);
        contactHolder.avatar = view.findViewById(R.id.contact_avatar);
        contactHolder.name = view.findViewById(R.id.nickname);
        view.setTag(contactHolder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ContactHolder holder = (ContactHolder) view.getTag();
        boolean isGroupChat = isGroupChat(cursor);
        if (isGroupChat) {
            setupGroupUserInfo(cursor, holder);
        } else {
            setupUserInfo(cursor, holder);
        }
    }

    // 群信息在后台线程查询，结果回到主线程更新视图
    private void setupGroupUserInfo(Cursor cursor, ContactHolder holder) {
        // These values are read from the cursor before leaving the main thread, because the cursor
        // moves to other rows once bindView returns.
        final String groupId = CursorUtils.getString(cursor, cursor.getColumnIndex("chat_list_user_app_pin"));
        final String appId = CursorUtils.getString(cursor, cursor.getColumnIndex("chat_list_use_app"));
        // A new object is created on every bind and compared by reference. For example, a row
        // bound to group A and then to group B gets two tokens, so A's late result sees a mismatch
        // and is dropped.
        final Object token = new Object();
        holder.bindToken = token;
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the pool thread. A null result means no stored info for this group,
                // which is handled on the UI thread below.
                TbGroupInfo groupInfo = GroupInfoService.queryGroupInfo(mMyPin, groupId);
                // View.post runs the update on the UI thread, where holder views may be touched.
                holder.name.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.bindToken != token) {
                            return;
                        }
                        if (groupInfo == null) {
                            ViewUtils.setText(holder.name, groupId);
                            ImageLoader.getInstance().displayCircleImage(holder.avatar, R.drawable.ic_dd_default_avatar);
                        } else {
                            ViewUtils.setText(holder.name, groupInfo.name);
                            ImageLoader.getInstance().displayCircleImage(holder.avatar, groupInfo.avatar, R.drawable.ic_dd_default_avatar);
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    // Without group info, the group id is reported as the display
                                    // name. For group chats the pin argument is always empty.
                                    mListener.onItemSelected(true, groupInfo == null ? groupId : groupInfo.name, "", groupId, appId);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private void setupUserInfo(Cursor cursor, ContactHolder holder) {
        final String appId = CursorUtils.getString(cursor, cursor.getColumnIndex("chat_list_use_app"));
        holder.bindToken = null;
        final String buyerPin = CursorUtils.getString(cursor, cursor.getColumnIndex("chat_list_user_pin"));
        String pin = CursorUtils.getString(cursor, cursor.getColumnIndex("chat_list_pin"));
        final String name;
        // System notice conversations get a fixed localized name instead of one derived from the
        // cursor's contact columns.
        if (LogicHelper.isSystemNotice(buyerPin)) {
            name = mContext.getString(R.string.dd_system_notice);
        } else {
            name = LogicHelper.getNameByCursor(cursor, appId, buyerPin);
        }
        ViewUtils.setText(holder.name, name);
        String avatar = CursorUtils.getString(cursor, cursor.getColumnIndex("contact_user_avatar"));
        int defaultRes = LogicHelper.getDefaultAvatarResId(pin, buyerPin, appId);
        ImageLoader.getInstance().displayCircleImage(holder.avatar, avatar, defaultRes);
        // name and buyerPin are captured final, so the listener reports the values from this bind.
        // For single chats the group id argument is empty.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemSelected(false, name, buyerPin, "", appId);
                }
            }
        });
    }

    private boolean isGroupChat(Cursor cursor) {
        // The conversation type is read as an int column, and LogicHelper decides which values
        // count as group chats.
        int convType = CursorUtils.getInt(cursor, cursor.getColumnIndex("chat_list_conversation_type"));
        return LogicHelper.isGroupChat(convType);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }
}
