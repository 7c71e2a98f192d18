/*
 * Lists IepPlugin entries as rows with a name and an on/off switch, sorted by localSort. setItems
 * sorts the list before handing it to VHAdapter, and each row's switch reflects isLoad == 1.
 * Toggling a switch writes isLoad (1 or 0) and sets isNeedChangeIsLoad on the list item in place;
 * nothing here saves the change.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jd.dd.database.entities.IepPlugin;
import jd.dd.waiter.ui.widget.WiperSwitch;

//用于工作数据集合数据显示
public class WorkDataSettingAdapter extends VHAdapter {

    public WorkDataSettingAdapter(Activity activity) {
	super(activity);
    }

    @Override
    public void setItems(ArrayList<Object> items) {
	// Sorts the caller's list in place, ascending by localSort, e.g. 3, 1, 2 becomes 1, 2, 3;
	// every item must be an IepPlugin.
	Collections.sort(items, new SortComparator());
	super.setItems(items);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent) {
	LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	return inflater.inflate(R.layout.dd_layout_work_data_setting_item, null);
    }

    @Override
    protected VH createViewHolder(int position) {
	return new VHMore();
    }

    public static class SortComparator implements Comparator<Object> {
	@Override
	public int compare(Object lhs, Object rhs) {
	    // A null left item compares as equal; otherwise the result is the difference of the two
	    // localSort values.
	    return lhs == null ? 0 : ((IepPlugin) lhs).localSort - ((IepPlugin) rhs).localSort;
	}
    }

    private class VHMore extends VH {
	TextView keyTv;
	WiperSwitch valueWs;

	@Override
	public void setupViewItem(View itemView, final int position) {
	    if (itemView != null) {
		keyTv = (TextView) itemView.findViewById(R.id.work_data_item_tv);
		valueWs = (WiperSwitch) itemView.findViewById(R.id.work_data_item_ws);
		valueWs.setOnChangedListener(new WiperSwitch.OnChangedListener() {
		    @Override
		    public void onChanged(WiperSwitch wiperSwitch, boolean checkState) {
			// The item is fetched by the position captured at setup, so the switch changes
			// whichever plugin sits at that index when it is toggled.
			IepPlugin plugin = (IepPlugin) items().get(position);
			plugin.isLoad = checkState ? 1 : 0;
			plugin.isNeedChangeIsLoad = true;
		    }
		});
	    }
	}

	@Override
	public void fillViewItem(Object object, int position) {
	    if (object != null) {

		IepPlugin plugin = (IepPlugin) object;

		if (plugin != null) {
		    keyTv.setText(plugin.name);
		    // Any isLoad other than 1 shows the switch off.
		    valueWs.setChecked(plugin.isLoad == 1);
		}
	    }
	}
    }
}
