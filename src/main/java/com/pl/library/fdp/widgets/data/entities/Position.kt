/*
 * Two-value top or bottom marker, made Serializable so it can be written with Java serialization.
 */
package com.pl.library.fdp.widgets.data.entities

internal sealed class Position : java.io.Serializable {
    object Top : Position()
    object Bottom : Position()
}
