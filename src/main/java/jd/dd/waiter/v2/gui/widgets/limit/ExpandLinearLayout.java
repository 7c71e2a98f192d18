/*
 * A FrameLayout that inflates one header/item-list/footer layout in its constructor and keeps its
 * parts as fields. Most methods are null-guarded setters for header texts, footer text and icon,
 * and the visibility of dividers, the empty view and the footer. Items arrive as ready-made views
 * through setViews, which clears the container and gives each view a click listener that reports
 * its list index. expand() shows every child, while collapse() hides children from the limit count
 * onward, and each swaps the footer icon. A click on the footer center area goes to
 * OnLimitLayoutListener. The limit count is only stored here and is set by callers such as
 * ExpandLinearLayoutManager.
 */
package jd.dd.waiter.v2.gui.widgets.limit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import dd.ddui.R;

import java.util.List;

import jd.dd.waiter.ui.chat.widget.DDSwipeListView;

/**
 * 带收缩功能的 LinearLayout
 *
 */

public class ExpandLinearLayout extends FrameLayout implements DDSwipeListView.HeaderView {

  private View mHeaderDivider;
  private View mFooterDivider;
  private TextView mEmptyData;

  /**
   * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE. It does nothing if the
   * inflated layout has no header divider.
   */
  public void setHeaderDividerVisible(int visibility) {
    if (mHeaderDivider != null) {
      mHeaderDivider.setVisibility(visibility);
    }
  }

  /**
   * 隐藏加载更多布局
   */
  public void hideFooterLayout() {
    // Hides the whole footer container. toggleFooterLayoutVisible, by contrast, hides only the
    // clickable center area inside it.
    if (mFooter != null) {
      mFooter.setVisibility(GONE);
    }
  }

  /**
   * 显示加载更多布局
   */
  public void showFooterLayout() {
    if (mFooter != null) {
      mFooter.setVisibility(VISIBLE);
    }
  }

  /**
   * Called from the listeners that setViews installs. The position is the index in the list given
   * to setViews, and null entries still use up an index.
   */
  public interface OnItemClickListener {

    /**
     * 条目点击
     */
    void onItemClick(View view, int position);

  }

  public void setOnLimitLayoutListener(OnLimitLayoutListener onLimitLayoutListener) {
    this.mOnLimitLayoutListener = onLimitLayoutListener;
  }

  /**
   * The footer listener reads this field at click time, so it can be set or replaced at any point
   * after construction. While it is null, footer clicks are ignored.
   */
  private OnLimitLayoutListener mOnLimitLayoutListener;

  public interface OnLimitLayoutListener {

    /**
     * 加载更多的点击监听器
     */
    void onFooterCenterTextClick(ExpandLinearLayout limitLayout);
  }

  private RelativeLayout mHeader;
  private TextView mHeaderLeftText;
  private TextView mHeaderLeftTextBelow;
  private TextView mHeaderRightText;
  private RelativeLayout mFooter;
  private LinearLayout mItemContainer;
  private TextView mFooterCenterText;
  private View mFooterCenterTextLayout;
  private ImageView mFooterCenterImage;
  /**
   * The number of items that collapse() leaves visible. It stays 0 until setLimitCount is called,
   * so collapse() before then hides every item.
   */
  private int mLimitCount;

  /**
   * 设置头部左边文本
   */
  public void setHeaderLeftText(CharSequence text) {
    if (mHeaderLeftText != null) {
      mHeaderLeftText.setText(text);
    }
  }

  public void setHeaderLeftText(@StringRes int resId) {
    if (mHeaderLeftText != null) {
      mHeaderLeftText.setText(resId);
    }
  }

  /**
   * 设置头部右边文本
   */
  public void setHeaderRightText(CharSequence text) {
    if (mHeaderRightText != null) {
      mHeaderRightText.setText(text);
    }
  }

  public void setHeaderRightText(@StringRes int resId) {
    if (mHeaderRightText != null) {
      mHeaderRightText.setText(resId);
    }
  }

  /**
   * 设置头部右边文本监听器
   */
  public void setHeaderRightClickListener(OnClickListener listener) {
    if (mHeaderRightText != null) {
      mHeaderRightText.setOnClickListener(listener);
    }
  }

