package app.bridge.renderer.text

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.BridgeUi
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R
import java.io.BufferedReader
import java.util.ArrayList
import java.util.Collections
import java.util.Objects

/**
 * Renders one text block: plain blocks become a styled TextView through the plugin pipeline below,
 * HTML blocks load into a WebView.
 */
class TextBlockRenderer(private val block: ContentBlock.TextBlock) : BlockRenderer<ContentBlock.TextBlock> {

    @SuppressLint("SetJavaScriptEnabled")
    override fun createView(parent: ViewGroup): View {
        if (!block.isHtml) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.bridge_text_block, parent, false) as TextView
            val context = view.context

            val plugins = ArrayList<a0.a.a.f>(3)
            val bufferType = TextView.BufferType.SPANNABLE
            plugins.add(a0.a.a.p.p())
            plugins.add(a0.a.a.r.a(7, true))
            if (plugins.isEmpty()) {
                throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
            }
            val registry = a0.a.a.l(plugins)
            for (plugin in plugins) {
                registry.a(plugin)
            }
            // From here on plugins are taken from the registry's list, not from the list built
            // above.
            val orderedPlugins: List<a0.a.a.f> = registry.b_5

            val parserBuilder = e0.a.c.d()

            // Theme spacing values in pixels, rounded from dp
            val density = context.resources.displayMetrics.density
            val themeBuilder = a0.a.a.p.r.a()
            themeBuilder.d = (8 * density + 0.5f).toInt()
            themeBuilder.a = (24 * density + 0.5f).toInt()
            val fourDp = (4 * density + 0.5f).toInt()
            themeBuilder.b = fourDp
            val oneDp = (1 * density + 0.5f).toInt()
            themeBuilder.c = oneDp
            themeBuilder.e = oneDp
            themeBuilder.f = fourDp

            val configurationBuilder = a0.a.a.e.b_2()
            val visitorBuilder = a0.a.a.j.a()
            val spansFactoryBuilder = a0.a.a.h.a()
            // Let every plugin configure parser, theme, configuration, visitor and spans
            for (plugin in orderedPlugins) {
                plugin.d(parserBuilder)
                plugin.g(themeBuilder)
                plugin.f(configurationBuilder)
                plugin.j(visitorBuilder)
                plugin.a(spansFactoryBuilder)
            }
            val theme = a0.a.a.p.r(themeBuilder)
            val spansFactory = a0.a.a.h(Collections.unmodifiableMap(spansFactoryBuilder.a))
            // Set after the plugin loop, so any value a plugin put in these two fields is
            // replaced.
            configurationBuilder.a = theme
            configurationBuilder.g = spansFactory
            // Defaults for whatever the plugins left unset
            if (configurationBuilder.b == null) {
                configurationBuilder.b = a0.a.a.q.a()
            }
            if (configurationBuilder.c == null) {
                configurationBuilder.c = a0.a.a.s.a()
            }
            if (configurationBuilder.d == null) {
                configurationBuilder.d = a0.a.a.d()
            }
            if (configurationBuilder.e == null) {
                configurationBuilder.e = a0.a.a.q.d.a.b_2(null)
            }
            if (configurationBuilder.f == null) {
                configurationBuilder.f = a0.a.a.q.c()
            }
            val configuration = a0.a.a.e(configurationBuilder, null)

            // Parser setup: custom block parsers first, then the enabled core ones
            val blockParserFactories: List<e0.a.c.f.d> = parserBuilder.a
            val enabledBlockTypes = parserBuilder.d
            val defaultBlockTypes = e0.a.a.h.a
            val blockParserFactoryList = ArrayList<e0.a.c.f.d>()
            blockParserFactoryList.addAll(blockParserFactories)
            for (type in enabledBlockTypes) {
                blockParserFactoryList.add(e0.a.a.h.b[type])
            }
            val inlineParserFactory = e0.a.c.c(parserBuilder)
            val postProcessors: List<e0.a.c.e> = parserBuilder.c
            val delimiterProcessors: List<e0.a.c.g.a> = parserBuilder.b
            val inlineParserContext = e0.a.a.m(delimiterProcessors, Collections.emptyMap())
            e0.a.a.n(inlineParserContext)

