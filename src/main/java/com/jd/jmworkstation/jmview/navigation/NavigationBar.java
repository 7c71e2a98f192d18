/*
 * Builds a screen's top bar from a style resource and places the caller's content beneath it
 * inside a freshly inflated CoordinatorLayout. Every attach or inflate method first runs
 * setupToolBar, which reads the style into fields, inflates the bar, looks up the title and the
 * left, right and custom containers and, for the attach variants only, makes the tree the
 * Activity's content; the content view is then added with a top margin so it sits under the bar.
 * Items added later are TextViews styled from the same fields, and all their clicks go to one
 * shared listener. The instance also listens for layout passes of the bar so it can pad the title
 * clear of the items. Title, item and visibility calls need one setup call first, since those view
 * fields stay null until then.
 */
package com.jd.jmworkstation.jmview.navigation;

import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.jm.util.DisplayUtil;
import com.jm.ui.R;
import com.jd.jmworkstation.jmview.utils.ViewBackgroundUtils;

/**
 * One instance owns one bar; a second attach or inflate call inflates a new tree and drops its
 * references to the old views.
 */
public class NavigationBar implements ViewTreeObserver.OnGlobalLayoutListener {
	private LinearLayout leftContainer;
	private LinearLayout rightContainer;
	private OnNavigationItemClickListener itemClickListener;
	private TextView titleView;
	private FrameLayout toolBar;
	private AppBarLayout appBarLayout;
	private Context context;
	private Activity activity;
	private CoordinatorLayout coordinatorLayout;
	private NavigationListener navigationListener;
	private FrameLayout customContainer;
	
	/**
	 * When false, the app bar's height is forced to 0 and content gets no top margin.
	 */
	private boolean hasTitleBar;
	private int statusBarColor;
	private Drawable primaryBackground;
	private int primaryColor; 
	private int itemTextColor;
	private int titleColor;
	/**
	 * applyStyle always overwrites this initial value, with false when the style leaves the
	 * attribute out.
	 */
	private boolean tintable = true;
	private int tintColor;
	private float titleSize;
	private float itemTextSize;
	
	/**
	 * Height of every item and the content's top margin, in pixels.
	 */
	private int toolBarHeight;
	/**
	 * The last content view added, kept so hideToolBar and showToolBar can re-add it with a new
	 * margin.
	 */
	private View customView = null;
	/**
	 * The style last applied, reused by apply().
	 */
	private int styleId;
	
	public NavigationBar(Activity activity){
		context = activity;
		this.activity = activity;
	}

	/**
	 * Both values are read only once, here; for a fragment that is not yet attached to an Activity
	 * they are null.
	 */
	public NavigationBar(Fragment fragment) {
		this.context = fragment.getContext();
		this.activity = fragment.getActivity();
	}

	public void attachLayout(int layoutId, int styleId){
		setupToolBar(styleId, true);
		// Inflating against coordinatorLayout without attaching gives the root CoordinatorLayout
		// params, and any behavior declared in XML, while addCustomView does the single add.
		View contentView = LayoutInflater.from(context).inflate(layoutId, coordinatorLayout, false);
		addCustomView(contentView);
	}
	
	
	public void attachView(View view, int styleId){
		setupToolBar(styleId, true);
		addCustomView(view);
	}
	
	/**
	 * Unlike attachLayout, this does not call setContentView; the caller gets the coordinator root
	 * to place itself.
	 */
	public View inflateLayoutAndGetRoot(int layoutId, int styleId) {
		setupToolBar(styleId, false);
		View contentView = LayoutInflater.from(context).inflate(layoutId, coordinatorLayout, false);
		addCustomView(contentView);
		return coordinatorLayout;
	}
	
	public View attachViewAndGetRoot(View view, int styleId){
		setupToolBar(styleId, false);
		addCustomView(view);
		return coordinatorLayout;
	}
	
