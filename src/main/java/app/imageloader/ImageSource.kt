/*
 * Describes where an image comes from: a URL, which may be null, or a resource kind (resource id,
 * drawable holder, or the empty image).
 */
package app.imageloader

sealed class ImageSource {

    data class URL(val url: String?) : ImageSource()

    sealed class ResourceSource : ImageSource() {
        // Holds no drawable, so every instance is equal to every other
        class DrawableResource : ResourceSource() {
            override fun equals(other: Any?): Boolean = this === other || other is DrawableResource

            /**
             * A constant hash keeps hashCode consistent with equals, since all instances compare
             * equal.
             */
            override fun hashCode(): Int = 0

            override fun toString(): String = "DrawableResource(drawable=null)"
        }
        data class Resource(val resId: Int) : ResourceSource()
        object EmptyImage : ResourceSource()
    }

}
