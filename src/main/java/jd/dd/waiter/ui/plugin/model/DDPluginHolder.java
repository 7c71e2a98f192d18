/*
 * Holds the cells of one block of the plugin grid and fills them by position. The constructor
 * collects the title, image, cell and row views as parallel lists found by id and gives every cell
 * the same click listener. bindData puts a model into one slot and stores it as the cell's tag so
 * the listener can find it; a slot with a null model is hidden.
 */
package jd.dd.waiter.ui.plugin.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import java.util.List;

import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;

public class DDPluginHolder {
    public List<TextView> mTitles;

    public List<ImageView> mImages;
    public List<View> mRows;
    private List<View> mGrids;

    /**
     * Lists are matched by index, so the i-th title, image and cell must belong to the same slot
     * in the layout.
     */
    public DDPluginHolder(View view, View.OnClickListener listener) {
        mGrids = ViewUtils.getChildrenAtId(view, R.id.content);
        mTitles = ViewUtils.getChildrenAtId(view, R.id.txt_title);
        mImages = ViewUtils.getChildrenAtId(view, R.id.image);
        mRows = ViewUtils.getViewGoupAtId(view, R.id.row);
        int count = CollectionUtils.size(mGrids);
        for (int i = 0; i < count; i++) {
            View v = mGrids.get(i);
            v.setOnClickListener(listener);
        }
    }

    /**
     * The tag is set even for a null model, which clears a model left from an earlier bind. For
     * position 2 with a null model, cell 2 is hidden and its tag becomes null.
     */
    public void bindData(DDPluginGroupModel model, int position) {
        TextView title = CollectionUtils.objectAtIndex(mTitles, position);
        ImageView image = CollectionUtils.objectAtIndex(mImages, position);
        View grid = CollectionUtils.objectAtIndex(mGrids, position);

        boolean isLast = (model == null);
        if (grid != null) {
            grid.setTag(R.id.tag_first, model);
        }
        if (!isLast) {
            TextViewUtils.setTextViewVisibleIfPossiable(title, model.mTitle, model.mTitleRes);
            int iconRes = model.mIconRes;
            // A resource icon wins over a URL; with neither, the image keeps whatever it showed
            // before.
            if (iconRes != 0) {
                image.setImageResource(iconRes);
            } else {
                String imageUrl = model.mIcon;
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.getInstance().displayImage(image, imageUrl, false);
                }
            }
        }
        ViewUtils.setViewInVisible(grid, isLast);
    }
}
