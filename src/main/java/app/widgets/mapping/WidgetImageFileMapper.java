/*
 * Flattens an image data DTO's nested file record into a WidgetImageFile. The id, filename, URL
 * and on-demand URL fall back to empty strings, and the image details go through the injected
 * details mapper. A null DTO or missing file gives four empty strings plus details mapped from
 * null.
 */
package app.widgets.mapping;

import com.pl.library.fdp.data.mappers.EntityMapper;
import com.pl.library.fdp.widgets.data.entities.WidgetImageDetails;
import com.pl.library.fdp.widgets.data.entities.WidgetImageFile;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetImageDataDto;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetImageDetailsDto;
import com.pl.library.fdp.widgets.data.network.dtos.WidgetImageFileDto;

public final class WidgetImageFileMapper extends EntityMapper<WidgetImageDataDto, WidgetImageFile> {
    public final EntityMapper<WidgetImageDetailsDto, WidgetImageDetails> detailsMapper;

    public WidgetImageFileMapper(EntityMapper<? super WidgetImageDetailsDto, WidgetImageDetails> widgetImageDetailsMapper) {
        this.detailsMapper = (EntityMapper<WidgetImageDetailsDto, WidgetImageDetails>) widgetImageDetailsMapper;
    }

    @Override // com.pl.library.fdp.data.mappers.EntityMapper
    public WidgetImageFile invoke(WidgetImageDataDto widgetImageDataDto) {
        String id;
        String filename;
        String url;
        String onDemandUrl;
        WidgetImageDetailsDto imageDetails;
        WidgetImageFileDto file;
        // Each field re-reads getFile and checks it on its own, so a file with an id but no
        // filename yields that id and an empty filename.
        if (widgetImageDataDto == null || (file = widgetImageDataDto.getFile()) == null || (id = file.getId()) == null) {
            id = "";
        }
        if (widgetImageDataDto == null || (file = widgetImageDataDto.getFile()) == null || (filename = file.getFilename()) == null) {
            filename = "";
        }
        if (widgetImageDataDto == null || (file = widgetImageDataDto.getFile()) == null || (url = file.getUrl()) == null) {
            url = "";
        }
        if (widgetImageDataDto == null || (file = widgetImageDataDto.getFile()) == null || (onDemandUrl = file.getOnDemandUrl()) == null) {
            onDemandUrl = "";
        }
        // With no file, null details are passed on; WidgetImageDetailsMapper turns that into zero
        // width, height and ratio.
        if (widgetImageDataDto != null && (file = widgetImageDataDto.getFile()) != null) {
            imageDetails = file.getImageDetails();
        } else {
            imageDetails = null;
        }
        // The details mapper is called on every path, so the entity carries whatever that mapper
        // returns even when the DTO is null.
        return new WidgetImageFile(id, filename, url, onDemandUrl, this.detailsMapper.invoke(imageDetails));
    }
}
