/*
 * FileProvider subclass that adds no behaviour of its own.
 */
package com.bradevex.memer.utils.download;

import androidx.core.content.FileProvider;

public final class CustomFileProvider extends FileProvider {
    public CustomFileProvider() {
        super();
    }
}
