/*
 * Helpers that load sized WebP images into views, turn image blocks into gallery items, show
 * timestamps as relative text, and apply poll theme fonts, colours, borders and corner radii.
 * Fonts are read as files from BridgeServices.filesDir. When a font fails to load, the error is
 * logged and the typeface is set to null instead of throwing.
 */
package app

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.bridge.renderer.gallery.BridgeGalleryImage
import app.bridge.renderer.text.ErrorImageAction
import app.bridge.renderer.text.ImageLoadedAction
import app.bridge.service.BridgeServices
import app.imageloader.ImageLoaderBuilder
import app.imageloader.load
import app.imageloader.ImageSource
import app.imageloader.ImageTarget
import app.core.util.ViewUtils
import com.google.android.material.button.MaterialButton
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R
import java.time.Duration
import java.time.LocalDateTime
import java.io.File

/**
 * Requests the image in WebP at the view's current pixel width, which is 0 before layout. Both the
 * success and error actions get the unmodified URL and the same callbacks.
 */
fun loadImage(
    imageUrl: String,
    imageView: ImageView,
    progressBar: ProgressBar? = null,
    onLoaded: (() -> Unit)? = null,
    onFailed: (() -> Unit)? = null,
    adjustAspectRatio: Boolean = true
) {
    val imageWidth = imageView.width
    // Extends an existing query string: "img?id=5" at width 320 becomes
    // "img?id=5&width=320&format=webp", while plain "img" becomes "img?width=320&format=webp".
    val separator = if (imageUrl.contains("?")) "&" else "?"
    val formattedUrl = "$imageUrl${separator}width=$imageWidth&format=webp"
    progressBar?.let { ViewUtils.setVisible(it, true, false) }
    imageView.setImageResource(R.drawable.bridge_image_block_placeholder)

    imageView.load(ImageLoaderBuilder(
        ImageSource.URL(formattedUrl),
        ImageTarget.View(imageView),
        placeholderImage = ImageSource.ResourceSource.Resource(R.drawable.bridge_image_block_placeholder),
        errorImage = ImageSource.ResourceSource.Resource(R.drawable.bridge_image_block_error),
        onImageLoaded = ImageLoadedAction(imageUrl, progressBar, imageView, adjustAspectRatio, onLoaded, onFailed),
        onImageError = ErrorImageAction(imageUrl, progressBar, imageView, adjustAspectRatio, onLoaded, onFailed)
    ) )
}

/**
 * Copies the id, URL, caption, title and link of each block, keeping the list order.
 */
fun List<ContentBlock.ImageBlock>.toBridgeGalleryImages(): List<BridgeGalleryImage> = map {
    BridgeGalleryImage(it.id, it.imageUrl, it.caption, it.title, it.link)
}

/**
 * The checks run in order, so yesterday applies only at 24 hours or more with exactly one whole
 * day. For example, 90 s gives 1 minute, 30 h gives yesterday, and 50 h gives a formatted date. A
 * future time has a negative duration and reads as just now.
 */
fun LocalDateTime.toFuzzyDates(context: Context): String {
    val duration = Duration.between(this, LocalDateTime.now())
    val seconds = duration.seconds.toInt()
    val minutes = duration.toMinutes().toInt()
    val hours = duration.toHours().toInt()
    val days = duration.toDays().toInt()

    val yesterday = days == 1
    val fewSeconds = seconds < 60
    val fewMinutes = minutes < 60
    val fewHours = hours < 24

    return when {
        fewSeconds -> context.getString(R.string.bridge_fuzzy_dates_just_now)
        // toMinutes truncates, so 119 seconds reads as 1 minute.
        fewMinutes -> "$minutes ${context.resources.getQuantityString(R.plurals.bridge_fuzzy_dates_minutes_ago, minutes)}"
        fewHours -> "$hours ${context.resources.getQuantityString(R.plurals.bridge_fuzzy_dates_hours_ago, hours)}"
        yesterday -> context.getString(R.string.bridge_fuzzy_dates_yesterday)
        else -> ViewUtils.formatDate(this, context.getString(R.string.bridge_fuzzy_dates_format))
    }
}


/**
 * A parseable colorHex takes precedence over color. When both are null, the text colour is left
 * unchanged.
 */
fun TextView.textStyle(font: BridgeThemeFont?, colorHex: String?, color: Int?) {
    font?.let {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, it.size.toFloat())
        val fileName = it.name
        // Fonts are stored as files in the bridge's files directory
        val loadedTypeface = try {
            Typeface.createFromFile(File("${BridgeServices.filesDir}/$fileName"))
        } catch (e: Exception) {
            timber.log.Timber.d("Could not load font - $fileName")
            null
        }
        setTypeface(loadedTypeface)
    }

    (colorHex?.let { Color.parseColor(it) } ?: color)?.let {
        setTextColor(it)
    }
}

/**
 * A disabled button gets the theme colour with an alpha component inserted after "#", which turns
 * #RRGGBB into a translucent #AARRGGBB.
 */
fun MaterialButton.toggleButton(isEnabled: Boolean, theme: BridgePollTheme?) {
    this.isEnabled = isEnabled
    theme?.buttonFontColor?.let { setTextColor(Color.parseColor(it)) }

    theme?.buttonBackgroundColor?.let { backgroundColor ->
        setBackgroundColor(
            if (isEnabled) {
                Color.parseColor(backgroundColor)
            } else {
                Color.parseColor(backgroundColor.replace("#", "#61"))
            }
        )
    }
}

fun MaterialButton.buttonStyle(theme: BridgePollTheme?) {
    ViewUtils.setVisible(this, true, false)
    // Font & Colors
    theme?.buttonFont?.let {
        val fileName = it.name
        // Fonts are stored as files in the bridge's files directory
        typeface = try {
            Typeface.createFromFile(File("${BridgeServices.filesDir}/$fileName"))
        } catch (e: Exception) {
            timber.log.Timber.d("Could not load font - $fileName")
            null
        }
    }
    // A border colour gives a 1 dp stroke; with no border colour, or no theme, the stroke width is
    // 0.
    theme?.buttonBorderColor?.let { buttonBorderColor ->
        strokeColor = ColorStateList.valueOf(Color.parseColor(buttonBorderColor))
        strokeWidth = ViewUtils.dpToPx(1)
    } ?: run { strokeWidth = 0 }

    // Corner Radius
    post {
        // Posted because ROUNDED needs the measured height: a 96 px button gets a 48 px radius,
        // which makes its ends fully round.
        theme?.buttonRadius?.let {
            cornerRadius = when (it) {
                BridgeThemeRadius.ROUNDED -> height / 2
                BridgeThemeRadius.SMOOTH -> resources.getDimensionPixelSize(R.dimen.pollFragmentSmoothOptionRadius)
                BridgeThemeRadius.SQUARE -> 0
            }
        }
    }
}
