/*
 * Holds the app configuration mapped from a server response: feature switches, ad slot lists,
 * timing intervals and nested settings objects. Most switches are ints read as 0 off and 1 on,
 * with a few using 2 as a further state. Gson maps the ad_* keys onto params_* lists of string
 * maps through @SerializedName. jigou2 and top_banner start non-null, so a response that omits
 * those keys still leaves usable defaults.
 */
package com.fenledex.jj.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jj.o5wang.http.Qun;
import com.fenledex.jj.bean.answer.AnswerPicDomain;
import com.fenledex.jj.bean.config.QQ;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.taltetia.common.home.adapter.OrganizationBenefitAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config {


    /**
     * ad_show_screen : 是否显示开屏广告。0 为不显示，1 为显示
     * share_url : 应用分享页面地址
     */

    public int code; //软件版本号
    public int get_app;      //是否需要请求手机的app列表，0不需要，1表示请求列表，2表示请求列表并上传status和install_date字段。
    public int get_gps;
    public int savelog_code; //上传日志时传入的软件版本号
    public String ap;    //官网通知内容
    public String error; //官网通知弹窗url地址
    public int need_login; //是否需要登录 0不需要，1需要
    public int is_vip; //0为非会员，1为会员
    public List<Integer> vip_cards; //用户会员卡id列表
    /**
     * 是否显示广告。 0 为不显示 1 为显示
     * 显示条件：会员为1且被选择的课程未设置不显示广告为2
     */
    public int ad_show_screen;
    public int show_qywx; //是否显示企业微信：0不显示，1显示，2显示但没有二维码
    public int take_many; //是否显示老师题：0不显示，1显示
    public int role_type;  //身份选择上传标志值，2老师，3家长
    public int ad_show; //是否显示推广活动
    public int show_rec; //是否显示补录开关：0不显示，1显示
    public int show_lock; //是否显示锁屏，0不显示，1显示
    public int show_scan_login;
    public String share_url;   //应用分享页面地址
    public int show_answer_rate; //点赞语音转文字提示信息：0不显示，1显示
    public int show_pop_rate; //提问点赞：0不显示，1显示
    public int show_pigai; //我要批改：0没有新消息，1有新消息
    public int show_question; //是否显示用户提问回答新消息：0不显示，1显示
    public int show_guide; //是否显示引导汇总：0不显示，1显示
    public Report report; //书店推荐信息
    public int system_message_count; //系统消息数量

    public QQ qq;

    public int show_pop_chooserole; //是否显示用户切换身份选择按钮：0不显示，1显示
    public int ad_bookanswer_bottom; //帖子作文底部广告
    public TargetUserCenterInfo show_ucent; // 目标
    public List<String> home_memu; //代表五个按钮取值“我的书本”、“我的错题”、“知识屋”、“练习测验”、“精品课程”中的任意一个
    public int show_close_ad; //显示关闭校园广告
    public int preload; //缓存几张广告图片
    public AnswerPicDomain pic; //图片域名

    public AppLock app_lock;
    public OrganizationInfo role_check;  //学生机构校验

    /**
     * Each entry is one ad as a string-to-string map, so values stay untyped and callers parse
     * what they need; every params_* list below has the same shape.
     */
    @SerializedName("ad_bookanswer")
    public List<Map<String, String>> params_ad_bookanswer;
    @SerializedName("ad_bookjiexi")
    public List<Map<String, String>> params_ad_bookjiexi;  //解析页广告
    @SerializedName("ad_bookanswer_pop")
    public List<Map<String, String>> params_ad_bookanswer_pop; //答案提问弹窗广告
    @SerializedName("ad_bookjiexi_pop")
    public List<Map<String, String>> params_ad_bookjiexi_pop; //解析页提问广告
    /**
     * A single map, not a list, unlike the ad slots around it.
     */
    public Map<String, String> ad_book_icon;                            //精彩活动
    @SerializedName("ad_book")
    public List<Map<String, String>> params_ad_book;
    @SerializedName("ad_hot_screen")  //热点开屏广告(原推广开屏)
    public List<Map<String, String>> params_ad_hot_screen;
    /**
     * The Java name differs from the key: ad_hot_pop lands in params_ad_home_hot_pop.
     */
    @SerializedName("ad_hot_pop")  //热点弹窗(原推广弹窗)
    public List<Map<String, String>> params_ad_home_hot_pop;
    @SerializedName("ad_home_pop")  //校园弹窗
    public List<Map<String, String>> params_ad_home_pop;
    @SerializedName("ad_screen")  //校内精彩
    public List<Map<String, String>> params_ad_screen;
    @SerializedName("ad_home")
    public List<Map<String, String>> params_ad_homebanner; //首页banner
    @SerializedName("ad_search")
    public List<Map<String, String>> params_ad_search;  //首页搜索框提示


    //天数：首页校园弹窗间隔天数
    public int ad_home_time;
    //天数：搜索运营位弹窗日志间隔
    public int ad_hot_pop_time;
    public int ad_h;
    //日志获取时间点,取值范围(00-23)
    public int auto_collect_time;
    //间隔时间：弹窗间隔时间单位（小时）
    public int ad_show_pop_time;
    /**
     * Separate from jigou2.tpl, which starts as an empty map; this one stays null when the
     * response lacks tpl.
     */
    public Map<String, String> tpl; //学生机构微信配置

    /**
     * Built here so callers can read jigou2.show_qywx and jigou2.tpl when the key is absent; an
     * explicit null in the response still replaces it.
     */
    public JigouConfig jigou2 = new JigouConfig();
    public CoInfo qywx; //企业微信

    /**
     * Starts as an empty list, so a loop over it runs zero times when top_banner is missing.
     */
    public List<ArticleBannerInfo> top_banner = new ArrayList<>();

    @Override
    public String toString() {
        // Prints only a subset of fields, so a logged Config shows no ad lists, vip data or
        // jigou2.
        return "Config{" +
                "ad_show=" + ad_show +
                ", ad_show_screen=" + ad_show_screen +
                ", share_url='" + share_url + '\'' +
                ", savelog_code=" + savelog_code +
                ", show_pop_rate=" + show_pop_rate +
                ", show_pigai=" + show_pigai +
                ", show_question=" + show_question +
                ", system_message_count=" + system_message_count +
                ", qq=" + qq +
                ", show_pop_chooserole=" + show_pop_chooserole +
                ", ad_show_pop_time=" + ad_show_pop_time +
                ", ad_bookanswer_bottom=" + ad_bookanswer_bottom +
                '}';
    }

    public static class OrganizationInfo {
        public String title;
        public String button;
        public List<OrganizationBenefitAdapter.OrganizationBenefit> items;

        /**
         * True when TextUtils.isEmpty finds title or button null or empty, or ListUtils.isEmpty
         * reports items empty; a title and button with no items still counts as invalid.
         */
        public boolean invalid() {
            return TextUtils.isEmpty(title) || ListUtils.isEmpty(items) || TextUtils.isEmpty(button);
        }

    }

    public static class JigouConfig {
        /**
         * show_qywx starts at 0 and tpl as an empty map, so a partly filled jigou2 still has a map
         * for lookups.
         */
        public int show_qywx = 0;

        public Qun qqun = null; //群号

        public Map<String, String> tpl = new HashMap<>();
    }

    public static class CoInfo {
        public String corpId;
        public String url;
    }

    @SuppressWarnings("SpellCheckingInspection")
    public class TargetUserCenterInfo {
        public String icon;
        public int uid;
        public String qq;

        @Override
        public String toString() {
            return "TargetUserCenterInfo{" +
                    "icon='" + icon + '\'' +
                    ", uid=" + uid +
                    ", qq='" + qq + '\'' +
                    '}';
        }
    }

}
