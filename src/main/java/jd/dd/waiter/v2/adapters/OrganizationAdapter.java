/*
 * Shows the organization's groups, each with a member count, and loads each group's members
 * asynchronously. getChildrenCursor returns no cursor; instead it starts a Loader on the attached
 * OrganizationFragment, which receives the loader callbacks. Each loader's id is the group's
 * cursor position, and its bundle carries the group id. No child query runs until
 * setOrganizationFragment has been called.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.loader.app.LoaderManager;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.gui.fragments.OrganizationFragment;

public class OrganizationAdapter extends AddressBookAdapter {
    public static final String[] USER_PROJECTIONS = new String[]{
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

    public static final String[] GROUP_PROJECTIONS = new String[]{
            "_id",
            "contact_group_id",
            "contact_group_name",
            "contact_group_type",
            "contact_parent_group_id"};

    /**
     * Held weakly so the adapter does not keep the fragment alive. Once the fragment is collected,
     * child queries are skipped.
     */
    private WeakReference<OrganizationFragment> mOrganizationFragment;

    private int childrenCount;

    private String TAG = "OrganizationAdapter";

    public OrganizationAdapter(Cursor cursor, Context context) {
        super(cursor, context);
    }

    public OrganizationAdapter(Cursor cursor, Context context, ArrayList<String> groupUserPinList) {
        super(cursor, context, groupUserPinList);
    }

    public void setOrganizationFragment(OrganizationFragment organizationFragment) {
        mOrganizationFragment = new WeakReference<>(organizationFragment);
    }

    // 子项通过Loader异步加载，此处不直接返回Cursor
    @Override
    protected Cursor getChildrenCursor(Cursor groupCursor) {
        try {
            startQuery(groupCursor);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * The loader id equals the group's row position, so the third group uses loader 2. A loader
     * that is missing or reset is initialized; an existing one is restarted so it reruns with the
     * new bundle.
     */
    private void startQuery(Cursor groupCursor) {
        if (mOrganizationFragment == null || mOrganizationFragment.get() == null)
            return;
        String group_id = groupCursor.getString(groupCursor.getColumnIndex("contact_group_id"));
        int loader_id = groupCursor.getPosition();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", group_id);
        bundle.putInt("loaderId", loader_id);
        LoaderManager loaderManager = LoaderManager.getInstance(mOrganizationFragment.get());
        if (loaderManager.getLoader(loader_id) == null || loaderManager.getLoader(loader_id).isReset())
            loaderManager.initLoader(loader_id, bundle, mOrganizationFragment.get());
        else
            loaderManager.restartLoader(loader_id, bundle, mOrganizationFragment.get());
    }

    @Override
    protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {
        GroupHolder holder = (GroupHolder) view.getTag();
        int icon = isExpanded ? R.drawable.jm_ic_arrow_up : R.drawable.jm_icon_arrow_down;
        holder.groupArrow.setImageResource(icon);
        // The count comes from CursorTreeAdapter and stays 0 until a children cursor has been set
        // for this group, so a group row reads like "Sales (0) " before its first load.
        childrenCount = getChildrenCount(cursor.getPosition());
        String name = cursor.getString(cursor.getColumnIndex("contact_group_name"));
        holder.groupName.setText(name + " (" + childrenCount + ") ");
    }
}
