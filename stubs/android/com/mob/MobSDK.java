// Stand-in for the Mob SDK entry point (com.mob.MobSDK): records the user's answer to the privacy policy.
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
