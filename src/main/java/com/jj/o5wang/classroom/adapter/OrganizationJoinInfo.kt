/*
 * Holds company_name, my_name and a mutable list of schools.
 */
package com.jj.o5wang.classroom.adapter

data class OrganizationJoinInfo(
        var company_name: String = "",
        var my_name: String = "",
        var schools: MutableList<OrganizationJoinInfoSchool> = mutableListOf()
)
