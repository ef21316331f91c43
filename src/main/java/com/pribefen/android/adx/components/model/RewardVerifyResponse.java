/*
 * Empty type that RewardVerifyCallback hands to Gson as the parse target for reward check bodies.
 */
package com.pribefen.android.adx.components.model;

public final class RewardVerifyResponse {

}
