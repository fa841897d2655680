/*
 * Robolectric test for RawDataSourceProvider reading through an AssetFileDescriptor. It writes ten
 * bytes to a temporary file and reads them back in 4-byte chunks until readAt returns -1. It then
 * checks the reported size, the content, a read past the end, and that close invalidates the
 * underlying descriptor.
 */
package com.elvilia.videogame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RawDataSourceProviderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsEveryByteUntilMinusOne() throws Exception {
        byte[] media = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
        File file = folder.newFile();
        Files.write(file.toPath(), media);
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        // The offset is 0 and the length equals the whole file, so getSize must report 10.
        RawDataSourceProvider provider = new RawDataSourceProvider(new AssetFileDescriptor(fd, 0, media.length));

        assertEquals(media.length, provider.getSize());
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        byte[] buffer = new byte[4];
        int n;
        // The position is the count read so far: reads at 0, 4 and 8 return 4, 4 and 2, then a
        // read at 10 gives -1.
        while ((n = provider.readAt(read.size(), buffer, 0, buffer.length)) != -1) {
            read.write(buffer, 0, n);
        }
        assertArrayEquals(media, read.toByteArray());
        // A read well beyond the end, at 13, must also give -1 rather than throw.
        assertEquals(-1, provider.readAt(media.length + 3, buffer, 0, buffer.length));

        provider.close();
        // close must close the ParcelFileDescriptor underneath, not only the provider itself.
        assertFalse(fd.getFileDescriptor().valid());
    }
}
