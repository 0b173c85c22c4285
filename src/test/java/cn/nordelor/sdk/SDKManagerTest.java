/*
 * Drives SDKManager through a Robolectric-launched AppActivity, the way the game's Lua would, and
 * checks the results from two places. The first is the Cocos2dxLuaJavaBridge log lines, "call
 * <handle> <value>" and "release <handle>". The second is the views in the activity's content
 * frame. Each test gets a fresh activity from launch, and lua() drains the log so an assertion
 * sees only the output since the last drain. Tests that pay, log out or exit first run login(),
 * which initialises the SDK and then signs in. Tests that change static state, the game id or the
 * SDK pay mode, put it back in finally blocks so later tests see the default.
 */
package cn.nordelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.nordelor.xiyou.uc.AppActivity;
import cn.nordelor.xiyou.uc.R;
import cn.uc.gamesdk.UCGameSDK;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** One test a job of ../shared/jobs.md, run as the game's Lua calls SDKManager. */
@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    AppActivity activity;

    @Before
    public void launch() {
        // setup() runs the activity through create, start and resume, so AppActivity.onCreate has
        // already handed itself to SDKManager before any test body runs.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** What the Lua functions got, as the bridge stand-in logs it; the log is then cleared. */
    static List<String> lua() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            calls.add(item.msg);
        }
        // Clearing wipes every tag, the UCGameSDK lines too, so a second lua() straight after the
        // first returns an empty list.
        ShadowLog.clear();
        return calls;
    }

    ViewGroup content() {
        // The float button is the only view the shown code adds here, through addContentView, so a
        // child count of 1 means it is showing and 0 means it is gone.
        return activity.findViewById(android.R.id.content);
    }

    void login() {
        // The handles are distinct numbers, so a log line shows which Lua function was reached;
        // the init and login output is discarded.
        SDKManager.registSdkInitCallback(11, 12);
        SDKManager.showLogin(21, 22);
        lua();
    }

    static void setNetwork(Context context, int type, String typeName) {
        NetworkInfo info = null;
        // A null typeName leaves info null, so no active network is reported, which getDeviceInfo
        // must turn into "INVALID".
        if (typeName != null) {
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                    NetworkInfo.State.CONNECTED);
            // ShadowNetworkInfo.newInstance takes no type name, so the private field behind
            // getTypeName() is set by reflection, for example to "WIFI".
            ReflectionHelpers.setField(info, "mTypeName", typeName);
        }
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(info);
    }

    @Test
    public void launchHandsTheActivityToSdkManager() {
        // This compares identity, so the stored object must be the launched activity itself.
        assertSame(activity, SDKManager.m_activity);
        assertEquals(activity.getString(R.string.SdkName), SDKManager.getSdkName());
    }

    @Test
    public void channelSettings() {
        assertEquals("uc", SDKManager.getSdkName());
        assertEquals(1, SDKManager.getLoginSceneType());
        assertTrue(SDKManager.showExitGameView());
    }

    @Test
    public void initCallsFinishedAndReleasesBothHandles() {
        SDKManager.registSdkInitCallback(11, 12);
        // The trailing space comes from "call " + id + " " + value with an empty value; both
        // handles are released even though only one is called, and both fields drop to 0.
        assertEquals(Arrays.asList("call 11 ", "release 11", "release 12"), lua());
        assertEquals(0, SDKManager.m_skdInitFinishedFunc);
        assertEquals(0, SDKManager.m_skdInitFailedFunc);
    }

    @Test
    public void failedInitCallsFailedAndLoginThenFails() {
        // Game id 0 fails GameParamInfo.isValid, which needs both ids positive; finally restores
        // 553213 even if the call throws, since loginGivesSid expects it.
        SDKManager.gameId = 0;
        try {
            SDKManager.registSdkInitCallback(11, 12);
        } finally {
            SDKManager.gameId = 553213;
        }
        assertEquals(Arrays.asList("call 12 ", "release 11", "release 12"), lua());
        SDKManager.showLogin(21, 22);
        // After the failed init, login answers -2, and its message reaches failed handle 22; no
        // float button is added.
        assertEquals(Arrays.asList("call 22 the SDK is not initialised", "release 21", "release 22"), lua());
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void loginGivesSidAndGameIdAndShowsFloatButton() {
        SDKManager.registSdkInitCallback(11, 12);
        lua();
        SDKManager.showLogin(21, 22);
        // The sid is read after showLogin, because each login draws a fresh random UUID.
        String sid = UCGameSDK.defaultSDK().getSid();
        // The finished handle gets the sid and the game id joined by ';', as in "<sid>;553213".
        assertEquals(Arrays.asList("call 21 " + sid + ";553213", "release 21", "release 22"), lua());
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void floatButtonStandsRightAndOnDestroyRemovesIt() {
        login();
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) content().getChildAt(0).getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.RIGHT, params.gravity);
        // With right set, x becomes rightMargin, so the button stands 100 px from the right edge
        // and 50 px from the top.
        assertEquals(100, params.rightMargin);
        assertEquals(50, params.topMargin);
        // This is called directly, not through the activity lifecycle, and must take the button
        // off the content frame.
        SDKManager.onDestroy();
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void payReachesFailedUnlessPaidThenFinishedGetsOrderId() {
        login();
        SDKManager.showPay("p", 3, 6f, "x", "o1", "gold", "s1", "d", 31, 32);
        // With pay mode off, the SDK's refusal text reaches failed handle 32.
        assertEquals(Arrays.asList("call 32 unpaid: this stand-in takes no money", "release 31", "release 32"), lua());
        UCGameSDK.defaultSDK().setPaysForTest(true);
        try {
            SDKManager.showPay("p", 3, 6f, "x", "o2", "gold", "s1", "d", 33, 34);
        } finally {
            // The SDK is a singleton, so pay mode is switched off again even if showPay throws.
            UCGameSDK.defaultSDK().setPaysForTest(false);
        }
        assertEquals(Arrays.asList("call 33 o2", "release 33", "release 34"), lua());
    }

    @Test
    public void roleDataReachesSdk() throws Exception {
        SDKManager.submitExtendData("r1", "Wukong", "9", "z1", "Zone 1");
        String msg = ShadowLog.getLogsForTag("UCGameSDK").get(0).msg;
        assertTrue(msg.startsWith("submitExtendData loginGameRole {"));
        // The JSON follows "submitExtendData <type> " in the log line, so the text is parsed from
        // the first '{'.
        JSONObject data = new JSONObject(msg.substring(msg.indexOf('{')));
        assertEquals("r1", data.getString("roleId"));
        assertEquals("Wukong", data.getString("roleName"));
        assertEquals("9", data.getString("roleLevel"));
        assertEquals("z1", data.getString("zoneId"));
        assertEquals("Zone 1", data.getString("zoneName"));
    }

    @Test
    public void versionIsLabelAndVersionNameOrFallback() {
        assertEquals("Version 1.0.0", SDKManager.getVersion());
        // Without the package, the version lookup fails and getVersion must fall back to the
        // can_not_find_version_name string.
        shadowOf(activity.getPackageManager()).removePackage(activity.getPackageName());
        assertEquals(activity.getString(R.string.can_not_find_version_name), SDKManager.getVersion());
    }

    @Test
    public void deviceInfoIsJsonWithTheFields() throws Exception {
        setNetwork(activity, ConnectivityManager.TYPE_WIFI, "WIFI");
        JSONObject info = new JSONObject(SDKManager.getDeviceInfo());
        assertEquals("1", info.getString("PlatID"));
        assertEquals("Version 1.0.0", info.getString("ClientVersion"));
        // UUID.fromString throws unless DeviceId has UUID form, so this line is itself an
        // assertion.
        UUID.fromString(info.getString("DeviceId"));
        assertEquals("WIFI", info.getString("Network"));
        assertEquals(String.valueOf(activity.getResources().getDisplayMetrics().widthPixels),
                info.getString("ScreenWidth"));
        for (String key : new String[] {"TelecomOper", "SystemHardware", "SystemSoftware", "ScreenHight"}) {
            // The key names are checked as SDKManager spells them, "ScreenHight" included.
            assertTrue(key, info.has(key));
        }
        // A SIM serial whose hash is negative ("8986001") must not hide the device id.
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimSerialNumber("8986001");
        shadowOf(phone).setDeviceId("35");
        String first = new JSONObject(SDKManager.getDeviceInfo()).getString("DeviceId");
        shadowOf(phone).setDeviceId("36");
        // The SIM serial stays the same while the device id changes from "35" to "36", so DeviceId
        // must change with the device id.
        assertNotEquals(first, new JSONObject(SDKManager.getDeviceInfo()).getString("DeviceId"));
    }

    @Test
    public void networkIsTwoGThreeGWapOrInvalid() throws Exception {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        setNetwork(activity, ConnectivityManager.TYPE_MOBILE, "MOBILE");
        // TelephonyManager counts EDGE as a 2G network type and UMTS as a 3G one.
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals("2G", new JSONObject(SDKManager.getDeviceInfo()).getString("Network"));
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_UMTS);
        assertEquals("3G", new JSONObject(SDKManager.getDeviceInfo()).getString("Network"));
        // A set http.proxyHost must turn the mobile answer into "WAP"; system properties are
        // JVM-wide, so finally clears it.
        System.setProperty("http.proxyHost", "proxy.test");
        try {
            assertEquals("WAP", new JSONObject(SDKManager.getDeviceInfo()).getString("Network"));
        } finally {
            System.clearProperty("http.proxyHost");
        }
        setNetwork(activity, 0, null);
        assertEquals("INVALID", new JSONObject(SDKManager.getDeviceInfo()).getString("Network"));
    }

    @Test
    public void testKeysAreTheNonEmptyLinesOrEmpty() throws Exception {
        // With no file at this path, getTestKey answers "[]".
        File key = new File(Environment.getExternalStorageDirectory(), "mengfansanguo/uc/testPlatform.key");
        assertEquals("[]", SDKManager.getTestKey());
        try (FileWriter writer = new FileWriter(key)) {
            // The blank middle line is dropped: "a\n\nb\n" gives ["a","b"].
            writer.write("a\n\nb\n");
        }
        assertEquals("[\"a\",\"b\"]", SDKManager.getTestKey());
    }

    @Test
    public void openUrlStartsView() {
        SDKManager.openUrl("https://example.com/news");
        // Robolectric records the started intent instead of opening a browser, and
        // getNextStartedActivity pops it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
    }

    @Test
    public void restartAppStartsLaunchIntentWithClearTop() {
        SDKManager.restartApp();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        // The flag is tested by mask, because other launch flags may be set alongside it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void logoutClosesTheSession() {
        login();
        SDKManager.logout();
        // UCGameSDK.logout throws when no logout listener is registered, so a null sid also shows
        // that SDKManager registered one.
        assertNull(UCGameSDK.defaultSDK().getSid());
    }

    @Test
    public void exitCancelKeepsTheGame() {
        login();
        SDKManager.exitGame();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the cancel answer (-703) posted, before the button
        // and the finishing state are checked.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, content().getChildCount());
        assertTrue(!activity.isFinishing());
    }
}
