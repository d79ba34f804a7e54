package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CANNInterfaceTest {
  AppActivity activity = Robolectric.setupActivity(AppActivity.class);

  String lastScript() {
    shadowOf(Looper.getMainLooper()).idle();
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("evalString");
    return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
  }

  @Test
  public void startShowsSplashUntilLoaded() {
    assertNotNull(activity.splash.getParent());
    CANNInterface.CANrmSv();
    assertNull(activity.splash.getParent());
  }

  @Test
  public void runsScriptWithAndWithoutPrefix() {
    CANNInterface.CANrsc("a()", true);
    assertEquals("NativeInterface.a()", lastScript());
    CANNInterface.CANrsc("b()", false);
    assertEquals("b()", lastScript());
  }

  @Test
  public void deviceInfoCarriesNetworkVersion() throws Exception {
    CANNInterface.CANzxcNV("7");
    assertEquals(7, new JSONObject(CANNInterface.CANasdCid()).getInt("networkVersion"));
  }

  @Test
  public void permissionNotHeld() {
    assertEquals(0, CANNInterface.CanktPermission("android.permission.CAMERA"));
  }

  @Test
  public void downloadIsSavedAndAnnounced() throws Exception {
    File source = File.createTempFile("img", ".png");
    Files.write(source.toPath(), new byte[] {7});
    CANNInterface.loadImageFromUrl(source.toURI().toString(), "a.png");
    for (int i = 0; i < 100 && lastScript() == null; i++) Thread.sleep(50);
    assertEquals("NativeInterface.onLoadImage(\"a.png\")", lastScript());
    assertEquals(7, Files.readAllBytes(new File(activity.getFilesDir(), "a.png").toPath())[0]);
  }

  @Test
  public void cancelledPickerSendsEmptyAvatar() {
    CANNInterface.CANonImgPerRtn(1);
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    shadowOf(activity).receiveResult(picker, AppActivity.RESULT_CANCELED, null);
    assertEquals("NativeInterface.onSendAvatar(0,0,\"\")", lastScript());
  }
}
