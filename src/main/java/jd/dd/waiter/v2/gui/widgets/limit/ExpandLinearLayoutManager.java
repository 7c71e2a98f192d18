/*
 * An abstract helper that builds one item view per data element inside an ExpandLinearLayout and
 * keeps the layout's limit and footer in step with the data size. create() must run first: it
 * inflates each item, stores a subclass-made holder and the element as view tags, binds them,
 * hides items past the limit, and shows the footer only when the data exceeds the limit. update()
 * only rebinds existing views: a shorter list drops views from the front and recomputes
 * visibility, while an equal or longer list rebinds up to the smaller of the two sizes without
 * adding views. reset() clears everything so create() can run again.
 */
package jd.dd.waiter.v2.gui.widgets.limit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jd.dd.waiter.util.LogImpl;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

/**
 * 控制ExpandLinearLayout的展开收缩操作，减轻ExpandLinearLayout复杂度
 *
 *
 */
public abstract class ExpandLinearLayoutManager<T, V extends ExpandLinearLayoutManager.ViewHolder> {

  private List<T> mData;
  protected Context mContext;
  private ExpandLinearLayout mLimitLayout;
  /**
   * Set by create() and cleared by reset(). It blocks repeat create() calls and makes update() do
   * nothing until create() has succeeded.
   */
  private boolean mIsItemViewCreated; // 子项是否创建成功
  private List<View> mViews;

  public ExpandLinearLayoutManager(Context context, ExpandLinearLayout limitLayout,
      int limitCount) {
    mLimitLayout = limitLayout;
    mContext = context;
    // Field initializers run before the constructor body, so this value always replaces
    // DEFAULT_LIMIT.
    mLimitCount = limitCount;
  }

  public void setOnLimitLayoutListener(ExpandLinearLayout.OnLimitLayoutListener onLimitLayoutListener) {
    if (mLimitLayout != null) {
      mLimitLayout.setOnLimitLayoutListener(onLimitLayoutListener);
    }
  }


  private static final int DEFAULT_LIMIT = 3;
  private int mLimitCount = DEFAULT_LIMIT;

  /**
   * 子项 view 的数量
   */
  public int getViewCount() {
    if (mViews == null) {
      return 0;
    } else {
      return mViews.size();
    }
  }

  /**
   * 重置缓存
   */
  public void reset() {
    mData = null;
    mIsItemViewCreated = false;
    if (mViews != null) {
      mViews.clear();
    }
    // Also empties the layout's container, so the next create() starts from an empty layout.
    mLimitLayout.removeAllItem();
  }

  /**
   * 返回内部的 mLimitLayout
   */
  public ExpandLinearLayout getLimitLayout() {
    return mLimitLayout;
  }

  /**
   * 第一次创建子项，后面调用会无效，除非调用 reset()方法
   *
   * @param dataSource 数据源
   * @param layout 子项 layout
   * @param listener 子项点击监听器
   */
  public void create(List<T> dataSource, int layout, ExpandLinearLayout.OnItemClickListener listener) {
    if ((dataSource == null) || (dataSource.size() <= 0)) {
      return;
    }

    if (mIsItemViewCreated) {
      return;
    }

    mData = dataSource;
    // A negative limit is clamped to 0. With a limit of 0, any non-empty data shows the footer and
    // every item starts hidden.
    if (mLimitCount <= 0) {
      mLimitCount = 0;
    }

    mLimitLayout.setLimitCount(mLimitCount);

    final int dataSize = dataSource.size();
    int addSize;
    // For example, with a limit of 3: 2 items hide the footer and both items show; 5 items show
    // the footer and items 3 and 4 are GONE.
    if (dataSize <= mLimitLayout.getLimitCount()) {
      mLimitLayout.hideFooterLayout();
      addSize = dataSize;
    } else {
      mLimitLayout.showFooterLayout();
      addSize = mLimitLayout.getLimitCount();
    }

    LayoutInflater inflater = LayoutInflater.from(mContext);
    mViews = new ArrayList<>();

    for (int i = 0; i < dataSize; i++) {
      // mLimitLayout is passed only to supply layout params. The view is attached later, when
      // setViews runs.
      View view = inflater.inflate(layout, mLimitLayout, false);
      T pojo = dataSource.get(i);
      // The element and its holder travel on the view as tags, so update() can rebind without
      // keeping a separate map.
      view.setTag(R.id.expand_linear_layout_item_pojo, pojo);
      V holder = bindViewHolder(view);
      view.setTag(R.id.expand_linear_layout_item_holder, holder);
      bindDataAndView(holder, pojo);
      if (i >= addSize) {
        view.setVisibility(View.GONE);
      }
      mViews.add(view);
    }

    // setViews sets each view's click listener, so the reported positions match the indices in
    // dataSource.
    mLimitLayout.setViews(mViews, listener);
    mIsItemViewCreated = true;
  }

