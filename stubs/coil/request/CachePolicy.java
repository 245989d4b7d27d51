// Stand-in for Coil's cache policy.
package coil.request;

/**
 * Coil also has READ_ONLY and WRITE_ONLY, absent here.
 */
public enum CachePolicy { ENABLED, DISABLED }
