/*
 * Maps a widget image DTO to a WidgetImage by sending its data part to the injected file mapper
 * and reading its enabled flag, which defaults to true. The file mapper is called even for a null
 * DTO.
 */
package app.widgets.mapping;

import com.pl.library.fdp.data.mappers.EntityMapper;
import com.pl.library.fdp.widgets.data.entities.WidgetImage;
import com.pl.library.fdp.widgets.data.entities.WidgetImageFile;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetImageDataDto;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetImageDto;

public final class WidgetImageMapper extends EntityMapper<WidgetImageDto, WidgetImage> {
    public final EntityMapper<WidgetImageDataDto, WidgetImageFile> imageFileMapper;

    public WidgetImageMapper(EntityMapper<? super WidgetImageDataDto, WidgetImageFile> widgetImageDetailsMapper) {
        this.imageFileMapper = (EntityMapper<WidgetImageDataDto, WidgetImageFile>) widgetImageDetailsMapper;
    }

    @Override // com.pl.library.fdp.data.mappers.EntityMapper
    public WidgetImage invoke(WidgetImageDto widgetImageDto) {
        boolean enabled;
        Boolean enabledValue;
        // Null data is handed on to the file mapper, which supplies its own empty defaults.
        WidgetImageFile imageFile = this.imageFileMapper.invoke(widgetImageDto != null ? widgetImageDto.getData() : null);
        // The image is disabled only by an explicit false: a null DTO or a missing flag leaves it
        // enabled.
        if (widgetImageDto != null && (enabledValue = widgetImageDto.getEnabled()) != null) {
            enabled = enabledValue;
        } else {
            enabled = true;
        }
        return new WidgetImage(imageFile, enabled);
    }
}
