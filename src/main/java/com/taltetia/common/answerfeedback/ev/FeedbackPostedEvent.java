/*
 * Empty class; its type alone is the whole payload.
 */
package com.taltetia.common.answerfeedback.ev;

public class FeedbackPostedEvent {
}
