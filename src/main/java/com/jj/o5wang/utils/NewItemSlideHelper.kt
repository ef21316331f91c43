package com.jj.o5wang.utils

import android.content.Context

/**
 * The row-slide helper of the new homework task lists; it slides rows as ItemSlideHelper does.
 */
class NewItemSlideHelper(context: Context, callback: Callback) : ItemSlideHelper(context, callback) {
    interface Callback : ItemSlideHelper.Callback
}
