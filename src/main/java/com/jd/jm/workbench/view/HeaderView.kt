/*
 * Shows the page header: a title and a round logo over a fixed background. Tapping the logo opens
 * the account list, and bind fills the title and logo from the given values.
 */
package com.jd.jm.workbench.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.jd.jm.workbench.R
import com.meltatix.utils.RouterUtil
import de.hdodenhof.circleimageview.CircleImageView

class HeaderView(context: Context, attrs: AttributeSet?)
    : RelativeLayout(context, attrs) {
    
    /**
     * The first findViewById result is kept, so these lazy lookups must first run after the
     * inflate in init.
     */
    private val titleView: TextView by lazy {
        findViewById(R.id.tv_title)
    }
    
    private val titleLogo: CircleImageView by lazy {
        findViewById(R.id.profile_image)
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.th_wb_main_head_view, this, true)
        background = ResourcesCompat.getDrawable(resources, R.drawable.home_top_bg, null)
        titleLogo.setOnClickListener {
            RouterUtil.openAccountList(context)
        }
    }

    fun bind(title: String?, logo: String?) {
        titleView.text = title
        // A null or empty logo URL loads the bundled default icon instead.
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(context).load(logo).into(titleLogo)
        } else {
            Glide.with(context).load(R.drawable.user_default_icon).into(titleLogo)
        }
    }
}
