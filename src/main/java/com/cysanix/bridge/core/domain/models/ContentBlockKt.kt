/*
 * Splits block lists by isHero; a first hero that is not a HeroBlock yields null.
 */
@file:JvmName("ContentBlockKt")

package com.cysanix.bridge.core.domain.models

fun List<ContentBlock>.getHeroBlock(): ContentBlock.HeroBlock? {
    return firstOrNull { it.isHero } as? ContentBlock.HeroBlock
}

fun List<ContentBlock>.getContentBlocks(): List<ContentBlock> {
    return filter { !it.isHero }
}
