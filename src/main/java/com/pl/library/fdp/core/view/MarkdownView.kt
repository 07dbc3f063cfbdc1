package com.pl.library.fdp.core.view

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

internal class MarkdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : com.google.android.material.textview.MaterialTextView(context, attrs, defStyleAttr) {
    fun loadMarkdown(markdown: String) {
        // Converts the Markdown to HTML with commonmark (the served library the build has; MarkdownJ is not served)
        val html = HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown))
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY, which separates block elements with blank lines.
        val fromHtml: Spanned = Html.fromHtml(html.toString(), 0)
        // Trimming drops leading and trailing whitespace, including the renderer's closing newline, so
        // the text has no empty edge lines.
        text = fromHtml.trim()
    }
}
