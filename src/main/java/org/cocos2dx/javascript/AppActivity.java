package org.cocos2dx.javascript;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import danh.chan.chapi.BuildConfig;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
  View splash;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CANNInterface.CANInitApp(this);
  }

  public void CANasv() {
    splash = new View(this);
    splash.setBackgroundColor(Color.BLACK);
    addContentView(splash, new ViewGroup.LayoutParams(-1, -1));
  }

  public void CANrmSv() {
    runOnUiThread(new Runnable() {
      public void run() {
        ((ViewGroup) splash.getParent()).removeView(splash);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Bitmap bitmap = null;
    try {
      bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
    } catch (Exception e) {
    }
    CANNInterface.onSelectedImgRtn(bitmap);
  }

  public static String CANasdVs() {
    return BuildConfig.VERSION_NAME;
  }

  public static String CANasdAp() {
    return BuildConfig.APPLICATION_ID;
  }
}
