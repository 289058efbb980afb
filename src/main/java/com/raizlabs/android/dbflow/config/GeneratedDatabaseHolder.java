package com.raizlabs.android.dbflow.config;

/**
 * Registers this app's databases. FlowManager.init(...) creates it by name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    putDatabase(new ChauffeurDBChauffeurDB_Database(this));
  }
}
