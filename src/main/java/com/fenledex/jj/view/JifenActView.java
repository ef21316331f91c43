/*
 * Wallet callbacks: the result object on success, a message on error.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.entity.wallet.WalletResult;

public interface JifenActView {

    void error(String msg);

    void success(WalletResult result);
}
