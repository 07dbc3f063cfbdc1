/*
 * Mappers are called like functions, and each subclass decides what a null input maps to.
 */
package com.pl.library.fdp.data.mappers

/**
 * Maps a network or storage model into a domain model; a null input maps to the mapper's default.
 */
abstract class EntityMapper<A, B> {

    abstract operator fun invoke(data: A?): B
}
