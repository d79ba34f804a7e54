package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.LinkedHashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Static bridge between the JS layer and Android. mAc is null until CANInitApp runs, so every
 * other call that uses it throws before then.
 */
public class CANNInterface {
  public static final int MAX_WIDTH_HEIGHT_IMG = 160; // width, height
  public static AppActivity mAc;
  private static String clientNetworkVersion = "1";

  public static void CANrmSv() {
    mAc.CANrmSv();
  }

  public static void CANInitApp(AppActivity activity) {
    CANNInterface.mAc = activity;
    activity.CANasv();
  }

  /**
   * Returns 1 straight away; the download finishes later on its own thread.
   */
  public static int loadImageFromUrl(final String fileUrl, final String fileName) {
    new Thread(new Runnable() {
      public void run() {
        CANUtils.CANloadFile(fileUrl, fileName, false);
      }
    }).start();

    return 1;
  }

  public static void loadJsFileFromUrl(final String fileUrl, final String fileName) {
    new Thread(new Runnable() {
      public void run() {
        CANUtils.CANloadFile(fileUrl, fileName, true);
      }
    }).start();
  }

  public static void CANrsc(final String func, final Boolean isAdd) {
    mAc.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        String data = "NativeInterface." + func;
        // With isAdd true the call is prefixed with "NativeInterface."; otherwise func is
        // evaluated as written. It is posted to the GL thread because the script engine runs
        // there.
        Cocos2dxJavascriptJavaBridge.evalString(isAdd ? data : func);
      }
    });
  }

  public static void CANzxcNV(String version) {
    clientNetworkVersion = version;
  }

  public static String CANasdCid() {
    // Throws NumberFormatException if the value passed to CANzxcNV is not an integer string.
    int networkVersion = Integer.parseInt(clientNetworkVersion);
    return CANNImp.CANasdMakeDvInfo(mAc, CANNImp.NCHxyzID(mAc), networkVersion);
  }

  public static void CANopFBMess(String url) {
    Uri uri = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    if (CANUtils.isAppInstalled(mAc, "com.facebook.orca")) {
      intent.setPackage("com.facebook.orca");
    } else if (CANUtils.isAppInstalled(mAc, "com.facebook.mlite")) {
      intent.setPackage("com.facebook.mlite");
    }
    // Without this check, a URL that no app can open would throw ActivityNotFoundException. If
    // neither Messenger package is installed, any app that handles the URL is used.
    if (intent.resolveActivity(mAc.getPackageManager()) != null) {
      mAc.startActivity(intent);
    }
  }

  public static void openURL(String url) {
    Uri uri = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    if (intent.resolveActivity(mAc.getPackageManager()) != null) {
      mAc.startActivity(intent);
    }
  }

  public static void CANvibPh() {
    Vibrator vibrator = (Vibrator) mAc.getSystemService(AppActivity.VIBRATOR_SERVICE);
    // VibrationEffect exists only from API 26; older devices use the deprecated millisecond
    // overload. Both vibrate for 1500 ms.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      vibrator.vibrate(VibrationEffect.createOneShot(1500, VibrationEffect.DEFAULT_AMPLITUDE));
    } else {
      vibrator.vibrate(1500);
    }
  }

  public static void CANchAva(String userId) {}

  public static void CANliFB() {}

  public static void CANzxcFBid(String facebookId) {}

  public static void CANrmtk() {}

  public static int CanktPermission(String permission) {
    return CANNImp.CANKtPermission(permission);
  }

  private static void requestPermission(String[] permissions, int requestCode) {
    CANNImp.CANdorqPer(permissions, requestCode);
  }

  public static void CANonPerRtn(int permissionCode) {
    CANrsc("onPermissionsResult(" + permissionCode + ")", true);
  }

  public static void CANonImgPerRtn(int permissionCode) {
    // Only code 1 opens the picker; any other code is ignored.
    switch (permissionCode) {
      case 1:
        cropChooseImage();
        break;
    }
  }

  public static int CANktNw() {
    ConnectivityManager cm =
        (ConnectivityManager) mAc.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    return (activeNetwork != null && activeNetwork.isConnected()) ? 1 : 0;
  }

  private static String sendImgUrl = "";

  private static void cropChooseImage() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    mAc.startActivityForResult(intent, 1);
  }

  public static String CANasdVs() {
    return AppActivity.CANasdVs();
  }

  public static String CANasdAp() {
    return AppActivity.CANasdAp();
  }

  public static void onSelectedImgRtn(Bitmap bitmap) {
    if (bitmap == null) {
      CANrsc("onSendAvatar(0,0,\"\")", true);
      return;
    }
    // The image is forced to 160x160 without keeping its aspect ratio.
    Bitmap avatarBitmap = Bitmap.createScaledBitmap(bitmap, MAX_WIDTH_HEIGHT_IMG, MAX_WIDTH_HEIGHT_IMG, true);
    final String base64Img = "data:;base64," + CANUtils.convert(avatarBitmap);

    postImageData(base64Img);
  }

  private static void postImageData(final String base64Img) {
    new Thread(new Runnable() {
      public void run() {
        Map<String, Object> formData = new LinkedHashMap<>();
        formData.put("avatarFile", base64Img);
        final String response = CANUtils.CANdoPost(sendImgUrl, formData);
        // This failure reply is sent whenever the response fails to parse or lacks "code" or
        // "content".
        String responseData = "onSendAvatar(0,0,\"\")";
        try {
          JSONObject jsonResponse = new JSONObject(response);
          // A code of 200 prints as "200", not "200.0".
          String code = JSONObject.numberToString(jsonResponse.getDouble("code"));
          String content = jsonResponse.getString("content");
          // quote() escapes the server text so it stays a JS string literal
          responseData = "onSendAvatar(1," + code + "," + JSONObject.quote(content) + ")";
        } catch (Exception e) {
        }
        CANNInterface.CANrsc(responseData, true);
      }
    }).start();
  }
}
