package solvotor.pro.utils.legacy;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface EpgFullListener {
}
