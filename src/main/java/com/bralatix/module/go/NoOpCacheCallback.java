package com.bralatix.module.go;

/**
 * An object with no members (it stood for a member-less marker interface, not a library type).
 */
final class NoOpCacheCallback {
}
