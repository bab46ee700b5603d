/*
 * A public interface that declares no methods, constants or types.
 */
package solvotor.pro.essenciais;

public interface VerificationListener {
}
