// Stand-in for PermissionDispatcher's org.jokar.permissiondispatcher.library.PermissionRequest (rationale callback).
package org.jokar.permissiondispatcher.library;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
