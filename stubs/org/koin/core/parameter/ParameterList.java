// Stand-in for Koin 1.x parameter list handed to a definition function.
package org.koin.core.parameter;

public final class ParameterList {
}
