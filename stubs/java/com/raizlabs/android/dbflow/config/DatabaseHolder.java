// Stand-in for DBFlow 4.x (not served here): the registry of databases and table adapters that
// GeneratedDatabaseHolder fills and FlowManager reads.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keys databases by name and adapters by model class; registering a key again replaces the earlier
 * entry.
 */
public abstract class DatabaseHolder {

    private final Map<String, DatabaseDefinition> databases = new HashMap<>();
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    protected void putDatabase(DatabaseDefinition databaseDefinition) {
        databases.put(databaseDefinition.getDatabaseName(), databaseDefinition);
    }

    void putModelAdapter(ModelAdapter<?> modelAdapter) {
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    DatabaseDefinition getDatabase(String databaseName) {
        return databases.get(databaseName);
    }

    List<DatabaseDefinition> getDatabaseDefinitions() {
        return new ArrayList<>(databases.values());
    }

    ModelAdapter<?> getModelAdapter(Class<?> table) {
        return modelAdapters.get(table);
    }
}
