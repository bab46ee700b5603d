/*
 * Static hooks for the four Coil image-request events; each dispatch method forwards its arguments
 * unchanged to the matching on method.
 */
package unnamed;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

public abstract class ImageRequestListenerHelper {
    /**
     * The four on methods have empty bodies, so any dispatch call returns without touching the
     * listener, request or result.
     */
    public static void onStart(ImageRequest.Listener listener, ImageRequest imageRequest) {
    }

    public static void onError(ImageRequest.Listener listener, ImageRequest imageRequest, ErrorResult errorResult) {
    }

    public static void onCancel(ImageRequest.Listener listener, ImageRequest imageRequest) {
    }

    public static void onSuccess(ImageRequest.Listener listener, ImageRequest imageRequest, SuccessResult successResult) {
    }

    /**
     * dispatchStart does exactly what onStart does, so changing onStart changes it too; the same
     * holds for the other three pairs.
     */
    public static void dispatchStart(ImageRequest.Listener listener, ImageRequest imageRequest) {
        onStart(listener, imageRequest);
    }

    public static void dispatchError(ImageRequest.Listener listener, ImageRequest imageRequest, ErrorResult errorResult) {
        onError(listener, imageRequest, errorResult);
    }

    public static void dispatchCancel(ImageRequest.Listener listener, ImageRequest imageRequest) {
        onCancel(listener, imageRequest);
    }

    public static void dispatchSuccess(ImageRequest.Listener listener, ImageRequest imageRequest, SuccessResult successResult) {
        onSuccess(listener, imageRequest, successResult);
    }
}
