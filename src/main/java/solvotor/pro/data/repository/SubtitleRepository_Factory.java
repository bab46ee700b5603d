/*
 * Dagger factory that builds a SubtitleRepository with its no-argument constructor whenever the
 * graph calls get().
 */
package solvotor.pro.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubtitleRepository_Factory implements Factory<SubtitleRepository> {
  /**
   * Nothing is cached, so two calls give two separate repository objects; any sharing must come
   * from a scope elsewhere.
   */
  @Override
  public SubtitleRepository get() {
    return new SubtitleRepository();
  }

  public static final class InstanceHolder {
  }
}
