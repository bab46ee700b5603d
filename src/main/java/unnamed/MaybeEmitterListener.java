/*
 * Bridges a Play services Task outcome into an RxJava Maybe. The same object is registered as both
 * the success and the failure listener and forwards the result or the exception to the emitter.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.MaybeEmitter;

final public class MaybeEmitterListener implements OnSuccessListener, OnFailureListener {
  public final MaybeEmitter emitter;

  public MaybeEmitterListener(MaybeEmitter emitter) {
    this.emitter = emitter;
  }

  @Override public void onFailure(Exception e) {
    MaybeEmitter emitter = this.emitter;
    emitter.onError(e);
    emitter.onComplete();
  }

  @Override public void onSuccess(Object o) {
    MaybeEmitter emitter = this.emitter;
    emitter.onSuccess(o);
    emitter.onComplete();
  }
}
