/*
 * Carries ten immutable fields for one record; every property is nullable, so a reader must handle
 * any of them being absent.
 */
package com.jd.jm.workbench.view.data

/**
 * Data class equality compares all ten properties, version included.
 */
data class HighPotentialVo(val highPotentialId:String?,
                           val optimizeStatus:Int?,
                           val skuId:String?,
                           val skuImag:String?,
                            val skuName:String?,
                            val statisticsTime:String?,
                            val status:Int?,
                            val targetCustomerCount:String?,
                           val msgName:String?,
                            val version:String?
)
