package com.pl.library.fdp.core.view

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import com.onesignal.language.c
import java.util.Random
import java.util.TreeMap
import java.util.regex.Pattern

internal class MarkdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : com.google.android.material.textview.MaterialTextView(context, attrs, defStyleAttr) {
    fun loadMarkdown(markdown: String) {
        // Converts the Markdown to HTML with MarkdownJ, step by step
        val md = org.markdownj.e_2()
        md.a_3 = Random()
        md.b = TreeMap()
        md.d = 4
        md.c_2 = 0
        val source = c(markdown)
        source.D("\\r\\n", "\n")
        source.D("\\r", "\n")
        source.D("^[ \\t]+$", "")
        (source.c_2 as StringBuilder).append("\n\n")
        source.w()
        source.v("^[ ]+$")
        md.g(source)
        // The pattern matches reference-style link definitions such as [id]: <url> "title",
        // indented by at most three spaces.
        source.C(
            Pattern.compile(
                "^[ ]{0,3}\\[(.+)\\]:[ \\t]*\\n?[ \\t]*<?(\\S+?)>?[ \\t]*\\n?[ \\t]*(?:[\"(](.+?)[\")][ \\t]*)?(?:\\n+|\\Z)",
                Pattern.MULTILINE,
            ),
            org.markdownj.d_2(md, 2),
        )
        val html = md.j(source)
        org.markdownj.e_2.l(html)
        (html.c_2 as StringBuilder).append("\n")
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY, which separates block elements with blank lines.
        val fromHtml: Spanned = Html.fromHtml(html.toString(), 0)
        // Trimming drops leading and trailing whitespace, including the newline appended above, so
        // the text has no empty edge lines.
        text = fromHtml.trim()
    }
}
