/*
 * Declares the single injection method Hilt uses to fill in MainActivity's dependencies.
 */
package com.lorderio.client;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
