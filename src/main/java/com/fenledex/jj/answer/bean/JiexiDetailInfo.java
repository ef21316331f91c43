/*
 * Gson-serializable holder for one question's analysis. It holds text, answer, purchase and VIP
 * flags, timing, video fields and MP3 links, and is passed whole to the web page.
 */
package com.fenledex.jj.answer.bean;

/**
 * 描述：题目解析详情
 */

public class JiexiDetailInfo {

    public String uid;
    public String analysis;
    public String content;
    public String content_0;
    public String answer;
    public String remind;
    public int show_ask_btn;
    public int need_vip;
    public int timu_price;
    public long timu_start_time;
    public long timu_limit_time;
    public int has_buy;
    public int video_need_status;
    public String video_key;
    public String video_duration;
    public String video_url;
    public int video_preview_percent;
    public String content_mp3;
    public String remind_mp3;

}
