/*
 * Hosts a tag strip over a ViewPager with one page per tag. Page 0 shows recently used smileys,
 * page 1 the classic ones, and later pages the groups returned by EmojiDataProxy. The constructor
 * builds the views, draws the two built-in tags and starts a background load. When the load
 * finishes, updateTag rebuilds the tag list and the name-to-group map on the UI thread, and
 * refreshUI redraws the tag views. Tapping a tag moves the pager, and selecting a page highlights
 * its tag. Each page gets a fresh EmojiAdapter wired to the board's click listener. The file also
 * defines the group and emoji data classes and the type constants.
 */
package jd.dd.waiter.ui.widget.emoji;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dd.ddui.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.utils.DensityUtil;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.flavor.ChattingFlavorImpl;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.flavors.ChattingFlavorAdapter;

public class EmojiBoard extends LinearLayout {
    private Context mContext;
    private ViewPager mEmojiViewPager;
    private LinearLayout tagLayout;
    private EmojiTagList mEmojiTag;
    /**
     * Written by the background task in loadLocalData and read on the UI thread by updateTag.
     */
    private List<EmojiGroup> mEmojiData;

    private EmojiPageAdapter mPageAdapter;
    /**
     * Maps each group name to its group, and updateTag replaces the whole map at once. While it is
     * null, pages after index 1 get an empty list.
     */
    private Map<String, EmojiGroup> emojiGroups;
    private EmojiAdapter.OnEmojiClickListener emojiClickListener;
    private OnEmojiDeleteListener emojiDeleteListener;
    private OnEmojiSendListener emojiSendListener;

    private SmilyParser mSmilyParser;
    private String mMyPin;

    /**
     * These values go to EmojiAdapter and countColumn. The page adapter also compares
     * VARIOUS_TYPE, which is 1, against page positions to pick out the classic page.
     */
    public static final int SMALL_TYPE = 0;
    public static final int VARIOUS_TYPE = 1;

