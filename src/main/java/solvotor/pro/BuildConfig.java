package solvotor.pro;

public final class BuildConfig {
}
