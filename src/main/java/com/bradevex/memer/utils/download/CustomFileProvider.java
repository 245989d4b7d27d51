package com.bradevex.memer.utils.download;

/**
 * Adds no behaviour; it exists so the provider can be declared under its own class name.
 */
public final class CustomFileProvider extends c.h.e.b_2 {
    public CustomFileProvider() {
        super();
    }
}
