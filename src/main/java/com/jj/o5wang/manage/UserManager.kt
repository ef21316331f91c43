package com.jj.o5wang.manage

object UserManager {

    const val ROLE_PRINCIPAL = "principal"

    const val ROLE_TEACHER = "teacher"

    /**
     * Always reports a logged-in user; no state is checked.
     */
    fun isLogin(): Boolean {
        return true
    }

    fun logout() {
    }

}
