/*
 * Drives a form for creating a quick reply or editing an existing one, with content, remark,
 * optional image and group. Arguments are read in attach, and initView wires the views. The
 * presenter's load then returns the group list to onLoadFinish, which fills the group adapter,
 * resolves the selected position and, in edit mode, prefills the fields from the matching child
 * entry. Save validates the form and calls the presenter's add or update. Presenter results come
 * back through the View callbacks, which post to the main thread, hide the loading indicator and
 * close the screen on success. Edit mode is decided only by mReplyId not being -1.
 */
package jd.dd.waiter.v2.quickReply.add;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jd.lib.unification.album.entity.AlbumParam;
import com.jd.lib.unification.album.entity.LocalMedia;

import java.util.List;

import dd.ddui.R;

import jd.dd.DDApp;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ui.dialog.ListDialog;
import jd.dd.waiter.ui.glide.GlideRoundCenterCropTransform;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.quickreplay.widget.DDEditCountView;
import jd.dd.waiter.ui.widget.dialog.InputDialog;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.base.AbstractFragment;

/**
 * description: 新建、编辑快捷短语 Fragment
 */
public class QuickReplyAddAndEditFragment extends AbstractFragment<QuickReplyAddAndEditPresenter> implements QuickReplyAddAndEditContracts.View {

    /**
     * Position used when no group id is passed, so a new reply starts in the first loaded group.
     */
    private static final int DEFAULT_GROUP_POSITION = 0;
    private static final int IMAGE_DP = 5;
    /**
     * One limit shared by the content input filter, the character counter and the truncation of
     * prefilled content.
     */
    private static final int MAX_LENGTH = 1000;

    private ListDialog mGroupDialog;
    private QuickReplySelectGroupAdapter mAdapter;
    private TextView mSelectGroupTv;
    /**
     * -1 means no group was passed; the real position is then DEFAULT_GROUP_POSITION, otherwise it
     * is resolved from this id once groups load.
     */
    private int mGroupId = -1; // 分组ID
    /**
     * -1 means no existing reply; any other value puts the screen into edit mode.
     */
    private int mReplyId = -1; // 快捷短语id

    private ImageView mImg; // 图片
    private ImageView mDelImg; // 删除图片
    private TextView mAddGroupTv; // 新建分组
    private EditText mContentEt; // 内容
    private EditText mRemarkEt; // 备注
    private DDEditCountView mCountView;
    /**
     * Index into the adapter's group list; -1 means nothing is selected, and save then refuses
     * with a toast.
     */
    private int mGroupSelectedPos = -1;
    private LinearLayout mAddGroupLayout; // 新建分组整体容器

    private String myPin;

    /**
     * Set when an image is picked from the album; clearImg resets it to an empty string rather
     * than null.
     */
    private String mImgLocalPath; // 本地图片
    /**
     * Set when an existing reply's image is shown; sent with the local path on update.
     */
    private String mImgURL; // 图片链接
    private String selectGoupName;

