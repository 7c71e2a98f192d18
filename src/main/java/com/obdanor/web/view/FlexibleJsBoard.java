/*
 * Builds and shows a slide-up action board with two horizontal rows of icon items, a basic row and
 * an extend row, plus a cancel button. Builder collects flags, extra items and a listener; build()
 * passes itself to the constructor, which inflates the layout and calls setupBoard, then shows the
 * board at once. setupBoard turns the flags into BoardItem lists, binds each list to its own
 * BoardItemAdapter, and routes item taps to the listener callback for that row. show() hides any
 * soft keyboard before the overlay appears.
 */
package com.obdanor.web.view;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jd.jm.util.DisplayUtil;
import com.jd.obdanor.R;
import com.obdanor.webutil.WebHelper;
import com.meltatix.compat.util.StringUtils2;
import com.meltatix.imagebrowse.view.SlideOverlay;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.UrlConfig;

import java.util.ArrayList;
import java.util.List;

public class FlexibleJsBoard extends SlideOverlay implements View.OnClickListener {
    private BoardActionListener listener;
    private BoardItemAdapter basicAdapter;
    private BoardItemAdapter extendAdapter;
    private RecyclerView basicList;
    private View divider;
    private RecyclerView extendList;

    protected FlexibleJsBoard(Builder builder) {
        super(builder.context);
        setOutsideTouchable(true);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated straight into the overlay's contentContainer, so the views looked
        // up below must exist in flexible_board_layout.
        View rootView = inflater.inflate(R.layout.flexible_board_layout, contentContainer);
        Button cancelBtn = (Button) rootView.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);

        basicList = (RecyclerView) rootView.findViewById(R.id.reBasic);
        divider = rootView.findViewById(R.id.line);
        extendList = (RecyclerView) rootView.findViewById(R.id.reExtend);

