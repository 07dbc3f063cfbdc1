/*
 * Maps a text DTO to WidgetText. The text data defaults to an empty string, the enabled flag
 * defaults to true, and the style comes from the injected style mapper.
 */
package app.widgets.mapping;

import com.pl.library.fdp.data.mappers.EntityMapper;
import com.pl.library.fdp.widgets.data.entities.WidgetStyle;
import com.pl.library.fdp.widgets.data.entities.WidgetText;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetStylesDto;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetTextDto;

public final class WidgetTextMapper extends EntityMapper<WidgetTextDto, WidgetText> {
    public final EntityMapper<WidgetStylesDto, WidgetStyle> styleMapper;

    public WidgetTextMapper(EntityMapper<? super WidgetStylesDto, WidgetStyle> styleMapper) {
        this.styleMapper = (EntityMapper<WidgetStylesDto, WidgetStyle>) styleMapper;
    }

    @Override // com.pl.library.fdp.data.mappers.EntityMapper
    public WidgetText invoke(WidgetTextDto widgetTextDto) {
        boolean enabled;
        String data;
        Boolean enabledValue;
        // The style mapper is called even when the DTO or its styles are null; with
        // WidgetStyleMapper, that gives empty colors and font size 16.
        WidgetStyle style = this.styleMapper.invoke(widgetTextDto != null ? widgetTextDto.getStyles() : null);
        if (widgetTextDto == null || (data = widgetTextDto.getData()) == null) {
            data = "";
        }
        // Only an explicit false disables the text, so a DTO with data null and enabled false maps
        // to ("", false, style).
        if (widgetTextDto != null && (enabledValue = widgetTextDto.getEnabled()) != null) {
            enabled = enabledValue;
        } else {
            enabled = true;
        }
        return new WidgetText(data, enabled, style);
    }
}