    private int mMode;
    /**
     * Presenter callbacks post through this handler so view work runs on the main thread, whatever
     * thread they arrive on.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * The bundle keys here must match those read back in attach.
     */
    public static QuickReplyAddAndEditFragment newInstance(String myPin, int mode, int groupId, int replyId) {
        Bundle args = new Bundle();
        args.putString("myPin", myPin);
        args.putInt("groupId", groupId);
        args.putInt("replyId", replyId);
        args.putInt("mode", mode);
        QuickReplyAddAndEditFragment fragment = new QuickReplyAddAndEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void attach() {
        if (getArguments() != null) {
            myPin = getArguments().getString("myPin");
            mReplyId = getArguments().getInt("replyId");
            mGroupId = getArguments().getInt("groupId");
            mMode = getArguments().getInt("mode");
        }

        // With no group id, default to the first group; with an id, initSelectGroup finds the
        // position after loading.
        if (mGroupId == -1) {
            mGroupSelectedPos = DEFAULT_GROUP_POSITION;
        }

        // Arguments are read before the base attach continues, so myPin and mMode are already set
        // whenever bindPresenter passes them to the presenter.
        super.attach();
    }

    @Override
    protected QuickReplyAddAndEditPresenter bindPresenter() {
        return new QuickReplyAddAndEditPresenter(this, myPin, mMode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_quick_reply_add_and_edit;
    }

    @Override
    protected void initView() {
        // Views must be found before the dialog and listeners use them. Loading goes last because
        // its callback writes into those views and the adapter.
        initTitle();
        findView();
        initSelectGroupDialog();
        initListener();
        initData();
    }

    private void initSelectGroupDialog() {
        mAdapter = new QuickReplySelectGroupAdapter();
        // A tap commits the selection at once: the highlight, the position, the name and the label
        // all change without pressing the dialog's confirm button.
        mAdapter.setOnItemClickListener((item, position) -> {
            // Selection and label both move as soon as an item is tapped.
            mAdapter.setSelectIndex(position);
            mGroupSelectedPos = position;
            selectGoupName = item.groupName;
            mSelectGroupTv.setText(item.groupName);
        });

        if (getActivity() != null) {
            // The confirm button re-reads the group at the current position to refresh the label,
            // then closes the dialog.
            mGroupDialog = new ListDialog(getActivity(), v -> {
                DDMallShortCutsGroup selected = findGroup(mGroupSelectedPos);
                if (selected != null) {
                    mSelectGroupTv.setText(selected.groupName);
                }
                dismissGroupDialog();
            });
            mGroupDialog.setAdapter(mAdapter);
        }
    }

    private void initData() {
        mPresenter.load();
    }

    private void initListener() {
        mImg.setOnClickListener(v -> openAlbum()); // 选择图片
        mDelImg.setOnClickListener(v -> clearImg()); // 删除图片
        mSelectGroupTv.setOnClickListener(v -> showGroupDialog()); // 选择分组
        mAddGroupTv.setOnClickListener(v -> showAddGroupDialog()); // 添加新分组
    }

    /**
     * 清除图片且清除本地地址
     */
    private void clearImg() {
        // Empties both image sources and re-enables the image view, so tapping it opens the album
        // again.
        mImgLocalPath = "";
        mImgURL = "";
        mImg.setEnabled(true);
        mImg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        mImg.setImageDrawable(null);
        mDelImg.setVisibility(View.GONE);
    }

    /**
     * 设置本地图片
     */
    public void fillImg(String localPath) {
        mImgLocalPath = localPath;
        // Disabling the image view keeps a tap from reopening the album while a picture is shown;
        // only the delete icon clears it.
        mImg.setEnabled(false);
        mImg.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        mDelImg.setVisibility(View.VISIBLE);
        Glide.with(this).asDrawable().load(localPath).transform(new GlideRoundCenterCropTransform(DDApp.getApplication(), IMAGE_DP)).into(mImg);
    }

    /**
     * 设置网络图片
     */
    public void fillImgByUrl(String imgUrl) {
        // mImgLocalPath is left unchanged, so an edit that keeps the old picture sends only this
        // URL.
        mImgURL = imgUrl;
        mImg.setEnabled(false);
        mImg.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        ImageLoader.displayCropImage(getActivity(), imgUrl, mImg, R.drawable.chatting_file_msg_jpg_undownload, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The delete icon appears only after the remote image has loaded. Returning false
                // in both callbacks lets Glide finish the target as usual.
                mDelImg.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    /**
     * 打开相机或相册
     */
    private void openAlbum() {
        // 打开相机或者相册
        AlbumParam albumParam = new AlbumParam();
        // Only one item can be chosen, and onActivityResult reads just the first entry. The
        // request code 1004 must match the check there.
        albumParam.cameraOrVideoAction = 0;
        albumParam.loadCameraOrVideo = 1;
        albumParam.canSelectMediaCount = 1;
        albumParam.needEditorPic = false;
        DDUIHelper.showPictureAndVideoGallery(getActivity(), 1004, albumParam);
    }

    private void findView() {
        mImg = (ImageView) findViewById(R.id.edit_quick_reply_add_img_iv);
        mDelImg = (ImageView) findViewById(R.id.edit_quick_reply_del_img_iv);
        mRemarkEt = (EditText) findViewById(R.id.edit_quick_reply_remark_tv);
        mContentEt = (EditText) findViewById(R.id.edit_quick_reply_content_et);
        mSelectGroupTv = (TextView) findViewById(R.id.edit_quick_reply_select_group_tv);
        mAddGroupTv = (TextView) findViewById(R.id.edit_quick_reply_add_group_tv);
        mCountView = (DDEditCountView) findViewById(R.id.edit_quick_reply_content_count);
        mAddGroupLayout = (LinearLayout) findViewById(R.id.edit_quick_reply_add_group_layout);

        // Counter and input filter both use MAX_LENGTH, so typing stops exactly at the shown
        // maximum.
        mCountView.setCountMax(MAX_LENGTH);
        InputFilter[] filters = {new InputFilter.LengthFilter(MAX_LENGTH)};
        mContentEt.setFilters(filters);
    }

    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.edit_quick_reply_title);
        // The title follows isEdit, so it depends only on whether a reply id was passed.
        if (isEdit()) {
            titleTv.setText(StringUtils.string(R.string.dd_edit_quick_replay));
        } else {
            titleTv.setText(StringUtils.string(R.string.dd_rebuild_quick_replay));
        }
        findViewById(R.id.edit_quick_reply_back).setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        findViewById(R.id.edit_quick_reply_save).setOnClickListener(v -> save());
    }

    private void save() {
        // 内容不可为空
        String content = mContentEt.getText().toString();
        // Checks run in order: content, then group, then, in edit mode, the existing reply. Each
        // failure shows a toast and returns before showLoading, so nothing needs hiding.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, StringUtils.string(R.string.dd_text_quick_reply_edit_content_not_empty));
            return;
        }

        // Fails when nothing is selected (position -1) or the group list is empty.
        DDMallShortCutsGroup group = findGroup(mGroupSelectedPos);
        if (group == null) {
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, StringUtils.string(R.string.dd_build_group_save_failed));
            return;
        }

        String remark = mRemarkEt.getText().toString();
        if (!isEdit()) {
            showLoading();
            // Create sends the group's id and name with the local image path, which may be null or
            // empty when no image was picked.
            mPresenter.addNewQuickReply(content, group.groupid, group.groupName, remark, mImgLocalPath);
        } else {
            // Update keeps the existing reply's phaseid and passes both image sources; the group
            // comes from the selection, which edit mode locks.
            DDMallShortCutsChild obj = findChildObj(mGroupId, mReplyId);
            if (obj == null) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, StringUtils.string(R.string.dd_update_fail));
                return;
            }
            showLoading();
            mPresenter.updateQuickReply(content, group.groupid, obj.phaseid, remark, mImgLocalPath, mImgURL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used in openAlbum; other codes are ignored.
        if (requestCode == 1004) {
            if (data == null) {
                return;
            }
            // This extra key must match the one the gallery writes. A cancelled pick gives null
            // data or an empty list and changes nothing.
            List<LocalMedia> localMedias = data.getParcelableArrayListExtra("selcteMedias");
            if (CollectionUtils.isListEmpty(localMedias)) {
                return;
            }
            LocalMedia localMedia = localMedias.get(0);
            if (localMedia == null || TextUtils.isEmpty(localMedia.getPath())) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, StringUtils.string(R.string.dd_text_select_img_failed));
                return;
            }
            fillImg(localMedia.getPath());
        }
    }

    private void showAddGroupDialog() {
        if (getActivity() == null) {
            return;
        }
        InputDialog inputDialog = new InputDialog(getActivity(), R.style.CustomInputDialog);
        // The name is trimmed first, so whitespace-only input is rejected with a warning instead
        // of creating a group.
        inputDialog.setOnInputListener(c -> {
            String input = c.toString().trim();
            if (!TextUtils.isEmpty(input)) {
                mPresenter.addNewGroup(input);
            } else {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_warn, StringUtils.string(R.string.dd_please_input_rebuild_quick_replay));
            }
        });
        // Group names are capped at 20 characters by the dialog.
        inputDialog.setMaxLength(20);
        inputDialog.setTitle(StringUtils.string(getActivity(), R.string.dd_build_group_name));
        inputDialog.setInputHint(StringUtils.string(getActivity(), R.string.dd_please_input_group_name));
        inputDialog.show();
    }

    private void showGroupDialog() {
        if (mGroupDialog == null) {
            return;
        }
        mGroupDialog.show();
        // Re-syncs the list highlight with the current selection each time the dialog opens.
        mAdapter.setSelectIndex(mGroupSelectedPos);
    }

    private void dismissGroupDialog() {
        if (mGroupDialog != null) {
            mGroupDialog.dismiss();
        }
    }

    @Override
    public void onLoadFinish(List<DDMallShortCutsGroup> groupList) {
        if (!CollectionUtils.isListEmpty(groupList)) {
            mAdapter.addBatch(groupList);
        }
        initSelectGroup();
        initQuickReply();
    }

    private void initQuickReply() {
        // Create mode: show the new-group row and let the user choose the group.
        if (mReplyId == -1) {
            ViewUtils.setViewVisible(mAddGroupLayout, true);
            mSelectGroupTv.setEnabled(true);
            return;
        }

        DDMallShortCutsChild obj = findChildObj(mGroupId, mReplyId);
        // If the reply is not found in the loaded groups, the form falls back to the create
        // layout. isEdit stays true, so save later shows the update-failure toast.
        if (obj == null) {
            ViewUtils.setViewVisible(mAddGroupLayout, true);
            mSelectGroupTv.setEnabled(true);
            return;
        }

        // In edit mode the new-group row is hidden and the group label is disabled.
        ViewUtils.setViewVisible(mAddGroupLayout, false);
        // 编辑状态分组选中状态不允许修改
        mSelectGroupTv.setEnabled(false);

        String content = obj.content;
        if (!TextUtils.isEmpty(content)) {
            // Prefilled text is cut to the input limit, e.g. 1200 stored characters become the
            // first 1000. Text exactly 1000 long is left whole.
            if (content.length() >= MAX_LENGTH) {
                content = content.substring(0, MAX_LENGTH); // 对本地有字数限制的，超限内容截取
            }
            mContentEt.setText(content);
            int length = content.length();
            // Places the cursor after the last character so editing continues at the end.
            mContentEt.setSelection(length);
            mContentEt.requestFocus();
        }

        if (!TextUtils.isEmpty(obj.imagesURL)) {
            fillImgByUrl(obj.imagesURL);
        }

        if (!TextUtils.isEmpty(obj.quickCode)) {
            mRemarkEt.setText(obj.quickCode);
        }
    }

    private void initSelectGroup() {
        // Resolves a passed id to a position, e.g. groups with ids [7, 9] and id 9 give position
        // 1. An unknown id gives -1, and the label then shows the select prompt.
        if (mGroupId != -1) {
            mGroupSelectedPos = findGroupPos(this.mGroupId);
        }
        DDMallShortCutsGroup group = CollectionUtils.objectAtIndex(mAdapter.getList(), mGroupSelectedPos);
        // No group at the position (for example, no groups loaded): the selection is cleared so
        // save refuses until a group is chosen or created.
        if (group == null) {
            // 没有分组快捷短语，请先创建一个新分组
            mGroupSelectedPos = -1;
            mSelectGroupTv.setText(R.string.select_quick_reply_group);
            return;
        }

        mSelectGroupTv.setText(group.groupName);
    }

    private int findGroupPos(int groupId) {
        if (CollectionUtils.isListEmpty(mAdapter.getList())) {
            return -1;
        }

        List<DDMallShortCutsGroup> groups = mAdapter.getList();
        int selectIndex = -1;
        // Null entries are skipped; the first group with a matching id wins, otherwise -1.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i) == null) {
                continue;
            }
            if (groups.get(i).groupid == groupId) {
                selectIndex = i;
                break;
            }
        }
        return selectIndex;
    }

    private DDMallShortCutsGroup findGroup(int groupPos) {
        return CollectionUtils.objectAtIndex(mAdapter.getList(), groupPos);
    }

    /**
     * Searches only groups whose id equals groupId, then their sps for a matching phaseid. A
     * matching group with no children returns the result found so far.
     */
    private DDMallShortCutsChild findChildObj(int groupId, int shortCutId) {
        if (CollectionUtils.isListEmpty(mAdapter.getList())) {
            return null;
        }

        List<DDMallShortCutsGroup> groups = mAdapter.getList();
        DDMallShortCutsChild child = null;
        for (int i = 0; i < groups.size(); i++) {
            DDMallShortCutsGroup group = groups.get(i);
            if (group == null || group.groupid != groupId) {
                continue;
            }
            if (CollectionUtils.isListEmpty(group.sps)) {
                return child;
            }

            for (DDMallShortCutsChild c : group.sps) {
                if (c == null || c.phaseid != shortCutId) {
                    continue;
                }
                child = c;
                break;
            }
        }
        return child;
    }

    @Override
    public void addNewGroupSucceed(DDMallShortCutsGroup group) {
        mUIHandler.post(() -> {
            // The new group is appended and its position is looked up by id rather than assumed to
            // be the last index.
            mAdapter.add(group);
            mAdapter.notifyDataSetChanged();
            mGroupSelectedPos = findGroupPos(group.groupid);
            mSelectGroupTv.setText(group.groupName);
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, StringUtils.string(R.string.create_success));
        });
    }

    @Override
    public void addNetGroupFailed() {
        mUIHandler.post(() -> ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, StringUtils.string(R.string.create_failed)));
    }

    @Override
    public void addNewQuickReplySucceed() {
        mUIHandler.post(() -> {
            hideLoading();
            // The host activity closes before the success toast is shown.
            if (getActivity() != null) {
                getActivity().finish();
            }
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, StringUtils.string(R.string.dd_toast_save_suc));
        });
    }

    @Override
    public void addNewQuickReplyFailed() {
        mUIHandler.post(() -> {
            hideLoading();
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, StringUtils.string(R.string.dd_build_group_save_failed));
        });
    }

    @Override
    public void updateQuickReplySucceed() {
        mUIHandler.post(() -> {
            hideLoading();
            if (getActivity() != null) {
                getActivity().finish();
            }
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, StringUtils.string(R.string.dd_update_success));
        });
    }

    @Override
    public void updateQuickReplyFailed() {
        mUIHandler.post(() -> {
            hideLoading();
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, StringUtils.string(R.string.dd_update_fail));
        });
    }

    private boolean isEdit() {
        // Edit mode depends only on the reply id, not on mMode or the group id.
        return mReplyId != -1;
    }
}
