/*
 * Callbacks a login dialog implements so its logic can drive input focus, the soft keyboard, input
 * validation, animation and closing.
 */
package com.fenledex.jj.view;

public interface LoginDiaView {

    void errorUsernameOrPassword();

    //隐藏软键盘
    void hideSoftInput();
    //让布局获取焦点
    void layutAskFocus();
    //显示软件盘
    void showSoftInput();
    //隐藏自己
    void hideSeft();
    //检查输入框
    boolean checkEtInputCorrect();
    //缩短登录名、密码、注册按钮的距离
    void animationEtWithFlags();

    void etPasswordAskFocus();


}
