/*
 * Has no fields, so only the type itself tells instances apart from other classes.
 */
package com.jj.o5wang.ev

class OrganizationStudentStateChanged
