package com.dalrelia.EcbCricket

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import b.f.b.d.b.b_2
import com.cysanix.ecb.App
import shared.modules.fixtures.ui.list.filter.data.prefs.saveFilterContainer
import shared.modules.fixtures.ui.list.filter.data.prefs.saveSelectedFilters
import app.di.AppComponentImpl
import app.prefs.PreferencesStore

class SplashActivity : AppCompatActivity() {

  lateinit var prefsManager: PreferencesStore

  override fun onCreate(savedInstanceState: Bundle?) {
    ((this.application as App).getAppComponent() as AppComponentImpl).let {
      prefsManager = it.prefsManagerProvider.get()
    }
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_splash)
  }

  override fun onResume() {
    super.onResume()
    b_2.l2(600L) {
      prefsManager.let { prefsManager ->
        if (!prefsManager.hasResetFilterPrefs()) {
          saveFilterContainer(null)
          saveSelectedFilters(emptyList())
          prefsManager.setResetFilterPrefs(true)
        }
      }

      this.startActivity(Intent(this, MainActivity::class.java))
      // Finishing the splash keeps back from MainActivity from returning here.
      this.finish()
    }
  }

}
