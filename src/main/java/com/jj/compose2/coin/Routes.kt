/*
 * Constant route names that identify the coin screens.
 */
package com.jj.compose2.coin

object Routes {
    const val ROUTE_COIN_MAIN: String = "route_coin_main"

    const val ROUTE_COIN_RECORD: String = "route_coin_record"
}
