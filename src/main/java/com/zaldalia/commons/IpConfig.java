/*
 * Declares an empty class with no fields or methods.
 */
package com.zaldalia.commons;

public class IpConfig {
}