    /**
     * Values of Emoji.type, which pick the branch EmojiAdapter binds.
     */
    public static final int ADD_EMOJI_TYPE = 4;
    public static final int CUSTOM_EMOJI_TYPE = 5;
    public static final int BIGJOY_EMOJI_TYPE = 6;
    private ViewPager.OnPageChangeListener mPageChangeListener =
            new ViewPager.OnPageChangeListener() {

                // tag更新
                @Override
                public void onPageSelected(int position) {
                    // getItemPosition returns POSITION_NONE for the current page, so selecting
                    // page 0 rebuilds it and re-reads the recently used list from AppConfig.
                    if (position == 0) {
                        mPageAdapter.notifyDataSetChanged();
                    }
                    // Positions past the last tag view leave the highlight as it is.
                    if (position > tagLayout.getChildCount() - 1) {
                        return;
                    }
                    for (int i = 0; i < tagLayout.getChildCount(); i++) {
                        View childAt = tagLayout.getChildAt(i);
                        if (i == position) {
                            childAt.setSelected(true);
                        } else {
                            childAt.setSelected(false);
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                          int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };

    public EmojiBoard(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EmojiBoard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EmojiBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_emoji_board, null);
        addView(root);
        // Called after the super constructor, so this id replaces any id set in XML attributes.
        setId(R.id.smily_view);
        tagLayout = root.findViewById(R.id.chatting_emoji_board_tag_layout);
        mEmojiTag = new EmojiTagList();
        mEmojiViewPager = root.findViewById(R.id.chatting_emoji_board_vp);
        // The pager and its adapter must exist before refreshUI, which reads the pager's current
        // item.
        mPageAdapter = new EmojiPageAdapter();
        mEmojiViewPager.setAdapter(mPageAdapter);
        mEmojiViewPager.addOnPageChangeListener(mPageChangeListener);

        // At this point only the two built-in tags exist. initData starts the asynchronous load
        // that adds the rest.
        refreshUI();
        initData();
    }

    private void initData() {
        mSmilyParser = SmilyParser.getInstance();
        // 处理最近使用的列表
        handleRecentList();
        // 加载本地数据
        loadLocalData();
    }

    /**
     * 联网加载数据
     */
    public void setPin(String pin) {
        mMyPin = pin;
        // 表情
        new ChattingFlavorImpl().sendEmojiRequest(mMyPin, 4, null);
    }

    private void refreshUI() {
        // After construction groupTags always holds at least the two built-in tags, so this return
        // only matters if they were removed.
        if (mEmojiTag.getGroupTags() == null || mEmojiTag.getGroupTags().size() <= 0) {
            return;
        }
        tagLayout.removeAllViews();
        for (final String group : mEmojiTag.getGroupTags()) {
            TextView tagView = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.layout_emoji_board_tag, null);
            tagView.setText(group);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf is evaluated at click time, so a tag finds its page after setTags
                    // reorders the list. With duplicate names it finds the first match.
                    mEmojiViewPager.setCurrentItem(mEmojiTag.getGroupTags().indexOf(group));
                }
            });
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tagLayout.addView(tagView, params);
        }
        // Highlights the tag of the current page, and needs a child view at that index.
        tagLayout.getChildAt(mEmojiViewPager.getCurrentItem()).setSelected(true);
    }

    private void handleRecentList() {
        if (AppConfig.getInst().mSmilyRecentList != null && AppConfig.getInst().mSmilyRecentList.size() > 0) {
            // The shared AppConfig list is left as stored. Page 0 reverses its own copy when it
            // is built, so the order is the same for every board.
        }
    }

    public void loadLocalData() {
        // The result is applied through runOnUiThread only when the context is an Activity.
        // Otherwise mEmojiData is set but the tags are never refreshed.
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                ChattingFlavorAdapter adapter = new ChattingFlavorImpl();
                // The flavor supplies the loader type, and the pin is read when the task runs.
                EmojiDataProxy proxy = new EmojiDataProxy(adapter.getEmojiType(), mMyPin);
                mEmojiData = proxy.loadData();
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity)getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateTag();
                            refreshUI();
                        }
                    });
                }

            }
        });
    }

    private void updateTag() {
        if (mEmojiData == null) {
            return;
        }

        if (mEmojiData.size() <= 0) {
            return;
        }
        // Duplicate group names keep both entries in the tag list, but the map keeps only the last
        // group under that name.
        Map<String, EmojiGroup> localEmojiGroups = new HashMap<>();
        List<String> localEmojiTags = new ArrayList<>();
        for (EmojiGroup group : mEmojiData) {
            localEmojiTags.add(group.getName());
            localEmojiGroups.put(group.getName(), group);
        }
        // setTags puts the two built-in tags first, so loaded group i becomes page i + 2.
        mEmojiTag.setTags(localEmojiTags);
        emojiGroups = localEmojiGroups;
        if (mPageAdapter == null) {
            return;
        }
        mPageAdapter.notifyDataSetChanged();
    }


    public void setOnEmojiItemSelectedListener(EmojiAdapter.OnEmojiClickListener listener) {
        this.emojiClickListener = listener;
    }

    public void setOnEmojiDeleteListener(OnEmojiDeleteListener listener) {
        this.emojiDeleteListener = listener;
    }

    public void setOnEmojiSendListener(OnEmojiSendListener listener) {
        this.emojiSendListener = listener;
    }

    /**
     * mSmilyParser is set by initData during construction, so this works once the board exists.
     */
    public CharSequence getSmileyLastMacher(CharSequence cs) {
        return mSmilyParser.getSmileyLastMacher(cs);
    }

    /**
     * 表情分组
     */
    private class EmojiTagList {

        // 内置分组
        private List<String> interTags;
        // 展示分组
        private List<String> tags;
        /**
         * The full ordered list of page titles, built-in first. Its size is the page count.
         */
        private CopyOnWriteArrayList<String> groupTags;

        public EmojiTagList() {
            groupTags = new CopyOnWriteArrayList<>();
            interTags = new ArrayList<>();
            // Built-in tags come from string resources and occupy pages 0 and 1.
            interTags.add(StringUtils.string(R.string.dd_recently));
            interTags.add(StringUtils.string(R.string.dd_classics));
            groupTags.addAll(interTags);
        }

        /**
         * A null list is ignored and the previous tags stay. Only groupTags is read elsewhere.
         */
        public void setTags(List<String> tags) {
            if (tags == null) {
                return;
            }
            this.tags = tags;
            groupTags.clear();
            groupTags.addAll(interTags);
            groupTags.addAll(tags);
        }

        public List<String> getGroupTags() {
            return groupTags;
        }
    }

    private class EmojiPageAdapter extends PagerAdapter {

        /**
         * Column counts are computed once, from the screen width when the adapter is created.
         */
        private int sImgColumn;
        private int bImgColumn;

        public EmojiPageAdapter() {
            sImgColumn = countColumn(SMALL_TYPE);
            bImgColumn = countColumn(VARIOUS_TYPE);
        }

        private int countColumn(int type) {
            // Starts at 1, so an unrecognised type divides the width by 1.
            float size = 1;
            if (SMALL_TYPE == type) {
                size = DensityUtil.px(R.dimen.custom_emoji_size);
            } else if (VARIOUS_TYPE == type) {
                size = DensityUtil.px(R.dimen.custom_emoji_big_size);
            }
            int padding = DensityUtil.px(R.dimen.offset_simly_page);
            // Example: a width of 1080 px with padding 24 gives 1032. With an item size of 96,
            // 1032 / 96 = 10.75, which is cut to 10 columns.
            int width = DensityUtil.getWidthPixels() - padding * 2; // 两边去除padding
            return (int)(width / size);
        }

        @Override
        public int getCount() {
            return mEmojiTag.getGroupTags() != null ? mEmojiTag.getGroupTags().size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final String group = mEmojiTag.getGroupTags().get(position);
            View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_emoji_board_panel, null);
            RecyclerView recyclerView = root.findViewById(R.id.emoji_board_panel_list);

            EmojiAdapter adapter = null;
            int column = 0;
            // The first two pages hold SmilyEntry items and so use the small adapter type. All
            // later pages use the various type.
            if (position < 2) {
                adapter = new EmojiAdapter(getContext(), SMALL_TYPE);
                column = sImgColumn;
            } else {
                adapter = new EmojiAdapter(getContext(), VARIOUS_TYPE);
                column = bImgColumn;
            }
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), column);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // Compares the page position with VARIOUS_TYPE (1), so the delete and send buttons
            // appear only on the classic page.
            if (VARIOUS_TYPE == position) {
                ViewGroup buttonLayout = root.findViewById(R.id.emoji_button_layout);
                buttonLayout.setVisibility(View.VISIBLE);
                View deleteBtn = buttonLayout.findViewById(R.id.emoji_delete_btn);
                deleteBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (emojiDeleteListener != null) {
                            emojiDeleteListener.onDelete();
                        }
                    }
                });

                View sendBtn = buttonLayout.findViewById(R.id.emoji_send_btn);
                sendBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (emojiSendListener != null) {
                            emojiSendListener.onSend();
                        }
                    }
                });
            }

            ArrayList<Object> emojis = new ArrayList<>();
            // Copying into a new list before reversing keeps the AppConfig list in its stored
            // order.
            if (position == 0) {
                // 最近使用
                emojis.addAll(AppConfig.getInst().mSmilyRecentList);
                Collections.reverse(emojis); // 反序最近使用的表情
            } else if (VARIOUS_TYPE == position) {
                // 经典表情
                emojis.addAll(SmilyParser.getInstance().getSmilyData());
            } else if (emojiGroups != null) {
                // 其他
                EmojiGroup emojiGroup = emojiGroups.get(group);
                if (emojiGroup.getEmojiList() != null && emojiGroup.getEmojiList().size() > 0) {
                    emojis.addAll(emojiGroup.getEmojiList());
                }
                // The group is set even when its list is empty, so any add tile on the page has
                // the group id and name.
                adapter.setGroup(emojiGroup);
            }

            adapter.setMyPin(mMyPin);
            adapter.setData(emojis);
            adapter.setOnEmojiClickListener(emojiClickListener);
            recyclerView.setAdapter(adapter);
            // getItemPosition casts this tag back to an int, so every page view must carry its
            // position here.
            root.setTag(position);
            ((ViewPager)container).addView(root);
            return root;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // On notifyDataSetChanged, the current page returns POSITION_NONE and is destroyed and
            // rebuilt with fresh data. Other pages keep the default result.
            boolean isCurrent = false;
            if (mEmojiViewPager != null) {
                int currentItem = mEmojiViewPager.getCurrentItem();
                if (object != null && object instanceof View) {
                    isCurrent = (int)((View) object).getTag() == currentItem;
                }
            }
            return isCurrent ? POSITION_NONE : super.getItemPosition(object);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are not cached, so returning to a page runs instantiateItem again.
            container.removeView((View)object);
        }
    }

    /**
     * The group name doubles as the tag title and as the key in emojiGroups.
     */
    public static class EmojiGroup implements Serializable {
        private String name; // 分组名称
        private String img; // 分组头图
        private long groupId;
        private List<Emoji> emojiList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<Emoji> getEmojiList() {
            return emojiList;
        }

        public void setEmojiList(List<Emoji> emojiList) {
            this.emojiList = emojiList;
        }

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * type is ADD_EMOJI_TYPE, CUSTOM_EMOJI_TYPE or BIGJOY_EMOJI_TYPE. EmojiAdapter casts entity to
     * TbEmoji for custom emojis and to Stickers for the big-joy type.
     */
    public static class Emoji implements Serializable {
        private int type;
        private Object entity;
        private int id;
        private String url;
        private String name;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getEntity() {
            return entity;
        }

        public void setEntity(Object entity) {
            this.entity = entity;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Fired by the delete button on the classic page.
     */
    public interface OnEmojiDeleteListener {
        void onDelete();
    }

    /**
     * Fired by the send button on the classic page.
     */
    public interface OnEmojiSendListener {
        void onSend();
    }
}
