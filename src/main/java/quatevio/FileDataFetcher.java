/*
 * Fetches data by opening a file through its FileLoader, hands the result to the callback and
 * keeps it in data so that cleanup can close it later. Cleanup closes nothing unless a load has
 * succeeded first. The source is always reported as LOCAL, and cancel does nothing.
 */
package quatevio;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDataFetcher<Data> implements DataFetcher<Data> {
    public Data data;

    public final File file;

    public final FileLoader<Data> loader;

    @Override
    public void cancel() {
    }

    public FileDataFetcher(File file, FileLoader<Data> fileLoader) {
        this.file = file;
        this.loader = fileLoader;
    }

    @Override // quatevio.DataFetcher
    public Class<Data> getDataClass() {
        return this.loader.getDataClass();
    }

    @Override // quatevio.DataFetcher
    public void loadData(Priority priority, DataCallback<? super Data> dataCallback) {
        try {
            Data data = (Data) this.loader.open(this.file);
            this.data = data;
            dataCallback.onDataReady(data);
        } catch (FileNotFoundException e) {
            Log.isLoggable("FileLoader", 3);
            // A missing file is reported to the callback as a failure instead of being thrown, and
            // data keeps its earlier value.
            dataCallback.onLoadFailed(e);
        }
    }

    @Override // quatevio.DataFetcher
    public void cleanup() {
        Data data = this.data;
        if (data != null) {
            try {
                // Close failures are swallowed, so cleanup never passes an IOException to its
                // caller.
                this.loader.close(data);
            } catch (IOException unused) {
            }
        }
    }

    @Override // quatevio.DataFetcher
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
