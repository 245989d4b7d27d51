/*
 * Serializable, append-only list of integer ids that keeps duplicates and insertion order.
 */
package com.bradevex.memer.state;

import java.io.Serializable;
import java.util.ArrayList;

public final class IdList implements Serializable {
    private final ArrayList<Integer> ids = new ArrayList();

    public final void addId(int id) {
        this.ids.add(id);
    }
}
