package com.jd.jm.workbench.ui.widget.floatview.shadow

import android.content.res.Resources

object DpConverter {
    
    /**
     * 浮点型的dp像素转像素精度的像素
     *
     * @param dp dp
     * @return dp在本设备下对应的像素
     */
    fun dpToPx(dp: Float): Float {
        // Adds half a pixel so a later integer cast rounds to nearest; for example, 3dp at density
        // 1.5 gives 5.0.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f)
    }
}
