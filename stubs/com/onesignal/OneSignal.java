// Stand-in for the OneSignal Android SDK 4.x (com.onesignal:OneSignal), which no registry here serves.
// Only the members the app calls. There is no push service: tags live in memory, the device has no
// OneSignal id until a test sets one, and nothing is ever delivered.
package com.onesignal;

import android.content.Context;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignal {
  public interface OSNotificationOpenedHandler {
    void notificationOpened(OSNotificationOpenedResult result);
  }

  public interface ChangeTagsUpdateHandler {
    void onSuccess(JSONObject tags);

    void onFailure(SendTagsError error);
  }

  public interface OSGetTagsHandler {
    void tagsAvailable(JSONObject tags);
  }

  public static class SendTagsError {
    private final int code;
    private final String message;

    public SendTagsError(int code, String message) {
      this.code = code;
      this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
  }

  static Context appContext;
  static String appId;
  static boolean pushDisabled;
  /** The handler set by the app; a notification tap is delivered through it. */
  public static OSNotificationOpenedHandler notificationOpenedHandler;
  static final List<OSSubscriptionObserver> subscriptionObservers = new CopyOnWriteArrayList<>();
  static final JSONObject tags = new JSONObject();
  /** The device state; null until initWithContext. */
  static OSDeviceState deviceState;

  public static void initWithContext(Context context) {
    appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    if (deviceState == null) deviceState = new OSDeviceState(null, false);
  }

  public static void setAppId(String id) { appId = id; }

  public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
    notificationOpenedHandler = handler;
  }

  public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
    if (appContext == null) return;
    subscriptionObservers.add(observer);
  }

  public static OSDeviceState getDeviceState() { return deviceState; }

  /**
   * Here this only records the flag, while the SDK also opts the device out of its notifications.
   */
  public static void disablePush(boolean disable) { pushDisabled = disable; }

  /**
   * Here the handler runs before sendTags returns, while the SDK calls it only after its server
   * request finishes.
   */
  public static void sendTags(JSONObject values, ChangeTagsUpdateHandler handler) {
    synchronized (tags) {
      try {
        for (Iterator<String> it = values.keys(); it.hasNext(); ) {
          String key = it.next();
          tags.put(key, values.get(key));
        }
      } catch (JSONException e) {
        if (handler != null) handler.onFailure(new SendTagsError(-1, e.getMessage()));
        return;
      }
    }
    if (handler != null) handler.onSuccess(copyTags());
  }

  public static void getTags(OSGetTagsHandler handler) {
    handler.tagsAvailable(copyTags());
  }

  public static void deleteTags(Collection<String> keys, ChangeTagsUpdateHandler handler) {
    synchronized (tags) {
      for (String key : keys) tags.remove(key);
    }
    if (handler != null) handler.onSuccess(copyTags());
  }

  private static JSONObject copyTags() {
    synchronized (tags) {
      try {
        return new JSONObject(tags.toString());
      } catch (JSONException e) {
        return new JSONObject();
      }
    }
  }
}
