package app.widgets.mapping;

import com.pl.library.fdp.data.mappers.EntityMapper;
import com.pl.library.fdp.data.parsers.JsonParser;
import com.pl.library.fdp.widgets.data.entities.WidgetConfig;
import com.pl.library.fdp.widgets.data.entities.WidgetImage;
import com.pl.library.fdp.widgets.data.entities.WidgetText;
import com.pl.library.fdp.widgets.data.entities.WidgetType;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetConfigDto;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetDto;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetImageDto;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetTextDto;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetUrlDto;

/**
 * Turns a widget config DTO into a WidgetConfig, and only the Promo type is mapped. Its JSON
 * config string is parsed into a promo DTO, whose title, description and CTA text go through the
 * text mapper, whose image goes through the image mapper, and whose CTA URL is read directly. A
 * null DTO, a missing type or config string, or any non-promo type yields the shared Unsupported
 * instance.
 */
public final class WidgetConfigMapper extends EntityMapper<WidgetConfigDto, WidgetConfig> {
    public final EntityMapper<WidgetImageDto, WidgetImage> imageMapper;
    /**
     * This parses the raw JSON string held in WidgetConfigDto.config into the promo DTO.
     */
    public final JsonParser<WidgetDto.Promo> promoParser;
    public final EntityMapper<WidgetTextDto, WidgetText> textMapper;

    public WidgetConfigMapper(JsonParser<WidgetDto.Promo> widgetPromoJsonParser, EntityMapper<? super WidgetTextDto, WidgetText> widgetTextMapper, EntityMapper<? super WidgetImageDto, WidgetImage> widgetImageMapper) {
        this.promoParser = widgetPromoJsonParser;
        this.textMapper = (EntityMapper<WidgetTextDto, WidgetText>) widgetTextMapper;
        this.imageMapper = (EntityMapper<WidgetImageDto, WidgetImage>) widgetImageMapper;
    }

    @Override // com.pl.library.fdp.data.mappers.EntityMapper
    public WidgetConfig invoke(WidgetConfigDto widgetConfigDto) {
        WidgetType type;
        String config;
        // The assignments inside the condition capture type and config only when the DTO, its type
        // and its config string are all present; otherwise control drops to Unsupported.
        if (!(widgetConfigDto == null || (type = widgetConfigDto.getType()) == null || (config = widgetConfigDto.getConfig()) == null)) {
            String ctaUrlData;
            // Clearing a non-promo type makes the next check fail, so every other widget type ends
            // as Unsupported.
            if (!(type instanceof WidgetType.Promo)) {
                type = null;
            }
            if (type != null) {
                // The code allows a null result from the parser; every promo field is then mapped
                // from null. The outcome is a Promo built from defaults, not Unsupported.
                WidgetDto.Promo promo = this.promoParser.fromJson(config);
                WidgetText title = this.textMapper.invoke(promo != null ? promo.getTitle() : null);
                WidgetText description = this.textMapper.invoke(promo != null ? promo.getDescription() : null);
                WidgetText ctaText = this.textMapper.invoke(promo != null ? promo.getCtaText() : null);
                WidgetUrlDto ctaUrl = promo != null ? promo.getCtaUrl() : null;
                // A missing CTA URL object or missing URL data gives an empty string.
                if (ctaUrl == null || (ctaUrlData = ctaUrl.getData()) == null) {
                    ctaUrlData = "";
                }
                return new WidgetConfig.Promo(title, description, ctaText, ctaUrlData, this.imageMapper.invoke(promo != null ? promo.getImage() : null));
            }
        }
        // This point is reached both by failed null checks and by non-promo types.
        return WidgetConfig.Unsupported.INSTANCE;
    }
}
