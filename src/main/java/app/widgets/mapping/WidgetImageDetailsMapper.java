/*
 * Maps an image detail DTO to WidgetImageDetails, turning a missing width, height or aspect ratio,
 * or a null DTO, into zero. It keeps no state.
 */
package app.widgets.mapping;

import com.pl.library.fdp.data.mappers.EntityMapper;
import com.pl.library.fdp.widgets.data.entities.WidgetImageDetails;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetImageDetailsDto;

public final class WidgetImageDetailsMapper extends EntityMapper<WidgetImageDetailsDto, WidgetImageDetails> {
    @Override // com.pl.library.fdp.data.mappers.EntityMapper
    public WidgetImageDetails invoke(WidgetImageDetailsDto widgetImageDetailsDto) {
        int widthValue;
        float aspectRatioValue;
        Integer width;
        Integer height;
        Float aspectRatio;
        // Height starts at 0 and is replaced only when present, which gives the same result as the
        // else branches used for width and aspect ratio.
        int heightValue = 0;
        if (widgetImageDetailsDto == null || (width = widgetImageDetailsDto.getWidth()) == null) {
            widthValue = 0;
        } else {
            widthValue = width.intValue();
        }
        if (!(widgetImageDetailsDto == null || (height = widgetImageDetailsDto.getHeight()) == null)) {
            heightValue = height.intValue();
        }
        if (widgetImageDetailsDto == null || (aspectRatio = widgetImageDetailsDto.getAspectRatio()) == null) {
            aspectRatioValue = 0.0f;
        } else {
            aspectRatioValue = aspectRatio.floatValue();
        }
        // For example, width 800, a null height and ratio 1.5 give (800, 0, 1.5f); a zero here
        // cannot be told apart from an actual zero value.
        return new WidgetImageDetails(widthValue, heightValue, aspectRatioValue);
    }
}
