package com.jj.o5wang.http

/**
 * The questionnaire pop-up of the config: an empty url means there is nothing to show.
 */
data class Pop(var id: String = "", var title: String = "", var des: String = "", var url: String = "")
