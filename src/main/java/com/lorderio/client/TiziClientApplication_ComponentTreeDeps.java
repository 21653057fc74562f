/*
 * Empty final class with no members, fields or methods.
 */
package com.lorderio.client;

public final class TiziClientApplication_ComponentTreeDeps {
}
