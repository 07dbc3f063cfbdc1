/*
 * When run, shapes a poll option card and its image to a theme radius and an orientation. A single
 * when picks the first matching case, sets the card's corner radius, and rebuilds the image's
 * shape model from its current one. Only the image corners that meet the card's rounded corners
 * stay rounded; the rest are forced to zero. The square cases leave cardRadius at 0.
 */
package app.poll.ui2

import android.graphics.RectF
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.dalrelia.EcbCricket.R

class CardRadiusUpdater(
    private val cardView: MaterialCardView,
    private val isLandscape: Boolean,
    private val radius: BridgeThemeRadius?,
    private val isRounded: Boolean,
    private val imageView: ShapeableImageView
) : Runnable {

    // Corner sizes that always resolve to zero
    enum class ZeroCornerSize : CornerSize {
        CORNER_0,
        CORNER_1,
        CORNER_2,
        CORNER_3,
        CORNER_4,
        CORNER_5,
        CORNER_6,
        CORNER_7;

        /**
         * Returns 0 for any bounds, so the corner stays square whatever the view's size. The eight
         * constants behave identically.
         */
        override fun getCornerSize(bounds: RectF): Float {
            return 0F
        }
    }

    override fun run() {
        var cardRadius = 0f
        // Order matters: portrait ROUNDED with isRounded is caught by the first case, so the
        // half-height case only handles portrait ROUNDED without it.
        when {
            ((!isLandscape && radius == BridgeThemeRadius.ROUNDED && isRounded) ||
                (isLandscape && radius == BridgeThemeRadius.ROUNDED) ||
                (isLandscape && radius == BridgeThemeRadius.SMOOTH)) -> {
                cardRadius = cardView.resources.getDimensionPixelSize(R.dimen.pollFragmentSmoothOptionRadius).toFloat()
                val builder = imageView.shapeAppearanceModel.toBuilder()
                builder.setAllCorners(CornerFamily.ROUNDED, cardRadius)
                // The top-left and top-right corners stay rounded at cardRadius, and both bottom
                // corners become square.
                builder.setTopRightCorner(RoundedCornerTreatment())
                builder.setTopRightCornerSize(AbsoluteCornerSize(cardRadius))
                builder.setBottomLeftCornerSize(ZeroCornerSize.CORNER_0)
                builder.setBottomRightCornerSize(ZeroCornerSize.CORNER_1)
                imageView.setShapeAppearanceModel(builder.build())
            }
            !isLandscape && radius == BridgeThemeRadius.ROUNDED -> {
                // Half the measured height makes a pill shape; for example, 96 px tall gives 48
                // px. Before layout the height is 0, and so is the radius.
                cardRadius = cardView.height / 2f

                val builder = imageView.shapeAppearanceModel.toBuilder()
                builder.setAllCorners(CornerFamily.ROUNDED, cardRadius)
                // Here the left corners stay rounded and both right corners become square.
                builder.setBottomLeftCorner(RoundedCornerTreatment())
                builder.setBottomLeftCornerSize(AbsoluteCornerSize(cardRadius))
                builder.setTopRightCornerSize(ZeroCornerSize.CORNER_2)
                builder.setBottomRightCornerSize(ZeroCornerSize.CORNER_3)
                imageView.setShapeAppearanceModel(builder.build())
            }
            isLandscape && radius == BridgeThemeRadius.SQUARE -> {
                // Squares every image corner and leaves the card radius at 0.
                val size: CornerSize = ZeroCornerSize.CORNER_4

                val builder = imageView.shapeAppearanceModel.toBuilder()
                builder.setTopLeftCornerSize(size)
                builder.setTopRightCornerSize(size)
                builder.setBottomRightCornerSize(size)
                builder.setBottomLeftCornerSize(size)
                imageView.setShapeAppearanceModel(builder.build())
            }
            !isLandscape && radius == BridgeThemeRadius.SMOOTH -> {
                cardRadius = cardView.resources.getDimensionPixelSize(R.dimen.pollFragmentSmoothOptionRadius).toFloat()
                val builder = imageView.shapeAppearanceModel.toBuilder()
                builder.setAllCorners(CornerFamily.ROUNDED, cardRadius)
                builder.setBottomLeftCorner(RoundedCornerTreatment())
                builder.setBottomLeftCornerSize(AbsoluteCornerSize(cardRadius))
                builder.setTopRightCornerSize(ZeroCornerSize.CORNER_5)
                builder.setBottomRightCornerSize(ZeroCornerSize.CORNER_6)
                imageView.setShapeAppearanceModel(builder.build())
            }
            else -> {
                // Reached by a null radius and by portrait SQUARE, among others, and gives the
                // same result as the landscape SQUARE case.
                val size: CornerSize = ZeroCornerSize.CORNER_7
                val builder = imageView.shapeAppearanceModel.toBuilder()
                builder.setTopLeftCornerSize(size)
                builder.setTopRightCornerSize(size)
                builder.setBottomRightCornerSize(size)
                builder.setBottomLeftCornerSize(size)
                imageView.setShapeAppearanceModel(builder.build())
            }
        }

        // Set after the image shape, so both change in the same run. It is 0 for both square
        // cases.
        cardView.radius = cardRadius
    }

}
