/*
 * Holds an image URL and a link URL; either may be null.
 */
package com.jd.jm.workbench.view.data

data class HomeBanner (
    val imgUrl : String?,
    val linkUrl : String?
)
