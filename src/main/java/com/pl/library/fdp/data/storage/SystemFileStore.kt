/*
 * Stores one string as a plain file, read line by line and written in full after any previous file
 * is removed; a missing file reads as null.
 */
package com.pl.library.fdp.data.storage

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.OutputStreamWriter

internal class SystemFileStore(
    private val systemFile: File
) : DataStore<String> {

    override fun read(): String? {
        return if (systemFile.exists()) {
            val fileReader = FileReader(systemFile)
            val bufferedReader = BufferedReader(fileReader)
            val stringBuilder = StringBuilder()
            var line: String? = bufferedReader.readLine()
            while (line != null) {
                // readLine drops line terminators and none are added back, so a file holding
                // "a\nb" reads back as "ab".
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
            bufferedReader.close()
            stringBuilder.toString()
        } else null
    }

    override fun write(data: String): Boolean {
        if (systemFile.exists()) delete()
        val outputStream = FileOutputStream(systemFile)
        // No charset is given, so the writer uses the platform default.
        val outputWriter = OutputStreamWriter(outputStream)
        outputWriter.write(data)
        outputWriter.close()
        return true
    }

    override fun delete(): Boolean {
        return if (systemFile.exists()) systemFile.delete() else true
    }

}
