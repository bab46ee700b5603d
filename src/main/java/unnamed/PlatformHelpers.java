/*
 * Static wrappers that each make a single Android or java.nio call. They set job constraints and
 * StaticLayout justification, create a temp file, and produce ACL and POSIX permission values.
 * Arguments are forwarded unchanged.
 */
package unnamed;

import android.app.job.JobInfo;
import android.text.StaticLayout;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.AclEntry;
import java.nio.file.attribute.AclEntryType;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.time.Duration;
import java.util.Set;

public abstract class PlatformHelpers {
    public static void setRequiresBatteryNotLow(JobInfo.Builder b, boolean value) {
        b.setRequiresBatteryNotLow(value);
    }

    public static void setJustificationMode(StaticLayout.Builder b, int mode) {
        b.setJustificationMode(mode);
    }

    public static void setRequiresStorageNotLow(JobInfo.Builder b, boolean value) {
        b.setRequiresStorageNotLow(value);
    }

    public static int getSyncOptionOrdinal() {
        // Returns SYNC's position in the StandardOpenOption declaration order, not a platform flag
        // value.
        return StandardOpenOption.SYNC.ordinal();
    }

    public static Path createTempFile(Path directory, FileAttribute[] attrs) throws IOException {
        // The prefix is fixed. With a null suffix, Files.createTempFile uses ".tmp", so names look
        // like FileBackedOutputStream followed by random digits and .tmp.
        return Files.createTempFile(directory, "FileBackedOutputStream", null, attrs);
    }

    public static AclEntry.Builder setAllowType(AclEntry.Builder b) {
        // Returns the same builder with its type set to ALLOW, so calls can be chained.
        return b.setType(AclEntryType.ALLOW);
    }

    public static Set<PosixFilePermission> ownerReadWritePermissions() {
        // Owner read and write only. Group and others get no permissions, which leaves a set of
        // exactly OWNER_READ and OWNER_WRITE.
        return PosixFilePermissions.fromString("rw-------");
    }

    public static void createOneSecondDuration() {
        Duration.ofMillis(1000L);
    }
}
