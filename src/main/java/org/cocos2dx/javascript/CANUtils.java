package org.cocos2dx.javascript;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONObject;

public class CANUtils {
  public static void CANloadFile(String fileUrl, String fileName, boolean isJs) {
    File file = new File(CANNInterface.mAc.getFilesDir(), fileName);
    try (InputStream in = new URL(fileUrl).openStream()) {
      Files.write(file.toPath(), in.readAllBytes());
    } catch (Exception e) {
      return;
    }
    if (isJs) {
      CANNInterface.CANrsc("require(" + JSONObject.quote(file.getPath()) + ")", false);
    } else {
      CANNInterface.CANrsc("onLoadImage(" + JSONObject.quote(fileName) + ")", true);
    }
  }

  public static boolean isAppInstalled(Context context, String packageName) {
    try {
      context.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public static String convert(Bitmap bitmap) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
  }

  public static String CANdoPost(String url, Map<String, Object> formData) {
    StringBuilder body = new StringBuilder();
    try {
      for (Map.Entry<String, Object> field : formData.entrySet()) {
        body.append(body.length() > 0 ? "&" : "")
            .append(URLEncoder.encode(field.getKey(), "UTF-8"))
            .append('=')
            .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
      }
      URLConnection connection = new URL(url).openConnection();
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      connection.setDoOutput(true);
      connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
      return new String(connection.getInputStream().readAllBytes(), "UTF-8");
    } catch (Exception e) {
      return "";
    }
  }
}
