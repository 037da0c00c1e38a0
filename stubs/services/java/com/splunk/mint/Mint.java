// Stand-in for Splunk Mint (analytics service; no registry serves it): starts no session and sends nothing.
package com.splunk.mint;

import android.content.Context;

public class Mint {
    public static void initAndStartSession(Context context, String apiKey) {
    }
}
