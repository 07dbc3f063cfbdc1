/*
 * Gives empty bodies to eight j<h> callbacks, so subclasses such as positionLogger override only
 * what they use; being abstract, it leaves p to them.
 */
package cast.plugin;

import b.f.b.c.c.r.h;
import b.f.b.c.c.r.j;

public abstract class SessionListenerAdapter implements j<h> {
    @Override public void o(h session) {

    }

    @Override public void d(h session, int error) {

    }

    @Override public void f(h session, String s) {

    }

    @Override public void g(h session, int error) {

    }

    @Override public void i(h session, String s) {

    }

    @Override public void k(h session, int error) {

    }

    @Override public void l(h session, boolean b) {

    }

    @Override public void n(h session, int error) {

    }
}
