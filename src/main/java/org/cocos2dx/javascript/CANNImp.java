package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import danh.chan.chapi.BuildConfig;
import org.json.JSONObject;

public class CANNImp {
  public static String NCHxyzID(Activity activity) {
    return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public static String CANasdMakeDvInfo(Activity activity, String deviceId, int networkVersion) {
    JSONObject info = new JSONObject();
    try {
      info.put("deviceId", deviceId);
      info.put("model", Build.MODEL);
      info.put("osVersion", Build.VERSION.RELEASE);
      info.put("appVersion", BuildConfig.VERSION_NAME);
      info.put("networkVersion", networkVersion);
    } catch (Exception e) {
    }
    return info.toString();
  }

  public static int CANKtPermission(String permission) {
    int state = CANNInterface.mAc.checkSelfPermission(permission);
    return state == PackageManager.PERMISSION_GRANTED ? 1 : 0;
  }

  public static void CANdorqPer(String[] permissions, int requestCode) {
    CANNInterface.mAc.requestPermissions(permissions, requestCode);
  }
}
