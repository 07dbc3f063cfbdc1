// Stand-in for the options provider the Brightcove SDK's cast plugin brings (not served). The Cast framework reads the
// class named in the manifest's OPTIONS_PROVIDER_CLASS_NAME meta-data when App starts CastContext; it names Google's
// default media receiver and adds no session providers.
package cast.plugin

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions =
        CastOptions.Builder().setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID).build()

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
