/*
 * Value object for a file list and an optional orgId, with equals, hashCode and toString built
 * from those two fields. The marker constructor argument is not stored.
 */
package quatevio;

public final class a15 extends AbstractFilesPayload {
    public final FileList<FileInfo> files;
    public final String orgId;

    public a15(FileList<FileInfo> files, String orgId, AccessMarker marker) {
        this.files = files;
        this.orgId = orgId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractFilesPayload) {
            AbstractFilesPayload other = (AbstractFilesPayload) obj;
            a15 payload = (a15) other;
            if (this.files.equals(payload.files)) {
                String str = this.orgId;
                // orgId may be null, and two null orgIds count as equal.
                if (str == null ? payload.orgId == null : str.equals(payload.orgId)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only the fields that equals compares feed the hash, so equal payloads hash alike. For
        // example, with a null orgId the result is (files.hashCode() ^ 1000003) * 1000003 ^ 0.
        int hashCode = (this.files.hashCode() ^ 1000003) * 1000003;
        String str = this.orgId;
        return hashCode ^ (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = UiHelpers.stringBuilder("FilesPayload{files=");
        builder.append(this.files);
        builder.append(", orgId=");
        // UiHelpers.appendTwoStrings appends orgId and the closing brace to the builder.
        return UiHelpers.appendTwoStrings(builder, this.orgId, "}");
    }
}
