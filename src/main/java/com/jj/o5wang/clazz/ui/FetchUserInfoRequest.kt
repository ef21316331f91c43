package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * @description 获取用户信息
 */
suspend fun MeFragment.fetchUserInfoRequest() =
    HttpManager.getInstance().apiService().meUserInfo().parse()
