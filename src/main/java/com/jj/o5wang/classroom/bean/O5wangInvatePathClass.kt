package com.jj.o5wang.classroom.bean

//老五网-数据统计类

data class O5wangInvatePathClass(
    //统计的路径
    var path: String = "",
    //视频课程id，必须,不允许为空，如果不知道id都传0
    var source_id: String = "",
    //1-课程  2-章节 ，必须，不允许为空，如果不知道id都传0
    var view_type: Int = 0,
)
