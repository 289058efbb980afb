// Stand-in for DBFlow 4.x (not served here): FastStoreModelTransaction, which inserts a list of
// models in one database transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Only insertBuilder exists in this stub, and it does not implement ITransaction; DBFlow also
 * offers save, update and delete builders and adds models one at a time.
 */
public class FastStoreModelTransaction<T> {

    private final ModelAdapter<T> modelAdapter;
    private final List<T> models;

    private FastStoreModelTransaction(Builder<T> builder) {
        this.modelAdapter = builder.modelAdapter;
        this.models = new ArrayList<>(builder.models);
    }

    public static <T> Builder<T> insertBuilder(ModelAdapter<T> modelAdapter) {
        return new Builder<>(modelAdapter);
    }

    /**
     * Inserts every model; if one insert throws, none of them is kept.
     */
    public void execute(DatabaseWrapper databaseWrapper) {
        ModelSaver<T> modelSaver = modelAdapter.getModelSaver();
        databaseWrapper.beginTransaction();
        try {
            for (T model : models) {
                modelSaver.insert(model, databaseWrapper);
            }
            databaseWrapper.setTransactionSuccessful();
        } finally {
            databaseWrapper.endTransaction();
        }
    }

    public static final class Builder<T> {

        private final ModelAdapter<T> modelAdapter;
        private final List<T> models = new ArrayList<>();

        Builder(ModelAdapter<T> modelAdapter) {
            this.modelAdapter = modelAdapter;
        }

        public Builder<T> addAll(Collection<? extends T> models) {
            this.models.addAll(models);
            return this;
        }

        public FastStoreModelTransaction<T> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
