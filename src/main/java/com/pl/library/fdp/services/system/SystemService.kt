package com.pl.library.fdp.services.system

import kotlin.ranges.LongRange

/**
 * Platform helpers behind one interface; the widget JSON adapter receives an instance from
 * SharedServicesModule.
 */
interface SystemService {
    fun generateId(): String

    /**
     * @param range the range for the generated number to fit in.
     * @return a random number in the specified range.
     **/
    fun generateRandomNumber(range: LongRange): Long

    fun getLanguageTag(): String

    fun getCurrentTimeMs(): Long

    fun getElapsedTimesMs(): Long

    /**
     * @param data the string you want to hash
     */
    fun getSha256(data: String): String
}
