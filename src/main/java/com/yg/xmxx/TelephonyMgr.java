/*
 * Static helpers that read device and SIM identity: device id, subscriber id, Wi-Fi MAC, browser
 * user agent, cell area code and SIM state, and that classify a subscriber id into an Operator
 * constant. Per-slot subscriber ids and SIM states come from hidden system classes reached by
 * reflection, and those lookups swallow every exception, giving null or 0 instead. getIMSI chains
 * isDualMode, isChinaMobileCard and getSubscriberId before falling back to TelephonyManager, and
 * getOperator(Context) passes its result to the string-matching getOperator.
 */
package com.yg.xmxx;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Method;

/**
 * TelephonyMgr提供与手机网络相关的定制功能。
 */
public final class TelephonyMgr {
	/**
	 * Placeholder returned by getIMEI when the device reports no id.
	 */
	public static final String DEFAULT_DEVICE_ID = "@@@@@@@@@";

	private TelephonyMgr() {
	}

	/**
	 * 判断手机是否为双卡模式。
	 * @return true：双卡；false：单卡
	 */
	public static boolean isDualMode() {
		try {
			String subscriberId0 = getSubscriberId(0);
			String subscriberId1 = getSubscriberId(1);
			// Both slots must return a non-empty id; one empty slot means single mode.
			if (!TextUtils.isEmpty(subscriberId0) && !TextUtils.isEmpty(subscriberId1))
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 获取手机的IMEI号码。
	 * @param context App Context
	 * @return 手机IMEI，永远不会为空
	 */
	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		if (TextUtils.isEmpty(imei))
			imei = DEFAULT_DEVICE_ID;
		return imei;
	}

	/**
	 * 获取手机的IMSI号码。双卡模式下优先取中国移动卡。
	 * @param context App Context
	 * @return 手机IMSI，永远不会为空
	 */
	public static String getIMSI(Context context) {
		String imsi = null;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// In dual mode slot 0 wins when both match; if neither matches, imsi stays null and falls
		// through to the TelephonyManager lookup below.
		if (isDualMode()) {
			if (isChinaMobileCard(0)) {
				imsi = getSubscriberId(0);
			}else if (isChinaMobileCard(1)){
				imsi = getSubscriberId(1);
			}
		} else {
			imsi = getSubscriberId(0);
		}
		if(TextUtils.isEmpty(imsi))
			imsi = tm.getSubscriberId();
		// The final "0" keeps the result non-empty; passed to getOperator it yields Operator.NONE,
		// since it contains none of the listed codes.
		if (TextUtils.isEmpty(imsi))
			imsi = "0";
		return imsi;
	}

	/**
	 * 获取Wifi的Mac地址
	 * @param context App Context
	 * @return 手机的Mac地址。
	 */
	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// Returns whatever WifiInfo reports, with no empty check, unlike getIMEI and getIMSI.
		return info.getMacAddress();
	}

	/**
	 * 获取UA（User Agent）
	 * @param context App Context
	 * @return UA字符串。
	 */
	public static String getUA(Context context) {
		// Builds a throwaway WebView only to read its user-agent string, then destroys it; WebView
		// creation generally needs the UI thread.
		WebView view = new WebView(context);
		WebSettings settings = view.getSettings();
		String ua = settings.getUserAgentString();
		view.destroy();
		return ua;
	}

