package com.jj.o5wang.http

//批改详情：三张图片的信息，外加画矩形需要的参数
data class PigaiDetail(var boxes: MutableList<PigaiRect> = mutableListOf()
                       , var img: String = ""
                       ,var day: String = ""
                       ,var img2: String = ""
                       ,var img_answer: String = "")
