/*
 * An empty, final, public class with no fields or methods.
 */
package com.renlelix.safaris;

public final class SafariEmptyHolder {

}
