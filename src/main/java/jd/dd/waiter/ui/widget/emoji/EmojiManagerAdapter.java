/*
 * Shows a grid of imported emojis and keeps an "add emoji" entry at the head of the list outside
 * editor mode. setData and setStatus both run updateStatus, which inserts or removes that entry in
 * the shared list. onBindViewHolder draws the add entry, which opens the gallery, and the imported
 * entries. GIF thumbnails are made on a worker thread and cached to disk and the database. In
 * editor mode, taps toggle a badge and the selectedEmojis list together, which callers read
 * through getSelectedEmoji.
 */
package jd.dd.waiter.ui.widget.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.unification.album.entity.AlbumParam;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.mta.MtaService;
import jd.dd.waiter.db.EmojiDbHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * Emoji manager adapter
 */
public class EmojiManagerAdapter extends RecyclerView.Adapter<EmojiManagerAdapter.EmojiManagerViewHolder> {

    /**
     * Status type
     */
    public final static int NORMAL_STATUS = 1;
    /**
     * Editor mode shows selection badges and drops the add entry; any other value, including the
     * initial 0, takes the normal path in updateStatus.
     */
    public final static int EDITOR_STATUS = 2;

    /**
     * Adapter data List
     */
    private List<Object> mData;

    /**
     * Current Status:Normal Or Editor
     */
    private int mStatus;

    /**
     * Used to inflate rows, open the gallery and locate the directory where extracted frames are
     * saved.
     */
    private Context mContext;


    /**
     * Selected emojis list
     */
    private List<TbEmoji> selectedEmojis;

    /**
     * Only passed to the click tracking call of the add entry.
     */
    private String mMyPin;

    /**
     * Constructor
     */
    public EmojiManagerAdapter(Context context,String myPin) {
       // mStatus starts at 0, so the first setData call takes the non-editor branch and inserts
       // the add entry.
       this.mContext = context;
       this.mMyPin = myPin;
    }

    /**
     * Set adapter data
     */
    public void setData(List<Object> data){
        // The caller's list object is kept, not copied, so the add entry that updateStatus inserts
        // or removes changes the caller's list too.
        mData = data;
        updateStatus();
    }

    /**
     * Set status
     */

    public void setStatus(int status){
        // Neither this nor setData notifies the adapter, so the caller must refresh the view after
        // changing status.
        mStatus = status;
        updateStatus();
    }

    /**
     * Get status
     */
    public int getStatus(){
        return mStatus;
    }

    /**
     * Update status:Normal or editor
     */
    private void updateStatus(){
        // In editor mode only imported emojis are shown, so a leading type 4 entry is taken out; a
        // null or empty list is left as is.
        if (EDITOR_STATUS == mStatus){
            if (mData != null && mData.size() > 0){
                // type 4 is the "add emoji" entry
                if (4 == ((EmojiBoard.Emoji)mData.get(0)).getType()){
                    mData.remove(0);
                }
            }
        } else {
            // Outside editor mode a null list is replaced so the grid still shows the add entry.
            if (mData == null) {
                mData = new ArrayList<>();
            }
            EmojiBoard.Emoji emoji = new EmojiBoard.Emoji();
            emoji.setType(EmojiBoard.ADD_EMOJI_TYPE);
            // The entry goes in front unless the head is already type 4, so repeated calls never
            // stack entries: [A,B] becomes [add,A,B] and stays so on a second call.
            if (mData.size() <= 0){
                mData.add(0,emoji);
            } else{
                if (mData.get(0) instanceof EmojiBoard.Emoji){
                    if (4 != ((EmojiBoard.Emoji)mData.get(0)).getType()){
                        mData.add(0,emoji);
                    }
                } else {
                    mData.add(0,emoji);
                }
            }
        }
    }

