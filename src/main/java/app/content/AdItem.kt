package app.content

data class AdItem(val view: b.f.b.c.a.t.c, val trackingFeature: String) {
    /**
     * Captured once at construction; later changes to the view do not update it.
     */
    val viewDescription = view.toString()

    init {
        view.setAdListener(object : b.f.b.c.a.c() {
            override fun h() {}
            override fun s(i: Int) {}
            override fun G() {}
            override fun D() {}
            override fun q() {}
            override fun x() {}
        })
    }
}
