package app;

/**
 * A switch that can be asked whether it is on and set back to its start.
 */
public interface Toggle {
    /**
     * Whether the switch is on right now.
     */
    boolean isOn();

    void reset();
}
