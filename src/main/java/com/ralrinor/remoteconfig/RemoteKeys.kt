/*
 * Key names used to read Remote Config values.
 */
package com.ralrinor.remoteconfig

class RemoteKeys {
    val rm_buy_gold_360_banner_phrase = "rm_buy_gold_360_banner_phrase"
}
