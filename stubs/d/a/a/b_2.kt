// Stand-in for the obfuscated Markdown WebView library the legacy CMS article uses (not identified, not served):
// a WebView that renders Markdown with commonmark (served) into HTML under the stylesheets added to it.
// a(Boolean): escape raw HTML in the text; a(a_2): add a stylesheet; a(text, baseUrl): render and load the text.
package d.a.a

import android.content.Context
import android.webkit.WebView
import d.a.a.a.a_2
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

class b_2(context: Context) : WebView(context) {
    private var escapeHtml = true
    private val styleSheets = ArrayList<a_2>()

    fun a(escapeHtml: Boolean) {
        this.escapeHtml = escapeHtml
    }

    fun a(styleSheet: a_2) {
        styleSheets.add(styleSheet)
    }

    fun a(markdown: String, baseUrl: String?) {
        val body = HtmlRenderer.builder().escapeHtml(escapeHtml).build().render(Parser.builder().build().parse(markdown))
        val head = styleSheets.joinToString("") {
            "<link rel=\"stylesheet\" href=\"${it.url}\"" + (it.media?.let { m -> " media=\"$m\"" } ?: "") + ">"
        }
        loadDataWithBaseURL(baseUrl, "<html><head>$head</head><body>$body</body></html>", "text/html", "UTF-8", null)
    }
}
