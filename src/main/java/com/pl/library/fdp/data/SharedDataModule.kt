package com.pl.library.fdp.data

import android.content.Context
import android.content.SharedPreferences

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal object SharedDataModule {

    fun provideMoshi(): Moshi {
        // Reflection adapter lets Kotlin classes keep their default values and non-null checks
        // when parsed. Added last, so adapters added to a newBuilder() of this instance come first.
        return Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    }

    fun provideSharedPreferences(
        context: Context
    ): SharedPreferences {
        // Application context keeps no Activity alive; this name matches the default preferences
        // file.
        val applicationContext = context.applicationContext
        return applicationContext
            .getSharedPreferences(applicationContext.packageName + "_preferences", Context.MODE_PRIVATE)
    }

}
