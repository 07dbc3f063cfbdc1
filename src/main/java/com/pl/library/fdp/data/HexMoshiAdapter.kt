/*
 * Moshi adapter that turns colour strings into "#aarrggbb" hex, and writes them back unchanged.
 */
package com.pl.library.fdp.data

import android.graphics.Color

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class HexMoshiAdapter {

    @HexColor
    @FromJson
    fun fromJson(rgba: String?): String {
        // A null colour becomes "#00000000", transparent.
        if (rgba == null) return "#${Integer.toHexString(Color.TRANSPARENT).padStart(8, '0')}"

        return try {
            val colorInts = rgba.substringAfter("(")
                .substringBefore(")")
                .split(",")
                .map { it.trim() }

            // Example: "rgba(255, 0, 0, 0.5)" gives alpha 0.5×255 = 127 after truncation, which is
            // "#7fff0000". Fewer than four parts throws on destructuring and goes to the fallback.
            val (red, green, blue, alpha) = colorInts.take(4).mapIndexed { index, str ->
                when (index) {
                    3 -> str.toFloat().times(255).toInt()
                    else -> str.toInt()
                }
            }

            Color.argb(alpha, red, green, blue)
        } catch (e: Exception) {
            try {
                // Fallback for hex or named colours. Any other input becomes transparent.
                Color.parseColor(rgba)
            } catch (e: Exception) {
                Color.TRANSPARENT
            }
        }.let { color ->
            "#${color.toUInt().toString(16).padStart(8, '0')}"
        }
    }

    @ToJson
    fun toJson(@HexColor rgba: String?): String? = rgba
}
