/*
 * One school entry with id, name and a mutable list of classes.
 */
package com.jj.o5wang.classroom.adapter

data class OrganizationJoinInfoSchool(
        var id: String,
        var name: String,
        var classes: MutableList<OrganizationJoinInfoSimpleData> = mutableListOf()
)
