/*
 * Supplies the file attribute used when creating temporary files through java.nio, chosen by an
 * int kind. One kind builds a POSIX permission attribute, and every other kind fails with an
 * IOException that names the default file system.
 */
package com.google.common.io;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;

import unnamed.PlatformHelpers;

public final class TempFilePermissionSupplier implements Closer.Suppressor, TempFileCreator.JavaNioCreator.PermissionSupplier {
    public final int kind;

    public TempFilePermissionSupplier(int i) {
        this.kind = i;
    }

    @Override // com.google.common.io.TempFileCreator.JavaNioCreator.PermissionSupplier
    public FileAttribute get() throws IOException {
        // Only kind 1 produces an attribute; kind 0 and any other value reach the default branch
        // and throw.
        switch (this.kind) {
            case 1:
                TempFileCreator.JavaNioCreator.PermissionSupplier permissionSupplier = TempFileCreator.JavaNioCreator.b;
                // The permission set comes from PlatformHelpers.ownerReadWritePermissions and is
                // wrapped by PosixFilePermissions.asFileAttribute for use at creation time.
                return PosixFilePermissions.asFileAttribute(PlatformHelpers.ownerReadWritePermissions());
            default:
                TempFileCreator.JavaNioCreator.PermissionSupplier permissionSupplier2 = TempFileCreator.JavaNioCreator.b;
                throw new IOException("unrecognized FileSystem type " + FileSystems.getDefault());
        }
    }
}
