// Stand-in for the stylesheet class of the obfuscated Markdown WebView library the legacy CMS article uses
// (d.a.a.b_2; the library is not identified and no registry here serves it): a stylesheet link, by URL or from the
// app's assets (a).
package d.a.a.a

class a_2(val url: String, val media: String?) {
    companion object {
        fun a(assetPath: String, media: String?): a_2 = a_2("file:///android_asset/$assetPath", media)
    }
}
