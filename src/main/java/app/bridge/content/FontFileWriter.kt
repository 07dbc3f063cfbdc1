/*
 * Writes each downloaded font body to a file named after the font in the services' files
 * directory, then returns the font list it was built with. Every array element must be a font/body
 * pair. A name that resolves outside that directory throws and stops the rest of the batch, though
 * files already written stay on disk.
 */
package app.bridge.content

import app.bridge.service.BridgeServices
import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import io.reactivex.functions.Function
import java.io.File
import java.io.FileOutputStream
import okhttp3.ResponseBody
import timber.log.Timber

class FontFileWriter(private val files: List<BridgeThemeFont>) : Function<Array<Any?>, List<BridgeThemeFont>> {
  override fun apply(input: Array<Any?>): List<BridgeThemeFont> {
    input.toList().forEach {
      // Unchecked cast: an element of any other type fails here with a ClassCastException.
      val (font, body) = (it as Pair<BridgeThemeFont, ResponseBody>)
      val fileName = font.name
      val inputStream = body.byteStream()
      val baseDir = File("${BridgeServices.filesDir}/")
      val targetFile = File("${BridgeServices.filesDir}/${fileName}")
      if (!isInside(baseDir, targetFile)) {
        throw IllegalArgumentException("Invalid font file name: $fileName")
      }
      val outputFile = FileOutputStream(targetFile)
      var bytesDownloaded = 0
      outputFile.use { output ->
        while (true) {
          val read = inputStream.read()
          if (read != -1) {
            bytesDownloaded += 1
            output.write(read)
            continue
          }
          Timber.d("Downloaded $bytesDownloaded bytes")
          break
        }
      }
    }
    return files
  }

  private fun isInside(base: File, file: File): Boolean {
    // The trailing separator matters: without it, a base of /data/files would also accept
    // /data/files2/x.
    val basePath = base.canonicalPath.let { if (it.endsWith(File.separator)) it else it + File.separator }
    return file.canonicalPath.startsWith(basePath)
  }
}
