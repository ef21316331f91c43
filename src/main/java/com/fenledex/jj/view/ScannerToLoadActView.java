/*
 * Callbacks that fill a screen from strings: an image URL, an awrad value and a code URL.
 */
package com.fenledex.jj.view;

public interface ScannerToLoadActView {
    //加载图片
    void initImage(String url);
    //加载积分
    void initAwrad(String awrad);
    //加载编码
    void initCode(String url);

}
