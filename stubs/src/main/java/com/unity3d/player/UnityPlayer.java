// Stand-in for the Unity host's UnityPlayer: prints each message sent to Unity (not the real engine).
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String message) {
        System.out.println("UnitySendMessage " + object + "." + method + "(" + message + ")");
    }
}
