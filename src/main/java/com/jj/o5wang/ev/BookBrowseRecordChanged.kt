package com.jj.o5wang.ev

/**
 * 删除或添加了浏览记录
 */
class BookBrowseRecordChanged
