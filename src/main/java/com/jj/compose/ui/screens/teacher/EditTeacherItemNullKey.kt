package com.jj.compose.ui.screens.teacher

// Default content type for grid items: every item maps to null.
object EditTeacherItemNullKey : (Any) -> Any? {
    /**
     * Null for every item puts them all in one content type.
     */
    override fun invoke(item: Any): Any? = null
}
