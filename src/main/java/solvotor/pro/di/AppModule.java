/*
 * Hilt module, installed in the singleton component, that tells the dependency graph how to build
 * a JSHelper from the application context.
 */
package solvotor.pro.di;

import android.content.Context;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import solvotor.pro.utils.helper.JSHelper;

import javax.inject.Singleton;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class AppModule {

    @Provides
    @Singleton
    public JSHelper provideJSHelper(@ApplicationContext Context context) {
        return new JSHelper(context);
    }
}
