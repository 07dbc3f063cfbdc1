/*
 * Completion callback that branches on task.n() and logs "Fetch Succeeded" or "Fetch Failed". On
 * the success branch, a non-null value read from remoteConfig.d that passes the h check is passed
 * to remoteConfig.e.g.
 */
package app.alerts

object FetchCompleteListener : b.f.b.c.p.d<Void> {
    override fun a(task: b.f.b.c.p.i<Void>) {
        if (task.n()) {
            g0.a.a.d.a("Fetch Succeeded")
            val remoteConfig = b.f.e.u.f.e()
            val fetched = remoteConfig.d.d()
            if (fetched != null && b.f.e.u.f.h(fetched, remoteConfig.e.d())) {
                remoteConfig.e.g(fetched).e(remoteConfig.c, b.f.e.u.c(remoteConfig))
            }
        } else {
            g0.a.a.d.b("Fetch Failed")
        }
    }
}
