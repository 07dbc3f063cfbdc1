/*
 * Maps a style DTO to WidgetStyle. Missing colors become empty strings, and the integer font size
 * becomes a float that defaults to 16 when the size is absent or the DTO is null.
 */
package app.widgets.mapping;

import com.pl.library.fdp.data.mappers.EntityMapper;
import com.pl.library.fdp.widgets.data.entities.WidgetStyle;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetStylesDto;

public final class WidgetStyleMapper extends EntityMapper<WidgetStylesDto, WidgetStyle> {
    @Override // com.pl.library.fdp.data.mappers.EntityMapper
    public WidgetStyle invoke(WidgetStylesDto widgetStylesDto) {
        float fontSizeValue;
        String color;
        String backgroundColor;
        Integer fontSize;
        if (widgetStylesDto == null || (color = widgetStylesDto.getColor()) == null) {
            color = "";
        }
        // default font size when none is given
        if (widgetStylesDto != null && (fontSize = widgetStylesDto.getFontSize()) != null) {
            // The size is converted from int to float with its value kept, so 14 becomes 14.0f.
            fontSizeValue = (float) fontSize.intValue();
        } else {
            fontSizeValue = 16.0f;
        }
        if (widgetStylesDto == null || (backgroundColor = widgetStylesDto.getBackgroundColor()) == null) {
            backgroundColor = "";
        }
        // The constructor takes text color first, then font size, then background color.
        return new WidgetStyle(color, fontSizeValue, backgroundColor);
    }
}
