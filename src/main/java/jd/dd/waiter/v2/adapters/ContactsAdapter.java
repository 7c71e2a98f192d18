/*
 * Shows contact labels as groups and lists under each the contacts stored with that label, read
 * from the content provider. Group rows come from the cursor passed in, which carries the
 * LABEL_PROJECTIONS columns. Expanding a group triggers a synchronous query for its children,
 * filtered by label id and the owner's pin.
 */
package jd.dd.waiter.v2.adapters;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.utils.LogicUtils;

public class ContactsAdapter extends AddressBookAdapter {
    public static final String[] PROJECTIONS = new String[]{
            "_id",
            "contact_user_nickname",
            "contact_user_avatar",
            "contact_user_pin",
            "contact_user_status",
            "contact_user_label_id",
            "contact_user_app_type",
            "contact_user_app_pin",
            "contact_user_user_pin",
            "contact_user_dd_account",
            "contact_user_remarks_note"};

    public static final String[] LABEL_PROJECTIONS = new String[]{
            "_id",
            "contact_label_id",
            "contact_label_name"
    };

    private String mMyPin;

    public ContactsAdapter(Cursor cursor, String myPin, Context context) {
        super(cursor, context);
        mMyPin = myPin;
    }

    public ContactsAdapter(Cursor cursor, String myPin, Context context, ArrayList<String> groupUserPinList) {
        super(cursor, context, groupUserPinList);
        mMyPin = myPin;
    }

    /**
     * Runs on the calling thread each time a group needs its children. The owner pin picks the
     * database and also limits the rows to those whose contact_user_pin equals it. The resolver's
     * cursor is returned as is, for CursorTreeAdapter to manage.
     */
    @Override
    protected Cursor getChildrenCursor(Cursor groupCursor) {
        String label_id = groupCursor.getString(groupCursor.getColumnIndex("contact_label_id"));
        Uri labelUri = DD.User.contentUri(LogicUtils.databaseOwner(mMyPin));
        ContentResolver contentResolver = mContext.getContentResolver();
        return contentResolver.query(labelUri, PROJECTIONS, "contact_user_label_id = ? AND contact_user_pin =? ", new String[]{label_id, mMyPin}, null);
    }

    @Override
    protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {
        GroupHolder holder = (GroupHolder) view.getTag();
        int icon = isExpanded ? R.drawable.jm_ic_arrow_down : R.drawable.jm_ic_arrow_right;
        holder.groupArrow.setImageResource(icon);

        String name = cursor.getString(cursor.getColumnIndex("contact_label_name"));
        String label_id = cursor.getString(cursor.getColumnIndex("contact_label_id"));
        // Label "1" shows a localized name instead of its stored one; for example, a row with
        // label id "1" displays the dd_my_contact string.
        if (TextUtils.equals(label_id, "1")) {
            name = mContext.getString(R.string.dd_my_contact);
        }
        holder.groupName.setText(name);
    }
}
