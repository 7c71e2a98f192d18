/*
 * Shows a chat message's action menu as a transparent, focusable popup beside a tapped view. Each
 * addItem call turns an item into a ChatMenuEntity row in a ChatMenuAdapter and rebuilds the grid
 * so every item sits in one row. show then measures the inflated content and places the popup
 * above the view when there is room, otherwise below it or pinned to the screen bottom. It also
 * shifts the matching arrow to point at the view's centre. Items should be added before show,
 * since show measures whatever content exists at that moment.
 */
package jd.dd.waiter.ui.widget.dialog.chatmenu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

/**
 * 主要功能: 消息框点击菜单
 */

public class ChatMenuPopWin extends PopupWindow implements ChatMenuController {
    private Activity mContext;
    private View mContentView;

    private RecyclerView listView;
    private ChatMenuAdapter mAdapter;

    /**
     * Arrow views. setTriangle keeps only one visible: the down arrow when the popup sits above
     * the anchor.
     */
    private View triangleUp;
    private View triangleDown;

    /**
     * Updated only by addItem, which sets it to the adapter's count plus one.
     */
    private int mMenuCount = 0;

    public ChatMenuPopWin(Activity context) {
        super();
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.dd_pop_win_chat_menu, null);
        this.setContentView(mContentView);
        initView();
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.update();

        // This background is set alongside setOutsideTouchable. It is fully transparent, so only
        // the layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }

    private void initView() {
        listView = (RecyclerView) mContentView.findViewById(R.id.chat_menu_list);
        // Starts with one column; addItem swaps in a wider manager as items arrive.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mAdapter = new ChatMenuAdapter(mContext);
        listView.setAdapter(mAdapter);

        triangleUp = mContentView.findViewById(R.id.triangle_up);
        triangleDown = mContentView.findViewById(R.id.triangle_down);
    }

    @Override
    public void addItem(CharSequence title, int itemTag, View.OnClickListener listener) {
        if (mAdapter == null) {
            return;
        }
        ChatMenuEntity item = new ChatMenuEntity();
        item.title = title;
        item.imgRes = getImg(itemTag);
        item.listener = listener;

        // The span count is the item count after this add, so all items share one row. For
        // example, with two items present, a third add makes a three-column grid. The manager is
        // replaced before the data changes.
        mMenuCount = mAdapter.getItemCount();
        mMenuCount++;

        listView.setLayoutManager(new GridLayoutManager(mContext, mMenuCount));
        mAdapter.addData(item);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeItem(int itemTag) {
    }

    @Override
    public void setTitle(CharSequence title) {
    }

    @Override
    public void show(View it, int height, int screenHeight) {
        if (it == null) {
            return;
        }
        int[] location = new int[2];
        it.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (mContentView == null) {
            return;
        }
        // A measure spec of 0 is UNSPECIFIED in both directions, giving the content's natural size
        // even before the popup has been shown.
        mContentView.measure(0, 0);
        int width = mContentView.getMeasuredWidth();
        int contentHeight = mContentView.getMeasuredHeight();

        // left margin of the triangle inside the popup
        int margins = it.getWidth() / 2 + x;
        // When the popup's left edge would be on screen, the arrow moves right by any overflow
        // past the right edge, and otherwise sits at the popup's centre. For example, with width
        // 400 on a 1080 screen, anchor centre 540 gives margin 200, and anchor centre 1000 gives
        // 1000 + 400 - 1080 = 320. If the left edge would be negative, the margin stays at the
        // anchor's centre x.
        if (margins - width / 2 >= 0) {
            DisplayMetrics dm = new DisplayMetrics();
            dm = mContext.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            if (margins - width / 2 + width > screenWidth) {
                margins += width - screenWidth;
            } else {
                margins = width / 2;
            }
        }

        // 菜单的底部显示的位置
        if (y - height > contentHeight) {
            // There is room above when y minus the caller's height exceeds the popup height. The
            // down arrow's margin is set before showing. The popup is centred horizontally on the
            // anchor, with its bottom 60px above the anchor's top.
            LinearLayout.LayoutParams linearParams =
                    (LinearLayout.LayoutParams) triangleDown.getLayoutParams();
            linearParams.setMargins(margins, 0, 0, 0);
            triangleDown.setLayoutParams(linearParams);

            this.showAtLocation(it, Gravity.NO_GRAVITY, x + it.getWidth() / 2 - width / 2,
                    y - contentHeight - 60);
            setTriangle(true);
        } else {
            // With no room above, both remaining cases use the up arrow, so its margin is set once
            // here.
            LinearLayout.LayoutParams linearParams =
                    (LinearLayout.LayoutParams) triangleUp.getLayoutParams();
            linearParams.setMargins(margins, 0, 0, 0);
            triangleUp.setLayoutParams(linearParams);

            if ((screenHeight - (it.getHeight() + y)) > contentHeight) {
                // The popup fits below, so its top is placed 50px under the anchor's bottom.
                this.showAtLocation(it, Gravity.NO_GRAVITY, x + it.getWidth() / 2 - width / 2,
                        y + it.getHeight() + 50);
                setTriangle(false);
            } else {
                // The popup fits neither above nor below, so it is pinned with its bottom at
                // screenHeight, which may cover the anchor.
                int bottom = screenHeight - contentHeight;
                this.showAtLocation(it, Gravity.NO_GRAVITY, x + it.getWidth() / 2 - width / 2,
                        bottom);
                setTriangle(false);
            }
        }
    }

    /**
     * Called after showAtLocation in every placement branch of show.
     */
    private void setTriangle(boolean isDown) {
        if (isDown) {
            triangleUp.setVisibility(View.GONE);
            triangleDown.setVisibility(View.VISIBLE);
        } else {
            triangleUp.setVisibility(View.VISIBLE);
            triangleDown.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public int getMenuCount() {
        return mMenuCount;
    }

    /**
     * The Thai and Indonesian translate items share an icon; any id not listed gives 0.
     */
    private int getImg(int id) {
        int img = 0;
        switch (id) {
            case ChatMenuDialogManager.ITEM_TAG_COPY:
                img = R.drawable.chat_menu_copy;
                break;
            case ChatMenuDialogManager.ITEM_TAG_REVOKE:
                img = R.drawable.chat_menu_recall;
                break;
            case ChatMenuDialogManager.ITEM_TAG_REPORT:
                img = R.drawable.chat_menu_report;
                break;
            case ChatMenuDialogManager.ITEM_TAG_TRANSLATE_ENG:
                img = R.drawable.chat_menu_en;
                break;
            case ChatMenuDialogManager.ITEM_TAG_TRANSLATE_TH:
            case ChatMenuDialogManager.ITEM_TAG_TRANSLATE_IN:
                img = R.drawable.chat_menu_th;
                break;
            case ChatMenuDialogManager.ITEM_TAG_TRANSLATE_ZH:
                img = R.drawable.chat_menu_cn;
                break;
            case ChatMenuDialogManager.ITEM_TAG_QUOTE:
                img = R.drawable.chat_menu_quote;
                break;
            default:
                break;
        }
        return img;
    }

    /**
     * Row data handed to ChatMenuAdapter.addData. imgRes is 0 when getImg has no icon for the tag.
     */
    public static class ChatMenuEntity {
        public CharSequence title;
        public int imgRes;
        public View.OnClickListener listener;
    }

}
