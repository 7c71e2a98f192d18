/*
 * Callback for clicks on bar items, passing the clicked item's view, whose id tells the items
 * apart.
 */
package com.jd.jmworkstation.jmview.navigation;

import android.view.View;

public interface OnNavigationItemClickListener {
	void onNavigationItemClick(View view);
}
