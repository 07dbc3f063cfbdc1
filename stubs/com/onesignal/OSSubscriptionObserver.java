// Stand-in for com.onesignal.OSSubscriptionObserver (OneSignal Android SDK 4.x, not served here).
package com.onesignal;

public interface OSSubscriptionObserver {
  void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
