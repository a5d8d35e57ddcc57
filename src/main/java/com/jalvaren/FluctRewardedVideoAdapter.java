/*
 * Adapts a rewarded-video SDK by calling it only through reflection, so this class has no
 * compile-time reference to the SDK's types. load(Activity) builds the SDK settings and video
 * instance once, registers a dynamic proxy as the SDK listener, and then asks the SDK to load. The
 * proxy's handler turns SDK callbacks into calls on the FluctAdListener and sets the inherited
 * errorCode. show calls the SDK's show on the cached instance. loadWithoutActivity always throws,
 * because the SDK instance can only be built with an Activity.
 */
package com.jalvaren;

import android.app.Activity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class FluctRewardedVideoAdapter extends BaseRewardedAd {

    /**
     * SDK video object, null until the first load creates it; later loads and show reuse the same
     * instance.
     */
    private Object rewardedVideo;
    /**
     * Feeds both the testMode and the debugMode settings. It only has an effect if set before the
     * first load, because the settings are built once.
     */
    private boolean testMode;
    private String appId;
    private String unitId;
    private FluctAdListener listener;

    public FluctRewardedVideoAdapter(String appId, String unitId) {
      this.appId = appId;
      this.unitId = unitId;
      this.testMode = false;
    }

    public void setTestMode(boolean testMode) {
      this.testMode = testMode;
    }

    /**
     * The cast happens here, so passing an object that is not a FluctAdListener throws
     * ClassCastException at this call rather than when a callback arrives.
     */
    public void setListener(Object listener) {
      this.listener = (FluctAdListener) listener;
    }

    @Override
    public void show() throws AdLoadException {

      // Until load has created the video object, show does nothing and raises no error.
      if (rewardedVideo == null)
        return;

      // Any reflection failure, including an exception thrown by the SDK's show, is rethrown as
      // AdLoadException tagged with "appId|unitId" and the network name.
      try {
        rewardedVideo.getClass().getMethod("show")
            .invoke(rewardedVideo);
      } catch (Exception ex) {
        ex.printStackTrace();
        throw new AdLoadException(appId + "|" + unitId, getNetworkName(), ex.getMessage());
      }
    }

  /**
   * because fluct rewarded ad need activity object,throw exception directly
   *
   * @throws AdLoadException load failed
   */
  @Override
  public void loadWithoutActivity() throws AdLoadException {
    // Always fails, because loading needs an Activity; use load instead.
    throw new AdLoadException(appId + "|" + unitId, getNetworkName(),
        "fluct raw reward need activity to load ad,please call load(Activity activity)");
  }

  public void load(Activity activity) throws AdLoadException {
    // Calls the base class version directly, bypassing this class's override, which always throws.
    super.loadWithoutActivity();

    try {

      // Creates the SDK object only on the first call. Later calls keep the first Activity and the
      // first test-mode value.
      initRewardedVideo(activity);

      // loadAd is invoked on every load call, including when the instance already existed.
      rewardedVideo.getClass().getMethod("loadAd")
          .invoke(rewardedVideo);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new AdLoadException(appId + "|" + unitId, getNetworkName(), ex.getMessage());
    }
  }

  private void initRewardedVideo(Activity activity)
      throws Exception {
    if (rewardedVideo == null) {

      // new FluctRewardedVideoSettings
      Class<?> settingsBuilderClass =
          Class.forName("jp.fluct.fluctsdk.FluctRewardedVideoSettings$Builder");
      Object settingsBuilder = settingsBuilderClass.getConstructor().newInstance();

      // Each builder call returns the builder used for the next step, so the chain runs testMode,
      // then debugMode, then build.
      Object settingsBuilder1 = settingsBuilderClass.getMethod("testMode", boolean.class)
          .invoke(settingsBuilder, testMode);
      Object settingsBuilder2 = settingsBuilderClass.getMethod("debugMode", boolean.class)
          .invoke(settingsBuilder1, testMode);
      Object settings = settingsBuilderClass.getMethod("build").invoke(settingsBuilder2);

      //Create FluctRewardedVideo.
      Class<?> fluctVideoClass = Class.forName("jp.fluct.fluctsdk.FluctRewardedVideo");
      // getInstance is static, so it is invoked with a null receiver. The lookup uses settings'
      // runtime class, so it finds the method only if that class exactly matches the declared
      // parameter type.
      rewardedVideo = fluctVideoClass
          .getMethod("getInstance", String.class, String.class, Activity.class,
              settings.getClass())
          .invoke(null, appId, unitId, activity, settings);

      //get listener interface
      Class listenerClass = Class.forName("jp.fluct.fluctsdk.FluctRewardedVideo$Listener");
      // getDeclaredMethod only searches the runtime class itself, so setListener must be declared
      // there and not only inherited.
      Method method = rewardedVideo.getClass()
          .getDeclaredMethod("setListener", new Class[]{listenerClass});
      // Every call the SDK makes on the listener interface is routed to FluctEventHandler.invoke.
      Object listenerObj = Proxy.newProxyInstance(
          listenerClass.getClassLoader(),
          new Class<?>[]{listenerClass},
          new FluctEventHandler()
      );

      method.invoke(rewardedVideo, listenerObj);
    }
  }

  @Override
  public String getNetworkName() {
    return "flt";
  }

  /**
   * Dispatches proxy calls by method name alone. Names it does not recognize are ignored, and each
   * call returns null.
   */
  class FluctEventHandler implements InvocationHandler {

    private FluctEventHandler() {
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      if (method.getName().equals("onFailedToLoad")) {

        // Both failure callbacks set errorCode to 9003, while onLoaded sets it to 9004.
        errorCode = 9003;
        // The error object is the callback's third argument. Its getCode result, passed through
        // String.valueOf, becomes the message, and the code sent to the listener is always -1.
        Object fluctError = args[2];

        if (listener != null) {
          listener.onError(FluctRewardedVideoAdapter.this, -1, String.valueOf(
              fluctError.getClass().getMethod("getCode").invoke(fluctError)
          ));
        }

      } else if (method.getName().equals("onFailedToPlay")) {

        errorCode = 9003;
        Object fluctError = args[2];

        if (listener != null) {
          listener.onError(FluctRewardedVideoAdapter.this, -1, String.valueOf(
              fluctError.getClass().getMethod("getCode").invoke(fluctError)
          ));
        }

      } else if (method.getName().equals("onLoaded")) {

        errorCode = 9004;
        if (listener != null) {
          listener.onLoaded(FluctRewardedVideoAdapter.this);
        }

      } else if (method.getName().equals("onOpened")) {
        if (listener != null) {
          listener.onOpened(FluctRewardedVideoAdapter.this);
        }

      } else if (method.getName().equals("onClosed")) {
        if (listener != null) {
          listener.onClosed(FluctRewardedVideoAdapter.this);
        }

      } else if (method.getName().equals("onShouldReward")) {
        if (listener != null) {
          listener.onShouldReward(FluctRewardedVideoAdapter.this);
        }

      } else if (method.getName().equals("onStarted")) {
        if (listener != null) {
          listener.onStarted(FluctRewardedVideoAdapter.this);
        }
      }
      return null;
    }
  }
}
