package com.jj.o5wang.http

//错题对应bean
data class Cuoti(
    var id: String = "",
    var imgid: String = "",
    var timu_content: String = "",//题目内容
    var timu_point: String = "",//考点id
    var point_name: String = "",//考点名称 ,分割
    var timu_type: String = "",//题型
    var type_name: String = "", //题型名称
    var print_count: String = "",//打印次数
    var status_know: String = "", //掌握程度
    var wrong_reason: String = "",
    var answer: String = "",
    var user_timu: String = "",
    var user_timus: MutableList<String> = mutableListOf(),
    var day: String = "",
    var f: Int = 0,//是否收藏
    var use_text: String = "",
)
