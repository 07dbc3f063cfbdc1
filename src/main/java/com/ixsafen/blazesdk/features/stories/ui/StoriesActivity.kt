/*
 * Hosts a stories player screen. It locks or frees screen rotation, registers back-press and
 * content callbacks, and on first creation only reads StoriesActivityArgs from the intent extras.
 * It copies their fields into StoriesFragmentArgs and adds a StoriesFragment to the binding's
 * container. Errors from the fragment transaction go to the SDK-wide throwable catcher instead of
 * crashing the activity.
 */
package com.ixsafen.blazesdk.features.stories.ui

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf
import androidx.fragment.app.add
import androidx.fragment.app.commit

import arguments.StoriesActivityArgs
import arguments.StoriesFragmentArgs

import base.BaseActivity

import callbacks.StoriesActivityCallback
import callbacks.StoriesBackPressedCallback

import com.ixsafen.blazesdk.BlazeSDK

import databinding.StoriesActivityBinding

import stories.StoriesBindingInflater
import stories.StoriesFragment

import utils.shouldAllowRotation

/**
 * Activity representing a group of stories.
 */
internal class StoriesActivity : BaseActivity(StoriesBindingInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // USER lets the device follow the user's rotation setting; otherwise the screen is fixed
        // to portrait.
        requestedOrientation = if (shouldAllowRotation(this)) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        onBackPressedDispatcher.addCallback(this, StoriesBackPressedCallback(this, 3))

        contentCallback = StoriesActivityCallback(this, 14)

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            intent.extras?.let { intentExtras ->
                val args = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    intentExtras.getParcelable("StoriesActivityArgs", StoriesActivityArgs::class.java)
                } else {
                    // The as? cast yields null for a missing or different parcelable, and then no
                    // fragment is added.
                    intentExtras.getParcelable<Parcelable>("StoriesActivityArgs") as? StoriesActivityArgs
                }
                args?.let {
                    val storiesActivityArgs = StoriesFragmentArgs(
                        it.eventStartTrigger, it.widgetType, it.cachingLevel, it.adsConfigType,
                        it.playerTheme, it.widgetId,
                        it.storyId, it.pageId, it.entryId,
                        it.sourceId, it.isMultiWidget, it.isDeepLink
                    )
                    try {
                        // Without state loss allowed, committing after the state is saved throws;
                        // the catch below reports that.
                        supportFragmentManager.commit(allowStateLoss = false) {
                            add<StoriesFragment>(
                                containerViewId = (binding as StoriesActivityBinding).fragmentContainer.id,
                                args = bundleOf(
                                    "storiesFragmentArgs" to storiesActivityArgs
                                )
                            )
                        }
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    }
                }
            }
        }
    }
}
