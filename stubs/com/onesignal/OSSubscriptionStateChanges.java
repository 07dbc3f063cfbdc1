// Stand-in for com.onesignal.OSSubscriptionStateChanges (OneSignal Android SDK 4.x, not served here).
package com.onesignal;

public class OSSubscriptionStateChanges {
  private final OSSubscriptionState from;
  private final OSSubscriptionState to;

  public OSSubscriptionStateChanges(OSSubscriptionState from, OSSubscriptionState to) {
    this.from = from;
    this.to = to;
  }

  public OSSubscriptionState getFrom() { return from; }

  public OSSubscriptionState getTo() { return to; }
}
