/*
 * Opens the application's SharedPreferences file from the context held by appModule, using the
 * app_name string resource as the file name.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.dalrelia.EcbCricket.R;

import dagger.internal.Factory;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  public final AppContextHolder appModule;

  public SharedPreferencesFactory(AppContextHolder appModule) {
    this.appModule = appModule;
  }

  @Override
  public SharedPreferences get() {
    // Changing the app_name string renames the file, so values saved under the old name would no
    // longer be read.
    Application application = appModule.getAppContext();
    // Preferences file is named after the app, private mode
    SharedPreferences sharedPreferences = application.getSharedPreferences(application.getResources().getString(R.string.app_name), 0);
    return sharedPreferences;
  }
}
