package com.taltetia.common.voice_answer.bean;

//猜
public class Guess {
}
