// Stand-in for DBFlow 4.x (not served here): FlowManager, the static entry point that holds the
// app context and the registered databases and table adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    /**
     * Generated in the app's own sources; loaded by name so that this library does not depend on
     * the app.
     */
    private static final String GENERATED_DATABASE_HOLDER =
            "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;
    private static DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    /**
     * Registers the app's databases. A second call (for example a new Application in each
     * Robolectric test) closes the databases opened so far and starts over with the new context.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        if (databaseHolder != null) {
            for (DatabaseDefinition databaseDefinition : databaseHolder.getDatabaseDefinitions()) {
                databaseDefinition.close();
            }
        }
        context = flowConfig.getContext();
        try {
            databaseHolder = (DatabaseHolder) Class.forName(GENERATED_DATABASE_HOLDER)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            databaseHolder = null;
            throw new IllegalStateException("Cannot create " + GENERATED_DATABASE_HOLDER, e);
        }
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(...) has not been called");
        }
        return context;
    }

    private static synchronized DatabaseHolder getDatabaseHolder() {
        if (databaseHolder == null) {
            throw new IllegalStateException("FlowManager.init(...) has not been called");
        }
        return databaseHolder;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition databaseDefinition = getDatabaseHolder().getDatabase(databaseName);
        if (databaseDefinition == null) {
            throw new IllegalArgumentException("Database " + databaseName + " is not registered");
        }
        return databaseDefinition;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> modelAdapter = (ModelAdapter<T>) getDatabaseHolder().getModelAdapter(table);
        if (modelAdapter == null) {
            throw new IllegalArgumentException("No table adapter is registered for " + table.getName());
        }
        return modelAdapter;
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