    @NonNull
    @Override
    public EmojiManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dd_item_emoji_manager,null);
        return new EmojiManagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiManagerViewHolder holder, int position) {
        // Every item is cast to EmojiBoard.Emoji, which the list from setData plus the inserted
        // add entry must satisfy.
        EmojiBoard.Emoji emoji = (EmojiBoard.Emoji) mData.get(position);
        if (emoji == null) {
            return;
        }
        // Only types 4 and 5 are handled; other types bind nothing.
        switch (emoji.getType()){
            case 4:
                //add emojis
                holder.btn.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(holder.emoji, R.drawable.emoji_add);
                holder.emoji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlbumParam albumParam = new AlbumParam();
                        albumParam.cameraOrVideoAction = 0;
                        albumParam.loadCameraOrVideo = 1;
                        albumParam.canSelectMediaCount = 1;
                        albumParam.videoEditorAction = 0;
                        DDUIHelper.showPictureAndVideoGallery(mContext, 10, albumParam);
                        //mta
                        MtaService.sendChattingEmojiAddClick(mMyPin);
                    }
                });
                break;
            case 5:
                //imported emojis
                if (EDITOR_STATUS == mStatus) {
                    holder.btn.setVisibility(View.VISIBLE);
                    // The badge is recomputed from selectedEmojis by equals on each bind, so a
                    // recycled holder does not keep another row's selection.
                    holder.btn.setSelected(selectedEmojis != null && selectedEmojis.contains(emoji.getEntity()));
                } else {
                    holder.btn.setVisibility(View.GONE);
                }
                final TbEmoji tbEmoji = (TbEmoji) emoji.getEntity();
                if (!TextUtils.isEmpty(tbEmoji.url)){
                    if (tbEmoji.url.endsWith(".gif")){
                        // For gif , only display the first frame
                        holder.emoji.setImageResource(R.drawable.chatting_file_msg_jpg_undownload);
                        // res holds the path of a previously extracted first frame; when it is
                        // set, the network fetch is skipped.
                        if (!TextUtils.isEmpty(tbEmoji.res)) {
                            ImageLoader.getInstance().displayImage(holder.emoji, tbEmoji.res);
                        } else {
                            // The first frame is fetched over the network, so it runs on the pool
                            // rather than the main thread.
                            DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    final Bitmap bitmap = EmojiUtil.getFirstFrame(tbEmoji.url);
                                    holder.emoji.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // By the time this runs the holder may have been
                                            // rebound to another item, so the frame is applied
                                            // only if the same TbEmoji object is still at its
                                            // position.
                                            int pos = holder.getAdapterPosition();
                                            if (pos != RecyclerView.NO_POSITION && pos < mData.size()
                                                    && mData.get(pos) instanceof EmojiBoard.Emoji
                                                    && ((EmojiBoard.Emoji) mData.get(pos)).getEntity() == tbEmoji) {
                                                holder.emoji.setImageBitmap(bitmap);
                                            }
                                        }
                                    });
                                    // Saving and the database update run on the worker thread;
                                    // afterwards res is set, so the next bind of this emoji takes
                                    // the local-file branch.
                                    String savePath = EmojiUtil.saveBitmap(mContext,bitmap);
                                    String myPin = tbEmoji.myPin;
                                    tbEmoji.res = savePath;
                                    EmojiDbHelper.saveOrUpdateEmoji(myPin,tbEmoji);
                                }
                            });
                        }
                    }else {
                        ImageLoader.displayCropImage(mContext, tbEmoji.url, holder.emoji, R.drawable.chatting_file_msg_jpg_undownload, null);
                    }
                }
                // Taps act only in editor mode; the badge's selected state decides whether to add
                // or remove, keeping badge and list in step.
                holder.emoji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (EDITOR_STATUS == mStatus) {
                            if (holder.btn.isSelected()){
                                holder.btn.setSelected(false);
                                cancel(tbEmoji);
                            } else {
                                holder.btn.setSelected(true);
                                selected(tbEmoji);
                            }
                        }
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        // With no data the grid is empty.
        return (mData != null ? mData.size() : 0);
    }

    /**
     * emoji shows the image or the add icon; btn is the selection badge, visible only in editor
     * mode.
     */
    class EmojiManagerViewHolder extends RecyclerView.ViewHolder {
        ImageView emoji;
        ImageView btn;

        public EmojiManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            emoji = (ImageView) itemView.findViewById(R.id.emoji_manager_image);
            btn = (ImageView) itemView.findViewById(R.id.emoji_manager_btn);
        }
    }


    /**
     * The list is created on the first selection.
     */
    private void selected(TbEmoji emoji) {
        if (selectedEmojis == null) {
            selectedEmojis = new ArrayList<>();
        }
        selectedEmojis.add(emoji);
    }

    /**
     * Removes the first element equal to emoji; nothing happens if nothing was ever selected.
     */
    private void cancel(TbEmoji emoji) {
        if (selectedEmojis == null){
            return;
        }
        selectedEmojis.remove(emoji);
    }

    /**
     * Get selected emoji list
     */
    public List<TbEmoji> getSelectedEmoji() {
        // Returns the adapter's own list, not a copy, and null until something has been selected.
        return selectedEmojis;
    }

    /**
     * clear selected emoji's list
     */
    public void clearSelectedEmoji() {
        // Empties the list but keeps the same instance; badges on screen keep their state until
        // the rows are rebound.
        if (selectedEmojis != null) {
            selectedEmojis.clear();
        }
    }
}
