package cn.nordelor.sdk;

import android.net.ConnectivityManager;

import cn.nordelor.xiyou.uc.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (mvn -B test -Dtest=StartExample): launches the app under Robolectric and,
 * doing the engine's part, calls SDKManager as the game's Lua does. Lines "I/Cocos2dxLuaJavaBridge"
 * show what each Lua function got.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        SDKManagerTest.setNetwork(activity, ConnectivityManager.TYPE_WIFI, "WIFI");
        System.out.println("\nregistSdkInitCallback(1, 2)");
        SDKManager.registSdkInitCallback(1, 2);
        System.out.println("\nshowLogin(3, 4)");
        SDKManager.showLogin(3, 4);
        System.out.println("\nshowPay(..., 5, 6)");
        SDKManager.showPay("Wukong", 9, 6f, "extra", "order-1", "gold", "s1", "60 gold", 5, 6);
        System.out.println("\nsubmitExtendData(...)");
        SDKManager.submitExtendData("r1", "Wukong", "9", "z1", "Zone 1");
        System.out.println("\ngetSdkName: " + SDKManager.getSdkName());
        System.out.println("getVersion: " + SDKManager.getVersion());
        System.out.println("getDeviceInfo: " + SDKManager.getDeviceInfo());
        System.out.println("getTestKey: " + SDKManager.getTestKey());
    }
}
