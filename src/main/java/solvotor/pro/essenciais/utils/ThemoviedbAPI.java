package solvotor.pro.essenciais.utils;

/**
 * A public class with no fields or methods beyond its default constructor.
 */
public class ThemoviedbAPI {
}
