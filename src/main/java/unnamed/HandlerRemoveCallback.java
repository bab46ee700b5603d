/*
 * Coroutine disposable handle: dispose removes the stored runnable from the HandlerContext's
 * handler, so a post of it that has not yet run will not run.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerRemoveCallback implements DisposableHandle {
  public final HandlerContext handlerContext;
  public final Runnable block;
  
  public HandlerRemoveCallback(HandlerContext handlerContext, Runnable block) {
    this.handlerContext = handlerContext;
    this.block = block;
  }
  
  @Override
  public final void dispose() {
    handlerContext.handler.removeCallbacks(block);
  }
}
