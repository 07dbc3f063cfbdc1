package app.lifecycle;

import com.pl.library.fdp.services.lifecycle.LifecycleService;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

public final class LifecycleServiceImpl implements LifecycleService {
    @Override // com.pl.library.fdp.services.lifecycle.LifecycleService
    public void registerLifecycleObserver(LifecycleObserver observer) {
        // Both methods use the same process lifecycle object, so an observer is removed from where it was
        // added.
        Lifecycle registry = ProcessLifecycleOwner.get().getLifecycle();
        registry.addObserver(observer);
    }

    @Override // com.pl.library.fdp.services.lifecycle.LifecycleService
    public void unregisterLifecycleObserver(LifecycleObserver observer) {
        Lifecycle registry = ProcessLifecycleOwner.get().getLifecycle();
        registry.removeObserver(observer);
    }
}
