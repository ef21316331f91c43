/*
 * Banner entry with title, image and image size, plus a mini-program path or web url to open.
 */
package com.fenledex.jj.bean;

public class ArticleBannerInfo {
    public String scene_id;
    public String title;
    public String img;
    /**
     * Starts empty rather than null, so a missing value reads as an empty path.
     */
    public String path = "";           // 小程序路径
    public String url;                 // 外网地址
    public int to_browser = 0;         // 0: 内置webview 1: 浏览器打开

    public static class ImageSize {
        public int width, height;
    }
    public String source_id = "";      //（可选）点击详情页面上报,详情页面可以不做类型判断,后台接口会根据id 查信息填入.

    // 图片宽高
    public ImageSize img_size;
}
