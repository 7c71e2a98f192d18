/*
 * Base class for expandable contact lists backed by a group cursor; subclasses supply
 * getChildrenCursor and bindGroupView. It inflates group rows and contact rows, keeping view
 * holders as view tags. For each contact it binds the display name, the avatar and a UserPojo
 * built from the cursor row. In selectable mode it also shows a checkbox per contact. Selection is
 * kept in a map from user pin to checked state rather than in the views, so it survives row
 * recycling. Callers change it and trigger a redraw through the notify methods.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorTreeAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.v2.data.pojo.UserPojo;

public abstract class AddressBookAdapter extends CursorTreeAdapter {

    protected Context mContext;
    private LayoutInflater mInflater;
    //通讯录是否可以多选
    private Boolean mIsCheckable = false;
    //已在群组中的联系人pin列表
    private ArrayList<String> mGroupUserPinList;
    //checkbox的状态(true为选中，false为不选中)记录对应pin的联系人的状态
    private HashMap<String, Boolean> mContactsState;

    /**
     * Plain mode leaves mIsCheckable false and mContactsState null, and bindChildView never
     * touches the selection state in this mode.
     */
    AddressBookAdapter(Cursor cursor, Context context) {
        // Passing false turns off auto-requery, so the cursor is not requeried when content
        // changes; its owner must refresh or swap it.
        super(cursor, context, false);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Selectable mode marks pins found in groupUserPinList as already in the group, and those rows
     * cannot be ticked. The list is kept by reference.
     */
    AddressBookAdapter(Cursor cursor, Context context, ArrayList<String> groupUserPinList) {
        super(cursor, context, false);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mIsCheckable = true;
        this.mGroupUserPinList = groupUserPinList;
        this.mContactsState = new HashMap<String, Boolean>();
    }

    @Override
    protected View newGroupView(Context context, Cursor cursor, boolean isExpanded, ViewGroup parent) {
        final GroupHolder holder = new GroupHolder();
        View convertView = mInflater.inflate(R.layout.dd_layout_contact_list_group_item, parent, false);
        holder.groupName = convertView.findViewById(R.id.contact_item_group_name);
        holder.groupArrow = convertView.findViewById(R.id.contact_item_group_arrow);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected View newChildView(Context context, Cursor cursor, boolean isLastChild, ViewGroup parent) {
        ContactHolder contactHolder = new ContactHolder();
        View convertView = mInflater.inflate(R.layout.dd_layout_contact_list_contact_item, parent, false);
        contactHolder.contact_avatar = convertView.findViewById(R.id.contact_avatar);
        contactHolder.name = convertView.findViewById(R.id.nickname);
        contactHolder.checkboxFl = convertView.findViewById(R.id.checkbox_fl);
        contactHolder.alreadyExistIv = convertView.findViewById(R.id.contact_exist_iv);
        contactHolder.mCheckBox = convertView.findViewById(R.id.select_contact_cb);
        //checkbox不单独响应点击，点击由列表项处理
        contactHolder.mCheckBox.setClickable(false);
        convertView.setTag(contactHolder);
        return convertView;
    }

    @Override
    protected void bindChildView(View view, Context context, Cursor cursor, boolean isLastChild) {
        ContactHolder holder = (ContactHolder) view.getTag();
        String nickname = cursor.getString(cursor.getColumnIndex("contact_user_nickname"));
        String appType = cursor.getString(cursor.getColumnIndex("contact_user_app_type"));
        String userPin = cursor.getString(cursor.getColumnIndex("contact_user_user_pin"));
        String ddAccount = cursor.getString(cursor.getColumnIndex("contact_user_dd_account"));
        String remarksNote = cursor.getString(cursor.getColumnIndex("contact_user_remarks_note"));
        String name = LogicHelper.getNameByAppType(appType, remarksNote, nickname, ddAccount, userPin);
        holder.name.setText(name);

        String avatar = cursor.getString(cursor.getColumnIndex("contact_user_avatar"));
        ImageLoader.getInstance().displayCircleImage(holder.contact_avatar, avatar, R.drawable.ic_dd_default_avatar);

        // fillInfo is called on the new instance, with that same instance as its first argument.
        // The result is stored under its own tag id, so the row's user can be read back from the
        // view without the cursor, while the plain tag still holds the holder.
        UserPojo user = new UserPojo();
        user.fillInfo(user, cursor);
        view.setTag(R.id.address_book_user_pojo, user);

        // In plain mode the checkbox frame is not touched here, so it keeps the visibility set by
        // the layout.
        if (mIsCheckable) {
            holder.checkboxFl.setVisibility(View.VISIBLE);
            setCheckBoxState(holder, userPin);
        }
    }

    /**
     * 根据userPin来设置checkbox的状态，以及通过标记来显示 不能被选择在群组中的人的状态
     *
     * @param holder  联系人信息载体
     * @param userPin 联系人的userPin
     */
    private void setCheckBoxState(ContactHolder holder, String userPin) {
        if (mGroupUserPinList != null && mGroupUserPinList.contains(userPin)) {
            //显示已在群中的标记
            holder.alreadyExistIv.setVisibility(View.VISIBLE);
            holder.mCheckBox.setVisibility(View.GONE);
        } else {
            //显示，checkbox
            holder.alreadyExistIv.setVisibility(View.GONE);
            holder.mCheckBox.setVisibility(View.VISIBLE);
            //如果已经记录了checkbox 的选择状态，则显示对应的状态，否则状态默认为false
            if (mContactsState.containsKey(userPin)) {
                // A pin with no recorded state shows as unchecked.
                holder.mCheckBox.setChecked(mContactsState.get(userPin).booleanValue());
            } else {
                holder.mCheckBox.setChecked(false);
            }
        }
    }

    /**
     * Records the state without refreshing the list, unlike notifyContactSelectState, so the
     * caller must redraw for the change to show.
     */
    public void setContactState(String userPin, Boolean isChecked) {
        mContactsState.put(userPin, isChecked);
    }

    /**
     * 更新联系人的选中状态并刷新列表
     */
    public void notifyContactSelectState(String pin, boolean isChecked) {
        mContactsState.put(pin, isChecked);
        // Passing false to CursorTreeAdapter.notifyDataSetChanged keeps the cached children
        // cursors, so only the rows are rebound.
        notifyDataSetChanged(false);
    }

    /**
     * Replaces the whole selection: earlier choices are cleared and each given contact is marked
     * checked. Null or empty input leaves nothing selected, and a duplicate pin just overwrites
     * the same entry.
     */
    public void notifyOrganizationContactsCut(List<UserPojo> contacts) {
        mContactsState.clear();
        if (contacts == null || contacts.size() == 0) {
            notifyDataSetChanged(false);
            return;
        }

        for (UserPojo pojo : contacts) {
            mContactsState.put(pojo.getUserPin(), true);
        }
        notifyDataSetChanged(false);
    }

    protected class GroupHolder {
        TextView groupName;
        ImageView groupArrow;
    }

    protected class ContactHolder {
        ImageView contact_avatar;
        TextView name;
        FrameLayout checkboxFl;
        ImageView alreadyExistIv;
        CheckBox mCheckBox;
    }
}
