package com.raizlabs.android.dbflow.config;

import dt.chauffeurman.model.ChauffeurDB;
import dt.chauffeurman.model.ChfTransaction_Table;
import dt.chauffeurman.model.DeviceOrderStatus_Table;
import dt.chauffeurman.model.Expense_Table;
import dt.chauffeurman.model.MobLocation_Table;
import dt.chauffeurman.model.NRMDeviceOrderStatus_Table;
import dt.chauffeurman.model.NRMOrder_Table;
import dt.chauffeurman.model.OrderExpense_Table;
import dt.chauffeurman.model.OrderReminder_Table;
import dt.chauffeurman.model.ResOrder_Table;

/**
 * This is generated code. Please do not modify. This is used internal for referencing generated classes
 * from {@link dt.chauffeurman.model.ChauffeurDB}
 * Database Name: ChauffeurDB
 * Database Version: 15
 * Is Foreign Key Supported: false
 */
public final class ChauffeurDBChauffeurDB_Database extends DatabaseDefinition {
  /**
   * Used to create an instance of the database defined in {@link ChauffeurDBChauffeurDB_Database}.
   */
  public ChauffeurDBChauffeurDB_Database(DatabaseHolder holder) {
    // Each table model needs its adapter registered here with the holder; a model left out is
    // unknown to this database.
    addModelAdapter(new ChfTransaction_Table(this), holder);
    addModelAdapter(new DeviceOrderStatus_Table(this), holder);
    addModelAdapter(new Expense_Table(this), holder);
    addModelAdapter(new MobLocation_Table(this), holder);
    addModelAdapter(new NRMDeviceOrderStatus_Table(this), holder);
    addModelAdapter(new NRMOrder_Table(this), holder);
    addModelAdapter(new OrderExpense_Table(this), holder);
    addModelAdapter(new OrderReminder_Table(this), holder);
    addModelAdapter(new ResOrder_Table(this), holder);

  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return ChauffeurDB.class;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // Raising this number makes a device with an older database file run migrations when the
    // database is next opened.
    return 15;
  }

  @Override
  public final String getDatabaseName() {
    // The database file is keyed by this name, so renaming it leaves existing rows behind in the
    // old file.
    return "ChauffeurDB";
  }
}
