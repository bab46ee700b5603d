/*
 * Supplies a DataCollectionConfigStorage on demand: get() builds one from the captured context,
 * the value of the captured FirebaseApp's d(), and the Publisher returned by the app's d component
 * lookup.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final /* synthetic */ class DataCollectionConfigProvider implements Provider {
    public final /* synthetic */ FirebaseApp firebaseApp;
    public final /* synthetic */ Context context;

    public /* synthetic */ DataCollectionConfigProvider(FirebaseApp firebaseApp, Context context) {
        this.firebaseApp = firebaseApp;
        this.context = context;
    }

    @Override
    public final Object get() {
        Object lock = FirebaseApp.k;
        FirebaseApp firebaseApp = this.firebaseApp;
        // Each call to get() constructs a new storage object; nothing is cached in this provider.
        return new DataCollectionConfigStorage(this.context, firebaseApp.d(), (Publisher)firebaseApp.d.a(Publisher.class));
    }
}
