package solvotor.pro.utils.legacy;

/**
 * Declares no methods, so implementing it requires nothing.
 */
public interface PosterListener {
}
