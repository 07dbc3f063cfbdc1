/*
 * Builds a PreferencesRepository by hand from a Retrofit service aimed at the stub server and a
 * private SharedPreferences file. It checks reading the choice lists, storing a signed-in user's
 * lists on the server, and storing an anonymous user's lists. setUp starts the server for each
 * test and tearDown stops it. If the start fails, assumeTrue marks the test as skipped rather than
 * failed. All calls are blocking, so results are checked directly, without idling loopers.
 */
package com.cysanix.ecb.data.preferences

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.dalrelia.EcbCricket.R
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The preferences data source against the local replacement server, as the DI component builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesRepositoryTest {
    private lateinit var repository: PreferencesRepository

    @Before
    fun setUp() {
        // Another build on this machine may hold the server's port; then there is nothing to test against.
        assumeTrue(runCatching { StubServer.start() }.isSuccess)
        val app = RuntimeEnvironment.getApplication()
        // The Retrofit set-up of ICNetwork.getService (whose init needs Play services here).
        val service = Retrofit.Builder().baseUrl(app.getString(R.string.preferences_base_url))
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(PreferencesService::class.java)
        // The constructor takes the service, the local preferences file and a Gson instance, in
        // that order.
        repository = PreferencesRepository(service, app.getSharedPreferences("prefs-test", Context.MODE_PRIVATE), Gson())
    }

    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun choicesComeFromTheServerKeyedById() {
        val choices = repository.getPreferences().blockingGet()
        assertEquals("Derbyshire", choices.domesticTeams.first().id)
        assertEquals("England", choices.internationalTeams.first().id)
        assertEquals(6, choices.formats.size)
    }

    @Test
    fun signedInUpdateKeepsTheOtherListsOnTheServer() {
        val team = LocalUserPreference("Kent", "d7", "Kent", null, null, 7)
        val format = LocalUserPreference("Test", "f1", "Test", null, null, 1)
        // Formats are saved first and domestic teams second. Reading back both lists shows that
        // the second update kept the format list instead of replacing the whole record.
        repository.updateFormatPreferences("abc", listOf(format)).blockingAwait()
        repository.updateDomesticTeamPreferences("abc", listOf(team)).blockingAwait()

        val ids = repository.getUserPreferences("abc").blockingGet()
        assertEquals(listOf("Kent"), ids.domestic)
        assertEquals(listOf("Test"), ids.formatType)
        // A different user id gets an empty domestic list, so the stored lists are kept per user.
        assertEquals(listOf<String>(), repository.getUserPreferences("other").blockingGet().domestic)
    }

    @Test
    fun anonymousUserReadsLocalIds() {
        // A null user id is the anonymous case, and the read below uses the same null id to get
        // the saved list back.
        repository.updateInternationalTeamPreferences(null, listOf(LocalUserPreference("India", "i3", "India", null, null, 3)))
            .blockingAwait()
        assertEquals(listOf("India"), repository.getUserPreferences(null).blockingGet().international)
    }
}
