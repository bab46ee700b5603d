/*
 * Pairs each of eighteen EventListener events with a static default whose body is empty and a
 * dispatch method that passes its arguments, in the same order, to that default. Any dispatch call
 * therefore returns normally without effect, null arguments included, because no argument is ever
 * read. No state is kept, so calls may arrive in any order.
 */
package unnamed;

import android.graphics.Bitmap;

import coil.EventListener;
import coil.decode.DecodeResult;
import coil.decode.Decoder;
import coil.fetch.FetchResult;
import coil.fetch.Fetcher;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.Options;
import coil.request.SuccessResult;
import coil.size.Size;
import coil.transition.Transition;

/** Default no-op handlers for {@link EventListener} events and the calls that forward to them. */
public abstract class CoilEventDispatch {
  static {
    // Touches the companion so that EventListener is initialized.
    EventListener.Companion companion = EventListener.Companion;
  }

  /**
   * Forwards to onCancel, so any behaviour added there also applies through this entry point.
   */
  public static void dispatchOnCancel(EventListener listener, ImageRequest request) {
    onCancel(listener, request);
  }

  /**
   * The ErrorResult goes to onError untouched; it is not inspected here.
   */
  public static void dispatchOnError(EventListener listener, ImageRequest request, ErrorResult result) {
    onError(listener, request, result);
  }

  /**
   * Forwards the request to the empty onStart.
   */
  public static void dispatchOnStart(EventListener listener, ImageRequest request) {
    onStart(listener, request);
  }

  /**
   * The SuccessResult is handed to onSuccess without being read.
   */
  public static void dispatchOnSuccess(EventListener listener, ImageRequest request, SuccessResult result) {
    onSuccess(listener, request, result);
  }

  /**
   * Forwards the resolved Size to resolveSizeEnd, which ignores it.
   */
  public static void dispatchResolveSizeEnd(EventListener listener, ImageRequest request, Size size) {
    resolveSizeEnd(listener, request, size);
  }

  /**
   * Pairs with dispatchResolveSizeEnd; both end in empty bodies.
   */
  public static void dispatchResolveSizeStart(EventListener listener, ImageRequest request) {
    resolveSizeStart(listener, request);
  }

  /**
   * The Bitmap passed on to transformEnd is neither read nor modified here.
   */
  public static void dispatchTransformEnd(EventListener listener, ImageRequest request, Bitmap bitmap) {
    transformEnd(listener, request, bitmap);
  }

  /**
   * Same forwarding for the bitmap given at the start event.
   */
  public static void dispatchTransformStart(EventListener listener, ImageRequest request, Bitmap bitmap) {
    transformStart(listener, request, bitmap);
  }

  /**
   * The Transition reaches transitionEnd unchanged.
   */
  public static void dispatchTransitionEnd(EventListener listener, ImageRequest request, Transition transition) {
    transitionEnd(listener, request, transition);
  }

  public static void dispatchTransitionStart(EventListener listener, ImageRequest request, Transition transition) {
    transitionStart(listener, request, transition);
  }

  /**
   * Empty default: decoder, options and result are accepted and ignored, so a null in any of them
   * cannot fail here.
   */
  public static void decodeEnd(EventListener listener, ImageRequest request, Decoder decoder, Options options,
      DecodeResult result) {}

  public static void decodeStart(EventListener listener, ImageRequest request, Decoder decoder, Options options) {}

  /**
   * The fetch defaults mirror the decode ones, taking a Fetcher and, at the end event, a
   * FetchResult; both bodies are empty.
   */
  public static void fetchEnd(EventListener listener, ImageRequest request, Fetcher fetcher, Options options,
      FetchResult result) {}

  public static void fetchStart(EventListener listener, ImageRequest request, Fetcher fetcher, Options options) {}

  /**
   * keyEnd receives a String key while keyStart receives its input as a plain Object; neither
   * touches its argument.
   */
  public static void keyEnd(EventListener listener, ImageRequest request, String key) {}

  public static void keyStart(EventListener listener, ImageRequest request, Object input) {}

  /**
   * mapStart and mapEnd take their input and output values as plain Object and ignore them.
   */
  public static void mapEnd(EventListener listener, ImageRequest request, Object output) {}

  public static void mapStart(EventListener listener, ImageRequest request, Object input) {}

  /**
   * The request lifecycle defaults below, from cancel through transition, likewise have empty
   * bodies and return nothing.
   */
  public static void onCancel(EventListener listener, ImageRequest request) {}

  public static void onError(EventListener listener, ImageRequest request, ErrorResult result) {}

  public static void onStart(EventListener listener, ImageRequest request) {}

  public static void onSuccess(EventListener listener, ImageRequest request, SuccessResult result) {}

  public static void resolveSizeEnd(EventListener listener, ImageRequest request, Size size) {}

  public static void resolveSizeStart(EventListener listener, ImageRequest request) {}

  public static void transformEnd(EventListener listener, ImageRequest request, Bitmap bitmap) {}

  public static void transformStart(EventListener listener, ImageRequest request, Bitmap bitmap) {}

  public static void transitionEnd(EventListener listener, ImageRequest request, Transition transition) {}

  public static void transitionStart(EventListener listener, ImageRequest request, Transition transition) {}

  /**
   * Passes all five decode-end arguments in order to decodeEnd.
   */
  public static void dispatchDecodeEnd(EventListener listener, ImageRequest request, Decoder decoder, Options options,
      DecodeResult result) {
    decodeEnd(listener, request, decoder, options, result);
  }

  public static void dispatchDecodeStart(EventListener listener, ImageRequest request, Decoder decoder, Options options) {
    decodeStart(listener, request, decoder, options);
  }

  /**
   * Passes the fetcher, options and FetchResult through to fetchEnd.
   */
  public static void dispatchFetchEnd(EventListener listener, ImageRequest request, Fetcher fetcher, Options options,
      FetchResult result) {
    fetchEnd(listener, request, fetcher, options, result);
  }

  public static void dispatchFetchStart(EventListener listener, ImageRequest request, Fetcher fetcher, Options options) {
    fetchStart(listener, request, fetcher, options);
  }

  /**
   * The key dispatch pair forwards a String on the end event and an Object on the start event.
   */
  public static void dispatchKeyEnd(EventListener listener, ImageRequest request, String key) {
    keyEnd(listener, request, key);
  }

  public static void dispatchKeyStart(EventListener listener, ImageRequest request, Object input) {
    keyStart(listener, request, input);
  }

  public static void dispatchMapEnd(EventListener listener, ImageRequest request, Object output) {
    mapEnd(listener, request, output);
  }

  public static void dispatchMapStart(EventListener listener, ImageRequest request, Object input) {
    mapStart(listener, request, input);
  }
}
