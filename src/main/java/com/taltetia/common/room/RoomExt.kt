/*
 * Schema version constant used by the book record Room database.
 */
package com.taltetia.common.room

const val ROOM_DB_VERSION_DEFAULT = 11
