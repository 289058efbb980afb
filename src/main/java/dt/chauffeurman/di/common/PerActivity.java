package dt.chauffeurman.di.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dagger needs a scope for bindings
 */

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
