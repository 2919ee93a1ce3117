package com.bralatix.module.go;

/**
 * Implements the cache interface with no members of its own.
 */
final class NoOpCacheCallback implements com.facebook.cache.a.a_2 {
}