  /**
   * 用新数据更新 View
   *
   * @param dataSource 数据源
   */
  public void update(List<T> dataSource) {
    if (!mIsItemViewCreated) {
      return;
    }

    if ((dataSource == null) || (dataSource.size() == 0) || (mViews == null)
        || (mViews.size() == 0)) {
      return;
    }

    // remove delete item
    if (dataSource.size() < mViews.size()) {
      // Views are removed from the front of the list. For example, with 5 views and 3 elements,
      // the first two views go and the remaining three are rebound in order.
      int removeCount = mViews.size() - dataSource.size();
      Iterator<View> removeIt = mViews.iterator();

      while (removeIt.hasNext() && (removeCount > 0)) {
        final View view = removeIt.next();
        removeIt.remove();
        removeCount--;
        mLimitLayout.removeItem(view);
      }

      // At this point mViews has exactly as many views as dataSource has elements.
      fillDataAfterRemoveItem(dataSource);
      return;
    }

    // 数据不少于 View 数量时，按顺序更新已有 View 的数据
    mData = dataSource;
    // No new views are created. If the data is longer than mViews, the extra elements have nowhere
    // to be shown.
    fillData(dataSource);
  }

  /**
   * 拿到子项组织的 list 数据
   */
  public List<T> getData() {
    return mData;
  }

  /**
   * 填充数据
   *
   * @param dataSource 数据源
   */
  private void fillDataAfterRemoveItem(List<T> dataSource) {
    mData = dataSource;
    final int dataSize = dataSource.size();
    int fillSize;
    // Uses the same footer rule as create(), based on the limit stored in the layout.
    if (dataSize <= mLimitLayout.getLimitCount()) {
      mLimitLayout.hideFooterLayout();
      fillSize = dataSize;
    } else {
      mLimitLayout.showFooterLayout();
      fillSize = mLimitLayout.getLimitCount();
    }

    for (int i = 0; i < dataSource.size(); i++) {
      final T pojo = dataSource.get(i);
      View view = null;
      if (i < mViews.size()) {
        view = mViews.get(i);
      }
      if (view == null) {
        continue;
      }

      final V holder = (V) view.getTag(R.id.expand_linear_layout_item_holder);
      view.setTag(R.id.expand_linear_layout_item_pojo, pojo);
      // Visibility is recomputed from the limit, so a list the user had expanded comes back in its
      // collapsed form.
      if (i >= fillSize) {
        view.setVisibility(View.GONE);
      } else {
        view.setVisibility(View.VISIBLE);
      }

      bindDataAndView(holder, pojo);
    }
  }

  /**
   * 填充子项数据
   *
   * @param dataSource 数据源
   */
  private void fillData(List<T> dataSource) {
    try {
      int dataSize = dataSource.size();
      int viewSize = mViews.size();
      // A size mismatch is only logged, and binding still goes ahead.
      if (dataSize != viewSize) {
        final LogImpl logger = LogImpl.getInstance();
        logger.e("DDUI_CRASH",
            "ExpandLinearLayoutManager update 时 ，dataSource.size() != view.size() 有问题。viewSize：" + viewSize
                + ",dataSize:"
                + dataSize);
      }

      // For example, with 4 views and 6 elements, only the first 4 elements are rebound.
      final int fillSize = Math.min(dataSize, viewSize);
      for (int i = 0; i < fillSize; i++) {
        T pojo = dataSource.get(i);
        View view = mViews.get(i);
        V holder = (V) view.getTag(R.id.expand_linear_layout_item_holder);
        view.setTag(R.id.expand_linear_layout_item_pojo, pojo);
        bindDataAndView(holder, pojo);
      }
    }catch (Exception e){
      LogUtils.log("=DDUI= ERROR: fillData 失败");
    }
  }

  public boolean isItemViewCreated() {
    return mIsItemViewCreated;
  }

  /**
   * 绑定 view holder
   */
  protected abstract V bindViewHolder(View view);

  /**
   * 绑定数据到 view 上
   */
  protected abstract void bindDataAndView(V holder, T pojo);


  /**
   * Returns "" when there is no context; otherwise the text comes from StringUtils rather than
   * from mContext.
   */
  protected String getString(int id) {
    if (mContext == null) {
      return "";
    }
    return StringUtils.string(id);
  }

  protected String getString(int id, Object... formatArgs) {
    if (mContext == null) {
      return "";
    }
    return mContext.getString(id, formatArgs);
  }

  /**
   * Returns 0 when there is no context.
   */
  protected int getColor(int id) {
    if (mContext == null) {
      return 0;
    }
    return mContext.getResources().getColor(id);
  }


  /**
   * An empty base type that V must extend; subclasses add the fields they need.
   */
  public static abstract class ViewHolder {

  }
}
