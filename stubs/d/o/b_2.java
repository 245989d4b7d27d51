// Stand-in for the image loader library's cache policy.
package d.o;

public enum b_2 { ENABLED, DISABLED }
