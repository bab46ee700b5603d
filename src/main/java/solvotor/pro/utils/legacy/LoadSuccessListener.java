/*
 * Declares no methods, so implementing it adds no callbacks.
 */
package solvotor.pro.utils.legacy;

public interface LoadSuccessListener {
}
