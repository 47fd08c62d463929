// Stand-in for the AppLovin MAX SDK's internal class com.applovin.impl.sdk.p (com.applovin:applovin-sdk), whose a(boolean)
// the app calls to switch the SDK's debug log off; the stand-in writes no log.
package com.applovin.impl.sdk;

public class p {
    public static void a(boolean disabled) {
    }
}
