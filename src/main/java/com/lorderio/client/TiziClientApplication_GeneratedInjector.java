/*
 * Declares the injection method Hilt uses to fill in TiziClientApplication's dependencies.
 */
package com.lorderio.client;

public interface TiziClientApplication_GeneratedInjector {
  void injectTiziClientApplication(TiziClientApplication tiziClientApplication);
}