        // setupBoard needs basicList, divider and extendList assigned first, which is why it runs
        // last.
        setupBoard(builder);
    }

    private void setupBoard(Builder builder) {
        //初始化第一个RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        basicList.setLayoutManager(manager);
        // Both rows get the same 35dp gap decoration; dp2px converts it to pixels for the current
        // screen density.
        basicList.addItemDecoration(new VerticalDividerItemDecoration
                .Builder(context).size(DisplayUtil.dp2px(context,35)).build());

        //初始化第二个RecyclerView
        LinearLayoutManager extendManager = new LinearLayoutManager(context);
        extendManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        extendList.setLayoutManager(extendManager);
        extendList.addItemDecoration(new VerticalDividerItemDecoration
                .Builder(context).size(DisplayUtil.dp2px(context,35)).build());

        // The click handlers read this field at tap time. With no listener, a tap returns early
        // and the board stays open.
        this.listener = builder.listener;

        //实例化第二个RecyclerView数据
        List<BoardItem> extendItems = new ArrayList<>();
        // One flag adds all four share entries. Their ids run 3, 4, 6, 5, but the row shows them
        // in insertion order. Ids repeat across rows (3 is also feedback in the basic row), so
        // callers must tell items apart by which callback fires, not by id alone.
        if(builder.showShareWeChat) {//分享到微信
            extendItems.add(new BoardItem(3,
                    "分享到微信好友", R.drawable.ic_board_wx_hy));
            extendItems.add(new BoardItem(4,
                    "分享到微信朋友圈", R.drawable.ic_board_wx_pyq));
            extendItems.add(new BoardItem(6,
                    "分享到QQ好友", R.drawable.ic_board_qq_hy));
            extendItems.add(new BoardItem(5,
                    "微信收藏", R.drawable.ic_board_wx_sc));
        }
        if (builder.showBrowser) {
            extendItems.add(new BoardItem(2,
                    "在浏览器中打开", R.drawable.ic_board_browser));

        }
        // Caller-supplied share items always follow the built-in ones.
        if (builder.shareItems != null && !builder.shareItems.isEmpty()) {
            extendItems.addAll(builder.shareItems);
        }

        //设置第二个数据
        extendAdapter = new BoardItemAdapter(extendItems);
        extendList.setAdapter(extendAdapter);
        // An empty extend row hides both the list and the divider line above it. The basic row is
        // never hidden this way.
        if (extendAdapter.getItemCount() == 0) {
            extendList.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            extendList.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        //实例化第一个RecyclerView数据
        List<BoardItem> items = new ArrayList<>();
        if (builder.showRefresh) {
            items.add(new BoardItem(1,
                    context.getResources().getString(R.string.componemodule_help_refresh_title),
                    R.drawable.ic_board_refresh));
        }

        // Copy link needs both offline mode and the builder flag.
        if (WebHelper.isOfflineMode() && builder.showCopyLink) {
            items.add(new BoardItem(2,
                    "复制链接", R.drawable.ic_board_copy_url));
        }
        if (builder.showFeedback) {
            items.add(new BoardItem(3,
                    context.getResources().getString(R.string.componemodule_help_feedback_title),
                    R.drawable.ic_board_help));
        }
        // The rating item appears only in a debug build with a non-blank appId. It carries the URL
        // built from appId in iconUrl, but bindItem still draws the local drawable because
        // iconResId is nonzero.
        if (WebHelper.isDebugBuild()
                && !StringUtils2.isBlank(builder.appId)) {
            final BoardItem appRaise = new BoardItem(5,
                    "评价评分", R.drawable.ic_board_app_raise);
            appRaise.iconUrl = UrlConfig.getEvaluationUrl(builder.appId);
            items.add(appRaise);
        }
        if (builder.showMutualSwitch) {
            items.add(new BoardItem(6,
                    AppUtils.getString(R.string.componemodule_mutual_switch),
                    R.drawable.ic_board_mutual));
        }
        // Extra items always come after the built-in basic items.
        if (builder.extraItems != null && !builder.extraItems.isEmpty()) {
            items.addAll(builder.extraItems);
        }

        //给第一个RecyclerView设置数据
        basicAdapter = new BoardItemAdapter(items);
        basicList.setAdapter(basicAdapter);

        //给第一个RecyclerView的监听器
        basicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener == null) {
                    return;
                }
                // If getItem returns null, the listener is skipped but the board still hides.
                BoardItem item = (BoardItem) adapter.getItem(position);
                if (item != null) {
                    listener.onBasicItemSelected(item);
                }
                hide();
            }
        });
        //给第二个RecyclerView的监听器
        extendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener == null) {
                    return;
                }
                BoardItem item = (BoardItem) adapter.getItem(position);
                if (item != null) {
                    listener.onExtendItemSelected(item);
                }
                hide();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The board hides before onCancel runs, so the callback sees it already closing.
        hide();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void show() {
        // The cast requires the Builder's context to be an Activity; any other Context throws
        // ClassCastException here.
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            IBinder windowToken = view.getApplicationWindowToken();
            InputMethodManager inputManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // HIDE_NOT_ALWAYS closes the keyboard unless the user opened it explicitly, so it
                // does not cover the board.
                inputManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        super.show();
    }

    /**
     * Every flag defaults to false and both item lists start empty, so a bare Builder yields a
     * board with only the cancel button and an empty basic row.
     */
    public static class Builder {
        private List<BoardItem> shareItems = new ArrayList<>();
        private List<BoardItem> extraItems = new ArrayList<>();
        private Context context;
        private BoardActionListener listener;
        private boolean showRefresh;
        private boolean showCopyLink;
        private boolean showFeedback;
        private boolean showMutualSwitch;
        private boolean showBrowser;
        private boolean showShareWeChat;
        private String appId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowBrowser(boolean flag) {
            this.showBrowser = flag;
            return this;
        }

        public Builder setShowCopyLink(boolean flag) {
            this.showCopyLink = flag;
            return this;
        }

        public Builder setShowRefresh(boolean flag) {
            this.showRefresh = flag;
            return this;
        }

        public Builder setShowMutualSwitch(boolean flag) {
            this.showMutualSwitch = flag;
            return this;
        }

        public Builder setShowWeChat(boolean flag) {
            this.showShareWeChat = flag;
            return this;
        }

        public Builder setShowFeedback(boolean flag) {
            this.showFeedback = flag;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Share items go to the extend row; addExtraItem items go to the basic row.
         */
        public Builder addShareItem(BoardItem item) {
            this.shareItems.add(item);
            return this;
        }

        public Builder addExtraItem(BoardItem item){
            this.extraItems.add(item);
            return this;
        }

        public Builder setListener(BoardActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * build() also shows the board, so the returned instance is already visible and needs no
         * extra show() call.
         */
        public FlexibleJsBoard build() {
            FlexibleJsBoard menu = new FlexibleJsBoard(this);
            menu.show();
            return menu;
        }

    }

    public interface BoardActionListener {

        /**
         * 处理基础菜单项
         * @param item 选中的菜单项
         */
        void onBasicItemSelected(BoardItem item);

        /**
         * 处理通用菜单项
         * @param item 选中的菜单项
         */
        void onExtendItemSelected(BoardItem item);

        /**
         * 取消
         */
        void onCancel();
    }

    /**
     * The adapter uses the raw BaseQuickAdapter type, so convert must cast each item to BoardItem.
     */
    public static class BoardItemAdapter extends BaseQuickAdapter {

        public BoardItemAdapter(List<BoardItem> items) {
            super(R.layout.board_item_layout, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (BoardItem) item);
        }

        /**
         * 重写本方法，可以改变子菜单项的内容
         */
        protected void bindItem(BaseViewHolder helper, BoardItem item) {
            ImageView iv_item = (ImageView) helper.getView(R.id.iv_item);
            // A zero iconResId selects the remote path. The four-argument BoardItem constructor
            // leaves iconResId at 0, so such items always load iconUrl through Glide and show
            // ic_board_default while loading or on failure.
            if (item.iconResId != 0) {
                iv_item.setImageResource(item.iconResId);
            } else {
                Glide.with(mContext).load(item.iconUrl)
                        .placeholder(R.drawable.ic_board_default)
                        .error(R.drawable.ic_board_default).into(iv_item);
            }
            helper.setText(R.id.tv_name, item.title);
        }
    }

    public static class BoardItem {
        /**
         * 每一项的ID
         */
        public int id;
        /**
         * 表示标签
         */
        public String tag;
        /**
         * 每一项的标题
         */
        public String title;
        /**
         * 每一项图标的远程URL
         */
        public String iconUrl;
        /**
         * 每一项的本地图标资源，为0时使用iconUrl
         */
        public int iconResId;

        public BoardItem(int id, String title, int iconResId) {
            this.id = id;
            this.title = title;
            this.iconResId = iconResId;
        }

        public BoardItem(int id, String title, String iconUrl, String tag) {
            this.id = id;
            this.title = title;
            this.iconUrl = iconUrl;
            this.tag = tag;
        }

        /**
         * All five fields must match. TextUtils.equals treats two nulls as equal and null versus
         * non-null as different.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof BoardItem)) {
                return false;
            }
            BoardItem item = (BoardItem) o;
            if (this.id != item.id) {
                return false;
            }
            if (!TextUtils.equals(this.title, item.title)) {
                return false;
            }
            if (this.iconResId != item.iconResId) {
                return false;
            }
            if (!TextUtils.equals(this.iconUrl, item.iconUrl)) {
                return false;
            }

            if (!TextUtils.equals(this.tag, item.tag)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // The hash covers the same five fields as equals, so equal items hash equally.
            // Starting from 17, each field folds in as result = 31 * result + value, with a null
            // iconUrl or tag adding 0. For example, title hash h, id 2, iconResId 0 and both
            // strings null give ((((17*31 + h)*31 + 2)*31 + 0)*31 + 0)*31 + 0.
            int result = 17;
            result = 31 * result + title.hashCode();
            result = 31 * result + id;
            result = 31 * result + iconResId;
            result = 31 * result + (iconUrl == null ? 0 : iconUrl.hashCode());
            result = 31 * result + (tag == null ? 0 : tag.hashCode());
            return result;
        }
    }
}