            val activePlugins = Collections.unmodifiableList(orderedPlugins)
            // Null text becomes an empty string, so plugins and the parser always get non-null
            // input.
            val text = block.text ?: ""
            var markdown = text
            // Each plugin receives the previous plugin's output, in registry order.
            for (plugin in activePlugins) {
                markdown = plugin.b(markdown)
            }
            Objects.requireNonNull(markdown, "input must not be null")
            val documentParser = e0.a.a.h(blockParserFactoryList, inlineParserFactory, delimiterProcessors)

            // Feed the input line by line, accepting \n, \r and \r\n as line breaks
            var lineStart = 0
            while (true) {
                val length = markdown.length
                var lineBreak = lineStart
                while (true) {
                    if (lineBreak >= length) {
                        lineBreak = -1
                        break
                    }
                    val c = markdown[lineBreak]
                    if (c == '\n' || c == '\r') {
                        break
                    }
                    lineBreak++
                }
                if (lineBreak == -1) {
                    break
                }
                documentParser.i(markdown.substring(lineStart, lineBreak))
                lineStart = lineBreak + 1
                // A \r followed by \n is skipped as one break, not two.
                if (lineStart < markdown.length && markdown[lineBreak] == '\r' && markdown[lineStart] == '\n') {
                    lineStart = lineBreak + 2
                }
            }
            // Feeds text after the last break, or the whole input when it has no break; empty
            // input feeds nothing.
            if (markdown.length > 0 && (lineStart == 0 || lineStart < markdown.length)) {
                documentParser.i(markdown.substring(lineStart))
            }
            documentParser.f(documentParser.p)

            // Inline parsing of every collected block
            val documentInlineContext = e0.a.a.m(documentParser.m, documentParser.o)
            Objects.requireNonNull(documentParser.l as e0.a.c.c)
            val inlineParser = e0.a.a.n(documentInlineContext)
            // Inline parsing starts only after every line has been fed, so blocks are complete.
            for (blockParser in documentParser.q) {
                blockParser.a(inlineParser)
            }
            var document: e0.a.b.r = documentParser.n.a
            // Each post-processor may replace the document; the next one receives that result.
            for (postProcessor in postProcessors) {
                document = postProcessor.a(document)
            }

            // Render the document into spans
            for (plugin in activePlugins) {
                // Plugins see the document before the visitor walks it; the second loop runs
                // after.
                plugin.e(document)
            }
            val renderProps = a0.a.a.m()
            val blockHandler = a0.a.a.b_2()
            val visitor = a0.a.a.j(configuration, renderProps, a0.a.a.o_2(), Collections.unmodifiableMap(visitorBuilder.a), blockHandler)
            document.a(visitor)
            for (plugin in activePlugins) {
                plugin.k(document, visitor)
            }
            val spannableBuilder = visitor.c
            Objects.requireNonNull(spannableBuilder)
            // Spans are applied after the text is built so their offsets refer to that text.
            var spanned: SpannableStringBuilder = a0.a.a.o_2.b_2(spannableBuilder.e)
            for (span in spannableBuilder.f) {
                spanned.setSpan(span.a, span.b, span.c, span.d)
            }
            // Fall back to the raw text when rendering produced nothing
            if (TextUtils.isEmpty(spanned) && !TextUtils.isEmpty(text)) {
                spanned = SpannableStringBuilder(text)
            }
            // These plugins run before the text is set; the later loop runs after.
            for (plugin in activePlugins) {
                plugin.i(view, spanned)
            }
            view.setText(spanned, bufferType)
            for (plugin in activePlugins) {
                plugin.h(view)
            }
            return view
        } else {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.bridge_html_block, parent, false) as WebView
            // Enable JavaScript so scripts in HTML can be executed
            view.settings.javaScriptEnabled = true
            // Enable sound effects to trigger click sounds on tap
            view.soundEffectsEnabled = true
            val baseUrl = BridgeUi.htmlBaseUrl

            val text = block.text
            val resources = parent.context.resources
            // With no text an empty page is loaded and the stylesheet resource is not read.
            val stylesheet = if (text != null) {
                val sb = StringBuilder()
                        .appendLine("<html>")
                        .appendLine("<head>")
                        .appendLine("<style type=\"text/css\">")
                val stream = resources.openRawResource(R.raw.bridge_default_css)
                // The reader is closed by use even if reading throws.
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
            // Relative links in the HTML resolve against BridgeUi.htmlBaseUrl.
            view.loadDataWithBaseURL(baseUrl, stylesheet ?: "", "text/html", Charsets.UTF_8.displayName(), null)
            return view
        }
    }
}
