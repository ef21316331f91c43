/*
 * Operations a registration screen exposes to RegistorActPresener: per-field focus and soft
 * keyboard control, verification code requests with a click lock and countdown, error display with
 * a translate animation, username checks and the final registration.
 */
package com.fenledex.jj.view;

import android.view.animation.TranslateAnimation;

import com.fenledex.jj.presener.RegistorActPresener;

public interface RegistorView {
    void toastGetVcodeFirst();
    void etPswRequestFocus();
    void etVcodeRequestFocus();
    void etPhoneRequestFocus();
    void toggleHideSoftInput();
    void showToatCanNotGetVcode();
    void doRegistor();
    void showRegistorErrorMsg(String str);
    void registorOnFocusChangeLisenter();
    /**
     * Receives the presenter's editor objects for the username, password, phone and verification
     * code fields.
     */
    void registorEtEditListener(RegistorActPresener.UsenameEditor usenameEditor, RegistorActPresener.PasswordEditor pwdEditor,
                                RegistorActPresener.PhoneEditor phoneEditor, RegistorActPresener.VcodeEditor codeEditor);
    void registorBackPressLisenter();
    void getVercodeResult(boolean bool);
    void rootAskFocus();
    /**
     * Getter and setter pair for whether the verification code button accepts clicks.
     */
    boolean getVcodeClickAble();
    void setVcodeClickAble(boolean bool);
    boolean isRootFocused();
    void startCountTime(int interval, int count);
    void tendBackToHome();
    void showError(int editId, TranslateAnimation animation);
    void showSoftInput(int editId);
    void hideSoftInput(int editId);
    void hasRegistoredUserName(String userName);
    void rightUserName();
    void toastGetVcodeMsg(String msg);


}
