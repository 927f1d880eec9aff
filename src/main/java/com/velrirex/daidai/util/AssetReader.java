/*
 * Reads an asset file fully into memory and decodes it as text.
 */
package com.velrirex.daidai.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetReader {

    /** The whole asset as UTF-8 text, or "" when it cannot be read. */
    public String read(Context context, String fileName) {
        // A missing asset throws IOException from open() and yields "". The stream is closed on
        // both paths.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once after all bytes are in means a multibyte character split across two
            // 4096-byte reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
