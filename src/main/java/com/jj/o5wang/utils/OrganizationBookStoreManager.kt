/*
 * Declares an empty singleton object with no state or methods.
 */
package com.jj.o5wang.utils

object OrganizationBookStoreManager
