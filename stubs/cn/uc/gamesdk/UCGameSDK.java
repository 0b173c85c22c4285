/*
 * Stand-in for the UC game SDK (a sign-in and billing service), which cannot be had here. It keeps
 * the init state and a session of its own, shows a plain float button and an exit dialog, and
 * never takes money: pay answers unpaid unless a test's own call has set it to pay.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
    static final String TAG = "UCGameSDK";
    private static final UCGameSDK sdk = new UCGameSDK();

    UCOrientation orientation;
    UCLoginFaceType loginFaceType;
    UCCallbackListener<String> logoutListener;
    boolean initialised;
    String sid;
    Button floatButton;
    boolean paysForTest;

    public static UCGameSDK defaultSDK() {
        return sdk;
    }

    static void require(Object listener) throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException("listener is null");
        }
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
        this.loginFaceType = loginFaceType;
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        require(listener);
        logoutListener = listener;
    }

    /** Answers 0 when the game id and CP id are positive, else -100. */
    public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo info,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        require(listener);
        initialised = info.isValid();
        if (initialised) {
            listener.callback(0, "init ok");
        } else {
            listener.callback(-100, "game id and CP id must be positive");
        }
    }

    /** Opens a session with a fresh id after a successful init; before it answers -2. */
    public void login(Context context, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        require(listener);
        if (!initialised) {
            listener.callback(-2, "the SDK is not initialised");
            return;
        }
        sid = UUID.randomUUID().toString();
        listener.callback(0, "login ok");
    }

    public String getSid() {
        return sid;
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException {
        require(listener);
        if (sid == null) {
            throw new UCFloatButtonCreateException("no user is logged in");
        }
        destoryFloatButton(activity);
        floatButton = new Button(activity);
        floatButton.setText("UC");
        floatButton.setTextColor(Color.WHITE);
        floatButton.setBackgroundColor(Color.rgb(230, 100, 0));
    }

    /** Puts the button at (x, y) from the top left, or from the top right when right is true. */
    public void showFloatButton(Activity activity, int x, int y, boolean right) {
        if (floatButton == null || floatButton.getParent() != null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | (right ? Gravity.RIGHT : Gravity.LEFT));
        if (right) {
            params.rightMargin = x;
        } else {
            params.leftMargin = x;
        }
        params.topMargin = y;
        activity.addContentView(floatButton, params);
    }

    public void destoryFloatButton(Activity activity) {
        if (floatButton != null && floatButton.getParent() != null) {
            ((ViewGroup) floatButton.getParent()).removeView(floatButton);
        }
        floatButton = null;
    }

    public void submitExtendData(String type, JSONObject data) {
        Log.i(TAG, "submitExtendData " + type + " " + data);
    }

    /** Answers with the order id when paid; fails with no session, or unless a test set it to pay. */
    public void pay(Context context, PaymentInfo info, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        require(listener);
        if (sid == null) {
            listener.callback(-1, "no user is logged in");
        } else if (!paysForTest) {
            listener.callback(-1, "unpaid: this stand-in takes no money");
        } else {
            listener.callback(0, info.getOrderId());
        }
    }

    /** For tests only: makes pay succeed. */
    public void setPaysForTest(boolean pays) {
        paysForTest = pays;
    }

    public void logout() throws UCCallbackListenerNullException {
        require(logoutListener);
        sid = null;
        logoutListener.callback(0, "logout ok");
    }

    /** Asks whether to leave: confirm answers -702, cancel -703. */
    public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-702, "exit");
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-703, "cancel");
                    }
                })
                .show();
    }
}
