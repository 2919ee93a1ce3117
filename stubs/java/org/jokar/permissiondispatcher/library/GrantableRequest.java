// Stand-in for PermissionDispatcher's org.jokar.permissiondispatcher.library.GrantableRequest (a request that carries
// the arguments of the guarded call and runs it on grant()).
package org.jokar.permissiondispatcher.library;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
