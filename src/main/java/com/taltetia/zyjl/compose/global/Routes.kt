/*
 * Holds constant route strings for the settings screens, so every navigation call shares one
 * spelling per destination.
 */
package com.taltetia.zyjl.compose.global

object Routes {
    // 设置相关路由
    const val SETTINGS_ABOUT_COMPANY = "settings_about_company"

    // 系统设置页面路由
    const val SETTINGS_SYSTEM_SETTING = "settings_system_setting"

    // 用户信息采集列表页面路由
    const val SETTINGS_USER_INFOR_COLLECT_LIST = "settings_user_infor_collect_list"
}
