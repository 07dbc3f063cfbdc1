/*
 * Shows the splash layout and, 600 ms after each resume, clears saved cricket filters if the
 * preferences store says they were never reset, then opens MainActivity and finishes.
 */
package com.dalrelia.EcbCricket

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.utils.ViewUtils
import com.cysanix.ecb.App
import app.cricket.filters.saveFilterContainer
import app.cricket.filters.saveSelectedFilters
import app.di.AppComponentImpl
import app.prefs.PreferencesStore

class SplashActivity : AppCompatActivity() {

  lateinit var prefsManager: PreferencesStore

  override fun onCreate(savedInstanceState: Bundle?) {
    ((this.application as App).getAppComponent() as AppComponentImpl).let {
      // Set before super.onCreate so the field is ready before the delayed block in onResume reads
      // it.
      prefsManager = it.preferencesStoreProvider.get()
    }
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_splash)
  }

  override fun onResume() {
    super.onResume()
    ViewUtils.runDelayed(600L) {
      prefsManager.let { prefsManager ->
        if (!prefsManager.hasResetFilterPrefs()) {
          // The filter container is cleared and the selection emptied, then the flag is set so
          // this reset happens only once.
          saveFilterContainer(null)
          saveSelectedFilters(emptyList())
          prefsManager.setResetFilterPrefs(true)
        }
      }

      this.startActivity(Intent(this, MainActivity::class.java))
      // Finishing removes the splash from the back stack, so Back from MainActivity does not
      // return here.
      this.finish()
    }
  }

}
