/*
 * Sealed widget kinds: a data-free Unknown and a Promo.
 */
package com.pl.library.fdp.widgets.data.network.dtos

internal sealed class WidgetDto {

    object Unknown : WidgetDto()

    /**
     * Every Promo part is required, and no field accepts null.
     */
    data class Promo(
        val title: WidgetTextDto,
        val description: WidgetTextDto,
        val ctaText: WidgetTextDto,
        val ctaUrl: WidgetUrlDto,
        val image: WidgetImageDto
    ) : WidgetDto()

}
