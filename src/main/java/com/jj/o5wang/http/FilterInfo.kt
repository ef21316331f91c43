/*
 * Holds an id, a name and a count, with equality and hash that ignore count.
 */
package com.jj.o5wang.http

data class FilterInfo(
    var id: Int = 0,
    var name: String = "",
    var count: Int = 0
) {
    // count is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass never equals this type.
        if (javaClass != other?.javaClass) return false
        other as FilterInfo
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses only id and name, matching equals. For example, id 2 gives 62 plus the name's hash.
        return id * 31 + name.hashCode()
    }
}
