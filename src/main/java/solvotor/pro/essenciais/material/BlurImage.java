/*
 * A public class with no fields or methods beyond its default constructor.
 */
package solvotor.pro.essenciais.material;

public class BlurImage {
}
