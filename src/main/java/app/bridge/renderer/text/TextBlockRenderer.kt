/*
 * Renders a text content block as a view. Plain text goes through Markwon into an inflated
 * TextView, while HTML goes into an inflated WebView as a full page with the bundled default
 * stylesheet inlined. The block's isHtml flag decides the path each time createView is called.
 */
package app.bridge.renderer.text

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.BridgeUi
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.linkify.LinkifyPlugin
import java.io.BufferedReader

class TextBlockRenderer(private val block: ContentBlock.TextBlock) : BlockRenderer<ContentBlock.TextBlock> {

    @SuppressLint("SetJavaScriptEnabled")
    override fun createView(parent: ViewGroup): View {
        // Each call builds a new view and, for plain text, a new Markwon instance.
        if (!block.isHtml) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.bridge_text_block, parent, false) as TextView
            val context = view.context

            val bufferType = TextView.BufferType.SPANNABLE
            // Markwon with its core plugin and autolinks (mask 7: web, email and phone, through
            // the compat linkifier); an empty rendering falls back to the raw text.
            val markwon = Markwon.builder(context)
                .bufferType(bufferType)
                .usePlugin(CorePlugin.create())
                .usePlugin(LinkifyPlugin.create(7, true))
                .build()
            // Null text renders as an empty string.
            val text = block.text ?: ""
            markwon.setMarkdown(view, text)
            return view
        } else {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.bridge_html_block, parent, false) as WebView
            // Enable JavaScript so scripts in HTML can be executed
            view.settings.javaScriptEnabled = true
            // Enable sound effects to trigger click sounds on tap
            view.isSoundEffectsEnabled = true
            // Relative links and image paths in the HTML resolve against this URL.
            val baseUrl = BridgeUi.bridgeUrl

            val text = block.text
            val resources = parent.context.resources
            // The block's markup goes into the body of a complete document whose head carries the
            // default CSS, so the styling applies without a separate stylesheet file.
            val stylesheet = if (text != null) {
                val sb = StringBuilder()
                        .appendLine("<html>")
                        .appendLine("<head>")
                        .appendLine("<style type=\"text/css\">")
                val stream = resources.openRawResource(R.raw.bridge_default_css)
                // use closes the reader and the raw resource stream even if reading fails.
                val css = stream.bufferedReader().use(BufferedReader::readText)
                sb.appendLine(css)
                        .appendLine("</style>")
                        .appendLine("</head>")
                        .appendLine("<body>")
                        .appendLine(text)
                        .appendLine("</body>")
                        .append("</html>")
                        .toString()
            } else {
                null
            }
            // A null block text loads an empty page; the final null leaves no history URL.
            view.loadDataWithBaseURL(baseUrl, stylesheet ?: "", "text/html", Charsets.UTF_8.displayName(), null)
            return view
        }
    }
}
