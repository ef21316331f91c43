/*
 * Holds everything known about one server-to-server ad as a Serializable object graph, so it can
 * be passed around as a whole. The creative assets sit in the nested Creative, Video and Img
 * types. The top-level fields carry the ad's identity, pricing, layout, link targets and many
 * lists of tracking URLs. Other fields record touch coordinates, shake values and playback timing
 * as the ad is shown and clicked. Every URL list starts as an empty ArrayList, and a few helper
 * methods turn raw codes into yes/no answers.
 */
package com.pribefen.ads.uw.s2s.carrier;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class S2SAdInfo implements Serializable {

    /**
     * Each field defaults to "" rather than null.
     */
    public static class AdInteractiveMode implements Serializable {
        public String normalclick = "";
        public String shake = "";
        public String slideclick = "";
        public String twist = "";
    }

    public static class Creative implements Serializable {
        public String cid;
        public int ctype;
        public List<Img> imgs;
        public Video video;
        public Img icon;
        public String title;
        public String desc;
        public String brand;
        public String button;

        /**
         * True only when all three conditions hold. For example, ctype 2 with a null video, or
         * with an empty video_url, returns false.
         */
        public boolean isVideo() {
            return ctype == 2 && video != null && !TextUtils.isEmpty(video.video_url);
        }
    }

    /**
     * Nested Img and Video types implement Serializable so that a Creative can be serialized with
     * its media.
     */
    public static class Video implements Serializable {
        public String video_url;
        public Img cover;
        public long size;
        public int duration;
        public String end_url;
        public int width;
        public int height;
    }

    public static class Img implements Serializable {
        public String url;
        public int width;
        public int height;
    }

    /**
     * Defaults to NORMAL on the clickType field below.
     */
    public enum ClickType {
        NORMAL,
        SHAKE,
        SLIDE
    }

    public String ret = "";
    public int price;
    public int second_price;
    public double click_value;
    public String miniProgramOriginId;
    public String miniPath;
    public String wxAppId;
    public int display_mask;
    public int hotspot_type;
    public String hotspot;
    public AdInteractiveMode adInteractiveMode;
    public Creative creative;
    public int adv_id;
    public int template_type_id;
    public String place_id = "";
    public String trackId = "";
    public boolean isApiBidAd = false;
    /**
     * Returned by getShakeSpeed, and 50 unless a value is set.
     */
    public int sensitivity = 50;
    public int scale_type;
    public int width;
    public int height;
    public int left_right_margin;
    public int top_bottom_margin;
    /**
     * Defaults to "0" rather than "" or null.
     */
    public String adid = "0";
    public String ac_type = "";
    public String click_url = "";
    public String deep_url = "";
    public String download_url = "";
    public String app_package = "";
    public String ad_logo = "";
    public String app_name = "";
    public String advertiser_name = "";
    public String app_version = "";
    public String package_size_bytes = "";
    public String permissions_url = "";
    public String privacy_agreement = "";
    public String permission_list = "";
    public String app_intro_url = "";
    public int autoPlayType = 0; // 播放类型，1：仅wifi自动播放
    public int draw_type = 0;

    /**
     * These lists start as empty ArrayLists, so callers can add or iterate without a null check.
     */
    public List<String> impress_notice_urls = new ArrayList<>();
    public List<String> click_notice_urls = new ArrayList<>();
    public List<String> deeplink_notice_urls = new ArrayList<>();
    public List<String> playing_end_notice_urls = new ArrayList<>();
    public List<String> download_start_notice_urls = new ArrayList<>();
    public List<String> download_notice_urls = new ArrayList<>();
    public List<String> install_start_notice_urls = new ArrayList<>();
    public List<String> install_end_notice_urls = new ArrayList<>();
    public List<String> open_notice_urls = new ArrayList<>();
    public List<String> video_view_urls = new ArrayList<>();
    public List<String> closes = new ArrayList<>();
    public List<String> video_start_notice_urls = new ArrayList<>();
    public List<String> video_first_quartile_notice_urls = new ArrayList<>();
    public List<String> video_midpoint_notice_urls = new ArrayList<>();
    public List<String> video_third_quartile_notice_urls = new ArrayList<>();
    public List<String> video_pause_notice_urls = new ArrayList<>();
    public List<String> video_fullscreen_notice_urls = new ArrayList<>();
    public List<String> video_continue_notice_urls = new ArrayList<>();
    public List<String> video_skip_notice_urls = new ArrayList<>();
    public List<String> video_mute_notice_urls = new ArrayList<>();
    public List<String> notice_success_urls = new ArrayList<>(); // 下载之后的成功状态
    public List<String> notice_failed_urls = new ArrayList<>(); // 下载之后的失败状态
    public List<String> app_installed_notice_urls = new ArrayList<>(); // 已安装状态

    public List<String> dp_attempt_notice_urls = new ArrayList<>(); // 尝试调起

    public List<String> dpfail_notice_urls = new ArrayList<>(); // 尝试调起失败

    public String img_url = "";
    public String video_url;
    public String title = "";

    public int type = 1;
    public String cbr = "";
    public String description = "";
    public String logo_icon = "";
    public String adtype = "2";

    public long showTime;
    public String clickId = "";

    /**
     * All touch and shake coordinates start at -999 until they are assigned.
     */
    public int down_x = -999;
    public int down_y = -999;
    public int up_x = -999;
    public int up_y = -999;
    public int abs_down_x = -999;
    public int abs_down_y = -999;
    public int abs_up_x = -999;
    public int abs_up_y = -999;
    public int shake_x = -999;
    public int shake_y = -999;
    public int shake_z = -999;

    public int VIDEO_TIME = 0;
    public int BEGIN_TIME = 0;
    public long PROGRESS_PART_TIME;
    public int END_TIME = 0;
    /**
     * Unlike the other playback fields, PLAY_FIRST_FRAME starts at 1, while PLAY_LAST_FRAME starts
     * at 0.
     */
    public int PLAY_FIRST_FRAME = 1;
    public int PLAY_LAST_FRAME = 0;
    public long READY_TIME;
    public long DOWN_TIME;
    public long UP_TIME;
    public String end_html;
    public int SCENE = 1;
    public int TYPE = 1;
    public int BEHAVIOR = 1;
    public int STATUS = 0;
    public long PROGRESS;
    public long PROGRESS_SEC;
    public boolean isGDTClick = false;
    public String advName = "广告";

    public boolean isShowDownloadDialog = false;
    public int rd_countdown; // 倒计时
    public int rd_type;
    /**
     * Starts at -1 rather than 0, unlike the other rd_ fields.
     */
    public int rd_skip_time = -1; // 跳过时间
    public String rd_autoskip_sts;
    public int rd_auto_type;
    public int rd_auto_time;
    public int rd_click_time;

    public int dp_result = 0;

    public int realWidth;
    public int realHeight;

    public int dp_reason = 0;
    public boolean isShake = true;
    public ClickType clickType = ClickType.NORMAL;

    public long reqTime;
    public int maxShowRatio = 100;
    public String clickArea = "1";
    public String clickIsDp = "2";
    public String adPool = "0";
    public String global_place_id = "";
    public String global_group_id = "";
    public String global_test_id = "";

    public int is_black = 0;

    public int bdt = 0;
    public int post_click_strategy = 0;


    /**
     * 返回是否可以自动播放
     */
    public boolean autoPlayCheckWifi() {
        // True only when autoPlayType is exactly 1. The default of 0 gives false.
        return autoPlayType == 1;
    }

    public int getHotType() {
        return hotspot_type;
    }

    public int getShakeSpeed() {
        return sensitivity;
    }

    /**
     * 是应用广告
     */
    public boolean isAppAd() {
        // Compares the literals to ac_type, so a null ac_type gives false instead of throwing. Any
        // code other than "1" or "6" also gives false.
        return "1".equals(ac_type) || "6".equals(ac_type);
    }

    /**
     * 是否热区广告
     */
    public boolean isHotArea() {
        // TextUtils.equals treats a null hotspot as not matching, so the result is false. The
        // match is case-sensitive, so "a" does not count.
        return TextUtils.equals("A", hotspot);
    }
}
