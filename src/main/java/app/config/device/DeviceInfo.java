/*
 * Collects device and app details into public string fields that all start empty. The no-arg
 * constructor gets the application context from BaseKAApplication and passes it to initInfo.
 * initInfo sets the OS name, OS version and device model, then calls loadAppVersion and
 * updateNetworkType. The shown methods assign only osName, osVersion, deviceModel, appVersion and
 * networkType; the other fields keep their empty defaults. updateNetworkType can be called again
 * later to refresh networkType.
 */
package app.config.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.executor.util.RomUtils;

import com.ka.baselib.BaseKAApplication;

import java.util.Objects;

public class DeviceInfo {
	public String osName = ""; // 操作系统
	public String osVersion = ""; // 操作系统版本。
	public String networkName = ""; // 网络名称
	public String appVersion = ""; // APP 版本号
	public String deviceModel = ""; // 设备的型号
	public String networkType = "";
	public String ipAddress = ""; // 手机Ip地址
	public String macAddress = ""; // mac地址
	public String imei = ""; // 设备唯一标识

	public String androidId = ""; // 额外标识 Android_ID
	public String userAgent = ""; // 模拟浏览器标识 的 user agent
	public String screenSize = ""; // 屏幕大小

	public DeviceInfo() {
		initInfo(BaseKAApplication.Companion.getInstance());
	}

	public String getChannel() {
		return "";
	}

	public final void initInfo(Context context) {

		osName = "android";
		osVersion = android.os.Build.VERSION.RELEASE;
		deviceModel = (RomUtils.isXiaomi() ? "xiaomi_" : "") + Build.MODEL;

		loadAppVersion(context);

		updateNetworkType(context);
	}

	public String loadAppVersion(Context context) {

		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					context.getPackageName(), 0);
			// If the lookup throws, appVersion keeps its previous value, which is empty by
			// default, and that value is returned.
			appVersion = info.versionName; // 版本名

		} catch (Exception e) {
			e.printStackTrace();
		}

		return appVersion;
	}

	public final void updateNetworkType(Context context) {
		NetworkInfo.State wifi = null;
		NetworkInfo.State mobile = null;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			// A null NetworkInfo makes requireNonNull throw, and the catch leaves wifi null.
			wifi = Objects.requireNonNull(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).getState(); //WiFi
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// A null result throws when getState is called, and the catch leaves mobile null.
			mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState(); //MOBILE
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Wi-Fi wins when both are connected, so the result is "wifi". A null or non-connected
		// state on both gives an empty string.
		if (NetworkInfo.State.CONNECTED == wifi) {
			networkType = "wifi";
		} else if (NetworkInfo.State.CONNECTED == mobile) {
			networkType = "wan";
		} else {
			networkType = "";
		}
	}
}
