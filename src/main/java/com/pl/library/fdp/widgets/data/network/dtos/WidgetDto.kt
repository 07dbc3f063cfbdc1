package com.pl.library.fdp.widgets.data.network.dtos

/**
 * Sealed, so a when over Unknown and Promo needs no else branch.
 */
internal sealed class WidgetDto {

    object Unknown : WidgetDto()

    data class Promo(
        internal val title: WidgetTextDto,
        internal val description: WidgetTextDto,
        internal val ctaText: WidgetTextDto,
        internal val ctaUrl: WidgetUrlDto,
        internal val image: WidgetImageDto
    ) : WidgetDto()

}
