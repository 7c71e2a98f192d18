/*
 * Carries six store service figures as nullable text, with the response time's unit kept in a
 * separate field.
 */
package com.jd.jm.workbench.view.data

data class HomeStore(
        val productRatings: String?,
        val replyRate: String?,
        val responseTime: String?,
        val responseTimeUnit: String?,
        val shipOnTime: String?,
        val starGrade: String?
        )
