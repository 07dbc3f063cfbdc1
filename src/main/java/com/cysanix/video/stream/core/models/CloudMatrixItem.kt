/*
 * One feed item: an id plus nested media, metadata and publication sections.
 */
package com.cysanix.video.stream.core.models

class CloudMatrixItem (val id: String,
                       val mediaData: CloudMatrixItemMediadata,
                       val metaData: CloudMatrixItemMetadata,
                       val publicationData: CloudMatrixItemPublicationData)
