package quatevio;

import java.util.concurrent.Callable;

/**
 * The result is a Boolean that is true only when the file was really deleted.
 */
public class DeleteFileCallable implements Callable {

    public final MarkerFileHolder owner;

    public DeleteFileCallable(MarkerFileHolder owner) {
        this.owner = owner;
    }

    // Deletes the marker file; reports false if that fails with an exception
    @Override
    public Object call() {
        Boolean deleted;
        try {
            // A file that is already missing gives false here without an exception.
            deleted = this.owner.markerFile.getFile().delete();
        } catch (Exception e) {
            deleted = Boolean.FALSE;
        }
        return deleted;
    }
}
