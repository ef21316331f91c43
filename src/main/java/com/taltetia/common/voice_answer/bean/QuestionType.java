/*
 * Empty class with no fields or methods; it only names a type.
 */
package com.taltetia.common.voice_answer.bean;

public class QuestionType {
}
