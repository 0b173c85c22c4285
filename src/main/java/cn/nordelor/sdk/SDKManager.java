/*
 * Connects a Cocos2d-x Lua game to the UC game SDK and answers device queries from Lua. Lua passes
 * integer function handles, which are stored in static fields in one pair per operation. Init,
 * login and pay post their SDK calls to the UI thread. Each result is then posted to the GL
 * thread, where the matching Lua function is called with a string and the pair of handles is
 * released. setActivity must run before any other method, because every other method reads
 * m_activity. The remaining helpers return version, device, network and test-key text to Lua as
 * strings, some of them JSON.
 */
package cn.nordelor.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.nordelor.xiyou.uc.R;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class SDKManager {
	
	/**
	 * Within this class these codes are used only by getNetWorkType, which maps each one to a
	 * string before returning.
	 */
	public static final int NETWORKTYPE_INVALID = 0;
	/**
	 * wap网络
	 */
	public static final int NETWORKTYPE_WAP = 1;
	/**
	 * 2G网络
	 */
	public static final int NETWORKTYPE_2G = 2;
	/**
	 * 3G和3G以上网络，或统称为快速网络
	 */
	public static final int NETWORKTYPE_3G = 3;
	/**
	 * wifi网络
	 */
	public static final int NETWORKTYPE_WIFI = 4;
	
	
    /**
     * Set by setActivity and read by every other method, so Lua must call setActivity first.
     */
    static Cocos2dxActivity m_activity;
    /**
     * Lua function handles from Cocos2dxLuaJavaBridge, kept in pairs per operation. 0 means no
     * handle is held. The release methods reset a field to 0 right after freeing it, so a handle
     * is never freed twice.
     */
    static int m_skdInitFinishedFunc = 0;
    static int m_skdInitFailedFunc = 0;
    static int m_loginFinishedFunc = 0;
    static int m_loginFailedFunc = 0;
    static int m_payFinishedFunc = 0;
    static int m_payFailedFunc = 0;
    static int m_logoutFunc = 0;
    
    /**
     * Both IDs go to the SDK through GameParamInfo, and gameId is also appended to the login
     * result sent to Lua.
     */
    static int gameId = 553213;// UC游戏ID
    static int cpId = 60401;// CP企业ID
    
    /**
     * Frees both init handles together, whichever callback fired, so the unused one's Lua
     * reference is not left held; the 0 checks make repeated calls do nothing.
     */
    public static void releaseSkdInitFunc() {
    	if(m_skdInitFinishedFunc!=0){
    		Cocos2dxLuaJavaBridge.releaseLuaFunction(m_skdInitFinishedFunc);
    		m_skdInitFinishedFunc=0;
    	}
    	if(m_skdInitFailedFunc!=0){
    		Cocos2dxLuaJavaBridge.releaseLuaFunction(m_skdInitFailedFunc);
    		m_skdInitFailedFunc=0;
    	}
    }
    
    public static void releaseLoginFunc() {
    	if(m_loginFinishedFunc!=0){
    		Cocos2dxLuaJavaBridge.releaseLuaFunction(m_loginFinishedFunc);
    		m_loginFinishedFunc=0;
    	}
    	if(m_loginFailedFunc!=0){
    		Cocos2dxLuaJavaBridge.releaseLuaFunction(m_loginFailedFunc);
    		m_loginFailedFunc=0;
    	}
    }
    
    public static void releasePayFunc() {
    	if(m_payFinishedFunc!=0){
    		Cocos2dxLuaJavaBridge.releaseLuaFunction(m_payFinishedFunc);
    		m_payFinishedFunc=0;
    	}
    	if(m_payFailedFunc!=0){
    		Cocos2dxLuaJavaBridge.releaseLuaFunction(m_payFailedFunc);
    		m_payFailedFunc=0;
    	}
    }
    
    public static void releaseLogoutFunc() {
    	if(m_logoutFunc!=0){
    		Cocos2dxLuaJavaBridge.releaseLuaFunction(m_logoutFunc);
    		m_logoutFunc=0;
    	}
    }

    public static void setActivity(Cocos2dxActivity activity) {
        m_activity = activity;
    }

    /**
     * Always returns 1; nothing in this class reads it.
     */
    public static int getLoginSceneType() {
        return 1;
    }
    
    /**
     * The same SdkName resource also names a folder in the getTestKey path.
     */
    public static String getSdkName(){
    	return m_activity.getString(R.string.SdkName);
    }

    /**
     * Stores the init handles, sets orientation and login UI on the calling thread, then posts the
     * listener registration and initSDK to the UI thread. The result maps 0 to the finished handle
     * and -100 to the failed one; any other code calls neither and leaves both handles held.
     */
    public static void registSdkInitCallback(int initFinishedFunc, int initFailedFunc) {
    	m_skdInitFinishedFunc = initFinishedFunc;
    	m_skdInitFailedFunc = initFailedFunc;
    	
    	//注册注销回调监听（必须）
    	final UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {
	 		public void callback(int statuscode, String data) {
	 			 switch (statuscode) {
           		 default:
           			 break;
	 			 }
	 		}
			};
    	
		// Filled in before the runnable is posted, so initSDK reads complete IDs.
		final GameParamInfo gpi = new GameParamInfo();
		gpi.setGameId(gameId);
		gpi.setCpId(cpId);
    	
		UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
		UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);//打开未登录浮条 UI
    	// 初始化SDK
    	m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		//注册SDK初始化结果通知接口
        		try {     			
        			//注册注销回调监听（必须）
        			UCGameSDK.defaultSDK().setLogoutNotifyListener(logoutListener);
        			
        			UCGameSDK.defaultSDK().initSDK(m_activity,
        					UCLogLevel.DEBUG,
                            false,gpi,new UCCallbackListener<String>() {
        				@Override
        				public void callback(final int code, String msg) {
        					System.out.println("msg:"+msg);
        					switch(code){
        					case -100:
        						// 初始化失败
        						m_activity.runOnGLThread(new Runnable() {
        				            @Override
        				            public void run() {
        				            	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
        			                        m_skdInitFailedFunc,"");
        				                // Releasing after the Lua call keeps the handle valid
        				                // while it is used; the success handle is freed too.
        				                releaseSkdInitFunc();
        				            }
        				        });
        						break;
        					case 0:
        						// 初始化成功
        						System.out.println( "SDK初始化成功" );
        						m_activity.runOnGLThread(new Runnable() {
        				            @Override
        				            public void run() {
        				            	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
        			                        m_skdInitFinishedFunc,"");
        				                releaseSkdInitFunc();
        				            }
        				        });
        						break;
        					}
        				}
        			});
        		} catch (UCCallbackListenerNullException e) {
        		} 
            }
        });
    }
    
    /**
     * On success the Lua function receives "sid;gameId", and on code -2 it receives the SDK
     * message. Any other code calls neither and keeps both handles held until the next showLogin
     * releases them.
     */
    public static void showLogin(int loginFinishedFunc, int loginFailedFunc){
    	// Frees any pair left over from an earlier login whose callback never fired before the new
    	// pair is stored.
    	releaseLoginFunc();
    	m_loginFinishedFunc = loginFinishedFunc;
    	m_loginFailedFunc = loginFailedFunc;
    	
    	m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	try{
                // 此处调用sdk登陆功能接口方法。
                	UCGameSDK.defaultSDK().login(m_activity,
                    new UCCallbackListener<String>() {
                        public void callback(int code, final String msg) {
                            System.out.print("登录返回：" + code + "--"
                                    + msg);
                            // Codes 0 and -2 are checked separately; any other code only logs.
                            // Code 0 also requests the float button, which then posts its own
                            // UI-thread task.
                            if (code == 0) {
                                    // 登录成功的业务处理;
                                    // 获取sessionId接口：
                                final String sid = UCGameSDK.defaultSDK()
                                        .getSid();
                                System.out.print("登录sid：" + sid);
                                m_activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    	// For example, sid "abc" becomes "abc;553213".
                                    	String sidGameId = sid+";"+gameId;
                                    	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                                    			m_loginFinishedFunc,sidGameId);
                                        releaseLoginFunc();
                                    }
                                });
                                // 登录成功后显示悬浮按钮
                                showFloatButton();
                            }
                            if (code == -2) {
                                    // 登录失败的业务处理
                            	m_activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                                 		m_loginFailedFunc,msg);
                                        releaseLoginFunc();
                                    }
                                });
                            }
                        }
                    });
            	} catch (UCCallbackListenerNullException e) {
        		} 
            }
    	});

    }
    
    /**
     * 显示悬浮窗
     * 注意：在用户登陆成功后再显示悬浮窗。
     */
    public static void showFloatButton(){
    	// Creation and showing share one UI-thread task, so the button is shown only if
    	// createFloatButton returned; either exception skips the show.
    	m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// 创建SDK悬浮按钮
            	try {
            		UCGameSDK.defaultSDK().createFloatButton(m_activity,
            				new UCCallbackListener<String>() {
            					@Override
            					public void callback(int statuscode, String data) {
            					}
            				});
            		// 显示悬浮按钮
            		// 有以下4个参数：
            		// 1、activity；
            		// 2、随Activity界面屏幕坐标显示的横坐标；
            		// 3、随Activity界面屏幕坐标显示的纵坐标；
            		// 4、Activity左边或右边界对齐的标识：true为将按钮显示在游戏界面的右侧并对齐右边界；false为按钮显示在游戏界面的左侧并对齐左边界。
            		UCGameSDK.defaultSDK().showFloatButton(m_activity, 100, 50, true);
            	} catch (UCCallbackListenerNullException e) {
            	} catch (UCFloatButtonCreateException e) {
            	}
            }
    	});
    }

    /**
     * Stores the pay handles, builds PaymentInfo from the arguments on the calling thread, and
     * then calls pay on the UI thread.
     */
    public static void showPay(String playerName,int playerLv,float amount,String extraInfo,String orderId,String goodsName,String serverId,String description,int payFinishedFunc, int payFailedFunc){
        m_payFinishedFunc = payFinishedFunc;
        m_payFailedFunc = payFailedFunc;
        
        final PaymentInfo pInfo = new PaymentInfo();
        pInfo.setPlayerName(playerName);
        pInfo.setPlayerLevel(playerLv);
        pInfo.setAmount(amount);
        pInfo.setExtraInfo(extraInfo);
        pInfo.setOrderId(orderId);
        pInfo.setGoodsName(goodsName);
        pInfo.setServerId(serverId);
        pInfo.setDescription(description);
        
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	try{
                	UCGameSDK.defaultSDK().pay(m_activity, pInfo,
                    new UCCallbackListener<String>() {
                        public void callback(final int code, final String data) {
                            System.out.println("支付返回：" + code + "--" + data);
                            // 成功时 data 为订单号，失败时为SDK的提示
                            m_activity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                                			code == 0 ? m_payFinishedFunc : m_payFailedFunc, data);
                                    releasePayFunc();
                                }
                            });
                        }
                    });
            	} catch (UCCallbackListenerNullException e) {
        		} 
            }
    	});
    }
    
	/**
	 * Packs the five role fields as JSON strings under the key "loginGameRole". Any exception from
	 * building or submitting is caught, so the method always returns normally.
	 */
	public static void submitExtendData(String roleId,String roleName,String roleLevel,String zoneId,String zoneName){
		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", roleId);
			jsonExData.put("roleName", roleName);
			jsonExData.put("roleLevel", roleLevel);
			jsonExData.put("zoneId", zoneId);
			jsonExData.put("zoneName", zoneName);
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole",jsonExData);
		} catch (Exception e) {
		}
	}

    
    /**
     * 获取版本号
     */
    public static String getVersion() {
		String version;
		try {
			PackageManager manager = m_activity.getPackageManager();
			// getPackageInfo fills versionName whatever the flags are; if the package is not
			// found, it throws NameNotFoundException, which goes to the catch below.
			PackageInfo info = manager.getPackageInfo(m_activity.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			// The version_name resource text is followed directly by versionName, with no
			// separator added.
			version = m_activity.getString(R.string.version_name) + info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the result is the fallback resource text alone, and the stack trace
			// is printed.
			version = m_activity.getString(R.string.can_not_find_version_name);
		}
		return version;
	}
    
    /**
     * 获取 设备信息数据 json格式
     */
    public static String getDeviceInfo(){
		// PlatID is always sent as "1".
		String PlatID = "1";
        String ClientVersion=getVersion();
        
        String DeviceId= getDeviceId();
        
        TelephonyManager tm = (TelephonyManager)m_activity.getSystemService(Cocos2dxActivity.TELEPHONY_SERVICE);
        String TelecomOper= tm.getSimOperatorName();
        String SystemHardware=android.os.Build.MODEL;
        String Network=getNetWorkType(m_activity);
        String SystemSoftware=android.os.Build.VERSION.RELEASE;
        
        //实例化
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        m_activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int ScreenWidth=dm.widthPixels;
        int ScreenHight=dm.heightPixels;
        
        // Built by string concatenation, so every value is a quoted string, screen sizes included:
        // a 720x1280 screen gives "ScreenWidth":"720","ScreenHight":"1280".
        String deviceInfoJson = new StringBuilder()
        .append("{\"PlatID\":\""+PlatID+"\"")
        .append(",\"ClientVersion\":\""+ClientVersion+"\"")
        .append(",\"DeviceId\":\""+DeviceId+"\"")
        .append(",\"TelecomOper\":\""+TelecomOper+"\"")
        .append(",\"SystemHardware\":\""+SystemHardware+"\"")
        .append(",\"Network\":\""+Network+"\"")
        .append(",\"SystemSoftware\":\""+SystemSoftware+"\"")
        .append(",\"ScreenWidth\":\""+ScreenWidth+"\",\"ScreenHight\":\""+ScreenHight+"\"")
        .append("}")
        .toString();
        
        System.out.println("deviceInfoJson"+deviceInfoJson);
        
        return deviceInfoJson;
    }
    
    /**
     * Reads testPlatform.key under the external storage root and returns its non-empty lines as a
     * JSON array of strings. Lines "a", "" and "b" give ["a","b"].
     */
    public static String getTestKey(){
		StringBuilder jsonBuild = new StringBuilder();
		boolean sdCardExist = Environment.getExternalStorageState().equals(  
                android.os.Environment.MEDIA_MOUNTED);
		File parentFile=null;
		// 指定一个存放sd卡的目录
		if (sdCardExist) {
			parentFile = Environment.getExternalStorageDirectory();// 获取根目录
		} else {
			parentFile = Environment.getExternalStorageDirectory();// 获取根目录
		}
		String filePath = parentFile.toString();
		filePath = filePath + "/mengfansanguo/"+m_activity.getString(R.string.SdkName)+"/testPlatform.key";
		System.out.println("测试文件路径: "+filePath);
		File sdCardFile = new File(filePath);
		// 将文件目录路径下的所有路径都建立起来，在SD卡新建目录
		File sdCardFileDir = sdCardFile.getParentFile();
		// The parent folder is created on every call, even when the file is absent, so it exists
		// after the first call.
		if (sdCardFileDir != null && !sdCardFileDir.exists()) {
			sdCardFileDir.mkdirs();
		}
		// 读取测试文件配置信息
		if(sdCardFile.isFile() && sdCardFile.exists()){
			try {
				InputStreamReader read = new InputStreamReader(new FileInputStream(sdCardFile));
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				while ((lineTxt = bufferedReader.readLine()) != null) {
					if(lineTxt.length()>0){
						// A comma goes before each element except the first, judged by whether
						// anything has been appended yet.
						if(jsonBuild.length()>0){
							jsonBuild.append(",");
						}
						jsonBuild.append("\"");
						jsonBuild.append(lineTxt);
						jsonBuild.append("\"");
						System.out.println("测试文件内容的一行: "+lineTxt);
					}
				}
				read.close();
			} catch (Exception e) {
				System.out.println("读取测试文件内容出错");
				e.printStackTrace();
			}
		}else{
			System.out.println("找不到测试文件");
		}
		
		// The brackets are added after reading, so a missing or empty file still yields "[]".
		jsonBuild.insert(0, "[");
		jsonBuild.append("]");
		String jsonString = jsonBuild.toString();
        System.out.println("getSdkName: "+jsonString );
        return jsonString;
    }
    
    /**
     * 是否显示调SDK的退出游戏弹窗
     */
    public static boolean showExitGameView(){
    	return true;
    }
    
    /**
     * 打开网页
     */
    public static void openUrl( final String url ){
    	// The intent is built and started on the UI thread; whatever app handles ACTION_VIEW for
    	// the parsed URI opens it.
    	m_activity.runOnUiThread(	new Runnable() {
											@Override
											public void run() {
												Uri uri = Uri.parse(url);     
											    Intent it = new Intent(Intent.ACTION_VIEW, uri);   
											    m_activity.startActivity(it); 
											}
    	});
    	
    }
    
    /**
     * @return 返回设备的唯一编码
     * 需要 <uses-permission android:name="android.permission.READ_PHONE_STATE"/>
     */
	private static String getDeviceId() {
		// Combines three identifiers into one UUID string, so the result stays the same for as
		// long as these inputs do.
		TelephonyManager tm = (TelephonyManager) m_activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice, tmSerial, androidId;
		// Concatenating with "" turns a null result into the text "null", so hashCode below always
		// has a string to work on.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + android.provider.Settings.Secure.getString(m_activity
				.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		
        // The high 64 bits come from the androidId hash. The low 64 bits come from the device-id
        // hash, shifted up 32 bits and OR'd with the serial hash taken as an unsigned 32 bits.
        UUID deviceUuid = new UUID(androidId.hashCode(),
                ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        // For example, a tmDevice hash of 1 and a tmSerial hash of -1 give low bits
        // 0x00000001ffffffff; the mask stops the negative serial hash from sign-extending over the
        // device half. toString prints the 128 bits as 8-4-4-4-12 hex groups.
        String uniqueId = deviceUuid.toString();
        
		return uniqueId;
	}
	
   /**
    * Any type not listed, such as NETWORK_TYPE_LTE, reaches default and counts as slow, so
    * getNetWorkType reports it as "2G".
    */
   private static boolean isFastMobileNetwork(Context context) {
	   TelephonyManager telephonyManager = (TelephonyManager) context
	    .getSystemService(Context.TELEPHONY_SERVICE);
	
	   switch (telephonyManager.getNetworkType()) {
	   case TelephonyManager.NETWORK_TYPE_1xRTT:
	    return false; // ~ 50-100 kbps
	   case TelephonyManager.NETWORK_TYPE_CDMA:
	    return false; // ~ 14-64 kbps
	   case TelephonyManager.NETWORK_TYPE_EDGE:
	    return false; // ~ 50-100 kbps
	   case TelephonyManager.NETWORK_TYPE_EVDO_0:
	    return true; // ~ 400-1000 kbps
	   case TelephonyManager.NETWORK_TYPE_EVDO_A:
	    return true; // ~ 600-1400 kbps
	   case TelephonyManager.NETWORK_TYPE_GPRS:
	    return false; // ~ 100 kbps
	   case TelephonyManager.NETWORK_TYPE_HSDPA:
	    return true; // ~ 2-14 Mbps
	   case TelephonyManager.NETWORK_TYPE_HSPA:
	    return true; // ~ 700-1700 kbps
	   case TelephonyManager.NETWORK_TYPE_HSUPA:
	    return true; // ~ 1-23 Mbps
	   case TelephonyManager.NETWORK_TYPE_UMTS:
	    return true; // ~ 400-7000 kbps
	   case TelephonyManager.NETWORK_TYPE_EVDO_B:
	    return true; // ~ 5 Mbps
	   case TelephonyManager.NETWORK_TYPE_IDEN:
	    return false; // ~25 kbps
	   default:
	    return false;
	   }
   }
  
	/**
	 * getNetWorkType(获取网络类型)
	 * 
	 * @return String INVALID:无效网络、WAP:wap接入点、2G:2G网络、3G:快速网络、WIFI:wifi网络
	 */
	private static String getNetWorkType(Context context) {
		int netWorkType = NETWORKTYPE_INVALID;
		// 获取连接管理器
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// With no active connected network the result stays INVALID. A connected type other than
		// WIFI or MOBILE, such as ETHERNET, also stays INVALID.
		if (networkInfo != null && networkInfo.isConnected()) {
			String type = networkInfo.getTypeName();
			if (type.equalsIgnoreCase("WIFI")) {
				netWorkType = NETWORKTYPE_WIFI;
			} else if (type.equalsIgnoreCase("MOBILE")) {
				// A non-empty default proxy host marks a WAP access point and takes priority over
				// speed. A proxied HSDPA link yields "WAP", and an unproxied one yields "3G".
				String proxyHost = Proxy.getDefaultHost();
				if (TextUtils.isEmpty(proxyHost)) {
					if (isFastMobileNetwork(context)) {
						netWorkType = NETWORKTYPE_3G;
					} else {
						netWorkType = NETWORKTYPE_2G;
					}
				} else {
					netWorkType = NETWORKTYPE_WAP;
				}
			}
		}else{
			netWorkType = NETWORKTYPE_INVALID;
		}
		// The default string covers INVALID, so the switch needs no case for it.
		String netWorkTypeStr = "INVALID";
		switch (netWorkType) {
		case NETWORKTYPE_WAP:
			netWorkTypeStr = "WAP";
			break;
		case NETWORKTYPE_2G:
			netWorkTypeStr = "2G";
			break;
		case NETWORKTYPE_3G:
			netWorkTypeStr = "3G";
			break;
		case NETWORKTYPE_WIFI:
			netWorkTypeStr = "WIFI";
			break;
		}
		return netWorkTypeStr;
	}
    
    /**
     * Starts the package's launch activity with FLAG_ACTIVITY_CLEAR_TOP; nothing here ends the
     * current process.
     */
    public static void restartApp(){
    	// 下面这段代码是 重新启动整个应用
        Intent i = m_activity.getBaseContext().getPackageManager()
        		.getLaunchIntentForPackage( m_activity.getBaseContext().getPackageName() );
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        m_activity.startActivity(i);
        // restartApp 结束
    }

    /**
     * Runs on the calling thread, not the UI thread; a UCCallbackListenerNullException is printed
     * and then ignored.
     */
    public static void logout(){
    	try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
    }
    
    public static void exitGame(){
    	m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	UCGameSDK.defaultSDK().exitSDK(m_activity, new UCCallbackListener<String>(){
					@Override
					public void callback(int statuscode, String data) {
			            // Only -702 acts: the float button is destroyed before System.exit(0) ends
			            // the process. -703 and any other code leave the game running.
			            if(-703==statuscode){
			            	// 点击“取消”按钮，不做处理
			            }else if(-702==statuscode){
			            	// 点击“确定”按钮：销毁悬浮按钮并退出
			            	UCGameSDK.defaultSDK().destoryFloatButton(m_activity);
			            	System.exit(0);
			            }
					}
				});
            }
        });
    }
    
    /**
	 * 销毁悬浮按钮
	 */
    public static void onDestroy(){
    	// Posted to the UI thread, the same thread showFloatButton uses to create the button.
    	m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		UCGameSDK.defaultSDK().destoryFloatButton(m_activity);
            }
        });
	}
}
