/*
 * Converts a network placement DTO into a Placement entity. Missing placement or variant ids
 * become empty strings, and the nested config DTO goes to the injected widget config mapper. A
 * null DTO still yields a Placement, with empty ids and whatever that mapper returns for null.
 */
package app.widgets.mapping;

import com.pl.library.fdp.data.mappers.EntityMapper;
import com.pl.library.fdp.widgets.data.entities.Placement;
import com.pl.library.fdp.widgets.data.entities.WidgetConfig;
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetConfigDto;

public final class PlacementMapper extends EntityMapper<PlacementDto, Placement> {
    public final EntityMapper<WidgetConfigDto, WidgetConfig> widgetConfigMapper;

    public PlacementMapper(EntityMapper<? super WidgetConfigDto, ? extends WidgetConfig> widgetConfigMapper) {
        // The wildcard parameter accepts any mapper that consumes WidgetConfigDto and produces a
        // WidgetConfig subtype; the cast only narrows the stored type for invoke.
        this.widgetConfigMapper = (EntityMapper<WidgetConfigDto, WidgetConfig>) widgetConfigMapper;
    }

    @Override // com.pl.library.fdp.data.mappers.EntityMapper
    public Placement invoke(PlacementDto placementDto) {
        String placementId;
        String variantId;
        if (placementDto == null || (placementId = placementDto.getPlacementId()) == null) {
            placementId = "";
        }
        if (placementDto == null || (variantId = placementDto.getVariantId()) == null) {
            variantId = "";
        }
        // The config mapper is called even when the DTO is null and receives null; with
        // WidgetConfigMapper, that null becomes WidgetConfig.Unsupported.
        return new Placement(placementId, variantId, (WidgetConfig) this.widgetConfigMapper.invoke(placementDto != null ? placementDto.getConfig() : null));
    }
}
