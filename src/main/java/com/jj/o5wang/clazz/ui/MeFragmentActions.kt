package com.jj.o5wang.clazz.ui

import android.widget.TextView
import com.jj.common.widget.dialog.CustomDialogBuilder
import kotlinx.coroutines.CoroutineScope

/*
 * The blocks MeFragment hands to Coroutines.async, onSuccess and onError: each wraps the request
 * or handler of the same name beside it.
 */

fun MeFragment.saveBgAction(bgUrl: String): suspend CoroutineScope.() -> Any? = { saveBgRequest(bgUrl) }

fun MeFragment.changeRoleNameAction(newName: String): suspend CoroutineScope.() -> Any? =
    { this@changeRoleNameAction.changeRoleNameRequest(newName) }

fun MeFragment.changeOrganizationNameAction2(newName: String): suspend CoroutineScope.() -> Any? =
    { this@changeOrganizationNameAction2.changeOrganizationNameRequest(newName) }

fun MeFragment.showEditRoleNameDialogTitleAction(): CustomDialogBuilder.ViewAction<TextView> = EditRoleNameViewAction()

fun MeFragment.showEditOrganizationNameDialogTitleAction(): CustomDialogBuilder.ViewAction<TextView> =
    EditOrganizationNameViewAction()

fun MeFragment.fetchUserInfoAction(): suspend CoroutineScope.() -> Map<String, String>? =
    { this@fetchUserInfoAction.fetchUserInfoRequest() }

fun MeFragment.fetchUserInfoErrorAction(): suspend CoroutineScope.(Throwable) -> Unit =
    { this@fetchUserInfoErrorAction.fetchUserInfoError(it) }

fun MeFragment.openWxkfAction(): suspend CoroutineScope.() -> com.jj.o5wang.http.CoInfo? = { fetchWxkfInfo() }

fun MeFragment.cleanCacheAction(): suspend CoroutineScope.() -> Unit = { this@cleanCacheAction.cleanCache() }

fun MeFragment.logoutAction(): suspend CoroutineScope.() -> Any? = { this@logoutAction.logoutRequest() }

fun MeFragment.deleteAccountInnerAction(): suspend CoroutineScope.() -> Any? =
    { this@deleteAccountInnerAction.deleteAccountInnerRequest() }

fun MeFragment.fetchCaptureCodeAction(phoneNumber: String): suspend CoroutineScope.() -> Any? =
    { this@fetchCaptureCodeAction.fetchCaptureCodeRequest(phoneNumber) }

fun MeFragment.bindPhoneAction(phoneNumber: String, captureCode: String): suspend CoroutineScope.() -> Any? =
    { this@bindPhoneAction.bindPhoneRequest(phoneNumber, captureCode) }

fun bindPhoneSuccessAction(phoneNumber: String, fragment: MeFragment): suspend CoroutineScope.(Any?) -> Unit =
    { fragment.onBindPhoneSuccess(phoneNumber) }

fun MeFragment.bindPhoneErrorAction(): suspend CoroutineScope.(Throwable) -> Unit =
    { this@bindPhoneErrorAction.showBindPhoneError(it) }
