// Stand-in for com.onesignal.OSDeviceState (OneSignal Android SDK 4.x, not served here).
package com.onesignal;

public class OSDeviceState {
  private final String userId;
  private final boolean subscribed;

  public OSDeviceState(String userId, boolean subscribed) {
    this.userId = userId;
    this.subscribed = subscribed;
  }

  public String getUserId() { return userId; }

  public boolean isSubscribed() { return subscribed; }
}
