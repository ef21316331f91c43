/*
 * Mutable holder for counts, a print section, a string-to-int map and a point list, all empty by
 * default.
 */
package com.jj.o5wang.http

data class CuotiPageInfo(
    var cuoti_count : CuotiCount = CuotiCount(),
    var quick_print : QuickPrint = QuickPrint(),
    var recent_7_days_timu:MutableMap<String, Int> = mutableMapOf(),
    var recent_7_days_point:MutableList<KnowledgePoint> = mutableListOf()
)
