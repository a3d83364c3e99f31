// Replaces Mapbox's mapbox-android-accounts (not served): the two calls that mapbox-android-sdk 9.2.1's
// AccountsManager makes while Mapbox.getInstance runs. A billing-type service, so a plain stand-in.
package com.mapbox.android.accounts.v1;

import java.util.UUID;

public final class MapboxAccounts {

    private MapboxAccounts() {
    }

    /** A new id for this install's user; AccountsManager stores it and asks again only when it is gone. */
    public static String obtainEndUserId() {
        return UUID.randomUUID().toString();
    }

    /** The token that counts map loads for one user; AccountsManager rotates it when it expires. */
    public static String obtainMapsSkuUserToken(String endUserId) {
        return endUserId + "-" + System.currentTimeMillis();
    }
}
