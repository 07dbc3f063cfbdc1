/*
 * Stores one string as UTF-8 in an encrypted file, using an AES-256-GCM master key and the
 * EncryptedFile streaming scheme. A missing file reads as null, and deleting it counts as success.
 */
package com.pl.library.fdp.data.storage

import android.content.Context

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey

import java.io.File
import java.nio.charset.StandardCharsets

internal class EncryptedFileStore(
    private val applicationContext: Context,
    private val systemFile: File
) : DataStore<String> {

    /**
     * Built lazily, so the master key and cipher setup happen on the first read or write rather
     * than at construction.
     */
    private val encryptedFile: EncryptedFile by lazy {
        val masterKey: MasterKey = MasterKey
            .Builder(applicationContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedFile
            .Builder(
                applicationContext,
                systemFile,
                masterKey,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build()
    }

    override fun read(): String? {
        return if (systemFile.exists()) {
            val fileInput = encryptedFile.openFileInput()
            val plaintextData: ByteArray = fileInput.readBytes()
            val text = String(plaintextData, StandardCharsets.UTF_8)
            fileInput.close()
            text
        } else null
    }

    override fun write(data: String): Boolean {
        // EncryptedFile will not open output over an existing file, so the old copy is removed
        // before every write.
        if (systemFile.exists()) delete()
        val bytes = data.toByteArray(StandardCharsets.UTF_8)
        val fileOutput = encryptedFile.openFileOutput()
        fileOutput.write(bytes)
        fileOutput.flush()
        fileOutput.close()
        return true
    }

    override fun delete(): Boolean {
        return if (systemFile.exists()) systemFile.delete() else true
    }
}