	/**
	 * 获取SubscriberId的内部实现。主要供getIMSI()调用。
	 * @param cardIndex SIM卡槽，一般是0或1，存在差异。
	 * @return SubscriberId
	 */
	public static String getSubscriberId(int cardIndex) {
		String serviceName;
		// Slot 1 tries the "iphonesubinfo2" service and then "iphonesubinfo1"; every other index,
		// including negatives, uses "iphonesubinfo".
		if (cardIndex == 1)
			serviceName = "iphonesubinfo2";
		else
			serviceName = "iphonesubinfo";
		String imsi = null;
		try {
			Class<?> clazz = Class.forName("android.os.ServiceManager");

			Method getService = clazz.getDeclaredMethod("getService", String.class);
			getService.setAccessible(true);
			Object binder = getService.invoke(null, serviceName);
			if (binder == null && cardIndex == 1) {
				binder = getService.invoke(null, "iphonesubinfo1");
			}

			// A missing service or any reflection failure leaves imsi null, which callers treat as
			// empty through TextUtils.isEmpty.
			if (binder != null) {
				Class<?> clazz2 = Class.forName("com.android.internal.telephony.IPhoneSubInfo$Stub");
				Method asInterface = clazz2.getDeclaredMethod("asInterface", IBinder.class);
				asInterface.setAccessible(true);
				Object subInfo = asInterface.invoke(null, binder);
				Method getSubscriberId = subInfo.getClass().getMethod("getSubscriberId");
				imsi = (String) getSubscriberId.invoke(subInfo);
			}
		} catch (Exception e) {
		}
		return imsi;
	}

	/**
	 * 获取第一张SIM卡的状态。
	 * @return SIM卡状态。0：错误；1：无SIM卡；2：PIN锁控状态；3：PUL锁控状态；4：Network_locket状态；5：良好状态。
	 */
	public static int getFirstSimState() {
		return getSimState("gsm.sim.state");
	}

	/**
	 * 获取第二张SIM卡的状态。
	 * @return SIM卡状态。说明：
	 * <li>0：错误发生</li>
	 * <li>1：无SIM卡</li>
	 * <li>2：PIN锁控状态</li>
	 * <li>3：PUL锁控状态</li>
	 * <li>4：Network_locket状态</li>
	 * <li>5：良好状态</li>
	 */
	public static int getSecondSimState() {
		int state = getSimState("gsm.sim.state_2");
		// Only an error result (0) triggers the second key; any recognised state from the first
		// key is kept.
		if (state == 0) {
			state = getSimState("gsm.sim.state_1");
		}
		return state;
	}

	/**
	 * 根据IMSI判断手机卡的运营商信息。<br>
	 * <li>如果只检测第一张卡，可传入getIMSI的返回结果；</li>
	 * <li>如果检测第二张卡，请传入getSubscriberId(1)的返回结果；</li>
	 * <li>如果无法获取IMSI，返回结果为Operator.NONE。</li>
	 * @param subscriberId SubscriberId
	 * @return 可能的结果是：<br>
	 * <li>Operator.NONE：无法获取运营商信息</li>
	 * <li>Operator.CMCC：中国移动</li>
	 * <li>Operator.CUCC：中国联通</li>
	 * <li>Operator.CTCC：中国电信</li>
	 */
	public static int getOperator(String subscriberId) {
		int operator = Operator.NONE;
		// Codes are matched as substrings anywhere in the id, and the groups are checked in order,
		// so the first matching group decides; null or empty input gives Operator.NONE.
		if (!TextUtils.isEmpty(subscriberId)) {
			if (subscriberId.contains("46000") || subscriberId.contains("46002") || subscriberId.contains("46007")) {
				operator = Operator.CMCC;// 中国移动
			} else if (subscriberId.contains("46001") || subscriberId.contains("46006")) {
				operator = Operator.CUCC;// 中国联通
			} else if (subscriberId.contains("46003") || subscriberId.contains("46005")) {
				operator = Operator.CTCC;// 中国电信
			}
		}
		return operator;
	}

	/**
	 * 根据getIMSI的结果判断手机卡的运营商信息。
	 * @return 可能的结果是：<br>
	 * <li>Operator.NONE：无法获取运营商信息</li>
	 * <li>Operator.CMCC：中国移动</li>
	 * <li>Operator.CUCC：中国联通</li>
	 * <li>Operator.CTCC：中国电信</li>
	 */
	public static int getOperator(Context context) {
		String imsi = getIMSI(context);
		return getOperator(imsi);
	}
	
