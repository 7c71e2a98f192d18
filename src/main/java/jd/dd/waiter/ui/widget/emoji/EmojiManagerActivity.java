/*
 * Shows one group's custom emojis in a grid whose first cell is an add item, and switches between
 * normal and edit modes. In edit mode the selected emojis can be deleted or moved through
 * EmojiHandler. onCreate reads pin, group id and group name from the intent extras, then builds
 * the navigation bar, the grid and the data in that order. loadData reads the database on a pool
 * thread and posts the title count and adapter data back to the UI thread. Delete and move
 * requests run on the dispatcher, and image picks return through onActivityResult. Every
 * successful operation posts a toast to the UI thread and calls loadData again.
 */
package jd.dd.waiter.ui.widget.emoji;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.unification.album.entity.LocalMedia;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.mta.MtaService;
import jd.dd.utils.DensityUtil;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.db.EmojiDbHelper;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

import me.tangke.navigationbar.NavigationBar;

/**
 * 自定义表情管理页面
 */
public class EmojiManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The group id extra is read as a String and parsed, not stored as a long.
     */
    public static final String EMOJI_PIN_KEY = "EMOJI_PIN_KEY";
    public static final String EMOJI_GROUP_ID_KEY = "EMOJI_GROUP_ID_KEY";
    public static final String EMOJI_GROUP_NAME_KEY = "EMOJI_GROUP_NAME_KEY";
    /**
     * onActivityResult handles only this request code; any other code goes straight to super.
     */
    public static final int UPLOAD_EMOJI_REQUEST_CODE = 10;

    // 按钮与标题的持有
    private TextView editorBtn;
    private TextView finishBtn;
    private TextView deleteBtn;
    private TextView moveBtn;
    private TextView titleView;

    // 其他组件
    private EmojiManagerAdapter adapter;

    // 其他的Key value
    private long groupId;
    private String groupName;
    /**
     * This pin is used for every database lookup, request and statistics event on this screen.
     */
    private String mMyPin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_manager);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            try {
                // Long.valueOf throws for a null or non-numeric string. The catch then only shows
                // a toast, leaving groupId at 0 and groupName unset.
                groupId = Long.valueOf(extras.getString(EMOJI_GROUP_ID_KEY));
                groupName = extras.getString(EMOJI_GROUP_NAME_KEY);
            } catch (Exception e) {
                ToastUtils.showToast(R.string.dd_emoji_manager_group_error);
            }
            mMyPin = extras.getString(EMOJI_PIN_KEY);
        }

        // The order matters. initNavigationBar assigns titleView and the buttons, and initView
        // creates the adapter; loadData's UI callback uses both.
        initNavigationBar();
        initView();
        loadData();
    }

    private void initNavigationBar() {
        // 添加自定义的导航栏视图
        NavigationBar navigationBar = this.getNavigationBar();
        // The buttons are looked up only after setCustomView, so the ids resolve inside the custom
        // navigation layout.
        navigationBar.setDisplayOptions(NavigationBar.DISPLAY_CUSTOM);
        navigationBar.setCustomView(R.layout.emoji_manager_navigation);

        findViewById(R.id.emoji_manager_back).setOnClickListener(this);
        editorBtn = (TextView) findViewById(R.id.emoji_manager_func_editor_btn);
        finishBtn = (TextView) findViewById(R.id.emoji_manager_func_finish_btn);
        deleteBtn = (TextView) findViewById(R.id.emoji_manager_delete_btn);
        moveBtn = (TextView) findViewById(R.id.emoji_manager_move_btn);
        titleView = (TextView) findViewById(R.id.emoji_manager_title);

        editorBtn.setOnClickListener(this);
        finishBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        moveBtn.setOnClickListener(this);
    }

    private void initView() {
        RecyclerView emojiListView = (RecyclerView) findViewById(R.id.manager_emoji_list);
        // The column count is fixed once, when the grid is created.
        emojiListView.setLayoutManager(new GridLayoutManager(this, countColumn()));
        adapter = new EmojiManagerAdapter(this, mMyPin);
        emojiListView.setAdapter(adapter);
    }

    private int countColumn() {
        float frameSize = DensityUtil.px(R.dimen.custom_emoji_manager_frame_size);
        float screenWidth = DensityUtil.getWidthPixels();
        // The cast truncates. For example, a 1080 px screen with 200 px frames gives 5.4, which
        // becomes 5 columns.
        return (int) (screenWidth / frameSize);
    }

    private void loadData() {
        // The database read runs on the pool, off the main thread.
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 添加第一个item（添加按钮）
                final List<Object> emojis = new ArrayList<>();
                EmojiBoard.Emoji emoji = new EmojiBoard.Emoji();
                emoji.setType(EmojiBoard.ADD_EMOJI_TYPE);
                emojis.add(emoji);

                // The count covers only custom emojis and leaves out the add item.
                int totalNum = 0;
                List<TbEmoji> rawEmojis = EmojiDbHelper.getEmojiListByPin(mMyPin, groupId);
                if (rawEmojis != null && rawEmojis.size() > 0) {
                    totalNum = rawEmojis.size();
                    for (TbEmoji rawEmoji : rawEmojis) {
                        emoji = new EmojiBoard.Emoji();
                        emoji.setType(EmojiBoard.CUSTOM_EMOJI_TYPE);
                        emoji.setEntity(rawEmoji);
                        emojis.add(emoji);
                    }
                }

                final int finalTotalNum = totalNum;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The group name replaces the default title when it is non-empty. For
                        // example, a group named Fav with 12 emojis shows "Fav(12)".
                        String titleSuffix = getResources().getString(R.string.dd_emoji_custom_title);
                        if(!TextUtils.isEmpty(groupName)){
                            titleSuffix = groupName;
                        }

                        titleView.setText(titleSuffix + "(" + finalTotalNum + ")");
                        adapter.setData(emojis);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    // 1：普通状态，2：编辑状态
    private void changeStatus(int status) {
        // Only the two adapter constants change the buttons, but any status value is still passed
        // to the adapter.
        if (EmojiManagerAdapter.NORMAL_STATUS == status) {
            editorBtn.setVisibility(View.VISIBLE);
            finishBtn.setVisibility(View.GONE);
            // Grey move and delete buttons mark them inactive. The click handler also ignores them
            // outside edit mode.
            moveBtn.setTextColor(getResources().getColor(R.color.lightgray));
            deleteBtn.setTextColor(getResources().getColor(R.color.lightgray));
        } else if (EmojiManagerAdapter.EDITOR_STATUS == status) {
            editorBtn.setVisibility(View.GONE);
            finishBtn.setVisibility(View.VISIBLE);
            moveBtn.setTextColor(getResources().getColor(R.color.drakgray));
            deleteBtn.setTextColor(getResources().getColor(R.color.jm_FA4350));
        }

        adapter.setStatus(status);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id. Only the back button works in every mode.
        if (R.id.emoji_manager_back == v.getId()) {
            finish();
        } else if (R.id.emoji_manager_func_editor_btn == v.getId()) {
            changeStatus(EmojiManagerAdapter.EDITOR_STATUS);
            // 编辑
            MtaService.sendChattingEmojiMngManage(mMyPin);

        } else if (R.id.emoji_manager_func_finish_btn == v.getId()) {
            changeStatus(EmojiManagerAdapter.NORMAL_STATUS);
        } else if (R.id.emoji_manager_delete_btn == v.getId()) {
            // 删除自定义表情
            if (EmojiManagerAdapter.EDITOR_STATUS != adapter.getStatus()) {
                return;
            }

            // With nothing selected the click does nothing, and no dialog or statistics event
            // follows.
            final List<TbEmoji> emojis = adapter.getSelectedEmoji();
            if (null == emojis || emojis.size() <= 0) {
                return;
            }

            // Deletion starts only from the dialog's OK listener.
            DialogUtil.showDialogWithOkCancel(this,
                    getResources().getString(R.string.emoji_delete_hint_msg),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The delete request is made on a dispatcher thread, not on the UI
                            // thread.
                            DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                                @Override
                                public void run() {
                                    EmojiHandler.deleteEmoji(mMyPin, emojis, new EmojiHandleCallback() {
                                        @Override
                                        public void onSuccess(Object object) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Selection is cleared on the UI thread, so the
                                                    // adapter is touched only there.
                                                    adapter.clearSelectedEmoji();
                                                    adapter.notifyDataSetChanged();
                                                    showMyMsg(true, getString(R.string.emoji_delete_success_msg));
                                                }
                                            });
                                            // This runs on the callback's thread, and loadData
                                            // schedules its own worker. Its UI update may land
                                            // before or after the toast above.
                                            loadData();
                                        }

                                        @Override
                                        public void onError(int errCode, String errMessage) {

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showMyMsg(false, getString(R.string.emoji_delete_fail_msg));
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
            // The delete statistics event is sent as soon as the dialog appears, whether or not
            // the user confirms.
            MtaService.sendChattingEmojiMngDelete(mMyPin);

        } else if (R.id.emoji_manager_move_btn == v.getId()) {
            if (EmojiManagerAdapter.EDITOR_STATUS != adapter.getStatus()) {
                return;
            }

            // 移动自定义表情
            final List<TbEmoji> emojis = adapter.getSelectedEmoji();
            if (null == emojis || emojis.size() <= 0) {
                return;
            }

            DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                @Override
                public void run() {
                    // moveEmoji shifts the order fields of these selected objects in place before
                    // sending them.
                    EmojiHandler.moveEmoji(mMyPin, groupId, emojis, new EmojiHandleCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.clearSelectedEmoji();
                                    adapter.notifyDataSetChanged();
                                    showMyMsg(true, getString(R.string.emoji_move_success_msg));
                                }
                            });
                            // The reload redraws the grid from the database after the move.
                            loadData();
                        }

                        @Override
                        public void onError(int errCode, String errMessage) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showMyMsg(false, getString(R.string.emoji_move_fail_msg));
                                }
                            });
                        }
                    });
                }
            });

            // The move statistics event is sent at once, before the request finishes.
            MtaService.sendChattingEmojiMngAbove(mMyPin);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == UPLOAD_EMOJI_REQUEST_CODE) {
            // When the pin is offline, a toast is shown and the method returns without uploading
            // and without reaching super.
            if (LogicHelper.isOfflineByPin(mMyPin)) {
                ToastUtils.showToast(R.string.tip_dd_offline);
                return;
            }
            if (data != null) {
                // The extra is read under the key exactly as written here.
                List<LocalMedia> mSelectMedia = data.getParcelableArrayListExtra("selcteMedias");
                if (mSelectMedia != null && !mSelectMedia.isEmpty()) {
                    // A single progress dialog covers the whole batch of images.
                    showRequestDialog();
                    final ArrayList<Image> imageList = new ArrayList<Image>();
                    for (int i = 0; i < mSelectMedia.size(); i++) {
                        LocalMedia localMedia = mSelectMedia.get(i);
                        Image image = new Image();
                        // Both paths get the picked path because uploadAndAddEmoji reads only
                        // thumbnailPath.
                        image.path = localMedia.getPath();
                        image.thumbnailPath = localMedia.getPath();
                        imageList.add(image);
                    }
                    // Each image is uploaded independently with its own callback. With three
                    // images there are three results, three toasts and a reload per success. The
                    // first result to arrive dismisses the shared dialog.
                    for (Image image : imageList) {
                        EmojiHandler.uploadAndAddEmoji(this, mMyPin, image, groupId, new EmojiHandleCallback<TbEmoji>() {
                            @Override
                            public void onSuccess(TbEmoji object) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissRequestDialog();
                                        showMyMsg(true, getString(R.string.emoji_upload_success_msg));
                                    }
                                });
                                loadData();
                            }

                            @Override
                            public void onError(final int errCode, String errMessage) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissRequestDialog();
                                        String msg;
                                        // Each error code maps to its own message, and
                                        // ERROR_CODE_REQUEST_FAIL shares the default upload-error
                                        // text with any unknown code.
                                        switch (errCode) {
                                            case EmojiHandler.ERROR_CODE_GROUP_FULL:
                                                msg = getString(R.string.emoji_group_upload_full_msg);
                                                break;
                                            case EmojiHandler.ERROR_CODE_GROUP_NOT_FOUND:
                                                msg = getString(R.string.emoji_group_not_found_msg);
                                                break;
                                            case EmojiHandler.ERROR_CODE_EMOJI_EXIT:
                                                msg = getString(R.string.emoji_live_msg);
                                                break;
                                            case EmojiHandler.ERROR_CODE_REQUEST_FAIL:
                                            default:
                                                msg = getString(R.string.notification_image_upload_error);
                                                break;
                                        }

                                        showMyMsg(false, msg);
                                    }
                                });

                            }
                        });
                    }
                }
            }
        }
        // super runs for all request codes, including after uploads have been started.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
