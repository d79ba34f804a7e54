// Stand-in for the Cocos2d-x engine's bridge: no JavaScript engine runs, the script is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
  public static int evalString(String script) {
    Log.i("evalString", script);
    return 1;
  }
}
