/*
 * Empty marker event posted once a gift payment completes.
 */
package com.taltetia.zyjl.kotlin.feedback

class PayGiftSuccessEvent {
}
