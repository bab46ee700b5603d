package unnamed;

import android.net.Uri;

import androidx.media3.datasource.ResolvingDataSource;

public abstract class ResolverHelper {
  // Default implementation: reports the URI unchanged.
  public static Uri resolveReportedUri(ResolvingDataSource.Resolver resolver, Uri uri) {
    return uri;
  }
}
