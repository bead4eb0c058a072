package com.welvotor.mmlib.xlog;

import com.welvotor.mmlib.xlog.printer.file.FilePrinter;
import com.welvotor.mmlib.xlog.printer.file.naming.LevelFileNameGenerator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XLogFilePrinterTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void writesEachLevelToItsFileAndDropsLevelsBelowTheLogger() throws Exception {
        File folder = new File(temp.getRoot(), "brivirel_xlog");
        FilePrinter printer = new FilePrinter.Builder(folder.getAbsolutePath())
                .fileNameGenerator(new LevelFileNameGenerator())
                .build();
        Logger logger = XLog.tag("HTTP_LOG").logLevel(LogLevel.INFO).printers(printer).build();

        logger.d("not written");
        logger.i("request {} took {} ms", "client/login", 12);
        logger.e("getDTimeStamp", "no reply");

        List<String> info = Files.readAllLines(new File(folder, "INFO").toPath(), StandardCharsets.UTF_8);
        assertEquals(1, info.size());
        assertTrue(info.get(0), info.get(0).endsWith("|INFO|HTTP_LOG|request client/login took 12 ms"));
        List<String> error = Files.readAllLines(new File(folder, "ERROR").toPath(), StandardCharsets.UTF_8);
        assertTrue(error.get(0), error.get(0).endsWith("|ERROR|HTTP_LOG|getDTimeStamp no reply"));
        assertFalse(new File(folder, "DEBUG").exists());
    }
}
