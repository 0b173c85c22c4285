package cn.nordelor.xiyou.uc;

import android.os.Bundle;

import cn.nordelor.sdk.SDKManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: hands itself to SDKManager, so the Lua calls can reach the SDK.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKManager.setActivity(this);
    }
}
