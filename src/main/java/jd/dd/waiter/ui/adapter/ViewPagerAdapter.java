/*
 * Shows chat images in a swipeable, zoomable preview with a long-press menu to save the image or
 * add it as an emoji. Each page is a PhotoView. GIFs and images flagged original load their full
 * URL, and the rest load a thumbnail URL sized to the screen. setPrimaryItem records the visible
 * page in mCurrentView, which showOrginal reloads at full size. Both menu actions look up the
 * stored chat message first, from the group or one-to-one table. They then run asynchronously and
 * report back on the UI thread, so the context must be an Activity.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.target.Target;

import dd.com.github.chrisbanes.photoview.PhotoView;
import dd.com.github.chrisbanes.photoview.OnPhotoTapListener;
import dd.ddui.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.mta.MtaService;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.DensityUtil;
import jd.dd.utils.FileType;
import jd.dd.utils.FileUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.ui.ActivityImagePreview;
import jd.dd.waiter.ui.ActivityImagePreview.ImageInfo;
import jd.dd.waiter.ui.utils.DDDensityUtils;
import jd.dd.waiter.ui.widget.dialog.ListDialog;
import jd.dd.waiter.ui.widget.emoji.EmojiHandleCallback;
import jd.dd.waiter.ui.widget.emoji.EmojiHandler;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MediaScanner;
import jd.dd.waiter.util.MessageImageUtil;
import jd.dd.waiter.util.OnImageLoadListener;
import jd.dd.waiter.util.StringUtils;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Page data, may be null; getCount then reports 0 pages and instantiateItem returns null.
     */
    ArrayList<ImageInfo> mImageInfos;
    /**
     * Set only by setPrimaryItem; showOrginal reads its child views, so it needs a page to have
     * become primary first.
     */
    private View mCurrentView;
    private Context mContext;
    /**
     * Created once here and reused by every addEmoji call, shown before the upload and dismissed
     * after it.
     */
    private Dialog mProgressDialog;
    private String mMyPin;
    private TextView mOriginalText;

    public ViewPagerAdapter(Context context, String myPin, ArrayList<ImageInfo> imageInfos, TextView originalText) {
	mMyPin = myPin;
	mImageInfos = imageInfos;
	mContext = context;
	mOriginalText = originalText;

	mProgressDialog = new TransparentProgressDialog(mContext);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
	// Pages are the inflated views themselves, so identity is enough to match a page to its key
	// object.
	return view == (object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
	if (mImageInfos == null) {
	    return null;
	}
	// Inflated without a parent and then added by hand; destroyItem removes this same view.
	final View itemView = LayoutInflater.from(mContext).inflate(R.layout.dd_layout_image_preview_content, null);
	container.addView(itemView);
	final PhotoView photoView = (PhotoView) itemView.findViewById(R.id.layout_image_preview_image);
	final ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.layout_image_preview_pb);
	
	final ImageInfo info = mImageInfos.get(position);
	// Screen-sized thumbnail URL; only the else branch below uses it.
	String preViewImgUrl = FlavorsManager.getInstance().splitThumbnailUrl(info.getUrl(), DDDensityUtils.getScreenWidth(photoView.getContext()), DDDensityUtils.getScreenHeight(photoView.getContext()), info.getAppType());

	// GIFs and items with getOriginal() == 1 load the unscaled URL with no progress bar, so a GIF
	// is not replaced by a static thumbnail.
	if (StringUtils.isGif(info.getUrl()) || 1 == info.getOriginal()) {
	    MessageImageUtil.showPreViewImage(mContext, photoView, null, info.getUrl(), info.getLocalPath(), info.getThumbnailPath());
	} else {
	    MessageImageUtil.showPreViewImage(mContext, photoView, progressBar, preViewImgUrl, info.getLocalPath(), info.getThumbnailPath());
	}

	photoView.setOnLongClickListener(new View.OnLongClickListener() {
	    @Override
	    public boolean onLongClick(View v) {
		try {
		    showListDialog(info);
		} catch (Exception e) {
		    e.printStackTrace();
		}
		// Returning false leaves the long click unconsumed.
		return false;
	    }
	});
	// A single tap finishes the hosting Activity, closing the preview; this cast fails if the
	// context is not an Activity.
	photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
	    @Override
	    public void onPhotoTap(ImageView view, float x, float y) {
		((Activity) mContext).finish();
	    }
	});
	return itemView;
    }

    @Override
    public int getCount() {
	if (mImageInfos == null) {
	    return 0;
	}
	return mImageInfos.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
	container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
	View view = (View) object;
	// Only the reference is updated; pages are not reloaded when they become primary.
	if (view != mCurrentView) {
	    mCurrentView = view;
	}
    }

    public void showOrginal(int position) {
	// Works on the primary page's views, so position should be that page's index or another item's
	// URL lands in the visible page.
	PhotoView photoView = (PhotoView) mCurrentView.findViewById(R.id.layout_image_preview_image);
	ProgressBar progressBar = (ProgressBar) mCurrentView.findViewById(R.id.layout_image_preview_pb);
	MessageImageUtil.showUrlImage(mContext, progressBar, photoView, mImageInfos.get(position).getUrl(), null);
    }

    private void showListDialog(final ImageInfo info) {
	// Looked up once, before the dialog, so both menu items act on the same message; a null result
	// makes both actions return without doing anything.
	final TbChatMessages msg = getMessage(mMyPin, info);
	String[] arr = mContext.getResources().getStringArray(R.array.list_dialog_picetur);
	// Dialog body height is the screen height divided by 2.7, e.g. 1920 px gives 711 px.
	int innerHeight = (int) (DensityUtil.getHeightPixels() / 2.7);

	// 弹窗
	ListDialog dialog = new ListDialog(mContext, ViewGroup.LayoutParams.MATCH_PARENT, innerHeight, new ListDialog.ListItemClick() {
	    @Override
	    public void onItemClick(final int position) {
		// Indices follow the string array order: 0 saves, 1 adds an emoji, any other index does
		// nothing.
		switch (position) {
		    case 0:
			saveImage(msg);
			return;
		    case 1:
			addEmoji(msg);
			return;
		}
	    }
	});

	ArrayList<Object> items = new ArrayList<Object>();

	for (String s : arr) {
	    items.add(s);
	}

	dialog.getTitleTextView().setVisibility(View.GONE);
	dialog.setListData(items);
	dialog.setCancleVisibility(true);
	dialog.show();
    }

    private void saveImage(TbChatMessages msg) {
	IJMContextProvider provider = DDUniversalUI.getInstance().getContextProvider();
	// Returns silently with no provider, no context or no storage permission, so no dialog or
	// toast appears in those cases.
	if (provider == null || mContext == null) {
	    return;
	}

	if (!provider.isPermissonStorageAvailable(mContext)) {
	    return;
	}

	if (msg != null) {
    	String url = msg.url;
    	String localFilePath = null;
    
    	// url stays msg.url in both branches; only localFilePath differs.
    	if (TextUtils.isEmpty(msg.localFilePath)) {
    	    url = msg.url;
    	} else {
    	    localFilePath = msg.localFilePath;
    	}
    
    	// The result is posted to the UI thread before touching views. An ActivityImagePreview
    	// host gets its request dialog dismissed and its own message, and other hosts get a toast.
    	SaveToLocal(url, localFilePath, new SaveBitmapListener() {
    	    @Override
    	    public void onFinish(final boolean result_final) {
    	    	((Activity) mContext).runOnUiThread(new Runnable() {
    		    @Override
    		    public void run() {
    			if (mContext instanceof ActivityImagePreview) {
    			    ((ActivityImagePreview) mContext).dismissRequestDialog();
    			    if (result_final) {
    			    	((ActivityImagePreview) mContext).showMyMsg(true, StringUtils.string(R.string.dd_toast_save_suc));
    			    } else {
    			    	((ActivityImagePreview) mContext).showMyMsg(false, StringUtils.string(R.string.dd_toast_save_failed));
    			    }
    			} else {
    			    if (result_final) {
    			    	ToastUtils.showToast(StringUtils.string(R.string.dd_toast_save_suc), Toast.LENGTH_SHORT);
    			    } else {
    			    	ToastUtils.showToast(StringUtils.string(R.string.dd_toast_save_failed), Toast.LENGTH_SHORT);
    			    }
    			}
    		    }
    		});
    
    	    }
    	});
	}
    }

    /**
     * 保存图片到本地
     *
     * @param url
     * @param localImg
     * @param listener
     */
    private void SaveToLocal(final String url, String localImg, final SaveBitmapListener listener) {
	// The request dialog is shown only for ActivityImagePreview hosts; saveImage's listener
	// dismisses it.
	if (mContext instanceof ActivityImagePreview) {
	    ((ActivityImagePreview) mContext).showRequestDialog();
	}

	ImageLoader.getInstance().loadUrlDrawable(mContext, url, new OnImageLoadListener() {
	    @Override
	    public void onImageLoad(Bitmap bitmap, String loadedUrl, Target<Bitmap> target, boolean isFirstResource, boolean isFromCache) {
		if (bitmap == null) {
		    if (listener != null) {
			listener.onFinish(false);
		    }
		    return;
		}

		// The name comes from the URL plus ".jpg", so saving the same image again deletes and
		// rewrites the earlier file.
		String filePath = FileUtils.getImageSaveDir() + "/" + FileUtils.getFileName(url) + ".jpg";
		File file = new File(filePath);
		if (file.exists()) {
		    file.delete();
		}

		boolean saved = false;
		try {
		    FileOutputStream out = new FileOutputStream(file);
		    try {
			// Whatever format was downloaded, the decoded bitmap is written as JPEG at quality 90.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		    } finally {
			out.close();
		    }
		    // Scanning makes the new file visible to gallery apps; saved becomes true only after
		    // the write and scan finish without an IOException.
		    MediaScanner mediaScanner = new MediaScanner(mContext);
		    mediaScanner.scanFile(filePath, FileType.getMimeType(filePath));
		    saved = true;
		} catch (FileNotFoundException e) {
		    e.printStackTrace();
		} catch (IOException e) {
		    e.printStackTrace();
		}

		// The listener is called once per load, with false on a null bitmap or an IO error, so the
		// request dialog is always dismissed.
		if (listener != null) {
		    listener.onFinish(saved);
		}

	    }
	});

    }

    /**
     * Reports whether SaveToLocal wrote the file; it may be called off the UI thread.
     */
    private interface SaveBitmapListener {
	/**
	 * 保存图片的回调函数
	 *
	 * @param result_final
	 *            true表示成功 false表示失败
	 */
	void onFinish(boolean result_final);
    }

    private void addEmoji(final TbChatMessages msgItem) {
	if (msgItem == null) {
	    return;
	}
	// show() dismisses and re-shows the dialog if it is already visible, so repeated taps do not
	// stack dialogs.
	show(mProgressDialog);
	EmojiHandler.addEmoji(mMyPin, msgItem.url, -1L, msgItem.md5, new EmojiHandleCallback<TbEmoji>() {
	    @Override
	    public void onSuccess(TbEmoji obj) {
		((ActivityImagePreview) mContext).runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
			// Dismissal is delayed by 5 seconds through dismissProgressDialogSafe rather than done
			// at once.
			dismissProgressDialogSafe(mProgressDialog);
			ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, ((ActivityImagePreview) mContext).getString(R.string.emoji_upload_success_msg));
			//通知表情包发生了改变
			BCLocaLightweight.notifyEmojiDataUpdate();
		    }
		});
	    }

	    @Override
	    public void onError(final int errCode, String msg) {
		((ActivityImagePreview) mContext).runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
			dismissProgressDialogSafe(mProgressDialog);
			// Only codes -1 to -4 produce a toast; any other code just dismisses the dialog.
			switch (errCode) {
			    case -1:
				ToastUtils.showToast(R.string.emoji_upload_fail_msg);
				break;
			    case -2:
				ToastUtils.showToast(R.string.emoji_live_msg);
				break;
			    case -3:
				ToastUtils.showToast(R.string.emoji_group_not_found_msg);
				break;
			    case -4:
				ToastUtils.showToast(R.string.emoji_group_upload_full_msg);
				break;
			}
		    }
		});
	    }
	});
	// The statistics event is sent as soon as the upload starts, whatever its outcome.
	MtaService.sendChattingOPAddEmoji(mMyPin);
    }


    public ImageInfo item(int position) {
	// Returns null for a null or empty list; otherwise position must be in range.
	if (mImageInfos == null || mImageInfos.size() == 0) {
	    return null;
	}
	return mImageInfos.get(position);
    }

    public ArrayList<ImageInfo> items() {
	return mImageInfos;
    }

    public void saveImage(String myPin, final ImageInfo info) {
	try {
          // Any exception from the database lookup or the save is printed and dropped.
          saveImage(getMessage(myPin, info));
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    private TbChatMessages getMessage(String myPin, final ImageInfo info) {
	final TbChatMessages msg;
	// A non-empty gid selects the group message table; otherwise the one-to-one chat table is
	// searched by the same msgId.
	if (!TextUtils.isEmpty(info.getGid())) {
	    msg = GroupMessageDbService.getChatMessageByMsgId(myPin, info.getMsgId());
	} else {
	    msg = ChatDbHelper.getChatMessageByMsgId(myPin, info.getMsgId());
	}
	return msg;
    }

    /*--------------------------------------Dialog相关---------------------------------------*/
    public void show(Dialog dialog) {
	if (dialog == null) {
	    return;
	}
	try {
	    // Dismissing first lets a dialog already on screen be shown again from a clean state.
	    if (dialog.isShowing()) {
		dialog.dismiss();
	    }
	    dialog.show();
	} catch (Exception e) {
	    LogUtils.e(e.toString());
	}
    }

    private void dismissProgressDialogSafe(final Dialog dialog) {
	// new Handler() binds to the calling thread's looper; callers invoke this from UI runnables,
	// so the dismissal runs on the main thread after 5000 ms.
	new Handler().postDelayed(new Runnable() {
	    @Override
	    public void run() {
		dismiss(dialog);
	    }
	}, 5000);
    }

    public void dismiss(Dialog dialog) {
	try {
	    if (dialog != null && dialog.isShowing()) {
		dialog.dismiss();
	    }
	} catch (Exception e) {
	    LogUtils.e(e.toString());
	}
    }

    static class TransparentProgressDialog extends Dialog {
	public TransparentProgressDialog(Context context) {
	    // A full-screen theme without an action bar plus a transparent window background leaves
	    // only the progress layout visible.
	    super(context, R.style.Theme_AppCompat_NoActionBar);
	    // 设置窗口背景为透明
	    getWindow().setBackgroundDrawableResource(R.color.transparent);
	    setContentView(R.layout.transparent_progress_dialog);
	}
    }
    /*--------------------------------------Dialog相关---------------------------------------*/
}
