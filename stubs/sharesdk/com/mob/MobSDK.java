// Stand-in for MobSDK (ShareSDK's base): keeps the privacy-policy grant the app submits;
// ShareSDK's sign-in refuses to run while it is false.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static boolean policyGranted;

    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static boolean getPolicyGrantResult() {
        return policyGranted;
    }
}