  /**
   * 设置头部右边文本drawable
   */
  public void setHeaderRightTextDrawable(int left, int top, int right, int bottom) {
    if (mHeaderRightText != null) {
      // The arguments are drawable resource ids, with 0 meaning no drawable, and each is drawn at
      // its intrinsic size.
      mHeaderRightText.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
  }

  /**
   * 设置头部右边文本drawable间距
   */
  public void setHeaderRightTextDrawablePadding(int padding) {
    if (mHeaderRightText != null) {
      mHeaderRightText.setCompoundDrawablePadding(padding);
    }
  }

  /**
   * Toggle头部右边文本显示隐藏
   */
  public void toggleRightTextVisible(boolean isVisible) {
    if (mHeaderRightText != null) {
      mHeaderRightText.setVisibility(isVisible ? VISIBLE : GONE);
    }
  }

  /**
   * Toggle头部左边下方文本显示隐藏
   */
  public void toggleLeftTextBelowVisible(boolean isVisible) {
    if (mHeaderLeftTextBelow != null) {
      mHeaderLeftTextBelow.setVisibility(isVisible ? VISIBLE : GONE);
    }
  }

  /**
   * Toggle底部布局显示隐藏
   *
   * @param isVisible 是否可见
   */
  public void toggleFooterLayoutVisible(boolean isVisible) {
    if (mFooterCenterTextLayout != null) {
      mFooterCenterTextLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }
  }

  /**
   * Toggle空数据显示隐藏
   *
   * @param isVisible true：显示空数据、隐藏底部分隔线 false：隐藏空数据、显示底部分隔线
   */
  public void toggleFooterEmptyLayoutVisible(boolean isVisible) {
    // After this call the empty view and the footer divider are in opposite states: showing the
    // empty data hides the divider, and hiding it shows the divider.
    if (mEmptyData != null) {
      mEmptyData.setVisibility(isVisible ? VISIBLE : GONE);
      mFooterDivider.setVisibility(isVisible ? GONE : VISIBLE);
    }
  }

  /**
   * Toggle底部分隔线布局显示隐藏
   *
   * @param isVisible 是否可见
   */
  public void toggleFooterDividerLayoutVisible(boolean isVisible) {
    if (mFooterDivider != null) {
      mFooterDivider.setVisibility(isVisible ? VISIBLE : GONE);
    }
  }

  /**
   * 设置底部中间文本
   */
  public void setFooterCenterText(CharSequence text) {
    if (mFooterCenterText != null) {
      mFooterCenterText.setText(text);
    }
  }

  public void setFooterCenterText(int resId) {
    if (mFooterCenterText != null) {
      mFooterCenterText.setText(resId);
    }
  }

  /**
   * 设置底部中间图片
   */
  public void setFooterRightIcon(int resId) {
    if (mFooterCenterImage == null) {
      return;
    }

    mFooterCenterImage.setImageResource(resId);
  }

  /**
   * 设置底部中间图片
   *
   * @param open 是否展开状态
   */
  public void setFooterCenterIcon(boolean open) {
    if (mFooterCenterImage == null) {
      return;
    }

    Drawable drawable = null;
    // expand() passes true and gets the close drawable; collapse() passes false and gets the more
    // drawable.
    if (open) {
      drawable = getResources().getDrawable(R.drawable.widget_limit_footer_center_close);
    } else {
      drawable = getResources().getDrawable(R.drawable.widget_limit_footer_center_more);
    }

    if (drawable != null) {
      mFooterCenterImage.setImageDrawable(drawable);
    }
  }

  /**
   * 往 ExpandLinearLayout 添加 view
   */
  public void setViews(final List<View> views, final OnItemClickListener listener) {
    if (mItemContainer == null) {
      return;
    }

    // Old items are removed before the input is checked, so a null or empty list leaves the
    // container empty.
    mItemContainer.removeAllViews();
    if (views == null || views.size() <= 0) {
      return;
    }

    final int size = views.size();
    for (int i = 0; i < size; i++) {
      final View view = views.get(i);
      // A skipped null entry still advances i, so later views keep their original index. For
      // example, with [a, null, b], b reports position 2.
      if (view == null) {
        continue;
      }

      final int position = i;
      // This replaces any click listener the caller already set on the view.
      view.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (listener != null) {
            listener.onItemClick(view, position);
          }
        }
      });
      mItemContainer.addView(view);
    }
  }

  /**
   * 展开
   */
  public void expand() {
    if (mItemContainer == null) {
      return;
    }

    // Every child is shown whatever the limit is, so expand() undoes both collapse() and any
    // visibility set by the manager.
    final int childCount = mItemContainer.getChildCount();
    for (int j = 0; j < childCount; j++) {
      mItemContainer.getChildAt(j).setVisibility(VISIBLE);
    }
    setFooterCenterIcon(true);
  }

  /**
   * 收缩
   */
  public void collapse() {
    // Hides children from index limitCount onward. For example, with a limit of 3 and 5 children,
    // indices 3 and 4 become GONE. The icon switches to "more" even when nothing was hidden.
    collapse(getLimitCount());
    setFooterCenterIcon(false);
  }

  /**
   * 收缩掉 index >= startIndex 的条目
   */
  public void collapse(int startIndex) {
    if (mItemContainer == null) {
      return;
    }

    final int childCount = mItemContainer.getChildCount();
    // If startIndex is negative or not below childCount, nothing happens. For example, with a
    // limit of 3 and 3 children, collapse(3) leaves all three visible.
    if (startIndex < childCount && startIndex >= 0) {
      for (int i = startIndex; i < childCount; i++) {
        mItemContainer.getChildAt(i).setVisibility(GONE);
      }
    }
  }

  /**
   * 获取最大收缩数量
   */
  public int getLimitCount() {
    return mLimitCount;
  }

  /**
   * 设置收缩数量
   */
  public void setLimitCount(int limitCount) {
    this.mLimitCount = limitCount;
  }

  /**
   * 移除条目
   *
   * @param item 要移除的条目
   */
  public void removeItem(View item) {
    if ((item != null) && (mItemContainer != null)) {
      // Removes the view from the container only; no list the caller holds is changed.
      mItemContainer.removeView(item);
    }
  }

  /**
   * 移除所有条目
   */
  public void removeAllItem() {
    if (mItemContainer != null) {
      mItemContainer.removeAllViews();
    }
  }

  public ExpandLinearLayout(@NonNull Context context) {
    this(context, null);
  }

  public ExpandLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }


  public ExpandLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // With attachToRoot false, the parent argument is only used for layout params. The content is
    // added after findView and setListener, so the fields are filled in before it is attached to
    // this frame.
    View content = LayoutInflater.from(context)
        .inflate(R.layout.dd_widget_limit_layout, (ViewGroup) getRootView(), false);
    findView(content);
    setListener();
    addView(content);
  }

  private void setListener() {
    // Only the center text area is clickable, not the whole footer.
    if (mFooterCenterTextLayout != null) {
      mFooterCenterTextLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (mOnLimitLayoutListener != null) {
            mOnLimitLayoutListener.onFooterCenterTextClick(ExpandLinearLayout.this);
          }
        }
      });
    }
  }

  private void findView(View contentView) {
    // findViewById returns null for an id that is absent from the inflated layout, which is why
    // the setters check their fields for null.
    mHeader = contentView.findViewById(R.id.widget_limit_header);
    mHeaderDivider = contentView.findViewById(R.id.widget_limit_header_divider);
    mFooterDivider = contentView.findViewById(R.id.widget_limit_footer_divider);
    mHeaderLeftText = contentView.findViewById(R.id.widget_limit_header_left_text);
    mHeaderLeftTextBelow = contentView.findViewById(R.id.widget_limit_header_left_text_below);
    mHeaderRightText = contentView.findViewById(R.id.widget_limit_header_right_text);
    mFooter = contentView.findViewById(R.id.widget_limit_footer);
    mFooterCenterText = contentView.findViewById(R.id.widget_limit_footer_center_text);
    mFooterCenterTextLayout = contentView.findViewById(R.id.widget_limit_footer_center_text_layout);
    mFooterCenterImage = contentView.findViewById(R.id.widget_limit_footer_center_image);
    mItemContainer = contentView.findViewById(R.id.widget_limit_content);
    mEmptyData = contentView.findViewById(R.id.dd_search_empty_data);
  }
}
