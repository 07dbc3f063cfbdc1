package app.poll.ui2

import android.graphics.RectF
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.dalrelia.EcbCricket.R

/**
 * The card height is read when run() executes. Before layout that height is 0, so a portrait pill
 * would get a zero radius.
 */
class CardRadiusUpdater(
    private val cardView: MaterialCardView,
    private val isLandscape: Boolean,
    private val radius: BridgeThemeRadius,
    private val isRounded: Boolean,
    private val imageView: ShapeableImageView
) : Runnable {

    // Corner sizes that always resolve to zero
    enum class ZeroCornerSize : b.f.b.d.y.c {
        /**
         * All eight constants return 0 for any bounds. Each branch below uses its own constant.
         */
        CORNER_0,
        CORNER_1,
        CORNER_2,
        CORNER_3,
        CORNER_4,
        CORNER_5,
        CORNER_6,
        CORNER_7;

        override fun a(bounds: RectF): Float {
            return 0F
        }
    }

    override fun run() {
        // The sharp-landscape branch and the fallback branch keep this value at 0, so the card
        // corners are square.
        var cardRadius = 0f
        // Branch order matters. A portrait pill without isRounded skips this case and uses half
        // the card height.
        when {
            ((!isLandscape && radius == BridgeThemeRadius.PILL && isRounded) ||
                (isLandscape && radius == BridgeThemeRadius.PILL) ||
                (isLandscape && radius == BridgeThemeRadius.SMOOTH)) -> {
                cardRadius = cardView.resources.getDimensionPixelSize(R.dimen.pollFragmentSmoothOptionRadius).toFloat()
                val builder = b.f.b.d.y.j.b_2(imageView.shapeAppearanceModel)
                builder.f(0, cardRadius)
                builder.b_5 = b.f.b.d.b.b_2.L(0)
                b.f.b.d.y.j.b_2.b(builder.b_5)
                builder.f = b.f.b.d.y.a(cardRadius)
                builder.h = ZeroCornerSize.CORNER_0
                builder.g = ZeroCornerSize.CORNER_1
                imageView.setShapeAppearanceModel(builder.a())
            }
            !isLandscape && radius == BridgeThemeRadius.PILL -> {
                // Half the height makes the ends fully round. For example, a height of 120px gives
                // a radius of 60.
                cardRadius = cardView.height / 2f

                val builder = b.f.b.d.y.j.b_2(imageView.shapeAppearanceModel)
                builder.f(0, cardRadius)
                builder.d = b.f.b.d.b.b_2.L(0)
                b.f.b.d.y.j.b_2.b(builder.d)
                builder.h = b.f.b.d.y.a(cardRadius)
                builder.f = ZeroCornerSize.CORNER_2
                builder.g = ZeroCornerSize.CORNER_3
                imageView.setShapeAppearanceModel(builder.a())
            }
            isLandscape && radius == BridgeThemeRadius.SHARP -> {
                val size: b.f.b.d.y.c = ZeroCornerSize.CORNER_4

                val builder = b.f.b.d.y.j.b_2(imageView.shapeAppearanceModel)
                builder.e = size
                builder.f = size
                builder.g = size
                builder.h = size
                imageView.setShapeAppearanceModel(builder.a())
            }
            !isLandscape && radius == BridgeThemeRadius.SMOOTH -> {
                cardRadius = cardView.resources.getDimensionPixelSize(R.dimen.pollFragmentSmoothOptionRadius).toFloat()
                val builder = b.f.b.d.y.j.b_2(imageView.shapeAppearanceModel)
                builder.f(0, cardRadius)
                builder.d = b.f.b.d.b.b_2.L(0)
                b.f.b.d.y.j.b_2.b(builder.d)
                builder.h = b.f.b.d.y.a(cardRadius)
                builder.f = ZeroCornerSize.CORNER_5
                builder.g = ZeroCornerSize.CORNER_6
                imageView.setShapeAppearanceModel(builder.a())
            }
            else -> {
                val size: b.f.b.d.y.c = ZeroCornerSize.CORNER_7
                val builder = b.f.b.d.y.j.b_2(imageView.shapeAppearanceModel)
                builder.e = size
                builder.f = size
                builder.g = size
                builder.h = size
                imageView.setShapeAppearanceModel(builder.a())
            }
        }

        // The card radius is set after the image shape in every branch.
        cardView.radius = cardRadius
    }

}
