/*
 * Taximeter states, advanced ForHire to Hired to Stopped; flush restores ForHire.
 */
package dt.chauffeurman.model;

public enum TaximeterOperationStatus {
    ForHire,
    Hired,
    Stopped
}
