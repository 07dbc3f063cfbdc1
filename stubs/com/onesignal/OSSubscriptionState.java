// Stand-in for com.onesignal.OSSubscriptionState (OneSignal Android SDK 4.x, not served here).
package com.onesignal;

public class OSSubscriptionState {
  private final String userId;

  public OSSubscriptionState(String userId) { this.userId = userId; }

  public String getUserId() { return userId; }
}
