/*
 * Shows one labelled figure: a title, a content value with prefix and suffix, an optional state
 * arrow and a mark. Construction inflates the layout, then applies the title text and any text
 * sizes given as XML attributes. bindData fills in the values, hides the view when the data is
 * null, and sets the click action. The content colour depends on a flag that is read only during
 * bindData, so setNumChangeColor must be called before binding to take effect.
 */
package com.jd.jm.workbench.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.jd.jm.workbench.R
import com.jd.jm.workbench.view.data.ItemInfoViewData
import com.jm.th.sdk.util.TextStyleUtils
import com.jm.th.sdk.util.RouteUtils
import com.meltatix.performance.PerformanceReporter

class VerticalItemInfoView(context: Context, attrs: AttributeSet?)
    : RelativeLayout(context, attrs) {
    
    /**
     * These lookups are lazy and cached, so the first access must come after the inflate in init.
     */
    private val titleView: TextView by lazy {
        findViewById(R.id.item_info_title)
    }
    
    private val contentView: TextView by lazy {
        findViewById(R.id.item_info_content)
    }
    
    private val prefixView: TextView by lazy {
        findViewById(R.id.item_info_prefix)
    }
    
    private val suffixView: TextView by lazy {
        findViewById(R.id.item_info_suffix)
    }
    
    private val arrowView: ImageView by lazy {
        findViewById(R.id.item_info_arrow)
    }
    
    private var colorChangeEnabled = false
    
    

    init {
        LayoutInflater
                .from(context)
                .inflate(R.layout.th_wb_vertical_item_info, this, true)

        // Attributes missing from the XML fall back to the th_big_item_info_style default style.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.VerticalItemInfoView, 0, R.style.th_big_item_info_style)
        titleView.setText(attributes.getString(R.styleable.VerticalItemInfoView_item_info_title))
        // The content shows "--" until bindData supplies a value.
        contentView.setText("--")
        // getDimension returns pixels, hence COMPLEX_UNIT_PX. A result of -1 marks an absent
        // attribute, which leaves the layout's own size in place.
        var textSize = attributes.getDimension(R.styleable.VerticalItemInfoView_item_info_title_textSize, -1f)
        if (textSize != -1f) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        textSize = attributes.getDimension(R.styleable.VerticalItemInfoView_item_info_content_textSize, -1f)
        if (textSize != -1f) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        textSize = attributes.getDimension(R.styleable.VerticalItemInfoView_item_info_prefix_textSize, -1f)
        if (textSize != -1f) {
            prefixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        textSize = attributes.getDimension(R.styleable.VerticalItemInfoView_item_info_suffix_textSize, -1f)
        if (textSize != -1f) {
            suffixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        // This must run after every attribute has been read, since the TypedArray is handed back
        // for reuse.
        attributes.recycle()
    }

    fun bindData(itemInfoViewData: ItemInfoViewData?) {
        if (itemInfoViewData == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE;
        contentView.text = itemInfoViewData.content
        updateContentColor()
        TextStyleUtils.applyStyle(contentView)
        suffixView.text = itemInfoViewData.suffix
        prefixView.text = itemInfoViewData.prefix
        
        // The arrow stays hidden unless a state is set. State 0 disables it, 1 enables it without
        // activating it, and 2 enables and activates it. Any other value shows the arrow but
        // leaves enabled and activated as the previous bind set them.
        arrowView.visibility = GONE
        itemInfoViewData.state?.let {
            arrowView.visibility = VISIBLE
            when (it) {
                0 -> arrowView.isEnabled = false
                1 -> {
                    arrowView.isEnabled = true
                    arrowView.isActivated = false
                }
                2 -> {
                    arrowView.isEnabled = true
                    arrowView.isActivated = true
                }
            }
        }
        // Each bind replaces the listener, so a tap always uses the latest data. The tap opens the
        // link and reports the event id, each only when it is non-empty.
        setOnClickListener { 
            if (!TextUtils.isEmpty(itemInfoViewData.link)) {
                RouteUtils.openUrl(context, itemInfoViewData.link)
            }
            if (!TextUtils.isEmpty(itemInfoViewData.mtaEventId)) {
                PerformanceReporter.startTrackingFull(context, itemInfoViewData.mtaEventId,null,"Home_home");
            }
        }
        // A hint of 1 shows the mark; null or any other value hides it.
        when (itemInfoViewData.hint) {
            1 -> setMarkVisibility(VISIBLE)
            else -> setMarkVisibility(GONE)
        }
    }

    // Highlights positive numeric content when color change is enabled
    private fun updateContentColor() {
        // Content counts for highlighting only when it parses as an Int above zero. "12"
        // qualifies, while "0", "-3", "1.5" and "1,200" do not; the last two fail through the
        // caught NumberFormatException.
        val touchable = contentView.text.toString().let {
            if (!TextUtils.isEmpty(it)) {
                try {
                    it.toInt() > 0
                } catch (exp: NumberFormatException) {
                    exp.printStackTrace()
                    false
                }
            } else {
                false
            }
        }
        if (colorChangeEnabled && touchable) {
            contentView.setTextColor(ActivityCompat.getColor(context, R.color.th_main_content_color_blue))
        } else {
            contentView.setTextColor(ActivityCompat.getColor(context, R.color.th_main_content_color))
        }
    }

    private fun setMarkVisibility(value: Int) {
        // This view is looked up on each call rather than cached like the others.
        findViewById<TextView>(R.id.content_mark).visibility = value
    }

    fun setTitle(title: String) {
        titleView.text = title
    }
    
    fun setNumChangeColor(value: Boolean) {
        colorChangeEnabled = value
    }
    
    companion object
}
