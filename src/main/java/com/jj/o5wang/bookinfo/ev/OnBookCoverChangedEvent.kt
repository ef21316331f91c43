package com.jj.o5wang.bookinfo.ev

//用于通知书籍封面改变了
data class OnBookCoverChangedEvent(val bookid: Int, val typeid: Int)
