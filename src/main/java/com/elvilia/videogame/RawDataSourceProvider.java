/*
 * Serves a media asset to the ijk player by loading the whole asset into memory once and copying
 * byte ranges out of that array. getSize must run before readAt, because only getSize fills
 * mMediaBytes and readAt uses the array without a null check. close releases the descriptor and
 * drops the buffer, so a later getSize or readAt fails on the cleared fields.
 */
package com.elvilia.videogame;

import android.content.res.AssetFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class RawDataSourceProvider implements IMediaDataSource {
    private AssetFileDescriptor mDescriptor;
    private byte[] mMediaBytes;

    public RawDataSourceProvider(AssetFileDescriptor descriptor) {
        mDescriptor = descriptor;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // A position at or past the end returns -1, which tells the player there is no more data.
        if (position >= mMediaBytes.length)
            return -1;
        // Shortens the read at the end of the data. For example, with 100 bytes, position 90 and
        // size 20, 110 >= 100 gives size 10.
        if (position + size >= mMediaBytes.length) { // 越界处理
            size = (int) (mMediaBytes.length - position); // 修正需要读取的字节数
            if (size > buffer.length)
                size = buffer.length;
        }
        System.arraycopy(mMediaBytes, (int) position, buffer, offset, size);
        return size;
    }

    @Override
    public long getSize() throws IOException {
        long size = mDescriptor.getLength();
        // Reads the asset only on the first call and reuses the array afterwards. The returned
        // size is the descriptor's length, not the array's length.
        if (mMediaBytes == null)
            try (InputStream is = mDescriptor.createInputStream()) {
                mMediaBytes = readBytes(is);
            }
        return size;
    }

    @Override
    public void close() throws IOException {
        if (mDescriptor != null)
            mDescriptor.close();
        mDescriptor = null;
        mMediaBytes = null;
    }

    private byte[] readBytes(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int buf_size = 1024;
        byte[] buffer = new byte[buf_size];
        int len;
        while (-1 != (len = is.read(buffer))) {
            bytestream.write(buffer, 0, len);
        }
        return bytestream.toByteArray();
    }
}
