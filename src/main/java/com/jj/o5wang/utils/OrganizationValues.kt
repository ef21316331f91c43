/*
 * Holds process-wide mutable organization info and the home screen's current school and class,
 * each null until assigned.
 */
package com.jj.o5wang.utils

import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.School

object OrganizationValues {

    var organizationInfo: ClassResp? = null
    var homeCurrentSchool: School? = null
    var homeCurrentClazz: Clazz? = null
}
