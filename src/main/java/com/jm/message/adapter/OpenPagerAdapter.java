/*
 * Keeps a list of ItemInfo records, indexed by position, that pairs each shown fragment with the
 * data item it was made for. ViewPager gets these records as its page objects instead of the
 * fragments. Adds, attaches and removes from instantiateItem and destroyItem all go into one
 * transaction, which finishUpdate commits at once, so ViewPager's order of startUpdate,
 * instantiate or destroy, then finishUpdate must hold. setPrimaryItem moves the menu and visible
 * flags to the current page, and notifyDataSetChanged re-indexes the kept records before ViewPager
 * calls getItemPosition.
 */
package com.jm.message.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment pager adapter whose pages may be added, removed or moved: after
 * notifyDataSetChanged each shown page is found again by indexOfItem (POSITION_NONE when gone),
 * and a page is re-created only when the item at its position is another one (isSameItem).
 */
public abstract class OpenPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;

    /**
     * Opened by the first instantiateItem or destroyItem of an update and set back to null after
     * the commit, so each update commits at most once.
     */
    private FragmentTransaction curTransaction;

    /**
     * The page that last received the menu and visible flags. It is compared by reference, so
     * repeated setPrimaryItem calls for the same page change nothing.
     */
    private Fragment currentPrimaryItem;

    /** The shown pages with their items, by position. */
    private final List<ItemInfo> itemInfos = new ArrayList<>();

    static class ItemInfo {
        Fragment fragment;
        Object item;
        int position;

        ItemInfo(Fragment fragment, Object item, int position) {
            this.fragment = fragment;
            this.item = item;
            this.position = position;
        }
    }

    public OpenPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /** The position of the item, or a negative number when it is no longer in the adapter. */
    public abstract int indexOfItem(Object object);

    protected abstract boolean isSameItem(Object a, Object b);

    protected abstract Object getPageItem(int position);

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (itemInfos.size() > position) {
            ItemInfo info = itemInfos.get(position);
            // A record is reused only while it still sits at this position and its item matches
            // the current one. Otherwise a new fragment replaces it, e.g. when the item at
            // position 2 was swapped for another.
            if (info != null && info.position == position && isSameItem(info.item, getPageItem(position))) {
                return info;
            }
        }
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        ItemInfo info = new ItemInfo(fragment, getPageItem(position), position);
        // Pads with nulls so that set works. For example, with 1 record and position 3, three
        // nulls are added and index 3 is then overwritten.
        while (itemInfos.size() <= position) {
            itemInfos.add(null);
        }
        itemInfos.set(position, info);
        // New pages start hidden; setPrimaryItem turns the flags on only for the current page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        // A fragment that is already added and not detached is left as it is.
        if (!fragment.isAdded()) {
            curTransaction.add(container.getId(), fragment);
        } else if (fragment.isDetached()) {
            curTransaction.attach(fragment);
        }
        return info;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ItemInfo info = (ItemInfo) object;
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // Found by the record itself rather than by the position argument, because after
        // notifyDataSetChanged the position may no longer match the record's slot.
        int index = itemInfos.indexOf(info);
        if (index >= 0) {
            itemInfos.set(index, null);
        }
        curTransaction.remove(info.fragment);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = ((ItemInfo) object).fragment;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (curTransaction != null) {
            // Commits synchronously, so the fragments' views exist before ViewPager calls
            // isViewFromObject. Allowing state loss avoids the exception thrown when state is
            // already saved.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches ViewPager's child view with the fragment's root view by reference.
        return ((ItemInfo) object).fragment.getView() == view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int newPosition = indexOfItem(((ItemInfo) object).item);
        // A negative index becomes POSITION_NONE, so ViewPager destroys the page. Otherwise the
        // page moves to its item's new position.
        return newPosition < 0 ? POSITION_NONE : newPosition;
    }

    @Override
    public void notifyDataSetChanged() {
        // positions of the kept pages follow their items
        List<ItemInfo> moved = new ArrayList<>();
        for (ItemInfo info : itemInfos) {
            if (info != null) {
                // Records whose item is gone are not carried into the rebuilt list. ViewPager
                // later removes their fragments through destroyItem after getItemPosition reports
                // POSITION_NONE.
                int index = indexOfItem(info.item);
                if (index >= 0) {
                    info.position = index;
                    moved.add(info);
                }
            }
        }
        // Rebuilds the list so each kept record sits at its new index. For example, a record moved
        // from 0 to 2 lands at index 2, with nulls at 0 and 1 unless other records fill them.
        itemInfos.clear();
        for (ItemInfo info : moved) {
            while (itemInfos.size() <= info.position) {
                itemInfos.add(null);
            }
            itemInfos.set(info.position, info);
        }
        // Called last, so that getItemPosition and instantiateItem already see the re-indexed
        // records.
        super.notifyDataSetChanged();
    }
}