	/**
	 * Missing attributes fall back to a white bar, a black status bar, tint and text, a 14px
	 * title, 12px items, no title bar and no tinting. getDimension yields pixels, which is why
	 * sizes are later set with COMPLEX_UNIT_PX. When views already exist, as with apply(), the
	 * title and every existing item are restyled at once.
	 */
	private void applyStyle(int styleId){
		this.styleId = styleId;
		TypedArray typedArray = context.obtainStyledAttributes(styleId, R.styleable.navigation_bar_style);
		hasTitleBar = typedArray.getBoolean(R.styleable.navigation_bar_style_hasTitlebar, false);
		primaryColor = typedArray.getColor(R.styleable.navigation_bar_style_jmPrimaryColor, 0xffffffff);
		primaryBackground = typedArray.getDrawable(R.styleable.navigation_bar_style_jmPrimaryBackground);
		statusBarColor = typedArray.getColor(R.styleable.navigation_bar_style_jmPrimaryColorDark, 0xff000000);
		tintable = typedArray.getBoolean(R.styleable.navigation_bar_style_tintable, false);
		tintColor = typedArray.getColor(R.styleable.navigation_bar_style_tintColor, 0xff000000);
		titleSize = typedArray.getDimension(R.styleable.navigation_bar_style_textSizePrimary, 14.0F);
		itemTextSize = typedArray.getDimension(R.styleable.navigation_bar_style_textSizeSecondary, 12.0F);
		titleColor = typedArray.getColor(R.styleable.navigation_bar_style_jmTextColor, 0xff000000);
		// Items share the title colour here, so a value from setItemTextColor is replaced on every
		// restyle.
		itemTextColor = titleColor;
		if (titleView != null) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
			titleView.setTextColor(titleColor);
		}
		if(leftContainer != null){
			styleAllItems();
		}
		typedArray.recycle();
	}

	private void setupToolBar(int styleId, boolean setContent){
		applyStyle(styleId);
		int[] SYSTEM_ATTRS = {
				android.R.attr.windowBackground,
				android.R.attr.actionBarSize
		};

		TypedArray themeAttrs = context.getTheme().obtainStyledAttributes(SYSTEM_ATTRS);
		themeAttrs.getResourceId(0, 0);
		// Falls back to 48dp when the theme defines no actionBarSize.
		toolBarHeight = themeAttrs.getDimensionPixelSize(1, DisplayUtil.dp2px(context, 48));
		themeAttrs.recycle();

		// Inflated with a null parent, so each setup call makes a new root.
		coordinatorLayout = (CoordinatorLayout) LayoutInflater.from(context).inflate(R.layout.jm_navigation_bar, null);
		appBarLayout = (AppBarLayout) coordinatorLayout.findViewById(R.id.jm_appbar);
		toolBar = (FrameLayout) appBarLayout.findViewById(R.id.jm_toolBarView);
		// A height of 0 keeps the bar in the tree but lets it take no space.
		if (!hasTitleBar) {
			appBarLayout.getLayoutParams().height = 0;
		} else {
			appBarLayout.setVisibility(View.VISIBLE);
		}
		setStatusBarColor(statusBarColor);
		titleView = (TextView) appBarLayout.findViewById(R.id.jm_title);
		// titleSize defaults to 14, so this step is skipped only when the style sets the size to
		// 0.
		if(titleSize != 0){
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
			titleView.setTextColor(titleColor);
		}
		// The listener stays registered until unregisterLayoutListener is called.
		toolBar.getViewTreeObserver().addOnGlobalLayoutListener(this);
		leftContainer = (LinearLayout) toolBar.findViewById(R.id.jm_leftContainer);
		rightContainer = (LinearLayout) toolBar.findViewById(R.id.jm_rightContainer);
		customContainer = (FrameLayout) toolBar.findViewById(R.id.jm_customContainer);
		// The cast requires context to be an Activity.
		if(setContent){
			((Activity)context).setContentView(coordinatorLayout);
		}
		if (!hasTitleBar) {
			appBarLayout.getLayoutParams().height = 0;
		} else {
			appBarLayout.setVisibility(View.VISIBLE);
		}
		// A background drawable wins over the colour; a colour of 0 leaves the layout's own
		// background.
		if(primaryBackground != null){
			toolBar.setBackgroundDrawable(primaryBackground);
		} else if(primaryColor != 0){
			toolBar.setBackgroundColor(primaryColor);
		}
	}
	
	/**
	 * Has effect only on API 21 and up. Translucent status is cleared and system bar backgrounds
	 * are enabled so that the colour is drawn; any failure is printed, not thrown.
	 */
	private void setStatusBarColor(int color){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			try{
				Window window = activity.getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(color);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Treats every child of both containers as a TextView, as createItem adds them; the second
	 * argument decides which side's icon gets tinted.
	 */
	private void styleAllItems(){
		int left = leftContainer.getChildCount();
		for(int i = 0;i < left;i++){
			styleItem(false, (TextView) leftContainer.getChildAt(i));
		}
		int right = rightContainer.getChildCount();
		for(int i = 0;i < right;i++){
			styleItem(true, ((TextView)rightContainer.getChildAt(i)));
		}
	}

	/**
	 * Affects items created afterwards; apply() and applyDefaultStyle() reset it to the title
	 * colour.
	 */
	public void setItemTextColor(int itemTextColor) {
		this.itemTextColor = itemTextColor;
	}
	
	private void styleItem(boolean isRight, TextView view){
		// The pressed shade is primaryColor darkened to 70% per channel.
		ViewBackgroundUtils.applyPressedBackgroundAuto(view, primaryColor);
		view.setTextColor(itemTextColor);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
		Drawable[] drawables = view.getCompoundDrawables();
		// getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is a
		// right item's icon and index 0 a left item's icon; only that icon is wrapped to show
		// tintColor while pressed.
		if(tintable && drawables != null && drawables.length > 0){
			if(isRight){
				if(drawables[2] != null){
					view.setCompoundDrawablesWithIntrinsicBounds(null, null, new StateTintDrawable(drawables[2], tintColor),
							null);
				}
			} else {
				if(drawables[0] != null){
					view.setCompoundDrawablesWithIntrinsicBounds(new StateTintDrawable(drawables[0], tintColor), null,
							null, null);
				}
			}
		}
	}
	
	/**
	 * Styles the title and every item again with the style the bar was set up with, for example
	 * after items were added or their colour was changed.
	 */
	public void apply() {
		applyStyle(styleId);
	}

	/**
	 * Restyles the title and items with the app's default bar style.
	 */
	public void applyDefaultStyle() {
		applyStyle(R.style.BaseNavigationBarStyle_Secondary);
	}

	/**
	 * An icon button on the right; the text may be null.
	 */
	public TextView addRightButton(@IdRes int id, CharSequence text, @DrawableRes int drawableId) {
		return addRightItem(id, text, drawableId);
	}

	/**
	 * A text item on the right; a drawableId of 0 adds no icon.
	 */
	public TextView addRightTextView(@IdRes int id, CharSequence text, @DrawableRes int drawableId) {
		return addRightItem(id, text, drawableId);
	}

	public TextView addLeftItem(@IdRes int id, CharSequence text, @DrawableRes int drawableId) {
		return createItem(false, id, text, drawableId);
	}

	public TextView addRightItem(@IdRes int id, CharSequence text, @DrawableRes int drawableId) {
		return createItem(true, id, text, drawableId);
	}

	/**
	 * A text item on the right, with an optional icon.
	 */
	public TextView addTextItem(@IdRes int id, CharSequence text, @DrawableRes int drawableId) {
		return addRightItem(id, text, drawableId);
	}

	/**
	 * The item added with the id, or null.
	 */
	public View getItemView(@IdRes int id) {
		return findToolBarChild(id);
	}

	private TextView createItem(boolean right, @IdRes int id, CharSequence text, @DrawableRes int drawableId){
		LinearLayout container = right ? rightContainer : leftContainer;
		TextView view = new TextView(container.getContext());
		
		view.setTextSize(itemTextSize);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
		view.setGravity(Gravity.CENTER);
		// Each item is as tall as the bar and as wide as its content.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, toolBarHeight);
		lp.gravity = Gravity.START;
		// Right items are padded 15dp only at the right; left items get 15dp on both sides.
		if(right){
			view.setPadding(0, 0, DisplayUtil.dp2px(container.getContext(), 15), 0);
		} else {
			view.setPadding(DisplayUtil.dp2px(container.getContext(), 15),0, DisplayUtil.dp2px(container.getContext(), 15), 0);
		}
		view.setLayoutParams(lp);
		view.setCompoundDrawablePadding(DisplayUtil.dp2px(container.getContext(), 5));
		view.setId(id);
		if(!TextUtils.isEmpty(text)){
			view.setText(text);
		}
		// A drawableId of 0 or below adds no icon; the icon goes on the side the item sits.
		if(drawableId > 0){
			Drawable drawable = context.getResources().getDrawable(drawableId);
			if(right){
				view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			} else {
				view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			}
		}
		// itemClickListener is read at click time, so a listener set later still gets clicks from
		// items added earlier.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onNavigationItemClick(v);
				}
			}
		});
		container.addView(view);
		// Styling after the add sets the pixel text size, colour, pressed background and icon
		// tint.
		styleItem(right, view);
		return view;
	}

	public void disableElevation(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			// Swaps the app bar's state list animator for the library's no-elevation one; below
			// API 21 nothing changes.
			appBarLayout.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.appbarnoneelevation));
		}
	}

	/**
	 * Colours the bar's background.
	 */
	public void setBackgroundColor(int color){
		if (toolBar != null) {
			toolBar.setBackgroundColor(color);
		}
	}

	public void setTitleRes(int titleRes){
		titleView.setText(titleRes);
	}
	
	public TextView getTitleView(){
		return titleView;
	}
	
	public void setTitle(CharSequence title){
		titleView.setText(title);
	}

	public void setTitle(int titleRes){
		setTitleRes(titleRes);
	}

	/**
	 * Adds the back item on the left.
	 */
	public TextView showBackView() {
		// A fixed id lets the click listener recognise the back item by view id.
		return addLeftItem(R.id.jm_navigation_upindicator, null, R.drawable.jm_ic_back_indicator);
	}
	
	/**
	 * Searches the whole toolbar, so the title and container ids resolve too.
	 */
	public View findToolBarChild(@IdRes int id){
		return toolBar.findViewById(id);
	}
	
	@Override
	public void onGlobalLayout() {
		// After each layout pass, both title paddings become the larger of how far the left items
		// reach into the title and how far the title reaches into the right items, which keeps the
		// text centred and ellipsized instead of running under items. Example: left items end at
		// 120, the title spans 0 to 1000 and right items start at 900, giving 120 and 100, so 120
		// on each side.
		int activeMargin = Math.max(0, leftContainer.getRight() - titleView.getLeft());
		int rightOverlap = Math.max(0, titleView.getRight() - rightContainer.getLeft());
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		activeMargin = activeMargin > rightOverlap ? activeMargin : rightOverlap;  
		titleView.setPadding(activeMargin, titleView.getPaddingTop(), activeMargin, titleView.getPaddingBottom());
	}
	
	public void unregisterLayoutListener(){
		// API 16 and up use the newer removal call; older versions use the deprecated one.
		if(android.os.Build.VERSION_CODES.JELLY_BEAN <= android.os.Build.VERSION.SDK_INT) {
			toolBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}else{
			toolBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}

	public void setItemClickListener(OnNavigationItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setNavigationListener(NavigationListener listener) { 
		this.navigationListener = listener;
	}

	public void hideToolBar() {
		appBarLayout.setVisibility(View.GONE);
		// Removing and re-adding with topMargin 0 moves the content up into the freed space; it
		// ends up as the last child.
		if (customView != null) {
			coordinatorLayout.removeView(customView);
			CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) customView.getLayoutParams();
			lp.topMargin = 0;
			coordinatorLayout.addView(customView);
		}
	}

	public void showToolBar() {
		appBarLayout.setVisibility(View.VISIBLE);
		if (customView != null) {
			coordinatorLayout.removeView(customView);
			// addCustomView recomputes the top margin from hasTitleBar, restoring the gap under
			// the bar.
			addCustomView(customView);
		}
	}
	
	/**
	 * Null input is ignored. Params of any other type are replaced with MATCH_PARENT width and
	 * WRAP_CONTENT height, dropping the view's own size. Content with
	 * AppBarLayout.ScrollingViewBehavior is placed below the bar by that behavior, so it gets no
	 * margin; otherwise the margin is toolBarHeight, plus 1dp below API 21.
	 */
	private void addCustomView(View customView) {
		if(customView != null){
			this.customView = customView;
			ViewGroup.LayoutParams lp = customView.getLayoutParams();
			CoordinatorLayout.LayoutParams tmp;
			if (lp instanceof  CoordinatorLayout.LayoutParams) {
				tmp = (CoordinatorLayout.LayoutParams) lp;
			} else {
				tmp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			if (hasTitleBar && !(tmp.getBehavior() instanceof AppBarLayout.ScrollingViewBehavior)) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					tmp.topMargin = toolBarHeight + DisplayUtil.dp2px(context, 1);
				} else {
					tmp.topMargin = toolBarHeight;
				}
			}
			customView.setLayoutParams(tmp);
			coordinatorLayout.addView(customView);
		}
	}
}
