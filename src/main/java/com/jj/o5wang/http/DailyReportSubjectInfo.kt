/*
 * Per-subject counts and a raw imgs string, which has no default and must be passed.
 */
package com.jj.o5wang.http

data class DailyReportSubjectInfo (
    var subject_id: Int = 0,
    var subject_name: String = "",
    var page_count: Int = 0,
    var answer_all_count: Int = 0,
    var answer_wrong_count: Int = 0,
    var acc: Int = 0,
    var imgs: String
){
    // Splits the "|"-separated image list, skipping empty entries
    fun images() : MutableList<String>{
        // This local shadows the property, hence this.imgs below.
        var imgs : MutableList<String> = mutableListOf()
        if (this.imgs.isNotEmpty()){
            var img_arr = this.imgs.split("|")
            for (i in img_arr){
                // For example "a||b|" yields [a, b].
                if (i.isNotEmpty())
                    imgs.add(i)
            }
        }
        return imgs
    }
}
