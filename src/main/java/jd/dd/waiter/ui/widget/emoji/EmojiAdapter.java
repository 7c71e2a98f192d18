/*
 * Binds one flat list of emoji items into a RecyclerView grid, and uses a single layout for the
 * whole adapter, chosen by the board type given to the constructor. Adapters of the small type
 * read each item as a SmilyParser.SmilyEntry and show its drawable. Other adapters read items as
 * EmojiBoard.Emoji and branch on the emoji's own type: an add tile that opens
 * EmojiManagerActivity, a custom image with a press-and-hold preview, or a named sticker. Every
 * click reaches one OnEmojiClickListener with the adapter type, the position and a payload. The
 * setters only store fields, which are read later at bind or click time.
 */
package jd.dd.waiter.ui.widget.emoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.mta.MtaService;
import jd.dd.waiter.db.EmojiDbHelper;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.entities.Stickers;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    /**
     * These are view-type codes returned by getItemViewType. They are not the
     * EmojiBoard.SMALL_TYPE and VARIOUS_TYPE values held in the type field.
     */
    private static final int SMALL_IMG = 3;
    private static final int VARIOUS_IMG = 2; // 自定义表情

    private Context context;
    /**
     * EmojiBoard.SMALL_TYPE selects the small layout, and any other value selects the custom
     * layout. The value is also passed back as the first argument of onItemClick.
     */
    private int type;
    /**
     * The class expected for each item depends on type. A null list counts as zero items.
     */
    private ArrayList<Object> mData;
    /**
     * Only the add tile reads this, to pass the group id and name on to the manager screen.
     */
    private EmojiBoard.EmojiGroup mGroup;
    private String mMyPin;
    /**
     * Created on the first long press, then reused for every item of this adapter.
     */
    private PreviewPopWin previewPopWin; // 自定义表情预览
    private OnEmojiClickListener listener;

    public EmojiAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setData(ArrayList<Object> data) {
        mData = data;
    }

    public void setGroup(EmojiBoard.EmojiGroup group) {
        mGroup = group;
    }

    public void setMyPin(String myPin) {
        mMyPin = myPin;
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any other code, but getItemViewType only ever returns these two.
        View itemView = null;
        if (SMALL_IMG == viewType) {
            itemView = LayoutInflater.from(context).inflate(R.layout.chatting_small_emoji_item, null, false);
        } else if (VARIOUS_IMG == viewType) {
            itemView = LayoutInflater.from(context).inflate(R.layout.chatting_custom_emoji_item, null, false);
        }
        return new EmojiViewHolder(itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final EmojiViewHolder holder, final int position) {
        // The view type depends on the adapter's type, not on position, so every item in one
        // adapter binds the same branch.
        int viewType = getItemViewType(position);
        if (SMALL_IMG == viewType) { // 小表情
            final SmilyParser.SmilyEntry entry = (SmilyParser.SmilyEntry) mData.get(position);
            if (entry != null) {
                // mIcon is used directly as a drawable resource id.
                int pid = entry.mIcon;
                holder.icon.setImageResource(pid);
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The listener receives the position captured when this holder was
                            // bound.
                            listener.onItemClick(type, position, entry);
                        }
                    }
                });
            }

        } else if (VARIOUS_IMG == viewType) { // 大表情
            final EmojiBoard.Emoji emoji = (EmojiBoard.Emoji) mData.get(position);
            if (emoji == null) {
                return;
            }
            // Holders are recycled, and only the custom branch sets these listeners again.
            // Clearing them first keeps add and sticker tiles from inheriting the preview
            // behaviour of an earlier custom item.
            holder.icon.setOnLongClickListener(null);
            holder.icon.setOnTouchListener(null);
            // Marks which emoji the holder shows now. The GIF callback below compares against this
            // tag, so a holder that has since been rebound does not get a stale frame.
            holder.icon.setTag(R.id.chatting_smily_icon, emoji);
            switch (emoji.getType()) {
                case EmojiBoard.ADD_EMOJI_TYPE:
                    holder.desc.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(holder.icon, R.drawable.emoji_add);
                    holder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, EmojiManagerActivity.class);
                            Bundle bundle = new Bundle();
                            if (mGroup != null) {
                                bundle.putString("EMOJI_GROUP_ID_KEY", String.valueOf(mGroup.getGroupId()));
                                bundle.putString("EMOJI_GROUP_NAME_KEY", mGroup.getName());
                            }
                            bundle.putString("EMOJI_PIN_KEY", mMyPin);
                            intent.putExtras(bundle);
                            ((Activity) context).startActivityForResult(intent, 1019);
                            MtaService.sendChattingEmojiAddClick(mMyPin);
                        }
                    });
                    break;
                case EmojiBoard.CUSTOM_EMOJI_TYPE:
                    holder.desc.setVisibility(View.GONE);
                    // For custom emojis the entity is a TbEmoji. An empty url loads no image, but
                    // the listeners below are still attached.
                    final TbEmoji tbEmoji = (TbEmoji) emoji.getEntity();
                    if (!TextUtils.isEmpty(tbEmoji.url)) {
                        // A GIF is shown as a still frame. The placeholder shows first, then the
                        // frame file path cached in res, or else a frame extracted on a worker
                        // thread.
                        if (tbEmoji.url.endsWith(".gif")) {
                            holder.icon.setImageResource(R.drawable.chatting_file_msg_jpg_undownload);
                            if (!TextUtils.isEmpty(tbEmoji.res)) {
                                ImageLoader.getInstance().displayImage(holder.icon, tbEmoji.res);
                            } else {
                                DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Extraction runs off the UI thread, and the bitmap is
                                        // handed back through post on the view.
                                        final Bitmap bitmap = EmojiUtil.getFirstFrame(tbEmoji.url);
                                        holder.icon.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Identity check on the tag. If the holder was
                                                // rebound to another emoji meanwhile, the bitmap is
                                                // dropped here.
                                                if (holder.icon.getTag(R.id.chatting_smily_icon) == emoji) {
                                                    holder.icon.setImageBitmap(bitmap);
                                                }
                                            }
                                        });
                                        // The frame is saved even when it was not displayed. Its
                                        // path is written into res and persisted, so later binds
                                        // take the cached branch.
                                        String res = EmojiUtil.saveBitmap(context, bitmap);
                                        tbEmoji.res = res;
                                        EmojiDbHelper.saveOrUpdateEmoji(tbEmoji.myPin, tbEmoji);
                                    }
                                });
                            }
                        } else {
                            ImageLoader.displayCropImage(context, tbEmoji.url, holder.icon, R.drawable.chatting_file_msg_jpg_undownload,null);
                        }
                    }
                    holder.icon.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (previewPopWin == null) {
                                previewPopWin = new PreviewPopWin(context);
                            }
                            // Returning true consumes the long press, so no click is delivered
                            // when the finger lifts.
                            previewPopWin.show(holder.icon, tbEmoji.url);
                            return true;
                        }
                    });
                    holder.icon.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Lifting the finger closes the preview. Returning false leaves the
                            // view's own touch handling running, so long-press and click detection
                            // still work.
                            if (MotionEvent.ACTION_UP == event.getAction() && previewPopWin != null && previewPopWin.isShowing()) {
                                previewPopWin.dismiss();
                            }
                            return false;
                        }
                    });
                    holder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener == null) {
                                return;
                            }
                            listener.onItemClick(type, position, emoji);
                        }
                    });
                    break;
                case EmojiBoard.BIGJOY_EMOJI_TYPE:// 开心果
                    // Stickers show their name as a caption below the image.
                    holder.desc.setVisibility(View.VISIBLE);
                    holder.desc.setText(emoji.getName());
                    if (!TextUtils.isEmpty(emoji.getUrl())) {
                        ImageLoader.displayImage(context, emoji.getUrl(), holder.icon, 0, null);
                    }

                    holder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener == null) {
                                return;
                            }
                            // The payload becomes an Image carrying a Sticker. When the entity is
                            // null, an empty Image with no path or sticker is sent.
                            Stickers stickers = (Stickers) emoji.getEntity();
                            Image image = new Image();
                            if (stickers != null) {
                                image.path = stickers.getFileName();
                                image.thumbnailPath = image.path;
                                Sticker sticker = new Sticker();
                                sticker.setDesc(stickers.getDesc());
                                // The stickers id must be a decimal integer string, because
                                // Integer.parseInt throws NumberFormatException otherwise.
                                sticker.setId(Integer.parseInt(stickers.getId()));
                                // The tab id comes from the emoji's own id, not from the stickers
                                // entity.
                                sticker.setTabId(emoji.getId());
                                image.sticker = sticker;
                            }
                            listener.onItemClick(type, position, image);
                        }
                    });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same code, since the choice depends only on the adapter-wide
        // type.
        return EmojiBoard.SMALL_TYPE == type ? SMALL_IMG : VARIOUS_IMG;
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both layouts are looked up with the same two ids. Only the non-small branch touches desc.
     */
    public static class EmojiViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView desc;

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.chatting_smily_icon);
            desc = itemView.findViewById(R.id.chatting_smily_text);
        }
    }

    public interface OnEmojiClickListener {
        /**
         * i is the adapter type and j the position. object is a SmilyEntry, an Emoji or an Image,
         * depending on the branch that fired.
         */
        void onItemClick(int i, int j, Object object);
    }
}
