/*
 * Copies an input stream into a file as a task: runTask reads one byte at a time while a buffered
 * stream batches the writes to disk.
 */
package cn.symedor.brivirel.newsolution.ui.login;

import com.welvotor.mmlib.mmutils.threadpool.runnable.base.AbstractSynRunnable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Executor;

public class CopyNotifyAudioRunnable extends AbstractSynRunnable {
    private File file;
    private InputStream inputStream;

    public CopyNotifyAudioRunnable(Executor executor, File file, InputStream inputStream) {
        super(executor);

        this.file = file;
        this.inputStream = inputStream;
    }

    @Override
    public boolean isNeededExecute() {
        return false;
    }

    @Override
    public void runTask() {
        try {
            int read;
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // read returns -1 at end of stream, otherwise a byte value from 0 to 255.
            while ((read = inputStream.read()) != -1) {
                bos.write(read);
            }
            // Both streams are closed once the copy finishes, so the caller hands over ownership
            // of the input stream.
            inputStream.close();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
