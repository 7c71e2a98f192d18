package com.jd.jm.workbench.view.data

/**
 * 有效下单
 */
data class ActiveOrderTask(
    val batchDesc: String?,
    val batchId: Long,
    val batchName: String?,
    val batchStatus: Long,
    val daysRemaining: Long,
    val isOld: Long,
    val finishedOrderCount: Long,
    val planOrderTotalCount: Long,
)
