/*
 * Empty interface passed to RxCache.using() to create ContentRepository's cache providers.
 */
package com.evdanor.ixdelin.repository.api;

public interface CacheProviders {
}
