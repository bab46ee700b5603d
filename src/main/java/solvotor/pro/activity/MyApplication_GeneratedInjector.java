/*
 * Entry point in SingletonComponent; Hilt_MyApplication casts the singleton component to it and
 * calls injectMyApplication during onCreate.
 */
package solvotor.pro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = MyApplication.class
)
@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
public interface MyApplication_GeneratedInjector {
    void injectMyApplication(MyApplication myApplication);
}
