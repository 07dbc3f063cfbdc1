package app.lifecycle;

import com.pl.library.fdp.services.lifecycle.LifecycleService;

import x.q.o_2;
import x.q.r;
import x.q.z_2;

public final class LifecycleServiceImpl implements LifecycleService {
    @Override // com.pl.library.fdp.services.lifecycle.LifecycleService
    public void registerLifecycleObserver(o_2 observer) {
        // Both methods use the same z_2.e.k object, so an observer is removed from where it was
        // added.
        r registry = z_2.e.k;
        registry.a(observer);
    }

    @Override // com.pl.library.fdp.services.lifecycle.LifecycleService
    public void unregisterLifecycleObserver(o_2 observer) {
        r registry = z_2.e.k;
        // the registry's removeObserver steps
        registry.d("removeObserver");
        registry.b_5.v(observer);
    }
}