	public static String getCellLac(Context context){
		String cellStr = "";
		try{
			TelephonyManager mTelephonyManager = 
					(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (mTelephonyManager != null) {
				String operator = mTelephonyManager.getNetworkOperator();
				if (operator != null) {
					int mnc = 0;
					// Needs at least five characters, and the part after the first three is parsed
					// as an int: "12345" gives 45 and the GSM branch, and a parse failure leaves
					// 0, which also takes the GSM branch.
					if (!TextUtils.isEmpty(operator) && operator.length() > 4) {
						try {
							mnc = Integer.parseInt(operator.substring(3));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						// The CDMA operators' MNCs (03 and 05, as getOperator knows them) take the
						// CDMA branch and report the network id; every other value reads the GSM
						// location area code.
						if (mnc == 3 || mnc == 5) {
							CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) mTelephonyManager.getCellLocation();
							if (cdmaCellLocation != null) {
								cellStr = cdmaCellLocation.getNetworkId() + "";
							}
						}else{
							GsmCellLocation gsmCellLocation = (GsmCellLocation) mTelephonyManager.getCellLocation();
							if (gsmCellLocation != null) {
								cellStr = gsmCellLocation.getLac() + "";
							}
						}
					}
				}
			}
		} catch (SecurityException e) {
		}
		return cellStr;
	}
	
	/**
	 * 获取指定SIM卡状态的内部实现。
	 * @param key 卡槽key
	 * @return SIM卡状态。说明：
	 * <li>0：错误发生</li>
	 * <li>1：无SIM卡</li>
	 * <li>2：PIN锁控状态</li>
	 * <li>3：PUL锁控状态</li>
	 * <li>4：Network_locket状态</li>
	 * <li>5：良好状态</li>
	 */
	private static int getSimState(String key) {
		try {
			Object state = null;

			Class<?> clsSysProp = Class.forName("android.os.SystemProperties");

			Method sysPropFind = clsSysProp.getDeclaredMethod("find",
					new Class[] { String.class });

			sysPropFind.setAccessible(true);

			state = sysPropFind.invoke(null, key);

			// Only the text before the first comma is compared, e.g. "READY,ABSENT" gives READY
			// and 5; a missing property stays null and ends at 0.
			if(state != null)
				state = ((String)state).split(",")[0];

			if ("ABSENT".equals(state))
				return 1;

			if ("PIN_REQUIRED".equals(state))
				return 2;

			if ("PUK_REQUIRED".equals(state))
				return 3;

			if ("NETWORK_LOCKED".equals(state))
				return 4;

			if ("READY".equals(state))
				return 5;

			return 0;
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * 判断第一张SIM卡是否可用。
	 */
	public static boolean isFirstSimValid() {
		return getFirstSimState() == 5;
	}
	
	/**
	 * 判断第二张SIM卡是否可用。
	 */
	public static boolean isSecondSimValid() {
		return getSecondSimState() == 5;
	}

	/**
	 * 判断指定卡槽的手机卡是否为中国移动卡。
	 * 该方法主要用于在双卡模式下找出中国移动卡。
	 */
	public static boolean isChinaMobileCard(int cardIndex) {
		String imsi = getSubscriberId(cardIndex);
		// Uses the same three codes as the Operator.CMCC group in getOperator, so it agrees with
		// getOperator(getSubscriberId(cardIndex)) == Operator.CMCC.
		return !TextUtils.isEmpty(imsi)
				&& (imsi.contains("46000") || imsi.contains("46002") || imsi.contains("46007"));
	}

	/**
	 * 运营商全局变量
	 */
	public static final class Operator {
		public static final int NONE = 0;// 无法识别的运营商（或者无卡）
		public static final int CMCC = 1;// 中国移动
		public static final int CUCC = 2;// 中国联通
		public static final int CTCC = 3;// 中国电信
		public static final int OTHER = 4;
	}
}
