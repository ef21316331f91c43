/*
 * Has no fields, so any two separately created instances are unequal under equals.
 */
package com.jj.o5wang.ev

class OrganizationInfoChangedEvent
