/*
 * Hands out the four standard kotlinx coroutine dispatchers through the DispatcherProvider
 * interface. Each getter reads the matching Dispatchers property on every call and keeps no state
 * of its own.
 */
package app.dispatch;

import com.pl.library.fdp.services.concurrency.DispatcherProvider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProviderImpl implements DispatcherProvider {
  @Override public CoroutineDispatcher main() {
    CoroutineDispatcher main = Dispatchers.getMain();
    return main;
  }

  /**
   * The trailing underscore is needed because default is a reserved word in Java and cannot be a
   * method name.
   */
  @Override public CoroutineDispatcher default_() {
    CoroutineDispatcher default_ = Dispatchers.getDefault();
    return default_;
  }

  @Override public CoroutineDispatcher io() {
    CoroutineDispatcher io = Dispatchers.getIO();
    return io;
  }

  @Override public CoroutineDispatcher unconfined() {
    CoroutineDispatcher unconfined = Dispatchers.getUnconfined();
    return unconfined;
  }
}
